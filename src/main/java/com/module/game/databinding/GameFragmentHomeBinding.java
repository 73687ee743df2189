/*
 * Holds typed references to the views of the game_fragment_home layout, plus one bindable
 * ClickTarget, and offers static factories that inflate or bind that layout. Every inflate
 * overload ends in ViewDataBinding.inflateInternal with R.layout.game_fragment_home, and both bind
 * overloads use the same layout id, so callers always get this type with every view field already
 * filled in by the constructor. The target is read through getTarget and written through the
 * abstract setTarget. The subclass implementation of setTarget marks the binding dirty and
 * schedules the click listeners to be reattached.
 */
package com.module.game.databinding;

import app.core.ui.ClickTarget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.denzcoskun.imageslider.ImageSlider;
import com.module.game.R;
import com.module.game.view.MySwipeRefreshLayout;
import com.module.views.views.DraggingButton;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class GameFragmentHomeBinding extends ViewDataBinding {
  /**
   * Thirteen of these fields receive one shared click listener from the subclass whenever the
   * target changes: btnKx, btnRefresh, gameNewRecharge, homeInvite, jewelTv, msgNum, and the
   * homeTab text views other than the two red points. The remaining views are only exposed for
   * callers to use directly.
   */
  @NonNull
  public final AppCompatTextView btnKx;

  @NonNull
  public final ImageView btnRefresh;

  @NonNull
  public final TextView contentOne;

  @NonNull
  public final TextView contentTwo;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final DraggingButton gameNewRecharge;

  @NonNull
  public final ImageSlider gameScrollImage;

  @NonNull
  public final ViewPager2 gameTabPager;

  @NonNull
  public final TextView gameTextview3;

  @NonNull
  public final ViewPager2 gameViewPager;

  @NonNull
  public final ImageView homeBtnRechargeAdd;

  @NonNull
  public final AppCompatTextView homeInvite;

  @NonNull
  public final TextView homeTabAct;

  @NonNull
  public final TextView homeTabActRedPoint;

  @NonNull
  public final AppCompatTextView homeTabKefu;

  @NonNull
  public final TextView homeTabKefuRedPoint;

  @NonNull
  public final AppCompatTextView homeTabMsg;

  @NonNull
  public final TextView homeTabPk;

  @NonNull
  public final AppCompatTextView homeTabRank;

  @NonNull
  public final AppCompatTextView homeTabRecharge;

  @NonNull
  public final TextView homeTabSign;

  @NonNull
  public final ImageView imageView12;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final AppCompatTextView jewelTv;

  @NonNull
  public final LinearLayout linearOne;

  @NonNull
  public final LinearLayout linearTwo;

  @NonNull
  public final AppCompatTextView msgNum;

  @NonNull
  public final MagicIndicator pagerStrip;

  @NonNull
  public final MagicIndicator subPagerStrip;

  @NonNull
  public final MySwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView timeOne;

  @NonNull
  public final TextView timeTwo;

  @NonNull
  public final ImageView userHeadOne;

  @NonNull
  public final ImageView userHeadTwo;

  @NonNull
  public final TextView userNameOne;

  @NonNull
  public final TextView userNameTwo;

  @NonNull
  public final ImageView view5;

  @NonNull
  public final View view6;

  @NonNull
  public final ViewSwitcher viewSwitcher;

  /**
   * Bindable so that notifyPropertyChanged(BindingVariables.target) in the setter reaches
   * observers of getTarget. Assign it through setTarget rather than directly, because only the
   * setter marks the binding dirty. A direct write leaves the old listeners on the views until
   * something else triggers a rebind.
   */
  @Bindable
  public ClickTarget mTarget;

  /**
   * Receives views the subclass already located through its mapBindings array, and stores them
   * unchanged. The parameter order must match the order of casts in GameFragmentHomeBindingImpl; a
   * mismatch would assign the wrong view or fail a cast.
   */
  public GameFragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView btnKx, ImageView btnRefresh, TextView contentOne, TextView contentTwo,
      CoordinatorLayout coordinatorLayout, DraggingButton gameNewRecharge,
      ImageSlider gameScrollImage, ViewPager2 gameTabPager, TextView gameTextview3,
      ViewPager2 gameViewPager, ImageView homeBtnRechargeAdd, AppCompatTextView homeInvite,
      TextView homeTabAct, TextView homeTabActRedPoint, AppCompatTextView homeTabKefu,
      TextView homeTabKefuRedPoint, AppCompatTextView homeTabMsg, TextView homeTabPk,
      AppCompatTextView homeTabRank, AppCompatTextView homeTabRecharge, TextView homeTabSign,
      ImageView imageView12, ImageView imageView3, AppCompatTextView jewelTv,
      LinearLayout linearOne, LinearLayout linearTwo, AppCompatTextView msgNum,
      MagicIndicator pagerStrip, MagicIndicator subPagerStrip,
      MySwipeRefreshLayout swipeRefreshLayout, TextView timeOne, TextView timeTwo,
      ImageView userHeadOne, ImageView userHeadTwo, TextView userNameOne, TextView userNameTwo,
      ImageView view5, View view6, ViewSwitcher viewSwitcher) {
    // _localFieldCount is the number of observable fields the binding watches; the subclass passes
    // 0 because it observes none.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnKx = btnKx;
    this.btnRefresh = btnRefresh;
    this.contentOne = contentOne;
    this.contentTwo = contentTwo;
    this.coordinatorLayout = coordinatorLayout;
    this.gameNewRecharge = gameNewRecharge;
    this.gameScrollImage = gameScrollImage;
    this.gameTabPager = gameTabPager;
    this.gameTextview3 = gameTextview3;
    this.gameViewPager = gameViewPager;
    this.homeBtnRechargeAdd = homeBtnRechargeAdd;
    this.homeInvite = homeInvite;
    this.homeTabAct = homeTabAct;
    this.homeTabActRedPoint = homeTabActRedPoint;
    this.homeTabKefu = homeTabKefu;
    this.homeTabKefuRedPoint = homeTabKefuRedPoint;
    this.homeTabMsg = homeTabMsg;
    this.homeTabPk = homeTabPk;
    this.homeTabRank = homeTabRank;
    this.homeTabRecharge = homeTabRecharge;
    this.homeTabSign = homeTabSign;
    this.imageView12 = imageView12;
    this.imageView3 = imageView3;
    this.jewelTv = jewelTv;
    this.linearOne = linearOne;
    this.linearTwo = linearTwo;
    this.msgNum = msgNum;
    this.pagerStrip = pagerStrip;
    this.subPagerStrip = subPagerStrip;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.timeOne = timeOne;
    this.timeTwo = timeTwo;
    this.userHeadOne = userHeadOne;
    this.userHeadTwo = userHeadTwo;
    this.userNameOne = userNameOne;
    this.userNameTwo = userNameTwo;
    this.view5 = view5;
    this.view6 = view6;
    this.viewSwitcher = viewSwitcher;
  }

  /**
   * The subclass stores the target, sets dirty bit 0x1 and requests a rebind. After that pass,
   * each of the thirteen click views forwards taps to target.click, and passing null installs null
   * listeners instead.
   */
  public abstract void setTarget(@Nullable ClickTarget target);

  /**
   * Plain read of mTarget; it stays null until setTarget is called with a non-null value.
   */
  @Nullable
  public ClickTarget getTarget() {
    return mTarget;
  }

  /**
   * Uses the default DataBindingComponent; with attachToRoot true the inflated view is also added
   * to root.
   */
  @NonNull
  public static GameFragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so the root view's layout_ attributes are not resolved against any
   * container.
   */
  @NonNull
  public static GameFragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The three-argument overload delegates here, passing DataBindingUtil.getDefaultComponent() as
   * the component.
   */
  @Deprecated
  @NonNull
  public static GameFragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<GameFragmentHomeBinding>inflateInternal(inflater, R.layout.game_fragment_home, root, attachToRoot, component);
  }

  /**
   * Same as the four-argument form with a null parent and attachToRoot false.
   */
  @Deprecated
  @NonNull
  public static GameFragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<GameFragmentHomeBinding>inflateInternal(inflater, R.layout.game_fragment_home, null, false, component);
  }

  /**
   * Expects the root view of an already inflated game_fragment_home layout.
   */
  public static GameFragmentHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GameFragmentHomeBinding bind(@NonNull View view, @Nullable Object component) {
    return (GameFragmentHomeBinding)bind(component, view, R.layout.game_fragment_home);
  }
}
