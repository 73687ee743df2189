/*
 * Binding of the publish screen (activity_dynamic_publish): back, the text input, the chosen topic (tap to
 * pick one) and the publish button; those three call the activity's onPublishClick through android:onClick.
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

public abstract class ActivityDynamicPublishBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView btnBack;

  @NonNull
  public final android.widget.TextView publishBtn;

  /**
   * An EditText, so its text lives in the view itself; the binding keeps no variable that mirrors
   * it.
   */
  @NonNull
  public final android.widget.EditText publishContent;

  @NonNull
  public final android.widget.TextView publishTopic;

  /**
   * The views arrive in the order the Impl casts them, bindings[1] to bindings[4]. The argument
   * order here must match that cast order.
   */
  protected ActivityDynamicPublishBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView btnBack, android.widget.TextView publishBtn, android.widget.EditText publishContent, android.widget.TextView publishTopic) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.publishBtn = publishBtn;
    this.publishContent = publishContent;
    this.publishTopic = publishTopic;
  }

  @NonNull
  public static ActivityDynamicPublishBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With a non-null root and attachToRoot true, the inflated layout is added to root. With false,
   * root only shapes the layout params.
   */
  @Deprecated
  @NonNull
  public static ActivityDynamicPublishBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityDynamicPublishBinding>inflateInternal(inflater, com.comm.dynamic.R.layout.activity_dynamic_publish, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDynamicPublishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * No parent and no attachment, so the caller places getRoot() itself.
   */
  @Deprecated
  @NonNull
  public static ActivityDynamicPublishBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityDynamicPublishBinding>inflateInternal(inflater, com.comm.dynamic.R.layout.activity_dynamic_publish, null, false, component);
  }

  public static ActivityDynamicPublishBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDynamicPublishBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityDynamicPublishBinding) bind(component, view, com.comm.dynamic.R.layout.activity_dynamic_publish);
  }
}
