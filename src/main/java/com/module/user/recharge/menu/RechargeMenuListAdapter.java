/*
 * The charter (free-play) packages of one group as a grid (RechargeFreePlayActivity): title tag,
 * name, description and price of each; a tap opens the checkout with the package
 * (RechargePayActivity.startWithRechargeInfo).
 */
package com.module.user.recharge.menu;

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
import com.module.ui.databinding.UiRechargeMenuItemBinding;
import com.module.user.pay.RechargePayActivity;
import com.module.user.recharge.model.RechargeListBean;

import java.util.ArrayList;
import java.util.List;

public class RechargeMenuListAdapter extends BaseRecyclerAdapter {

    /**
     * Starts empty so the grid can measure and draw before setList is called.
     */
    private List<RechargeListBean.CatalogItem> list = new ArrayList<>();

    /**
     * The caller's list object is kept as the data, and a null list shows zero rows; a later
     * change to that list only appears after another notify.
     */
    public void setList(List<RechargeListBean.CatalogItem> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Guards the null list setList accepts; onBindViewHolder is only asked for positions below
        // this count.
        return list == null ? 0 : list.size();
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // There is one view type, so every cell is a MenuHolder.
        return MenuHolder.create(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        ((MenuHolder) holder).bind(list.get(position));
    }

    static class MenuHolder extends BaseViewHolder<UiRechargeMenuItemBinding> {
        private RechargeListBean.CatalogItem item;

        MenuHolder(ViewDataBinding binding) {
            super(binding);
            // The listener is set once per holder and reads item when tapped, so a recycled cell
            // opens the package bound to it now.
            itemView.setOnClickListener(this::onItemClick);
        }

        static MenuHolder create(ViewGroup parent) {
            return new MenuHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                    R.layout.ui_recharge_menu_item, parent, false));
        }

        void bind(RechargeListBean.CatalogItem item) {
            this.item = item;
            getBinding().menuItemTitle.setText(item.cardTitle);
            // TextUtils.isEmpty treats null and "" alike, so a package without cardTitle hides the
            // tag instead of leaving a blank gap.
            getBinding().menuItemTitle.setVisibility(TextUtils.isEmpty(item.cardTitle) ? View.GONE : View.VISIBLE);
            getBinding().menuItemName.setText(item.name);
            getBinding().menuItemDes.setText(item.des);
            // The price is appended as it comes, for example price 30 shows "￥30".
            getBinding().menuItemPrice.setText("￥" + item.price);
        }

        private void onItemClick(View view) {
            // item is null until the first bind, and a tap on such a cell does nothing.
            if (item != null) {
                RechargePayActivity.startWithRechargeInfo(view.getContext(), item, false);
            }
        }
    }
}
