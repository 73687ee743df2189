/*
 * Feeds a list of daily items to a RecyclerView and appends a placeholder entry that renders
 * through DailyRechargeEmptyItemHolder instead of a normal row. getItemViewType returns 1 for that
 * entry and onCreateViewHolder maps 1 to the empty holder. onBindViewHolder binds only
 * DailyRechargeItemHolder rows.
 */
package com.module.user.recharge.daily;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.module.common.recycleview.BaseRecyclerAdapter;
import com.module.common.recycleview.BaseViewHolder;

import java.util.List;

public class DailyRechargeListAdapter extends BaseRecyclerAdapter {

    public List<OngoingData> items;

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        if (holder instanceof DailyRechargeItemHolder) {
            ((DailyRechargeItemHolder) holder).bindData(items.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (items != null) {
            // The -100 marker set in setItems selects view type 1.
            if (items.get(position).use == -100) {
                return 1;
            }
        }

        return super.getItemViewType(position);
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        if (viewType == 1) {
            return DailyRechargeEmptyItemHolder.create(parent);
        }

        return DailyRechargeItemHolder.create(parent);
    }

    public void setItems(List<OngoingData> items) {
        this.items = items;

        // Placeholder entry marked with use == -100, shown as the trailing empty item
        OngoingData ongoingData = new OngoingData();
        ongoingData.use = -100;

        // Appends to the caller's own list, so the list passed in must be non-null and support
        // add. With three days, the adapter then reports four items.
        this.items.add(ongoingData);
        notifyDataSetChanged();
    }
}
