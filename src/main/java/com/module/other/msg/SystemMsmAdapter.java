/*
 * Adapts a list of ChatMessage to two row layouts: messages with a null or empty picture URL use
 * the plain text holder, and the rest use the picture holder. onCreateViewHolder branches on the
 * view type from getItemViewType, and onBindViewHolder dispatches by holder class, so the two must
 * stay in step.
 */
package com.module.other.msg;

import app.core.lib.model.ChatMessage;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.module.common.recycleview.BaseRecyclerAdapter;
import com.module.common.recycleview.BaseViewHolder;
import com.module.other.R;

import java.util.ArrayList;
import java.util.List;

public class SystemMsmAdapter extends BaseRecyclerAdapter {

    private List<ChatMessage> items = new ArrayList<>();

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        if(holder instanceof SystemNormalMsgItemHolder) {
            ChatMessage msg = items.get(position);
            ((SystemNormalMsgItemHolder)holder).bind(msg);
        } else if(holder instanceof SystemSysMsgItemHolder) {
            ((SystemSysMsgItemHolder)holder).bind(items.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // TextUtils.isEmpty treats null and "" alike, so both map to type 0 and
        // item_system_normal_msg.
        if(TextUtils.isEmpty(items.get(position).getPicUrl())) {
            return 0;
        }
        else {
            return 1;
        }
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 0) {
            return new SystemNormalMsgItemHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                    R.layout.item_system_normal_msg, parent, false));
        } else {
            return new SystemSysMsgItemHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                    R.layout.item_system_msg, parent, false));
        }

    }

    /**
     * The given list is kept by reference, not copied, and the whole list is rebound; later
     * changes to the caller's list are not shown until notifyDataSetChanged runs again.
     */
    public void setItems(List<ChatMessage> items) {
        this.items = items;
        notifyDataSetChanged();
    }

}
