/*
 * Binding of one feed page of DynamicFragment's pager (item_dynamic_pager): a SmartRefreshLayout around
 * the list of entries of one category.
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
 * Exposes the page's list and its refresh wrapper; a concrete subclass passes both views to the
 * constructor, and these factories look the binding up by layout id.
 */
public abstract class ItemDynamicPagerBinding extends ViewDataBinding {
  /**
   * The list inside dynamicRefresh; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView dynamicList;

  /**
   * SmartRefreshLayout wrapping dynamicList, which gives the page pull-to-refresh from that
   * library.
   */
  @NonNull
  public final com.scwang.smart.refresh.layout.SmartRefreshLayout dynamicRefresh;

  /**
   * Views arrive in alphabetical field order, list first and refresh layout second; swapping them
   * breaks the field types at the caller's cast.
   */
  protected ItemDynamicPagerBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView dynamicList, com.scwang.smart.refresh.layout.SmartRefreshLayout dynamicRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dynamicList = dynamicList;
    this.dynamicRefresh = dynamicRefresh;
  }

  @NonNull
  public static ItemDynamicPagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent set through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemDynamicPagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates item_dynamic_pager into root, attaching only when attachToRoot is true; a parent
    // that adds its own children must be given false.
    return ViewDataBinding.<ItemDynamicPagerBinding>inflateInternal(inflater, com.comm.dynamic.R.layout.item_dynamic_pager, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDynamicPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemDynamicPagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the root's layout params from XML are not applied.
    return ViewDataBinding.<ItemDynamicPagerBinding>inflateInternal(inflater, com.comm.dynamic.R.layout.item_dynamic_pager, null, false, component);
  }

  public static ItemDynamicPagerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDynamicPagerBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for an already inflated item_dynamic_pager view; the cast fails if the
    // view came from another layout.
    return (ItemDynamicPagerBinding) bind(component, view, com.comm.dynamic.R.layout.item_dynamic_pager);
  }
}
