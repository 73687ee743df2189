/*
 * Binding of a ranking page's podium header (item_rank_list_header): the three included places (2nd,
 * 1st, 3rd from left) and the podium image. ItemRankListHeaderBindingImpl fills it.
 */
package com.module.rank.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract. The rank mapper creates ItemRankListHeaderBindingImpl for it when the root tag is
 * "layout/item_rank_list_header_0".
 */
public abstract class ItemRankListHeaderBinding extends ViewDataBinding {
  /**
   * Each place is a nested binding of include_rank_header_item. RankTabFragment fills this one
   * with entry index 1.
   */
  @NonNull
  public final com.module.rank.databinding.IncludeRankHeaderItemBinding rankHeaderItem1;

  /**
   * RankTabFragment binds the best entry (index 0) into this place.
   */
  @NonNull
  public final com.module.rank.databinding.IncludeRankHeaderItemBinding rankHeaderItem2;

  /**
   * Filled with entry index 2 by RankTabFragment.
   */
  @NonNull
  public final com.module.rank.databinding.IncludeRankHeaderItemBinding rankHeaderItem3;

  /**
   * The podium image view. RankTabFragment never sets it, so it shows whatever the layout defines.
   */
  @NonNull
  public final android.widget.ImageView rankHeaderPodium;

  /**
   * Stores the three nested place bindings and the image view. The subclass builds them while
   * mapping the inflated views.
   */
  protected ItemRankListHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount, com.module.rank.databinding.IncludeRankHeaderItemBinding rankHeaderItem1, com.module.rank.databinding.IncludeRankHeaderItemBinding rankHeaderItem2, com.module.rank.databinding.IncludeRankHeaderItemBinding rankHeaderItem3, android.widget.ImageView rankHeaderPodium) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rankHeaderItem1 = rankHeaderItem1;
    this.rankHeaderItem2 = rankHeaderItem2;
    this.rankHeaderItem3 = rankHeaderItem3;
    this.rankHeaderPodium = rankHeaderPodium;
  }

  @NonNull
  public static ItemRankListHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component and delegates to the overload that inflates the header layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemRankListHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates item_rank_list_header and binds it through the mappers. RankTabFragment inflates
    // the same layout through DataBindingUtil.inflate with its parent and false.
    return ViewDataBinding.<ItemRankListHeaderBinding>inflateInternal(inflater, com.module.rank.R.layout.item_rank_list_header, root, attachToRoot, component);
  }

  @NonNull
  public static ItemRankListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller adds the returned root to a view tree.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemRankListHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and false, the root's layout parameters are not resolved during
    // inflation.
    return ViewDataBinding.<ItemRankListHeaderBinding>inflateInternal(inflater, com.module.rank.R.layout.item_rank_list_header, null, false, component);
  }

  public static ItemRankListHeaderBinding bind(@NonNull View view) {
    // Binds an already inflated header view, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRankListHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the rank mapper. A view whose root tag names another layout makes that
    // mapper throw IllegalArgumentException.
    return (ItemRankListHeaderBinding) bind(component, view, com.module.rank.R.layout.item_rank_list_header);
  }
}
