/*
 * Binding of one topic row of the topic picker (item_select_topic): image, #name# and the discussion count.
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
 * Exposes the topic row's three views; all are found by id and no variable or holder is declared,
 * so callers fill them in code.
 */
public abstract class ItemSelectTopicBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView topicDesc;

  @NonNull
  public final android.widget.ImageView topicImg;

  @NonNull
  public final android.widget.TextView topicName;

  /**
   * Parameters follow the fields' alphabetical order, desc, img, name; a caller passing them in
   * layout order would hand an ImageView where a TextView is expected.
   */
  protected ItemSelectTopicBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView topicDesc, android.widget.ImageView topicImg, android.widget.TextView topicName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.topicDesc = topicDesc;
    this.topicImg = topicImg;
    this.topicName = topicName;
  }

  @NonNull
  public static ItemSelectTopicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Chains to the deprecated overload with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSelectTopicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates item_select_topic, attached to root only when attachToRoot is true; with false the
    // caller attaches the row.
    return ViewDataBinding.<ItemSelectTopicBinding>inflateInternal(inflater, com.comm.dynamic.R.layout.item_select_topic, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSelectTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSelectTopicBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Parentless inflation: layout params on the row's root in XML are dropped.
    return ViewDataBinding.<ItemSelectTopicBinding>inflateInternal(inflater, com.comm.dynamic.R.layout.item_select_topic, null, false, component);
  }

  public static ItemSelectTopicBinding bind(@NonNull View view) {
    // For a row view already inflated from item_select_topic.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSelectTopicBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding the library finds for this layout id.
    return (ItemSelectTopicBinding) bind(component, view, com.comm.dynamic.R.layout.item_select_topic);
  }
}
