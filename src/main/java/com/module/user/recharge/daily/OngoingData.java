/*
 * Holds one day of a recharge plan, as read by DailyRechargeItemHolder.
 */
package com.module.user.recharge.daily;

import app.base.core.result.BaseResult;

public class OngoingData extends BaseResult {
    public int index;
    public String badge;
    public String title;
    public String subTitle;
    public int charge;
    public int price;
    public int use;
    public int day;

    public int code;

    /**
     * -1 means the day has no box, and the box views are hidden.
     */
    public int boxIndex = -1;
    public int iconIndex = 0;

    public String extraPack;
}
