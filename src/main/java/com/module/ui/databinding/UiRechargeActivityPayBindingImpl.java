/*
 * Binding of the ui_recharge_activity_pay layout: maps the tagged root ("layout/ui_recharge_activity_pay_0") and the views with
 * ids into the fields of UiRechargeActivityPayBinding. No variables, so a binding pass has nothing to do.
 */
package com.module.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.module.ui.R;

public class UiRechargeActivityPayBindingImpl extends UiRechargeActivityPayBinding {

    /**
     * Null because the layout includes no other layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the mapBindings array; slot 0 is kept for the root, so the
     * ids run 1 to 15.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recharge_pay_back, 1);
        sViewsWithIds.put(R.id.coin, 2);
        sViewsWithIds.put(R.id.money, 3);
        sViewsWithIds.put(R.id.user_detail_line, 4);
        sViewsWithIds.put(R.id.detail_tv, 5);
        sViewsWithIds.put(R.id.user_pay_wechat, 6);
        sViewsWithIds.put(R.id.selectWX, 7);
        sViewsWithIds.put(R.id.user_pay_alipay, 8);
        sViewsWithIds.put(R.id.get_more_tip, 9);
        sViewsWithIds.put(R.id.select_alipay, 10);
        sViewsWithIds.put(R.id.user_pay_union, 11);
        sViewsWithIds.put(R.id.get_more_tip2, 12);
        sViewsWithIds.put(R.id.select_union, 13);
        sViewsWithIds.put(R.id.user_google_pay, 14);
        sViewsWithIds.put(R.id.btn_pay, 15);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public UiRechargeActivityPayBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks for 16 slots: the root plus the 15 registered ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private UiRechargeActivityPayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observed local fields. Each entry is cast to the type the matching
        // superclass parameter expects; if a view's type changes in the layout, this cast throws
        // ClassCastException at inflation.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[7]
            , (android.view.View) bindings[4]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Drops the processed-layout tag the root carried.
        this.mboundView0.setTag(null);
        // Records this binding on the root, so a later lookup from that view finds this instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any non-zero value marks a pass as due; the lock orders this write against the reset
            // in executeBindings.
            mDirtyFlags = 0x1L;
        }
        // Schedules a pass; it does not run executeBindings immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction or invalidateAll until executeBindings resets the flag.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every variable id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so there is never a change to report.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * This initializer runs after the super constructor but before the constructor body, where
     * invalidateAll replaces it with 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
