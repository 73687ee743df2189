/*
 * Binding implementation of dialog_guide_tips: no variables, two views with ids, looked up by
 * mapBindings from the processed layout (root tagged "layout/dialog_guide_tips_0").
 */
package com.module.common.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.module.common.R;

/**
 * Created through the module mapper; it maps the processed layout's views into the two fields and
 * has no expressions to evaluate.
 */
public class DialogGuideTipsBindingImpl extends DialogGuideTipsBinding {
    /**
     * Maps each view id to its slot in the bindings array that mapBindings fills; slot 0 is kept
     * for the root view.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // textView goes into slot 1 and textView3 into slot 2, which are the indexes the private
        // constructor casts.
        sViewsWithIds.put(R.id.textView, 1);
        sViewsWithIds.put(R.id.textView3, 2);
    }

    /**
     * Starts with every bit set so the binding counts as dirty before its first invalidateAll.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public DialogGuideTipsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root plus the two views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    /**
     * bindings[0] is the root, whose layout tag is cleared; setRootTag then stores this binding on
     * the root so later lookups of the view find it.
     */
    private DialogGuideTipsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (android.widget.TextView) bindings[1],
                (android.widget.TextView) bindings[2]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Schedules the first executeBindings pass, which only clears the dirty flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only one dirty bit exists, since there are no variables or observed fields to track
            // separately.
            mDirtyFlags = 0x1L;
        }
        // requestRebind posts executeBindings for the next frame instead of running it at once.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from construction until the first executeBindings has run.
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables, so nothing is stored; every id returns true.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change leads to a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound to the views; clearing the flags only makes hasPendingBindings return
        // false.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
