/*
 * Binding of the user_free_play_card_item layout: maps the tagged root ("layout/user_free_play_card_item_0") and the views
 * with ids into the fields of UserFreePlayCardItemBinding. No variables, so a binding pass has nothing to do.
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
 * Construction order is: collect the views, pass them to the superclass, drop the root's layout
 * tag, store this binding on the root, then call invalidateAll.
 */
public class UserFreePlayCardItemBindingImpl extends UserFreePlayCardItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, so the six ids take slots 1 to 6, and the array has 7 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.user_card_add_date, 1);
        sViewsWithIds.put(R.id.user_card_bg, 2);
        sViewsWithIds.put(R.id.user_card_content, 3);
        sViewsWithIds.put(R.id.user_card_name, 4);
        sViewsWithIds.put(R.id.user_card_state, 5);
        sViewsWithIds.put(R.id.user_free_card_info, 6);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public UserFreePlayCardItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 7 slots in one walk of the tree under root. For example, the view with
        // id user_free_card_info goes to slot 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private UserFreePlayCardItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1 to 6 are passed in order to the superclass. Here the slot order matches its
        // parameter order, and a view of a different type under one of these ids throws
        // ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // The root's layout tag has served mapBindings. setRootTag then attaches this binding to
        // the root for lookup from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting the flag to 1 makes hasPendingBindings true. requestRebind schedules the
            // pass that calls executeBindings.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The lock keeps the long read whole against concurrent writes.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // With no variables in the layout, every variable id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so changes never start a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * The field starts with every bit set once super returns. invalidateAll overwrites it with 1,
     * and executeBindings brings it to 0.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
