/*
 * Data binding of the ui_recharge_activity_pay layout (checkout, RechargePayActivity): one public field for each view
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
 * Checkout binding with fifteen final view fields (seven TextViews, three ImageViews, one plain
 * View and four LinearLayouts), set once by the subclass constructor after the inflated tree is
 * mapped; callers set text, images and listeners on them directly.
 */
public abstract class UiRechargeActivityPayBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView btnPay;

  @NonNull
  public final android.widget.TextView coin;

  @NonNull
  public final android.widget.TextView detailTv;

  @NonNull
  public final android.widget.TextView getMoreTip;

  @NonNull
  public final android.widget.TextView getMoreTip2;

  @NonNull
  public final android.widget.TextView money;

  @NonNull
  public final android.widget.TextView rechargePayBack;

  @NonNull
  public final android.widget.ImageView selectAlipay;

  @NonNull
  public final android.widget.ImageView selectUnion;

  @NonNull
  public final android.widget.ImageView selectWX;

  /**
   * Typed as plain View, so only View methods such as setVisibility are available without a cast.
   */
  @NonNull
  public final android.view.View userDetailLine;

  @NonNull
  public final android.widget.LinearLayout userGooglePay;

  @NonNull
  public final android.widget.LinearLayout userPayAlipay;

  @NonNull
  public final android.widget.LinearLayout userPayUnion;

  @NonNull
  public final android.widget.LinearLayout userPayWechat;

  /**
   * Fifteen views in alphabetical field order; the subclass must pass each slot in exactly this
   * order, and a type mismatch fails at its cast.
   */
  protected UiRechargeActivityPayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView btnPay,
      android.widget.TextView coin,
      android.widget.TextView detailTv,
      android.widget.TextView getMoreTip,
      android.widget.TextView getMoreTip2,
      android.widget.TextView money,
      android.widget.TextView rechargePayBack,
      android.widget.ImageView selectAlipay,
      android.widget.ImageView selectUnion,
      android.widget.ImageView selectWX,
      android.view.View userDetailLine,
      android.widget.LinearLayout userGooglePay,
      android.widget.LinearLayout userPayAlipay,
      android.widget.LinearLayout userPayUnion,
      android.widget.LinearLayout userPayWechat) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPay = btnPay;
    this.coin = coin;
    this.detailTv = detailTv;
    this.getMoreTip = getMoreTip;
    this.getMoreTip2 = getMoreTip2;
    this.money = money;
    this.rechargePayBack = rechargePayBack;
    this.selectAlipay = selectAlipay;
    this.selectUnion = selectUnion;
    this.selectWX = selectWX;
    this.userDetailLine = userDetailLine;
    this.userGooglePay = userGooglePay;
    this.userPayAlipay = userPayAlipay;
    this.userPayUnion = userPayUnion;
    this.userPayWechat = userPayWechat;
  }

  @NonNull
  public static UiRechargeActivityPayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // DataBindingUtil.inflate resolves the binding class from the layout id with the default
    // component; a null root attaches nothing and skips the XML layout params.
    return DataBindingUtil.inflate(inflater, R.layout.ui_recharge_activity_pay, root, attachToRoot);
  }

  @NonNull
  public static UiRechargeActivityPayBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller adds the root view to its window or parent itself.
    return DataBindingUtil.inflate(inflater, R.layout.ui_recharge_activity_pay, null, false);
  }

  public static UiRechargeActivityPayBinding bind(@NonNull View view) {
    // Maps an already inflated tree; the view must be its root and keep the layout tag the library
    // reads, and the result is cast to this type.
    return (UiRechargeActivityPayBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.ui_recharge_activity_pay);
  }
}
