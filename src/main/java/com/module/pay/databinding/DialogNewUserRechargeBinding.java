/*
 * Data binding of the dialog_new_user_recharge layout (new-user recharge dialog, NewUserRechargeDialog): one public field for each view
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

public abstract class DialogNewUserRechargeBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView drClose;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView drList;

  @NonNull
  public final android.widget.TextView drTips;

  @NonNull
  public final android.widget.TextView drTitle;

  protected DialogNewUserRechargeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView drClose,
      androidx.recyclerview.widget.RecyclerView drList,
      android.widget.TextView drTips,
      android.widget.TextView drTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.drClose = drClose;
    this.drList = drList;
    this.drTips = drTips;
    this.drTitle = drTitle;
  }

  @NonNull
  public static DialogNewUserRechargeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.dialog_new_user_recharge, root, attachToRoot);
  }

  @NonNull
  public static DialogNewUserRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.dialog_new_user_recharge, null, false);
  }

  public static DialogNewUserRechargeBinding bind(@NonNull View view) {
    return (DialogNewUserRechargeBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_new_user_recharge);
  }
}
