/*
 * View holder of the game_activity_arcade_anim layout (GameArcadeAnimActivity): each view the screen reaches, and the
 * bound ArcadeUI (setUi). bind/inflate find the concrete GameActivityArcadeAnimBindingImpl for the layout through
 * DataBindingUtil.
 */
package com.module.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.module.game.R;
import com.module.game.room.arcade.ArcadeUI;

/**
 * Callers never construct this holder: the static inflate and bind methods hand the layout id to
 * ViewDataBinding, which returns the concrete binding for game_activity_arcade_anim, and the casts
 * depend on that. The public final fields give callers direct access to the listed views. The
 * ArcadeUI is kept in mUi and reaches the views only through the subclass's setUi and its
 * rebinding, so callers must set it with setUi and read it back with getUi.
 */
public abstract class GameActivityArcadeAnimBinding extends ViewDataBinding {
  /**
   * Each view field is assigned once in the constructor from the argument of the same name, and
   * the subclass fills them from its mapped slots 1 to 29 in this declaration order.
   */
  @NonNull
  public final android.view.View autoPlayBtn;
  @NonNull
  public final android.widget.TextView freeBalance;
  @NonNull
  public final android.widget.TextView freeCountDown;
  @NonNull
  public final android.view.View gameBtnGreen;
  @NonNull
  public final android.view.View gameBtnLeft;
  @NonNull
  public final android.view.View gameBtnRed;
  @NonNull
  public final android.view.View gameBtnRight;
  @NonNull
  public final android.view.View gameBtnYellow;
  @NonNull
  public final android.widget.TextView gameGuideDesc;
  @NonNull
  public final android.widget.LinearLayout gameGuideDialog;
  @NonNull
  public final android.widget.FrameLayout gamePlayerLayout;
  @NonNull
  public final android.widget.LinearLayout gamePutCoinDialogLl;
  @NonNull
  public final android.widget.TextView gameSlideAutoFireBtn;
  @NonNull
  public final android.view.View gameSlideFreePlayBtn;
  @NonNull
  public final android.widget.LinearLayout gameSlideLl;
  @NonNull
  public final android.view.View gameSlideOutComeBtn;
  @NonNull
  public final android.view.View gameSlidePkBtn;
  @NonNull
  public final android.widget.TextView gameSlideRotateVideoBtn;
  @NonNull
  public final android.widget.TextView gameSlideVideoMuteBtn;
  @NonNull
  public final android.view.View gameSlideVideoRefreshBtn;
  @NonNull
  public final android.widget.TextView gameTime;
  @NonNull
  public final android.widget.ImageView gameUserImg;
  @NonNull
  public final android.widget.TextView incomeState;
  @NonNull
  public final android.widget.FrameLayout loadingImg;
  @NonNull
  public final android.widget.FrameLayout moveControllerRl;
  @NonNull
  public final android.widget.TextView pkState;
  @NonNull
  public final android.widget.FrameLayout rtcContainer;
  @NonNull
  public final android.widget.FrameLayout seatParent;
  @NonNull
  public final android.widget.TextView timeCountDownTx;

  @Bindable
  protected ArcadeUI mUi;

  /**
   * _localFieldCount is the number of observable slots the base class tracks; the subclass passes
   * 1, the single slot it registers the ui in. The views are stored by position, so the argument
   * order must match the fields.
   */
  protected GameActivityArcadeAnimBinding(Object _bindingComponent, View _root, int _localFieldCount, android.view.View autoPlayBtn, android.widget.TextView freeBalance, android.widget.TextView freeCountDown, android.view.View gameBtnGreen, android.view.View gameBtnLeft, android.view.View gameBtnRed, android.view.View gameBtnRight, android.view.View gameBtnYellow, android.widget.TextView gameGuideDesc, android.widget.LinearLayout gameGuideDialog, android.widget.FrameLayout gamePlayerLayout, android.widget.LinearLayout gamePutCoinDialogLl, android.widget.TextView gameSlideAutoFireBtn, android.view.View gameSlideFreePlayBtn, android.widget.LinearLayout gameSlideLl, android.view.View gameSlideOutComeBtn, android.view.View gameSlidePkBtn, android.widget.TextView gameSlideRotateVideoBtn, android.widget.TextView gameSlideVideoMuteBtn, android.view.View gameSlideVideoRefreshBtn, android.widget.TextView gameTime, android.widget.ImageView gameUserImg, android.widget.TextView incomeState, android.widget.FrameLayout loadingImg, android.widget.FrameLayout moveControllerRl, android.widget.TextView pkState, android.widget.FrameLayout rtcContainer, android.widget.FrameLayout seatParent, android.widget.TextView timeCountDownTx) {
    super(_bindingComponent, _root, _localFieldCount);
    this.autoPlayBtn = autoPlayBtn;
    this.freeBalance = freeBalance;
    this.freeCountDown = freeCountDown;
    this.gameBtnGreen = gameBtnGreen;
    this.gameBtnLeft = gameBtnLeft;
    this.gameBtnRed = gameBtnRed;
    this.gameBtnRight = gameBtnRight;
    this.gameBtnYellow = gameBtnYellow;
    this.gameGuideDesc = gameGuideDesc;
    this.gameGuideDialog = gameGuideDialog;
    this.gamePlayerLayout = gamePlayerLayout;
    this.gamePutCoinDialogLl = gamePutCoinDialogLl;
    this.gameSlideAutoFireBtn = gameSlideAutoFireBtn;
    this.gameSlideFreePlayBtn = gameSlideFreePlayBtn;
    this.gameSlideLl = gameSlideLl;
    this.gameSlideOutComeBtn = gameSlideOutComeBtn;
    this.gameSlidePkBtn = gameSlidePkBtn;
    this.gameSlideRotateVideoBtn = gameSlideRotateVideoBtn;
    this.gameSlideVideoMuteBtn = gameSlideVideoMuteBtn;
    this.gameSlideVideoRefreshBtn = gameSlideVideoRefreshBtn;
    this.gameTime = gameTime;
    this.gameUserImg = gameUserImg;
    this.incomeState = incomeState;
    this.loadingImg = loadingImg;
    this.moveControllerRl = moveControllerRl;
    this.pkState = pkState;
    this.rtcContainer = rtcContainer;
    this.seatParent = seatParent;
    this.timeCountDownTx = timeCountDownTx;
  }

  /**
   * Abstract so that the concrete binding can register for the ui's changes and mark itself dirty;
   * assigning mUi directly would skip both, and the views would not refresh.
   */
  public abstract void setUi(@Nullable ArcadeUI ui);

  /**
   * Returns the last ui passed to setUi, or null if none was set or null was passed.
   */
  @Nullable
  public ArcadeUI getUi() {
    return mUi;
  }

  /**
   * Uses the default component; with attachToRoot false, root only supplies layout parameters and
   * the caller adds the returned root view itself.
   */
  @NonNull
  public static GameActivityArcadeAnimBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GameActivityArcadeAnimBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id selects which binding inflateInternal builds; the generic argument only types
    // the result.
    return ViewDataBinding.<GameActivityArcadeAnimBinding>inflateInternal(inflater, R.layout.game_activity_arcade_anim, root, attachToRoot, component);
  }

  @NonNull
  public static GameActivityArcadeAnimBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout's root layout parameters are not resolved until the caller adds
    // the view somewhere.
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static GameActivityArcadeAnimBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GameActivityArcadeAnimBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from game_activity_arcade_anim.
    return (GameActivityArcadeAnimBinding) bind(component, view, R.layout.game_activity_arcade_anim);
  }
}
