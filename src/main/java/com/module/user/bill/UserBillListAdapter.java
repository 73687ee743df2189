/*
 * Holds one GameCoinBillBean and shows its list as rows of UserBillItemHolder. setBill replaces
 * the whole bean, while appendBill adds a later page's entries to the list already held.
 */
package com.module.user.bill;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.module.common.recycleview.BaseRecyclerAdapter;
import com.module.common.recycleview.BaseViewHolder;
import com.module.user.R;

public class UserBillListAdapter extends BaseRecyclerAdapter {

    private GameCoinBillBean bill;

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // Only called for positions below getItemCount, which is zero while bill or its list is
        // null, so bill.list is non-null here.
        if (holder instanceof UserBillItemHolder) {
            ((UserBillItemHolder)holder).bindItem(bill.list.get(position));
        }
    }

    @Override
    public int getItemCount() {
        if (bill!=null && bill.list!=null) {
            return bill.list.size();
        }
        return 0;
    }

    public void setBill(GameCoinBillBean bill) {
        this.bill = bill;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new UserBillItemHolder(DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),R.layout.user_bill_item,parent,false));
    }

    public void appendBill(GameCoinBillBean bill) {
        // Requires an earlier setBill with a non-null list, and an incoming null or empty list
        // changes nothing. New entries go after the existing ones, so 20 held plus 20 new puts the
        // new ones at positions 20 to 39.
        if (bill.list != null && bill.list.size() != 0) {
            int originSize = this.bill.list.size();
            this.bill.list.addAll(bill.list);
            notifyItemRangeInserted(originSize,bill.list.size());
        }
    }
}
