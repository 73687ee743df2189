/*
 * Binds one coin bill entry to its row: the remark, a signed amount coloured by direction, the
 * formatted time, and an optional description line that is hidden when empty.
 */
package com.module.user.bill;

import app.core.lib.util.TimeFormatUtils;
import app.core.lib.util.StringUtils;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.module.common.recycleview.BaseViewHolder;
import com.module.user.R;
import com.module.user.databinding.UserBillItemBinding;

public class UserBillItemHolder extends BaseViewHolder<UserBillItemBinding> {

    public UserBillItemHolder(ViewDataBinding binding) {
        super(binding);
    }

    public void bindItem(GameCoinBillBean.BillItem item) {
        getBinding().billContent.setText(item.getRemark());
        // A positive record type shows the cost with a plus sign and the add colour; zero or
        // negative shows a minus sign and the reduce colour. For example, recordType 1 with cost
        // 50 gives "+50".
        if (item.getRecordType() > 0) {
            getBinding().moneyDetail.setText("+" + item.getCost());
            getBinding().moneyDetail.setTextColor(
                    getBinding().getRoot().getContext().getResources().getColor(R.color.add_coin_color));
        } else {
            getBinding().moneyDetail.setText("-" + item.getCost());
            getBinding().moneyDetail.setTextColor(
                    getBinding().getRoot().getContext().getResources().getColor(R.color.reduce_coin_color));
        }
        getBinding().time.setText(TimeFormatUtils.formatTime(Long.valueOf(item.getTime())));
        // Visibility is set on both branches because holders are reused, so a row without a
        // description must undo a previous row's VISIBLE, and GONE leaves no empty space.
        if (!StringUtils.isEmpty(item.getDesc())) {
            getBinding().charging.setVisibility(View.VISIBLE);
            getBinding().charging.setText(item.getDesc());
        } else {
            getBinding().charging.setVisibility(View.GONE);
        }
    }
}
