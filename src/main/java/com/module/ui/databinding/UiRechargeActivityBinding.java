/*
 * Data binding of the ui_recharge_activity layout (recharge screen, RechargeActivity): one public field for each view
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
 * Recharge-screen binding with four final view fields (three TextViews and a RecyclerView), set
 * once by the subclass constructor.
 */
public abstract class UiRechargeActivityBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView rechargeBack;

  @NonNull
  public final android.widget.TextView rechargeCoin;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rechargeList;

  @NonNull
  public final android.widget.TextView rechargeNewUser;

  /**
   * Arguments come in field order, which the subclass builds by picking slots by id, since the id
   * table orders the views differently.
   */
  protected UiRechargeActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView rechargeBack,
      android.widget.TextView rechargeCoin,
      androidx.recyclerview.widget.RecyclerView rechargeList,
      android.widget.TextView rechargeNewUser) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rechargeBack = rechargeBack;
    this.rechargeCoin = rechargeCoin;
    this.rechargeList = rechargeList;
    this.rechargeNewUser = rechargeNewUser;
  }

  @NonNull
  public static UiRechargeActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // DataBindingUtil.inflate resolves the binding class from the layout id with the default
    // component; a null root attaches nothing.
    return DataBindingUtil.inflate(inflater, R.layout.ui_recharge_activity, root, attachToRoot);
  }

  @NonNull
  public static UiRechargeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Same with no parent and no attaching, so the caller adds the root itself.
    return DataBindingUtil.inflate(inflater, R.layout.ui_recharge_activity, null, false);
  }

  public static UiRechargeActivityBinding bind(@NonNull View view) {
    // The view must be the root of an inflated ui_recharge_activity tree still carrying its layout
    // tag.
    return (UiRechargeActivityBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.ui_recharge_activity);
  }
}
