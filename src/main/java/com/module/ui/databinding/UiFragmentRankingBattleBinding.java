/*
 * Binding of the battle ranking screen (ui_fragment_ranking_battle): three tab labels in a
 * ConstraintLayout with the sliding selector under them, and the ViewPager2 of battle tabs.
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
 * Holds the six views of the battle ranking layout as final fields and offers static factories
 * that either inflate ui_fragment_ranking_battle or wrap a root view already inflated from it. The
 * concrete subclass in this package, UiFragmentRankingBattleBindingImpl, finds the views in the
 * layout and passes them to the protected constructor. The class declares no binding variables, so
 * these fields are its whole interface.
 */
public abstract class UiFragmentRankingBattleBinding extends ViewDataBinding {
  @NonNull
  public final androidx.viewpager2.widget.ViewPager2 battlePager;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout constraintLayout;

  @NonNull
  public final android.widget.TextView tab1;

  @NonNull
  public final android.widget.TextView tab2;

  @NonNull
  public final android.widget.TextView tab3;

  @NonNull
  public final android.view.View tabSelector;

  /**
   * Only subclasses call this. The views are stored exactly as given, with no null check, so the
   * subclass must supply a view for every field. _localFieldCount is the number of observable
   * fields the subclass watches, and the battle subclass passes 0.
   */
  protected UiFragmentRankingBattleBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.viewpager2.widget.ViewPager2 battlePager, androidx.constraintlayout.widget.ConstraintLayout constraintLayout, android.widget.TextView tab1, android.widget.TextView tab2, android.widget.TextView tab3, android.view.View tabSelector) {
    super(_bindingComponent, _root, _localFieldCount);
    this.battlePager = battlePager;
    this.constraintLayout = constraintLayout;
    this.tab1 = tab1;
    this.tab2 = tab2;
    this.tab3 = tab3;
    this.tabSelector = tabSelector;
  }

  /**
   * Inflates a fresh view tree with the default binding component. With attachToRoot false, root
   * only supplies layout parameters, and the caller adds the returned binding's root view itself.
   */
  @NonNull
  public static UiFragmentRankingBattleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the overload above, but with an explicit component; the non-deprecated overloads pass
   * DataBindingUtil.getDefaultComponent() here.
   */
  @Deprecated
  @NonNull
  public static UiFragmentRankingBattleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<UiFragmentRankingBattleBinding>inflateInternal(inflater, com.module.ui.R.layout.ui_fragment_ranking_battle, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root's layout_ size attributes are not applied until the view
   * is added to a container.
   */
  @NonNull
  public static UiFragmentRankingBattleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UiFragmentRankingBattleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<UiFragmentRankingBattleBinding>inflateInternal(inflater, com.module.ui.R.layout.ui_fragment_ranking_battle, null, false, component);
  }

  /**
   * Wraps an existing view instead of inflating a new one; the view passed must be the root of an
   * inflated ui_fragment_ranking_battle layout.
   */
  public static UiFragmentRankingBattleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UiFragmentRankingBattleBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the layout id passed here selects this binding type.
    return (UiFragmentRankingBattleBinding) bind(component, view, com.module.ui.R.layout.ui_fragment_ranking_battle);
  }
}
