/*
 * Adapter that shows a list of DynamicTopicBean.Topic rows, each inflated and bound by
 * TopicItemViewHolder, with the whole list swapped in at once through setTopics.
 */
package com.comm.dynamic.publish.topic;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.comm.dynamic.bean.DynamicTopicBean;
import com.module.common.recycleview.BaseRecyclerAdapter;
import com.module.common.recycleview.BaseViewHolder;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class TopicChildAdapter extends BaseRecyclerAdapter {

    /**
     * Held by reference, not copied, and null until setTopics is called, which getItemCount
     * reports as zero rows.
     */
    public List<DynamicTopicBean.Topic> topics;

    @Override
    public void onBindViewHolder(@NonNull @NotNull BaseViewHolder holder, int position) {
        // Rows of any other holder type are left unbound.
        if (holder instanceof TopicItemViewHolder) {
            TopicItemViewHolder viewHolder = (TopicItemViewHolder) holder;
            viewHolder.bind(topics.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return topics != null ? topics.size() : 0;
    }

    @NonNull
    @Override
    public @NotNull BaseViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        return TopicItemViewHolder.create(parent);
    }

    public void setTopics(List<DynamicTopicBean.Topic> topics) {
        this.topics = topics;
        // Full refresh: every visible row rebinds against the new list.
        notifyDataSetChanged();
    }
}
