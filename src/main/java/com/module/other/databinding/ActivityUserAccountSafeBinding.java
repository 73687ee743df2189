/*
 * Binding for activity_user_account_safe (written to match the layout's processed form). Typed references to
 * the views the screen reads; built by ActivityUserAccountSafeBindingImpl through the module mapper.
 */
package com.module.other.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;


import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.module.other.R;

/**
 * Declares no view fields because no view in activity_user_account_safe has a mapped id; the
 * binding only ties the inflated root to its layout.
 */
public abstract class ActivityUserAccountSafeBinding extends ViewDataBinding {
  /**
   * The arguments go straight to ViewDataBinding, because there are no typed views to keep.
   */
  protected ActivityUserAccountSafeBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityUserAccountSafeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates with the default binding component. The parent gives layout params, and it receives
    // the root only when attachToParent is true.
    return (ActivityUserAccountSafeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_user_account_safe, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityUserAccountSafeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the returned root is unattached and has no container
    // layout params.
    return inflate(inflater, null, false);
  }

  public static ActivityUserAccountSafeBinding bind(@NonNull View view) {
    // The view must be the root of an inflated activity_user_account_safe layout, or the layout id
    // lookup will not match it.
    return (ActivityUserAccountSafeBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_user_account_safe);
  }
}
