/*
 * The offers of a catalog reply as one list (RechargeActivity, the special-offer page of
 * DailyRechargeActivity): the coin catalogs, then the special offers, then the free-play package
 * groups. A tap on an offer opens the checkout with it (RechargePayActivity.startWithRechargeInfo);
 * a tap on a group opens its charter packages (RechargeFreePlayActivity with the group's code).
 */
package com.module.user.recharge;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.module.common.recycleview.BaseRecyclerAdapter;
import com.module.common.recycleview.BaseViewHolder;
import com.module.ui.R;
import com.module.ui.databinding.UiRechargeListItemBinding;
import com.module.user.pay.RechargeFreePlayActivity;
import com.module.user.pay.RechargePayActivity;
import com.module.user.recharge.model.RechargeListBean;

import java.util.ArrayList;
import java.util.List;

public class RechargeListAdapter extends BaseRecyclerAdapter {

    private final List<RechargeListBean.CatalogItem> items = new ArrayList<>();

    /** Replaces the rows with the offers of bean; a free-play catalog entry becomes a group row. */
    public void setData(RechargeListBean bean) {
        items.clear();
        if (bean.catalogs != null) {
            items.addAll(bean.catalogs);
        }
        if (bean.specialCatalogs != null) {
            items.addAll(bean.specialCatalogs);
        }
        if (bean.freePlayCatalogs != null) {
            for (RechargeListBean.CatalogItem item : bean.freePlayCatalogs) {
                item.isGroup = true;
                items.add(item);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return ItemHolder.create(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        ((ItemHolder) holder).bind(items.get(position));
    }

    static class ItemHolder extends BaseViewHolder<UiRechargeListItemBinding> {
        private RechargeListBean.CatalogItem item;

        ItemHolder(ViewDataBinding binding) {
            super(binding);
            itemView.setOnClickListener(this::onItemClick);
        }

        static ItemHolder create(ViewGroup parent) {
            return new ItemHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                    R.layout.ui_recharge_list_item, parent, false));
        }

        void bind(RechargeListBean.CatalogItem item) {
            this.item = item;
            getBinding().rechargeItemName.setText(item.name);
            getBinding().rechargeItemDes.setText(item.des);
            getBinding().rechargeItemDes.setVisibility(TextUtils.isEmpty(item.des) ? View.GONE : View.VISIBLE);
            getBinding().rechargeItemTag.setText(item.cardTitle);
            getBinding().rechargeItemTag.setVisibility(TextUtils.isEmpty(item.cardTitle) ? View.GONE : View.VISIBLE);
            getBinding().rechargeItemPrice.setText(item.isGroup ? "查看" : "￥" + item.price);
        }

        private void onItemClick(View view) {
            if (item == null) {
                return;
            }
            if (item.isGroup) {
                RechargeFreePlayActivity.start(view.getContext(), item.code);
            } else {
                RechargePayActivity.startWithRechargeInfo(view.getContext(), item, false);
            }
        }
    }
}
