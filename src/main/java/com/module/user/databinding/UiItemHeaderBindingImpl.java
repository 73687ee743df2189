/*
 * Binds one avatar-grid item layout to a HeaderUI: the root ConstraintLayout, a headerSelected
 * ImageView whose visibility follows ui.isSelected, and an id-only headerImg view. setUi registers
 * the object as observable slot 0 and sets a dirty bit. onFieldChange sets bits when that object
 * reports a change. executeBindings consumes the bits under the instance lock and pushes the value
 * to the view, with the bit layout given in the mapping comment at the end of the class.
 */
package com.module.user.databinding;

import app.common.binding.BR;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.module.user.R;

public class UiItemHeaderBindingImpl extends UiItemHeaderBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only headerImg is looked up by id, at index 2 of the bindings array; index 0 is the root
        // and index 1 is found through its layout tag, which is why mapBindings is told there are
        // 3 views.
        sViewsWithIds.put(R.id.header_img, 2);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public UiItemHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private UiItemHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable local fields, matching the single slot that setUi
        // registers.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            );
        // Clears the tag the layout used to mark this view for binding, so the view's tag is free
        // again.
        this.headerSelected.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The field initializer sets every bit, and this replaces it with bit 0x4 alone, so the
        // first executeBindings still sees a dirty state and sets the initial visibility.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any flag bit is set, that is, until executeBindings has taken and cleared
            // them.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.ui == variableId) {
            setUi((com.module.user.header.HeaderUI) variable);
        }
        else {
            // Returning false tells generic callers that this layout has no variable with that id.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUi(@Nullable com.module.user.header.HeaderUI Ui) {
        // Registers the new object in slot 0 and drops the listener from any previous one, so
        // later changes arrive through onFieldChange with localFieldId 0.
        updateRegistration(0, Ui);
        this.mUi = Ui;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.ui);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeUi((com.module.user.header.HeaderUI) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUi(com.module.user.header.HeaderUI Ui, int fieldId) {
        // Returning true asks the base class to schedule a rebind; any other property id is
        // ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == BR.url) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        com.module.user.header.HeaderUI ui = mUi;
        int uiIsSelected = 0;

        // Snapshotting and clearing the flags under the lock means a change made while binding
        // sets a fresh bit and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // The mask 0x7 covers all three bits, so a url change or an invalidateAll also re-reads
        // isSelected.
        if ((dirtyFlags & 0x7L) != 0) {

                if (ui != null) {
                    // read ui.isSelected
                    uiIsSelected = ui.isSelected;
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // isSelected is passed straight through as a visibility constant; with a null ui it
            // stays 0, which is View.VISIBLE, so setUi(null) leaves the indicator shown.
            this.headerSelected.setVisibility(uiIsSelected);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): ui._all
        flag 1 (0x2L): ui.url
        flag 2 (0x4L): null
    flag mapping end*/
}
