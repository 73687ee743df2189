/*
 * Supplies the concrete binding for game_activity_virtual_coin. A static table gives each view id
 * a slot number, and mapBindings walks the root hierarchy to fill a 56-slot array, with slot 0
 * holding the root. The private constructor casts each slot and passes the views to the parent
 * constructor in that constructor's parameter order. The layout declares no variables or
 * expressions, so the only state is mDirtyFlags. invalidateAll sets it and schedules a rebind, and
 * executeBindings clears it without touching any view.
 */
package com.module.game.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.module.game.R;

public class GameActivityVirtualCoinBindingImpl extends GameActivityVirtualCoinBinding {

  /**
   * Null because the layout has no included sub-layouts whose bindings need building.
   */
  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Keys are view resource ids and values are slots in the bindings array, from 1 to 55. Slot 0
    // is kept for the root, which has no entry here. For example, R.id.addOne_tv maps to 49, so
    // bindings[49] becomes addOneTv, the first view argument to super. Adding a view to the layout
    // needs a new unused slot here and a larger array size below.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.game_video_parent, 1);
    sViewsWithIds.put(R.id.lastFrame, 2);
    sViewsWithIds.put(R.id.click_area, 3);
    sViewsWithIds.put(R.id.btn_refresh, 4);
    sViewsWithIds.put(R.id.game_bottom_container, 5);
    sViewsWithIds.put(R.id.begin_btn, 6);
    sViewsWithIds.put(R.id.cancel_seat_btn, 7);
    sViewsWithIds.put(R.id.tuibi_btn, 8);
    sViewsWithIds.put(R.id.shake_btn, 9);
    sViewsWithIds.put(R.id.btn_nwm_left, 10);
    sViewsWithIds.put(R.id.btn_nwm_right, 11);
    sViewsWithIds.put(R.id.game_time, 12);
    sViewsWithIds.put(R.id.new_game_auto_fire, 13);
    sViewsWithIds.put(R.id.new_game_setting, 14);
    sViewsWithIds.put(R.id.new_game_suoding, 15);
    sViewsWithIds.put(R.id.free_balance, 16);
    sViewsWithIds.put(R.id.free_count_down, 17);
    sViewsWithIds.put(R.id.time_count_down_tx, 18);
    sViewsWithIds.put(R.id.danmakuview, 19);
    sViewsWithIds.put(R.id.game_header_bg, 20);
    sViewsWithIds.put(R.id.vip_img, 21);
    sViewsWithIds.put(R.id.head_img, 22);
    sViewsWithIds.put(R.id.head_pk, 23);
    sViewsWithIds.put(R.id.name_tv, 24);
    sViewsWithIds.put(R.id.game_imageview2, 25);
    sViewsWithIds.put(R.id.room_num_tv, 26);
    sViewsWithIds.put(R.id.price_tv, 27);
    sViewsWithIds.put(R.id.btn_pk, 28);
    sViewsWithIds.put(R.id.btn_fix, 29);
    sViewsWithIds.put(R.id.btn_kefu, 30);
    sViewsWithIds.put(R.id.guide, 31);
    sViewsWithIds.put(R.id.seat, 32);
    sViewsWithIds.put(R.id.wait, 33);
    sViewsWithIds.put(R.id.free, 34);
    sViewsWithIds.put(R.id.float_view, 35);
    sViewsWithIds.put(R.id.music_view, 36);
    sViewsWithIds.put(R.id.watcher_layout, 37);
    sViewsWithIds.put(R.id.online_user_img, 38);
    sViewsWithIds.put(R.id.online_user_count, 39);
    sViewsWithIds.put(R.id.show_btn, 40);
    sViewsWithIds.put(R.id.show_btn_img, 41);
    sViewsWithIds.put(R.id.task_light, 42);
    sViewsWithIds.put(R.id.box, 43);
    sViewsWithIds.put(R.id.game_imageview3, 44);
    sViewsWithIds.put(R.id.progress_view, 45);
    sViewsWithIds.put(R.id.toggle_view, 46);
    sViewsWithIds.put(R.id.chat_img, 47);
    sViewsWithIds.put(R.id.chat_list, 48);
    sViewsWithIds.put(R.id.addOne_tv, 49);
    sViewsWithIds.put(R.id.loading_img, 50);
    sViewsWithIds.put(R.id.game_top_container, 51);
    sViewsWithIds.put(R.id.game_textview2, 52);
    sViewsWithIds.put(R.id.btn_pay, 53);
    sViewsWithIds.put(R.id.coin_tv, 54);
    sViewsWithIds.put(R.id.room_back, 55);
  }
  /**
   * Kept separately from the parent's fields because the root ConstraintLayout has no field in the
   * parent type.
   */
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  public GameActivityVirtualCoinBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // The array size is 56, meaning the 55 id slots plus slot 0 for the root. It must stay larger
    // than the highest slot in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 56, sIncludes, sViewsWithIds));
  }
  /**
   * Private so that the only entry point is the public constructor, which builds the bindings
   * array with mapBindings first.
   */
  private GameActivityVirtualCoinBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the parent constructor's parameter order, not slot order. The first is
    // bindings[49] for addOneTv and the second is bindings[6] for beginBtn. Each cast must match
    // the actual view class, or construction throws ClassCastException. The local field count is 0
    // because nothing observable is tracked.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[49]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.ImageView) bindings[43]
        , (android.widget.ImageView) bindings[29]
        , (android.widget.ImageView) bindings[30]
        , (android.widget.ImageView) bindings[10]
        , (android.widget.ImageView) bindings[11]
        , (android.widget.ImageView) bindings[53]
        , (android.widget.ImageView) bindings[28]
        , (android.widget.TextView) bindings[4]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.ImageView) bindings[47]
        , (androidx.recyclerview.widget.RecyclerView) bindings[48]
        , (android.view.View) bindings[3]
        , (me.grantland.widget.AutofitTextView) bindings[54]
        , (com.module.old.widget.DanmakuView) bindings[19]
        , (com.module.game.view.ToggleFloatView) bindings[35]
        , (android.widget.ImageView) bindings[34]
        , (android.widget.TextView) bindings[16]
        , (android.widget.TextView) bindings[17]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
        , (android.view.View) bindings[20]
        , (android.widget.ImageView) bindings[25]
        , (android.widget.ImageView) bindings[44]
        , (android.widget.TextView) bindings[52]
        , (android.widget.TextView) bindings[12]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[51]
        , (android.widget.FrameLayout) bindings[1]
        , (android.widget.ImageView) bindings[31]
        , (android.widget.ImageView) bindings[22]
        , (android.widget.ImageView) bindings[23]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.FrameLayout) bindings[50]
        , (com.module.game.view.ToggleMusicView) bindings[36]
        , (android.widget.TextView) bindings[24]
        , (android.widget.ImageView) bindings[13]
        , (android.widget.TextView) bindings[14]
        , (android.widget.ImageView) bindings[15]
        , (android.widget.TextView) bindings[39]
        , (android.widget.LinearLayout) bindings[38]
        , (android.widget.TextView) bindings[27]
        , (android.view.View) bindings[45]
        , (android.widget.ImageView) bindings[55]
        , (android.widget.TextView) bindings[26]
        , (android.widget.ImageView) bindings[32]
        , (android.widget.ImageView) bindings[9]
        , (android.widget.FrameLayout) bindings[40]
        , (android.widget.ImageView) bindings[41]
        , (android.widget.ImageView) bindings[42]
        , (android.widget.TextView) bindings[18]
        , (com.module.game.view.ToggleView) bindings[46]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.ImageView) bindings[21]
        , (android.widget.ImageView) bindings[33]
        , (android.widget.LinearLayout) bindings[37]
        );
    // Slot 0 is filled from the root view itself, not from an id lookup.
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the layout tag that mapBindings read from the root. setRootTag then records this
    // binding on the root, so a later lookup of the binding from the view can find it.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Marks the new binding dirty and schedules the first pass, which here only clears the flag.
    invalidateAll();
  }

  /**
   * The value 1 is the one flag bit that stands for the whole binding. It is written under the
   * lock because hasPendingBindings and executeBindings read and write the same field.
   * requestRebind runs outside the lock, so scheduling never holds this monitor.
   */
  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  /**
   * Returns true from construction or invalidateAll until executeBindings has reset the flags to
   * 0.
   */
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  /**
   * No variable is stored. Every id and value, including null, is accepted and reported back as
   * set.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  /**
   * No observable fields are registered, so no field change ever asks for a rebind.
   */
  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * There are no expressions to evaluate or views to update. This only resets the flags so that
   * hasPendingBindings turns false.
   */
  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  /**
   * The all-ones starting value is replaced by 1 in the constructor's call to invalidateAll,
   * before any rebind can read it.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
