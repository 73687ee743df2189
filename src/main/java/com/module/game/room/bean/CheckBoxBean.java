/*
 * Treasure-box progress of a coin-pusher room: value of total filled, isOpen 1 when it can be
 * opened.
 */
package com.module.game.room.bean;

import com.module.common.base.RequestBean;

public class CheckBoxBean extends RequestBean {
    public int total;
    public int value;
    public int isOpen;
}
