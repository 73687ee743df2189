/*
 * Binding of the ui_recharge_daily_activity layout: maps the tagged root ("layout/ui_recharge_daily_activity_0") and the views with
 * ids into the fields of UiRechargeDailyActivityBinding. No variables, so a binding pass has nothing to do.
 */
package com.module.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.module.ui.R;

public class UiRechargeDailyActivityBindingImpl extends UiRechargeDailyActivityBinding {

    /**
     * Null because no other layout is included.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.daily_back, 1);
        sViewsWithIds.put(R.id.daily_tabs, 2);
        sViewsWithIds.put(R.id.daily_pager, 3);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public UiRechargeDailyActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks for 4 slots: the root at 0 and the three ids registered above at 1 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private UiRechargeDailyActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: dailyBack is slot 1,
        // dailyPager slot 3, dailyTabs slot 2; a wrong slot or type throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (androidx.viewpager2.widget.ViewPager2) bindings[3]
            , (com.google.android.material.tabs.TabLayout) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Drops the processed-layout tag from the root.
        this.mboundView0.setTag(null);
        // Stores this binding on the root for later lookups from the view.
        setRootTag(root);
        // Leaves one pass pending, so hasPendingBindings reports true until it runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The lock orders this write against the reset in executeBindings.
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
        // Every variable id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count passed up is 0, so no observable can fire here.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Replaced by 0x1 in the constructor body, since field initializers run before it.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
