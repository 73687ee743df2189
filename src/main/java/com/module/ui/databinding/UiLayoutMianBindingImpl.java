/*
 * Fills UiLayoutMianBinding from the processed ui_layout_mian.xml: slot 0 is the root, the other slots the views in
 * the id table. No expression is bound.
 */
package com.module.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.module.ui.R;

/**
 * No variables and no observables; mDirtyFlags is the only state and a binding pass only clears
 * it.
 */
public class UiLayoutMianBindingImpl extends UiLayoutMianBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Seven ids take slots 1 to 7 with slot 0 for the root, hence the size 8 passed to
        // mapBindings; adding an id means a new entry, a larger size and a new constructor
        // argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.chatMsgNum, 1);
        sViewsWithIds.put(R.id.login_main_container, 2);
        sViewsWithIds.put(R.id.main_tab_four, 3);
        sViewsWithIds.put(R.id.main_tab_one, 4);
        sViewsWithIds.put(R.id.main_tab_three, 5);
        sViewsWithIds.put(R.id.main_tab_two, 6);
        sViewsWithIds.put(R.id.msgNum, 7);
    }

    private long mDirtyFlags = 0xffffffffffffffffL;

    public UiLayoutMianBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private UiLayoutMianBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots map to arguments one to one in order, e.g. bindings[2] is the FrameLayout
        // loginMainContainer; a cast fails with ClassCastException if the XML view type differs.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
        ((android.view.View) bindings[0]).setTag(null);
        // With the root tag cleared above, setRootTag stores this binding on the root for
        // DataBindingUtil.getBinding.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Schedules a pass because the flag was set nonzero just above.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }
}
