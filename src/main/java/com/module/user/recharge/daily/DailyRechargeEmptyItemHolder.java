/*
 * The closing row of a daily plan's day list (DailyRechargeListAdapter's marker entry, use -100):
 * a fixed line, nothing to bind.
 */
package com.module.user.recharge.daily;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.module.common.recycleview.BaseViewHolder;
import com.module.ui.R;
import com.module.ui.databinding.UiRechargeDailyEmptyItemBinding;

public class DailyRechargeEmptyItemHolder extends BaseViewHolder<UiRechargeDailyEmptyItemBinding> {

    public DailyRechargeEmptyItemHolder(ViewDataBinding binding) {
        super(binding);
    }

    public static DailyRechargeEmptyItemHolder create(ViewGroup container) {
        return new DailyRechargeEmptyItemHolder(DataBindingUtil.inflate(
                LayoutInflater.from(container.getContext()),
                R.layout.ui_recharge_daily_empty_item,
                container, false
        ));
    }
}
