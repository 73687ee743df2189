/*
 * Holds one chat row and shows a message's content in its text view as styled HTML.
 */
package com.module.game.room.chat;

import app.core.lib.model.ChatMessage;

import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.module.game.R;

public class ChatItemHolder extends RecyclerView.ViewHolder {


    private TextView contentText;

    public ChatItemHolder(@NonNull View itemView) {
        super(itemView);
        contentText = itemView.findViewById(R.id.chat_item_content);
    }

    /**
     * Null content becomes an empty row. The text is parsed as HTML with no image getter or tag
     * handler, so markup is styled rather than shown as literal tags.
     */
    public void bindMessage(ChatMessage message){
        String content = message.getContent()==null? "":message.getContent();
        Spanned spanned = Html.fromHtml(content,null,null);
        contentText.setText(spanned);
    }

}
