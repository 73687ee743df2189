/*
 * Concrete binding of ui_game_activity_doll: maps every view with an id to its slot (the root is slot 0) and
 * hands them to UiGameActivityDollBinding. No variables, so there is nothing to rebind.
 */
package com.module.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.module.ui.R;

/**
 * Builds the doll game binding from an inflated tree. The public constructor asks mapBindings for
 * a 38-slot array, finding each view by id through sViewsWithIds. The private constructor casts
 * slots 1 to 37 to their widget types, passes them to the parent in its parameter order, and keeps
 * the root FrameLayout from slot 0. The dirty flag only marks whether a pass is pending, and
 * executeBindings clears it without touching a view.
 */
public class UiGameActivityDollBindingImpl extends UiGameActivityDollBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Null because the layout has no included layouts that need a binding of their own.
        sIncludes = null;
        // Each entry maps a view id to its slot. The numbers run from 1 to 37 with no gaps, and
        // the 38 passed to mapBindings is that maximum plus the root's slot 0. A slot with no
        // matching view stays null in the array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.video_dnV, 1);
        sViewsWithIds.put(R.id.danmu_container, 2);
        sViewsWithIds.put(R.id.loading_img, 3);
        sViewsWithIds.put(R.id.game_doll_back, 4);
        sViewsWithIds.put(R.id.room_num_tv, 5);
        sViewsWithIds.put(R.id.room_ms_tv, 6);
        sViewsWithIds.put(R.id.online_user_img, 7);
        sViewsWithIds.put(R.id.online_user_count, 8);
        sViewsWithIds.put(R.id.view11, 9);
        sViewsWithIds.put(R.id.head_img, 10);
        sViewsWithIds.put(R.id.name_tv, 11);
        sViewsWithIds.put(R.id.playing, 12);
        sViewsWithIds.put(R.id.time_count_down_tx, 13);
        sViewsWithIds.put(R.id.waiting_result_tips, 14);
        sViewsWithIds.put(R.id.btn_refresh, 15);
        sViewsWithIds.put(R.id.repair_img, 16);
        sViewsWithIds.put(R.id.chat_list, 17);
        sViewsWithIds.put(R.id.chat_hide, 18);
        sViewsWithIds.put(R.id.chat_img, 19);
        sViewsWithIds.put(R.id.price_tv, 20);
        sViewsWithIds.put(R.id.coin_tv, 21);
        sViewsWithIds.put(R.id.doll_btn_recharge, 22);
        sViewsWithIds.put(R.id.begin_btn, 23);
        sViewsWithIds.put(R.id.doll_package, 24);
        sViewsWithIds.put(R.id.doll_show, 25);
        sViewsWithIds.put(R.id.doll_ctl_layout, 26);
        sViewsWithIds.put(R.id.room_time, 27);
        sViewsWithIds.put(R.id.doll_opt_up, 28);
        sViewsWithIds.put(R.id.doll_opt_left, 29);
        sViewsWithIds.put(R.id.doll_opt_go, 30);
        sViewsWithIds.put(R.id.doll_opt_right, 31);
        sViewsWithIds.put(R.id.doll_opt_down, 32);
        sViewsWithIds.put(R.id.doll_pager_strip, 33);
        sViewsWithIds.put(R.id.doll_info_list, 34);
        sViewsWithIds.put(R.id.doll_detail, 35);
        sViewsWithIds.put(R.id.doll_detail_close, 36);
        sViewsWithIds.put(R.id.doll_detail_list, 37);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public UiGameActivityDollBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once, so the array is complete before the private
        // constructor reads it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 38, sIncludes, sViewsWithIds));
    }
    private UiGameActivityDollBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot numbers come from sViewsWithIds. For example, beginBtn is slot 23 because
        // R.id.begin_btn was put with 23, and it is cast first because beginBtn is the parent's
        // first view parameter.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.TextView) bindings[18]
            , (android.widget.ImageView) bindings[19]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (android.widget.TextView) bindings[21]
            , (master.flame.danmaku.ui.widget.DanmakuView) bindings[2]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[35]
            , (android.widget.ImageView) bindings[36]
            , (androidx.recyclerview.widget.RecyclerView) bindings[37]
            , (androidx.viewpager2.widget.ViewPager2) bindings[34]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.ImageView) bindings[24]
            , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[33]
            , (android.widget.TextView) bindings[25]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[20]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[13]
            , (android.widget.FrameLayout) bindings[1]
            , (android.view.View) bindings[9]
            , (android.widget.TextView) bindings[14]
            );
        // The parent has no field for the root, so it is kept here.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Removes the root's layout tag now that the views are mapped.
        this.mboundView0.setTag(null);
        // Stores this binding on the root, so binding lookups from that view return this object.
        setRootTag(root);
        // Replaces the all-ones start value with 0x1 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit this class uses, and it means a pass is due.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings, and again after each
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for every id because the layout declares no variable, so a caller learns
        // that nothing was applied.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0, no observable field is registered, so no change can reach
        // this method.
        return false;
    }

    @Override
    protected void executeBindings() {
        // There are no expressions to evaluate, so the pass only marks the binding clean.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * The initializer runs after super() returns and before the constructor body, so the all-ones
     * value lasts only until invalidateAll sets 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
