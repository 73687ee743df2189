/*
 * Declares the typed view holder for the ui_fragment_dynamic layout: six view fields, among them a
 * ViewPager2 and a MagicIndicator, plus one bindable ClickTarget. Instances come from inflate or
 * bind, which pass this layout's id to the data binding library. The concrete subclass supplies
 * the views through the constructor and implements setTarget.
 */
package com.module.ui.databinding;

import app.core.ui.ClickTarget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.module.ui.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class UiFragmentDynamicBinding extends ViewDataBinding {
  @NonNull
  public final ImageView dynamicAdd;

  @NonNull
  public final ViewPager2 dynamicPager;

  @NonNull
  public final MagicIndicator pagerStrip;

  @NonNull
  public final LinearLayout tabContainer;

  @NonNull
  public final View tabPoint;

  @NonNull
  public final TextView textView14;

  /**
   * Holds the last value passed to setTarget in the subclass; it is null until then and getTarget
   * returns it unchanged.
   */
  @Bindable
  public ClickTarget mTarget;

  /**
   * Each view arrives in the order in which the subclass resolves it and is stored once, so the
   * fields never change afterwards.
   */
  public UiFragmentDynamicBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView dynamicAdd, ViewPager2 dynamicPager, MagicIndicator pagerStrip,
      LinearLayout tabContainer, View tabPoint, TextView textView14) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dynamicAdd = dynamicAdd;
    this.dynamicPager = dynamicPager;
    this.pagerStrip = pagerStrip;
    this.tabContainer = tabContainer;
    this.tabPoint = tabPoint;
    this.textView14 = textView14;
  }

  public abstract void setTarget(@Nullable ClickTarget target);

  @Nullable
  public ClickTarget getTarget() {
    return mTarget;
  }

  @NonNull
  public static UiFragmentDynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UiFragmentDynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the new tree joins root or only takes layout parameters from
    // it.
    return ViewDataBinding.<UiFragmentDynamicBinding>inflateInternal(inflater, R.layout.ui_fragment_dynamic, root, attachToRoot, component);
  }

  @NonNull
  public static UiFragmentDynamicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UiFragmentDynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<UiFragmentDynamicBinding>inflateInternal(inflater, R.layout.ui_fragment_dynamic, null, false, component);
  }

  /**
   * Works on a tree already inflated from ui_fragment_dynamic; no new views are created.
   */
  public static UiFragmentDynamicBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UiFragmentDynamicBinding bind(@NonNull View view, @Nullable Object component) {
    return (UiFragmentDynamicBinding)bind(component, view, R.layout.ui_fragment_dynamic);
  }
}
