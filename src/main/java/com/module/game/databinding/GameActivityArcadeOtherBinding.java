/*
 * View holder of the game_activity_arcade_other layout (GameArcadeOtherActivity): each view the screen reaches, and the
 * bound ArcadeUI (setUi). bind/inflate find the concrete GameActivityArcadeOtherBindingImpl for the layout through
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
 * Each view field is final and set once by the constructor, so the same view objects stay for the
 * binding's whole life. The subclass fills them from the views it maps by id, and only the
 * subclass turns the bound ui into text, visibility and toasts.
 */
public abstract class GameActivityArcadeOtherBinding extends ViewDataBinding {
  @NonNull
  public final android.view.View autoPlayBtn;
  @NonNull
  public final android.view.View beginBtn;
  /**
   * The subclass writes no text here. The user coin value it shows goes to the game_user_coin
   * view, which has no field in this class.
   */
  @NonNull
  public final android.widget.TextView freeBalance;
  @NonNull
  public final android.widget.TextView freeCountDown;
  @NonNull
  public final android.view.View gameAoBtnDown;
  @NonNull
  public final android.view.View gameAoBtnLeft;
  @NonNull
  public final android.view.View gameAoBtnRight;
  @NonNull
  public final android.view.View gameAoBtnUp;
  @NonNull
  public final android.widget.ImageView gameAoController;
  @NonNull
  public final android.view.View gameAoOutCome;
  @NonNull
  public final android.view.View gameAoOutCome2;
  @NonNull
  public final android.view.View gameAoPushCoin;
  @NonNull
  public final android.view.View gameAoPushCoin2;
  @NonNull
  public final android.widget.LinearLayout gameBottomItemsGroup;
  @NonNull
  public final android.widget.TextView gameGuideDesc;
  @NonNull
  public final android.widget.LinearLayout gameGuideDialog;
  @NonNull
  public final android.widget.ImageView gameImageview11;
  @NonNull
  public final android.widget.ImageView gameImageview12;
  @NonNull
  public final android.widget.ImageView gameImageview13;
  @NonNull
  public final android.widget.ImageView gameImageview14;
  @NonNull
  public final android.widget.ImageView gameImageview15;
  @NonNull
  public final android.widget.ImageView gameImageview16;
  @NonNull
  public final android.view.View gameItemsHide;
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
  public final android.view.View gameSlideMenuBtn;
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
  /**
   * The subclass also holds this view as ui_income_state and resets its visibility from
   * getIncomeState() on each rebind with a ui.
   */
  @NonNull
  public final android.widget.TextView incomeState;
  @NonNull
  public final android.view.View leftBtn1;
  @NonNull
  public final android.view.View leftBtn2;
  @NonNull
  public final android.view.View leftBtn3;
  @NonNull
  public final android.view.View leftBtn4;
  @NonNull
  public final android.view.View leftBtn5;
  @NonNull
  public final android.view.View leftBtn6;
  @NonNull
  public final android.widget.FrameLayout loadingImg;
  /**
   * The subclass also holds this view as ui_move_controller_rl, so its visibility follows the ui's
   * controlState after each rebind with a ui.
   */
  @NonNull
  public final android.widget.FrameLayout moveControllerRl;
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

  /**
   * Only the subclass's setUi writes this field, and it also registers the value for change
   * tracking, so assigning it directly would leave changes to the ui unobserved.
   */
  @Bindable
  protected ArcadeUI mUi;

  /**
   * _localFieldCount is the number of observable objects the binding can watch; the subclass
   * passes 1, for the ui in slot 0. The view arguments are positional, so two views of the same
   * type passed in the wrong order would land silently in each other's fields.
   */
  protected GameActivityArcadeOtherBinding(Object _bindingComponent, View _root, int _localFieldCount, android.view.View autoPlayBtn, android.view.View beginBtn, android.widget.TextView freeBalance, android.widget.TextView freeCountDown, android.view.View gameAoBtnDown, android.view.View gameAoBtnLeft, android.view.View gameAoBtnRight, android.view.View gameAoBtnUp, android.widget.ImageView gameAoController, android.view.View gameAoOutCome, android.view.View gameAoOutCome2, android.view.View gameAoPushCoin, android.view.View gameAoPushCoin2, android.widget.LinearLayout gameBottomItemsGroup, android.widget.TextView gameGuideDesc, android.widget.LinearLayout gameGuideDialog, android.widget.ImageView gameImageview11, android.widget.ImageView gameImageview12, android.widget.ImageView gameImageview13, android.widget.ImageView gameImageview14, android.widget.ImageView gameImageview15, android.widget.ImageView gameImageview16, android.view.View gameItemsHide, android.widget.FrameLayout gamePlayerLayout, android.widget.LinearLayout gamePutCoinDialogLl, android.widget.TextView gameSlideAutoFireBtn, android.view.View gameSlideFreePlayBtn, android.widget.LinearLayout gameSlideLl, android.view.View gameSlideMenuBtn, android.view.View gameSlidePkBtn, android.widget.TextView gameSlideRotateVideoBtn, android.widget.TextView gameSlideVideoMuteBtn, android.view.View gameSlideVideoRefreshBtn, android.widget.TextView gameTime, android.widget.TextView incomeState, android.view.View leftBtn1, android.view.View leftBtn2, android.view.View leftBtn3, android.view.View leftBtn4, android.view.View leftBtn5, android.view.View leftBtn6, android.widget.FrameLayout loadingImg, android.widget.FrameLayout moveControllerRl, android.view.View openFireBtn, android.widget.TextView pkState, android.widget.FrameLayout rtcContainer, android.widget.FrameLayout seatParent, android.widget.TextView timeCountDownTx) {
    // ViewDataBinding keeps the component, the root and the observer slot count before any field
    // is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.autoPlayBtn = autoPlayBtn;
    this.beginBtn = beginBtn;
    this.freeBalance = freeBalance;
    this.freeCountDown = freeCountDown;
    this.gameAoBtnDown = gameAoBtnDown;
    this.gameAoBtnLeft = gameAoBtnLeft;
    this.gameAoBtnRight = gameAoBtnRight;
    this.gameAoBtnUp = gameAoBtnUp;
    this.gameAoController = gameAoController;
    this.gameAoOutCome = gameAoOutCome;
    this.gameAoOutCome2 = gameAoOutCome2;
    this.gameAoPushCoin = gameAoPushCoin;
    this.gameAoPushCoin2 = gameAoPushCoin2;
    this.gameBottomItemsGroup = gameBottomItemsGroup;
    this.gameGuideDesc = gameGuideDesc;
    this.gameGuideDialog = gameGuideDialog;
    this.gameImageview11 = gameImageview11;
    this.gameImageview12 = gameImageview12;
    this.gameImageview13 = gameImageview13;
    this.gameImageview14 = gameImageview14;
    this.gameImageview15 = gameImageview15;
    this.gameImageview16 = gameImageview16;
    this.gameItemsHide = gameItemsHide;
    this.gamePlayerLayout = gamePlayerLayout;
    this.gamePutCoinDialogLl = gamePutCoinDialogLl;
    this.gameSlideAutoFireBtn = gameSlideAutoFireBtn;
    this.gameSlideFreePlayBtn = gameSlideFreePlayBtn;
    this.gameSlideLl = gameSlideLl;
    this.gameSlideMenuBtn = gameSlideMenuBtn;
    this.gameSlidePkBtn = gameSlidePkBtn;
    this.gameSlideRotateVideoBtn = gameSlideRotateVideoBtn;
    this.gameSlideVideoMuteBtn = gameSlideVideoMuteBtn;
    this.gameSlideVideoRefreshBtn = gameSlideVideoRefreshBtn;
    this.gameTime = gameTime;
    this.incomeState = incomeState;
    this.leftBtn1 = leftBtn1;
    this.leftBtn2 = leftBtn2;
    this.leftBtn3 = leftBtn3;
    this.leftBtn4 = leftBtn4;
    this.leftBtn5 = leftBtn5;
    this.leftBtn6 = leftBtn6;
    this.loadingImg = loadingImg;
    this.moveControllerRl = moveControllerRl;
    this.openFireBtn = openFireBtn;
    this.pkState = pkState;
    this.rtcContainer = rtcContainer;
    this.seatParent = seatParent;
    this.timeCountDownTx = timeCountDownTx;
  }

  /**
   * The subclass moves change tracking to the new ui, marks the binding dirty and schedules a
   * rebind. Passing null stops watching the old ui, and the next rebind then returns early,
   * leaving every view as it was.
   */
  public abstract void setUi(@Nullable ArcadeUI ui);

  @Nullable
  public ArcadeUI getUi() {
    // Returns the last ui passed to setUi, or null before the first call. Reading it triggers no
    // rebind.
    return mUi;
  }

  @NonNull
  public static GameActivityArcadeOtherBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GameActivityArcadeOtherBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates game_activity_arcade_other and returns the binding that
    // DataBindingUtil creates for that layout id. With attachToRoot false, root only supplies
    // layout params and the caller adds the view itself.
    return ViewDataBinding.<GameActivityArcadeOtherBinding>inflateInternal(inflater, R.layout.game_activity_arcade_other, root, attachToRoot, component);
  }

  @NonNull
  public static GameActivityArcadeOtherBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater drops the layout params of the layout's root element, so the
    // caller attaches getRoot() to a container itself.
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static GameActivityArcadeOtherBinding bind(@NonNull View view) {
    // The view must be the root of an inflated game_activity_arcade_other layout, because the
    // lookup goes by that layout id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GameActivityArcadeOtherBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the layout id selects this binding type.
    return (GameActivityArcadeOtherBinding) bind(component, view, R.layout.game_activity_arcade_other);
  }
}
