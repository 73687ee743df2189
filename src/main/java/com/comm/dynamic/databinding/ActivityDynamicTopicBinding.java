/*
 * Binding of activity_dynamic_topic (the topic screen of the "/dynamic/topic" route; no screen uses it
 * yet): the root only.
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
 * Typed handle on activity_dynamic_topic. DynamicTopicActivity inflates it through
 * DataBindingUtil.setContentView, casts getRoot() to ViewGroup and inflates the feed page into it.
 * The static inflate and bind overloads all end in ViewDataBinding's inflateInternal or bind with
 * this layout's id, and the short forms pass DataBindingUtil's default component. No views or
 * variables are exposed, so the activity finds topic_title by findViewById.
 */
public abstract class ActivityDynamicTopicBinding extends ViewDataBinding {
  protected ActivityDynamicTopicBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Delegates to the four-argument overload, with the component fixed to the default.
   */
  @NonNull
  public static ActivityDynamicTopicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDynamicTopicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityDynamicTopicBinding>inflateInternal(inflater, com.comm.dynamic.R.layout.activity_dynamic_topic, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDynamicTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Returns a detached root, which the caller must add to a window or parent.
   */
  @Deprecated
  @NonNull
  public static ActivityDynamicTopicBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityDynamicTopicBinding>inflateInternal(inflater, com.comm.dynamic.R.layout.activity_dynamic_topic, null, false, component);
  }

  public static ActivityDynamicTopicBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDynamicTopicBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityDynamicTopicBinding) bind(component, view, com.comm.dynamic.R.layout.activity_dynamic_topic);
  }
}
