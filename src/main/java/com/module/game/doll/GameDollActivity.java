/*
 * Runs a claw-machine room screen. It reads a DollBean from the launching intent, asks PlayModel
 * to enter the room and load status, watchers, chat history and price, then reacts to PlayModel's
 * Integer notifications in onChanged by redrawing the matching part of the UI. When an apply
 * result arrives, the control pad appears with a countdown; the direction buttons send press and
 * release codes through PlayModel.sendControl, and the grab button sends GRAB. Room IM messages
 * arrive through EventBus in receiveMsg and become danmaku or chat lines, and a subType 6 message
 * stores catchResult, which refreshDollState later shows in the result dialog. Background timers
 * refresh the room every ten seconds while resumed, redraw the ping label every second and leave
 * the room after two idle minutes.
 */
package com.module.game.doll;

import base.app.player.WatcherAdapter;
import base.app.player.PlayerType;
import lib.base.game.widget.dialog.ReportDialog;
import lib.base.game.control.ControlCode;
import lib.base.ui.sound.PlayController;
import lib.base.ui.prompt.NoticeHelper;
import lib.base.ui.prompt.CatchResultDialog;
import app.core.lib.model.ChatMessage;
import app.dialog.PicDialog;
import app.core.lib.util.StringUtils;
import com.app.base.util.PrefsHelper;
import lib.core.support.util.ToastUtil;
import app.core.lib.util.DisplayUtils;
import app.core.common.util.AppLogger;
import app.base.common.util.DeviceInfo;
import model.result.DollBean;
import lib.base.common.bean.TabInfo;
import app.image.loader.ImageLoader;
import app.core.base.rx.BoolSupplier;
import com.app.common.rx.SimpleObserver;
import app.core.base.rx.TickObserver;
import lib.core.base.config.AppConfig;
import app.viewmodel.ViewModelUtils;
import app.lib.im.connect.ImClient;
import lib.base.theme.ColorConfig;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager2.widget.ViewPager2;

import com.module.common.base.BaseActivity;
import com.module.common.bean.TabUpdateBean;
import com.module.common.rx.LifecycleObservable;
import com.module.common.user.UserInfoManager;
import com.module.game.R;
import com.module.game.room.GameStatusBean;
import com.module.game.room.PlayModel;
import com.module.game.room.bean.CheckAccountBean;
import com.module.game.room.bean.EnterRoomBean;
import com.module.game.room.bean.RoomWatchUserBean;
import com.module.game.room.chat.ChatListAdapter;
import com.module.game.room.chat.DollRoomChat;
import com.module.game.room.chat.GetChatMsgBean;
import com.module.game.view.InputDialog;
import com.module.im.message.IMTopic;
import com.module.im.message.ImMsg;
import com.module.old.activity.dollpage.MyDollActivity;
import com.module.player.VideoPlayerBuilder;
import com.module.ui.databinding.UiGameActivityDollBinding;
import com.module.user.recharge.RechargeActivity;

import org.greenrobot.eventbus.Subscribe;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the Observer that onCreate registers with playModel.observe(this, this), so every
 * PlayModel notification comes through onChanged. It is also the single OnTouchListener shared by
 * the four direction buttons.
 */
public class GameDollActivity extends BaseActivity implements Observer<Integer>, View.OnTouchListener {

    static {
        // A static initializer runs once, when the class is first initialised and before any
        // instance exists. If the native library cannot be found, System.loadLibrary throws
        // UnsatisfiedLinkError and the class cannot be used at all.
        System.loadLibrary("SmartPlayer");
    }

    private InputDialog inputDialog;
    private ChatListAdapter chatAdapter;
    /**
     * Always returns an empty Danmakus, so the view starts with no items. Every danmaku on screen
     * is added live by showDanmaku.
     */
    private BaseDanmakuParser danmakuParser = new BaseDanmakuParser() {
        @Override
        public IDanmakus parse() {
            return new Danmakus();
        }
    };

    /**
     * Read from the intent in init and used by almost every later step. dollApplyHandler
     * overwrites its busId, optId and logKey with the values from a successful apply result.
     */
    private DollBean deviceInfo;

    private DollInfoPagerAdapter infoAdapter;
    private CommonNavigator navigator;
    private CommonNavigatorAdapter titleAdapter;
    private PlayModel playModel;

    private PicDialog exitDialog;

    private UiGameActivityDollBinding binding;
    private DanmakuContext danmakuContext;
    /**
     * Cache of avatar ImageViews that updateWatchers reuses by index. It only ever grows; views
     * are re-added to the container on each update, never removed from this list.
     */
    private List<ImageView> watcherViews;

    public boolean playing = true;

    /**
     * The extra key must match the one init reads back. Because init casts the result of
     * getSerializableExtra, DollBean has to be Serializable.
     */
    public static void launch(Context context, DollBean info) {
        Intent intent = new Intent(context, GameDollActivity.class);
        intent.putExtra("dollDeviceInfo", info);
        context.startActivity(intent);
    }

    private VideoPlayerBuilder videoPlayer;

    @Override
    public void onChanged(Integer type) {
        // Maps PlayModel notification codes to handlers; for example 22 runs dollApplyHandler and
        // 2 closes the screen. Codes not listed here are ignored without error.
        switch (type) {
            case 1 -> handleEnterRoom();
            case 2 -> finish();
            case 3 -> refreshDollState();
            case 7 -> updateCoin();
            case 9 -> loadChat();
            case 18 -> updateWatchers();
            case 22 -> dollApplyHandler();
            case 23 -> showRecord();
        }
    }

    /**
     * A null record means none has been loaded yet. The adapter is updated only when the record
     * reports a true state, so a failed load leaves the previous record on screen.
     */
    public void showRecord(){
        DollRecordInfo recordInfo =playModel.getRecordInfo();
        if (recordInfo == null) return;
        if(recordInfo.isState()){
            infoAdapter.setRecord(recordInfo);
        }
    }
    /**
     * Set from the apply result and decremented once per second by the timer in dollApplyHandler.
     * Once it reaches zero or below, the stop condition ends that timer.
     */
    private int remainSeconds = 0;//游戏剩余秒数

    private ReportDialog menuDialog;
    /**
     * Set when this user's own apply succeeds. refreshDollState clears it the first time the
     * status names a different holder, which is when the result dialog is shown.
     */
    private boolean isGameResult = false; //是否是作为抓取者 有抓娃娃结果出来
    /**
     * 申请游戏结果
     */
    private void dollApplyHandler() {
        // A null result means no apply response is stored yet. A failed result only shows its
        // message, and no controls or timer are set up.
        DollApplyBean dollApplyBean = playModel.getDollApply();
        if (dollApplyBean == null) return;
        if (!dollApplyBean.isState()) {
            //申请失败提示
            ToastUtil.show(dollApplyBean.getMsg());
            return;
        }
        isGameResult = true;

        playController.setState(3);


        // Shows the full value at once, because the first timer tick only fires after one second.
        binding.roomTime.setText("" + dollApplyBean.remainSecond);

        updateControlsVisibility(true);

        // The ids from this grant are copied into deviceInfo before initRoom runs again. This way
        // the room is re-initialised with the current grant rather than with the values from the
        // intent.
        deviceInfo.setBusId(dollApplyBean.busId);
        deviceInfo.setOptId(dollApplyBean.optId);
        deviceInfo.setLogKey("" + dollApplyBean.logKey);
        remainSeconds = dollApplyBean.remainSecond;
        playModel.initRoom(deviceInfo, enterRoomParam);
        playModel.refreshPrice();
        // Both flags are set locally without waiting for a status refresh. Until the next status
        // arrives, startCountdown, onBackPressed and the begin button already treat this user as
        // playing.
        playModel.isPlaying = true;
        playModel.hasApplied = true;

        //倒计时
        LifecycleObservable.interval(1, TimeUnit.SECONDS)
                .takeUntil(new BoolSupplier() {
                    @Override
                    public boolean shouldStop() {
                        return remainSeconds <= 0 || getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED;
                    }
                })
                .subscribe(new SimpleObserver<Long>() {
                    @Override
                    public void onData(@NonNull Long aLong) {
                        remainSeconds--;
                        if(remainSeconds>=0) {
                            binding.roomTime.setText("" + remainSeconds);
                        }
                        if(remainSeconds<=0) {
                            updateControlsVisibility(false);
                        }
                    }
                });

        // Shows this user's own avatar and name right away from UserInfoManager. The next
        // refreshDollState then overwrites them with whatever the server reports.
        binding.view11.setVisibility(View.VISIBLE);
        binding.headImg.setVisibility(View.VISIBLE);
        binding.nameTv.setVisibility(View.VISIBLE);
        binding.playing.setVisibility(View.VISIBLE);

        ImageLoader.load(binding.headImg, UserInfoManager.getInstance().getUserInfo().getHead(), R.mipmap.pic_avatar_round);
        binding.nameTv.setText(UserInfoManager.getInstance().getUserInfo().getName());
    }

    /**
     * Passed unchanged to initRoom both when the screen opens and after a successful apply.
     */
    private int enterRoomParam = 88;


    private PlayController playController;

    /**
     * deviceInfo must be read first, because every later step dereferences it. playController is
     * built before any timer that might call setPlayState, and the chat adapter is created before
     * the chat history request is made.
     */
    private void init() {
        deviceInfo = (DollBean) getIntent().getSerializableExtra("dollDeviceInfo");
        // Defaults to true when the preference has never been written.
        boolean isMusicStatus = PrefsHelper.getBoolean("isMusic", true);
        playController = new PlayController(this, isMusicStatus);


        initDanmaku();
        initVideoPlayer();
        initChatList();

        //进入房间
        playModel.initRoom(deviceInfo, enterRoomParam);

        //刷新房间信息
        playModel.refreshRoom();

        //刷新房间观看者头像
        playModel.loadWatchers();

        //刷新房间状态
        playModel.loadStatus();

        playModel.loadChatHistory();

        playModel.bindDoll(deviceInfo.getBusId());

        //获取房间价格
        refreshPrice_init();

        startPingMeasure();
        // Subscribes to this machine's room topic. onDestroy unsubscribes with the same topic and
        // ops, so both calls must stay built from the same device id.
        ImClient.getInstance().subscribe(IMTopic.roomMsgTopic(deviceInfo.getBusId()),
                IMTopic.roomMsgOps(), null);

        //页面处于前台时每10秒刷新一次
        LifecycleObservable.interval(10, TimeUnit.SECONDS).bindUntil(this, Lifecycle.State.DESTROYED)
                .filter(aLong -> {
                    Lifecycle.State state = getLifecycle().getCurrentState();
                    return state == Lifecycle.State.RESUMED;
                })
                .subscribe(new SimpleObserver<Long>() {
                    @Override
                    public void onData(@NonNull Long aLong) {
                        playModel.refreshRoom();
                        playModel.loadStatus();
                        startPingMeasure();
                    }
                });

        // Placeholder shown until the one-second ticker below first runs.
        binding.roomMsTv.setText("0ms");
        Observable.interval(1, TimeUnit.SECONDS).compose(LifecycleObservable.bindLifecycle(this))
                .subscribe(new TickObserver<Long>() {
                    @Override
                    public void onTick(@NonNull Long aLong) {
                        String pingMsStr = "";
                        // Reads pingMs once so every comparison uses the same value. Values above
                        // 500 and values of zero or less share one colour, 301 to 500 get a second
                        // colour and 1 to 300 a third. For example, 320 is drawn as " 320 ms" in
                        // the second colour, and the initial 0 is drawn in the first.
                        int ms2 = pingMs;
                        if (ms2 > 0) {
                            if (ms2 > 500) {
                                pingMsStr = " <font color='#FF4B4B'>" + ms2 + " ms</font>";
                            } else if (ms2 > 300) {
                                pingMsStr = " <font color='#FFd042'>" + ms2 + " ms</font>";
                            } else {
                                pingMsStr = " <font color='#00B167'>" + ms2 + " ms</font>";
                            }
                        } else {
                            pingMsStr = " <font color='#FF4B4B'>" + ms2 + " ms</font>";
                        }
                        binding.roomMsTv.setText(Html.fromHtml(pingMsStr));
                    }
                });
        // The page callback registered here dereferences navigator, and initTabs assigns navigator
        // on the next call. Both must be in place before the pager sends its first page event.
        initInfoPager();

        initTabs();

        bindDirectionButtons();//绑定四个方向按钮


        // Starts with the control pad hidden; only refreshDollState or a successful apply shows
        // it.
        updateControlsVisibility(false);

        //游戏倒计时
        startCountdown();


    }

    /**
     * The title view click selects the same index in dollInfoList. getCount must stay equal to the
     * number of titles, or getTitleView indexes past the array.
     */
    private void initTabs() {
        navigator = new CommonNavigator(this);

        titleAdapter = new CommonNavigatorAdapter() {
            private String[] titles = {"娃娃详情", "抓取记录"};

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(2);
                indicator.setColors(Color.parseColor(ColorConfig.SELECTED_COLOR));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                ColorTransitionPagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                titleView.setNormalColor(Color.parseColor(ColorConfig.NORMAL_COLOR));
                titleView.setSelectedColor(Color.parseColor(ColorConfig.SELECTED_COLOR));
                titleView.setTextSize(15);
                titleView.setTypeface(Typeface.DEFAULT_BOLD);
                titleView.setText(titles[position]);
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        binding.dollInfoList.setCurrentItem(position);
                    }
                });
                return titleView;
            }

            @Override
            public int getCount() {
                return 2;
            }
        };

        navigator.setAdapter(titleAdapter);
        binding.dollPagerStrip.setNavigator(navigator);
    }

    /**
     * visible true shows the control pad and hides the price, recharge button, coin label, tabs
     * and info pager; false does the reverse. The chat image, chat list and hide button are hidden
     * in both cases. Recharge and coin also stay hidden whenever cnf.needHide is 1 and
     * DeviceInfo.isRestricted() is true. getAppCnf must not return null here, because cnf is
     * dereferenced.
     */
    private void updateControlsVisibility(boolean visible) {
        binding.dollCtlLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        binding.chatImg.setVisibility(View.GONE);
        binding.chatHide.setVisibility(View.GONE);


        binding.chatList.setVisibility(View.GONE);
        binding.priceTv.setVisibility(visible ? View.GONE : View.VISIBLE);



        AppConfig cnf = UserInfoManager.getInstance().getAppCnf();
        binding.dollBtnRecharge.setVisibility(visible || (cnf.needHide == 1 && DeviceInfo.isRestricted()) ? View.GONE : View.VISIBLE);
        binding.coinTv.setVisibility(visible || (cnf.needHide == 1 && DeviceInfo.isRestricted()) ? View.GONE : View.VISIBLE);

        binding.dollPagerStrip.setVisibility(visible ? View.GONE : View.VISIBLE);
        binding.dollInfoList.setVisibility(visible ? View.GONE : View.VISIBLE);
    }

    private void initInfoPager() {
        infoAdapter = new DollInfoPagerAdapter();
        binding.dollInfoList.setAdapter(infoAdapter);
        // Forwards every ViewPager2 event to the navigator, so the indicator line and title
        // colours follow swipes as well as taps.
        binding.dollInfoList.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {

            @Override
            public void onPageScrollStateChanged(int state) {
                navigator.onPageScrollStateChanged(state);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                navigator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                navigator.onPageSelected(position);
                playModel.getRecordInfo();
            }
        });

        // The same adapter instance backs both the pager and the detail list.
        binding.dollDetailList.setLayoutManager(new LinearLayoutManager(this));
        binding.dollDetailList.setAdapter(infoAdapter);
    }




    /**
     * Written on the main thread by startPingMeasure's observer and read by the one-second label
     * ticker. It keeps its last value between measurements.
     */
    private int pingMs = 0;
    /** The ping run started last; the next run ends it, so runs do not pile up. */
    private volatile Process pingProcess;

    /**
     * Each call starts a new ping process. The work runs on the scheduler passed to subscribeOn,
     * and the results are delivered on the main thread. It is called once from init and again on
     * every ten-second refresh.
     */
    private void startPingMeasure() {
        Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Integer> emitter) throws Throwable {
                pingServer(emitter);
            }
        }).compose(LifecycleObservable.bindLifecycle(this))
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TickObserver<Integer>() {
                    @Override
                    public void onTick(Integer integer) {
                        pingMs = integer;
                    }
                });

    }

    //逐行读取 ping 输出，发出平均延迟
    private void pingServer(ObservableEmitter<Integer> emitter) {
        Process process = null;
        try {
            // -c 10 sends at most ten echo requests and -w 100 sets an overall deadline in
            // seconds, so the process ends by itself.
            process = Runtime.getRuntime().exec("ping -c 10 -w 100 " + lib.core.base.config.AppConfig.pingHost);
            Process previous = pingProcess;
            pingProcess = process;
            if (previous != null) previous.destroy();
            InputStreamReader r = new InputStreamReader(process.getInputStream());
            LineNumberReader returnData = new LineNumberReader(r);
            String line = "";
            int totalT = 0;
            int totalCount = 0;
            int start;
            int end;
            while ((line = returnData.readLine()) != null) {
                if ((start = line.indexOf("time=")) != -1) {
                    end = line.indexOf(" ms");
                    totalT += Float.parseFloat(line.substring(start + 5, end));
                    totalCount++;
                    // Emits the running average after every reply, so the label can change before
                    // all ten replies have arrived.
                    emitter.onNext(totalT / totalCount);
                }
            }
            emitter.onComplete();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (process != null) {
                process.destroy();
            }
        }
    }

    /**
     * 初始化视频源
     */
    private void initVideoPlayer() {
        PlayerType flvType = PlayerType.TYPE_DA_NIU;
        int rtc = deviceInfo.rtc;
        AppLogger.log("ss", rtc);
        // rtc values 1 to 5 each select a player type; any other value keeps the default assigned
        // above.
        switch (rtc) {
            case 1 -> flvType = PlayerType.TYPE_DA_NIU;
            case 2 -> flvType = PlayerType.TYPE_FLUTTER;
            case 3 -> flvType = PlayerType.TYPE_WEB_RTC;
            case 4 -> flvType = PlayerType.TYPE_ANY_LIVE;
            case 5 -> flvType = PlayerType.TYPE_IJK;
        }

        // The refresh button is shown only for the FLUTTER and WEB_RTC types, and only when the
        // bean's refreshBtn is 1.
        binding.btnRefresh.setVisibility((flvType == PlayerType.TYPE_FLUTTER || flvType == PlayerType.TYPE_WEB_RTC) && deviceInfo.refreshBtn == 1 ? View.VISIBLE : View.GONE);
        int startTime = 0;
        int endTime = 0;
        // roomConfig is a comma list with at least four numeric fields. When field 3 is 0, fields
        // 1 and 2 become the start and end of the range; otherwise both stay 0. For example,
        // "x,15,45,0" gives 15 and 45, and "x,15,45,1" gives 0 and 0. Fewer fields throw
        // ArrayIndexOutOfBoundsException, and non-numbers throw NumberFormatException.
        if (!TextUtils.isEmpty(deviceInfo.getRoomConfig())) {
            String[] roomConfig = deviceInfo.getRoomConfig().split(",");
            startTime = Integer.parseInt(roomConfig[3]) == 0 ? Integer.parseInt(roomConfig[1]) : 0;
            endTime = Integer.parseInt(roomConfig[3]) == 0 ? Integer.parseInt(roomConfig[2]) : 0;
        }

        videoPlayer = VideoPlayerBuilder.create(this)
                .setType(flvType)
                .setSource(deviceInfo.getStreamUrl(), deviceInfo.getStreamKey())
                .setView(binding.videoDnV)
                .setListener(new WatcherAdapter() {
                    @Override
                    public void onFirstFrameRendered() {
                        // The view change is posted with runOnUiThread, so this callback works
                        // even when the player calls it from a background thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                binding.loadingImg.setVisibility(View.GONE);
                            }
                        });
                    }

                    @Override
                    public void onSnapshot(Bitmap bitmap) {

                    }

                    @Override
                    public void onBuffering() {
                        binding.loadingImg.setVisibility(View.VISIBLE);
                    }
                })
                .setAutoPlay(false)
                .setHost(this)
                .setRange(startTime, endTime)
                .build();
    }


    /**
     * Time in milliseconds of the last accepted refresh tap. It starts at 0, so the first tap
     * always passes the five-second check.
     */
    private long lastRefreshTime;

    //绑定摇杆按钮
    private void bindDirectionButtons() {
        // All four buttons share onTouch, which tells them apart by view id.
        binding.dollOptLeft.setOnTouchListener(this);
        binding.dollOptRight.setOnTouchListener(this);
        binding.dollOptUp.setOnTouchListener(this);
        binding.dollOptDown.setOnTouchListener(this);
    }

    //绑定游戏命令
    public void onDollClick(View view) {
        // Dispatches every click by view id; ids that match no branch do nothing.
        int id = view.getId();
        if (id == R.id.game_doll_back) {
            finish();
        } else if (id == R.id.repair_img) {
            showRepairMenu();
        } else if (id == R.id.begin_btn) { //开始游戏，申请抓娃娃
            // The grab request is sent only while playModel.isPlaying is false; otherwise the
            // toast is shown and no request is made.
            if (!playModel.isPlaying) {
                playModel.startGrab(deviceInfo.getBusId());
            } else {
                //其他人在游戏中
                ToastUtil.show("其他玩家正在抓娃娃，请稍后");
            }
        } else if (id == R.id.chat_img) {//打开输入框
            binding.chatList.setVisibility(View.VISIBLE);
            binding.chatHide.setVisibility(View.VISIBLE);
            // The dialog is created once and reused. Its send listener is set again on every open,
            // which is harmless because the listener always calls the same sendChat.
            if (inputDialog == null) {
                inputDialog = new InputDialog();
            }
            inputDialog.showDialog(getSupportFragmentManager());
            inputDialog.setListener(new InputDialog.OnSendListener() {
                @Override
                public void onSend() {
                    sendChat();
                }
            });
        } else if (id == R.id.doll_btn_recharge) {
            //充值页面
            RechargeActivity.start(this, 0);
        } else if (id == R.id.doll_opt_go) {//发送指令
            // Uses the token and server id from deviceInfo. The waiting tips stay visible until
            // refreshDollState shows the result dialog.
            playModel.sendControl(deviceInfo.getBusId(), deviceInfo.getToken(),
                    ControlCode.GRAB, deviceInfo.getServerId());
            //UI状态切换为等待结果反馈
            binding.waitingResultTips.setVisibility(View.VISIBLE);
            setPlayState(6);
        } else if (id == R.id.chat_hide) {//收起聊天列表
            binding.chatList.setVisibility(View.GONE);
            binding.chatHide.setVisibility(View.GONE);
        } else if (id == R.id.btn_refresh) {
            // Restarts the stream at most once every 5000 ms. For example, taps at 1 s and 4 s
            // after a restart are both ignored, and one at 6 s restarts again. The timestamp is
            // updated even when videoPlayer is null.
            if (System.currentTimeMillis() - lastRefreshTime > 5000) { //5秒内只刷新一次
                if (videoPlayer != null) {
                    videoPlayer.restart();
                }
                lastRefreshTime = System.currentTimeMillis();
            }
        } else if (id == R.id.doll_show) {
            binding.dollDetail.setVisibility(View.VISIBLE);
        } else if (id == R.id.doll_detail_close) {
            binding.dollDetail.setVisibility(View.GONE);
        } else if (id == R.id.doll_package) {
            startActivity(new Intent(this, MyDollActivity.class));
        }
    }

    private void initChatList() {
        binding.chatList.setLayoutManager(new LinearLayoutManager(this));
        chatAdapter = new ChatListAdapter();
        binding.chatList.setAdapter(chatAdapter);
    }

    /**
     * 刷新房间价格
     */
    private void refreshPrice_init() {
        // Shows the price from the intent bean right away; playModel.refreshPrice then requests
        // the current value.
        binding.priceTv.setText(deviceInfo.getPrice() + "币/次");
        binding.roomNumTv.setText(deviceInfo.getBusId() + "号机");
        playModel.refreshPrice();
    }

    /** The notice last added to the chat: the ten-second room refresh brings it again. */
    private String shownNotice;

    /**
     * 进入房间结果
     */
    private void handleEnterRoom() {
        EnterRoomBean enterRoomBean = playModel.getEnterRoom();
        if (enterRoomBean == null) {
            return;
        }
        // A failure with result 0 shows its message; failures with any other result are silent.
        if (!enterRoomBean.isState()) {
            if (enterRoomBean.getResult() == 0) {
                ToastUtil.show(enterRoomBean.getMsg());
            }
            return;
        }
        DollBean info = enterRoomBean.info;
        if (info != null && !StringUtils.isEmpty(info.getNotice()) && !info.getNotice().equals(shownNotice)) {
            shownNotice = info.getNotice();
            ChatMessage message = new ChatMessage();
            message.setText(enterRoomBean.info.getNotice());
            message.setShowTime(10000L);
            message.setTitle(getString(R.string.room_coin_sys_msg));
            chatAdapter.addMessage(message);
        }
    }

    /**
     * 刷新旁观者头像
     */
    private void updateWatchers() {
        // Null means no watcher response is stored yet. A failure with result 0 shows its message
        // and closes the room.
        RoomWatchUserBean watchUserBean = playModel.getWatchUsers();
        if (watchUserBean == null) {
            return;
        }
        if (watchUserBean.isState()) {
            List<RoomWatchUserBean.Watcher> watchers = watchUserBean.watchers;
            // All avatars are removed, then re-added from the cache by index. For example, with 3
            // cached views and 5 watchers, views 0–2 are reused and views 3–4 are created. An
            // empty list leaves the row empty and the count text unchanged.
            binding.onlineUserImg.removeAllViews();
            if (watchers != null && watchers.size() > 0) {
                if (watcherViews == null) {
                    watcherViews = new ArrayList<>();
                }
                for (int i = 0; i < watchers.size(); i++) {
                    //复用已创建的头像控件
                    ImageView imageView = null;
                    if (i < watcherViews.size()) {
                        imageView = watcherViews.get(i);
                    }
                    if (imageView == null) {
                        imageView = new ImageView(this);
                        watcherViews.add(imageView);
                    }
                    ImageLoader.load(imageView, watchers.get(i).head, R.mipmap.pic_avatar_round);
                    binding.onlineUserImg.addView(imageView);
                    // The sizes are set after addView, because the container assigns the layout
                    // params while adding the view. The cast requires onlineUserImg to be a
                    // LinearLayout.
                    imageView.getLayoutParams().width = DisplayUtils.dpToPx(this, 20f);
                    imageView.getLayoutParams().height = DisplayUtils.dpToPx(this, 20f);
                    ((LinearLayout.LayoutParams) imageView.getLayoutParams()).leftMargin = DisplayUtils.dpToPx(this, 4f);
                    binding.onlineUserCount.setText(watchUserBean.watcherNum + getString(R.string.room_coin_people_num));
                }
            }
        } else if (watchUserBean.getResult() == 0) {
            ToastUtil.show(watchUserBean.getMsg());
            finish();
        }
    }

    /**
     * 加载聊天信息
     */
    private void loadChat() {
        GetChatMsgBean getChatMsg = playModel.getChatMsg();
        if (getChatMsg == null) {
            return;
        }
        // A failure with result 0 closes the screen, so a room that refuses chat also ends the
        // visit.
        if (!getChatMsg.isState()) {
            if (getChatMsg.getResult() == 0) {
                ToastUtil.show(getChatMsg.getMsg());
                finish();
            }
            return;
        }
        if(getChatMsg.data!=null) {
            List<ChatMessage> chatMessageList = new ArrayList<>();
            for(DollRoomChat chat: getChatMsg.data){
                ChatMessage message = new ChatMessage();
                // Builds each line as HTML, with the sender name and the content in separate font
                // colours, so the adapter receives markup rather than plain text.
                message.setText("<font color='#ffe003'>" + chat.getName() + ": </font>" + "<font color='#ffffff'>" + chat.getContent() + "</font>");
                chatMessageList.add(message);
            }
            chatAdapter.addMessages(chatMessageList);
            binding.chatList.scrollToPosition(chatMessageList.size() - 1);
        }
    }

    /**
     * 0 means no idle timer is running. startCountdown checks this so it never starts a second
     * timer while one is still counting.
     */
    private int countdown=0;
    private void startCountdown() {//开始无操作倒计时
        // No idle timer runs while this user is playing; refreshDollState calls this again after
        // every status, so the timer starts once play ends.
        if(playModel.isPlaying){
            return;
        }
        if(countdown!=0){
            return;
        }
        // 120 seconds. Ticking from here, the tip appears at 110 s (countdown 10), the label shows
        // 10s down to 0s, and at 120 s the toast is shown and the screen finishes.
        countdown = 2*60;//2分钟
        LifecycleObservable.interval(1, TimeUnit.SECONDS)
                .takeUntil(new BoolSupplier() {
                    @Override
                    public boolean shouldStop() {
                        // Once play starts or the screen is destroyed, both this check and the
                        // tick branch reset countdown to 0 and hide the label, so a later call can
                        // start a fresh two-minute timer.
                        boolean complete = countdown==0||getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED||playModel.isPlaying;
                        if (complete){
                            binding.timeCountDownTx.setVisibility(View.GONE);
                            countdown = 0;
                        }
                        return complete;
                    }
                }).subscribe(new SimpleObserver<Long>() {
                    @Override
                    public void onData(@NonNull Long aLong) {
                        countdown--;
                        if(!playModel.isPlaying) {
                            if (countdown == 10) {
                                NoticeHelper.showTip(GameDollActivity.this, null);
                            }
                            if (countdown <= 10) { //10秒以内
                                binding.timeCountDownTx.setVisibility(View.VISIBLE);
                                binding.timeCountDownTx.setText(countdown + "s");
                            }
                            if (countdown == 0) {//超时退出房间
                                ToastUtil.show("已自动退出房间");
                                finish();
                            }
                        }else{//游戏中
                            binding.timeCountDownTx.setVisibility(View.GONE);
                            countdown = 0;
                        }
                    }
                });

    }





    /**
     * 发送消息到房间
     */
    private void sendChat() {
        // The text is read before clearInput, so the message sent is the one the user typed.
        playModel.sendMessage(inputDialog.getInputText());
        inputDialog.clearInput();
    }

    /**
     * 更新金币
     */
    private void updateCoin() {
        CheckAccountBean checkAccount = playModel.getCheckAccount();
        if (checkAccount == null) return;
        if (!checkAccount.isState()) {
            ToastUtil.show(checkAccount.getMsg());
            return;
        }
        // Writes the balance to the label and to the shared user info, so other screens that read
        // UserInfoManager see the new coin count.
        if (checkAccount.data != null) {
            binding.coinTv.setText(checkAccount.data.coin + "");
            UserInfoManager.getInstance().getUserInfo().setCoin(checkAccount.data.coin);
        }
    }

    private void setPlayState(int state) {
        // The null check lets these helpers be called safely even when playController has not been
        // created yet.
        PlayController controller = this.playController;
        if (controller != null) {
            controller.setState(state);
        }
    }

    private void releasePlayState(int state) {
        PlayController controller = this.playController;
        if (controller != null) {
            controller.release(state);
        }
    }

    /**
     * 初始化弹幕
     */
    private void initDanmaku() {
        // The danmaku view starts only in the prepared callback, after prepare below has finished
        // with the empty parser.
        binding.danmuContainer.enableDanmakuDrawingCache(true);
        binding.danmuContainer.setCallback(new DrawHandler.Callback() {
            @Override
            public void prepared() {
                binding.danmuContainer.start();
            }

            @Override
            public void updateTimer(DanmakuTimer timer) {

            }

            @Override
            public void danmakuShown(BaseDanmaku danmaku) {

            }

            @Override
            public void drawingFinished() {

            }
        });
        danmakuContext = DanmakuContext.create();
        binding.danmuContainer.prepare(danmakuParser, danmakuContext);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // binding must exist before init, because every init step touches it. observe is
        // registered before init, so notifications caused by init's requests already reach
        // onChanged.
        binding = DataBindingUtil.setContentView(this, R.layout.ui_game_activity_doll);
        playModel = ViewModelUtils.getViewModelFromActivity(this, PlayModel.class);
        playModel.observe(this, this);
        init();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unsubscribes with the same topic and ops used in init, then releases the danmaku view
        // and destroys playController.
        ImClient.getInstance().unsubscribe(IMTopic.roomMsgTopic(deviceInfo.getBusId()),
                IMTopic.roomMsgOps(), null);
        binding.danmuContainer.clear();
        binding.danmuContainer.release();
        playController.destroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Mirrors onPause: the danmaku view and playController are resumed here and paused there.
        binding.danmuContainer.resume();
        playController.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        binding.danmuContainer.stop();
    }

    @Override
    public void onPause() {
        super.onPause();
        binding.danmuContainer.pause();
        playController.onPause();
    }

    /**
     * 刷新娃娃状态
     */
    private void refreshDollState() {
        // A null status means none has loaded yet. Nothing is redrawn and, unlike the failure
        // path, the idle countdown is not restarted.
        if (playModel.getGameStatus() == null) {
            return;
        }
        GameStatusBean gameStatusBean = playModel.getGameStatus();

        if (gameStatusBean.isState()) {
            // playerUid 0 means nobody holds the machine. Any non-zero uid switches the begin
            // button image and shows the holder's row. Only a holder uid equal to this user's uid
            // shows the controls and sets isPlaying.
            binding.beginBtn.setBackgroundResource(gameStatusBean.data.playerUid != 0 ? R.mipmap.ui_doll_btn_playing : R.mipmap.ui_doll_btn_apply);
            updateControlsVisibility(UserInfoManager.getInstance().getUid() == gameStatusBean.data.playerUid);
            playModel.isPlaying = gameStatusBean.data.playerUid == UserInfoManager.getInstance().getUid();
            // The result dialog appears only when this user's own round just ended, meaning the
            // flag is set and the holder is now someone else or nobody. For example, self uid 42:
            // status 42 shows controls; a later status 0 shows the dialog with success when
            // catchResult is 1. Its button applies again via startGrab.
            if (isGameResult && gameStatusBean.data.playerUid != UserInfoManager.getInstance().getUid()) {
                isGameResult = false;
                CatchResultDialog.show(this,catchResult == 1,new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        playModel.startGrab(deviceInfo.getBusId());
                    }
                });
                binding.waitingResultTips.setVisibility(View.GONE);
                setPlayState(catchResult == 1 ? 5 : 4);

            }

            binding.view11.setVisibility(gameStatusBean.data.playerUid != 0 ? View.VISIBLE : View.GONE);
            binding.headImg.setVisibility(gameStatusBean.data.playerUid != 0 ? View.VISIBLE : View.GONE);
            binding.nameTv.setVisibility(gameStatusBean.data.playerUid != 0 ? View.VISIBLE : View.GONE);
            binding.playing.setVisibility(gameStatusBean.data.playerUid != 0 ? View.VISIBLE : View.GONE);


            //玩家信息
            if (gameStatusBean.data.playerUid != 0) {
                ImageLoader.load(binding.headImg, gameStatusBean.playerHeader, R.mipmap.pic_avatar_round);
                binding.nameTv.setText(gameStatusBean.playerName);
            }
        }
        // Runs after every status response, including failed ones, so the idle timer resumes as
        // soon as play ends.
        startCountdown();
    }
    /**
     * Set from the "catch" field of a subType 6 IM attachment; optInt gives 0 when the field is
     * missing. Only the value 1 counts as success.
     */
    private int catchResult = 0; //抓取结果，1 为成功

    /** 显示举报菜单 */
    private void showReportMenu() {
        // Shares menuDialog with the repair menu. Setting the item listener here replaces the
        // repair listener until the repair menu sets its own again.
        if (menuDialog == null) {
            menuDialog = new ReportDialog(this);
        }

        String[] items = {"内容色情", "恶意谩骂", "传播消极内容", "传销内容", "涉嫌诈骗"};

        menuDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Sends the chosen reason text itself, together with the device id.
                playModel.reportContent(1, deviceInfo.getBusId(), items[position]);
                menuDialog.dismiss();
            }
        });
        menuDialog.show(items, com.module.im.R.string.app_name, null);
    }

    /** 显示设备报修菜单 */
    private void showRepairMenu() {
        if (menuDialog == null) {
            menuDialog = new ReportDialog(this);
        }
        // Position 0 submits the repair request and shows the success toast at once; the toast
        // does not wait for the request's result.
        menuDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    playModel.submitRepair();
                    ToastUtil.show(getString(R.string.room_coin_commit_succ));
                    menuDialog.dismiss();
                } else {
                    showReportMenu();
                }
            }
        });
        // A single item whose text is HTML, with the tip line in a grey font below the title.
        String[] items = {getString(R.string.room_coin_auto_fit) + "<br>" + "<font color='gray'>" + getString(R.string.room_coin_toast_fit_tips) + "</font>"};
        menuDialog.show(items, R.string.app_name, null);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only DOWN, UP and CANCEL send commands: DOWN sends the *_PRESS code, and UP or CANCEL
        // the matching *_RELEASE code. Returning true consumes every event, so these buttons get
        // no click handling. For example, pressing left sends LEFT_PRESS and calls
        // setPlayState(2), and lifting sends LEFT_RELEASE and calls releasePlayState(2).
        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_UP
                || event.getAction() == MotionEvent.ACTION_CANCEL) {
            int direction;
            int id = v.getId();
            if (id == R.id.doll_opt_up) {
                direction = event.getAction() == MotionEvent.ACTION_DOWN ? ControlCode.UP_PRESS : ControlCode.UP_RELEASE;
            } else if (id == R.id.doll_opt_left) {
                direction = event.getAction() == MotionEvent.ACTION_DOWN ? ControlCode.LEFT_PRESS : ControlCode.LEFT_RELEASE;
            } else if (id == R.id.doll_opt_right) {
                direction = event.getAction() == MotionEvent.ACTION_DOWN ? ControlCode.RIGHT_PRESS : ControlCode.RIGHT_RELEASE;
            } else if (id == R.id.doll_opt_down) {
                direction = event.getAction() == MotionEvent.ACTION_DOWN ? ControlCode.DOWN_PRESS : ControlCode.DOWN_RELEASE;
            } else {
                // A view with an unknown id sends code 0.
                direction = 0;
            }
            playModel.sendControl(deviceInfo.getBusId(), deviceInfo.getToken(), direction, deviceInfo.getServerId());
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                setPlayState(2);
            } else {
                releasePlayState(2);
            }
        }
        return true;
    }

    /** 接收房间消息 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveMsg(ImMsg imMsg) {
        // Only type 3000 room messages are handled; all others are dropped.
        if (imMsg.type != 3000) {
            return;
        }

        int subType = imMsg.subType;
        // subType 0, and subType 6 without an attachment, go to the chat list. Any other subType
        // except 4 becomes a danmaku, but only when its content is non-empty and does not contain
        // "游戏币" or "PK".
        if (subType != 0 && subType != 6) {
            if (subType != 4 && !TextUtils.isEmpty(imMsg.content)
                    && !imMsg.content.contains("游戏币") && !imMsg.content.contains("PK")) {
                showDanmaku(imMsg.content); //文字弹幕
            }
        } else {
            ChatMessage chatMessage = new ChatMessage();
            StringBuilder sb = new StringBuilder();
            if(imMsg.subType==6&&imMsg.attachment!=null){
                try {
                    // subType 6 carries the catch result in its JSON attachment. The value is only
                    // stored here; refreshDollState shows it once the status changes.
                    catchResult = new JSONObject(imMsg.attachment.data).optInt("catch");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return;
            }else{
                sb.append(imMsg.content);
            }
            chatMessage.setText(sb.toString());
            chatAdapter.addMessage(chatMessage);
            binding.chatList.scrollToPosition(chatAdapter.getItemCount()-1);
        }
    }

    private void showDanmaku(String danmakuMsg) {
        // The text is parsed as HTML and stamped with the view's current time, so it appears
        // immediately. Nothing is shown if the factory returns null.
        BaseDanmaku danmaku = danmakuContext.mDanmakuFactory.createDanmaku(6);
        if (danmaku != null) {
            danmaku.text = Html.fromHtml(danmakuMsg); //文字内容
            danmaku.padding = 5;
            danmaku.textSize = DisplayUtils.dpToPx(this, 12f); //文字尺寸
            danmaku.textColor = Color.WHITE; //文字颜色
            danmaku.setTime(binding.danmuContainer.getCurrentTime());
            binding.danmuContainer.addDanmaku(danmaku);
        }
    }



    @Override
    public void onBackPressed() {
        // While this user is playing, back opens a confirmation instead of leaving.
        if (playModel.isPlaying) {
            showExitDialog();
        } else {
            super.onBackPressed();
        }
    }

    /** 显示退出弹窗 */
    private void showExitDialog() {
        // Created once and reused. Confirming shows the loading text, dismisses the dialog and
        // finishes the screen.
        if (exitDialog == null) {
            exitDialog = new PicDialog(this);
        }
        exitDialog.showCustom(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading(getString(R.string.room_coin_logout_game));
                exitDialog.dismiss();
                finish();
            }
        }, "您正在抓娃娃,确定要退出房间吗?", null, null, getString(R.string.sure), null, R.mipmap.pic_q3, true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateTab(TabUpdateBean bean) {
        // Re-applies control visibility from the current isPlaying flag whenever a tab update
        // event arrives.
        updateControlsVisibility(playModel.isPlaying);
    }

    private void bindTabsNoop(TabInfo tabInfo) {
    }

}
