/*
 * Binding of the user_item_daily_recharge_item layout: maps the tagged root ("layout/user_item_daily_recharge_item_0") and the views with
 * ids into the fields of UserItemDailyRechargeItemBinding. No variables, so a binding pass has nothing to do.
 */
package com.module.user.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.module.user.R;

/**
 * Construction order is: collect views by slot, reorder them into the superclass's alphabetical
 * parameters, drop the root's layout tag, store this binding on the root, then mark it dirty.
 */
public class UserItemDailyRechargeItemBindingImpl extends UserItemDailyRechargeItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot numbers run 1 to 12 in the order of this table, not in alphabetical order. Slot 0
        // is the root, so 13 slots are needed.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ongoing_item_line1, 1);
        sViewsWithIds.put(R.id.ongoing_item_pointer, 2);
        sViewsWithIds.put(R.id.ongoing_item_day, 3);
        sViewsWithIds.put(R.id.ongoing_item_line2, 4);
        sViewsWithIds.put(R.id.ongoing_item_icon, 5);
        sViewsWithIds.put(R.id.ongoing_item_coin, 6);
        sViewsWithIds.put(R.id.ongoing_item_badge, 7);
        sViewsWithIds.put(R.id.ongoing_item_box, 8);
        sViewsWithIds.put(R.id.ongoing_item_box_status, 9);
        sViewsWithIds.put(R.id.ongoing_item_color, 10);
        sViewsWithIds.put(R.id.ongoing_item_price, 11);
        sViewsWithIds.put(R.id.ongoing_item_buy, 12);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public UserItemDailyRechargeItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // A single walk of the tree under root fills the 13 slots. A view whose id is not listed
        // and that has no layout tag gets no slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private UserItemDailyRechargeItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are picked by slot to match alphabetical parameters. For example,
        // ongoing_item_buy is slot 12 yet fourth in order, so bindings[12] becomes ongoingItemBuy,
        // and ongoing_item_line1 in slot 1 becomes ongoingItemLine1. A mismatched type under an id
        // throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[10]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.view.View) bindings[1]
            , (android.view.View) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[11]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The layout tag is cleared once the root is in slot 0. setRootTag then stores this
        // binding on the root for later lookup.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // A dirty value of 1 makes hasPendingBindings true. requestRebind schedules the pass that
        // runs executeBindings.
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The lock pairs with the writes, since a long is not promised atomic across threads.
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout defines no variables, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The layout observes no fields, so no change requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * The initializer sets every bit after super returns. invalidateAll in the constructor
     * replaces it with 1, and executeBindings clears it to 0.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
