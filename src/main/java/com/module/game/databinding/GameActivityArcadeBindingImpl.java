/*
 * Concrete binding of game_activity_arcade: finds the views by id (sViewsWithIds gives each its slot) and
 * shows the bound ArcadeUI: the coin panel texts (coin, tips, balance, room multiple), the
 * visibility of the control groups it computes from the machine state, the start button image and a toast for
 * its toastMsg. A property change of the ui marks the binding dirty and rebinds on the next frame.
 */
package com.module.game.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.Observable;

import app.common.binding.BR;
import lib.core.support.util.ToastUtil;

import com.module.game.R;
import com.module.game.room.arcade.ArcadeUI;

/**
 * Turns the ui's state into view updates in two stages. setUi and onFieldChange only set bit 0x1
 * of mDirtyFlags and ask for a rebind. executeBindings later clears the flags and writes every
 * guarded view from the ui in one pass, whatever bits were set. The private ui_* fields are extra
 * handles, four of which point to views the base class also exposes (slots 1, 15, 18 and 19); each
 * is checked for null, so a layout without that id is skipped, and shownToast carries the last
 * toast text from one pass to the next.
 */
public class GameActivityArcadeBindingImpl extends GameActivityArcadeBinding {

  /**
   * Maps a view id to its slot in the array that mapBindings fills. Slot 0 is the root, so the ids
   * take slots 1 to 36, and the size 37 given in the constructor must stay one above the largest
   * slot.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.auto_play_btn, 1);
    sViewsWithIds.put(R.id.free_balance, 2);
    sViewsWithIds.put(R.id.free_count_down, 3);
    sViewsWithIds.put(R.id.game_player_layout, 4);
    sViewsWithIds.put(R.id.game_put_coin_dialog_ll, 5);
    sViewsWithIds.put(R.id.game_slide_auto_fire_btn, 6);
    sViewsWithIds.put(R.id.game_slide_free_play_btn, 7);
    sViewsWithIds.put(R.id.game_slide_ll, 8);
    sViewsWithIds.put(R.id.game_slide_out_come_btn, 9);
    sViewsWithIds.put(R.id.game_slide_pk_btn, 10);
    sViewsWithIds.put(R.id.game_slide_rotate_video_btn, 11);
    sViewsWithIds.put(R.id.game_slide_video_mute_btn, 12);
    sViewsWithIds.put(R.id.game_slide_video_refresh_btn, 13);
    sViewsWithIds.put(R.id.game_time, 14);
    sViewsWithIds.put(R.id.income_state, 15);
    sViewsWithIds.put(R.id.last_frame, 16);
    sViewsWithIds.put(R.id.loading_img, 17);
    sViewsWithIds.put(R.id.move_controller_rl, 18);
    sViewsWithIds.put(R.id.open_fire_btn, 19);
    sViewsWithIds.put(R.id.pk_state, 20);
    sViewsWithIds.put(R.id.rtc_container, 21);
    sViewsWithIds.put(R.id.seat_parent, 22);
    sViewsWithIds.put(R.id.time_count_down_tx, 23);
    sViewsWithIds.put(R.id.game_put_coin_num, 24);
    sViewsWithIds.put(R.id.game_put_coin_tips, 25);
    sViewsWithIds.put(R.id.game_user_coin, 26);
    sViewsWithIds.put(R.id.game_room_price, 27);
    sViewsWithIds.put(R.id.zhong_btn, 28);
    sViewsWithIds.put(R.id.chong_xuan_btn, 29);
    sViewsWithIds.put(R.id.defeng_btn, 30);
    sViewsWithIds.put(R.id.jia_qiang_btn, 31);
    sViewsWithIds.put(R.id.drop_coin_other_btn, 32);
    sViewsWithIds.put(R.id.jia_insert_coin_btn, 33);
    sViewsWithIds.put(R.id.left_btn, 34);
    sViewsWithIds.put(R.id.right_btn, 35);
    sViewsWithIds.put(R.id.begin_btn, 36);
  }

  @Nullable
  private final View ui_game_put_coin_num;
  @Nullable
  private final View ui_game_put_coin_tips;
  @Nullable
  private final View ui_game_user_coin;
  @Nullable
  private final View ui_game_room_price;
  @Nullable
  private final View ui_move_controller_rl;
  @Nullable
  private final View ui_open_fire_btn;
  @Nullable
  private final View ui_auto_play_btn;
  @Nullable
  private final View ui_zhong_btn;
  @Nullable
  private final View ui_chong_xuan_btn;
  @Nullable
  private final View ui_defeng_btn;
  @Nullable
  private final View ui_jia_qiang_btn;
  @Nullable
  private final View ui_drop_coin_other_btn;
  @Nullable
  private final View ui_jia_insert_coin_btn;
  @Nullable
  private final View ui_left_btn;
  @Nullable
  private final View ui_right_btn;
  @Nullable
  private final View ui_income_state;
  @Nullable
  private final View ui_begin_btn;
  private String shownToast;
  /**
   * Every bit is set at creation, so the binding counts as pending until the constructor's
   * invalidateAll narrows the flags to 0x3 and the first pass clears them.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public GameActivityArcadeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 37, null, sViewsWithIds));
  }

  private GameActivityArcadeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (android.view.View) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.FrameLayout) bindings[4]
        , (android.widget.LinearLayout) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.view.View) bindings[7]
        , (android.widget.LinearLayout) bindings[8]
        , (android.view.View) bindings[9]
        , (android.view.View) bindings[10]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[12]
        , (android.view.View) bindings[13]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[15]
        , (android.widget.ImageView) bindings[16]
        , (android.widget.FrameLayout) bindings[17]
        , (android.widget.FrameLayout) bindings[18]
        , (android.view.View) bindings[19]
        , (android.widget.TextView) bindings[20]
        , (android.widget.FrameLayout) bindings[21]
        , (android.widget.FrameLayout) bindings[22]
        , (android.widget.TextView) bindings[23]);
    // A slot whose id is not found in the inflated tree stays null in the array, which is why
    // these handles are @Nullable and checked before each use.
    this.ui_game_put_coin_num = (View) bindings[24];
    this.ui_game_put_coin_tips = (View) bindings[25];
    this.ui_game_user_coin = (View) bindings[26];
    this.ui_game_room_price = (View) bindings[27];
    this.ui_move_controller_rl = (View) bindings[18];
    this.ui_open_fire_btn = (View) bindings[19];
    this.ui_auto_play_btn = (View) bindings[1];
    this.ui_zhong_btn = (View) bindings[28];
    this.ui_chong_xuan_btn = (View) bindings[29];
    this.ui_defeng_btn = (View) bindings[30];
    this.ui_jia_qiang_btn = (View) bindings[31];
    this.ui_drop_coin_other_btn = (View) bindings[32];
    this.ui_jia_insert_coin_btn = (View) bindings[33];
    this.ui_left_btn = (View) bindings[34];
    this.ui_right_btn = (View) bindings[35];
    this.ui_income_state = (View) bindings[15];
    this.ui_begin_btn = (View) bindings[36];
    ((View) bindings[0]).setTag(null);
    // Tags the root with this binding so it can be found again from the view. The tag cleared on
    // slot 0 just before is the one mapBindings used to recognise the root.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Sets both the ui bit and bit 0x2. Only a non-zero value matters here, because
      // hasPendingBindings tests for non-zero and executeBindings does not look at which bits are
      // set.
      mDirtyFlags = 0x3L;
    }
    // requestRebind schedules the pass rather than running it now, so several changes before the
    // next frame lead to a single executeBindings.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // The ui is the only variable of this layout, so any other id returns false and changes
    // nothing. A value of another type fails at the cast.
    if (BR.ui == variableId) {
      setUi((ArcadeUI) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setUi(@Nullable ArcadeUI ui) {
    // Moves observation in slot 0 to the new ui and drops any earlier one, so changes the new ui
    // reports arrive in onFieldChange with localFieldId 0. Passing null leaves the slot empty.
    updateRegistration(0, ui);
    this.mUi = ui;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.ui);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot 0 is the only one registered, so any change the ui reports, whatever its fieldId, marks
    // the binding dirty. Returning true makes ViewDataBinding schedule a rebind.
    if (localFieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // The flags are cleared before any view is written, so a change reported during the pass
      // sets a bit again and leads to another rebind.
      mDirtyFlags = 0;
    }
    ArcadeUI ui = mUi;
    if (ui == null) {
      return;
    }
    if (ui_game_put_coin_num != null) ((android.widget.TextView) ui_game_put_coin_num).setText(ui.getCoin());
    if (ui_game_put_coin_tips != null) ((android.widget.TextView) ui_game_put_coin_tips).setText(ui.coinTips);
    if (ui_game_user_coin != null) ((android.widget.TextView) ui_game_user_coin).setText(ui.getUserCoin());
    if (ui_game_room_price != null) ((android.widget.TextView) ui_game_room_price).setText(ui.getRoomPrice());
    // Each int from the ui goes straight to setVisibility, so it must be View.VISIBLE,
    // View.INVISIBLE or View.GONE.
    if (ui_move_controller_rl != null) ui_move_controller_rl.setVisibility(ui.controlState);
    if (ui_open_fire_btn != null) ui_open_fire_btn.setVisibility(ui.fireBtnState);
    // Open fire and auto play share fireBtnState, just as left and right share allShootingGameShow
    // below, so each pair always shows or hides together.
    if (ui_auto_play_btn != null) ui_auto_play_btn.setVisibility(ui.fireBtnState);
    if (ui_zhong_btn != null) ui_zhong_btn.setVisibility(ui.kaiShiState);
    if (ui_chong_xuan_btn != null) ui_chong_xuan_btn.setVisibility(ui.chongXuanState);
    if (ui_defeng_btn != null) ui_defeng_btn.setVisibility(ui.defengState);
    if (ui_jia_qiang_btn != null) ui_jia_qiang_btn.setVisibility(ui.jiaQiangState);
    if (ui_drop_coin_other_btn != null) ui_drop_coin_other_btn.setVisibility(ui.showDropCoinBtn);
    if (ui_jia_insert_coin_btn != null) ui_jia_insert_coin_btn.setVisibility(ui.isMePlaying ? android.view.View.VISIBLE : android.view.View.GONE);
    if (ui_left_btn != null) ui_left_btn.setVisibility(ui.allShootingGameShow);
    if (ui_right_btn != null) ui_right_btn.setVisibility(ui.allShootingGameShow);
    if (ui_income_state != null) ui_income_state.setVisibility(ui.getIncomeState());
    if (ui_begin_btn != null) {
      // Example: an image id of 0 gives GONE and makes no background call, so the old background
      // stays. Any other id shows the button with that drawable as its background.
      ui_begin_btn.setVisibility(ui.getBeginBtnImg() != 0 ? View.VISIBLE : View.GONE);
      if (ui.getBeginBtnImg() != 0) ui_begin_btn.setBackgroundResource(ui.getBeginBtnImg());
    }
    String toast = ui.getToastMsg();
    // Example: "A" is shown and stored, and a rebind with "A" again shows nothing. An empty or
    // null text shows nothing but is still stored, so a later "A" shows again.
    if (!TextUtils.isEmpty(toast) && !toast.equals(shownToast)) {
      ToastUtil.show(toast);
    }
    shownToast = toast;
  }
}
