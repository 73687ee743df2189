/*
 * Fills LoginActivitySelectWayBinding from the processed login_activity_select_way.xml: slot 0 is the root, the other slots the views in
 * the id table. No expression is bound.
 */
package com.module.login.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.module.login.R;

/**
 * Holds no variables and observes no fields; a single dirty bit is all the state it keeps.
 */
public class LoginActivitySelectWayBindingImpl extends LoginActivitySelectWayBinding {
    /**
     * Empty id table: mapBindings records only the root in slot 0.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
    }

    /**
     * All bits set at first; invalidateAll in the constructor reduces them to bit 0.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * The slot count of 1 matches the empty id table, so the array passed on holds only the root.
     */
    public LoginActivitySelectWayBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, sViewsWithIds));
    }

    /**
     * Zero local fields since nothing is observed; setRootTag stores this binding on the root
     * view, so binding that view again returns it.
     */
    private LoginActivitySelectWayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        ((android.view.View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Marks bit 0 dirty inside the shared lock, then requestRebind schedules executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Stays true until executeBindings runs once after construction.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    /**
     * No variables exist, so any id gets false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    /**
     * With nothing observed, no field change can trigger a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Evaluates nothing and only resets the flags to 0.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }
}
