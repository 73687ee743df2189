/*
 * Wraps the coin-changer DollBean that the user is queued for.
 */
package com.module.game.room.bean;

import model.result.DollBean;

import com.module.common.base.RequestBean;

/**
 * 排队中换币机
 */

public class QueueBusBean extends RequestBean {
    public DollBean dollBus;
}
