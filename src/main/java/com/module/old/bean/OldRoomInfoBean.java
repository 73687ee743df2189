/*
 * Request result carrying a single DollBean in the public info field.
 */
package com.module.old.bean;

import model.result.DollBean;

import com.module.common.base.RequestBean;

public class OldRoomInfoBean extends RequestBean {

    public DollBean info;

}
