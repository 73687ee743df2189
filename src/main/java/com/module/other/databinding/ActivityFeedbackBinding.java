/*
 * Binding for activity_feedback (written to match the layout's processed form). Typed references to
 * the views the screen reads; built by ActivityFeedbackBindingImpl through the module mapper.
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
 * Base type for activity_feedback; it exposes no view fields, so callers use it mostly for getRoot
 * and the factories below.
 */
public abstract class ActivityFeedbackBinding extends ViewDataBinding {
  protected ActivityFeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates activity_feedback with the default binding component and casts the result;
    // attachToParent true adds the root to parent.
    return (ActivityFeedbackBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_feedback, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a null parent with no attaching, so the caller adds the root itself.
    return inflate(inflater, null, false);
  }

  public static ActivityFeedbackBinding bind(@NonNull View view) {
    // Binds a view already inflated from activity_feedback rather than creating a new one.
    return (ActivityFeedbackBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_feedback);
  }
}
