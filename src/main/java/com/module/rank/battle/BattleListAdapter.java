/*
 * Holds the rows of one battle tab and binds each one to a BattleItemHolder. BattleTabHolder
 * replaces the whole list on page 1 through setItems and appends later pages through appendData.
 * For each prize type it asks findIdByPrizeType for the last id, which it sends as a paging
 * cursor.
 */
package com.module.rank.battle;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.module.common.recycleview.BaseRecyclerAdapter;
import com.module.common.recycleview.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class BattleListAdapter extends BaseRecyclerAdapter {

    private List<BattleItemBean> items = new ArrayList<>();

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // Only BattleItemHolder rows are bound, and onCreateViewHolder always creates that type.
        if (holder instanceof BattleItemHolder) {
            ((BattleItemHolder) holder).bind(items.get(position));
        }
    }

    public void setItems(List<BattleItemBean> items) {
        // The rows are copied into the adapter's own list, so later changes to the caller's list
        // do not affect it.
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void appendData(List<BattleItemBean> data) {
        // The old size is taken before adding so the inserted range starts there; for example, 20
        // rows plus 10 new ones notifies positions 20 to 29.
        int length = items.size();
        items.addAll(data);
        notifyItemRangeInserted(length, data.size());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return BattleItemHolder.create(parent);
    }

    // id of the last loaded item with the given prize type, 0 on the first page
    public int findIdByPrizeType(int ptype, int page) {
        int m = items.size();
        // On page 1 it returns 0 even when rows are loaded, so a refresh asks from the start.
        if (m == 0 || page == 1) {
            return 0;
        } else {
            int id = 0;
            // The scan covers the whole list and overwrites on each match, so the last matching
            // row in list order wins; for example, types 1, 2, 1 with ids 7, 8, 9 give 9 for type
            // 1, and a type that is absent gives 0.
            for (BattleItemBean item : items) {
                if (item.prizeType == ptype) {
                    id = item.id;
                }
            }
            return id;
        }
    }
}
