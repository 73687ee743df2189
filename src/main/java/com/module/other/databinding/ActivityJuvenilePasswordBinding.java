/*
 * Binding for activity_juvenile_password (written to match the layout's processed form). Typed references to
 * the views the screen reads; built by ActivityJuvenilePasswordBindingImpl through the module mapper.
 */
package com.module.other.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.module.other.R;

/**
 * Holds nine final view references from activity_juvenile_password: one Button, one EditText and
 * seven TextViews, all set in the constructor.
 */
public abstract class ActivityJuvenilePasswordBinding extends ViewDataBinding {
  @NonNull
  public final TextView juvenileKefu;

  @NonNull
  public final Button juvenilePwBtn;

  /**
   * Input1 to input4 are plain TextViews; the only EditText this binding exposes is
   * juvenilePwInputClick.
   */
  @NonNull
  public final TextView juvenilePwInput1;

  @NonNull
  public final TextView juvenilePwInput2;

  @NonNull
  public final TextView juvenilePwInput3;

  @NonNull
  public final TextView juvenilePwInput4;

  /**
   * Declared as EditText, so callers can read and watch its text directly without a cast.
   */
  @NonNull
  public final EditText juvenilePwInputClick;

  @NonNull
  public final TextView juvenilePwTitle;

  @NonNull
  public final TextView textView6;

  /**
   * Parameter order must match the concrete subclass's slot order 1 to 9, with juvenileKefu first
   * and textView6 last. Swapping two same-typed TextViews would still compile but wire the wrong
   * view.
   */
  protected ActivityJuvenilePasswordBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView juvenileKefu, Button juvenilePwBtn, TextView juvenilePwInput1, TextView juvenilePwInput2, TextView juvenilePwInput3, TextView juvenilePwInput4, EditText juvenilePwInputClick, TextView juvenilePwTitle, TextView textView6) {
    super(_bindingComponent, _root, _localFieldCount);
    this.juvenileKefu = juvenileKefu;
    this.juvenilePwBtn = juvenilePwBtn;
    this.juvenilePwInput1 = juvenilePwInput1;
    this.juvenilePwInput2 = juvenilePwInput2;
    this.juvenilePwInput3 = juvenilePwInput3;
    this.juvenilePwInput4 = juvenilePwInput4;
    this.juvenilePwInputClick = juvenilePwInputClick;
    this.juvenilePwTitle = juvenilePwTitle;
    this.textView6 = textView6;
  }

  @NonNull
  public static ActivityJuvenilePasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflation goes through the default DataBindingComponent; all nine fields are filled by the
    // time the binding returns.
    return (ActivityJuvenilePasswordBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_juvenile_password, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityJuvenilePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate with no parent container.
    return inflate(inflater, null, false);
  }

  public static ActivityJuvenilePasswordBinding bind(@NonNull View view) {
    // Wraps an existing tree whose root must come from activity_juvenile_password.
    return (ActivityJuvenilePasswordBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_juvenile_password);
  }
}
