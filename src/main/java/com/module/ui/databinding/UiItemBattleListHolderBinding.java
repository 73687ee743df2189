/*
 * Binding of one battle row (ui_item_battle_list_holder): avatar, name, the prize sentence and the time.
 */
package com.module.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Base type for a battle row: four final view fields set once by the subclass constructor, plus
 * factories that all go through the data-binding library, which builds the concrete class
 * registered for the ui_item_battle_list_holder layout id.
 */
public abstract class UiItemBattleListHolderBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView battleDesc;

  @NonNull
  public final android.widget.ImageView battleHeader;

  @NonNull
  public final android.widget.TextView battleName;

  @NonNull
  public final android.widget.TextView battleTime;

  /**
   * Receives views already found in the inflated tree, in field order; _localFieldCount is how
   * many observable fields the subclass watches, and the library sizes its listener table from it.
   */
  protected UiItemBattleListHolderBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView battleDesc, android.widget.ImageView battleHeader, android.widget.TextView battleName, android.widget.TextView battleTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.battleDesc = battleDesc;
    this.battleHeader = battleHeader;
    this.battleName = battleName;
    this.battleTime = battleTime;
  }

  @NonNull
  public static UiItemBattleListHolderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which is null unless the app installed one; as with
    // LayoutInflater, a null root means nothing is attached and the XML layout params are not
    // applied.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UiItemBattleListHolderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<UiItemBattleListHolderBinding>inflateInternal(inflater, com.module.ui.R.layout.ui_item_battle_list_holder, root, attachToRoot, component);
  }

  @NonNull
  public static UiItemBattleListHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UiItemBattleListHolderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Same as the four-argument form with no parent and attachToRoot false, so the caller adds the
    // returned root to a parent itself.
    return ViewDataBinding.<UiItemBattleListHolderBinding>inflateInternal(inflater, com.module.ui.R.layout.ui_item_battle_list_holder, null, false, component);
  }

  public static UiItemBattleListHolderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UiItemBattleListHolderBinding bind(@NonNull View view, @Nullable Object component) {
    // Maps an existing view, which must be the root of an inflated ui_item_battle_list_holder tree
    // still carrying its layout tag.
    return (UiItemBattleListHolderBinding) bind(component, view, com.module.ui.R.layout.ui_item_battle_list_holder);
  }
}
