/*
 * Plain data holder for one bus entry, with public fields and no logic.
 */
package com.module.pk.bean;

import app.core.net.bean.BaseBean;

public class BusInfo extends BaseBean {
    public int busId;
    public String name;
    public String nickName;
    public int type;
    public int price;
}
