/*
 * EventBus event for app-wide operations, told apart by type: 100 the user logged out (settings,
 * account safety, bind phone), 102 a login/register/reset request failed.
 */
package com.module.common.base;

public class CommonOpt {
    public static final int TYPE_LOGOUT = 100;
    public static final int TYPE_LOGIN_FAILED = 102;

    public int type;

    public CommonOpt() {
    }

    public CommonOpt(int type) {
        this.type = type;
    }

    /** The logout event (type 100), posted after the stored user is cleared. */
    public static CommonOpt doLogout() {
        return new CommonOpt(TYPE_LOGOUT);
    }
}
