/*
 * Binding of one picture of a feed entry's grid (item_dynamic_pic).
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
 * Carries the single image view of a picture cell; PicAdapter in DynamicItemViewHolder inflates
 * item_dynamic_pic and loads each picture into dynamicPic.
 */
public abstract class ItemDynamicPicBinding extends ViewDataBinding {
  /**
   * Receives the picture path with rounded corners through ImageLoader.loadRounded in PicAdapter.
   */
  @NonNull
  public final android.widget.ImageView dynamicPic;

  /**
   * The image view is the only view passed up besides the root.
   */
  protected ItemDynamicPicBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView dynamicPic) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dynamicPic = dynamicPic;
  }

  @NonNull
  public static ItemDynamicPicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Picks up the default component set through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemDynamicPicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Shared path of the overloads that take a parent; the layout is attached to root only if
    // attachToRoot is true.
    return ViewDataBinding.<ItemDynamicPicBinding>inflateInternal(inflater, com.comm.dynamic.R.layout.item_dynamic_pic, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDynamicPicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemDynamicPicBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Detached inflation; without a parent the root's XML layout params are ignored.
    return ViewDataBinding.<ItemDynamicPicBinding>inflateInternal(inflater, com.comm.dynamic.R.layout.item_dynamic_pic, null, false, component);
  }

  public static ItemDynamicPicBinding bind(@NonNull View view) {
    // Gets the binding of a view already inflated from item_dynamic_pic.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDynamicPicBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding found for the layout id is an ItemDynamicPicBinding.
    return (ItemDynamicPicBinding) bind(component, view, com.comm.dynamic.R.layout.item_dynamic_pic);
  }
}
