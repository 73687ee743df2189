/*
 * Binding for item_jp_pager (written to match the layout's processed form). Typed references to
 * the views the screen reads; built by ItemJpPagerBindingImpl through the module mapper.
 */
package com.module.other.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.module.other.R;

/**
 * Exposes the two id-bearing views of item_jp_pager: a RecyclerView and the SmartRefreshLayout
 * from that refresh library.
 */
public abstract class ItemJpPagerBinding extends ViewDataBinding {
  /**
   * The list from slot 1; it is final and set once.
   */
  @NonNull
  public final RecyclerView jpPagerList;

  /**
   * The refresh container from slot 2, also assigned once by the constructor.
   */
  @NonNull
  public final SmartRefreshLayout jpPagerRefresh;

  /**
   * The arguments come in slot order, list first and refresh layout second, matching the concrete
   * class's casts.
   */
  protected ItemJpPagerBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView jpPagerList, SmartRefreshLayout jpPagerRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.jpPagerList = jpPagerList;
    this.jpPagerRefresh = jpPagerRefresh;
  }

  @NonNull
  public static ItemJpPagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Uses the default component. The root joins parent only if attachToParent is true; otherwise
    // the parent just supplies layout params.
    return (ItemJpPagerBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_jp_pager, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemJpPagerBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false return an unattached root.
    return inflate(inflater, null, false);
  }

  public static ItemJpPagerBinding bind(@NonNull View view) {
    // The view must be the root of an inflated item_jp_pager layout.
    return (ItemJpPagerBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_jp_pager);
  }
}
