/*
 * Binds the ui_dynamic_fragment_me layout: it finds the layout's views, hands them to the parent's
 * fields and routes their clicks to the ClickTarget. Construction maps the view tree into 51
 * slots, clears the tags of the 23 expression views, registers the binding on the root and
 * schedules a first pass. setTarget and invalidateAll set bits in mDirtyFlags under the object's
 * lock and request a rebind. executeBindings later takes and clears those bits; if either is set,
 * it installs one reusable TargetClickListener, or null, on 22 views. Target is the only variable,
 * so no observable field ever triggers a rebind.
 */
package com.module.ui.databinding;

import app.common.binding.BR;
import app.core.ui.ClickTarget;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.module.ui.R;

public class UiDynamicFragmentMeBindingImpl extends UiDynamicFragmentMeBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of views that are only looked up, never bound, to slots 23 to 50. Views with
     * bindings reach slots 0 to 22 through their tags instead.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.top_layout, 23);
        sViewsWithIds.put(R.id.imageView17, 24);
        sViewsWithIds.put(R.id.userPhoto, 25);
        sViewsWithIds.put(R.id.userName, 26);
        sViewsWithIds.put(R.id.view2, 27);
        sViewsWithIds.put(R.id.userId, 28);
        sViewsWithIds.put(R.id.textView16, 29);
        sViewsWithIds.put(R.id.kefu_red_point, 30);
        sViewsWithIds.put(R.id.textView2, 31);
        sViewsWithIds.put(R.id.num_game, 32);
        sViewsWithIds.put(R.id.num_news, 33);
        sViewsWithIds.put(R.id.num_dynamic, 34);
        sViewsWithIds.put(R.id.num_attention, 35);
        sViewsWithIds.put(R.id.num_like, 36);
        sViewsWithIds.put(R.id.user_textview10, 37);
        sViewsWithIds.put(R.id.user_textview3, 38);
        sViewsWithIds.put(R.id.user_textview9, 39);
        sViewsWithIds.put(R.id.user_textview7, 40);
        sViewsWithIds.put(R.id.user_textview8, 41);
        sViewsWithIds.put(R.id.levelTV, 42);
        sViewsWithIds.put(R.id.textView, 43);
        sViewsWithIds.put(R.id.user_recharge, 44);
        sViewsWithIds.put(R.id.textView15, 45);
        sViewsWithIds.put(R.id.money, 46);
        sViewsWithIds.put(R.id.textView12, 47);
        sViewsWithIds.put(R.id.view3, 48);
        sViewsWithIds.put(R.id.userRealName_state, 49);
        sViewsWithIds.put(R.id.btn_edit, 50);
    }
    /**
     * Created lazily on the first binding pass with a non-null target, then reused for every later
     * target.
     */
    private com.module.ui.databinding.UiDynamicFragmentMeBindingImpl.TargetClickListener targetClickListener;

    public UiDynamicFragmentMeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 51 is one more than the highest slot, 50. mapBindings walks the tree from root and
        // returns an array in which each slot holds its view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 51, sIncludes, sViewsWithIds));
    }
    private UiDynamicFragmentMeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from field order: for example, aboutUs comes from slot 12 and the
        // root meLl from slot 0. Each cast must agree with the matching parameter type in the
        // parent constructor. Passing 0 local fields means no observable objects are tracked.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[50]
            , (android.widget.TextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (android.widget.ImageView) bindings[24]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[47]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[31]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (android.widget.TextView) bindings[16]
            , (android.view.View) bindings[1]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[26]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[49]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[44]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[39]
            , (android.view.View) bindings[27]
            , (android.view.View) bindings[48]
            );
        // Slots 0 to 22 carried the binding tags used during mapping, and these calls clear them.
        // btnEdit is absent from the list because it sits in slot 50 and was found by id.
        this.aboutUs.setTag(null);
        this.billRl.setTag(null);
        this.btnRecharge.setTag(null);
        this.cardPackage.setTag(null);
        this.cleanCache.setTag(null);
        this.closeAccount.setTag(null);
        this.feedback.setTag(null);
        this.imRl.setTag(null);
        this.inviteReward.setTag(null);
        this.inviteRl.setTag(null);
        this.juvenileItem.setTag(null);
        this.loginOut.setTag(null);
        this.meLl.setTag(null);
        this.msgNum.setTag(null);
        this.msgRl.setTag(null);
        this.packageRl.setTag(null);
        this.rechargeRl.setTag(null);
        this.setRl.setTag(null);
        this.shareRl.setTag(null);
        this.userAgreement.setTag(null);
        this.userAgreement2.setTag(null);
        this.userEdit.setTag(null);
        this.userRealName.setTag(null);
        // Tags the root with this binding, so a later lookup from that view returns this instance
        // instead of mapping the tree again.
        setRootTag(root);
        // Sets flag 0x2 so the first pass runs even if setTarget is never called; with a null
        // target that pass clears the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR: any pending 0x1 bit is dropped, which changes nothing
                // because 0x2 alone triggers the same work in executeBindings.
                mDirtyFlags = 0x2L;
        }
        // Schedules executeBindings instead of running it, so several changes made before the next
        // frame collapse into one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means executeBindings still has work, and the initial all-ones value
            // counts too.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the target id is accepted. Any other id leaves the binding unchanged and returns
        // false, so the caller can tell it was ignored.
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
        // Stored before the flag is set, so the pass started by requestRebind reads the new value.
        this.mTarget = Target;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells property-change observers registered on this binding that target changed.
        notifyPropertyChanged(BR.target);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every change: the binding observes no fields, so nothing here ever
        // marks it dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a setTarget that arrives during this pass
            // sets a fresh bit and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ClickTarget target = mTarget;
        com.module.ui.databinding.UiDynamicFragmentMeBindingImpl.TargetClickListener targetOnClickAndroidViewViewOnClickListener = null;

        // Mask 0x3 covers both the target bit and the invalidate-all bit. Example: after
        // construction the flags are 0x2 and mTarget is null, so the listener stays null. After
        // setTarget(t) the flags are 0x1, and the cached listener is created or reused, given t
        // and returned.
        if ((dirtyFlags & 0x3L) != 0) {



                if (target != null) {
                    // read target::onFragmentClick
                    targetOnClickAndroidViewViewOnClickListener = (((targetClickListener == null) ? (targetClickListener = new com.module.ui.databinding.UiDynamicFragmentMeBindingImpl.TargetClickListener()) : targetClickListener).setValue(target));
                }
        }
        // Same test as above. A null listener clears the click listeners of all 22 views, while a
        // non-null one makes every one of them call the same target.
        if ((dirtyFlags & 0x3L) != 0) {

            this.aboutUs.setOnClickListener(targetOnClickAndroidViewViewOnClickListener);
            this.billRl.setOnClickListener(targetOnClickAndroidViewViewOnClickListener);
            this.btnRecharge.setOnClickListener(targetOnClickAndroidViewViewOnClickListener);
            this.cardPackage.setOnClickListener(targetOnClickAndroidViewViewOnClickListener);
            this.cleanCache.setOnClickListener(targetOnClickAndroidViewViewOnClickListener);
            this.closeAccount.setOnClickListener(targetOnClickAndroidViewViewOnClickListener);
            this.feedback.setOnClickListener(targetOnClickAndroidViewViewOnClickListener);
            this.imRl.setOnClickListener(targetOnClickAndroidViewViewOnClickListener);
            this.inviteReward.setOnClickListener(targetOnClickAndroidViewViewOnClickListener);
            this.inviteRl.setOnClickListener(targetOnClickAndroidViewViewOnClickListener);
            this.juvenileItem.setOnClickListener(targetOnClickAndroidViewViewOnClickListener);
            this.loginOut.setOnClickListener(targetOnClickAndroidViewViewOnClickListener);
            this.msgNum.setOnClickListener(targetOnClickAndroidViewViewOnClickListener);
            this.msgRl.setOnClickListener(targetOnClickAndroidViewViewOnClickListener);
            this.packageRl.setOnClickListener(targetOnClickAndroidViewViewOnClickListener);
            this.rechargeRl.setOnClickListener(targetOnClickAndroidViewViewOnClickListener);
            this.setRl.setOnClickListener(targetOnClickAndroidViewViewOnClickListener);
            this.shareRl.setOnClickListener(targetOnClickAndroidViewViewOnClickListener);
            this.userAgreement.setOnClickListener(targetOnClickAndroidViewViewOnClickListener);
            this.userAgreement2.setOnClickListener(targetOnClickAndroidViewViewOnClickListener);
            this.userEdit.setOnClickListener(targetOnClickAndroidViewViewOnClickListener);
            this.userRealName.setOnClickListener(targetOnClickAndroidViewViewOnClickListener);
        }
    }
    // Forwards clicks to the bound target; setValue returns null for a null target
    public static class TargetClickListener implements android.view.View.OnClickListener{
        /**
         * Replaced on each pass rather than building a new listener, so the views keep one
         * listener object across target changes.
         */
        private ClickTarget value;
        public TargetClickListener setValue(ClickTarget value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // The clicked view is passed through, so the target has to tell the 22 views apart by
            // the View argument it receives.
            value.onTargetClick(arg0); 
        }
    }
    /**
     * Starts with all bits set; the constructor's invalidateAll replaces it with 0x2 before the
     * first pass.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): target
        flag 1 (0x2L): null
    flag mapping end*/
}
