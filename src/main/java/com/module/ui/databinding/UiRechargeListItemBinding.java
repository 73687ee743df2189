/*
 * Data binding of the ui_recharge_list_item layout (offer row, RechargeListAdapter): one public field for each view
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

/**
 * Instances come back from DataBindingUtil after inflation; this class only holds the four row
 * views and offers the inflate and bind entry points.
 */
public abstract class UiRechargeListItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView rechargeItemDes;

  @NonNull
  public final android.widget.TextView rechargeItemName;

  @NonNull
  public final android.widget.TextView rechargeItemPrice;

  @NonNull
  public final android.widget.TextView rechargeItemTag;

  /**
   * Views arrive in field-name order; UiRechargeListItemBindingImpl passes them from slots 3, 1, 4
   * and 2.
   */
  protected UiRechargeListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView rechargeItemDes,
      android.widget.TextView rechargeItemName,
      android.widget.TextView rechargeItemPrice,
      android.widget.TextView rechargeItemTag) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rechargeItemDes = rechargeItemDes;
    this.rechargeItemName = rechargeItemName;
    this.rechargeItemPrice = rechargeItemPrice;
    this.rechargeItemTag = rechargeItemTag;
  }

  @NonNull
  public static UiRechargeListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // A non-null root supplies layout params for the row's root; pass attachToRoot false inside a
    // RecyclerView adapter, since the RecyclerView adds item views itself.
    return DataBindingUtil.inflate(inflater, R.layout.ui_recharge_list_item, root, attachToRoot);
  }

  @NonNull
  public static UiRechargeListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater ignores the layout_ attributes on the row's root.
    return DataBindingUtil.inflate(inflater, R.layout.ui_recharge_list_item, null, false);
  }

  public static UiRechargeListItemBinding bind(@NonNull View view) {
    // The view must be the root of a ui_recharge_list_item layout; the result is cast to this
    // type.
    return (UiRechargeListItemBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.ui_recharge_list_item);
  }
}
