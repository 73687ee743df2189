/*
 * Binding of ui_item_chat_friend.xml (friend row, ChatFriendItemHolder): the views the code reaches by id. Written by hand in the form the
 * data-binding compiler gives; the layout's root carries the tag "layout/ui_item_chat_friend_0".
 */
package com.module.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.module.im.R;

/**
 * Friend-row binding exposing four final views; the subclass constructor sets them once after
 * mapping the inflated tree.
 */
public abstract class UiItemChatFriendBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView itemFriendImg;

    @NonNull
    public final android.widget.TextView itemFriendName;

    @NonNull
    public final android.widget.TextView itemFriendContent;

    @NonNull
    public final android.widget.TextView itemFriendUnread;

    protected UiItemChatFriendBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.ImageView itemFriendImg, android.widget.TextView itemFriendName, android.widget.TextView itemFriendContent, android.widget.TextView itemFriendUnread) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemFriendImg = itemFriendImg;
        this.itemFriendName = itemFriendName;
        this.itemFriendContent = itemFriendContent;
        this.itemFriendUnread = itemFriendUnread;
    }

    @NonNull
    public static UiItemChatFriendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil.inflate finds the binding class from the layout id and uses the default
        // component; a null root means nothing is attached.
        return DataBindingUtil.inflate(inflater, R.layout.ui_item_chat_friend, root, attachToRoot);
    }

    public static UiItemChatFriendBinding bind(@NonNull View view) {
        // Resolves the layout from the view's root tag rather than an id, so the view must be the
        // root of an inflated ui_item_chat_friend tree; if that view already has a binding, the
        // library returns it instead of making a new one.
        return DataBindingUtil.bind(view);
    }
}
