/*
 * Data binding of the ui_recharge_daily_activity layout (daily recharge pager, DailyRechargeActivity): one public field for each view
 * with an id. The layout declares no variables; clicks reach the screen through the layout's
 * android:onClick attributes or listeners set in code.
 */
package com.module.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.module.ui.R;

public abstract class UiRechargeDailyActivityBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView dailyBack;

  @NonNull
  public final androidx.viewpager2.widget.ViewPager2 dailyPager;

  @NonNull
  public final com.google.android.material.tabs.TabLayout dailyTabs;

  protected UiRechargeDailyActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView dailyBack,
      androidx.viewpager2.widget.ViewPager2 dailyPager,
      com.google.android.material.tabs.TabLayout dailyTabs) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dailyBack = dailyBack;
    this.dailyPager = dailyPager;
    this.dailyTabs = dailyTabs;
  }

  @NonNull
  public static UiRechargeDailyActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.ui_recharge_daily_activity, root, attachToRoot);
  }

  @NonNull
  public static UiRechargeDailyActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.ui_recharge_daily_activity, null, false);
  }

  public static UiRechargeDailyActivityBinding bind(@NonNull View view) {
    return (UiRechargeDailyActivityBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.ui_recharge_daily_activity);
  }
}
