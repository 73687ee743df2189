/*
 * Binding for activity_juvenile_setting (written to match the layout's processed form). Typed references to
 * the views the screen reads; built by ActivityJuvenileSettingBindingImpl through the module mapper.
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
 * No view fields: the layout's content is reached through getRoot().
 */
public abstract class ActivityJuvenileSettingBinding extends ViewDataBinding {
  protected ActivityJuvenileSettingBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    // The local field count is supplied by the subclass, which passes 0.
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityJuvenileSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates with the default DataBindingComponent; the root is added to parent only when parent
    // is non-null and attachToParent is true.
    return (ActivityJuvenileSettingBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_juvenile_setting, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityJuvenileSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attach.
    return inflate(inflater, null, false);
  }

  public static ActivityJuvenileSettingBinding bind(@NonNull View view) {
    // The view is expected to be the root of activity_juvenile_setting; a new binding is built
    // over it instead of inflating.
    return (ActivityJuvenileSettingBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_juvenile_setting);
  }
}
