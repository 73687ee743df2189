/*
 * Data binding of the pay_dr_recharge_item layout (new-user recharge tier, DrRechargeItemHolder): one public field for each view
 * with an id. The layout declares no variables; clicks reach the screen through the layout's
 * android:onClick attributes or listeners set in code.
 */
package com.module.pay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.module.pay.R;

/**
 * One tier cell of the new-user recharge grid: a background image, a coin image and three texts,
 * each a final field set once by the subclass constructor.
 */
public abstract class PayDrRechargeItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView drItemBg;

  @NonNull
  public final android.widget.ImageView drItemCoin;

  @NonNull
  public final android.widget.TextView drItemNum;

  @NonNull
  public final android.widget.TextView drItemPrice;

  @NonNull
  public final android.widget.TextView drItemTitle;

  /**
   * The view parameters are in alphabetical order; PayDrRechargeItemBindingImpl passes its mapped
   * slots in this same order.
   */
  protected PayDrRechargeItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView drItemBg,
      android.widget.ImageView drItemCoin,
      android.widget.TextView drItemNum,
      android.widget.TextView drItemPrice,
      android.widget.TextView drItemTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.drItemBg = drItemBg;
    this.drItemCoin = drItemCoin;
    this.drItemNum = drItemNum;
    this.drItemPrice = drItemPrice;
    this.drItemTitle = drItemTitle;
  }

  @NonNull
  public static PayDrRechargeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The generic DataBindingUtil.inflate takes its return type from this method, so no cast is
    // needed. With attachToRoot false the row is not added to the parent, which RecyclerView item
    // views require.
    return DataBindingUtil.inflate(inflater, R.layout.pay_dr_recharge_item, root, attachToRoot);
  }

  @NonNull
  public static PayDrRechargeItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout params come from no container.
    return DataBindingUtil.inflate(inflater, R.layout.pay_dr_recharge_item, null, false);
  }

  public static PayDrRechargeItemBinding bind(@NonNull View view) {
    // The layout id picks the binding class, so the view must be the root of a
    // pay_dr_recharge_item layout.
    return (PayDrRechargeItemBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.pay_dr_recharge_item);
  }
}
