/*
 * Concrete binding of item_pk_title (root tag "layout/item_pk_title_0"): setItem stores the
 * row and executeBindings writes its title.
 */
package com.module.pk.databinding;

import app.common.binding.BR;
import app.core.shared.PkListItems;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.module.pk.R;

/**
 * Title row binding that follows the dirty-flag cycle of the other rows: setItem marks 0x1,
 * invalidateAll sets 0x2, and executeBindings consumes both.
 */
public class ItemPkTitleBindingImpl extends ItemPkTitleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Only pk_title is mapped, at slot 1; slot 0 is the LinearLayout root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pk_title, 1);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemPkTitleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 slots: the root and the title view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ItemPkTitleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Field initializers already ran after super, so this replaces the all-ones start with 0x2
        // and schedules the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Overwrites any pending 0x1 bit; the 0x3 mask still picks up the item.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any id but item returns false; a value of the wrong type fails the cast.
        if (BR.item == variableId) {
            setItem((PkListItems) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setItem(@Nullable PkListItems item) {
        // A null item is kept, and the title then stays as last shown.
        this.mItem = item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Flags are read and cleared under the lock, so a setItem during the bind triggers
            // another rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PkListItems item = mItem;
        if ((dirtyFlags & 0x3L) != 0 && item != null) {
            // The title is written as given, so a null title is passed straight to setText.
            pkTitle.setText(item.title);
        }
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
