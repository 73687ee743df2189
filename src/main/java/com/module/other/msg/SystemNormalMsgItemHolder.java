/*
 * Binds a system message without a picture to its row, showing the content text and, only when the
 * click type is 1 or higher, the divider and the click hint.
 */
package com.module.other.msg;

import app.core.lib.model.ChatMessage;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.module.common.recycleview.BaseViewHolder;
import com.module.other.databinding.ItemSystemNormalMsgBinding;

public class SystemNormalMsgItemHolder extends BaseViewHolder<ItemSystemNormalMsgBinding> {

    public SystemNormalMsgItemHolder(ViewDataBinding binding) {
        super(binding);
    }

    public void bind(ChatMessage msg) {
        // A null content becomes an empty string, so a recycled row never keeps the previous text.
        getBinding().msgTextTv.setText(msg.getContent() == null ? "" : msg.getContent());
        getBinding().lineView.setVisibility(msg.getClickType() < 1 ? View.GONE : View.VISIBLE);
        getBinding().clickTv.setVisibility(msg.getClickType() < 1 ? View.GONE : View.VISIBLE);
    }
}
