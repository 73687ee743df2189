/*
 * Binds the "me" fragment layout to a MeFragment target by routing clicks from twenty views to two
 * methods of that target. setTarget stores the fragment and marks bit 0x1. executeBindings then
 * fills two cached listener stubs with the target and attaches them: copyId and jpItem go to
 * onFragmentClick, every other clickable view to onMeClick. Nothing is observed, so only setTarget
 * and invalidateAll ever cause a rebind.
 */
package com.module.user.databinding;

import app.common.binding.BR;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.module.user.R;

public class UserFragmentMeBindingImpl extends UserFragmentMeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Each entry maps a view id to its slot in the 35-element bindings array; slots 0 to 20
        // are filled from layout tags instead.
        sViewsWithIds.put(R.id.imageView2, 21);
        sViewsWithIds.put(R.id.top_layout, 22);
        sViewsWithIds.put(R.id.userName, 23);
        sViewsWithIds.put(R.id.view2, 24);
        sViewsWithIds.put(R.id.userId, 25);
        sViewsWithIds.put(R.id.textView2, 26);
        sViewsWithIds.put(R.id.levelTV, 27);
        sViewsWithIds.put(R.id.textView, 28);
        sViewsWithIds.put(R.id.money, 29);
        sViewsWithIds.put(R.id.textView12, 30);
        sViewsWithIds.put(R.id.view3, 31);
        sViewsWithIds.put(R.id.userRealName_state, 32);
        sViewsWithIds.put(R.id.btn_edit, 33);
        sViewsWithIds.put(R.id.siginInRl, 34);
    }
    // listeners
    private FragmentClickListener mTargetFragmentClickListener;
    /**
     * Created once on first bind and reused afterwards, so rebinding with a new target swaps the
     * stub's value instead of allocating a new listener.
     */
    private MeClickListener mTargetMeClickListener;

    public UserFragmentMeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 35 is the total number of views collected: 21 tagged ones plus the 14 id-only ones
        // listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds));
    }
    private UserFragmentMeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 says this binding observes no fields; the casts below are positional and must
        // follow the base class's constructor parameter order, with bindings[0] being the root
        // meLl.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (android.widget.TextView) bindings[19]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (android.widget.TextView) bindings[27]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[10]
            , (android.view.View) bindings[34]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[26]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[23]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[32]
            , (android.view.View) bindings[24]
            , (android.view.View) bindings[31]
            );
        // Each setTag(null) clears the layout tag that let mapBindings find a view; only the views
        // bound here carry such tags, not the id-only ones.
        this.aboutUs.setTag(null);
        this.adRl.setTag(null);
        this.billRl.setTag(null);
        this.cardPackage.setTag(null);
        this.cleanCache.setTag(null);
        this.copyId.setTag(null);
        this.imRl.setTag(null);
        this.inviteReward.setTag(null);
        this.inviteRl.setTag(null);
        this.jpItem.setTag(null);
        this.meLl.setTag(null);
        this.msgNum.setTag(null);
        this.msgRl.setTag(null);
        this.packageRl.setTag(null);
        this.rechargeRl.setTag(null);
        this.setRl.setTag(null);
        this.shareRl.setTag(null);
        this.userAgreement.setTag(null);
        this.userAgreement2.setTag(null);
        this.userPhoto.setTag(null);
        this.userRealName.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initializer with bit 0x2 only, which is enough for the first
        // executeBindings to pass the 0x3 check and attach listeners, null ones if no target is
        // set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, from setTarget or invalidateAll, means executeBindings has not run
            // since that change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // BR.target is the only variable this layout knows; every other id returns false.
        if (BR.target == variableId) {
            setTarget((com.module.user.me.MeFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTarget(@Nullable com.module.user.me.MeFragment Target) {
        // There is no updateRegistration here because the fragment is not observed; only later
        // setTarget calls mark it dirty.
        this.mTarget = Target;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.target);
        // requestRebind schedules executeBindings rather than running it at once, so several
        // setTarget calls before the next frame collapse into one pass.
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch is empty because no observable slots exist, so this always reports no change.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The target is read once here, so the whole pass attaches listeners for one fragment.
        com.module.user.me.MeFragment target = mTarget;
        FragmentClickListener targetFragmentClickListener = null;
        MeClickListener targetMeClickListener = null;

        // Reading and resetting the flags under the lock lets a setTarget made during binding
        // schedule another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // The mask 0x3 covers bit 0x1 (target) and bit 0x2 (invalidateAll), so either one
        // refreshes the stubs with the current target.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null target both listeners stay null, and setValue also returns null for
                // a null value, so click listeners are removed rather than left pointing at an old
                // fragment.
                if (target != null) {
                    // read target::onMeClick
                    targetMeClickListener = (((mTargetMeClickListener == null) ? (mTargetMeClickListener = new MeClickListener()) : mTargetMeClickListener).setValue(target));
                    // read target::onFragmentClick
                    targetFragmentClickListener = (((mTargetFragmentClickListener == null) ? (mTargetFragmentClickListener = new FragmentClickListener()) : mTargetFragmentClickListener).setValue(target));
                }
        }
        // Same mask as above; for example setTarget(f) sets 0x1, 0x1 & 0x3 is nonzero, and all
        // twenty views get stubs forwarding to f.
        if ((dirtyFlags & 0x3L) != 0) {

            // Every view below except copyId and jpItem shares this one stub, so onMeClick
            // receives whichever of them was clicked.
            this.aboutUs.setOnClickListener(targetMeClickListener);
            this.adRl.setOnClickListener(targetMeClickListener);
            this.billRl.setOnClickListener(targetMeClickListener);
            this.cardPackage.setOnClickListener(targetMeClickListener);
            this.cleanCache.setOnClickListener(targetMeClickListener);
            // copyId and jpItem are the only views routed to onFragmentClick.
            this.copyId.setOnClickListener(targetFragmentClickListener);
            this.imRl.setOnClickListener(targetMeClickListener);
            this.inviteReward.setOnClickListener(targetMeClickListener);
            this.inviteRl.setOnClickListener(targetMeClickListener);
            this.jpItem.setOnClickListener(targetFragmentClickListener);
            this.msgNum.setOnClickListener(targetMeClickListener);
            this.msgRl.setOnClickListener(targetMeClickListener);
            this.packageRl.setOnClickListener(targetMeClickListener);
            this.rechargeRl.setOnClickListener(targetMeClickListener);
            this.setRl.setOnClickListener(targetMeClickListener);
            this.shareRl.setOnClickListener(targetMeClickListener);
            this.userAgreement.setOnClickListener(targetMeClickListener);
            this.userAgreement2.setOnClickListener(targetMeClickListener);
            this.userPhoto.setOnClickListener(targetMeClickListener);
            this.userRealName.setOnClickListener(targetMeClickListener);
        }
    }
    // Listener Stub Implementations
    public static class MeClickListener implements android.view.View.OnClickListener{
        /**
         * Holds the fragment clicks are forwarded to; it is overwritten on every bind.
         */
        private com.module.user.me.MeFragment value;
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view unchanged to onMeClick on the stored fragment.
            this.value.onMeClick(arg0);
        }
        public MeClickListener setValue(com.module.user.me.MeFragment value) {
            this.value = value;
            // Returning null for a null fragment lets the caller detach the listener instead of
            // attaching a stub that has nothing to forward to.
            return value == null ? null : this;
        }
    }
    /**
     * Same shape as MeClickListener, but forwards to onFragmentClick.
     */
    public static class FragmentClickListener implements android.view.View.OnClickListener{
        private com.module.user.me.MeFragment value;
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onMeClick(arg0);
        }
        public FragmentClickListener setValue(com.module.user.me.MeFragment value) {
            this.value = value;
            // Same null rule as MeClickListener.setValue.
            return value == null ? null : this;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): target
        flag 1 (0x2L): null
    flag mapping end*/
}
