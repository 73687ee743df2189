/*
 * Reply to an arcade machine command (api/phone/arcade/operate): on success the seconds of play
 * left after it. Result 25 is "operating too fast", 22 "not your turn".
 */
package com.module.game.room.arcade.bean;

import com.module.common.base.RequestBean;

public class ArcadeOptBean extends RequestBean {
    public int playTime;
}
