/*
 * Data binding of the ui_user_activity_bill layout (coin bill, UserBillActivity): one public field for each view the screen
 * uses, found by id. The layout declares no variables; clicks reach the activity through the
 * layout's android:onClick attributes.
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
 * Base type that callers hold for the coin bill screen. The three view fields are final and set
 * once in the constructor, and none of them may be null. UiUserActivityBillBindingImpl is the
 * subclass that supplies the found views.
 */
public abstract class UiUserActivityBillBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView moneyTv;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView userBillList;

  @NonNull
  public final com.scwang.smart.refresh.layout.SmartRefreshLayout userBillRefresh;

  /**
   * _localFieldCount is the number of observable objects the binding watches. The subclass passes
   * 0 because the layout has no variables.
   */
  protected UiUserActivityBillBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView moneyTv,
      androidx.recyclerview.widget.RecyclerView userBillList,
      com.scwang.smart.refresh.layout.SmartRefreshLayout userBillRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.moneyTv = moneyTv;
    this.userBillList = userBillList;
    this.userBillRefresh = userBillRefresh;
  }

  @NonNull
  public static UiUserActivityBillBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // DataBindingUtil inflates the layout and returns the binding created for it, typed through
    // the generic return. With attachToRoot false, root only supplies layout parameters.
    return DataBindingUtil.inflate(inflater, R.layout.ui_user_activity_bill, root, attachToRoot);
  }

  @NonNull
  public static UiUserActivityBillBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the caller must add binding.getRoot() to a container or set
    // it as the content view.
    return DataBindingUtil.inflate(inflater, R.layout.ui_user_activity_bill, null, false);
  }

  public static UiUserActivityBillBinding bind(@NonNull View view) {
    // Binds a view that is already inflated, using the default DataBindingComponent. The cast
    // assumes the view's layout id resolves to a binding of this type.
    return (UiUserActivityBillBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.ui_user_activity_bill);
  }
}
