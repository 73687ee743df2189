/*
 * Binding of the ui_recharge_activity layout: maps the tagged root ("layout/ui_recharge_activity_0") and the views with
 * ids into the fields of UiRechargeActivityBinding. No variables, so a binding pass has nothing to do.
 */
package com.module.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.module.ui.R;

/**
 * No variables or observables, so the dirty flag is the only state and each binding pass only
 * clears it.
 */
public class UiRechargeActivityBindingImpl extends UiRechargeActivityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots follow this table, not field order: back 1, coin 2, new-user 3, list 4, with slot
        // 0 for the root, so the array size is 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recharge_back, 1);
        sViewsWithIds.put(R.id.recharge_coin, 2);
        sViewsWithIds.put(R.id.recharge_new_user, 3);
        sViewsWithIds.put(R.id.recharge_list, 4);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public UiRechargeActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private UiRechargeActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reorders slots into field order: rechargeList is the third argument but takes
        // bindings[4], since recharge_list maps to 4, and rechargeNewUser takes bindings[3].
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        // The root must be a LinearLayout or the cast throws ClassCastException.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // After the root's layout tag is cleared, setRootTag stores this binding on it for
        // DataBindingUtil.getBinding.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        // false tells callers that no variable with the given id exists here.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Initialized before the constructor body runs, then replaced by invalidateAll, which sets a
     * single nonzero bit and schedules a pass.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
