/*
 * Supplies the recharge pager's pages, one per DailyRechargeTitle. Each title's type serves
 * directly as the view type: 2 builds a RechargeNormalPageHolder, and every other type, festival 0
 * and ongoing 1, builds a DailyRechargePageHolder. onBindViewHolder checks the holder's class
 * rather than the type to choose the bind method.
 */
package com.module.user.recharge.daily;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.module.common.recycleview.BaseRecyclerAdapter;
import com.module.common.recycleview.BaseViewHolder;

import java.util.List;

public class DailyRechargePagerAdapter extends BaseRecyclerAdapter {

    public List<DailyRechargeTitle> titles;

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {

        if (holder instanceof RechargeNormalPageHolder) {
            ((RechargeNormalPageHolder) holder).loadList(titles.get(position));

        } else if (holder instanceof DailyRechargePageHolder) {
            ((DailyRechargePageHolder) holder).bindTitle(titles.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return titles != null ? titles.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        if (titles != null) {
            return titles.get(position).type;
        }
        return super.getItemViewType(position);
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 2) {
            return RechargeNormalPageHolder.create(parent);
        }
        return DailyRechargePageHolder.create(parent);
    }

    public void setTitles(List<DailyRechargeTitle> titles) {
        // Replaces the whole list and rebinds every page, with no per-item diff.
        this.titles = titles;
        notifyDataSetChanged();
    }
}
