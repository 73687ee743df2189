/*
 * Row view for one recharge tier. bind stores the item and the listener, then styles the row. When
 * use is 0 the row gets the normal images and colors; any other value gets the "_p" images and
 * grey text. A tap runs onItemClicked. It rejects a tier whose use is 1 with a toast. Otherwise it
 * navigates through ARouter to "/user/recharge/pay" with the tier's name, price, code and detail,
 * then calls the listener.
 */
package com.module.pay.dialog;

import com.alibaba.android.arouter.launcher.ARouter;
import lib.core.support.util.ToastUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.module.common.recycleview.BaseViewHolder;
import com.module.pay.R;
import com.module.pay.databinding.PayDrRechargeItemBinding;

public class DrRechargeItemHolder extends BaseViewHolder<PayDrRechargeItemBinding> {
    public DialogRechargeBean.DialogRechargeItem item;
    public View.OnClickListener clickListener ;
    public DrRechargeItemHolder(ViewDataBinding binding) {
        super(binding);
        // Registered once, here in the constructor. The handler reads the item field at tap time,
        // so a recycled holder acts on the item bound most recently.
        itemView.setOnClickListener((v)->{
            onItemViewClick(v);
        });

    }

    private void onItemViewClick(View v) {
        onItemClicked();
    }

    private void onItemClicked() {
        // A tap before the first bind does nothing.
        if (item == null) {
            return;
        }

        // Only a use value of exactly 1 blocks the tap. Styling instead checks for 0, so a value
        // such as 2 looks greyed out but still navigates.
        if (item.use == 1) {
            ToastUtil.show("每个档位仅限一次");
            return ;
        }

        ARouter.getInstance().build("/user/recharge/pay")
                .withString("name", item.name)
                .withString("price", item.price)
                .withInt("code",item.code)
                .withString("itemDetail", item.detail)
                .navigation();

        if (clickListener != null) {
            // The listener always receives a null view, so it must not rely on its argument.
            clickListener.onClick(null);
        }
    }

    public static DrRechargeItemHolder create(ViewGroup parent) {
        PayDrRechargeItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),R.layout.pay_dr_recharge_item,parent,false);
        return new DrRechargeItemHolder(binding);
    }

    public void bind(DialogRechargeBean.DialogRechargeItem item,View.OnClickListener listener) {
        this.item = item;
        this.clickListener = listener;
        getBinding().drItemBg.setImageResource(item.use == 0 ? R.mipmap.icon_nr_item_bg : R.mipmap.icon_nr_item_bg_p);
        getBinding().drItemCoin.setImageResource(item.use == 0 ? R.mipmap.icon_nr_item_coin : R.mipmap.icon_nr_item_coin_p);
        getBinding().drItemPrice.setBackgroundResource(item.use == 0 ? R.mipmap.icon_nr_item_price_bg : R.mipmap.icon_nr_item_price_bg_p);
        // String concatenation renders a null badge as "null" before the suffix.
        getBinding().drItemTitle.setText(item.badge + "获益");
        getBinding().drItemTitle.setTextColor(itemView.getContext().getResources().getColor(item.use == 0 ? R.color.ui_color_FF5C00 : R.color.ui_color_999));
        getBinding().drItemNum.setText(item.name);
        getBinding().drItemNum.setTextColor(itemView.getContext().getResources().getColor(item.use == 0 ? R.color.ui_color_333 : R.color.ui_color_999));
        // The price string is shown as given, prefixed with the ￥ sign.
        getBinding().drItemPrice.setText("￥" + item.price);
        getBinding().drItemPrice.setTextColor(itemView.getContext().getResources().getColor(item.use == 0 ? R.color.white : R.color.ui_color_999));
    }
}
