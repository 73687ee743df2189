/*
 * RecyclerView adapter with a single view type. It creates ChatFriendItemHolder rows and binds
 * each position to the friend at the same index in the list given to setFriends.
 */
package com.module.im.chat.friends;

import app.core.lib.im.chat.bean.ChatFriendData;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.module.common.recycleview.BaseRecyclerAdapter;
import com.module.common.recycleview.BaseViewHolder;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class FriendsAdapter extends BaseRecyclerAdapter {
    private List<ChatFriendData> friends;

    @Override
    public void onBindViewHolder(@NonNull @NotNull BaseViewHolder holder, int position) {
        // The parameter is typed as the base holder, so the cast is guarded even though
        // onCreateViewHolder only creates ChatFriendItemHolder.
        if (holder instanceof ChatFriendItemHolder) {
            ((ChatFriendItemHolder) holder).bind(friends.get(position));
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before any data arrives.
        return friends == null ? 0 : friends.size();
    }

    @NonNull
    @Override
    public @NotNull
    BaseViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup viewGroup, int viewType) {
        return ChatFriendItemHolder.create(viewGroup);
    }

    public void setFriends(List<ChatFriendData> friends) {
        // Keeps the caller's list by reference and redraws every row. Later changes to that list
        // show only after another notify.
        this.friends = friends;
        notifyDataSetChanged();
    }


}
