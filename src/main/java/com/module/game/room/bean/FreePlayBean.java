/*
 * The user's free-play (包机) permissions usable in this room (api/phone/arcade/freeplay/list).
 */
package com.module.game.room.bean;

import com.module.common.base.RequestBean;

import java.util.List;

public class FreePlayBean extends RequestBean {
    public List<FreePlayPermission> data;
}
