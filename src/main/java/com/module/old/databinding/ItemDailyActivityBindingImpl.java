/*
 * Fills ItemDailyActivityBinding from the processed item_daily_activity.xml: slot 0 is the root, the other slots the views in
 * the id table. No expression is bound; the variables are only stored.
 */
package com.module.old.databinding;

import app.common.binding.BR;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.module.old.R;

/**
 * Builds the row binding: the static table puts each of the four ids in slots 1 to 4 of the array
 * that mapBindings fills, and the private constructor casts those slots to the parent's view
 * types, clears the root tag and tags the root with this binding. setVariable accepts only
 * BR.item, and setItem just keeps the bean. mDirtyFlags, guarded by the instance lock, marks
 * pending work: invalidateAll raises it and requests a rebind, and executeBindings zeroes it.
 */
public class ItemDailyActivityBindingImpl extends ItemDailyActivityBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.daily_act_btn, 1);
        sViewsWithIds.put(R.id.daily_act_desc, 2);
        sViewsWithIds.put(R.id.daily_act_img, 3);
        sViewsWithIds.put(R.id.daily_act_title, 4);
    }

    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemDailyActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 5 slots: the root plus the four views of the table, so this count must grow
        // with the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private ItemDailyActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        ((android.view.View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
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
        if (BR.item == variableId) {
            setItem((com.module.old.bean.DailyActBean) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setItem(@Nullable com.module.old.bean.DailyActBean item) {
        // No dirty bit is set and no rebind is requested, so a new bean changes none of the row's
        // views; they keep whatever was set on them directly.
        this.mItem = item;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // With no bound expressions, executing the bindings only marks them done.
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }
}
