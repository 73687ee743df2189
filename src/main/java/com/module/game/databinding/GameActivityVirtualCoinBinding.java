/*
 * Defines the view-holding type for the game_activity_virtual_coin layout. Every view the layout
 * gives an id is exposed as a public final field, typed as the view class it is cast to, and all
 * of them are set once by the constructor. The static bind and inflate methods load or wrap that
 * layout and return the concrete binding chosen for R.layout.game_activity_virtual_coin. The
 * undeprecated overloads only fill in DataBindingUtil.getDefaultComponent() and forward to the
 * deprecated ones, which call ViewDataBinding's bind or inflateInternal.
 */
package com.module.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.module.game.R;
import com.module.game.view.ToggleFloatView;
import com.module.game.view.ToggleMusicView;
import com.module.game.view.ToggleView;
import com.module.old.widget.DanmakuView;

import me.grantland.widget.AutofitTextView;

/**
 * Abstract so that ViewDataBinding's layout lookup can return a subclass that collects the views
 * and passes them in. Callers should reach it only through the static bind and inflate methods.
 */
public abstract class GameActivityVirtualCoinBinding extends ViewDataBinding {
  @NonNull
  public final TextView addOneTv;
  @NonNull
  public final ImageView beginBtn;
  @NonNull
  public final ImageView box;
  @NonNull
  public final ImageView btnFix;
  @NonNull
  public final ImageView btnKefu;
  @NonNull
  public final ImageView btnNwmLeft;
  @NonNull
  public final ImageView btnNwmRight;
  @NonNull
  public final ImageView btnPay;
  @NonNull
  public final ImageView btnPk;
  @NonNull
  public final TextView btnRefresh;
  @NonNull
  public final ImageView cancelSeatBtn;
  @NonNull
  public final ImageView chatImg;
  @NonNull
  public final RecyclerView chatList;
  @NonNull
  public final View clickArea;
  /**
   * Typed as AutofitTextView rather than TextView. The view under R.id.coin_tv must therefore be
   * that class, or the subclass's cast throws ClassCastException.
   */
  @NonNull
  public final AutofitTextView coinTv;
  @NonNull
  public final DanmakuView danmakuview;
  @NonNull
  public final ToggleFloatView floatView;
  @NonNull
  public final ImageView free;
  @NonNull
  public final TextView freeBalance;
  @NonNull
  public final TextView freeCountDown;
  @NonNull
  public final ConstraintLayout gameBottomContainer;
  @NonNull
  public final View gameHeaderBg;
  @NonNull
  public final ImageView gameImageview2;
  @NonNull
  public final ImageView gameImageview3;
  @NonNull
  public final TextView gameTextview2;
  @NonNull
  public final TextView gameTime;
  @NonNull
  public final ConstraintLayout gameTopContainer;
  @NonNull
  public final FrameLayout gameVideoParent;
  @NonNull
  public final ImageView guide;
  @NonNull
  public final ImageView headImg;
  @NonNull
  public final ImageView headPk;
  @NonNull
  public final ImageView lastFrame;
  @NonNull
  public final FrameLayout loadingImg;
  @NonNull
  public final ToggleMusicView musicView;
  @NonNull
  public final TextView nameTv;
  @NonNull
  public final ImageView newGameAutoFire;
  @NonNull
  public final TextView newGameSetting;
  @NonNull
  public final ImageView newGameSuoding;
  @NonNull
  public final TextView onlineUserCount;
  @NonNull
  public final LinearLayout onlineUserImg;
  @NonNull
  public final TextView priceTv;
  @NonNull
  public final View progressView;
  @NonNull
  public final ImageView roomBack;
  @NonNull
  public final TextView roomNumTv;
  @NonNull
  public final ImageView seat;
  @NonNull
  public final ImageView shakeBtn;
  @NonNull
  public final FrameLayout showBtn;
  @NonNull
  public final ImageView showBtnImg;
  @NonNull
  public final ImageView taskLight;
  @NonNull
  public final TextView timeCountDownTx;
  @NonNull
  public final ToggleView toggleView;
  @NonNull
  public final ImageView tuibiBtn;
  @NonNull
  public final ImageView vipImg;
  @NonNull
  public final ImageView wait;
  @NonNull
  public final LinearLayout watcherLayout;

  /**
   * Arguments are positional and many share a type. For example, swapping two ImageView arguments
   * still compiles but wires each field to the other's view. A caller must pass views in exactly
   * this parameter order. _localFieldCount tells the base class how many observable objects the
   * binding tracks.
   */
  public GameActivityVirtualCoinBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView addOneTv, ImageView beginBtn, ImageView box, ImageView btnFix,
      ImageView btnKefu, ImageView btnNwmLeft, ImageView btnNwmRight, ImageView btnPay,
      ImageView btnPk, TextView btnRefresh, ImageView cancelSeatBtn, ImageView chatImg,
      RecyclerView chatList, View clickArea, AutofitTextView coinTv, DanmakuView danmakuview,
      ToggleFloatView floatView, ImageView free, TextView freeBalance, TextView freeCountDown,
      ConstraintLayout gameBottomContainer, View gameHeaderBg, ImageView gameImageview2,
      ImageView gameImageview3, TextView gameTextview2, TextView gameTime,
      ConstraintLayout gameTopContainer, FrameLayout gameVideoParent, ImageView guide,
      ImageView headImg, ImageView headPk, ImageView lastFrame, FrameLayout loadingImg,
      ToggleMusicView musicView, TextView nameTv, ImageView newGameAutoFire,
      TextView newGameSetting, ImageView newGameSuoding, TextView onlineUserCount,
      LinearLayout onlineUserImg, TextView priceTv, View progressView, ImageView roomBack,
      TextView roomNumTv, ImageView seat, ImageView shakeBtn, FrameLayout showBtn,
      ImageView showBtnImg, ImageView taskLight, TextView timeCountDownTx, ToggleView toggleView,
      ImageView tuibiBtn, ImageView vipImg, ImageView wait, LinearLayout watcherLayout) {
    // The base constructor must run first, with the binding component, the root view and the local
    // field count. Only after it returns are the final view fields filled in.
    super(_bindingComponent, _root, _localFieldCount);
    this.addOneTv = addOneTv;
    this.beginBtn = beginBtn;
    this.box = box;
    this.btnFix = btnFix;
    this.btnKefu = btnKefu;
    this.btnNwmLeft = btnNwmLeft;
    this.btnNwmRight = btnNwmRight;
    this.btnPay = btnPay;
    this.btnPk = btnPk;
    this.btnRefresh = btnRefresh;
    this.cancelSeatBtn = cancelSeatBtn;
    this.chatImg = chatImg;
    this.chatList = chatList;
    this.clickArea = clickArea;
    this.coinTv = coinTv;
    this.danmakuview = danmakuview;
    this.floatView = floatView;
    this.free = free;
    this.freeBalance = freeBalance;
    this.freeCountDown = freeCountDown;
    this.gameBottomContainer = gameBottomContainer;
    this.gameHeaderBg = gameHeaderBg;
    this.gameImageview2 = gameImageview2;
    this.gameImageview3 = gameImageview3;
    this.gameTextview2 = gameTextview2;
    this.gameTime = gameTime;
    this.gameTopContainer = gameTopContainer;
    this.gameVideoParent = gameVideoParent;
    this.guide = guide;
    this.headImg = headImg;
    this.headPk = headPk;
    this.lastFrame = lastFrame;
    this.loadingImg = loadingImg;
    this.musicView = musicView;
    this.nameTv = nameTv;
    this.newGameAutoFire = newGameAutoFire;
    this.newGameSetting = newGameSetting;
    this.newGameSuoding = newGameSuoding;
    this.onlineUserCount = onlineUserCount;
    this.onlineUserImg = onlineUserImg;
    this.priceTv = priceTv;
    this.progressView = progressView;
    this.roomBack = roomBack;
    this.roomNumTv = roomNumTv;
    this.seat = seat;
    this.shakeBtn = shakeBtn;
    this.showBtn = showBtn;
    this.showBtnImg = showBtnImg;
    this.taskLight = taskLight;
    this.timeCountDownTx = timeCountDownTx;
    this.toggleView = toggleView;
    this.tuibiBtn = tuibiBtn;
    this.vipImg = vipImg;
    this.wait = wait;
    this.watcherLayout = watcherLayout;
  }

  /**
   * Wraps a view that has already been inflated, using the default binding component. The view
   * must be the root of a game_activity_virtual_coin hierarchy for the layout lookup to find a
   * binding.
   */
  public static GameActivityVirtualCoinBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates a new copy of the layout with the default component. When root is non-null its layout
   * params are used, and the new view is added to root only if attachToRoot is true.
   */
  @NonNull
  public static GameActivityVirtualCoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Looks up the binding registered for R.layout.game_activity_virtual_coin and casts it to this
   * type. The cast relies on that lookup returning a binding for this layout and no other.
   */
  @Deprecated
  public static GameActivityVirtualCoinBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (GameActivityVirtualCoinBinding)bind(component, view, R.layout.game_activity_virtual_coin);
  }

  /**
   * Every inflate overload ends up here or at the last method. Each passes the same layout id to
   * inflateInternal, which inflates the layout and builds its binding in one step.
   */
  @Deprecated
  @NonNull
  public static GameActivityVirtualCoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (GameActivityVirtualCoinBinding)inflateInternal(inflater, R.layout.game_activity_virtual_coin, root, attachToRoot, component);
  }

  /**
   * Shorthand for inflating with no parent and the default component. The result is detached and
   * has no parent layout params.
   */
  @NonNull
  public static GameActivityVirtualCoinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GameActivityVirtualCoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false means the root's own layout_ attributes are not turned
    // into layout params. The caller must supply those when it adds the view somewhere.
    return (GameActivityVirtualCoinBinding)inflateInternal(inflater, R.layout.game_activity_virtual_coin, null, false, component);
  }
}
