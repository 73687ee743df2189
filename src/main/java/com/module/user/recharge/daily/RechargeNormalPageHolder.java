/*
 * Shows the regular recharge catalog as one pager page. The constructor attaches a
 * RechargeListAdapter to the page's list and looks up the RechargeModel shared through the view's
 * context. loadList then subscribes to that model's catalog stream and hands each delivered
 * RechargeListBean to the adapter.
 */
package com.module.user.recharge.daily;

import app.viewmodel.ViewModelUtils;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.module.common.recycleview.BaseViewHolder;
import com.module.user.R;
import com.module.user.databinding.UserItemPageNormalRechargeBinding;
import com.module.user.recharge.RechargeListAdapter;
import com.module.user.recharge.model.RechargeListBean;
import com.module.user.recharge.model.RechargeModel;

import com.shared.core.rx.ValueCallback2;

public class RechargeNormalPageHolder
        extends BaseViewHolder<UserItemPageNormalRechargeBinding> {

    /**
     * Each page holder owns its own adapter instance.
     */
    private RechargeListAdapter adapter
            = new RechargeListAdapter();
    private RechargeModel model;

    public RechargeNormalPageHolder(ViewDataBinding mBinding) {
        super(mBinding);

        getBinding().pageList.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
        getBinding().pageList.setAdapter(adapter);

        model = ViewModelUtils.getViewModelFromContext(itemView.getContext(), RechargeModel.class);
    }

    public static RechargeNormalPageHolder create(ViewGroup container) {
        return new RechargeNormalPageHolder(DataBindingUtil.inflate(
                LayoutInflater.from(container.getContext()),
                R.layout.user_item_page_normal_recharge,
                container, false
        ));
    }

    public void loadList(DailyRechargeTitle title) {
        // Catalogs are always requested with the argument 0, whichever title is bound. Each
        // delivered value is passed to the adapter's setData.
        model.observeCatalogs(0).subscribe(new ValueCallback2<RechargeListBean>() {
            @Override
            public void onValue(RechargeListBean value) {
                adapter.setData(value);
            }
        });
    }
}
