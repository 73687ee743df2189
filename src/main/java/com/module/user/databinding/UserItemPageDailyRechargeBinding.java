/*
 * Data binding of the user_item_page_daily_recharge layout (daily-gift / festival page, DailyRechargePageHolder): one public field for each view
 * with an id. The layout declares no variables; clicks reach the screen through the layout's
 * android:onClick attributes or listeners set in code.
 */
package com.module.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.module.user.R;

public abstract class UserItemPageDailyRechargeBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView ongoingDay;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView pageList;

  @NonNull
  public final android.widget.TextView userTextview11;

  protected UserItemPageDailyRechargeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView ongoingDay,
      androidx.recyclerview.widget.RecyclerView pageList,
      android.widget.TextView userTextview11) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ongoingDay = ongoingDay;
    this.pageList = pageList;
    this.userTextview11 = userTextview11;
  }

  @NonNull
  public static UserItemPageDailyRechargeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.user_item_page_daily_recharge, root, attachToRoot);
  }

  @NonNull
  public static UserItemPageDailyRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.user_item_page_daily_recharge, null, false);
  }

  public static UserItemPageDailyRechargeBinding bind(@NonNull View view) {
    return (UserItemPageDailyRechargeBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.user_item_page_daily_recharge);
  }
}
