/*
 * Implementation of UiItemChatFriendBinding: maps the ids of ui_item_chat_friend.xml; the layout binds no variables.
 */
package com.module.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.module.im.R;

/**
 * No variables or observables, so the only state is mDirtyFlags and a binding pass merely clears
 * it.
 */
public class UiItemChatFriendBindingImpl extends UiItemChatFriendBinding {
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is left for the root; the four ids take slots 1 to 4, which is why mapBindings
        // gets an array size of 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.item_friend_img, 1);
        sViewsWithIds.put(R.id.item_friend_name, 2);
        sViewsWithIds.put(R.id.item_friend_content, 3);
        sViewsWithIds.put(R.id.item_friend_unread, 4);
    }

    private long mDirtyFlags = 0xffffffffffffffffL;

    public UiItemChatFriendBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private UiItemChatFriendBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go to the superclass in field order; the root in slot 0 is not kept, only its tag
        // cleared so that setRootTag can put this binding on it for DataBindingUtil.getBinding.
        super(bindingComponent, root, 0,
                (android.widget.ImageView) bindings[1],
                (android.widget.TextView) bindings[2],
                (android.widget.TextView) bindings[3],
                (android.widget.TextView) bindings[4]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value makes hasPendingBindings true, so the rebind requested next runs
            // executeBindings once.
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
        // false tells any caller that no variable with the given id exists in this layout.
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
            mDirtyFlags = 0;
        }
    }
}
