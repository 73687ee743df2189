/*
 * Binding of the user_item_page_normal_recharge layout: maps the tagged root ("layout/user_item_page_normal_recharge_0") and the views with
 * ids into the fields of UserItemPageNormalRechargeBinding. No variables, so a binding pass has nothing to do.
 */
package com.module.user.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.module.user.R;

public class UserItemPageNormalRechargeBindingImpl extends UserItemPageNormalRechargeBinding {

    /**
     * No layout is pulled in through an include, so mapBindings is given null and builds no nested
     * bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Index 1 of the bindings array holds page_list and index 0 holds the tagged root, which
        // is why the public constructor asks mapBindings for 2 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.page_list, 1);
    }

    /**
     * Root FrameLayout, taken from index 0; it has no id, so it gets no field in the base class.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public UserItemPageNormalRechargeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private UserItemPageNormalRechargeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the tag used during mapping; setRootTag then ties the root to this binding, so a
        // later bind(view) finds it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // With no variables, 0x1 is the only dirty bit; hasPendingBindings stays true until
            // executeBindings resets it to 0.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are declared, so every id is refused with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count passed up is 0, so no observable is watched and nothing is
        // reported changed.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * All bits start set, so hasPendingBindings is already true before the constructor's
     * invalidateAll narrows the flags to 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
