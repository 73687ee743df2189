/*
 * The app's Application (manifest android:name). onCreate sets the instance that getInstance()
 * hands to every part of the app, tracks the activities (getResumeActivity() is the one in
 * front), sets up EventBus, restores the stored login (UserInfoManager), fills the router's route
 * table (ARouter stand-in, no Gradle plugin) and loads the server config from api/appcnf/list:
 * the reply is kept in UserInfoManager and posted as an AppCfgResult event, which SplashActivity
 * waits for. The event is held back until the user has agreed to the privacy terms
 * (onPrivacyAgreed), so the splash does not move on under the privacy prompt and a refusal still
 * finds it there. Device SDKs are not started here: SplashActivity starts them once the user has
 * agreed to the privacy terms.
 */
package com.module.common.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.client.base.http.callback.AppCnfResponseCallback;
import app.base.common.util.DeviceInfo;
import com.app.base.util.PrefsHelper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.module.common.app.AppCfgResult;
import com.module.common.user.UserInfoManager;

import shared.lib.app.net.api.HandlerCallback;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CommonApplication extends Application implements Application.ActivityLifecycleCallbacks {
    /** The config host the app names; the run setting points it at this machine. */
    public static final String CONFIG_URL = "http://backup.config.example/api/appcnf/list";

    /** Activities the router knows by their @Route path. */
    private static final String[] ROUTE_CLASSES = {
            "com.module.login.SplashActivity",
            "com.module.login.main.MainActivity",
            "com.module.login.login.LoginSelectActivity",
            "com.module.login.login.RegisterAndForgetPwActivity",
            "com.module.google.GoogleLoginActivity",
            "com.module.other.AboutAppActivity",
            "com.module.pk.PkActivity",
            "com.module.user.pay.RechargePayActivity",
            "com.module.user.header.SelectHeaderActivity",
            "com.module.user.recharge.daily.DailyRechargeActivity",
            "com.comm.dynamic.DynamicTopicActivity",
    };

    private static CommonApplication instance;

    private final List<Activity> activities = new ArrayList<>();
    private Activity resumeActivity;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** A config event waiting for the privacy consent. */
    private AppCfgResult heldCfgResult;

    public static CommonApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        registerActivityLifecycleCallbacks(this);
        EventBus.builder().logNoSubscriberMessages(false).sendNoSubscriberEvent(false)
                .installDefaultEventBus();
        UserInfoManager.getInstance();
        ARouter.init(this);
        ARouter.getInstance().registerRoutes(ROUTE_CLASSES);
        loadAppConfig();
    }

    /**
     * Asks the config host for the server config (channel as cnfChannel, "Test" without one). The
     * reply, handed on by the callback (also that of its retries after a failure), becomes the
     * UserInfoManager config on success and is posted as AppCfgResult on the main thread.
     */
    private void loadAppConfig() {
        AppCnfResponseCallback callback = new AppCnfResponseCallback(this, new HandlerCallback() {
            @Override
            public void onSuccess(Object body, Object obj2, Object obj3, Object obj4,
                                  int requestCode, int arg1, int arg2, int arg3) {
                final AppCfgResult result;
                try {
                    result = new Gson().fromJson((String) body, AppCfgResult.class);
                } catch (RuntimeException e) {
                    return;
                }
                if (result == null) {
                    return;
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A JVM hosting one Application after another (tests) may get the reply
                        // of an earlier one late: it belongs to no running app.
                        if (instance != CommonApplication.this) {
                            return;
                        }
                        if (result.isState()) {
                            UserInfoManager.getInstance().setAppCnf(result.data);
                        }
                        if (PrefsHelper.getInt("user_privacy", 0) == 1) {
                            EventBus.getDefault().post(result);
                        } else {
                            heldCfgResult = result;
                        }
                    }
                });
            }

            @Override
            public void onFailure(String msg, String data, int result, int requestCode, int arg1, int arg2) {
                // The callback retries on the backup host, whose reply comes to onSuccess.
            }
        }, CONFIG_URL, 0);
        HashMap<String, Object> params = new HashMap<String, Object>();
        String channel = DeviceInfo.getChannel(this);
        params.put("cnfChannel", channel == null || channel.trim().isEmpty() ? "Test" : channel);
        callback.send(params, 0, null);
    }

    /**
     * The user agreed to the privacy prompt (AgreementNotifier): a config event held back for the
     * consent is posted now; one still on its way is posted when it arrives.
     */
    public void onPrivacyAgreed() {
        if (heldCfgResult != null) {
            AppCfgResult result = heldCfgResult;
            heldCfgResult = null;
            EventBus.getDefault().post(result);
        }
    }

    /** The activity in front (last resumed and not yet paused), or null. */
    public Activity getResumeActivity() {
        return resumeActivity;
    }

    /** Finishes every open activity of the app. */
    public void finishAllActivities() {
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        activities.add(activity);
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        resumeActivity = activity;
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
        if (resumeActivity == activity) {
            resumeActivity = null;
        }
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        activities.remove(activity);
        if (resumeActivity == activity) {
            resumeActivity = null;
        }
    }
}
