/*
 * Implementation of ItemChatRightVideoBinding: maps the ids of item_chat_right_video.xml; the layout binds no variables.
 */
package com.module.im.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.module.im.R;

public class ItemChatRightVideoBindingImpl extends ItemChatRightVideoBinding {
    /**
     * Maps each of the five view ids to slots 1 to 5 of the bindings array, in constructor order.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.chat_msg_time, 1);
        sViewsWithIds.put(R.id.chat_msg_user, 2);
        sViewsWithIds.put(R.id.chat_msg_video_bg, 3);
        sViewsWithIds.put(R.id.chat_msg_progress, 4);
        sViewsWithIds.put(R.id.chat_msg_failed, 5);
    }

    /**
     * Starts with every bit set; invalidateAll in the constructor resets it to one bit.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemChatRightVideoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: slot 0 for the root plus the five ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private ItemChatRightVideoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (android.widget.TextView) bindings[1],
                (android.widget.ImageView) bindings[2],
                (android.widget.ImageView) bindings[3],
                (android.widget.ProgressBar) bindings[4],
                (android.widget.ImageView) bindings[5]);
        ((View) bindings[0]).setTag(null);
        // Tags the root with this binding so it can be found again from the view.
        setRootTag(root);
        // Schedules one binding pass, which only clears the dirty flag.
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
            // True only between invalidateAll and the next executeBindings.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variable is accepted, so every id returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so nothing triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flag ends the pending state; no views are written here.
            mDirtyFlags = 0;
        }
    }
}
