/*
 * Binding of item_chat_msg.xml (text, voice and friend video messages, ChatMsgItemHolder): the views the code reaches by id. Written by hand in the form the
 * data-binding compiler gives; the layout's root carries the tag "layout/item_chat_msg_0".
 */
package com.module.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.module.im.R;

public abstract class ItemChatMsgBinding extends ViewDataBinding {
    /**
     * The time line above the message, shown only when showTime is set.
     */
    @NonNull
    public final android.widget.TextView chatMsgTime;

    /**
     * Container of a friend's message; bind hides it for the user's own messages.
     */
    @NonNull
    public final android.widget.LinearLayout chatMsgLeft;

    @NonNull
    public final android.widget.ImageView chatMsgLeftUser;

    @NonNull
    public final android.widget.TextView chatMsgLeftContent;

    /**
     * Shows a friend's picture or video cover; its layout size is set again on every bind.
     */
    @NonNull
    public final android.widget.ImageView chatMsgLeftImg;

    /**
     * Container of an own message, shown only when isMine is true.
     */
    @NonNull
    public final android.widget.LinearLayout chatMsgRight;

    /**
     * Visible while status is 1.
     */
    @NonNull
    public final android.widget.ProgressBar chatMsgRightProgress;

    /**
     * Visible when status is -100.
     */
    @NonNull
    public final android.widget.ImageView chatMsgRightFailed;

    @NonNull
    public final android.widget.TextView chatMsgRightContent;

    @NonNull
    public final android.widget.ImageView chatMsgRightImg;

    @NonNull
    public final android.widget.ImageView chatMsgRightUser;

    /**
     * Takes the views in the same order as ItemChatMsgBindingImpl's slots 1 to 11; the local field
     * count passed up is 0 there.
     */
    protected ItemChatMsgBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.TextView chatMsgTime, android.widget.LinearLayout chatMsgLeft, android.widget.ImageView chatMsgLeftUser, android.widget.TextView chatMsgLeftContent, android.widget.ImageView chatMsgLeftImg, android.widget.LinearLayout chatMsgRight, android.widget.ProgressBar chatMsgRightProgress, android.widget.ImageView chatMsgRightFailed, android.widget.TextView chatMsgRightContent, android.widget.ImageView chatMsgRightImg, android.widget.ImageView chatMsgRightUser) {
        super(_bindingComponent, _root, _localFieldCount);
        this.chatMsgTime = chatMsgTime;
        this.chatMsgLeft = chatMsgLeft;
        this.chatMsgLeftUser = chatMsgLeftUser;
        this.chatMsgLeftContent = chatMsgLeftContent;
        this.chatMsgLeftImg = chatMsgLeftImg;
        this.chatMsgRight = chatMsgRight;
        this.chatMsgRightProgress = chatMsgRightProgress;
        this.chatMsgRightFailed = chatMsgRightFailed;
        this.chatMsgRightContent = chatMsgRightContent;
        this.chatMsgRightImg = chatMsgRightImg;
        this.chatMsgRightUser = chatMsgRightUser;
    }

    /**
     * Inflation goes through DataBindingUtil, so the object returned is the binding class mapped
     * to R.layout.item_chat_msg.
     */
    @NonNull
    public static ItemChatMsgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.item_chat_msg, root, attachToRoot);
    }

    /**
     * Attaches to a view already inflated from this layout instead of inflating a new one.
     */
    public static ItemChatMsgBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
