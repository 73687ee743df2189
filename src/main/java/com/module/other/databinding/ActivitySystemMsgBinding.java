/*
 * Binding for activity_system_msg (written to match the layout's processed form). Typed references to
 * the views the screen reads; built by ActivitySystemMsgBindingImpl through the module mapper.
 */
package com.module.other.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.module.other.R;

/**
 * Callers get instances only from the static inflate and bind methods below, which delegate to
 * ViewDataBinding and cast its result to this type.
 */
public abstract class ActivitySystemMsgBinding extends ViewDataBinding {
  /**
   * The RecyclerView found by its id in the inflated layout; it is final, so the constructor sets
   * it once and it stays the same view for the binding's whole life.
   */
  @NonNull
  public final RecyclerView sysMsgList;

  protected ActivitySystemMsgBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView sysMsgList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.sysMsgList = sysMsgList;
  }

  @NonNull
  public static ActivitySystemMsgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params unless attachToParent is true, in which case the new
    // root is also added to it.
    return (ActivitySystemMsgBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_system_msg, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySystemMsgBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container, and it stays detached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  public static ActivitySystemMsgBinding bind(@NonNull View view) {
    // The view must be the root of a layout inflated from activity_system_msg; the layout id tells
    // ViewDataBinding which binding to build for it.
    return (ActivitySystemMsgBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_system_msg);
  }
}
