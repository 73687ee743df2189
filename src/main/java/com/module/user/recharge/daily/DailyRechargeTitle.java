/*
 * Describes one pager tab as a display title plus an int type that DailyRechargePagerAdapter uses
 * as the view type. festival takes its title from the caller and sets type 0. ongoing (1) and
 * recharge (2) use fixed titles.
 */
package com.module.user.recharge.daily;

import app.base.core.result.BaseResult;

public class DailyRechargeTitle extends BaseResult {
    public String title;
    public int type;

    public static DailyRechargeTitle festival(String title) {
        DailyRechargeTitle rechargeTitle = new DailyRechargeTitle();
        rechargeTitle.title = title;
        rechargeTitle.type = 0;
        return rechargeTitle;
    }

    public static DailyRechargeTitle ongoing() {
        DailyRechargeTitle rechargeTitle = new DailyRechargeTitle();
        rechargeTitle.title = "每日礼包";
        rechargeTitle.type = 1;
        return rechargeTitle;
    }

    public static DailyRechargeTitle recharge() {
        DailyRechargeTitle rechargeTitle = new DailyRechargeTitle();
        rechargeTitle.title = "特惠商城";
        rechargeTitle.type = 2;
        return rechargeTitle;
    }
}
