/*
 * Pager adapter for the battle tabs. It always reports three pages and binds each page's
 * BattleTabHolder with its position, which the holder passes on to getBattleList.
 */
package com.module.rank.battle;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.module.common.recycleview.BaseRecyclerAdapter;
import com.module.common.recycleview.BaseViewHolder;

public class BattleTabAdapter extends BaseRecyclerAdapter {

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        if (holder instanceof BattleTabHolder) {
            ((BattleTabHolder) holder).setPositionAndLoad(position);
        }
    }

    @Override
    public int getItemCount() {
        return 3;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return BattleTabHolder.create(parent);
    }
}
