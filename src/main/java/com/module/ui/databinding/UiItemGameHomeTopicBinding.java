/*
 * Generated-form binding of the ui_item_game_home_topic layout: one field for each view with an id, and the
 * usual inflate and bind factories. It declares no binding variables; the screen sets the views up
 * directly.
 */
package com.module.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.module.ui.R;

/**
 * Topic-card binding: four final view fields set once by the subclass constructor; every factory
 * below funnels into the data-binding library with the ui_item_game_home_topic layout id.
 */
public abstract class UiItemGameHomeTopicBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView homePeopleNum;

  @NonNull
  public final android.widget.TextView homeTopicBtn;

  @NonNull
  public final android.widget.ImageView homeTopicImg;

  @NonNull
  public final android.widget.TextView homeTopicName;

  /**
   * Parameters are in alphabetical field order, not the slot order of the id table, so the
   * subclass must pick each slot by id when calling this.
   */
  protected UiItemGameHomeTopicBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView homePeopleNum,
      android.widget.TextView homeTopicBtn,
      android.widget.ImageView homeTopicImg,
      android.widget.TextView homeTopicName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.homePeopleNum = homePeopleNum;
    this.homeTopicBtn = homeTopicBtn;
    this.homeTopicImg = homeTopicImg;
    this.homeTopicName = homeTopicName;
  }

  @NonNull
  public static UiItemGameHomeTopicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the default component, null unless the app installed one; a null root means
    // nothing is attached and the XML layout params are not applied.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UiItemGameHomeTopicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates through DataBindingUtil with the given component, which reaches the
    // library's mapper to construct the concrete binding.
    return ViewDataBinding.<UiItemGameHomeTopicBinding>inflateInternal(inflater, R.layout.ui_item_game_home_topic, root, attachToRoot, component);
  }

  @NonNull
  public static UiItemGameHomeTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UiItemGameHomeTopicBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and attachToRoot false, so the caller attaches the returned root itself.
    return ViewDataBinding.<UiItemGameHomeTopicBinding>inflateInternal(inflater, R.layout.ui_item_game_home_topic, null, false, component);
  }

  public static UiItemGameHomeTopicBinding bind(@NonNull View view) {
    // Maps an already inflated tree; the view must be its root and still carry the layout tag the
    // library reads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UiItemGameHomeTopicBinding bind(@NonNull View view, @Nullable Object component) {
    return (UiItemGameHomeTopicBinding)bind(component, view, R.layout.ui_item_game_home_topic);
  }
}
