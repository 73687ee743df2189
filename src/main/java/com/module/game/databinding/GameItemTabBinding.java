/*
 * Holds references to the RecyclerView gameTabList and its ConstraintLayout parent from the
 * game_item_tab layout, with the same inflate and bind factories as the other bindings. It
 * declares no binding variables, so the caller configures gameTabList directly after inflation.
 */
package com.module.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.module.game.R;

public abstract class GameItemTabBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView gameTabList;

  @NonNull
  public final ConstraintLayout gameTabParent;

  /**
   * Receives the two views already located by a subclass and stores them as given.
   */
  public GameItemTabBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView gameTabList, ConstraintLayout gameTabParent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gameTabList = gameTabList;
    this.gameTabParent = gameTabParent;
  }

  @NonNull
  public static GameItemTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent; with attachToRoot true the inflated view is also
    // added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static GameItemTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GameItemTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<GameItemTabBinding>inflateInternal(inflater, R.layout.game_item_tab, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static GameItemTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null parent and attachToRoot false, so the root's
    // layout_ attributes are not resolved against a container.
    return ViewDataBinding.<GameItemTabBinding>inflateInternal(inflater, R.layout.game_item_tab, null, false, component);
  }

  public static GameItemTabBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GameItemTabBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated game_item_tab layout, because the layout id passed
    // here is fixed.
    return (GameItemTabBinding)bind(component, view, R.layout.game_item_tab);
  }
}
