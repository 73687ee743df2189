/*
 * Binding of the ranking screen (ui_fragment_ranking): the header tabs, the day/week/month selector with
 * its sliding background, the title background and the pager of ranking pages. Clicks on the tabs go to
 * the ClickTarget (RankingFragment).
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
 * Exposes the ten views of the ranking layout and one variable, target, which decides where clicks
 * on the seven tab and period text views go. getTarget returns the stored field. Writes go through
 * the abstract setTarget, which UiFragmentRankingBindingImpl implements by flagging a rebind so
 * that the click listeners are rebuilt. Every static factory either inflates ui_fragment_ranking
 * or wraps an existing root, and both paths reach the subclass constructor that fills the view
 * fields.
 */
public abstract class UiFragmentRankingBinding extends ViewDataBinding {
  @NonNull
  public final androidx.viewpager.widget.ViewPager rankingViewPager;

  @NonNull
  public final android.widget.TextView tabFour;

  @NonNull
  public final android.widget.TextView tabOne;

  @NonNull
  public final android.widget.TextView tabThree;

  @NonNull
  public final android.widget.TextView tabTwo;

  @NonNull
  public final android.view.View titleBg;

  @NonNull
  public final android.view.View tvBg;

  @NonNull
  public final android.widget.TextView tvDay;

  @NonNull
  public final android.widget.TextView tvMonth;

  @NonNull
  public final android.widget.TextView tvWeek;

  @Bindable
  protected app.core.ui.ClickTarget mTarget;

  /**
   * Parameters are in alphabetical order of field name (rankingViewPager, tabFour, tabOne, and so
   * on), not in layout order; the subclass reorders its slots to match.
   */
  protected UiFragmentRankingBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.viewpager.widget.ViewPager rankingViewPager, android.widget.TextView tabFour, android.widget.TextView tabOne, android.widget.TextView tabThree, android.widget.TextView tabTwo, android.view.View titleBg, android.view.View tvBg, android.widget.TextView tvDay, android.widget.TextView tvMonth, android.widget.TextView tvWeek) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rankingViewPager = rankingViewPager;
    this.tabFour = tabFour;
    this.tabOne = tabOne;
    this.tabThree = tabThree;
    this.tabTwo = tabTwo;
    this.titleBg = titleBg;
    this.tvBg = tvBg;
    this.tvDay = tvDay;
    this.tvMonth = tvMonth;
    this.tvWeek = tvWeek;
  }

  /**
   * The subclass stores the value and marks it dirty, so the next pass replaces the listeners on
   * the seven clickable views; passing null removes them.
   */
  public abstract void setTarget(@Nullable app.core.ui.ClickTarget target);

  /**
   * Returns the last value passed to setTarget, or null if it was never called.
   */
  @Nullable
  public app.core.ui.ClickTarget getTarget() {
    return mTarget;
  }

  /**
   * Inflates a new tree with the default component; with attachToRoot false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static UiFragmentRankingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UiFragmentRankingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<UiFragmentRankingBinding>inflateInternal(inflater, com.module.ui.R.layout.ui_fragment_ranking, root, attachToRoot, component);
  }

  @NonNull
  public static UiFragmentRankingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UiFragmentRankingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<UiFragmentRankingBinding>inflateInternal(inflater, com.module.ui.R.layout.ui_fragment_ranking, null, false, component);
  }

  /**
   * Wraps a root already inflated from ui_fragment_ranking. The views respond to clicks only after
   * a target is set on the returned binding.
   */
  public static UiFragmentRankingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UiFragmentRankingBinding bind(@NonNull View view, @Nullable Object component) {
    return (UiFragmentRankingBinding) bind(component, view, com.module.ui.R.layout.ui_fragment_ranking);
  }
}
