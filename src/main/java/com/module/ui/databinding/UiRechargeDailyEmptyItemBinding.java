/*
 * Data binding of the ui_recharge_daily_empty_item layout (closing row of a day list, DailyRechargeEmptyItemHolder): one public field for each view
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

public abstract class UiRechargeDailyEmptyItemBinding extends ViewDataBinding {
  protected UiRechargeDailyEmptyItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static UiRechargeDailyEmptyItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.ui_recharge_daily_empty_item, root, attachToRoot);
  }

  @NonNull
  public static UiRechargeDailyEmptyItemBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.ui_recharge_daily_empty_item, null, false);
  }

  public static UiRechargeDailyEmptyItemBinding bind(@NonNull View view) {
    return (UiRechargeDailyEmptyItemBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.ui_recharge_daily_empty_item);
  }
}
