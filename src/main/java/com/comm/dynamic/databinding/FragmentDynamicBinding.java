/*
 * Binding of fragment_dynamic (the feed screen's older layout): add button, the category tab row with its
 * point, the pager; the add button's clicks go to the DynamicFragment target.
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
 * Typed handle on fragment_dynamic, with four views as final fields plus one bindable variable,
 * target, of type DynamicFragment. mTarget is protected and has no setter body here. setTarget is
 * left to the concrete subclass, and getTarget returns whatever was stored. The static inflate and
 * bind overloads all end in ViewDataBinding's inflateInternal or bind with fragment_dynamic's id,
 * and the short forms pass DataBindingUtil's default component.
 */
public abstract class FragmentDynamicBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView dynamicAdd;

  /**
   * A ViewPager2, so its pages come from whatever RecyclerView adapter code sets on it.
   */
  @NonNull
  public final androidx.viewpager2.widget.ViewPager2 dynamicPager;

  @NonNull
  public final android.widget.LinearLayout tabContainer;

  /**
   * Typed as a plain View, so only View members are available without a cast.
   */
  @NonNull
  public final android.view.View tabPoint;

  @Bindable
  protected com.comm.dynamic.DynamicFragment mTarget;

  protected FragmentDynamicBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView dynamicAdd, androidx.viewpager2.widget.ViewPager2 dynamicPager, android.widget.LinearLayout tabContainer, android.view.View tabPoint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dynamicAdd = dynamicAdd;
    this.dynamicPager = dynamicPager;
    this.tabContainer = tabContainer;
    this.tabPoint = tabPoint;
  }

  public abstract void setTarget(@Nullable com.comm.dynamic.DynamicFragment target);

  /**
   * Returns the stored target, which may be null.
   */
  @Nullable
  public com.comm.dynamic.DynamicFragment getTarget() {
    return mTarget;
  }

  @NonNull
  public static FragmentDynamicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true, the tree joins root. Otherwise root, if given, only shapes the layout
   * params.
   */
  @Deprecated
  @NonNull
  public static FragmentDynamicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentDynamicBinding>inflateInternal(inflater, com.comm.dynamic.R.layout.fragment_dynamic, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDynamicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Detached inflate, so the caller must add getRoot() to a parent.
   */
  @Deprecated
  @NonNull
  public static FragmentDynamicBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentDynamicBinding>inflateInternal(inflater, com.comm.dynamic.R.layout.fragment_dynamic, null, false, component);
  }

  public static FragmentDynamicBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDynamicBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentDynamicBinding) bind(component, view, com.comm.dynamic.R.layout.fragment_dynamic);
  }
}
