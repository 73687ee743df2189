/*
 * Feeds a RecyclerView from one of two lists, topics or doll machines, with topics taking
 * precedence whenever the topics list is non-null. Item count, item ids and view type all apply
 * that same precedence, so one instance never mixes both kinds of row. onCreateViewHolder turns
 * view type 1 into a HomeTopicItemHolder and anything else into a GameItemHolder. onBindViewHolder
 * then dispatches on the holder's class and indexes the matching list. Both setters replace the
 * whole list and redraw every row.
 */
package com.module.game.room.item;

import model.result.DollBean;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.comm.dynamic.bean.HomeTopicBean;
import com.module.common.recycleview.BaseRecyclerAdapter;
import com.module.common.recycleview.BaseViewHolder;
import com.module.game.R;
import com.module.game.topic.HomeTopicItemHolder;
import com.module.ui.databinding.UiGameItemHolderBinding;

import java.util.List;

public class GameItemAdapter extends BaseRecyclerAdapter {
    private List<DollBean> dollItems;
    public List<HomeTopicBean> topics;

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        if (holder instanceof GameItemHolder) {
            // The holder's class comes from getItemViewType, so a GameItemHolder only appears when
            // topics is null and the position indexes the doll list.
            DollBean dollBean = dollItems.get(position);
            ((GameItemHolder) holder).bindDoll(dollBean);
        } else if (holder instanceof HomeTopicItemHolder) {
            HomeTopicBean topicBean = topics.get(position);
            ((HomeTopicItemHolder) holder).bind(topicBean, position);
        }
    }

    public void setDolls(List<DollBean> dollItems) {
        this.dollItems = dollItems;
        notifyDataSetChanged();
    }

    // 更新专题的时候更新一整个专题列表
    public void setTopics(List<HomeTopicBean> topics) {
        this.topics = topics;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // With topics null and five dolls this returns 5; with both lists null it returns 0, so
        // nothing is bound or indexed.
        return topics != null ? topics.size() : (dollItems == null ? 0 : dollItems.size());
    }

    @Override
    public long getItemId(int position) {
        // Indexes the same list getItemCount counted, so the position is always in range of the
        // chosen list.
        return topics != null ? topics.get(position).topicId : dollItems.get(position).getBusId();
    }

    @Override
    public int getItemViewType(int position) {
        if (topics != null) {
            // Must match the viewType == 1 check in onCreateViewHolder, or topic rows would be
            // built as doll cards.
            return 1;
        }
        return 0;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 1) {
            return HomeTopicItemHolder.create(parent);
        }
        UiGameItemHolderBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.ui_game_item_holder, parent, false);
        return new GameItemHolder(binding);
    }

    public List<DollBean> getDolls() {
        return dollItems;
    }
}
