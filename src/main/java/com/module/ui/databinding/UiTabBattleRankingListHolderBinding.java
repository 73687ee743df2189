/*
 * Binding of one battle tab page (ui_tab_battle_ranking_list_holder): a SmartRefreshLayout around the
 * paged battle list.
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
 * Inflation goes through ViewDataBinding.inflateInternal with an explicit component, and each
 * entry point that takes no component forwards to an overload with the default one.
 */
public abstract class UiTabBattleRankingListHolderBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView battleList;

  @NonNull
  public final com.scwang.smart.refresh.layout.SmartRefreshLayout battleRefresh;

  /**
   * Stores the list and its refresh wrapper as passed by UiTabBattleRankingListHolderBindingImpl,
   * which takes them from slots 1 and 2.
   */
  protected UiTabBattleRankingListHolderBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView battleList, com.scwang.smart.refresh.layout.SmartRefreshLayout battleRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.battleList = battleList;
    this.battleRefresh = battleRefresh;
  }

  @NonNull
  public static UiTabBattleRankingListHolderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with DataBindingUtil's default component, so the result matches calling the
    // deprecated overload with that component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UiTabBattleRankingListHolderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root supplies layout params; attachToRoot false leaves adding the view to the
    // caller.
    return ViewDataBinding.<UiTabBattleRankingListHolderBinding>inflateInternal(inflater, com.module.ui.R.layout.ui_tab_battle_ranking_list_holder, root, attachToRoot, component);
  }

  @NonNull
  public static UiTabBattleRankingListHolderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the page root is not attached and LayoutInflater ignores its layout_
    // attributes.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UiTabBattleRankingListHolderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<UiTabBattleRankingListHolderBinding>inflateInternal(inflater, com.module.ui.R.layout.ui_tab_battle_ranking_list_holder, null, false, component);
  }

  public static UiTabBattleRankingListHolderBinding bind(@NonNull View view) {
    // Forwards with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UiTabBattleRankingListHolderBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of this layout; the result is cast to this type.
    return (UiTabBattleRankingListHolderBinding) bind(component, view, com.module.ui.R.layout.ui_tab_battle_ranking_list_holder);
  }
}
