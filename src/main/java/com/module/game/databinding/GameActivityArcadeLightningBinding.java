/*
 * View holder of the game_activity_arcade_lightning layout (GameArcadeLightningActivity): each view the screen reaches, and the
 * bound ArcadeUI (setUi). bind/inflate find the concrete GameActivityArcadeLightningBindingImpl for the layout through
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
 * Keeps one final reference per view of the game_activity_arcade_lightning layout that callers
 * use, plus the ui variable. It has the same shape as the plain arcade binding but a larger set of
 * views, among them beginBtn and the gameLightningBtn* row. The subclass constructor passes all 44
 * views in field order to the protected constructor, which assigns each one once. Every static
 * factory ends in inflateInternal or the inherited bind, both carrying
 * R.layout.game_activity_arcade_lightning, and getUi returns whatever setUi last stored.
 */
public abstract class GameActivityArcadeLightningBinding extends ViewDataBinding {
  /**
   * The Impl rewrites this view's visibility from ui.fireBtnState on each rebind, so a visibility
   * set on it directly lasts only until the next pass.
   */
  @NonNull
  public final android.view.View autoPlayBtn;
  /**
   * Unlike the begin button of the plain arcade layout, the Impl never writes this view from the
   * ui, so any change to its look has to be made on it directly.
   */
  @NonNull
  public final android.view.View beginBtn;
  @NonNull
  public final android.widget.TextView freeBalance;
  @NonNull
  public final android.widget.TextView freeCountDown;
  @NonNull
  public final android.view.View gameAoOutCome;
  @NonNull
  public final android.view.View gameAoPushCoin;
  @NonNull
  public final android.view.View gameAoPushCoin2;
  @NonNull
  public final android.view.View gameBg;
  @NonNull
  public final android.widget.TextView gameGuideDesc;
  @NonNull
  public final android.widget.LinearLayout gameGuideDialog;
  @NonNull
  public final android.view.View gameItemsHide;
  @NonNull
  public final android.view.View gameLightningBtnAdd;
  @NonNull
  public final android.view.View gameLightningBtnAuto;
  @NonNull
  public final android.view.View gameLightningBtnEnter;
  @NonNull
  public final android.view.View gameLightningBtnLeft;
  @NonNull
  public final android.view.View gameLightningBtnOpen;
  @NonNull
  public final android.view.View gameLightningBtnRemove;
  @NonNull
  public final android.view.View gameLightningBtnRight;
  @NonNull
  public final android.view.View gameLightningBtnS1;
  @NonNull
  public final android.view.View gameLightningBtnS100;
  @NonNull
  public final android.view.View gameLightningBtnS150;
  @NonNull
  public final android.view.View gameLightningBtnS250;
  @NonNull
  public final android.view.View gameLightningBtnS5;
  @NonNull
  public final android.view.View gameLightningBtnS50;
  @NonNull
  public final android.view.View gameLightningBtnS500;
  @NonNull
  public final android.view.View gameLightningHome;
  @NonNull
  public final android.widget.FrameLayout gamePlayerLayout;
  @NonNull
  public final android.widget.LinearLayout gamePutCoinDialogLl;
  @NonNull
  public final android.widget.TextView gameRoomId;
  @NonNull
  public final android.widget.LinearLayout gameSlideLl;
  @NonNull
  public final android.view.View gameSlideMenuBtn;
  @NonNull
  public final android.view.View gameSlideRecharge;
  @NonNull
  public final android.widget.TextView gameSlideVideoMuteBtn;
  @NonNull
  public final android.view.View gameSlideVideoRefreshBtn;
  @NonNull
  public final android.widget.TextView gameTime;
  @NonNull
  public final android.widget.TextView gameUserName;
  @NonNull
  public final android.widget.ImageView headImg;
  @NonNull
  public final android.widget.FrameLayout loadingImg;
  /**
   * Its visibility is rewritten from ui.controlState on each rebind, so a direct setVisibility
   * lasts only until the next pass.
   */
  @NonNull
  public final android.widget.FrameLayout moveControllerRl;
  /**
   * Its visibility is rewritten from ui.fireBtnState on each rebind, together with autoPlayBtn, so
   * the two always match after a pass.
   */
  @NonNull
  public final android.view.View openFireBtn;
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
   * Takes the 44 views in field order. _localFieldCount is the number of observed slots, which the
   * Impl sets to 1 and uses for the ui.
   */
  protected GameActivityArcadeLightningBinding(Object _bindingComponent, View _root, int _localFieldCount, android.view.View autoPlayBtn, android.view.View beginBtn, android.widget.TextView freeBalance, android.widget.TextView freeCountDown, android.view.View gameAoOutCome, android.view.View gameAoPushCoin, android.view.View gameAoPushCoin2, android.view.View gameBg, android.widget.TextView gameGuideDesc, android.widget.LinearLayout gameGuideDialog, android.view.View gameItemsHide, android.view.View gameLightningBtnAdd, android.view.View gameLightningBtnAuto, android.view.View gameLightningBtnEnter, android.view.View gameLightningBtnLeft, android.view.View gameLightningBtnOpen, android.view.View gameLightningBtnRemove, android.view.View gameLightningBtnRight, android.view.View gameLightningBtnS1, android.view.View gameLightningBtnS100, android.view.View gameLightningBtnS150, android.view.View gameLightningBtnS250, android.view.View gameLightningBtnS5, android.view.View gameLightningBtnS50, android.view.View gameLightningBtnS500, android.view.View gameLightningHome, android.widget.FrameLayout gamePlayerLayout, android.widget.LinearLayout gamePutCoinDialogLl, android.widget.TextView gameRoomId, android.widget.LinearLayout gameSlideLl, android.view.View gameSlideMenuBtn, android.view.View gameSlideRecharge, android.widget.TextView gameSlideVideoMuteBtn, android.view.View gameSlideVideoRefreshBtn, android.widget.TextView gameTime, android.widget.TextView gameUserName, android.widget.ImageView headImg, android.widget.FrameLayout loadingImg, android.widget.FrameLayout moveControllerRl, android.view.View openFireBtn, android.widget.TextView pkState, android.widget.FrameLayout rtcContainer, android.widget.FrameLayout seatParent, android.widget.TextView timeCountDownTx) {
    super(_bindingComponent, _root, _localFieldCount);
    this.autoPlayBtn = autoPlayBtn;
    this.beginBtn = beginBtn;
    this.freeBalance = freeBalance;
    this.freeCountDown = freeCountDown;
    this.gameAoOutCome = gameAoOutCome;
    this.gameAoPushCoin = gameAoPushCoin;
    this.gameAoPushCoin2 = gameAoPushCoin2;
    this.gameBg = gameBg;
    this.gameGuideDesc = gameGuideDesc;
    this.gameGuideDialog = gameGuideDialog;
    this.gameItemsHide = gameItemsHide;
    this.gameLightningBtnAdd = gameLightningBtnAdd;
    this.gameLightningBtnAuto = gameLightningBtnAuto;
    this.gameLightningBtnEnter = gameLightningBtnEnter;
    this.gameLightningBtnLeft = gameLightningBtnLeft;
    this.gameLightningBtnOpen = gameLightningBtnOpen;
    this.gameLightningBtnRemove = gameLightningBtnRemove;
    this.gameLightningBtnRight = gameLightningBtnRight;
    this.gameLightningBtnS1 = gameLightningBtnS1;
    this.gameLightningBtnS100 = gameLightningBtnS100;
    this.gameLightningBtnS150 = gameLightningBtnS150;
    this.gameLightningBtnS250 = gameLightningBtnS250;
    this.gameLightningBtnS5 = gameLightningBtnS5;
    this.gameLightningBtnS50 = gameLightningBtnS50;
    this.gameLightningBtnS500 = gameLightningBtnS500;
    this.gameLightningHome = gameLightningHome;
    this.gamePlayerLayout = gamePlayerLayout;
    this.gamePutCoinDialogLl = gamePutCoinDialogLl;
    this.gameRoomId = gameRoomId;
    this.gameSlideLl = gameSlideLl;
    this.gameSlideMenuBtn = gameSlideMenuBtn;
    this.gameSlideRecharge = gameSlideRecharge;
    this.gameSlideVideoMuteBtn = gameSlideVideoMuteBtn;
    this.gameSlideVideoRefreshBtn = gameSlideVideoRefreshBtn;
    this.gameTime = gameTime;
    this.gameUserName = gameUserName;
    this.headImg = headImg;
    this.loadingImg = loadingImg;
    this.moveControllerRl = moveControllerRl;
    this.openFireBtn = openFireBtn;
    this.pkState = pkState;
    this.rtcContainer = rtcContainer;
    this.seatParent = seatParent;
    this.timeCountDownTx = timeCountDownTx;
  }

  /**
   * The Impl stores and observes the ui and schedules a rebind. With null, its pass returns early
   * and the views keep their last state.
   */
  public abstract void setUi(@Nullable ArcadeUI ui);

  @Nullable
  public ArcadeUI getUi() {
    // Only reads the field and starts no rebind, so the views can lag behind a new ui until the
    // scheduled pass.
    return mUi;
  }

  @NonNull
  public static GameActivityArcadeLightningBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GameActivityArcadeLightningBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflate overloads reach this one, and the component is handed on to inflateInternal
    // together with the layout id.
    return ViewDataBinding.<GameActivityArcadeLightningBinding>inflateInternal(inflater, R.layout.game_activity_arcade_lightning, root, attachToRoot, component);
  }

  @NonNull
  public static GameActivityArcadeLightningBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the returned root is unattached and no container is used to read its layout
    // attributes.
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static GameActivityArcadeLightningBinding bind(@NonNull View view) {
    // Wraps a tree already inflated from this layout rather than building a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GameActivityArcadeLightningBinding bind(@NonNull View view, @Nullable Object component) {
    // The inherited lookup is keyed by R.layout.game_activity_arcade_lightning, and its result is
    // cast to this type.
    return (GameActivityArcadeLightningBinding) bind(component, view, R.layout.game_activity_arcade_lightning);
  }
}
