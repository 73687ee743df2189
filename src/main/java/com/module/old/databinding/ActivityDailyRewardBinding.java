/*
 * Binding of activity_daily_reward.xml (the daily activities tab, DailyActFragment): the views with ids that the code uses, and the layout variables.
 * The layout is in processed form (root tag "layout/activity_daily_reward_0"); ActivityDailyRewardBindingImpl fills it.
 */
package com.module.old.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.module.old.R;

/**
 * Exposes the daily list, its pull-to-refresh container and the empty-state text as final fields
 * that the constructor sets once, and keeps a click target as the only layout variable. The static
 * inflate and bind methods go through ViewDataBinding with R.layout.activity_daily_reward and the
 * default component, then cast the result, so the object they return is the subclass that the
 * binding mapper builds; setTarget is left to that subclass.
 */
public abstract class ActivityDailyRewardBinding extends ViewDataBinding {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView dailyList;

    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout dailyRefresh;

    @NonNull
    public final android.widget.TextView dailyEmptyTv;

    /**
     * Null until setTarget runs; protected so the subclass can store the value that getTarget
     * returns.
     */
    @Nullable
    protected app.core.ui.ClickTarget mTarget;

    /**
     * The local field count is the number of observable fields the layout watches; the subclass
     * passes 0 here.
     */
    protected ActivityDailyRewardBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView dailyList, androidx.swiperefreshlayout.widget.SwipeRefreshLayout dailyRefresh, android.widget.TextView dailyEmptyTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dailyList = dailyList;
        this.dailyRefresh = dailyRefresh;
        this.dailyEmptyTv = dailyEmptyTv;
    }

    public abstract void setTarget(@Nullable app.core.ui.ClickTarget target);

    @Nullable
    public app.core.ui.ClickTarget getTarget() {
        return mTarget;
    }

    @NonNull
    public static ActivityDailyRewardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (ActivityDailyRewardBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_daily_reward, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityDailyRewardBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the caller attaches the returned root itself.
        return inflate(inflater, null, false);
    }

    public static ActivityDailyRewardBinding bind(@NonNull View view) {
        return (ActivityDailyRewardBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_daily_reward);
    }
}
