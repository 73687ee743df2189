/*
 * Binding of the topic picker (activity_topic_selected): back button, the new-topic input with its
 * preview row (view11 confirms it), the category column and the topic list. The back button and view11
 * call the activity's onTopicCLick through android:onClick.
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
 * Typed handle on the topic picker layout. It exposes seven views as final fields: a back
 * ImageView, an EditText, two LinearLayouts, a RecyclerView and two TextViews.
 * ActivityTopicSelectedBindingImpl fills them once from the mapped view array. The static inflate
 * and bind overloads all end in ViewDataBinding's inflateInternal or bind with
 * activity_topic_selected's id, and the short forms pass DataBindingUtil's default component.
 */
public abstract class ActivityTopicSelectedBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView btnBack;

  @NonNull
  public final android.widget.EditText newTopicInput;

  @NonNull
  public final android.widget.LinearLayout newTopicLayout;

  /**
   * A plain LinearLayout, so any category entries must be added to it in code as child views;
   * nothing binds them.
   */
  @NonNull
  public final android.widget.LinearLayout topicCategoryContainer;

  /**
   * A RecyclerView, which shows nothing until code sets a layout manager and an adapter on it.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView topicChildList;

  @NonNull
  public final android.widget.TextView topicName;

  @NonNull
  public final android.widget.TextView view11;

  /**
   * Seven views follow the three base arguments, in the same order the Impl casts bindings[1] to
   * bindings[7]. Reordering either side assigns views to the wrong fields or fails the cast.
   */
  protected ActivityTopicSelectedBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView btnBack, android.widget.EditText newTopicInput, android.widget.LinearLayout newTopicLayout, android.widget.LinearLayout topicCategoryContainer, androidx.recyclerview.widget.RecyclerView topicChildList, android.widget.TextView topicName, android.widget.TextView view11) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.newTopicInput = newTopicInput;
    this.newTopicLayout = newTopicLayout;
    this.topicCategoryContainer = topicCategoryContainer;
    this.topicChildList = topicChildList;
    this.topicName = topicName;
    this.view11 = view11;
  }

  @NonNull
  public static ActivityTopicSelectedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true, the inflated tree joins root. With false, root only shapes the layout
   * params.
   */
  @Deprecated
  @NonNull
  public static ActivityTopicSelectedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityTopicSelectedBinding>inflateInternal(inflater, com.comm.dynamic.R.layout.activity_topic_selected, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTopicSelectedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Detached inflate, so the caller must place getRoot() itself.
   */
  @Deprecated
  @NonNull
  public static ActivityTopicSelectedBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityTopicSelectedBinding>inflateInternal(inflater, com.comm.dynamic.R.layout.activity_topic_selected, null, false, component);
  }

  public static ActivityTopicSelectedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes this layout's id to ViewDataBinding.bind and narrows the result to this type.
   */
  @Deprecated
  public static ActivityTopicSelectedBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityTopicSelectedBinding) bind(component, view, com.comm.dynamic.R.layout.activity_topic_selected);
  }
}
