/*
 * Lists JPInfo rows. setItems replaces the whole list and redraws, onCreateViewHolder always
 * builds a JPItemHolder, and onBindViewHolder hands that holder the row at its position.
 */
package com.module.other.jp;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.module.common.recycleview.BaseRecyclerAdapter;
import com.module.common.recycleview.BaseViewHolder;

import java.util.List;

public class JPItemAdapter extends BaseRecyclerAdapter {

    public List<JPListResult.JPInfo> items;

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
       if(holder instanceof JPItemHolder) {
           ((JPItemHolder) holder).bind(items.get(position));
       }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before any data arrives.
        return items != null ? items.size() : 0;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return JPItemHolder.create(parent);
    }

    public void setItems(List<JPListResult.JPInfo> items){
        // The caller's list is stored as given, and the full notifyDataSetChanged rebinds every
        // visible row.
        this.items = items;
        notifyDataSetChanged();
    }
}
