/*
 * Binding for ui_activity_feedback (written to match the layout's processed form). Typed references to
 * the views the screen reads; built by UiActivityFeedbackBindingImpl through the module mapper.
 */
package com.module.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.module.ui.R;

/**
 * Holds the two edit fields and the tip text; UiActivityFeedbackBindingImpl fills them from slots
 * 1 to 3 of its mapped array.
 */
public abstract class UiActivityFeedbackBinding extends ViewDataBinding {
  @NonNull
  public final EditText contectEt;

  @NonNull
  public final TextView feedBackTips;

  @NonNull
  public final EditText nickEt;

  /**
   * The implementation passes zero observable fields, so the base class keeps no field listeners;
   * views arrive in slot order contect_et, feed_back_tips, nick_et.
   */
  protected UiActivityFeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText contectEt, TextView feedBackTips, EditText nickEt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contectEt = contectEt;
    this.feedBackTips = feedBackTips;
    this.nickEt = nickEt;
  }

  /**
   * Inflates ui_activity_feedback with the default component and returns the binding made for its
   * root; parent receives the root only when attachToParent is true.
   */
  @NonNull
  public static UiActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    return (UiActivityFeedbackBinding) ViewDataBinding.inflateInternal(inflater, R.layout.ui_activity_feedback, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static UiActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, leaving the caller to place the root.
    return inflate(inflater, null, false);
  }

  public static UiActivityFeedbackBinding bind(@NonNull View view) {
    // Looks up the binding for a root of this layout by its layout id, with the default component.
    return (UiActivityFeedbackBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.ui_activity_feedback);
  }
}
