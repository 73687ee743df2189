/*
 * The game server's reply envelope {state, result, msg}: state tells success, result is the
 * server's result code, msg the text to show. Replies that carry data extend it with their own
 * data field (LoginInfoBean, AppCfgResult, the pk and card results ...).
 */
package com.module.common.base;

import java.io.Serializable;

public class RequestBean implements Serializable {
    public boolean state;
    public int result;
    public String msg;

    public boolean isState() {
        return state;
    }

    public void setState(boolean state) {
        this.state = state;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
