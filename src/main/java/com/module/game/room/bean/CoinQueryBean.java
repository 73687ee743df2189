/*
 * Coins the coin pusher paid out in the last round (uid the player, outCoin the coins won).
 */
package com.module.game.room.bean;

import com.module.common.base.RequestBean;

public class CoinQueryBean extends RequestBean {
    public long uid;
    public int outCoin;
}
