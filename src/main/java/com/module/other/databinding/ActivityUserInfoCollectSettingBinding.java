/*
 * Binding for activity_user_info_collect_setting (written to match the layout's processed form). Typed references to
 * the views the screen reads; built by ActivityUserInfoCollectSettingBindingImpl through the module mapper.
 */
package com.module.other.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.module.other.R;

/**
 * Holds the two views of activity_user_info_collect_setting that have ids, in the order the
 * concrete class maps them.
 */
public abstract class ActivityUserInfoCollectSettingBinding extends ViewDataBinding {
  /**
   * The switch taken from slot 1; it is final and set once by the constructor.
   */
  @NonNull
  public final SwitchCompat collectPushSwitch;

  /**
   * The text view taken from slot 2; it is set once, like the switch.
   */
  @NonNull
  public final TextView textView9;

  /**
   * The arguments arrive in slot order, with the switch from index 1 and the text view from index
   * 2; swapping them would assign each view to the wrong field.
   */
  protected ActivityUserInfoCollectSettingBinding(Object _bindingComponent, View _root, int _localFieldCount, SwitchCompat collectPushSwitch, TextView textView9) {
    super(_bindingComponent, _root, _localFieldCount);
    this.collectPushSwitch = collectPushSwitch;
    this.textView9 = textView9;
  }

  @NonNull
  public static ActivityUserInfoCollectSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Uses the default binding component. The root joins the parent only when attachToParent is
    // true; otherwise the parent only shapes the layout params.
    return (ActivityUserInfoCollectSettingBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_user_info_collect_setting, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityUserInfoCollectSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root unattached.
    return inflate(inflater, null, false);
  }

  public static ActivityUserInfoCollectSettingBinding bind(@NonNull View view) {
    // The view must be the root of an inflated activity_user_info_collect_setting layout.
    return (ActivityUserInfoCollectSettingBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_user_info_collect_setting);
  }
}
