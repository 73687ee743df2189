/*
 * Concrete binding for one game item layout. It finds the root ConstraintLayout and eight id-only
 * child views, and makes a tap on the root call navigateToRoom on the bound GameItemHolder.
 * setHolder stores the holder in the inherited mHolder, sets dirty bit 0x1 and requests a rebind.
 * executeBindings then snapshots and clears the mask and installs a reused HolderClickListener on
 * the root. The constructor sets the invalidate-all bit 0x2, so the first pass always runs.
 */
package com.module.game.databinding;

import app.common.binding.BR;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.module.game.R;

public class GameItemHolderBindingImpl extends GameItemHolderBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Child views take slots 1–8 and the root takes slot 0, which is why mapBindings below is
        // given an array size of 9.
        sViewsWithIds.put(R.id.img, 1);
        sViewsWithIds.put(R.id.game_imageview, 2);
        sViewsWithIds.put(R.id.busTv, 3);
        sViewsWithIds.put(R.id.dollName, 4);
        sViewsWithIds.put(R.id.money, 5);
        sViewsWithIds.put(R.id.dollFlag, 6);
        sViewsWithIds.put(R.id.buhuo, 7);
        sViewsWithIds.put(R.id.preferential, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    private com.module.game.databinding.GameItemHolderBindingImpl.HolderClickListener mHolderClickListener;

    public GameItemHolderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private GameItemHolderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[8]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Only the root's binding tag is cleared, since the root is the only view whose listener
        // this binding sets.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Leaves mDirtyFlags at 0x2 and schedules the first pass; with no holder yet, that pass
        // sets a null listener on the root.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other variable id is reported as unset by returning false, and nothing changes.
        if (BR.holder == variableId) {
            setHolder((com.module.game.room.item.GameItemHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHolder(@Nullable com.module.game.room.item.GameItemHolder Holder) {
        // mHolder is the field declared in GameItemHolderBinding; the setter must also set bit
        // 0x1, or the next pass would skip the listener.
        this.mHolder = Holder;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.holder);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.module.game.databinding.GameItemHolderBindingImpl.HolderClickListener holderClickListener = null;
        com.module.game.room.item.GameItemHolder Holder = mHolder;

        // Example: bind holder h, the mask becomes 0x1, and the listener points at h. Binding
        // another holder later reuses the same listener object and only swaps its value.
        if ((dirtyFlags & 0x3L) != 0) {





                if (Holder != null) {
                    // read Holder::navigateToRoom
                    holderClickListener = (((mHolderClickListener == null) ? (mHolderClickListener = new com.module.game.databinding.GameItemHolderBindingImpl.HolderClickListener()) : mHolderClickListener).setValue(Holder));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The root is the only view given a listener; a null listener leaves it with no click
            // handler.
            this.rootLayout.setOnClickListener(holderClickListener);
        }
    }
    // Listener Stub Implementations
    public static class HolderClickListener implements android.view.View.OnClickListener{
        private com.module.game.room.item.GameItemHolder value;
        public com.module.game.databinding.GameItemHolderBindingImpl.HolderClickListener setValue(com.module.game.room.item.GameItemHolder value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is non-null here because setValue returns null for a null holder, and
            // executeBindings then installs no listener.
            this.value.navigateToRoom(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): holder
        flag 1 (0x2L): null
    flag mapping end*/
}
