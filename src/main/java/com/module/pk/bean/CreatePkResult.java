/*
 * Result of creating a PK: optId, playTime and two DollBean payloads, data and dollBus.
 */
package com.module.pk.bean;

import model.result.DollBean;

import com.module.common.base.RequestBean;

public class CreatePkResult extends RequestBean {

    public int optId;
    public long playTime;
    public DollBean data;
    public DollBean dollBus;
}
