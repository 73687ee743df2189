/*
 * Base of the module screens. Builds on the first-commit base (com.module.old.activity.base
 * .BaseActivity: loading dialog, stored uid/loginKey, header views, status bar, remote finish)
 * and adds what the module screens use: showLoading(text), EventBus registration for screens
 * that have @Subscribe methods (registered in onCreate, unregistered in onDestroy), and the
 * exit choice exitNeedKillProcess with killAppProcess, which closes all screens and ends the
 * process. Each screen starts in the language stored by the language selection ("" or none
 * follows the system).
 */
package com.module.common.base;

import android.os.Bundle;

import androidx.annotation.Nullable;

import app.locale.LocaleUtils;

import com.app.base.util.PrefsHelper;
import com.module.other.LanguageSelectedActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Method;

public class BaseActivity extends com.module.old.activity.base.BaseActivity {
    /** Whether leaving the app from this screen (back on the main screen) ends the process. */
    public boolean exitNeedKillProcess = true;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        LocaleUtils.setAppLocale(this, PrefsHelper.getString(LanguageSelectedActivity.KEY_LANGUAGE));
        super.onCreate(savedInstanceState);
        if (hasSubscribeMethods(getClass()) && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /** Shows the loading dialog with the text given. */
    public void showLoading(String text) {
        showLoading(0, text);
    }

    /** Closes every screen of the app and ends its process. */
    public void killAppProcess() {
        CommonApplication.getInstance().finishAllActivities();
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    static boolean hasSubscribeMethods(Class<?> cls) {
        for (Class<?> c = cls; c != null && !c.getName().startsWith("android"); c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                if (m.isAnnotationPresent(Subscribe.class)) {
                    return true;
                }
            }
        }
        return false;
    }
}
