/*
 * Row holder for the friend list. bind stores the friend and fills in the avatar, name, last
 * message and unread badge. The click listener set up in the constructor opens ChatActivity for
 * whichever friend was bound last.
 */
package com.module.im.chat.friends;

import app.core.lib.im.chat.bean.ChatFriendData;
import app.image.loader.ImageLoader;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.module.common.recycleview.BaseViewHolder;
import com.module.im.R;
import com.module.im.chat.ChatActivity;
import com.module.ui.databinding.UiItemChatFriendBinding;

public class ChatFriendItemHolder extends BaseViewHolder<UiItemChatFriendBinding> {
    private ChatFriendData friend;

    public ChatFriendItemHolder(ViewDataBinding binding) {
        super(binding);
        // The listener is attached once per holder and reads the friend field at click time, so a
        // recycled holder opens its current friend. A click before any bind passes null.
        getBinding().getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChatActivity.start(v.getContext(), friend);
                // Hides the badge on this row only; the next bind resets it from unMsgCount.
                getBinding().itemFriendUnread.setVisibility(View.GONE);
            }
        });
    }

    public static ChatFriendItemHolder create(ViewGroup parent) {
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.ui_item_chat_friend, parent, false);
        return new ChatFriendItemHolder(binding);
    }

    public void bind(ChatFriendData item) {
        this.friend = item;
        ImageLoader.load(getBinding().itemFriendImg, item.user.avatar, R.mipmap.pic_avatar_round);
        getBinding().itemFriendName.setText(item.user.name);
        getBinding().itemFriendContent.setText(item.lastMsgContent);
        getBinding().itemFriendUnread.setVisibility(item.unMsgCount > 0 ? View.VISIBLE : View.GONE);
        // Counts above 99 show "99+", so 150 shows "99+" and 42 shows "42". A count of zero hides
        // the badge, although its text is still set.
        getBinding().itemFriendUnread.setText(item.unMsgCount > 99 ? "99+" : (item.unMsgCount + ""));
    }
}
