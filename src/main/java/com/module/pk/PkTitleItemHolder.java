/*
 * Builds a RecyclerView holder for the item_pk_title row by inflating that layout through data
 * binding.
 */
package com.module.pk;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.module.common.recycleview.BaseViewHolder;
import com.module.pk.databinding.ItemPkTitleBinding;

public class PkTitleItemHolder extends BaseViewHolder<ItemPkTitleBinding> {
    public PkTitleItemHolder(final ViewDataBinding binding) {
        super(binding);
    }

    /**
     * Inflates with attachToRoot false because RecyclerView adds item views to the parent itself.
     */
    public static PkTitleItemHolder create(final ViewGroup parent) {
        return new PkTitleItemHolder(DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                R.layout.item_pk_title, parent, false));
    }
}
