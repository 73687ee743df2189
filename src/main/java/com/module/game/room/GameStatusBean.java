/*
 * Reply of a room's status request: who holds the machine now (data.playerUid, 0 when nobody),
 * the current grab id and game time, and the holder's name and avatar.
 */
package com.module.game.room;

import com.module.common.base.RequestBean;
import com.module.game.room.bean.StatusData;

/**
 * 房间游戏状态
 */
public class GameStatusBean extends RequestBean {
    public StatusData data;
    public String playerName;
    public String playerHeader;
    /** Coin pusher (GameVirtualCoinActivity): the holder's VIP tag ("VIP3", "NEW" ...). */
    public String playerVIP;
    /** Coin pusher: uid holding a reserved seat, result 3. */
    public long seatUid;
    /** Coin pusher: 1 while a PK card is used (pkCountDown seconds left, pkCoin PK coins). */
    public int usePKCard;
    public int pkCountDown;
    public int pkCoin;
    /** Coin pusher: 1 shows the holder's PK badge. */
    public int pk;
    /** Coin pusher: 1 while a push card (free play) runs, cardCountDown seconds left. */
    public int usePushCard;
    public int cardCountDown;
}
