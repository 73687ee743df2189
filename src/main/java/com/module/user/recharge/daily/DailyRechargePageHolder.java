/*
 * Hosts one daily-recharge page: an inner list of days driven by DailyRechargeListAdapter and
 * filled from the OnGoingResult held in the shared RechargeModel. The constructor wires up the
 * list and looks up the model from the view's context. bindTitle then picks the festival or the
 * ongoing data set according to the title's type.
 */
package com.module.user.recharge.daily;

import app.viewmodel.ViewModelUtils;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.module.common.recycleview.BaseViewHolder;
import com.module.user.R;
import com.module.user.databinding.UserItemPageDailyRechargeBinding;
import com.module.user.recharge.model.RechargeModel;

public class DailyRechargePageHolder
        extends BaseViewHolder<UserItemPageDailyRechargeBinding> {

    public DailyRechargeListAdapter adapter = new DailyRechargeListAdapter();
    public RechargeModel model;

    public DailyRechargePageHolder(ViewDataBinding mBinding) {
        super(mBinding);
        getBinding().pageList.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
        getBinding().pageList.setAdapter(adapter);

        model = ViewModelUtils.getViewModelFromContext(itemView.getContext(), RechargeModel.class);
    }

    public static DailyRechargePageHolder create(ViewGroup container) {
        return new DailyRechargePageHolder(DataBindingUtil.inflate(
                LayoutInflater.from(container.getContext()),
                R.layout.user_item_page_daily_recharge,
                container, false
        ));
    }

    public void bindTitle(DailyRechargeTitle title) {
        OnGoingResult result = model.getOnGoingResultValue();

        // Nothing is bound while the model has no result, or when isState() is false, so the page
        // keeps what it showed before.
        if (result == null) return;

        if (result.isState()) {
            // A festival page (type 0) falls back to the ongoing list when result.festival is
            // null. The day count then uses onGoingDay as well.
            adapter.setItems((title.type == 0 && result.festival != null)
                    ? result.festival.list : result.ongoing);

            getBinding().ongoingDay.setText((title.type == 0 && result.festival != null ?
                    result.festivalDay : result.onGoingDay) + "天");

            // Without festival data the label keeps its layout text. An empty period is replaced
            // by a fixed default line.
            if (result.festival != null) {
                getBinding().userTextview11.setText(
                        TextUtils.isEmpty(result.festival.period) ?
                                "连续购买礼包，解锁宝箱福利" : result.festival.period
                );
            }
        }
    }
}
