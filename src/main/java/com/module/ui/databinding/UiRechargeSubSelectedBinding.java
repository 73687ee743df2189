/*
 * Data binding of the ui_recharge_sub_selected layout (charter packages, RechargeFreePlayActivity): one public field for each view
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

public abstract class UiRechargeSubSelectedBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView closeImg;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView freePlayList;

  protected UiRechargeSubSelectedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView closeImg,
      androidx.recyclerview.widget.RecyclerView freePlayList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeImg = closeImg;
    this.freePlayList = freePlayList;
  }

  @NonNull
  public static UiRechargeSubSelectedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.ui_recharge_sub_selected, root, attachToRoot);
  }

  @NonNull
  public static UiRechargeSubSelectedBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.ui_recharge_sub_selected, null, false);
  }

  public static UiRechargeSubSelectedBinding bind(@NonNull View view) {
    return (UiRechargeSubSelectedBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.ui_recharge_sub_selected);
  }
}
