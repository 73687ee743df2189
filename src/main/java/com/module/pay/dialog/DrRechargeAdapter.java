/*
 * RecyclerView adapter that shows recharge tiers through DrRechargeItemHolder. setItems replaces
 * both the list and the click listener and then redraws every row. Each bind passes the row's item
 * and that listener to the holder, which calls the listener after its own navigation.
 */
package com.module.pay.dialog;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.module.common.recycleview.BaseRecyclerAdapter;
import com.module.common.recycleview.BaseViewHolder;

import java.util.List;

public class DrRechargeAdapter extends BaseRecyclerAdapter {
    public List<DialogRechargeBean.DialogRechargeItem> items;
    private View.OnClickListener itemClickListener ;

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        if (holder instanceof DrRechargeItemHolder) {
            ((DrRechargeItemHolder)holder).bind(items.get(position), itemClickListener);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be attached before setItems.
        return items == null ? 0 : items.size();
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return DrRechargeItemHolder.create(parent);
    }

    public void setItems(List<DialogRechargeBean.DialogRechargeItem> items, View.OnClickListener clickListener) {
        this.items = items;
        this.itemClickListener = clickListener;
        // Every row is redrawn on each call; there is no diffing.
        notifyDataSetChanged();
    }
}
