/*
 * The appeal filed for one game (request 1506, Gson-parsed by HttpRequest): the reason given and
 * its status (0 filed and waiting, 1 handled, 2 closed).
 */
package com.module.old.bean;

import java.io.Serializable;

public class AppealInfo implements Serializable {

    private long optId;
    private String reason;
    private int status;

    public long getOptId() {
        return optId;
    }

    public String getReason() {
        return reason;
    }

    public int getStatus() {
        return status;
    }
}
