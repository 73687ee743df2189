/*
 * The daily recharge plan (DailyRechargeActivity's pages): the days of the running daily-gift plan
 * (ongoing) with the user's current day in it (onGoingDay), and an optional festival campaign
 * (festival, null when none runs) with its own current day (festivalDay). Carries the status of
 * the reply it came in (RechargeModel.loadOnGoing copies it).
 */
package com.module.user.recharge.daily;

import com.module.common.base.RequestBean;

import java.util.List;

public class OnGoingResult extends RequestBean {
    public int code;
    public List<OngoingData> ongoing;
    public int onGoingDay;
    public FestivalData festival;
    public int festivalDay;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
