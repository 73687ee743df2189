/*
 * Binding of game_item_home_topic (a lobby topic card of the dynamic module; no screen uses it yet): the
 * root only.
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
 * Typed handle on the game_item_home_topic layout. It exposes no views and no variables, so
 * callers reach its content only through getRoot(). Each static inflate and bind overload ends in
 * ViewDataBinding's inflateInternal or bind with this layout's resource id, and the result is cast
 * to this type. The short forms pass DataBindingUtil's default component.
 */
public abstract class GameItemHomeTopicBinding extends ViewDataBinding {
  /**
   * The local field count goes unchanged to ViewDataBinding, which sizes its tracking of observed
   * fields from it.
   */
  protected GameItemHomeTopicBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static GameItemHomeTopicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GameItemHomeTopicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<GameItemHomeTopicBinding>inflateInternal(inflater, com.comm.dynamic.R.layout.game_item_home_topic, root, attachToRoot, component);
  }

  @NonNull
  public static GameItemHomeTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * No parent and no attachment, so the caller adds the root to a parent itself.
   */
  @Deprecated
  @NonNull
  public static GameItemHomeTopicBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<GameItemHomeTopicBinding>inflateInternal(inflater, com.comm.dynamic.R.layout.game_item_home_topic, null, false, component);
  }

  public static GameItemHomeTopicBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Narrows the result of ViewDataBinding.bind to this type.
   */
  @Deprecated
  public static GameItemHomeTopicBinding bind(@NonNull View view, @Nullable Object component) {
    return (GameItemHomeTopicBinding) bind(component, view, com.comm.dynamic.R.layout.game_item_home_topic);
  }
}
