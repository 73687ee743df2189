/*
 * Data binding of the ui_recharge_menu_item layout (charter package cell, RechargeMenuListAdapter): one public field for each view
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

public abstract class UiRechargeMenuItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView menuItemDes;

  @NonNull
  public final android.widget.TextView menuItemName;

  @NonNull
  public final android.widget.TextView menuItemPrice;

  @NonNull
  public final android.widget.TextView menuItemTitle;

  protected UiRechargeMenuItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView menuItemDes,
      android.widget.TextView menuItemName,
      android.widget.TextView menuItemPrice,
      android.widget.TextView menuItemTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.menuItemDes = menuItemDes;
    this.menuItemName = menuItemName;
    this.menuItemPrice = menuItemPrice;
    this.menuItemTitle = menuItemTitle;
  }

  @NonNull
  public static UiRechargeMenuItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.ui_recharge_menu_item, root, attachToRoot);
  }

  @NonNull
  public static UiRechargeMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.ui_recharge_menu_item, null, false);
  }

  public static UiRechargeMenuItemBinding bind(@NonNull View view) {
    return (UiRechargeMenuItemBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.ui_recharge_menu_item);
  }
}
