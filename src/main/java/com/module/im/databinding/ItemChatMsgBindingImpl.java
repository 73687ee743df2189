/*
 * Implementation of ItemChatMsgBinding: maps the ids of item_chat_msg.xml; the layout binds no variables.
 */
package com.module.im.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.module.im.R;

public class ItemChatMsgBindingImpl extends ItemChatMsgBinding {
    /**
     * Maps each view id to its slot in the bindings array; slots 1 to 11 follow the constructor
     * order of ItemChatMsgBinding.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.chat_msg_time, 1);
        sViewsWithIds.put(R.id.chat_msg_left, 2);
        sViewsWithIds.put(R.id.chat_msg_left_user, 3);
        sViewsWithIds.put(R.id.chat_msg_left_content, 4);
        sViewsWithIds.put(R.id.chat_msg_left_img, 5);
        sViewsWithIds.put(R.id.chat_msg_right, 6);
        sViewsWithIds.put(R.id.chat_msg_right_progress, 7);
        sViewsWithIds.put(R.id.chat_msg_right_failed, 8);
        sViewsWithIds.put(R.id.chat_msg_right_content, 9);
        sViewsWithIds.put(R.id.chat_msg_right_img, 10);
        sViewsWithIds.put(R.id.chat_msg_right_user, 11);
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll replaces this with a single bit.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemChatMsgBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 12 slots: slot 0 for the root and one slot for each of the 11 ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }

    private ItemChatMsgBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (android.widget.TextView) bindings[1],
                (android.widget.LinearLayout) bindings[2],
                (android.widget.ImageView) bindings[3],
                (android.widget.TextView) bindings[4],
                (android.widget.ImageView) bindings[5],
                (android.widget.LinearLayout) bindings[6],
                (android.widget.ProgressBar) bindings[7],
                (android.widget.ImageView) bindings[8],
                (android.widget.TextView) bindings[9],
                (android.widget.ImageView) bindings[10],
                (android.widget.ImageView) bindings[11]);
        ((View) bindings[0]).setTag(null);
        // Tags the root with this binding so DataBindingUtil.bind and getBinding find it again.
        setRootTag(root);
        // Schedules one executeBindings pass, which only clears the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One bit is enough because the layout has no variables to track separately.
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
        // Returns false for every id, since no variable is accepted.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // After this, hasPendingBindings returns false until invalidateAll runs again.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
