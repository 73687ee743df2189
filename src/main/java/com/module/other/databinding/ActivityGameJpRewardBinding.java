/*
 * Binding for activity_game_jp_reward (written to match the layout's processed form). Typed references to
 * the views the screen reads; built by ActivityGameJpRewardBindingImpl through the module mapper.
 */
package com.module.other.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewpager2.widget.ViewPager2;
import net.lucode.hackware.magicindicator.MagicIndicator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.module.other.R;

/**
 * Base class that exposes the indicator and pager of activity_game_jp_reward as final fields, set
 * once in the constructor.
 */
public abstract class ActivityGameJpRewardBinding extends ViewDataBinding {
  /**
   * MagicIndicator taken from the layout's jp_indicator id, which is slot 1 in the concrete
   * binding's array.
   */
  @NonNull
  public final MagicIndicator jpIndicator;

  /**
   * ViewPager2 taken from the jp_pager id, slot 2; it is non-null as long as the layout keeps that
   * id.
   */
  @NonNull
  public final ViewPager2 jpPager;

  /**
   * Subclasses must pass the views in this order, indicator then pager; both land in final fields.
   */
  protected ActivityGameJpRewardBinding(Object _bindingComponent, View _root, int _localFieldCount, MagicIndicator jpIndicator, ViewPager2 jpPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.jpIndicator = jpIndicator;
    this.jpPager = jpPager;
  }

  @NonNull
  public static ActivityGameJpRewardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating goes through the data binding mapper, which fills jpIndicator and jpPager before
    // this returns.
    return (ActivityGameJpRewardBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_game_jp_reward, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityGameJpRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityGameJpRewardBinding bind(@NonNull View view) {
    return (ActivityGameJpRewardBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_game_jp_reward);
  }
}
