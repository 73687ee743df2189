/*
 * Binding of item_chat_right_video.xml (own video message, ChatRightVideoItemHolder): the views the code reaches by id. Written by hand in the form the
 * data-binding compiler gives; the layout's root carries the tag "layout/item_chat_right_video_0".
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

/**
 * Views of the user's own video row; ChatRightVideoItemHolder fills them.
 */
public abstract class ItemChatRightVideoBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView chatMsgTime;

    @NonNull
    public final android.widget.ImageView chatMsgUser;

    /**
     * The video's cover image.
     */
    @NonNull
    public final android.widget.ImageView chatMsgVideoBg;

    /**
     * Visible while the upload or send is running (status 1).
     */
    @NonNull
    public final android.widget.ProgressBar chatMsgProgress;

    /**
     * Visible when the message failed (status -100).
     */
    @NonNull
    public final android.widget.ImageView chatMsgFailed;

    /**
     * The views arrive in ItemChatRightVideoBindingImpl's slot order, 1 to 5.
     */
    protected ItemChatRightVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.TextView chatMsgTime, android.widget.ImageView chatMsgUser, android.widget.ImageView chatMsgVideoBg, android.widget.ProgressBar chatMsgProgress, android.widget.ImageView chatMsgFailed) {
        super(_bindingComponent, _root, _localFieldCount);
        this.chatMsgTime = chatMsgTime;
        this.chatMsgUser = chatMsgUser;
        this.chatMsgVideoBg = chatMsgVideoBg;
        this.chatMsgProgress = chatMsgProgress;
        this.chatMsgFailed = chatMsgFailed;
    }

    /**
     * Inflates through DataBindingUtil, which returns the binding class mapped to
     * R.layout.item_chat_right_video.
     */
    @NonNull
    public static ItemChatRightVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.item_chat_right_video, root, attachToRoot);
    }

    /**
     * Attaches to a view already inflated from this layout.
     */
    public static ItemChatRightVideoBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
