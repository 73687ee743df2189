/*
 * Binds one day of a daily recharge plan into a list row and opens payment when the price is
 * tapped. bindData stores the OngoingData in ongoingData and sets text, colours and visibility
 * from its index, day, charge and use values. It then calls updateBoxImage and updateIcon, which
 * read that stored field. The click listener set in the constructor also reads ongoingData at tap
 * time, so a row must be bound before it can be clicked.
 */
package com.module.user.recharge.daily;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.module.common.recycleview.BaseViewHolder;
import com.module.user.R;
import com.module.user.databinding.UserItemDailyRechargeItemBinding;
import com.module.user.pay.RechargePayActivity;

public class DailyRechargeItemHolder
        extends BaseViewHolder<UserItemDailyRechargeItemBinding> {

    /**
     * Item last passed to bindData. The image helpers and the price click handler share it, and it
     * is null until the first bind.
     */
    public OngoingData ongoingData;

    public DailyRechargeItemHolder(ViewDataBinding mBinding) {
        super(mBinding);
        // The listener is attached once per holder, not on each bind. A recycled holder therefore
        // pays for whichever item it shows at the moment of the tap.
        getBinding().ongoingItemPrice.setOnClickListener(this::onPriceClick);
    }

    public static DailyRechargeItemHolder create(ViewGroup container) {
        return new DailyRechargeItemHolder(DataBindingUtil.inflate(
                LayoutInflater.from(container.getContext()),
                R.layout.user_item_daily_recharge_item,
                container, false
        ));
    }


    private void updateBoxImage() {
        // Stays 0 when boxIndex is outside 1 to 13, including the default -1. bindData already
        // hides the box view for -1.
        int resource = 0;

        // Each box number has two images: the _p one when use == 1 and the _n one otherwise. For
        // example, boxIndex 4 with use 0 gives ic_ongoing_box4_n.
        switch (ongoingData.boxIndex) {
            case 1: {
                resource = ongoingData.use == 1 ? R.mipmap.ic_ongoing_box1_p :
                        R.mipmap.ic_ongoing_box1_n;
                break;
            }

            case 2: {
                resource = ongoingData.use == 1 ? R.mipmap.ic_ongoing_box2_p :
                        R.mipmap.ic_ongoing_box2_n;
                break;
            }

            case 3: {
                resource = ongoingData.use == 1 ? R.mipmap.ic_ongoing_box3_p :
                        R.mipmap.ic_ongoing_box3_n;
                break;
            }

            case 4: {
                resource = ongoingData.use == 1 ? R.mipmap.ic_ongoing_box4_p :
                        R.mipmap.ic_ongoing_box4_n;
                break;
            }

            case 5: {
                resource = ongoingData.use == 1 ? R.mipmap.ic_ongoing_box5_p :
                        R.mipmap.ic_ongoing_box5_n;
                break;
            }

            case 6: {
                resource = ongoingData.use == 1 ? R.mipmap.ic_ongoing_box6_p :
                        R.mipmap.ic_ongoing_box6_n;
                break;
            }

            case 7: {
                resource = ongoingData.use == 1 ? R.mipmap.ic_ongoing_box7_p :
                        R.mipmap.ic_ongoing_box7_n;
                break;
            }

            case 8: {
                resource = ongoingData.use == 1 ? R.mipmap.ic_ongoing_box8_p :
                        R.mipmap.ic_ongoing_box8_n;
                break;
            }

            case 9: {
                resource = ongoingData.use == 1 ? R.mipmap.ic_ongoing_box9_p :
                        R.mipmap.ic_ongoing_box9_n;
                break;
            }

            case 10: {
                resource = ongoingData.use == 1 ? R.mipmap.ic_ongoing_box10_p :
                        R.mipmap.ic_ongoing_box10_n;
                break;
            }

            case 11: {
                resource = ongoingData.use == 1 ? R.mipmap.ic_ongoing_box11_p :
                        R.mipmap.ic_ongoing_box11_n;
                break;
            }

            case 12: {
                resource = ongoingData.use == 1 ? R.mipmap.ic_ongoing_box12_p :
                        R.mipmap.ic_ongoing_box12_n;
                break;
            }

            case 13: {
                resource = ongoingData.use == 1 ? R.mipmap.ic_ongoing_box13_p :
                        R.mipmap.ic_ongoing_box13_n;
                break;
            }
        }


        getBinding().ongoingItemBox.setImageResource(resource);
    }

    private void onPriceClick(View view) {
        // Price is an int, so + "" turns 6 into "6" for the payment screen. Title, code and
        // extraPack are passed unchanged.
        RechargePayActivity.startWithItem(view.getContext(),
                ongoingData.title,
                ongoingData.price + "",
                ongoingData.code, ongoingData.extraPack);
    }

    private void updateIcon() {
        // Only iconIndex 1 to 10 map to a coin image. Any other value, including the default 0,
        // sets nothing here.
        switch (ongoingData.iconIndex) {
            case 1: {
                getBinding().ongoingItemIcon.setImageResource(R.mipmap.ic_ongoing_coin1);
                break;
            }

            case 2: {
                getBinding().ongoingItemIcon.setImageResource(R.mipmap.ic_ongoing_coin2);
                break;
            }

            case 3: {
                getBinding().ongoingItemIcon.setImageResource(R.mipmap.ic_ongoing_coin3);
                break;
            }

            case 4: {
                getBinding().ongoingItemIcon.setImageResource(R.mipmap.ic_ongoing_coin4);
                break;
            }

            case 5: {
                getBinding().ongoingItemIcon.setImageResource(R.mipmap.ic_ongoing_coin5);
                break;
            }

            case 6: {
                getBinding().ongoingItemIcon.setImageResource(R.mipmap.ic_ongoing_coin6);
                break;
            }

            case 7: {
                getBinding().ongoingItemIcon.setImageResource(R.mipmap.ic_ongoing_coin7);
                break;
            }

            case 8: {
                getBinding().ongoingItemIcon.setImageResource(R.mipmap.ic_ongoing_coin8);
                break;
            }

            case 9: {
                getBinding().ongoingItemIcon.setImageResource(R.mipmap.ic_ongoing_coin9);
                break;
            }

            case 10: {
                getBinding().ongoingItemIcon.setImageResource(R.mipmap.ic_ongoing_coin10);
                break;
            }
        }
    }

    public void bindData(OngoingData data) {
        // Stored first because updateBoxImage, updateIcon and the click handler read the field
        // rather than the argument.
        this.ongoingData = data;

        getBinding().ongoingItemDay.setText("第" + data.index + "天");
        // The row whose index equals the current day gets white text and the selected background.
        // All other rows are grey.
        getBinding().ongoingItemDay.setTextColor(Color.parseColor(data.index == data.day
                ? "#ffffff" : "#999999"));
        getBinding().ongoingItemDay.setBackgroundResource(
                data.index == data.day ? R.mipmap.ic_ongoing_item_day_bg
                        : R.mipmap.ic_ongoing_item_day_bg_n
        );

        getBinding().ongoingItemBadge.setText(data.badge);
        getBinding().ongoingItemCoin.setText(data.title);

        // charge picks the price display: 1 shows ongoingItemColor and ongoingItemPrice, 0 shows
        // ongoingItemBuy, and any other value hides all three.
        getBinding().ongoingItemColor.setVisibility(data.charge == 1 ? View.VISIBLE : View.GONE);
        getBinding().ongoingItemPrice.setVisibility(data.charge == 1 ? View.VISIBLE : View.GONE);
        getBinding().ongoingItemPrice.setText("￥" + data.price);

        getBinding().ongoingItemBuy.setVisibility(data.charge == 0 ? View.VISIBLE : View.GONE);
        // When use == 1 the buy button shows the purchased label with grey text and the plain
        // outline. Otherwise it shows the price, e.g. "￥6", in darker text.
        getBinding().ongoingItemBuy.setText(data.use == 1 ? "已购买" : "￥" + data.price);
        getBinding().ongoingItemBuy.setTextColor(data.use == 1 ?
                Color.parseColor("#999999") : Color.parseColor("#333333"));
        getBinding().ongoingItemBuy.setBackgroundResource(data.use == 1
                ? R.drawable.ui_shape_line_radius_input
                : R.drawable.ui_shape_line_radius_input_p);

        // A boxIndex of -1 means the day has no box, so both the box image and its extraPack
        // caption are hidden.
        getBinding().ongoingItemBox.setVisibility(data.boxIndex == -1 ? View.GONE : View.VISIBLE);
        getBinding().ongoingItemBoxStatus.setVisibility(data.boxIndex == -1 ? View.GONE : View.VISIBLE);
        getBinding().ongoingItemBoxStatus.setText(data.extraPack);

        updateBoxImage();
        updateIcon();

        // The pointer is highlighted only for a chargeable day not yet used, that is use 0 and
        // charge 1.
        getBinding().ongoingItemPointer.setImageResource(data.use == 0 && data.charge == 1 ?
                R.mipmap.ic_ongoing_point_p : R.mipmap.ic_ongoing_point_n);

        // Connector colours track progress against data.day. With day 3, line1 is yellow for rows
        // up to 3, with row 1 made transparent below, and grey from row 4. line2 is yellow only
        // for rows 1 and 2.
        getBinding().ongoingItemLine1.setBackgroundColor(
                Color.parseColor(data.index <= data.day ? "#FEDB01" : "#F5F5F5"));

        // The first item has no connector line above it
        if (data.index == 1) {
            // The leading 00 in this #AARRGGBB value makes the colour fully transparent. It runs
            // after the colour above, so it overrides it.
            getBinding().ongoingItemLine1.setBackgroundColor(Color.parseColor("#00F5F5F5"));
        }

        getBinding().ongoingItemLine2.setBackgroundColor(
                Color.parseColor(data.index >= data.day ? "#F5F5F5" : "#FEDB01"));
    }
}
