/*
 * Runs the app's main screen: four tab fragments share one container and are switched by showing
 * one and hiding the rest. On creation it drops any fragments the FragmentManager restored and
 * builds a fresh tab list from the user's juvenile flag and the AppConfig switches. It then
 * observes MainModel, whose integer codes open the sign-in dialog, the update dialog or phone
 * binding. EventBus handlers on the main thread update unread badges, rebuild the tabs when
 * juvenile mode changes, jump back to the first tab and resubscribe to the global IM topic. The
 * fragments list and currentTab are shared state that switchTab, showOnlyFragment and
 * rebuildFragments all read and write.
 */
package com.module.login.main;

import app.core.feature.juvenile.JuvenileEvent;
import app.lib.feature.juvenile.JuvenileHelper;
import app.client.common.widget.dialog.SignInDialog;
import app.core.module.constants.ProgressCallback;
import app.lib.common.startup.AppStarter;
import app.lib.common.startup.UpdateChecker;
import app.ui.binding.SnackbarBuilder;
import app.core.common.util.AppLogger;
import app.base.common.util.DeviceInfo;
import com.app.base.util.PrefsHelper;
import lib.core.support.util.ToastUtil;
import app.lib.common.rx.ResultConsumer;
import app.core.base.rx.ResultObserver;
import app.lib.common.net.NetInterceptor;
import app.lib.common.chat.ChatInitializer;
import app.core.lib.model.ChatMessage;
import lib.core.base.config.AppConfig;
import app.lib.im.mqtt.client.ImServiceHolder;
import app.lib.im.mqtt.client.ImSubscription;
import app.lib.im.mqtt.event.MqttEvent;
import app.lib.im.connect.ImClient;
import app.lib.im.connect.model.ImLoginParams;

import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.Observable;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.Time;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;

import app.viewmodel.ViewModelUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.comm.dynamic.DynamicFragment;
import com.comm.dynamic.DynamicMeFragment;
import com.module.antiaddi.RealNameAuthActivity;
import com.module.common.app.AppVersionBean;
import com.module.common.base.BaseActivity;
import com.module.common.bean.JumpHomeBean;
import com.module.common.rx.LifecycleObservable;
import com.module.common.user.UserInfoManager;
import com.module.game.DynamicHomeFragment;
import com.module.game.GameFragment;
import com.module.im.chat.data.ChatMsgBean;
import com.module.im.chat.friends.FriendsFragment;
import com.module.im.message.IMTopic;
import com.module.im.message.MsgSwitchHelper;
import com.module.login.R;
import com.module.old.activity.BindPhoneActivity;
import com.module.old.activity.act.DailyActFragment;
import com.module.old.bean.UserSignInBean;
import com.module.other.juvenile.JuvenileOpenFragment;
import com.module.rank.RankingFragment;
import com.module.rank.battle.BattleRankingFragment;
import com.module.ui.databinding.UiLayoutMianBinding;
import com.module.user.me.MeFragment;

import org.greenrobot.eventbus.Subscribe;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.ThreadMode;

/**
 * ARouter maps this path to the activity, so other modules can open it by route string without a
 * class reference.
 */
@Route(path = "/login/main")
public class MainActivity extends BaseActivity implements Observer<Integer> {

    private UiLayoutMianBinding mainBinding;
    private MainModel model;
    private List<Fragment> fragments;
    /**
     * Stays -1 until the first tab is shown, which tells switchTab there is no previous fragment
     * to pause; only showOnlyFragment assigns a real index.
     */
    private int currentTab = -1;
    /**
     * Set by the first back press and cleared by a 500 ms timer; a second press while it is true
     * leaves the app.
     */
    private volatile boolean backPressedOnce = false;
    /**
     * Created on the first reward that needs it and reused afterwards.
     */
    private SignInDialog signInDialog;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, MainActivity.class));
    }

    /**
     * These static accessors let anonymous classes, such as the jumpHome runnable and the polling
     * observer, reach private members.
     */
    public static void selectTab(MainActivity activity, int i) {
        activity.switchTab(i);
    }

    /**
     * Returns the value it stores, so a call can be used as an expression.
     */
    public static boolean setBackPressedOnce(MainActivity activity, boolean z) {
        activity.backPressedOnce = z;
        return z;
    }

    public static MainModel getModel(MainActivity activity) {
        return activity.model;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fragments restored from saved state are removed because initFragments always creates new
        // instances; otherwise the old ones would remain in the container alongside the new tabs.
        List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
        if (fragmentList != null && fragmentList.size() > 0) {
            for (Fragment fragment : fragmentList) {
                getSupportFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
            }
        }
        noop();
        // The binding must exist before initFragments, because showOnlyFragment calls
        // updateTabSelection and updateMsgBadge writes to the badge views.
        mainBinding = DataBindingUtil.setContentView(this, R.layout.ui_layout_mian);
        initFragments();
        model = ViewModelUtils.getViewModelFromActivity(this, MainModel.class);
        // Every value the model posts arrives in onChanged below, and only while this activity's
        // lifecycle is active.
        model.observe(this, this);
        model.fetchSignInInfo();
        // Shows the stored chat count at once, before any chat event arrives.
        updateMsgBadge(PrefsHelper.getInt("chat_unread", 0));
        NetInterceptor.register(this);
        ChatInitializer.init();
        model.checkKickedOut();
        checkJuvenileDay();
        AppStarter.start();
        requestUserState();
        // Opens real-name verification on top of the main screen, which still finishes its setup
        // underneath.
        if (UserInfoManager.getInstance().needCheckRealName()) {
            RealNameAuthActivity.start(this);
        }
        updateMsgBadge(PrefsHelper.getInt("chat_unread", 0));
        startPolling();
    }

    private void noop() {}

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Tears down the IM connection opened in requestUserState and the interceptor registered
        // in onCreate.
        ImServiceHolder.getInstance().disconnect();
        NetInterceptor.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void chatMsg(ChatMsgBean chatMsgBean) {
        // Inside a chat room, only messages of type -100 refresh the badge. Outside one, every
        // message updates the badge and, if it has text, shows a snackbar with the sender's avatar
        // and content.
        if (MsgSwitchHelper.inChatRoom) {
            if (chatMsgBean.type == -100) {
                updateMsgBadge(chatMsgBean.unReadCount);
                if (!TextUtils.isEmpty(chatMsgBean.txtContent)) {
                    if (!MsgSwitchHelper.inChatRoom) {
                        SnackbarBuilder.create().withName(chatMsgBean.name).withName("客服消息").withMessage(chatMsgBean.txtContent.toString()).withImageUrl(chatMsgBean.header).show();
                    }
                }
            }
        } else {
            updateMsgBadge(chatMsgBean.unReadCount);
            if (!TextUtils.isEmpty(chatMsgBean.txtContent)) {
                if (!MsgSwitchHelper.inChatRoom) {
                    SnackbarBuilder.create().withName(chatMsgBean.name).withName("客服消息").withMessage(chatMsgBean.txtContent.toString()).withImageUrl(chatMsgBean.header).show();
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        model.fetchAppVersion();
        model.checkAppPatch();

        // An "exit_app" value of 1 closes this screen on resume. The flag is reset to 0 first, so
        // it takes effect only once.
        int i = PrefsHelper.getInt("exit_app", 0);
        if (i == 1) {
            PrefsHelper.putInt("exit_app", 0);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // For example, a press at 0 ms followed by another at 300 ms exits, while a second press
        // at 600 ms only shows the toast again.
        if (!backPressedOnce) {
            backPressedOnce = true;
            ToastUtil.show("再次点击退出程序");
            Observable.timer(500, TimeUnit.MILLISECONDS).subscribe(new ResultConsumer<Long>() {
                @Override
                public void accept(@NonNull Long aLong) {
                    backPressedOnce = false;
                }
            });
        } else {
            // exitNeedKillProcess is inherited from BaseActivity and chooses between ending the
            // process and the default back handling.
            if (exitNeedKillProcess) {
                killAppProcess();
            } else {
                super.onBackPressed();
            }
        }
    }

    /**
     * Maps the four tab views to indices 0 to 3 in the same order as the fragments list; any other
     * view is ignored.
     */
    public void onMainTabClick(View view) {
        if (view.getId() == R.id.main_tab_one) {
            switchTab(0);
        } else if (view.getId() == R.id.main_tab_two) {
            switchTab(1);
        } else if (view.getId() == R.id.main_tab_three) {
            switchTab(2);
        } else if (view.getId() == R.id.main_tab_four) {
            switchTab(3);
        }
    }

    @Override
    public void onChanged(Integer integer) {
        // Codes posted by MainModel: 1 for sign-in data, 2 for version data, 3 for phone binding.
        // Any other value is ignored.
        switch (integer) {
            case 1:
                showSignInReward();
                break;
            case 2:
                checkAppUpdate();
                break;
            case 3:
                startActivity(new Intent(this, BindPhoneActivity.class));
                break;
        }
    }

    private void checkAppUpdate() {
        AppVersionBean bean = model.getAppVersionBean();
        // With no version info the update dialog is skipped.
        if (bean == null) {
            return;
        }
        UpdateChecker.showUpdateDialog(this, bean);
    }

    private void showSignInReward() {
        UserSignInBean signInBean = model.getSignInBean();
        if (signInBean == null) {
            return;
        }
        // An awards list with fewer than 12 entries, including an empty one, shows an error toast
        // and stops. A status of 1 shows nothing.
        if (signInBean.awards != null && signInBean.awards.size() < 12) {
            ToastUtil.show("数据返回错误");
            return;
        }
        if (signInBean.signinStatus == 1) {
            return;
        }
        if (signInDialog == null) {
            signInDialog = new SignInDialog(this, new ProgressCallback() {
                @Override
                public void onProgress(int coin, final double money) {
                }
            });
        }
        // The first award carries the bean's playingDesc and times into the dialog. With a null
        // awards list the dialog is created but not shown.
        if (signInBean.awards != null && signInBean.awards.size() > 0) {
            signInBean.awards.get(0).setPlayingDesc(signInBean.playingDesc);
            signInBean.awards.get(0).setTimes(signInBean.times);
            signInDialog.showSignIn(signInBean.awards, false);
        }
    }

    private void initFragments() {
        fragments = new ArrayList<>();
        // A juvenile user gets currentTab set to 0 before rebuildFragments, because that method
        // indexes the new list with currentTab.
        boolean isJuvenile = UserInfoManager.getInstance().getUserInfo().getYoung() == 1;
        if (isJuvenile) {
            currentTab = 0;
            rebuildFragments(true);
        } else {
            // Each tab slot picks its fragment from the same AppConfig flags as rebuildFragments,
            // so both paths build an identical tab order.
            fragments.add(AppConfig.dynamicEnabled ? new DynamicHomeFragment() : new GameFragment());
            fragments.add(AppConfig.dynamicEnabled ? new FriendsFragment() : (AppConfig.battleRankingEnabled ? new BattleRankingFragment() : new RankingFragment()));
            fragments.add(AppConfig.dynamicEnabled ? new DynamicFragment() : new DailyActFragment());
            fragments.add(AppConfig.dynamicEnabled ? new DynamicMeFragment() : new MeFragment());
            switchTab(0);
        }
    }

    private void switchTab(int position) {
        // Returns early for an index past the list or for the tab already shown. A negative index
        // throws inside the try block and is swallowed.
        if (position >= fragments.size() || currentTab == position) {
            return;
        }
        try {
            Fragment targetFragment = this.fragments.get(position);
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            if (currentTab != -1) {
                Fragment nowFragment = this.fragments.get(currentTab);
                // The outgoing fragment's onPause, and the target's onResume below, are called
                // directly. This is needed because hidden fragments stay resumed as far as the
                // FragmentManager is concerned.
                nowFragment.onPause();
            }
            if (targetFragment.isAdded()) {
                targetFragment.onResume();
            } else {
                // A fragment not yet attached is added in this transaction; one already attached
                // is only shown again.
                ft.add(R.id.login_main_container, targetFragment);
            }
            showOnlyFragment(position);
            ft.commitAllowingStateLoss();
            // On API 23 and up, each switch reapplies dark status-bar icons and lays the content
            // out behind the status bar.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
        } catch (Exception ignored) {
        }
    }

    private void showOnlyFragment(int position) {
        try {
            // Commits one transaction per fragment, showing the chosen index and hiding the
            // others. Each commit allows state loss, so a switch after state is saved still
            // updates currentTab.
            for (int i = 0; i < this.fragments.size(); i++) {
                Fragment fragment = this.fragments.get(i);
                FragmentManager fm = getSupportFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                if (position == i) {
                    ft.show(fragment);
                } else {
                    ft.hide(fragment);
                }
                ft.commitAllowingStateLoss();
            }
            currentTab = position;
            updateTabSelection(position);
        } catch (Exception ignored) {
        }

    }

    private void updateTabSelection(int position) {
        // Exactly one tab view is selected for indices 0 to 3, and none for any other value.
        mainBinding.mainTabOne.setSelected(position == 0);
        mainBinding.mainTabTwo.setSelected(position == 1);
        mainBinding.mainTabThree.setSelected(position == 2);
        mainBinding.mainTabFour.setSelected(position == 3);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onJuvenileEvent(JuvenileEvent event) {
        // A juvenile-mode change replaces all four tabs but keeps the current index.
        rebuildFragments(event.isJuvenile);
    }

    private void rebuildFragments(boolean isJuvenile) {
        // Before the list is cleared, the outgoing fragment is paused and hidden, so it does not
        // stay visible under the new one.
        if (currentTab < this.fragments.size()) {
            Fragment nowFragment = this.fragments.get(currentTab);
            nowFragment.onPause();
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.hide(nowFragment);
            for (Fragment old : this.fragments) {
                if (old.isAdded()) {
                    ft.remove(old);
                }
            }
            ft.commitAllowingStateLoss();
        }
        fragments.clear();
        // In juvenile mode every slot gets its own JuvenileOpenFragment, so all four tabs show the
        // same kind of page.
        fragments.add(isJuvenile ? new JuvenileOpenFragment() : (AppConfig.dynamicEnabled ? new DynamicHomeFragment() : new GameFragment()));
        fragments.add(isJuvenile ? new JuvenileOpenFragment() : (AppConfig.dynamicEnabled ? new FriendsFragment() : (AppConfig.battleRankingEnabled ? new BattleRankingFragment() : new RankingFragment())));
        fragments.add(isJuvenile ? new JuvenileOpenFragment() : (AppConfig.dynamicEnabled ? new DynamicFragment() : new DailyActFragment()));
        fragments.add(isJuvenile ? new JuvenileOpenFragment() : (AppConfig.dynamicEnabled ? new DynamicMeFragment() : new MeFragment()));

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // currentTab must be between 0 and 3 here, because it indexes the freshly built
        // four-element list.
        Fragment fragment = this.fragments.get(currentTab);
        if (fragment.isAdded()) {
            fragment.onResume();
        } else {
            ft.add(R.id.login_main_container, fragment);
        }
        showOnlyFragment(currentTab);
        ft.commitAllowingStateLoss();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void jumpHome(JumpHomeBean jumpHomeBean) {
        // Waits 800 ms before selecting the first tab, posted on a tab view so it runs on the main
        // thread.
        mainBinding.mainTabOne.postDelayed(new Runnable() {
            @Override
            public void run() {
                selectTab(MainActivity.this, 0);
            }
        }, 800);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveMsm(ChatMessage message) {
        // Only type 50 messages are handled. They refresh the badge from the stored count and show
        // a snackbar titled with the message title, or a default name when the title is empty.
        if (message.getType() == 50) {
            updateMsgBadge(PrefsHelper.getInt("chat_unread", 0));
            AppLogger.e("System msg", message.getContent());
            if (!TextUtils.isEmpty(message.getContent())) {
                String name = TextUtils.isEmpty(message.getTitle()) ? "系统消息" : message.getTitle();
                SnackbarBuilder.create().withName(name).withMessage(message.getContent()).withDuration(0).show();
            }
        }
    }

    private void updateMsgBadge(int n) {
        int unreadChat = PrefsHelper.getInt("system_message_count", 0);
        // The combined badge adds the chat count only when both IM and chat are enabled. For
        // example, n=5 with 3 system messages shows "8", while with chat disabled it shows "3".
        int unreadMsgAny = (AppConfig.imEnabled && AppConfig.chatEnabled ? n : 0) + unreadChat;
        mainBinding.msgNum.setVisibility(unreadMsgAny > 0 && AppConfig.msgBadgeEnabled ? View.VISIBLE : View.GONE);
        if (unreadMsgAny > 0) {
            // The text is left as it is at zero, because the view is then hidden.
            mainBinding.msgNum.setText("" + unreadMsgAny);
        }
        mainBinding.chatMsgNum.setVisibility(n <= 0 || !AppConfig.chatBadgeEnabled ? View.GONE : View.VISIBLE);
        // The chat badge caps at "99+", so n=120 shows "99+" and n=7 shows "7". It is hidden when
        // n is 0 or less, or when the chat badge is disabled.
        mainBinding.chatMsgNum.setText(n > 99 ? "99+" : "" + n);
    }

    private void resetAdQuota() {
        // Only when getScreenHeight returns at least 900 is the daily ad quota reset.
        if (DeviceInfo.getScreenHeight(this) < 900) {
            return;
        }
        int frequencyLimitAll = UserInfoManager.getInstance().adQuota;
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        String currentDate = sdf.format(date);
        String record = PrefsHelper.getString("ad_time_hours");
        // A stored date missing or different from today's yyyy-MM-dd string means a new day:
        // today's date is saved and ad_max_count is restored to the user's adQuota.
        if (TextUtils.isEmpty(record) || !currentDate.equals(record)) {
            PrefsHelper.putString("ad_time_hours", currentDate);
            PrefsHelper.putInt("ad_max_count", frequencyLimitAll);
        }
    }

    private void checkJuvenileDay() {
        // A needHide value of 1 skips the juvenile tip entirely.
        if (UserInfoManager.getInstance().getAppCnf().needHide == 1) return;
        Time time = new Time();
        time.setToNow();
        // Only the day of the month is compared, so the tip shows at most once per day number. For
        // example, a saved 5 matches the 5th of the next month and no tip appears. The default 0
        // never equals a real day, so the first run shows it.
        int currentDay = time.monthDay;
        boolean isJuvenile = UserInfoManager.getInstance().getUserInfo().getYoung() == 1;
        if (isJuvenile) {
            // Juvenile users never see the tip; only today's day is recorded.
            PrefsHelper.putInt("juvenile_day", currentDay);
            return;
        }
        int savedDay = PrefsHelper.getInt("juvenile_day", 0);
        if (currentDay != savedDay) {
            JuvenileHelper.showJuvenileTip(this);
            PrefsHelper.putInt("juvenile_day", currentDay);
        }
    }

    private void uploadLoginInfo() {
        // Builds login params from uid, login key, 0, screen height and width and device model,
        // then logs in before connecting.
        ImLoginParams imLoginParams = new ImLoginParams(Long.valueOf(UserInfoManager.getInstance().getUid()), UserInfoManager.getInstance().getLoginKey(), 0, DeviceInfo.getScreenHeight(this), DeviceInfo.getScreenWidth(this), DeviceInfo.getDeviceModel(this));
        ImClient.getInstance().login(imLoginParams);
        ImClient.getInstance().connect();
    }

    private void requestUserState() {
        // Connects the IM service holder for the current uid. onDestroy disconnects it.
        ImServiceHolder.getInstance().connect(this, UserInfoManager.getInstance().getUid(), false);
    }

    private void startPolling() {
        // Polling runs only when getScreenHeight returns at most 900.
        if (DeviceInfo.getScreenHeight(this) > 900) {
            return;
        }
        // Asks the model for tab updates every 10 seconds, first after 10 seconds. The lifecycle
        // binding ends the stream with the activity, so the activity reference is not kept alive.
        Observable.interval(10, TimeUnit.SECONDS).compose(LifecycleObservable.bindLifecycle(this)).subscribe(new ResultObserver<Long>() {
            @Override
            public void onResult(Long aLong) {
                MainActivity.getModel(MainActivity.this).fetchTabUpdate();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMqtt(MqttEvent event) {
        try {
            String mqttAction = event.getAction();
            String messageTxt = event.getMessage();
            // A successful connect and a reconnect both subscribe to the global message topic, so
            // the subscription is restored after a dropped connection. Other actions are only
            // logged, unknown ones are ignored and any exception is swallowed.
            if ("com.xiehou360.im.mei.mqtt.connectSuccess".equals(mqttAction)) {
                ImServiceHolder.getInstance().subscribe(IMTopic.globalMsgTopic(), IMTopic.globalMsgOps(),
                        new ImSubscription.SubscribeCallback() {
                            @Override
                            public void onSuccess(ImSubscription.Token token) {
                                AppLogger.log("im onSuccess");
                            }

                            @Override
                            public void onFailure(ImSubscription.Token token, Exception e) {
                                AppLogger.e("im onFail", e.getLocalizedMessage());
                            }
                        });
            } else if ("com.xiehou360.im.mei.mqtt.connectFail".equals(mqttAction)) {
                AppLogger.log("mqtt_state:MQTT_CONNECT_FAIL" + messageTxt);
            } else if ("com.xiehou360.im.mei.mqtt.disconnect".equals(mqttAction)) {
                AppLogger.log("mqtt_state:MQTT_DISCONNECT" + messageTxt);
            } else if ("com.xiehou360.im.mei.mqtt.deliveryComplete".equals(mqttAction)) {
                AppLogger.log("mqtt_state:MQTT_DELIVERY_COMPLETE" + messageTxt);
            } else if ("com.xiehou360.im.mei.mqtt.reconnect".equals(mqttAction)) {
                AppLogger.log("mqtt_state:MQTT_RECONNECT" + messageTxt);
                ImServiceHolder.getInstance().subscribe(IMTopic.globalMsgTopic(), IMTopic.globalMsgOps(),
                        new ImSubscription.SubscribeCallback() {
                            @Override
                            public void onSuccess(ImSubscription.Token token) {
                                AppLogger.log("im onSuccess");
                            }

                            @Override
                            public void onFailure(ImSubscription.Token token, Exception e) {
                                AppLogger.e("im onFail", e.getLocalizedMessage());
                            }
                        });
            }
        } catch (Exception ignored) {
        }
    }
}
