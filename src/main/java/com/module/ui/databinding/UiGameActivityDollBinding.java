/*
 * Generated-form binding of the ui_game_activity_doll layout: one field for each view with an id, and the
 * usual inflate and bind factories. It declares no binding variables; the screen sets the views up
 * directly.
 */
package com.module.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.module.ui.R;

/**
 * Holds thirty-seven views of the doll game layout as public final fields, each typed as the
 * concrete widget the layout declares, including two RecyclerViews, a ViewPager2, a DanmakuView
 * and a MagicIndicator. The static factories either inflate ui_game_activity_doll or wrap a root
 * already inflated from it. In both cases the subclass UiGameActivityDollBindingImpl supplies the
 * views to the protected constructor. The views are reached only through these fields, since
 * nothing here binds a value to them.
 */
public abstract class UiGameActivityDollBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView beginBtn;

  @NonNull
  public final android.widget.ImageView btnRefresh;

  @NonNull
  public final android.widget.TextView chatHide;

  @NonNull
  public final android.widget.ImageView chatImg;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView chatList;

  @NonNull
  public final android.widget.TextView coinTv;

  /**
   * Typed as master.flame.danmaku's DanmakuView, so that library must be on the classpath for this
   * class to load.
   */
  @NonNull
  public final master.flame.danmaku.ui.widget.DanmakuView danmuContainer;

  @NonNull
  public final android.widget.ImageView dollBtnRecharge;

  @NonNull
  public final android.widget.LinearLayout dollCtlLayout;

  @NonNull
  public final android.widget.LinearLayout dollDetail;

  @NonNull
  public final android.widget.ImageView dollDetailClose;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView dollDetailList;

  /**
   * A ViewPager2; it is a different type from the older ViewPager used by the ranking binding.
   */
  @NonNull
  public final androidx.viewpager2.widget.ViewPager2 dollInfoList;

  @NonNull
  public final android.widget.ImageView dollOptDown;

  @NonNull
  public final android.widget.ImageView dollOptGo;

  @NonNull
  public final android.widget.ImageView dollOptLeft;

  @NonNull
  public final android.widget.ImageView dollOptRight;

  @NonNull
  public final android.widget.ImageView dollOptUp;

  @NonNull
  public final android.widget.ImageView dollPackage;

  /**
   * Typed as net.lucode.hackware.magicindicator's MagicIndicator; this type has the same classpath
   * requirement as the DanmakuView field.
   */
  @NonNull
  public final net.lucode.hackware.magicindicator.MagicIndicator dollPagerStrip;

  @NonNull
  public final android.widget.TextView dollShow;

  @NonNull
  public final android.widget.ImageView gameDollBack;

  @NonNull
  public final android.widget.ImageView headImg;

  @NonNull
  public final android.widget.ImageView loadingImg;

  @NonNull
  public final android.widget.TextView nameTv;

  @NonNull
  public final android.widget.TextView onlineUserCount;

  @NonNull
  public final android.widget.LinearLayout onlineUserImg;

  @NonNull
  public final android.widget.TextView playing;

  @NonNull
  public final android.widget.TextView priceTv;

  @NonNull
  public final android.widget.ImageView repairImg;

  @NonNull
  public final android.widget.TextView roomMsTv;

  @NonNull
  public final android.widget.TextView roomNumTv;

  @NonNull
  public final android.widget.TextView roomTime;

  @NonNull
  public final android.widget.TextView timeCountDownTx;

  @NonNull
  public final android.widget.FrameLayout videoDnV;

  /**
   * Declared as a plain View, so only View methods can be called on it without a cast.
   */
  @NonNull
  public final android.view.View view11;

  @NonNull
  public final android.widget.TextView waitingResultTips;

  /**
   * Arguments are in alphabetical order of field name, beginBtn first and waitingResultTips last,
   * and UiGameActivityDollBindingImpl passes its slots in this order. A new view must therefore
   * take its alphabetical place both here and in that call, or the casts there fail or assign the
   * wrong view.
   */
  protected UiGameActivityDollBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView beginBtn,
      android.widget.ImageView btnRefresh,
      android.widget.TextView chatHide,
      android.widget.ImageView chatImg,
      androidx.recyclerview.widget.RecyclerView chatList,
      android.widget.TextView coinTv,
      master.flame.danmaku.ui.widget.DanmakuView danmuContainer,
      android.widget.ImageView dollBtnRecharge,
      android.widget.LinearLayout dollCtlLayout,
      android.widget.LinearLayout dollDetail,
      android.widget.ImageView dollDetailClose,
      androidx.recyclerview.widget.RecyclerView dollDetailList,
      androidx.viewpager2.widget.ViewPager2 dollInfoList,
      android.widget.ImageView dollOptDown,
      android.widget.ImageView dollOptGo,
      android.widget.ImageView dollOptLeft,
      android.widget.ImageView dollOptRight,
      android.widget.ImageView dollOptUp,
      android.widget.ImageView dollPackage,
      net.lucode.hackware.magicindicator.MagicIndicator dollPagerStrip,
      android.widget.TextView dollShow,
      android.widget.ImageView gameDollBack,
      android.widget.ImageView headImg,
      android.widget.ImageView loadingImg,
      android.widget.TextView nameTv,
      android.widget.TextView onlineUserCount,
      android.widget.LinearLayout onlineUserImg,
      android.widget.TextView playing,
      android.widget.TextView priceTv,
      android.widget.ImageView repairImg,
      android.widget.TextView roomMsTv,
      android.widget.TextView roomNumTv,
      android.widget.TextView roomTime,
      android.widget.TextView timeCountDownTx,
      android.widget.FrameLayout videoDnV,
      android.view.View view11,
      android.widget.TextView waitingResultTips) {
    // The subclass passes 0 for _localFieldCount because no observable fields are watched.
    super(_bindingComponent, _root, _localFieldCount);
    // Each view is stored as given; the @NonNull fields rely on the subclass never passing an
    // empty slot.
    this.beginBtn = beginBtn;
    this.btnRefresh = btnRefresh;
    this.chatHide = chatHide;
    this.chatImg = chatImg;
    this.chatList = chatList;
    this.coinTv = coinTv;
    this.danmuContainer = danmuContainer;
    this.dollBtnRecharge = dollBtnRecharge;
    this.dollCtlLayout = dollCtlLayout;
    this.dollDetail = dollDetail;
    this.dollDetailClose = dollDetailClose;
    this.dollDetailList = dollDetailList;
    this.dollInfoList = dollInfoList;
    this.dollOptDown = dollOptDown;
    this.dollOptGo = dollOptGo;
    this.dollOptLeft = dollOptLeft;
    this.dollOptRight = dollOptRight;
    this.dollOptUp = dollOptUp;
    this.dollPackage = dollPackage;
    this.dollPagerStrip = dollPagerStrip;
    this.dollShow = dollShow;
    this.gameDollBack = gameDollBack;
    this.headImg = headImg;
    this.loadingImg = loadingImg;
    this.nameTv = nameTv;
    this.onlineUserCount = onlineUserCount;
    this.onlineUserImg = onlineUserImg;
    this.playing = playing;
    this.priceTv = priceTv;
    this.repairImg = repairImg;
    this.roomMsTv = roomMsTv;
    this.roomNumTv = roomNumTv;
    this.roomTime = roomTime;
    this.timeCountDownTx = timeCountDownTx;
    this.videoDnV = videoDnV;
    this.view11 = view11;
    this.waitingResultTips = waitingResultTips;
  }

  /**
   * Inflates with the default component; with attachToRoot false, root only supplies layout
   * parameters, and the caller adds the returned root view.
   */
  @NonNull
  public static UiGameActivityDollBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The explicit-component form that the other inflate overloads reach, either directly or through
   * the default component.
   */
  @NonNull
  @Deprecated
  public static UiGameActivityDollBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<UiGameActivityDollBinding>inflateInternal(inflater, R.layout.ui_game_activity_doll, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root's layout_ size attributes take effect only once the view
   * is added to a container.
   */
  @NonNull
  public static UiGameActivityDollBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UiGameActivityDollBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<UiGameActivityDollBinding>inflateInternal(inflater, R.layout.ui_game_activity_doll, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from ui_game_activity_doll; it creates no new views.
   */
  public static UiGameActivityDollBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UiGameActivityDollBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the layout id passed here selects this binding type.
    return (UiGameActivityDollBinding)bind(component, view, R.layout.ui_game_activity_doll);
  }
}
