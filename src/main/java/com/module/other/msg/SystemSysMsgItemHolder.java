/*
 * Binds a system message with a picture to its row: title, content, formatted creation time, the
 * image through ImageLoader, and the divider and click hint shown only for click type 1 or higher.
 * The bound message is kept in a field, so the click listener set once in the constructor reads
 * the current item after the row is recycled.
 */
package com.module.other.msg;

import app.image.loader.ImageLoader;
import app.core.lib.model.ChatMessage;
import app.core.lib.util.TimeFormatUtils;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.module.common.recycleview.BaseViewHolder;
import com.module.other.databinding.ItemSystemMsgBinding;

public class SystemSysMsgItemHolder extends BaseViewHolder<ItemSystemMsgBinding> {

    private ChatMessage message;

    public SystemSysMsgItemHolder(ViewDataBinding binding) {
        super(binding);
        getBinding().getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                message.getClickType();
            }
        });
    }

    public void bind(ChatMessage msg) {
        // Stored first, so the click listener created once per holder sees the message this row
        // now shows.
        message = msg;

        getBinding().systemContentTv.setText(msg.getContent() == null ? "" : msg.getContent());
        getBinding().systemTitleTv.setText(msg.getTitle() == null ? "" : msg.getTitle());
        getBinding().systemTimeTv.setText(TimeFormatUtils.format(msg.getCreateTime(), "MM月d日 HH:mm"));
        ImageLoader.load(getBinding().systemPicImg, msg.getPicUrl());
        getBinding().systemLineView.setVisibility(msg.getClickType() < 1 ? View.GONE : View.VISIBLE);
        getBinding().systemClickTv.setVisibility(msg.getClickType() < 1 ? View.GONE : View.VISIBLE);
    }
}
