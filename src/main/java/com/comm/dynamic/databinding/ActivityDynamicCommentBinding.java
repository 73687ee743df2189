/*
 * Binding of activity_dynamic_comment (the comment screen; no screen uses it yet): the root only.
 */
package com.comm.dynamic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Typed handle on the activity_dynamic_comment layout. Every static inflate and bind method ends
 * in ViewDataBinding's inflateInternal or bind with this layout's resource id, and the result is
 * cast to this type. The shorter overloads pass DataBindingUtil's default component. It exposes no
 * views and no variables, so a caller reaches the layout only through getRoot().
 */
public abstract class ActivityDynamicCommentBinding extends ViewDataBinding {
  /**
   * Passes the local field count on unchanged. ActivityDynamicCommentBindingImpl passes 0, since
   * the layout observes nothing.
   */
  protected ActivityDynamicCommentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * The parent may be null. With attachToRoot false, the parent only supplies layout params, as
   * with LayoutInflater.
   */
  @NonNull
  public static ActivityDynamicCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDynamicCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityDynamicCommentBinding>inflateInternal(inflater, com.comm.dynamic.R.layout.activity_dynamic_comment, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDynamicCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDynamicCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must add getRoot() to a view tree
    // itself.
    return ViewDataBinding.<ActivityDynamicCommentBinding>inflateInternal(inflater, com.comm.dynamic.R.layout.activity_dynamic_comment, null, false, component);
  }

  public static ActivityDynamicCommentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDynamicCommentBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityDynamicCommentBinding) bind(component, view, com.comm.dynamic.R.layout.activity_dynamic_comment);
  }
}
