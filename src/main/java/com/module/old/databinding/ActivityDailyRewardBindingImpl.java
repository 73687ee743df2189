/*
 * Fills ActivityDailyRewardBinding from the processed activity_daily_reward.xml: slot 0 is the root, the other slots the views in
 * the id table. No expression is bound; the variables are only stored.
 */
package com.module.old.databinding;

import app.common.binding.BR;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.module.old.R;

/**
 * Maps each id of the layout to a slot of the array that mapBindings fills, hands those slots to
 * the parent as typed views, and stores the click target when setVariable gets BR.target.
 * mDirtyFlags records pending work under the instance lock: invalidateAll sets it and asks for a
 * rebind, executeBindings clears it, and hasPendingBindings reports whether it is non-zero.
 */
public class ActivityDailyRewardBindingImpl extends ActivityDailyRewardBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.daily_list, 1);
        sViewsWithIds.put(R.id.daily_refresh, 2);
        sViewsWithIds.put(R.id.daily_empty_tv, 3);
    }

    /**
     * All bits are set, so hasPendingBindings is true before the first bind; the constructor's
     * invalidateAll lowers this to the single bit 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityDailyRewardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 4 slots: the root in slot 0 and the three ids of the table in slots 1 to 3. A
        // new id in the table needs this count raised and one more cast below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private ActivityDailyRewardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        ((android.view.View) bindings[0]).setTag(null);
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
        // Any other id returns false, telling the caller that this layout has no such variable.
        if (BR.target == variableId) {
            setTarget((app.core.ui.ClickTarget) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setTarget(@Nullable app.core.ui.ClickTarget target) {
        this.mTarget = target;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }
}
