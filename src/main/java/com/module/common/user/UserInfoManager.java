/*
 * Holds the signed-in user and the server config for the whole app. saveInfo keeps a login
 * reply's user and stores uid, loginKey, name, head and coin in the shared preferences, where the
 * old screens read them ("uid", "loginKey", ...), and the phone number the reply carries ("phone",
 * a long, 0 for none); the instance restores them from there when the app starts, so a stored
 * login survives restarts (SplashActivity logs in again with them).
 * logout clears them. The server config (getAppCnf) is set by the start-up config load and
 * the login screen's config request; until then it is an empty config.
 */
package com.module.common.user;

import android.content.Context;

import app.core.common.prefs.PreferenceHelper;

import com.module.common.app.AppVersionBean;
import com.module.common.base.CommonApplication;

import java.util.List;

import lib.core.base.config.AppConfig;

public class UserInfoManager {
    private static volatile UserInfoManager instance;

    private User user;
    private AppConfig appCnf = new AppConfig();
    private AppVersionBean appVersionBean;
    private int certificate;
    private List<String> showCWay;
    /** Daily ad quota of the signed-in account. */
    public int adQuota;

    private UserInfoManager() {
        restore();
    }

    public static UserInfoManager getInstance() {
        if (instance == null) {
            synchronized (UserInfoManager.class) {
                if (instance == null) {
                    instance = new UserInfoManager();
                }
            }
        }
        return instance;
    }

    private static Context context() {
        return CommonApplication.getInstance();
    }

    /** Reads the stored login (uid 0 when there is none). */
    private void restore() {
        Context ctx = context();
        User u = new User();
        u.setUid(PreferenceHelper.getLong(ctx, "uid", 0L));
        u.setLoginKey(PreferenceHelper.getString(ctx, "loginKey", ""));
        u.setName(PreferenceHelper.getString(ctx, "name", ""));
        u.setHead(PreferenceHelper.getString(ctx, "head", ""));
        u.setCoin(PreferenceHelper.getInt(ctx, "coin", 0));
        long phone = PreferenceHelper.getLong(ctx, "phone", 0L);
        if (phone != 0L) {
            u.setPhone(String.valueOf(phone));
        }
        user = u;
    }

    /** Keeps a successful login reply's user and account values and stores the login. */
    public void saveInfo(LoginInfoBean info) {
        if (info == null || info.user == null) {
            return;
        }
        user = info.user;
        certificate = info.certificate;
        adQuota = info.adQuota;
        showCWay = info.showCWay;
        Context ctx = context();
        PreferenceHelper.put(ctx, "uid", user.getUid());
        PreferenceHelper.putString(ctx, "loginKey", user.getLoginKey());
        PreferenceHelper.putString(ctx, "name", user.getName());
        PreferenceHelper.putString(ctx, "head", user.getHead());
        PreferenceHelper.putInt(ctx, "coin", user.getCoin());
        if (user.getPhone() != null) {
            PreferenceHelper.put(ctx, "phone", user.getPhone().matches("\\d+") ? Long.parseLong(user.getPhone()) : 0L);
        }
    }

    /** Forgets the signed-in user and the stored login. */
    public void logout() {
        user = new User();
        certificate = 0;
        adQuota = 0;
        showCWay = null;
        Context ctx = context();
        PreferenceHelper.put(ctx, "uid", 0L);
        PreferenceHelper.putString(ctx, "loginKey", "");
        PreferenceHelper.putString(ctx, "name", "");
        PreferenceHelper.putString(ctx, "head", "");
        PreferenceHelper.putInt(ctx, "coin", 0);
        PreferenceHelper.put(ctx, "phone", 0L);
    }

    public boolean isLogin() {
        return user.getUid() != 0 && user.getLoginKey() != null && !user.getLoginKey().isEmpty();
    }

    public User getUserInfo() {
        return user;
    }

    public long getUid() {
        return user.getUid();
    }

    public String getLoginKey() {
        return user.getLoginKey();
    }

    /** Real-name state of the account: 2 verified. */
    public int getCertificate() {
        return certificate;
    }

    /** True when the server asks this account for real-name verification not yet done. */
    public boolean needCheckRealName() {
        return certificate == 1;
    }

    public List<String> getShowCWay() {
        return showCWay;
    }

    public AppConfig getAppCnf() {
        return appCnf;
    }

    /** Takes a new server config; the needHide flag set so far is kept. */
    public void setAppCnf(AppConfig cnf) {
        if (cnf == null) {
            return;
        }
        cnf.needHide = appCnf.needHide;
        appCnf = cnf;
    }

    public AppVersionBean getAppVersionBean() {
        return appVersionBean;
    }

    public void setAppVersionBean(AppVersionBean bean) {
        this.appVersionBean = bean;
    }
}
