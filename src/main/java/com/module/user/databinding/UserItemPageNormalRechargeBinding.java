/*
 * Data binding of the user_item_page_normal_recharge layout (special-offer page, RechargeNormalPageHolder): one public field for each view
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

public abstract class UserItemPageNormalRechargeBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView pageList;

  protected UserItemPageNormalRechargeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView pageList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pageList = pageList;
  }

  @NonNull
  public static UserItemPageNormalRechargeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.user_item_page_normal_recharge, root, attachToRoot);
  }

  @NonNull
  public static UserItemPageNormalRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.user_item_page_normal_recharge, null, false);
  }

  public static UserItemPageNormalRechargeBinding bind(@NonNull View view) {
    return (UserItemPageNormalRechargeBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.user_item_page_normal_recharge);
  }
}
