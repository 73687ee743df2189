/*
 * Data binding of the user_bill_item layout (one coin bill row, UserBillItemHolder): one public field for each view the screen
 * uses, found by id. The layout declares no variables; clicks reach the activity through the
 * layout's android:onClick attributes.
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

public abstract class UserBillItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView billContent;

  @NonNull
  public final android.widget.TextView charging;

  @NonNull
  public final android.widget.TextView moneyDetail;

  @NonNull
  public final android.widget.TextView time;

  protected UserBillItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView billContent,
      android.widget.TextView charging,
      android.widget.TextView moneyDetail,
      android.widget.TextView time) {
    super(_bindingComponent, _root, _localFieldCount);
    this.billContent = billContent;
    this.charging = charging;
    this.moneyDetail = moneyDetail;
    this.time = time;
  }

  @NonNull
  public static UserBillItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.user_bill_item, root, attachToRoot);
  }

  @NonNull
  public static UserBillItemBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.user_bill_item, null, false);
  }

  public static UserBillItemBinding bind(@NonNull View view) {
    return (UserBillItemBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.user_bill_item);
  }
}
