/*
 * Result of joining a PK, carrying two DollBean payloads, data and dollBus.
 */
package com.module.pk.bean;

import model.result.DollBean;

import com.module.common.base.RequestBean;

public class PkJoinResultBean extends RequestBean {

    public DollBean data;
    public DollBean dollBus;
}
