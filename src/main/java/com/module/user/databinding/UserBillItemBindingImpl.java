/*
 * Binding of the user_bill_item layout: maps the tagged root ("layout/user_bill_item_0") and the views
 * with ids into the fields of UserBillItemBinding. No variables, so a binding pass has nothing to do.
 */
package com.module.user.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.module.user.R;

/**
 * Binding type for one coin bill row. The user module's mapper creates it when the root tag is
 * "layout/user_bill_item_0", and its four text views are filled from outside.
 */
public class UserBillItemBindingImpl extends UserBillItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives bill_content, charging, money_detail and time slots 1 to 4. Slot 0 is kept for the
     * root LinearLayout.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bill_content, 1);
        sViewsWithIds.put(R.id.charging, 2);
        sViewsWithIds.put(R.id.money_detail, 3);
        sViewsWithIds.put(R.id.time, 4);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public UserBillItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 5 covers the root in slot 0 and the four views with ids in slots 1 to 4. A new view
        // with id needs a slot here as well as an entry in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private UserBillItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are passed in the order of the UserBillItemBinding constructor parameters:
        // content, charging, money detail, time.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's layout tag after mapping. setRootTag then records this binding on that
        // root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the row dirty and schedules one pass. The pass clears the flag and changes no
        // view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single flag bit is enough, because the row layout declares no variables.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True until executeBindings resets the flags to 0.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout has no variables, so every id is refused with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a change never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No expressions exist, so the pass is nothing more than clearing the flag.
            mDirtyFlags = 0;
        }
    }

    /**
     * Starts with all bits set. The constructor's call to invalidateAll changes it to 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
