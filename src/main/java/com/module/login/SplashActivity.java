/*
 * Splash screen that waits for an app configuration event, checks the stored login with the
 * server, fetches a tab-update flag, and then opens either a main screen or the login selection
 * screen. Two fields gate navigation: cfgLoaded, set by the configuration event, and loginState,
 * set by the login response. navigateToMain does nothing until both are set. The normal path is
 * onCfgResult, then requestLogin, then fetchTabUpdateConfig, then proceed; a login error skips the
 * tab request and calls proceed directly.
 */
package com.module.login;

import framework.core.account.api.LoginApi;
import framework.core.base.init.AppInitializer;
import framework.core.base.net.ResultCodes;
import app.net.intercept.ServiceLocator;
import app.core.base.rx.ResultObserver;
import framework.core.base.service.DeviceServicesInit;
import com.core.data.remote.api.ApiService;
import app.base.common.util.DeviceInfo;
import com.module.common.util.ImmersionBarUtils;
import com.app.base.util.PrefsHelper;
import app.core.base.util.ScreenSize;
import lib.core.support.util.ToastUtil;

import io.reactivex.rxjava3.observers.DisposableObserver;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.core.Observable;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.module.common.app.AppCfgResult;
import com.module.common.bean.TabUpdateBean;
import com.module.common.oai.OAIHelper;
import com.module.common.user.LoginInfoBean;
import com.module.common.user.UserInfoManager;
import com.module.game.home.HomeActivity;
import com.module.login.login.LoginSelectActivity;
import com.module.login.main.MainActivity;
import com.module.login.privacy.PrivacyWebViewActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/app/splash")
public class SplashActivity extends AppCompatActivity {
    /**
     * Set only by the configuration event; it must be true before any navigation can happen.
     */
    private boolean cfgLoaded = false;
    /**
     * -1 means no login answer yet, 1 means the stored login was accepted, and 2 means the user
     * has to log in again.
     */
    private int loginState = -1;

    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * These static forwarders are what the anonymous RxJava callbacks below call back into this
     * activity with.
     */
    static void proceed(SplashActivity splashActivity) {
        splashActivity.navigateToMain();
    }

    static void requestTabUpdate(SplashActivity splashActivity) {
        splashActivity.fetchTabUpdateConfig();
    }

    /**
     * Sends the uid, turned into a String by concatenating "", together with the login key; the
     * result is delivered on the main thread so the callbacks can start activities.
     */
    private void fetchTabUpdateConfig() {
        ServiceLocator.get(ApiService.class)
                .getTabUpdate(UserInfoManager.getInstance().getUid() + "", UserInfoManager.getInstance().getLoginKey())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(disposables::add).subscribe(new ResultObserver<TabUpdateBean>() {
            @Override
            public void onResult(@NonNull TabUpdateBean o) {
                if (o.isState()) {
                    // Only the lowest bit of tagH counts. For example, tagH 5 gives "101", which
                    // ends in "1", so needHide becomes 1, while tagH 4 gives "100", so needHide
                    // becomes 0.
                    String binaryString = Integer.toBinaryString(o.data.tagH);
                    if (!TextUtils.isEmpty(binaryString) && binaryString.endsWith("1")) {
                        UserInfoManager.getInstance().getAppCnf().needHide = 1;
                    } else {
                        UserInfoManager.getInstance().getAppCnf().needHide = 0;
                    }
                } else {
                    // A response that reports failure clears needHide, so a failed state never
                    // leaves an earlier hide flag set.
                    UserInfoManager.getInstance().getAppCnf().needHide = 0;
                }
                proceed(SplashActivity.this);
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                // Navigation still goes ahead when the request fails, so the splash never waits
                // forever; needHide keeps whatever value it had before.
                proceed(SplashActivity.this);
            }
        });
    }

    private void navigateToMain() {
        // Guard that keeps this a no-op until both the login answer and the configuration have
        // arrived.
        if (loginState != -1 && cfgLoaded) {
            if (loginState == 1) {
                // "songbidd" channel builds open the game home directly
                String channel = DeviceInfo.getChannel(this);
                if (!channel.startsWith("songbidd")) {
                    startActivity(new Intent(this, MainActivity.class));
                } else {
                    HomeActivity.start(this);
                }
                // Finishing the splash removes it from the back stack, so pressing back from the
                // next screen does not return here.
                finish();
            } else {
                LoginSelectActivity.start(this);
                finish();
            }
        }
    }

    /**
     * Any answer other than a successful state ends up as loginState 2; only a success saves the
     * returned LoginInfoBean through UserInfoManager.
     */
    private void requestLogin() {
        ServiceLocator.get(LoginApi.class)
                .login(UserInfoManager.getInstance().getUid(), UserInfoManager.getInstance().getLoginKey())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposables::add)
                .subscribe(new DisposableObserver<LoginInfoBean>() {
                    @Override
                    public void onNext(@NonNull LoginInfoBean o) {
                        if (o.isState()) {
                            loginState = 1;
                            UserInfoManager.getInstance().saveInfo(o);
                        } else if (o.getResult() != ResultCodes.LOGIN_FAILED && o.getResult() != ResultCodes.LOGIN_EXPIRED) {
                            loginState = 2;
                        } else {
                            loginState = 2;
                        }
                        // The tab-update request runs after every login answer, successful or not,
                        // and that request is what finally triggers navigation.
                        requestTabUpdate(SplashActivity.this);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // On a network error the tab-update request is skipped, so needHide is not
                        // refreshed before the login selection screen opens.
                        loginState = 2;
                        proceed(SplashActivity.this);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void initSdk() {
        ScreenSize.init(this, getApplication());
    }

    /**
     * Delivered on the main thread; every AppCfgResult event starts a new login request, so a
     * repeated event sends the request again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCfgResult(AppCfgResult result) {
        cfgLoaded = true;
        requestLogin();
    }

    private void delayThenProceed() {
        Observable.timer(2, TimeUnit.SECONDS).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Throwable {
                cfgLoaded = true;
                proceed(SplashActivity.this);
            }
        });
    }

    private void initDeviceServices() {
        OAIHelper.initAppImei();
        AppInitializer.init(this.getApplicationContext());
        new DeviceServicesInit().run();
    }

    private void showToast(final String str) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtil.show(str);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBarUtils.apply(this, false);
        setContentView(R.layout.login_activity_splash);
        EventBus.getDefault().register(this);
        PrivacyWebViewActivity.isPrivacyAgreed(this);
        initSdk();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        disposables.dispose();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A value of 2 is reset to 0 and closes the splash, a value of 1 starts device services,
        // and the default of 0 does nothing.
        int userPrivacy = PrefsHelper.getInt("user_privacy", 0);
        if (userPrivacy == 2) {
            PrefsHelper.putInt("user_privacy", 0);
            finish();
        } else if (userPrivacy == 1) {
            // This runs on every resume while the preference stays at 1, so the device-service
            // initialisation can run more than once in one session.
            initDeviceServices();
        }
    }
}
