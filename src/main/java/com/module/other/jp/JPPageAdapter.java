/*
 * Pages the JP screen. Each PageInfo becomes one JPPagerHolder page, and getTitle gives the tab
 * label for the same position, so JPRewardActivity's tabs line up with the pages.
 */
package com.module.other.jp;

import com.shared.data.api.PageInfo;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.module.common.recycleview.BaseRecyclerAdapter;
import com.module.common.recycleview.BaseViewHolder;

import java.util.List;

public class JPPageAdapter extends BaseRecyclerAdapter {

    public List<PageInfo> items;

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
       if(holder instanceof JPPagerHolder) {
           ((JPPagerHolder) holder).bind(items.get(position));
       }
    }

    @Override
    public int getItemCount() {
        // Zero while no list is set. JPRewardActivity's tab count reads this value too.
        return items != null ? items.size() : 0;
    }

    public void setItems(List<PageInfo> items){
        this.items = items;
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return JPPagerHolder.create(parent);
    }

    public String getTitle(int position){
        // Returns "" only when no list is set. With a list, a position at or past getItemCount
        // throws, so callers must stay below the count.
        return items != null ? items.get(position).title : "";
    }
}
