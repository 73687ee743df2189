/*
 * Binds the fragment layout's views to a DynamicFragment so that tapping dynamicAdd calls the
 * fragment's onDynamicClick. setTarget and invalidateAll set bits in mDirtyFlags and request a
 * rebind. executeBindings then reads and clears those bits under a lock, and applies the listener
 * only when a relevant bit was set. One DynamicFragmentClickListener is created lazily and reused;
 * each rebind points it at the current target.
 */
package com.comm.dynamic.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.comm.dynamic.DynamicFragment;
import com.comm.dynamic.R;

import app.common.binding.BR;

public class FragmentDynamicBindingImpl extends FragmentDynamicBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids to slots in the bindings array; slots 2 to 4 are looked up by id, while
     * slots 0 and 1 (root and dynamicAdd) have no entry here.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tab_container, 2);
        sViewsWithIds.put(R.id.tab_point, 3);
        sViewsWithIds.put(R.id.dynamic_pager, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Created on the first rebind with a non-null target and kept, so later rebinds retarget the
     * same object instead of allocating a new one.
     */
    private com.comm.dynamic.databinding.FragmentDynamicBindingImpl.DynamicFragmentClickListener mDynamicClickListener;

    public FragmentDynamicBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots, indexes 0 to 4, matching the casts in the private constructor: 0 is the
        // root, 1 dynamicAdd, 2 tab_container, 3 tab_point, 4 dynamic_pager.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentDynamicBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (androidx.viewpager2.widget.ViewPager2) bindings[4]
            , (android.widget.LinearLayout) bindings[2]
            , (android.view.View) bindings[3]
            );
        // Clears the tag used to find this view during mapping, so it no longer carries that
        // marker.
        this.dynamicAdd.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts with flag 0x2 set, so the first executeBindings runs the listener step even if
        // setTarget is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR: the 0x2 bit alone is enough to force every binding
                // step, because executeBindings tests against 0x3.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any flag bit set by invalidateAll or setTarget has not yet been consumed
            // by executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the target variable is known here; any other id returns false so the caller can see
        // it was not applied.
        if (BR.target == variableId) {
            setTarget((com.comm.dynamic.DynamicFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTarget(@Nullable com.comm.dynamic.DynamicFragment Target) {
        this.mTarget = Target;
        synchronized(this) {
            // Flag 0x1 records that the target changed; it is cleared only when executeBindings
            // copies and resets the flags.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.target);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock means a setTarget arriving during the binding
            // pass sets fresh bits, which are handled on the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
            DynamicFragment target = mTarget;
            android.view.View.OnClickListener androidViewViewOnClickListenerTargetOnDynamicClickAndroidViewViewJavaLangObjectNull = null;

            // 0x3 covers both flags, for example after construction (0x2) followed by setTarget
            // (0x3); either bit alone also passes.
            if ((dirtyFlags & 0x3L) != 0) {



                    if (target != null) {
                        // read target::onDynamicClick(null)
                        if (mDynamicClickListener == null) {
                            mDynamicClickListener = new DynamicFragmentClickListener();
                        }
                        // bindFragment returns the listener itself for a non-null target; a null
                        // target skips this block, leaving the local null.
                        androidViewViewOnClickListenerTargetOnDynamicClickAndroidViewViewJavaLangObjectNull = mDynamicClickListener.bindFragment(target);
                    }
            }
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null target, dynamicAdd receives a null listener and taps stop reaching any
            // fragment.
            this.dynamicAdd.setOnClickListener(androidViewViewOnClickListenerTargetOnDynamicClickAndroidViewViewJavaLangObjectNull);
        }
    }
    // Listener Stub Implementations

    public static class DynamicFragmentClickListener implements android.view.View.OnClickListener{
        private DynamicFragment value;
        public DynamicFragmentClickListener bindFragment(DynamicFragment value) {
            this.value = value;
            // Returning null for a null value lets the caller install no listener instead of one
            // that would fail on click.
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // Calls whichever fragment was last passed to bindFragment; value is never null here,
            // because the listener is only installed after a non-null bind.
            this.value.onDynamicAddClicked(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): target
        flag 1 (0x2L): null
    flag mapping end*/
}
