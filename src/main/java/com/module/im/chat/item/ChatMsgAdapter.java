/*
 * Adapter of the chat list: the user's own videos (subType 104) get ChatRightVideoItemHolder,
 * every other message ChatMsgItemHolder. The list is ChatModel's, shown as it is.
 */
package com.module.im.chat.item;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.module.common.recycleview.BaseRecyclerAdapter;
import com.module.common.recycleview.BaseViewHolder;
import com.module.im.chat.data.ChatMsgBean;

import java.util.List;

/**
 * Holds ChatModel's message list by reference and chooses one of two holders per row from the
 * message's subType.
 */
public class ChatMsgAdapter extends BaseRecyclerAdapter {
    /**
     * The view type equals the subType it stands for, so 104 is the only subType that gets its own
     * holder.
     */
    private static final int VIEW_OWN_VIDEO = 104;
    private static final int VIEW_OTHER = 0;
    /**
     * The same list object ChatModel passes in, so every bind and count reads that list's current
     * contents.
     */
    private final List<ChatMsgBean> messages;

    public ChatMsgAdapter(List<ChatMsgBean> messages) {
        this.messages = messages;
    }

    @Override
    public int getItemViewType(int position) {
        // For example, subType 204 (the friend's video) gives VIEW_OTHER and is drawn by
        // ChatMsgItemHolder.
        return messages.get(position).subType == 104 ? VIEW_OWN_VIDEO : VIEW_OTHER;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return viewType == VIEW_OWN_VIDEO ? ChatRightVideoItemHolder.create(parent) : ChatMsgItemHolder.create(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // BaseViewHolder is used raw here, so each branch casts after an instanceof check; a
        // holder of any other class gets no bind.
        if (holder instanceof ChatRightVideoItemHolder) {
            ((ChatRightVideoItemHolder) holder).bind(messages.get(position));
        } else if (holder instanceof ChatMsgItemHolder) {
            ((ChatMsgItemHolder) holder).bind(messages.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }
}
