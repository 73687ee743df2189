/*
 * Reply of the daily-offers request (RechargeApi.getOnGoing): the envelope plus data, the plan the
 * daily recharge pager shows. RechargeModel.loadOnGoing copies the envelope's status onto data.
 */
package com.module.user.recharge.daily;

import com.module.common.base.RequestBean;

public class OnGoingJson extends RequestBean {
    public int code;
    public OnGoingResult data;

    public int getCode() {
        return code;
    }
}
