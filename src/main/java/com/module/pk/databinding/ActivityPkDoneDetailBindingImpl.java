/*
 * Concrete binding for activity_pk_done_detail, laid out like the detail-screen binding. Views are
 * mapped once into a three-slot array and the dirty flags mark pending work. The stored item is
 * not written to any view.
 */
package com.module.pk.databinding;

import app.common.binding.BR;
import app.core.shared.PkListItems;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.module.pk.R;

public class ActivityPkDoneDetailBindingImpl extends ActivityPkDoneDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The two ids map to slots 1 and 2, and mapBindings fills slot 0 with the root
        // ConstraintLayout.
        sViewsWithIds.put(R.id.textView9, 1);
        sViewsWithIds.put(R.id.pk_detail_list, 2);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public ActivityPkDoneDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityPkDoneDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves mDirtyFlags at 0x2 after the all-ones initializer, so hasPendingBindings reports
        // true until the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Guarded by the same monitor as hasPendingBindings and executeBindings, so no reader sees
        // a half-written long.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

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
        // Casts without checking, so a value of another type for BR.item throws
        // ClassCastException.
        if (BR.item == variableId) {
            setItem((PkListItems) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable PkListItems Item) {
        this.mItem = Item;
    }

    /**
     * No observable fields are tracked, so changes never trigger a rebind through here.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
