/*
 * Generated-form binding of the ui_game_item_holder layout: one field for each view with an id, and the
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
 * Gives typed access to the five views of the ui_game_item_holder layout, four TextViews and one
 * ImageView. It also offers factories that inflate the layout or wrap a root already inflated from
 * it. The concrete subclass UiGameItemHolderBindingImpl locates the views and passes them to the
 * protected constructor.
 */
public abstract class UiGameItemHolderBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView busTv;

  @NonNull
  public final android.widget.TextView dollFlag;

  @NonNull
  public final android.widget.TextView dollName;

  @NonNull
  public final android.widget.ImageView img;

  @NonNull
  public final android.widget.TextView money;

  /**
   * Arguments follow field-name order, busTv first and money last; the subclass reorders its slots
   * to match, so a new view must take its alphabetical place in both places.
   */
  protected UiGameItemHolderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView busTv,
      android.widget.TextView dollFlag,
      android.widget.TextView dollName,
      android.widget.ImageView img,
      android.widget.TextView money) {
    super(_bindingComponent, _root, _localFieldCount);
    this.busTv = busTv;
    this.dollFlag = dollFlag;
    this.dollName = dollName;
    this.img = img;
    this.money = money;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters, and the caller adds the
   * returned root view.
   */
  @NonNull
  public static UiGameItemHolderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The explicit-component form; the non-deprecated overloads pass the default component.
   */
  @NonNull
  @Deprecated
  public static UiGameItemHolderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<UiGameItemHolderBinding>inflateInternal(inflater, R.layout.ui_game_item_holder, root, attachToRoot, component);
  }

  /**
   * With no parent, the root's layout_ size attributes are not applied until the view is added to
   * a container.
   */
  @NonNull
  public static UiGameItemHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UiGameItemHolderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<UiGameItemHolderBinding>inflateInternal(inflater, R.layout.ui_game_item_holder, null, false, component);
  }

  /**
   * Wraps a root already inflated from ui_game_item_holder; no new views are created.
   */
  public static UiGameItemHolderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UiGameItemHolderBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the layout id passed here selects this binding type.
    return (UiGameItemHolderBinding)bind(component, view, R.layout.ui_game_item_holder);
  }
}
