/*
 * Binding of one podium place of a ranking header (include_rank_header_item, included three times by
 * item_rank_list_header): avatar, name and value.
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
 * Abstract. The concrete IncludeRankHeaderItemBindingImpl is created by the rank module's mapper
 * when the tag matches.
 */
public abstract class IncludeRankHeaderItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView rankHeaderAvatar;

  @NonNull
  public final android.widget.TextView rankHeaderName;

  @NonNull
  public final android.widget.TextView rankHeaderValue;

  /**
   * The subclass passes 0 for _localFieldCount, as it observes no fields.
   */
  protected IncludeRankHeaderItemBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView rankHeaderAvatar, android.widget.TextView rankHeaderName, android.widget.TextView rankHeaderValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rankHeaderAvatar = rankHeaderAvatar;
    this.rankHeaderName = rankHeaderName;
    this.rankHeaderValue = rankHeaderValue;
  }

  @NonNull
  public static IncludeRankHeaderItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IncludeRankHeaderItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and binds it through the registered mappers.
    // attachToRoot decides whether the root view is added to root.
    return ViewDataBinding.<IncludeRankHeaderItemBinding>inflateInternal(inflater, com.module.rank.R.layout.include_rank_header_item, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeRankHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes are not applied until the view is
    // added somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IncludeRankHeaderItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and false, so the caller must attach the returned root itself.
    return ViewDataBinding.<IncludeRankHeaderItemBinding>inflateInternal(inflater, com.module.rank.R.layout.include_rank_header_item, null, false, component);
  }

  public static IncludeRankHeaderItemBinding bind(@NonNull View view) {
    // Binds a view that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeRankHeaderItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Goes through the mappers. The view must carry the tag "layout/include_rank_header_item_0",
    // or the rank mapper throws.
    return (IncludeRankHeaderItemBinding) bind(component, view, com.module.rank.R.layout.include_rank_header_item);
  }
}
