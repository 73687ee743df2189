/*
 * Status of an arcade machine (api/phone/arcade/status): who holds it, the time left, auto fire,
 * free play (包机) and PK card state, and for the lightning machine (type 17) its lobby state
 * (lcGame stage, lcLoading, lcChoose, lcGrade bet). result 0 is a free machine, 100 a machine in
 * play (data.playerUid the player, data.uid the asking user). Read by ArcadeModel and the arcade
 * rooms.
 */
package com.module.game.room.arcade.bean;

import app.core.model.result.BaseData;

import com.module.common.base.RequestBean;

public class ArcadeStatusBean extends RequestBean {

    public Data data;
    /** Player now on the machine (name and avatar shown in the room). */
    public String playerName;
    public String playerHeader;

    public static class Data extends BaseData {
        /** The asking user's uid when the machine is held by that user, else 0. */
        public long uid;
        public long playerUid;
        /** Seconds of play left. */
        public int timeRemain;
        /** 1 while auto fire runs. */
        public int autoFire;
        /** 1 while a free-play (包机) session runs, freePlayCountDown seconds left. */
        public int freePlay;
        public int freePlayCountDown;
        /** 1 while a PK card is used, pkCountDown seconds left with pkCoin PK coins. */
        public int usePKCard;
        public int pkCountDown;
        public int pkCoin;
        /** Lightning lobby: game stage (0 lobby, 1-4 betting, 5 and up in a round). */
        public int lcGame;
        /** Lightning lobby: 1 while the machine loads a stage. */
        public int lcLoading;
        /** Lightning lobby: 1 while a choice is asked. */
        public int lcChoose;
        /** Lightning lobby: the current bet (50, 100, 150, 250, 500). */
        public int lcGrade;
    }
}
