/*
 * Concrete binding for game_fragment_home. It locates all 40 views from the inflated root, tracks
 * pending work in a two-bit dirty mask, and on each pass points one shared click listener at the
 * current ClickTarget for thirteen views. setTarget and invalidateAll set a bit and call
 * requestRebind; the framework later runs executeBindings, which snapshots and clears the mask
 * under the object lock and reapplies the listeners. Bit 0x1 means the target changed and bit 0x2
 * means everything is stale. Both lead to the same work because only one variable is bound.
 */
package com.module.game.databinding;

import app.core.ui.ClickTarget;
import app.common.binding.BR;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.module.game.R;

public class GameFragmentHomeBindingImpl extends GameFragmentHomeBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each id-only view to its slot in the bindings array. Slots 0–13 are filled from the
        // layout's binding tags: the root and the thirteen click views. That is why these slots
        // start at 14 and end at 39, which fits the array size of 40 passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.view5, 14);
        sViewsWithIds.put(R.id.coordinatorLayout, 15);
        sViewsWithIds.put(R.id.game_scroll_image, 16);
        sViewsWithIds.put(R.id.viewSwitcher, 17);
        sViewsWithIds.put(R.id.linearOne, 18);
        sViewsWithIds.put(R.id.userHeadOne, 19);
        sViewsWithIds.put(R.id.userNameOne, 20);
        sViewsWithIds.put(R.id.contentOne, 21);
        sViewsWithIds.put(R.id.timeOne, 22);
        sViewsWithIds.put(R.id.linearTwo, 23);
        sViewsWithIds.put(R.id.userHeadTwo, 24);
        sViewsWithIds.put(R.id.userNameTwo, 25);
        sViewsWithIds.put(R.id.contentTwo, 26);
        sViewsWithIds.put(R.id.timeTwo, 27);
        sViewsWithIds.put(R.id.imageView12, 28);
        sViewsWithIds.put(R.id.home_tab_kefu_red_point, 29);
        sViewsWithIds.put(R.id.home_tab_act_red_point, 30);
        sViewsWithIds.put(R.id.pagerStrip, 31);
        sViewsWithIds.put(R.id.subPagerStrip, 32);
        sViewsWithIds.put(R.id.game_tab_pager, 33);
        sViewsWithIds.put(R.id.swipeRefreshLayout, 34);
        sViewsWithIds.put(R.id.gameViewPager, 35);
        sViewsWithIds.put(R.id.view6, 36);
        sViewsWithIds.put(R.id.game_textview3, 37);
        sViewsWithIds.put(R.id.imageView3, 38);
        sViewsWithIds.put(R.id.home_btn_recharge_add, 39);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Created lazily on the first pass that has a non-null target, then reused on every later
     * pass. executeBindings only hands it non-null targets.
     */
    private com.module.game.databinding.GameFragmentHomeBindingImpl.TargetClickListener mTargetClickListener;

    public GameFragmentHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and returns an Object[40] laid out by the binding
        // tags and sViewsWithIds. The private constructor then casts each slot to its field type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 40, sIncludes, sViewsWithIds));
    }
    private GameFragmentHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[26]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[15]
            , (com.module.views.views.DraggingButton) bindings[13]
            , (com.denzcoskun.imageslider.ImageSlider) bindings[16]
            , (androidx.viewpager2.widget.ViewPager2) bindings[33]
            , (android.widget.TextView) bindings[37]
            , (androidx.viewpager2.widget.ViewPager2) bindings[35]
            , (android.widget.ImageView) bindings[39]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[30]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (android.widget.TextView) bindings[29]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.ImageView) bindings[38]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[23]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[31]
            , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[32]
            , (com.module.game.view.MySwipeRefreshLayout) bindings[34]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[27]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[25]
            , (android.widget.ImageView) bindings[14]
            , (android.view.View) bindings[36]
            , (android.widget.ViewSwitcher) bindings[17]
            );
        // Clears the tags mapBindings used to locate the tagged views, so getTag() on them returns
        // null afterwards.
        this.btnKx.setTag(null);
        this.btnRefresh.setTag(null);
        this.gameNewRecharge.setTag(null);
        this.homeInvite.setTag(null);
        this.homeTabAct.setTag(null);
        this.homeTabKefu.setTag(null);
        this.homeTabMsg.setTag(null);
        this.homeTabPk.setTag(null);
        this.homeTabRank.setTag(null);
        this.homeTabRecharge.setTag(null);
        this.homeTabSign.setTag(null);
        this.jewelTv.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.msgNum.setTag(null);
        // Registers this binding on the root so DataBindingUtil can find it again from the view.
        setRootTag(root);
        // Runs after every view field is assigned, because the pass it schedules touches them. The
        // field initializer left mDirtyFlags at all ones; this narrows it to 0x2. The first pass
        // installs null listeners if no target has been set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than or-ing drops a pending 0x1, which does no harm because
                // executeBindings tests both bits with the same mask.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * True from any setter or invalidateAll call until the next executeBindings clears the mask.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.target is accepted; any other id returns false and leaves the
        // binding untouched. A non-ClickTarget value for that id fails the cast on the next line.
        if (BR.target == variableId) {
            setTarget((ClickTarget) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTarget(@Nullable ClickTarget Target) {
        this.mTarget = Target;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of the @Bindable property are told at once, while the views pick up the new
        // listener only on the scheduled pass.
        notifyPropertyChanged(BR.target);
        super.requestRebind();
    }

    /**
     * No observable fields are registered (local field count 0), so field changes never dirty this
     * binding.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock. A setTarget that runs during this pass then sets a
        // fresh bit and schedules another pass, instead of being wiped out.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ClickTarget Target = mTarget;
        com.module.game.databinding.GameFragmentHomeBindingImpl.TargetClickListener targetClickListener = null;

        // Example: after setTarget(t) the mask is 0x1, and 0x1 & 0x3 is nonzero, so the shared
        // listener is pointed at t. With a null target the local stays null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (Target != null) {
                    // reuse one listener instance and point it at the current target
                    targetClickListener = (((mTargetClickListener == null) ? (mTargetClickListener = new com.module.game.databinding.GameFragmentHomeBindingImpl.TargetClickListener()) : mTargetClickListener).setValue(Target));
                }
        }
        // Each of the thirteen views gets the shared listener; a null value replaces any listener
        // from an earlier pass.
        if ((dirtyFlags & 0x3L) != 0) {

            this.btnKx.setOnClickListener(targetClickListener);
            this.btnRefresh.setOnClickListener(targetClickListener);
            this.gameNewRecharge.setOnClickListener(targetClickListener);
            this.homeInvite.setOnClickListener(targetClickListener);
            this.homeTabAct.setOnClickListener(targetClickListener);
            this.homeTabKefu.setOnClickListener(targetClickListener);
            this.homeTabMsg.setOnClickListener(targetClickListener);
            this.homeTabPk.setOnClickListener(targetClickListener);
            this.homeTabRank.setOnClickListener(targetClickListener);
            this.homeTabRecharge.setOnClickListener(targetClickListener);
            this.homeTabSign.setOnClickListener(targetClickListener);
            this.jewelTv.setOnClickListener(targetClickListener);
            this.msgNum.setOnClickListener(targetClickListener);
        }
    }
    // Listener Stub Implementations
    public static class TargetClickListener implements android.view.View.OnClickListener{
        private ClickTarget value;
        /**
         * Returns this for a non-null value and null otherwise, so the result can be installed
         * directly as the listener.
         */
        public com.module.game.databinding.GameFragmentHomeBindingImpl.TargetClickListener setValue(ClickTarget value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view along, so the single target learns which of the thirteen
            // views was tapped.
            this.value.onTargetClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): target
        flag 1 (0x2L): null
    flag mapping end*/
}
