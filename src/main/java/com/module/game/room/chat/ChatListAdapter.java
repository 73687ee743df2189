/*
 * Feeds chat messages to a RecyclerView. Messages are appended one at a time or in batches, rows
 * are inflated from the chat item layout, and each row is bound through ChatItemHolder.
 */
package com.module.game.room.chat;

import app.core.lib.model.ChatMessage;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.module.game.R;

import java.util.ArrayList;
import java.util.List;

public class ChatListAdapter extends RecyclerView.Adapter<ChatItemHolder> {

    /**
     * Created lazily on the first add, so getItemCount reports 0 until then.
     */
    private List<ChatMessage> messages;


    public void addMessage(ChatMessage message){
        if(messages ==null){
            messages = new ArrayList<>();
        }
        messages.add(message);
        // Each append refreshes the whole list rather than inserting only the new row.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return messages==null?0: messages.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ChatItemHolder holder, int position) {
        holder.bindMessage(messages.get(position));
    }

    public void addMessages(List<ChatMessage> messageList){
        if(messages ==null){
            messages = new ArrayList<>();
        }
        messages.addAll(messageList);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ChatItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false applies the parent's layout params while leaving the
        // RecyclerView to attach the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ui_game_chat_item,parent,false);
        return new ChatItemHolder(view);
    }
}
