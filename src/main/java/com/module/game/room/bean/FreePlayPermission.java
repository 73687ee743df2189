/*
 * Plain data holder for a sub-channel's game permission: its name, its id and the change-bus
 * count. Each is read and written through simple getters and setters without validation.
 */
package com.module.game.room.bean;

import app.core.model.result.BaseData;

/**
 * 子频道游戏权限
 */

public class FreePlayPermission extends BaseData {

    private String name;    //子频道名称

    private int id; //子频道id

    private int changeBusTimes; //换币机次数（操作换币机多少次后）


    public int getChangeBusTimes() {
        return changeBusTimes;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setChangeBusTimes(int changeBusTimes) {
        this.changeBusTimes = changeBusTimes;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }
}
