/*
 * One page of the machines a PK can be played on (PkApi.getBusList), newest server order.
 */
package com.module.pk.bean;

import com.module.common.base.RequestBean;

import java.util.List;

public class PkBusListBean extends RequestBean {
    public List<BusInfo> data;
}
