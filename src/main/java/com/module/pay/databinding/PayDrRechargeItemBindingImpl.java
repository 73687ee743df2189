/*
 * Binding of the pay_dr_recharge_item layout: maps the tagged root ("layout/pay_dr_recharge_item_0") and the views with
 * ids into the fields of PayDrRechargeItemBinding. No variables, so a binding pass has nothing to do.
 */
package com.module.pay.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.module.pay.R;

/**
 * Maps the FrameLayout root and the five tagged views of pay_dr_recharge_item into
 * PayDrRechargeItemBinding; nothing else is bound.
 */
public class PayDrRechargeItemBindingImpl extends PayDrRechargeItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots run bg, title, coin, num, price from 1 to 5; the constructor reorders them to
        // match the superclass's alphabetical parameters.
        sViewsWithIds.put(R.id.dr_item_bg, 1);
        sViewsWithIds.put(R.id.dr_item_title, 2);
        sViewsWithIds.put(R.id.dr_item_coin, 3);
        sViewsWithIds.put(R.id.dr_item_num, 4);
        sViewsWithIds.put(R.id.dr_item_price, 5);
    }

    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public PayDrRechargeItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root at 0 and the five ids at 1 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private PayDrRechargeItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passed as bg, coin, num, price, title, the slots read 1, 3, 4, 5, 2. Slot 2 is the
        // title, so passing it first would give drItemBg a TextView and fail the ImageView cast.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the root's layout tag after mapping.
        this.mboundView0.setTag(null);
        // Stores this binding on the root so DataBindingUtil.getBinding can return it later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0x1 is used; the rebind it requests finds no expressions and just clears
            // the bit.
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
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so this always reports no change.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
