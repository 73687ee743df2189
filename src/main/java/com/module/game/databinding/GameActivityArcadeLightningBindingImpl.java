/*
 * Concrete binding of game_activity_arcade_lightning: finds the views by id (sViewsWithIds gives each its slot) and
 * shows the bound ArcadeUI: the coin panel texts (coin, tips, balance, room multiple), the
 * visibility of the control groups it computes from the machine state, and a toast for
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
 * Writes the bound ui's state into the lightning layout's views in two stages. setUi and
 * onFieldChange set bit 0x1 of mDirtyFlags and ask for a rebind, and executeBindings later clears
 * the flags and writes every guarded view in one pass, whatever bits were set. The private ui_*
 * fields are extra handles to views found by id: three of them (slots 1, 39 and 40) are the same
 * views as autoPlayBtn, moveControllerRl and openFireBtn, while income_state has only its own slot
 * 57. Each handle is null-checked, and the pass matches the plain arcade binding except that no
 * begin button is written.
 */
public class GameActivityArcadeLightningBindingImpl extends GameActivityArcadeLightningBinding {

  /**
   * Each id maps to its slot in the array that mapBindings fills. Slot 0 is the root and the ids
   * use 1 to 57, so the array size 58 in the constructor is one above the largest slot and must
   * grow with any new entry.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.auto_play_btn, 1);
    sViewsWithIds.put(R.id.begin_btn, 2);
    sViewsWithIds.put(R.id.free_balance, 3);
    sViewsWithIds.put(R.id.free_count_down, 4);
    sViewsWithIds.put(R.id.game_ao_out_come, 5);
    sViewsWithIds.put(R.id.game_ao_push_coin, 6);
    sViewsWithIds.put(R.id.game_ao_push_coin2, 7);
    sViewsWithIds.put(R.id.game_bg, 8);
    sViewsWithIds.put(R.id.game_guide_desc, 9);
    sViewsWithIds.put(R.id.game_guide_dialog, 10);
    sViewsWithIds.put(R.id.game_items_hide, 11);
    sViewsWithIds.put(R.id.game_lightning_btn_add, 12);
    sViewsWithIds.put(R.id.game_lightning_btn_auto, 13);
    sViewsWithIds.put(R.id.game_lightning_btn_enter, 14);
    sViewsWithIds.put(R.id.game_lightning_btn_left, 15);
    sViewsWithIds.put(R.id.game_lightning_btn_open, 16);
    sViewsWithIds.put(R.id.game_lightning_btn_remove, 17);
    sViewsWithIds.put(R.id.game_lightning_btn_right, 18);
    sViewsWithIds.put(R.id.game_lightning_btn_s1, 19);
    sViewsWithIds.put(R.id.game_lightning_btn_s100, 20);
    sViewsWithIds.put(R.id.game_lightning_btn_s150, 21);
    sViewsWithIds.put(R.id.game_lightning_btn_s250, 22);
    sViewsWithIds.put(R.id.game_lightning_btn_s5, 23);
    sViewsWithIds.put(R.id.game_lightning_btn_s50, 24);
    sViewsWithIds.put(R.id.game_lightning_btn_s500, 25);
    sViewsWithIds.put(R.id.game_lightning_home, 26);
    sViewsWithIds.put(R.id.game_player_layout, 27);
    sViewsWithIds.put(R.id.game_put_coin_dialog_ll, 28);
    sViewsWithIds.put(R.id.game_room_id, 29);
    sViewsWithIds.put(R.id.game_slide_ll, 30);
    sViewsWithIds.put(R.id.game_slide_menu_btn, 31);
    sViewsWithIds.put(R.id.game_slide_recharge, 32);
    sViewsWithIds.put(R.id.game_slide_video_mute_btn, 33);
    sViewsWithIds.put(R.id.game_slide_video_refresh_btn, 34);
    sViewsWithIds.put(R.id.game_time, 35);
    sViewsWithIds.put(R.id.game_user_name, 36);
    sViewsWithIds.put(R.id.head_img, 37);
    sViewsWithIds.put(R.id.loading_img, 38);
    sViewsWithIds.put(R.id.move_controller_rl, 39);
    sViewsWithIds.put(R.id.open_fire_btn, 40);
    sViewsWithIds.put(R.id.pk_state, 41);
    sViewsWithIds.put(R.id.rtc_container, 42);
    sViewsWithIds.put(R.id.seat_parent, 43);
    sViewsWithIds.put(R.id.time_count_down_tx, 44);
    sViewsWithIds.put(R.id.game_put_coin_num, 45);
    sViewsWithIds.put(R.id.game_put_coin_tips, 46);
    sViewsWithIds.put(R.id.game_user_coin, 47);
    sViewsWithIds.put(R.id.game_room_price, 48);
    sViewsWithIds.put(R.id.zhong_btn, 49);
    sViewsWithIds.put(R.id.chong_xuan_btn, 50);
    sViewsWithIds.put(R.id.defeng_btn, 51);
    sViewsWithIds.put(R.id.jia_qiang_btn, 52);
    sViewsWithIds.put(R.id.drop_coin_other_btn, 53);
    sViewsWithIds.put(R.id.jia_insert_coin_btn, 54);
    sViewsWithIds.put(R.id.left_btn, 55);
    sViewsWithIds.put(R.id.right_btn, 56);
    sViewsWithIds.put(R.id.income_state, 57);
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
  private String shownToast;
  /**
   * Every bit is set at creation, so the binding reports pending work until invalidateAll narrows
   * the flags to 0x3 and the first pass clears them.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public GameActivityArcadeLightningBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 58, null, sViewsWithIds));
  }

  private GameActivityArcadeLightningBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (android.view.View) bindings[1]
        , (android.view.View) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.view.View) bindings[5]
        , (android.view.View) bindings[6]
        , (android.view.View) bindings[7]
        , (android.view.View) bindings[8]
        , (android.widget.TextView) bindings[9]
        , (android.widget.LinearLayout) bindings[10]
        , (android.view.View) bindings[11]
        , (android.view.View) bindings[12]
        , (android.view.View) bindings[13]
        , (android.view.View) bindings[14]
        , (android.view.View) bindings[15]
        , (android.view.View) bindings[16]
        , (android.view.View) bindings[17]
        , (android.view.View) bindings[18]
        , (android.view.View) bindings[19]
        , (android.view.View) bindings[20]
        , (android.view.View) bindings[21]
        , (android.view.View) bindings[22]
        , (android.view.View) bindings[23]
        , (android.view.View) bindings[24]
        , (android.view.View) bindings[25]
        , (android.view.View) bindings[26]
        , (android.widget.FrameLayout) bindings[27]
        , (android.widget.LinearLayout) bindings[28]
        , (android.widget.TextView) bindings[29]
        , (android.widget.LinearLayout) bindings[30]
        , (android.view.View) bindings[31]
        , (android.view.View) bindings[32]
        , (android.widget.TextView) bindings[33]
        , (android.view.View) bindings[34]
        , (android.widget.TextView) bindings[35]
        , (android.widget.TextView) bindings[36]
        , (android.widget.ImageView) bindings[37]
        , (android.widget.FrameLayout) bindings[38]
        , (android.widget.FrameLayout) bindings[39]
        , (android.view.View) bindings[40]
        , (android.widget.TextView) bindings[41]
        , (android.widget.FrameLayout) bindings[42]
        , (android.widget.FrameLayout) bindings[43]
        , (android.widget.TextView) bindings[44]);
    // An id absent from the inflated tree leaves its slot null, which is why these handles are
    // @Nullable and checked before each use.
    this.ui_game_put_coin_num = (View) bindings[45];
    this.ui_game_put_coin_tips = (View) bindings[46];
    this.ui_game_user_coin = (View) bindings[47];
    this.ui_game_room_price = (View) bindings[48];
    this.ui_move_controller_rl = (View) bindings[39];
    this.ui_open_fire_btn = (View) bindings[40];
    this.ui_auto_play_btn = (View) bindings[1];
    this.ui_zhong_btn = (View) bindings[49];
    this.ui_chong_xuan_btn = (View) bindings[50];
    this.ui_defeng_btn = (View) bindings[51];
    this.ui_jia_qiang_btn = (View) bindings[52];
    this.ui_drop_coin_other_btn = (View) bindings[53];
    this.ui_jia_insert_coin_btn = (View) bindings[54];
    this.ui_left_btn = (View) bindings[55];
    this.ui_right_btn = (View) bindings[56];
    this.ui_income_state = (View) bindings[57];
    ((View) bindings[0]).setTag(null);
    // Tags the root with this binding so it can be looked up from the view. The tag cleared on
    // slot 0 just before is the marker mapBindings used to find the root.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Sets the ui bit and bit 0x2. Only a non-zero value matters, since hasPendingBindings tests
      // for non-zero and executeBindings ignores which bits are set.
      mDirtyFlags = 0x3L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // Example: setUi leaves the flags at 0x1, so this returns true until executeBindings resets
      // them to 0.
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // The ui is the only variable of this layout, so any other id returns false without side
    // effects. A value that is not an ArcadeUI fails at the cast.
    if (BR.ui == variableId) {
      setUi((ArcadeUI) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setUi(@Nullable ArcadeUI ui) {
    // Moves observation in slot 0 to the new ui and drops the old one, so its reported changes
    // reach onFieldChange as localFieldId 0. Passing null leaves nothing observed.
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
    // Only slot 0 is registered, so every change the ui reports, for any fieldId, dirties the
    // binding. Returning true is what makes ViewDataBinding schedule the rebind.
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
      // Clearing the flags before writing the views means a change reported mid-pass sets a bit
      // again and brings another rebind.
      mDirtyFlags = 0;
    }
    ArcadeUI ui = mUi;
    if (ui == null) {
      // With no ui there are no writes, so the views keep their last state after setUi(null).
      return;
    }
    // These text views are reached through View-typed handles and cast here, so if one of these
    // ids belongs to a view that is not a TextView, the pass fails at the cast.
    if (ui_game_put_coin_num != null) ((android.widget.TextView) ui_game_put_coin_num).setText(ui.getCoin());
    if (ui_game_put_coin_tips != null) ((android.widget.TextView) ui_game_put_coin_tips).setText(ui.coinTips);
    if (ui_game_user_coin != null) ((android.widget.TextView) ui_game_user_coin).setText(ui.getUserCoin());
    if (ui_game_room_price != null) ((android.widget.TextView) ui_game_room_price).setText(ui.getRoomPrice());
    // The ui's ints are passed unchanged to setVisibility, so they must be View.VISIBLE,
    // View.INVISIBLE or View.GONE.
    if (ui_move_controller_rl != null) ui_move_controller_rl.setVisibility(ui.controlState);
    if (ui_open_fire_btn != null) ui_open_fire_btn.setVisibility(ui.fireBtnState);
    // Auto play uses the same fireBtnState as open fire, and left and right both use
    // allShootingGameShow, so each pair always changes together.
    if (ui_auto_play_btn != null) ui_auto_play_btn.setVisibility(ui.fireBtnState);
    if (ui_zhong_btn != null) ui_zhong_btn.setVisibility(ui.kaiShiState);
    if (ui_chong_xuan_btn != null) ui_chong_xuan_btn.setVisibility(ui.chongXuanState);
    if (ui_defeng_btn != null) ui_defeng_btn.setVisibility(ui.defengState);
    if (ui_jia_qiang_btn != null) ui_jia_qiang_btn.setVisibility(ui.jiaQiangState);
    if (ui_drop_coin_other_btn != null) ui_drop_coin_other_btn.setVisibility(ui.showDropCoinBtn);
    // Example: when isMePlaying is false the button gets GONE, so it also gives up its space in
    // the layout.
    if (ui_jia_insert_coin_btn != null) ui_jia_insert_coin_btn.setVisibility(ui.isMePlaying ? android.view.View.VISIBLE : android.view.View.GONE);
    if (ui_left_btn != null) ui_left_btn.setVisibility(ui.allShootingGameShow);
    if (ui_right_btn != null) ui_right_btn.setVisibility(ui.allShootingGameShow);
    if (ui_income_state != null) ui_income_state.setVisibility(ui.getIncomeState());
    String toast = ui.getToastMsg();
    // Example: "B" is shown and stored, and another pass with "B" shows nothing. A null or empty
    // text shows nothing but is stored, so "B" after it shows again.
    if (!TextUtils.isEmpty(toast) && !toast.equals(shownToast)) {
      ToastUtil.show(toast);
    }
    // Stored whether or not a toast was shown, which is what lets a repeated message show again
    // after a different one.
    shownToast = toast;
  }
}
