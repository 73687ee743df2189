/*
 * Reply to putting coins into an arcade machine (api/phone/arcade/coin): the seconds of play the
 * coins bought and the balance after. Result 10000 means more than the machine's maxCoin.
 */
package com.module.game.room.arcade.bean;

import com.module.common.base.RequestBean;

public class ArcadePushCoinBean extends RequestBean {
    public int playTime;
    public int coin;
}
