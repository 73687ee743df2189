/*
 * Runs one game room screen: it plays the device's live video, lets the user apply to play, drop
 * coins or send arcade commands, and shows chat, danmaku, watchers and a treasure-box progress
 * bar. PlayModel makes every request and reports each finished one by posting an integer code to
 * onChanged, which calls the matching update method; that method then reads the latest result back
 * from the view model. Several lifecycle-bound timers poll status and drive countdowns. The
 * timers, click handlers and update methods coordinate through shared fields such as canStart,
 * countdownSeconds, freeTimeRemaining, autoPlaying, pendingAction and lockState. Game type 11
 * replaces coin drops with sendArcadeCommand codes throughout.
 */
package com.module.game.room.virtual;

import com.app.ui.dialog.common.RewardShareDialog;
import app.core.ui.popup.list.ListDialog;
import app.core.lib.util.AudioPlayer;
import com.app.game.room.helper.ViewVisibilityHelper;
import app.dialog.PicDialog;
import app.core.lib.util.TimeFormatUtils;
import app.core.lib.util.StringUtils;
import com.app.base.util.PrefsHelper;
import com.module.common.util.ImmersionBarUtils;
import app.core.base.util.ScreenSize;
import lib.core.support.util.ToastUtil;
import app.core.common.util.AppLogger;
import app.core.lib.util.DisplayUtils;
import model.result.DollBean;
import com.app.common.model.DanmakuBean;
import app.image.loader.ImageLoader;
import com.app.common.rx.BaseObserver;
import com.app.common.rx.SimpleObserver;
import app.core.base.rx.BoolSupplier;
import app.core.common.rx.click.PressEvent;
import app.core.common.rx.click.LongPressObservable;
import app.viewmodel.ViewModelUtils;
import com.app.common.event.MessageEvent;
import app.core.game.helper.DollStatusHelper;
import com.app.game.effect.DanmakuHelper;
import app.core.lib.model.ChatMessage;
import lib.base.ui.prompt.NoticeHelper;
import game.room.pkdialog.PkCreateDialog;
import base.app.player.WatcherAdapter;
import base.app.player.PlayerType;

import com.alibaba.android.arouter.launcher.ARouter;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebViewClient;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.schedulers.Schedulers;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.daniulive.smartplayer.SmartPlayerJniV2;
import com.module.common.base.BaseActivity;
import com.module.common.base.RequestBean;
import com.module.common.rx.LifecycleObservable;
import com.module.common.user.UserInfoManager;
import com.module.old.activity.WebViewActivity;
import com.module.game.R;
import com.module.game.bean.CheckPKCardResult;
import com.module.game.databinding.GameActivityVirtualCoinBinding;
import com.module.game.doll.GameDollActivity;
import com.module.game.room.GameCoinActivity;
import com.module.game.room.GameStatusBean;
import com.module.game.room.PlayModel;
import com.module.game.room.arcade.GameArcadeActivity;
import com.module.game.room.arcade.GameArcadeAnimActivity;
import com.module.game.room.arcade.GameArcadeLightningActivity;
import com.module.game.room.arcade.GameArcadeOtherActivity;
import com.module.game.room.arcade.bean.ArcadeOptBean;
import com.module.game.room.bean.ApplyRoomBean;
import com.module.game.room.bean.CheckAccountBean;
import com.module.game.room.bean.CheckBoxBean;
import com.module.game.room.bean.CoinQueryBean;
import com.module.game.room.bean.DropCoinBean;
import com.module.game.room.bean.EnterRoomBean;
import com.module.game.room.bean.FreePlayBean;
import com.module.game.room.bean.FreePlayPermission;
import com.module.game.room.bean.QueueBusBean;
import com.module.game.room.bean.RoomWatchUserBean;
import com.module.game.room.bean.SetSeatApplyBean;
import com.module.game.room.chat.ChatListAdapter;
import com.module.game.room.chat.DollRoomChat;
import com.module.game.room.chat.GetChatMsgBean;
import com.module.game.view.InputDialog;
import com.module.game.view.ToggleFloatView;
import com.module.game.view.ToggleMusicView;
import com.module.game.view.ToggleView;
import com.module.im.chat.friends.FriendsActivity;
import com.module.other.guide.GameGuideActivity;
import com.module.player.VideoPlayerBuilder;
import com.tencent.smtt.sdk.WebView;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also acts as the Observer<Integer> registered on PlayModel in onCreate, so onChanged receives
 * every result code the view model publishes while this activity's lifecycle is active.
 */
public class GameVirtualCoinActivity extends BaseActivity implements Observer<Integer> {

    static {
        // Loads the native SmartPlayer library once, when the class is first initialized and
        // before any instance exists; if the library is absent, class initialization fails with
        // UnsatisfiedLinkError and the activity cannot start.
        System.loadLibrary("SmartPlayer");
    }

    private GameActivityVirtualCoinBinding binding;
    public WebView webView;


    private PlayModel viewModel;
    private DollBean dollBean;
    private DollStatusHelper dollStatusHelper;
    /**
     * Passed unchanged to every viewModel.setDevice call together with dollBean; it is never
     * reassigned.
     */
    private int roomMode = 88;


    private SmartPlayerJniV2 smartPlayer = null;

    private long startTime = 0;
    private boolean isPlaying = false;
    private boolean isSound;
    private boolean canStart = true;
    /**
     * Wall-clock millis of the last accepted video refresh, used to throttle the refresh button to
     * one press per five seconds.
     */
    private long lastRefreshTime;//刷新时间
    /**
     * isSeat makes the time-out dialog appear at most once per play countdown; startCountdown sets
     * it after showing the dialog, and startAutoFire or a tick with 10 s or more left clears it.
     */
    private boolean isSeat, isInitCancel;
    /**
     * Tick counter for the 2-second poll in init; it wraps back to 0 on every fifth tick.
     */
    private int countDownTime = 0;
    /**
     * Set only by updateBoxImage, once the box value reaches the total while the server reports
     * isOpen == 1; the box click handler reads it to decide between opening and showing a hint.
     */
    private boolean showBox;//宝箱可开启
    private SurfaceView surfaceView = null;
    private InputDialog inputDialog;
    private PicDialog picDialog;
    private AudioPlayer audioPlayer;
    private ViewVisibilityHelper visibilityHelper;
    private Animation addScoreAnimation;
    private ListDialog optionDialog;
    private BaseObserver timeCountDownObserver;


    private ChatListAdapter chatAdapter;


    private RewardShareDialog shareDialog;

    /**
     * Set in init to 90 dp converted to pixels; updateBoxImage scales the progress view's width
     * against it.
     */
    private int progressMaxWidth;//进度条最大的宽度
    /**
     * Cache of avatar ImageViews that updateWatchers reuses by index instead of creating new views
     * on every poll.
     */
    private List<ImageView> onlineUserViews;

    private VideoPlayerBuilder videoPlayerBuilder;

    /**
     * Seconds left on a running free-play or PK-card timer. A value above zero blocks the
     * free-play dialog and, in updateGameStatus, starting another timer; the timer's stop
     * condition ends it when the value reaches 0.
     */
    private int freeTimeRemaining = 0;
    /**
     * The last arcade command code sent. updateArcadeOpt reads it to interpret the reply: 8
     * refreshes the countdown and 11 closes the screen. The lock and auto-fire toggles reset it to
     * 0 so their replies trigger neither.
     */
    private int pendingAction = 0;
    /**
     * Toggles between 17 and 18 through the lock button; every path that ends play while it is 17
     * sends 18 first.
     */
    private int lockState = 0;
    /**
     * Toggles between 15 and 16 through the auto-fire button; while it is 15, releasing the arcade
     * click area does not send the extra command 8.
     */
    private int autoFireState = 0;

    /**
     * Opens this screen for a device. The DollBean travels as a Serializable extra under
     * "dollDeviceInfo", the same key init reads back, so the two must stay in step.
     */
    public static void start(Context context, DollBean item) {
        Intent intent = new Intent(context, GameVirtualCoinActivity.class);
        intent.putExtra("dollDeviceInfo", item);
        context.startActivity(intent);
    }

    /**
     * Box images in ascending order; boxThresholds is always the same length, which is five.
     */
    public int[] boxImageIds = {R.mipmap.box1, R.mipmap.box2, R.mipmap.box3, R.mipmap.box4, R.mipmap.box5};// 宝箱的图标
    /**
     * Recomputed and sorted in place on every updateBoxImage call.
     */
    public int[] boxThresholds = new int[boxImageIds.length];// 宝箱的阈值
    public boolean danmakuEnabled = true;

    /**
     * The binding and the viewModel must exist before init runs, because init reads the intent
     * into dollBean and touches views and the view model straight away.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBarUtils.apply(this, false);
        binding = DataBindingUtil.setContentView(this, R.layout.game_activity_virtual_coin);
        viewModel = ViewModelUtils.getViewModelFromActivity(this, PlayModel.class);
        viewModel.observe(this, this);
        init();
    }

    /**
     * Every later step depends on dollBean from the intent being non-null. After the first
     * requests go out, the tool views collapse 5 seconds later, and three repeating timers start.
     */
    private void init() {
        dollBean = (DollBean) getIntent().getSerializableExtra("dollDeviceInfo");
        viewModel.setDevice(dollBean, roomMode);


        initVideoPlayer();

        viewModel.refreshPrice();
        // Game type 11 asks for arcade status; every other type asks for game status. The same
        // split repeats in the 2-second poll below.
        if (dollBean.getPlayMode() == 11) {
            viewModel.queryGameStatus();
        } else {
            viewModel.queryGameStatus();
        }
        viewModel.requestRoomState();
        viewModel.requestRoomConfig();
        viewModel.loadWatchers();


        shakeAnimation(binding.box);
        inputDialog = new InputDialog();
        progressMaxWidth = DisplayUtils.dpToPx(this, 90.0F);
        fetchPing();

        setupVisibilityHelper();
        // Posts on beginBtn only to get a main-thread delay; 5 seconds after opening, the tool
        // views and the chat toggle collapse.
        binding.beginBtn.postDelayed(new Runnable() {
            @Override
            public void run() {
                visibilityHelper.hide(0L);
                binding.toggleView.setOpen(false);
            }
        }, 5000L);


        // Ticks every 2 s but only acts while RESUMED. Ticks 1 to 4 poll room data and room state,
        // and tick 5 resets the counter and queries status instead. Status is therefore refreshed
        // about every 10 s, and room state on the other four of every five ticks.
        LifecycleObservable.interval(2L, TimeUnit.SECONDS)
                .bindUntil(this, Lifecycle.State.DESTROYED)
                .filter(aLong -> {
                    return getLifecycle().getCurrentState() == Lifecycle.State.RESUMED;
                }).subscribe(new BaseObserver<Long>() {
            @Override
            public void onResult(@NonNull Long aLong) {
                countDownTime++;
                if (countDownTime == 5) {
                    countDownTime = 0;
                    if (dollBean.getPlayMode() == 11) {
                        viewModel.queryGameStatus();
                    } else {
                        viewModel.queryGameStatus();
                    }
                } else {
                    viewModel.loadChatHistory();
                    viewModel.requestRoomState();
                }
            }
        });
        // Every 10 s while resumed, it refreshes the watcher avatars and starts a new ping
        // measurement, which updates the ping field.
        LifecycleObservable.interval(10L, TimeUnit.SECONDS)
                .bindUntil(this, Lifecycle.State.DESTROYED)
                .filter(aLong -> {
                    return getLifecycle().getCurrentState() == Lifecycle.State.RESUMED;
                }).subscribe(new BaseObserver<Long>() {
            @Override
            public void onResult(@NonNull Long aLong) {
                viewModel.loadWatchers();
                fetchPing();
            }
        });
        binding.gameTime.setText(TimeFormatUtils.formatTime(System.currentTimeMillis()));
        // Rewrites the clock once a second and appends the latest ping as coloured HTML: above 500
        // ms red, above 300 ms yellow, anything lower green, and nothing while ping is 0. For
        // example, ping 420 gives the yellow span. Unlike the other timers, this one has no
        // RESUMED filter.
        Observable.interval(1L, TimeUnit.SECONDS).compose(LifecycleObservable.bindLifecycle(this))
                .subscribe(new SimpleObserver<Long>() {
                    @Override
                    public void onData(@NonNull Long item) {
                        String sign = "";
                        if (ping > 0) {
                            if (ping > 500) {
                                sign = " <font color='#FF4B4B'>" + ping + " ms</font>";
                            } else {
                                if (ping > 300) {
                                    sign = " <font color='#FFd042'>" + ping + " ms</font>";
                                } else {
                                    sign = " <font color='#00B167'>" + ping + " ms</font>";
                                }
                            }
                        }
                        binding.gameTime.setText((Html.fromHtml(TimeFormatUtils.formatTime(System.currentTimeMillis()) + sign)));
                    }
                });
        binding.priceTv.setText(dollBean.getPrice() + getString(R.string.room_coin_timer));
        binding.roomNumTv.setText(dollBean.getBusId() + getString(R.string.room_coin_number));


        // Shows the cached coin balance at once; updateCoinInfo replaces it when the account
        // request sent above returns.
        int coin = UserInfoManager.getInstance().getUserInfo().getCoin();
        binding.coinTv.setText("" + coin);

        //长按开启自动投币
        bindLongPress();


        initChatViews();


        startIdleCountdown();
    }


    /**
     * The coin button works only through long-press events. Each held second shows how many
     * seconds remain, and the third second starts auto fire if the user is playing. Release always
     * stops auto fire and drops one coin, so an ordinary tap also drops a coin; the tuibi_btn
     * click branch is empty.
     */
    private void bindLongPress() {
        LongPressObservable.from(binding.tuibiBtn)
                .interval(1L, TimeUnit.SECONDS)
                .maxCount(3)
                .subscribe(new SimpleObserver<PressEvent>() {
                    @Override
                    public void onData(@NonNull PressEvent event) {
                        int count = event.count;
                        if (event.pressed) {
                            // Counts 1 and 2 show 2 and 1 seconds remaining; count 3 shows 0 and
                            // starts auto fire.
                            ToastUtil.show(getString(R.string.room_coin_long_press) + ((3 - count)) + getString(R.string.room_coin_long_auto_fire));
                            if (count == 3) {
                                // Auto fire starts only while this user holds the game and none is
                                // already running; otherwise the third second is just a toast.
                                if (viewModel.isGaming && viewModel.isPlaying) {
                                    if (!autoPlaying) {
                                        startAutoFire();
                                    }
                                }
                            }
                        } else {
                            // Disposing also stops the 550 ms timer subscribed in startAutoFire;
                            // nulling it lets the next long press start a fresh one.
                            if (autoFireObserver != null) {
                                autoFireObserver.dispose();
                                autoFireObserver = null;
                                ToastUtil.show(getString(R.string.room_coin_long_cancel_auto_fire));
                            }
                            autoPlaying = false;
                            viewModel.dropCoin();
                        }

                    }
                });

        // For game type 11, the click area ticks every 500 ms up to six times. Every tick except
        // the sixth sends command 8, so holding the area repeats it. Counts 2 and 4 toast 2 and 1
        // seconds left (3 - count/2), and count 6 switches to auto fire instead.
        if (dollBean.getPlayMode() == 11) {
            LongPressObservable.from(binding.clickArea)
                    .interval(500L, TimeUnit.MILLISECONDS)
                    .maxCount(6)
                    .subscribe(new SimpleObserver<PressEvent>() {
                        @Override
                        public void onData(@NonNull PressEvent event) {
                            int count = event.count;
                            if (event.pressed) {
                                // While auto play is on, further presses only toast and send
                                // nothing.
                                if (autoPlaying) {
                                    ToastUtil.show("您已经在自动游戏模式");
                                    return;
                                }
                                if (count == 2 || count == 4) {
                                    ToastUtil.show("继续长按" + ((3 - (count / 2))) + "秒后开启自动投币");
                                }
                                if (count == 6) {

                                    if (viewModel.isGaming && viewModel.isPlaying) {
                                        if (!autoPlaying) {
                                            startAutoFire();
                                        }
                                    }
                                } else {
                                    pendingAction = 8;
                                    viewModel.sendArcadeCommand(pendingAction);
                                }
                            } else {
                                // Release always ends auto play. It sends one more command 8
                                // unless the auto-fire toggle is in state 15, where the running
                                // timer already sends it.
                                autoPlaying = false;
                                if (autoFireObserver != null) {
                                    autoFireObserver.dispose();
                                    autoFireObserver = null;
                                    ToastUtil.show(getString(R.string.room_coin_long_cancel_auto_fire));
                                }

                                if (autoFireState != 15) {
                                    pendingAction = 8;
                                    viewModel.sendArcadeCommand(pendingAction);

                                }

                            }

                        }
                    });
        }
    }


    /**
     * The running auto-fire subscription, or null. Both long-press releases, the auto-fire toggle
     * and startAutoFire dispose it.
     */
    private BaseObserver autoFireObserver;//自动投币
    /**
     * While true, the play countdown in startCountdown skips its ticks, and the arcade click area
     * ignores presses.
     */
    private boolean autoPlaying;//自动游戏模式

    /**
     * 启动自动投币
     */
    private void startAutoFire() {
        // Disposes any earlier auto-fire timer so two never run at once. It then clears isSeat so
        // the time-out dialog can show again once auto play ends, and fires every 550 ms while
        // resumed: command 8 for game type 11, a coin drop otherwise. Only disposal or DESTROYED
        // ends it.
        if (autoFireObserver != null) {
            autoFireObserver.dispose();
        }
        isSeat = false;
        autoPlaying = true;
        ToastUtil.show(getString(R.string.room_coin_toast_start_game));
        autoFireObserver = new BaseObserver<Long>() {
            @Override
            public void onResult(@NonNull Long aLong) {
                if (dollBean.getPlayMode() == 11) {
                    pendingAction = 8;
                    viewModel.sendArcadeCommand(pendingAction);

                } else {
                    viewModel.dropCoin();
                }
            }
        };

        LifecycleObservable.interval(550L, TimeUnit.MILLISECONDS)
                .bindUntil(this, Lifecycle.State.DESTROYED)
                .filter(aLong -> {
                    return getLifecycle().getCurrentState() == Lifecycle.State.RESUMED;
                })
                .subscribe(autoFireObserver);
    }


    /**
     * Builds a WebView that fills gameVideoParent, shows the refresh button, applies the settings
     * and the shared cache settings, attaches both clients and loads the device's video URL.
     */
    private void initWebView() {
        binding.btnRefresh.setVisibility(View.VISIBLE);
        webView = new WebView(this);
        webView.setLayoutParams(new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT));
        binding.gameVideoParent.addView(webView);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setAllowFileAccess(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportZoom(false);
        webSettings.setDomStorageEnabled(true);
        webSettings.setBuiltInZoomControls(false);
        // Runs between the inline settings so that the cache path is set before the clients are
        // attached and the URL is loaded.
        configureWebSettings(webSettings);
        webSettings.setDisplayZoomControls(false);

        webSettings.setSupportMultipleWindows(true);
        webView.setWebChromeClient(webChromeClient);
        webView.setWebViewClient(webViewClient);
        webView.loadUrl(dollBean.getStreamUrl());
    }

    public WebViewClient webViewClient = new WebViewClient() {
        /**
         * 拦截URL
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loads every requested URL in this same WebView and returns true, so that navigation
            // is never handed to another app.
            view.loadUrl(url);
            return true;
        }
    };
    public WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
            ((WebView.WebViewTransport) resultMsg.obj).setWebView(view);
            resultMsg.sendToTarget();
            return true;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedIcon(WebView view, Bitmap icon) {
            super.onReceivedIcon(view, icon);
        }

        @Override
        public void onHideCustomView() {
            super.onHideCustomView();
        }

    };

    public void onChatItem(ChatMessage message) {

    }

    /**
     * Maps rtc 1–5 to a player type; any other value keeps the default TYPE_DA_NIU. The builder
     * receives a primary and a backup URL, the video container and the activity lifecycle, plus
     * callbacks that swap the last-frame and loading overlays.
     */
    private void initVideoPlayer() {
        DollBean dollDevice = dollBean;
        PlayerType playerType = PlayerType.TYPE_DA_NIU;
        switch (dollDevice.rtc) {
            case 1:
                playerType = PlayerType.TYPE_DA_NIU;
                break;
            case 2:
                playerType = PlayerType.TYPE_FLUTTER;
                break;
            case 3:
                playerType = PlayerType.TYPE_WEB_RTC;
                break;
            case 4:
                playerType = PlayerType.TYPE_ANY_LIVE;
                break;
            case 5:
                playerType = PlayerType.TYPE_IJK;
                break;
        }


        // The refresh button appears only for the FLUTTER and WEB_RTC players and only when the
        // device sets refreshBtn to 1.
        binding.btnRefresh.setVisibility((playerType == PlayerType.TYPE_FLUTTER || playerType == PlayerType.TYPE_WEB_RTC) && dollDevice.refreshBtn == 1 ? View.VISIBLE : View.GONE);
        int angle = 0, angle2 = 0;
        // Rotation params are comma-separated and need at least four integer fields. Field 3 equal
        // to 1 enables fields 1 and 2 as the two angles; field 0 is ignored. For example,
        // "x,90,270,1" gives 90 and 270, and "x,90,270,0" gives 0 and 0. A shorter or non-numeric
        // string throws here.
        if (!TextUtils.isEmpty(dollDevice.getRoomConfig())) {
            String[] param = dollDevice.getRoomConfig().split(",");
            angle = (Integer.parseInt(param[3]) == 1) ? Integer.parseInt(param[1]) : 0;
            angle2 = (Integer.parseInt(param[3]) == 1) ? Integer.parseInt(param[2]) : 0;
        }
        videoPlayerBuilder = VideoPlayerBuilder.create(this)
                .setType(playerType)
                .setSource(dollDevice.getStreamUrl(), dollDevice.getStreamKey())
                .setContainer(binding.gameVideoParent)
                .setListener(new WatcherAdapter() {
                    @Override
                    public void onSnapshot(Bitmap bitmap) {
                        binding.lastFrame.setVisibility(View.VISIBLE);
                        binding.lastFrame.setImageBitmap(bitmap);
                    }

                    @Override
                    public void onLoadingStart() {
                        binding.loadingImg.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onFirstFrameRendered() {
                        //视频渲染回调
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                videoPlayerBuilder.setRotation(90);
                                binding.lastFrame.setVisibility(View.GONE);
                                binding.loadingImg.setVisibility(View.GONE);
                            }
                        });
                    }
                })
                .setHost(this)
                .setRange(angle, angle2)
                .build();
        // For DA_NIU, the 90° rotation is applied right after build; the first-frame callback
        // applies it again for every type.
        if (playerType == PlayerType.TYPE_DA_NIU) {
            videoPlayerBuilder.setRotation(90);
        }
    }

    /**
     * Runs on result code 6. It flips isShake and swaps the shake button's image to match.
     */
    private void toggleShake() {
        isShake = !isShake;
        binding.shakeBtn.setBackgroundResource(isShake ? R.mipmap.yushua_02 : R.mipmap.yushua_01);
    }


    /**
     * Runs on result code 11. When the query succeeded for the current user and coins came out, it
     * resets countdownSeconds to 180. A running countdown timer picks the new value up on its next
     * tick without being restarted.
     */
    private void updateCoinQuery() {
        CoinQueryBean responseBean = viewModel.getCoinQueryResult();
        if (responseBean == null) {
            return;
        }
        if (responseBean.isState() && responseBean.uid == UserInfoManager.getInstance().getUid() && responseBean.outCoin > 0) {
            countdownSeconds = 180;
        }
    }


    private void updateFreeButton() {
        FreePlayBean freePlayBean = viewModel.getFreePlayResult();
        if (freePlayBean == null) {
            return;
        }
        if (dollBean.getPlayMode() != 11) {
            // Because && binds before ||, this reads ((gaming and self-playing) or not gaming) and
            // a non-empty free list. The button is hidden whenever someone else is playing, and
            // always for game type 11.
            binding.free.setVisibility(viewModel.isGaming && viewModel.isPlaying || !viewModel.isGaming ? (freePlayBean.data != null && freePlayBean.data.size() > 0) ? View.VISIBLE : View.GONE : View.GONE);
        }
    }

    /**
     * 排队消息
     */
    private void showQueueBus() {
        QueueBusBean responseBean = viewModel.getQueueBusResult();
        if (responseBean == null) {
            return;
        }
        if (picDialog == null) {
            picDialog = new PicDialog(this);
        }
        if (responseBean.isState()) {
            String msg = responseBean.getMsg();
            String sure = getString(R.string.sure);
            String cancel = getString(R.string.cancel);
            if (responseBean.getResult() > 0) {
                if (responseBean.getResult() == dollBean.getBusId()) {
                    msg = getString(R.string.room_coin_cancel_mach);
                    sure = getString(R.string.room_coin_cancel_wait);
                    cancel = getString(R.string.room_coin_close);
                }
            }
            picDialog.showCustom(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (responseBean.getResult() > 0) {
                        if (responseBean.getResult() == dollBean.getBusId()) {
                            viewModel.cancelWait();
                        } else {
                            if (responseBean.dollBus != null) {
                                // Finishing first and then starting a new instance of this
                                // activity replaces the room instead of stacking a second one.
                                finish();
                                start(v.getContext(), responseBean.dollBus);
                            }
                        }
                    } else {
                        viewModel.confirmQueue();
                    }

                    picDialog.dismiss();
                }
            }, msg, null, cancel, sure, "", R.mipmap.pic_q3, false);
        }
    }

    /**
     * 按设备类型进入对应的房间
     */
    private void enterRoom(DollBean device) {
        if (device.getStatus() != 2) {
            if (device.getRoomType() == 0) {
                if (device.getPlayMode() == 0) {
                    GameDollActivity.launch(this, device);
                } else if (device.getPlayMode() == 1) {
                    GameCoinActivity.launch(this, device);
                } else if (device.getPlayMode() >= 2) {
                    if (device.getPlayMode() == 11) {
                        start(this, device);
                    } else if (device.getPlayMode() == 17) {
                        GameArcadeLightningActivity.start(this, device);
                    } else if (device.getPlayMode() != 13 && device.getPlayMode() != 14 && device.getPlayMode() != 15) {
                        if (device.getPlayMode() == 16) {
                            GameArcadeAnimActivity.launch(this, device);
                        } else {
                            GameArcadeActivity.launch(this, device);
                        }
                    } else {
                        GameArcadeOtherActivity.launchWithDevice(this, device);
                    }
                }
            } else if (device.getRoomType() == 1) {
                WebViewActivity.start(this, device);
            } else {
                if (dollStatusHelper == null) {
                    dollStatusHelper = new DollStatusHelper();
                }
                dollStatusHelper.show(this);
            }
        } else {
            if (dollStatusHelper == null) {
                dollStatusHelper = new DollStatusHelper();
            }
            dollStatusHelper.show(this);
        }
    }

    /**
     * 申请房间
     */
    private void updateApplyRoom() {
        ApplyRoomBean applyRoomBean = viewModel.getApplyRoomResult();
        if (applyRoomBean == null) {
            return;
        }
        if (applyRoomBean.isState()) {
            if (applyRoomBean.getResult() == 10) {

                if (picDialog == null) {
                    picDialog = new PicDialog(this);
                }
                picDialog.showCustom(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // finish only schedules the close, so enterRoom can still start the next
                        // screen from this activity.
                        finish();
                        enterRoom(applyRoomBean.data);
                        picDialog.dismiss();
                    }
                }, applyRoomBean.getMsg(), null, getString(R.string.cancel), getString(R.string.room_coin_go_play), "", R.mipmap.pic_q3, false);
            } else {
                binding.floatView.setOpen(false);
                dollBean.setOptId(applyRoomBean.optId);
                viewModel.setDevice(dollBean, roomMode);
                GameStatusBean responseBean = viewModel.getGameStatus();
                binding.freeBalance.setVisibility((applyRoomBean.isFreePlay == 1 || (responseBean != null && responseBean.usePKCard == 1)) ? View.VISIBLE : View.GONE);
                binding.freeCountDown.setVisibility((applyRoomBean.isFreePlay == 1 || (responseBean != null && responseBean.usePKCard == 1)) ? View.VISIBLE : View.GONE);
                binding.headPk.setVisibility((responseBean != null && responseBean.pk == 1) ? View.VISIBLE : View.GONE);
                // Free play or an active PK card enters this block only while no timer is
                // running. A PK card takes its length from pkCountDown, and free play from
                // freePlayCountDown.
                if (freeTimeRemaining <= 0 && (applyRoomBean.isFreePlay == 1 || responseBean != null && responseBean.usePKCard == 1)) {//开启免费游戏
                    freeTimeRemaining = (responseBean != null && responseBean.usePKCard == 1) ? responseBean.pkCountDown : applyRoomBean.freePlayCountDown;
                    boolean isPk = responseBean != null && responseBean.usePKCard == 1;
                    if (isPk) {
                        binding.freeBalance.setText(getString(R.string.room_coin_pk) + responseBean.pkCoin);
                    }
                    if (freeTimeRemaining > 0) {
                        // Reconnecting and rejoining at both ends of the timer refreshes the room
                        // session when the mode switches in and out of free or PK play.
                        canStart = false;
                        viewModel.reconnect();
                        viewModel.joinRoom(dollBean.getBusId());
                        // Decrements once a second until freeTimeRemaining reaches 0 or the
                        // activity is destroyed; it has no RESUMED filter. Starting from 90, for
                        // example, it reaches 0 on the 90th tick, then hides the labels, toasts,
                        // restores canStart and rejoins the room.
                        LifecycleObservable.interval(1L, TimeUnit.SECONDS)
                                .takeUntil(new BoolSupplier() {
                                    @Override
                                    public boolean shouldStop() {
                                        return freeTimeRemaining == 0 || getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED;
                                    }
                                })
                                .subscribe(new BaseObserver<Long>() {
                                    @Override
                                    public void onResult(@NonNull Long aLong) {
                                        freeTimeRemaining--;

                                        GameStatusBean responseBean = viewModel.getGameStatus();
                                        if (responseBean != null && responseBean.usePKCard == 1) {
                                            binding.freeBalance.setText(getString(R.string.room_coin_pk) + responseBean.pkCoin);
                                        }

                                        binding.freeCountDown.setText(((responseBean != null && responseBean.usePKCard == 1) ? getString(R.string.room_coin_pk_time) : getString(R.string.room_coin_free_time)) + (TimeFormatUtils.formatSeconds(freeTimeRemaining)));
                                        if (freeTimeRemaining == 0) {
                                            if (responseBean != null && responseBean.usePKCard == 1) {
                                                ToastUtil.show(getString(R.string.room_coin_toast_pk));
                                            } else {
                                                ToastUtil.show(getString(R.string.room_coin_toast_free));
                                            }
                                            binding.freeBalance.setVisibility(View.GONE);
                                            binding.freeCountDown.setVisibility(View.GONE);
                                            canStart = true;
                                            viewModel.reconnect();
                                            viewModel.joinRoom(dollBean.getBusId());
                                        }
                                    }
                                });
                    }
                }
                // A running countdown timer keeps running here; startCountdown only replaces its
                // value.
                startCountdown(applyRoomBean.playTime);
                binding.beginBtn.setVisibility(View.GONE);
                if (dollBean.getPlayMode() == 11) {
                    binding.btnNwmLeft.setVisibility(View.VISIBLE);
                    binding.btnNwmRight.setVisibility(View.VISIBLE);
                } else {
                    binding.tuibiBtn.setVisibility(View.VISIBLE);
                    binding.tuibiBtn.setEnabled(true);
                    binding.shakeBtn.setVisibility(View.VISIBLE);
                }

                binding.seat.setVisibility(View.VISIBLE);

                binding.newGameSuoding.setVisibility(View.VISIBLE);
                binding.newGameAutoFire.setVisibility(View.GONE);
                if (viewModel.isGaming && viewModel.isPlaying) {
                    visibilityHelper.hide(1000L);
                    binding.toggleView.setOpen(false);
                }
            }
            // The PK button needs both a successful PK-card result and canStart; the free or PK
            // timer above clears canStart while it runs.
            RequestBean pkState = viewModel.getPkCardResult();
            binding.btnPk.setVisibility((pkState != null && pkState.isState()) ? (canStart ? View.VISIBLE : View.GONE) : View.GONE);
        } else {
            if (applyRoomBean.getResult() == 20) {
                ToastUtil.show(getString(R.string.room_coin_toast_recharge));
            } else {
                ToastUtil.show(applyRoomBean.getMsg());
            }

        }
    }

    /**
     * 游戏状态
     */
    private void updateGameStatus() {
        GameStatusBean gameStatusBean = viewModel.getGameStatus();
        if (gameStatusBean == null) {
            return;
        }
        if (gameStatusBean.isState()) {
            boolean hasPlayer = !TextUtils.isEmpty(gameStatusBean.playerHeader) || !TextUtils.isEmpty(gameStatusBean.playerName);
            binding.headImg.setVisibility(hasPlayer ? View.VISIBLE : View.GONE);
            binding.vipImg.setVisibility(hasPlayer ? View.VISIBLE : View.GONE);
            binding.nameTv.setVisibility(hasPlayer ? View.VISIBLE : View.GONE);
            binding.gameHeaderBg.setVisibility(hasPlayer ? View.VISIBLE : View.GONE);
            if (hasPlayer) {
                binding.nameTv.setText(gameStatusBean.playerName == null ? "" : gameStatusBean.playerName);
                ImageLoader.load(binding.headImg, gameStatusBean.playerHeader, R.mipmap.pic_avatar_round);
                // Normalises the VIP tag for setVipIcon: empty becomes "vip_user", "NEW" becomes
                // "vip_new", and "VIP3" becomes "vip3". Any other value passes through lowercased.
                String vip = TextUtils.isEmpty(gameStatusBean.playerVIP) ? "user" : gameStatusBean.playerVIP.toLowerCase();
                if (StringUtils.equals(vip, "new") || StringUtils.equals(vip, "user")) {
                    vip = "vip_" + vip;
                }
                setVipIcon(binding.vipImg, vip);
            }
            if (gameStatusBean.getResult() == 0) {
                canStart = true;
                binding.shakeBtn.setVisibility(View.GONE);
                binding.tuibiBtn.setVisibility(View.GONE);
                binding.btnNwmLeft.setVisibility(View.GONE);
                binding.btnNwmRight.setVisibility(View.GONE);
                binding.beginBtn.setVisibility(View.VISIBLE);
                binding.beginBtn.setBackgroundResource(R.drawable.game_btn_coin_begin);
                binding.beginBtn.setEnabled(true);
                binding.seat.setVisibility(View.GONE);
                binding.wait.setVisibility(View.GONE);
                binding.btnFix.setVisibility(View.GONE);
                binding.newGameSetting.setVisibility(View.GONE);
                binding.newGameAutoFire.setVisibility(View.GONE);
                binding.newGameSuoding.setVisibility(View.GONE);
                binding.timeCountDownTx.setVisibility(View.GONE);
                // Idle status stops the play countdown and zeroes it, so the next startCountdown
                // creates a fresh timer.
                if (timeCountDownObserver != null) {
                    timeCountDownObserver.dispose();
                    countdownSeconds = 0;
                    timeCountDownObserver = null;
                }
            } else if (gameStatusBean.getResult() == 3) {
                // Result 3 branches on whether the seat is this user's. If so, it then checks
                // whether the running game is also this user's: then it offers to cancel the seat
                // and hides play controls. If not, it shows either the arcade buttons or a seat
                // button to continue.
                if (gameStatusBean.seatUid == UserInfoManager.getInstance().getUid()) {
                    canStart = (gameStatusBean.usePKCard == 1) ? false : true;
                    binding.beginBtn.setVisibility(View.GONE);
                    binding.seat.setVisibility(View.VISIBLE);
                    binding.wait.setVisibility(View.GONE);
                    binding.shakeBtn.setVisibility(View.GONE);
                    binding.btnFix.setVisibility(dollBean.getPlayMode() != 11 ? View.VISIBLE : View.GONE);
                    if (gameStatusBean.data.uid == UserInfoManager.getInstance().getUid()) {
                        dollBean.setOptId((int) gameStatusBean.data.optId);
                        viewModel.setDevice(dollBean, roomMode);
                        binding.cancelSeatBtn.setVisibility(View.VISIBLE);
                        binding.tuibiBtn.setVisibility(View.GONE);
                        binding.btnNwmLeft.setVisibility(View.GONE);
                        binding.btnNwmRight.setVisibility(View.GONE);
                        binding.newGameSuoding.setVisibility(View.GONE);
                        binding.newGameAutoFire.setVisibility(View.GONE);
                        binding.newGameSetting.setVisibility(View.GONE);
                    } else {
                        binding.cancelSeatBtn.setVisibility(View.GONE);
                        if (dollBean.getPlayMode() == 11) {
                            binding.btnNwmLeft.setVisibility(View.VISIBLE);
                            binding.btnNwmRight.setVisibility(View.VISIBLE);
                            binding.newGameSuoding.setVisibility(View.VISIBLE);
                            binding.newGameAutoFire.setVisibility(View.GONE);
                            // The settings button appears only for users whose level is 98.
                            binding.newGameSetting.setVisibility(UserInfoManager.getInstance().getUserInfo().getLevel() == 98 ? View.VISIBLE : View.GONE);
                        } else {
                            binding.beginBtn.setVisibility(View.VISIBLE);
                            binding.beginBtn.setBackgroundResource(R.drawable.game_btn_coin_seat);
                            binding.beginBtn.setEnabled(true);
                            binding.shakeBtn.setVisibility(View.VISIBLE);
                        }

                    }
                } else {
                    canStart = false;
                    binding.beginBtn.setBackgroundResource(R.mipmap.begin_seat);
                    binding.beginBtn.setEnabled(false);
                    binding.seat.setVisibility(View.GONE);
                    binding.wait.setVisibility(View.GONE);
                    binding.btnFix.setVisibility(View.GONE);
                    binding.btnNwmLeft.setVisibility(View.GONE);
                    binding.btnNwmRight.setVisibility(View.GONE);
                    binding.newGameSuoding.setVisibility(View.GONE);
                    binding.newGameAutoFire.setVisibility(View.GONE);
                    binding.newGameSetting.setVisibility(View.GONE);
                }
            } else if (gameStatusBean.getResult() == 100) {//游戏中
                // For the user's own game, this branch syncs optId, shows play controls, restarts
                // the countdown from gameTime and collapses the tool and chat views after one
                // second.
                if (viewModel.isPlaying) {
                    dollBean.setOptId((int) gameStatusBean.data.optId);
                    viewModel.setDevice(dollBean, roomMode);
                    binding.beginBtn.setVisibility(View.GONE);
                    if (dollBean.getPlayMode() == 11) {
                        binding.btnNwmLeft.setVisibility(View.VISIBLE);
                        binding.btnNwmRight.setVisibility(View.VISIBLE);
                        binding.newGameSuoding.setVisibility(View.VISIBLE);
                        binding.newGameAutoFire.setVisibility(View.GONE);
                        binding.newGameSetting.setVisibility(UserInfoManager.getInstance().getUserInfo().getLevel() == 98 ? View.VISIBLE : View.GONE);
                    } else {
                        binding.tuibiBtn.setVisibility(View.VISIBLE);
                        binding.tuibiBtn.setEnabled(true);
                        binding.shakeBtn.setVisibility(View.VISIBLE);
                        binding.newGameSuoding.setVisibility(View.GONE);
                        binding.newGameAutoFire.setVisibility(View.GONE);
                        binding.newGameSetting.setVisibility(View.GONE);
                    }
                    binding.seat.setVisibility(dollBean.getPlayMode() == 11 ? View.GONE : View.VISIBLE);
                    binding.wait.setVisibility(View.GONE);
                    binding.btnFix.setVisibility(dollBean.getPlayMode() != 11 ? View.VISIBLE : View.GONE);
                    startCountdown(gameStatusBean.data.gameTime);
                    if (binding.floatView.isOpen()) {
                        binding.floatView.setOpen(false);
                    }
                    visibilityHelper.hide(1000L);
                    binding.toggleView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            binding.toggleView.setOpen(false);
                        }
                    }, 1000L);
                    canStart = gameStatusBean.usePushCard != 1;
                    AppLogger.log("pk", freeTimeRemaining, gameStatusBean.usePKCard);
                    binding.headPk.setVisibility(gameStatusBean.pk == 1 ? View.VISIBLE : View.GONE);
                    // A push card or PK card starts the remaining-time timer only when none is
                    // running. PK uses pkCountDown, and a push card uses cardCountDown.
                    if (freeTimeRemaining <= 0 && (gameStatusBean.usePushCard == 1 || gameStatusBean.usePKCard == 1)) {
                        int cardCountDown = gameStatusBean.cardCountDown;
                        if (cardCountDown > 0 || gameStatusBean.pkCountDown > 0) {
                            freeTimeRemaining = cardCountDown;
                            if (gameStatusBean.usePKCard == 1) {
                                freeTimeRemaining = gameStatusBean.pkCountDown;
                                binding.freeBalance.setText(getString(R.string.room_coin_pk) + gameStatusBean.pkCoin);
                            }
                            binding.freeCountDown.setText(getString(gameStatusBean.usePKCard == 1 ? R.string.room_coin_pk_time : R.string.room_coin_free_time) + TimeFormatUtils.formatSeconds(freeTimeRemaining));
                            canStart = false;
                            viewModel.reconnect();
                            viewModel.joinRoom(dollBean.getBusId());
                            binding.freeBalance.setVisibility(View.VISIBLE);
                            binding.freeCountDown.setVisibility(View.VISIBLE);
                            LifecycleObservable.interval(1L, TimeUnit.SECONDS)
                                    .takeUntil(new BoolSupplier() {
                                        @Override
                                        public boolean shouldStop() {
                                            return freeTimeRemaining == 0 || getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED;
                                        }
                                    })
                                    .subscribe(new BaseObserver<Long>() {
                                        @Override
                                        public void onResult(@NonNull Long aLong) {
                                            freeTimeRemaining--;
                                            GameStatusBean responseBean = viewModel.getGameStatus();
                                            if (responseBean != null && responseBean.usePKCard == 1) {
                                                binding.freeBalance.setText(getString(R.string.room_coin_pk) + responseBean.pkCoin);
                                            }
                                            binding.freeCountDown.setText((responseBean.usePKCard == 1 ? getString(R.string.room_coin_pk_time) : getString(R.string.room_coin_free_time)) + (TimeFormatUtils.formatSeconds(freeTimeRemaining)));
                                            if (freeTimeRemaining == 0) {
                                                if (responseBean.usePKCard == 1) {
                                                    ToastUtil.show(getString(R.string.room_coin_toast_pk));
                                                } else {
                                                    ToastUtil.show(getString(R.string.room_coin_toast_free));
                                                }
                                                binding.freeBalance.setVisibility(View.GONE);
                                                binding.freeCountDown.setVisibility(View.GONE);
                                                canStart = true;
                                                viewModel.reconnect();
                                                viewModel.joinRoom(dollBean.getBusId());
                                            }
                                        }
                                    });
                        }
                    }
                } else {
                    canStart = false;
                    binding.beginBtn.setBackgroundResource(R.mipmap.begin_applying);
                    binding.seat.setVisibility(View.GONE);
                    binding.wait.setVisibility(View.GONE);
                    binding.beginBtn.setEnabled(false);
                    binding.beginBtn.setVisibility(View.VISIBLE);
                    binding.tuibiBtn.setVisibility(View.GONE);
                    binding.shakeBtn.setVisibility(View.GONE);
                    binding.btnNwmLeft.setVisibility(View.GONE);
                    binding.btnNwmRight.setVisibility(View.GONE);
                    binding.btnFix.setVisibility(View.GONE);
                }
            }
            // An active PK card also clears canStart, so the PK button below follows both the
            // branches above and the PK-card flag of this status.
            canStart = canStart && gameStatusBean.usePKCard != 1;
            RequestBean pkState = viewModel.getPkCardResult();
            binding.btnPk.setVisibility((pkState != null && pkState.isState()) ? (canStart ? View.VISIBLE : View.GONE) : View.GONE);
        }
    }

    /**
     * Maps a normalised VIP tag to its icon. An unmatched tag leaves whatever image the view
     * already shows.
     */
    private void setVipIcon(ImageView imageView, String vip) {
        switch (vip) {
            case "vip1":
                imageView.setImageResource(R.mipmap.vip1);
                break;
            case "vip2":
                imageView.setImageResource(R.mipmap.vip2);
                break;
            case "vip3":
                imageView.setImageResource(R.mipmap.vip3);
                break;
            case "vip4":
                imageView.setImageResource(R.mipmap.vip4);
                break;
            case "vip5":
                imageView.setImageResource(R.mipmap.vip5);
                break;
            case "vip6":
                imageView.setImageResource(R.mipmap.vip6);
                break;
            case "vip7":
                imageView.setImageResource(R.mipmap.vip7);
                break;
            case "vip8":
                imageView.setImageResource(R.mipmap.vip8);
                break;
            case "vip9":
                imageView.setImageResource(R.mipmap.vip9);
                break;
            case "vip10":
                imageView.setImageResource(R.mipmap.vip10);
                break;
            case "vip11":
                imageView.setImageResource(R.mipmap.vip11);
                break;
            case "vip12":
                imageView.setImageResource(R.mipmap.vip12);
                break;
            case "vip13":
                imageView.setImageResource(R.mipmap.vip13);
                break;
            case "vip14":
                imageView.setImageResource(R.mipmap.vip14);
                break;
            case "vip15":
                imageView.setImageResource(R.mipmap.vip15);
                break;
            case "vip16":
                imageView.setImageResource(R.mipmap.vip16);
                break;
            case "vip17":
                imageView.setImageResource(R.mipmap.vip17);
                break;
            case "vip18":
                imageView.setImageResource(R.mipmap.vip18);
                break;
            case "vip19":
                imageView.setImageResource(R.mipmap.vip19);
                break;
            case "vip20":
                imageView.setImageResource(R.mipmap.vip20);
                break;
            case "vip21":
                imageView.setImageResource(R.mipmap.vip21);
                break;
            case "vip22":
                imageView.setImageResource(R.mipmap.vip22);
                break;
            case "vip23":
                imageView.setImageResource(R.mipmap.vip23);
                break;
            case "vip24":
                imageView.setImageResource(R.mipmap.vip24);
                break;
            case "vip25":
                imageView.setImageResource(R.mipmap.vip25);
                break;
            case "vip26":
                imageView.setImageResource(R.mipmap.vip26);
                break;
            case "vip27":
                imageView.setImageResource(R.mipmap.vip27);
                break;
            case "vip28":
                imageView.setImageResource(R.mipmap.vip28);
                break;
            case "vip29":
                imageView.setImageResource(R.mipmap.vip29);
                break;
            case "vip30":
                imageView.setImageResource(R.mipmap.vip30);
                break;
            case "vip_new":
                imageView.setImageResource(R.mipmap.vip_new);
                break;
            case "vip_user":
                imageView.setImageResource(R.mipmap.vip_user);
                break;
            default:
                break;
        }
    }

    /**
     * Seconds left in the current play. startCountdown, updateCoinDrop, updateCoinQuery and
     * updateArcadeOpt all overwrite it, and the single countdown timer reads it every tick.
     */
    private int countdownSeconds = 0;

    /**
     * A value of zero or less only hides the label. When a timer is already running, it only
     * stores the new value and returns, so repeated status polls never stack timers. Timer ticks
     * are skipped while autoPlaying, which freezes the count during auto fire.
     */
    private void startCountdown(int currentTime) {
        countdownSeconds = currentTime;
        if (countdownSeconds <= 0) {
            binding.timeCountDownTx.setVisibility(View.GONE);
            return;
        }
        binding.timeCountDownTx.setVisibility(View.VISIBLE);
        binding.timeCountDownTx.setText((countdownSeconds) + "s");
        if (timeCountDownObserver != null) {
            return;
        }
        timeCountDownObserver = new BaseObserver<Long>() {
            @Override
            public void onResult(@NonNull Long aLong) {
                if (autoPlaying) return;
                countdownSeconds--;
                binding.timeCountDownTx.setText((countdownSeconds) + "s");
                // Shows the time-out prompt once, when fewer than 10 s remain. From 30 s, for
                // example, the prompt appears on tick 21 (9 left) and play ends on tick 30.
                if (countdownSeconds < 10) {
                    if (!isSeat) {
                        showTimeOutDialog();
                        isSeat = true;
                    }
                } else {
                    isSeat = false;
                }
                // At zero the timer ends the game, restores the begin button and tool views, and
                // releases a held lock with command 18. It then clears both gaming flags and
                // restarts the idle countdown, which returns early while isSelfPlaying is still
                // true.
                if (countdownSeconds <= 0) {
                    timeCountDownObserver.dispose();
                    binding.timeCountDownTx.setVisibility(View.GONE);
                    viewModel.endGame();
                    binding.btnNwmLeft.setVisibility(View.GONE);
                    binding.btnNwmRight.setVisibility(View.GONE);
                    binding.newGameSuoding.setVisibility(View.GONE);
                    binding.newGameAutoFire.setVisibility(View.GONE);
                    binding.tuibiBtn.setVisibility(View.GONE);
                    binding.shakeBtn.setVisibility(View.GONE);
                    binding.beginBtn.setVisibility(View.VISIBLE);
                    binding.newGameSetting.setVisibility(View.GONE);
                    binding.beginBtn.setEnabled(true);
                    // Nulling after dispose lets the next startCountdown create a fresh timer.
                    timeCountDownObserver = null;
                    if (picDialog != null) {
                        picDialog.dismiss();
                    }
                    ToastUtil.show(getString(R.string.room_coin_toast_time_out));
                    if (picDialog != null) {
                        picDialog.dismiss();
                    }
                    if (visibilityHelper != null) {
                        visibilityHelper.show();
                        // Reopens the chat panel only when it has messages to show.
                        if (chatAdapter.getItemCount() > 0) {
                            binding.toggleView.setOpen(true);
                        }
                    }
                    if (lockState == 17) {
                        lockState = 18;
                        viewModel.sendArcadeCommand(lockState);
                        binding.newGameSuoding.setBackgroundResource(R.mipmap.ic_new_game_auto_selected);
                    }
                    viewModel.isGaming = viewModel.isPlaying = false;

                    startIdleCountdown();
                }
            }
        };
        LifecycleObservable.interval(1L, TimeUnit.SECONDS).bindUntil(this, Lifecycle.State.DESTROYED)
                .filter(aLong -> {
                    return getLifecycle().getCurrentState() == Lifecycle.State.RESUMED;
                })
                .subscribe(timeCountDownObserver);
    }

    /**
     * Runs on result code 16. On success it swaps play controls for the cancel-seat button. A
     * positive busId offers to go to another room; otherwise the server message is toasted.
     */
    private void updateSeatApply() {
        SetSeatApplyBean applyBean = viewModel.getSetSeatApplyResult();
        if (applyBean == null) {
            return;
        }
        if (picDialog == null) {
            picDialog = new PicDialog(this);
        }
        if (applyBean.isState()) {
            binding.cancelSeatBtn.setVisibility(View.VISIBLE);
            binding.tuibiBtn.setVisibility(View.GONE);
            binding.shakeBtn.setVisibility(View.GONE);
            binding.btnNwmLeft.setVisibility(View.GONE);
            binding.btnNwmRight.setVisibility(View.GONE);
            binding.newGameSuoding.setVisibility(View.GONE);
            binding.newGameAutoFire.setVisibility(View.GONE);

            if (applyBean.busId > 0) {
                picDialog.showCustom(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                        enterRoom(applyBean.dollBus);
                        picDialog.dismiss();
                    }
                }, applyBean.getMsg(), null, getString(R.string.cancel), getString(R.string.room_coin_go_play), "", R.mipmap.pic_q3, false);
            } else {
                ToastUtil.show(applyBean.getMsg());
            }
        }
    }

    /**
     * 更新游戏币
     */
    private void updateCoinDrop() {
        DropCoinBean dropCoinBean = viewModel.getDropCoinResult();
        if (dropCoinBean == null) {
            return;
        }
        if (dropCoinBean.isState()) {
            if (dropCoinBean.data != null) {
                UserInfoManager.getInstance().getUserInfo().setCoin(dropCoinBean.data.coin);

                countdownSeconds = dropCoinBean.playTime;
                binding.timeCountDownTx.setVisibility(View.VISIBLE);
                binding.timeCountDownTx.setText((countdownSeconds) + "s");
                binding.coinTv.setText("" + dropCoinBean.data.coin);
                GameStatusBean responseBean = viewModel.getGameStatus();
                if (responseBean != null && responseBean.usePKCard == 1) {
                    binding.freeBalance.setText(getString(R.string.room_coin_pk) + responseBean.pkCoin);
                } else {
                    binding.freeBalance.setText(getString(R.string.room_coin_free) + dropCoinBean.data.freeCoin);
                }
                if (dropCoinBean.getResult() == 101) {
                    dollBean.setOptId(dropCoinBean.optId);
                    viewModel.setDevice(dollBean, roomMode);
                    ToastUtil.show(dropCoinBean.getMsg());
                }
            }
        }
    }

    /**
     * 更新游戏币
     */
    private void updateCoinInfo() {
        CheckAccountBean accountBean = viewModel.getCheckAccount();
        if (accountBean == null) {
            return;
        }
        if (accountBean.data != null) {
            binding.coinTv.setText("" + accountBean.data.coin);
            UserInfoManager.getInstance().getUserInfo().setCoin(accountBean.data.coin);
        }
    }

    /**
     * 宝箱进度
     */
    private void updateBoxProgress() {
        CheckBoxBean checkBoxBean = viewModel.getBoxResult();
        if (checkBoxBean == null) {
            return;
        }
        updateBoxImage(binding.box, checkBoxBean.total, checkBoxBean.value, checkBoxBean.isOpen, binding.progressView, binding.taskLight);
    }

    /**
     * 按进度切换宝箱图标，并设置进度条宽度
     */
    private void updateBoxImage(ImageView boxView, int total, int value, int isOpen, View progressView, ImageView lightView) {
        // Splits total into five equal steps and sorts them ascending. For total 100, the step is
        // 20 and the thresholds become [20, 40, 60, 80, 100]. Value 50 picks image 2, value 85
        // picks image 3, and value 100 with isOpen 1 picks image 4 and starts the glow. With a
        // total below 5 the step is 0, so slots 1–4 are not rewritten.
        int step = total / boxImageIds.length;
        boxThresholds[0] = total;
        int threshold = total;
        for (int i = 1; i < boxThresholds.length; i++) {
            threshold -= step;
            if (threshold < total) {
                boxThresholds[i] = threshold;
            }
        }
        // Values of zero or less are raised to 1, so the bar always has some width.
        if (value <= 0) {
            value = 1;
        }
        showBox = false;
        Arrays.sort(boxThresholds);
        if (value >= 0 && value < boxThresholds[0]) {
            boxView.setImageResource(boxImageIds[0]);
        } else if (value >= boxThresholds[0] && value < boxThresholds[1]) {
            boxView.setImageResource(boxImageIds[1]);
        } else if (value >= boxThresholds[1] && value < boxThresholds[2]) {
            boxView.setImageResource(boxImageIds[2]);
        } else if (value >= boxThresholds[2] && value < boxThresholds[3]) {
            boxView.setImageResource(boxImageIds[3]);
        } else if (value >= boxThresholds[3]) {
            boxView.setImageResource(boxImageIds[3]);
            if (value >= total && isOpen == 1) {
                Animation animation = AnimationUtils.loadAnimation(this, R.anim.game_anim_round_rotate);
                animation.setInterpolator(new LinearInterpolator());
                lightView.startAnimation(animation);
                showBox = true;
                boxView.setImageResource(boxImageIds[4]);
            }
        }
        // The width is progressMaxWidth × value / total, multiplied before dividing to keep
        // integer precision. At 270 px with 50 of 100, the bar is 135 px. Any value at or above
        // total, including a total of 0, fills the bar.
        ViewGroup.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) progressView.getLayoutParams();
        int width;
        if (value == 0) {
            width = 1;
        } else if (value >= total) {
            width = progressMaxWidth;
        } else {
            width = progressMaxWidth * value / total;
        }
        layoutParams.width = width != 0 ? width : 1;
        progressView.setLayoutParams(layoutParams);
    }


    /*两分钟不做操作*/
    private int idleCountdown = 120;

    /**
     * Closes the room after 120 idle seconds. It shows a tip dialog at 10 s left and a visible
     * counter for the last 10, does nothing while the user is playing, and stops as soon as they
     * start.
     */
    private void startIdleCountdown() {
        if (viewModel.isPlaying) return;
        idleCountdown = 120;
        LifecycleObservable.interval(1L, TimeUnit.SECONDS)
                .takeUntil(new BoolSupplier() {
                    @Override
                    public boolean shouldStop() {
                        return idleCountdown == 0 || getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED || viewModel.isPlaying;
                    }
                })
                .subscribe(new BaseObserver<Long>() {
                    @Override
                    public void onResult(@NonNull Long aLong) {
                        idleCountdown--;
                        if (!viewModel.isPlaying) {
                            if (idleCountdown == 10) {

                                NoticeHelper.showTip(GameVirtualCoinActivity.this, null);
                            }
                            if (idleCountdown <= 10) {
                                binding.timeCountDownTx.setVisibility(View.VISIBLE);
                                binding.timeCountDownTx.setText((idleCountdown) + "s");
                            }
                            if (idleCountdown == 0) {
                                finish();
                            }
                        } else {
                            binding.timeCountDownTx.setVisibility(View.GONE);
                        }
                    }
                });
    }


    /**
     * Runs pingServer on a background scheduler and stores each running average on the main thread
     * in ping, which the clock reads.
     */
    private void fetchPing() {
        Observable.create(new ObservableOnSubscribe<Integer>() {
                    @Override
                    public void subscribe(@NonNull ObservableEmitter<Integer> emitter) throws Throwable {
                        pingServer(emitter);
                    }
                })
                .compose(LifecycleObservable.bindLifecycle(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<Integer>() {
                    @Override
                    public void onData(Integer item) {
                        ping = item;
                    }
                });


    }

    /**
     * Runs the system ping for 10 packets and parses each reply's value between "time=" and " ms".
     * The int accumulator truncates as it adds: replies of 12.4 and 15.8 give sums of 12 and 27,
     * which emit 12 and then 13.
     */
    private void pingServer(ObservableEmitter<Integer> emitter) {
        Process process = null;
        try {
            process = Runtime.getRuntime().exec("ping -c 10 -w 100 " + lib.core.base.config.AppConfig.pingHost);
            Process previous = pingProcess;
            pingProcess = process;
            if (previous != null) previous.destroy();
            InputStreamReader reader = new InputStreamReader(process.getInputStream());
            LineNumberReader in = new LineNumberReader(reader);
            String line;
            int usetime = 0;
            int i = 0;//ping的包的个数
            while ((line = in.readLine()) != null) {
                int index = line.indexOf("time=");
                if (index != -1) {
                    int index1 = line.indexOf(" ms");
                    usetime += (Float.parseFloat(line.substring(index + "time=".length(), index1)));
                    i++;
                    // 发送当前的平均延迟
                    emitter.onNext(usetime / i);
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


    private boolean isShake;//摇晃

    private void showHotRoom() {
    }

    /**
     * Sorts views into tool views and box views for the helper, which the show button toggles.
     * Game type 11 hides the box group, seat and wait outright.
     */
    private void setupVisibilityHelper() {
        visibilityHelper = new ViewVisibilityHelper();
        visibilityHelper.addToolView(binding.btnKefu);
        visibilityHelper.addToolView(binding.guide);
        visibilityHelper.addToolView(binding.seat);
        visibilityHelper.addToolView(binding.btnFix);
        visibilityHelper.addToolView(binding.free);
        visibilityHelper.addToolView(binding.wait);
        visibilityHelper.addToolView(binding.floatView);
        visibilityHelper.addToolView(binding.musicView);
        visibilityHelper.addToolView(binding.watcherLayout);
        visibilityHelper.addToolView(binding.toggleView);
        visibilityHelper.addToolView(binding.btnPk);
        visibilityHelper.addBoxView(binding.box);
        visibilityHelper.addBoxView(binding.gameImageview3);
        visibilityHelper.addBoxView(binding.progressView);
        visibilityHelper.addBoxView(binding.taskLight);
        if (dollBean.getPlayMode() == 11) {
            binding.box.setVisibility(View.GONE);
            binding.gameImageview3.setVisibility(View.GONE);
            binding.progressView.setVisibility(View.GONE);
            binding.taskLight.setVisibility(View.GONE);
            binding.seat.setVisibility(View.GONE);
            binding.wait.setVisibility(View.GONE);
        }
        visibilityHelper.bindToggle(binding.showBtn, binding.showBtnImg);
    }

    /**
     * The chat list's visibility follows toggleView. Danmaku sound follows the stored "isSound"
     * preference and is always paused for game type 11.
     */
    private void initChatViews() {
        binding.chatList.setLayoutManager(new LinearLayoutManager(this));
        chatAdapter = new ChatListAdapter();
        binding.chatList.setAdapter(chatAdapter);
        binding.toggleView.setOpenListener(new ToggleView.OnOpenListener() {
            @Override
            public void onOpenChanged(boolean open) {
                binding.chatList.setVisibility(open ? View.VISIBLE : View.GONE);
            }
        });
        isSound = PrefsHelper.getBoolean("isSound", true);
        danmakuHelper = new DanmakuHelper(this, dollBean.getPlayMode() == 11 ? false : isSound);
        if (dollBean.getPlayMode() == 11) {
            danmakuHelper.pause();
        }
        // The music toggle plays or pauses danmaku sound. On devices with playMusic 1, it also
        // mutes or unmutes the video.
        binding.musicView.setOpenListener(new ToggleMusicView.OnOpenListener() {
            @Override
            public void onOpenChanged(boolean open) {
                if (open) {
                    if (dollBean.getPlayMode() != 11) {
                        danmakuHelper.play();
                    } else {
                        danmakuHelper.pause();
                    }
                } else {
                    danmakuHelper.pause();
                }
                if (dollBean.playMusic == 1 && videoPlayerBuilder != null) {
                    videoPlayerBuilder.setMute(!open);
                }
            }
        });
        // The music toggle is hidden when either the "isMusic" or the "isSound" preference is off.
        binding.musicView.setVisibility(!PrefsHelper.getBoolean("isMusic", true) || !isSound ? View.GONE : View.VISIBLE);
        // danmakuEnabled decides whether showDanmakuItem adds incoming items at all.
        binding.floatView.setOpenListener(new ToggleFloatView.OnOpenListener() {
            @Override
            public void onOpenChanged(boolean open) {
                danmakuEnabled = open;
                binding.danmakuview.setVisibility(open ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * One click handler for the whole layout, dispatching on view id. Back asks for confirmation
     * only while this user is playing.
     */
    public void gameRoomClick(View view) {
        if (view.getId() == R.id.room_back) {
            if (viewModel.isPlaying && viewModel.isGaming) {
                showExitConfirm();
            } else {
                finish();
            }
        } else if (view.getId() == R.id.begin_btn) {
            if (dollBean.getPlayMode() == 11) {
                viewModel.applyRoom();
            } else {
                viewModel.applyRoom();
            }

        } else if (view.getId() == R.id.tuibi_btn) {
        } else if (view.getId() == R.id.shake_btn) {
            viewModel.shake();
        } else if (view.getId() == R.id.guide) {
            GameGuideActivity.start(this);
        } else if (view.getId() == R.id.chat_img) {
            inputDialog.showDialog(getSupportFragmentManager());
            inputDialog.setListener(new InputDialog.OnSendListener() {
                @Override
                public void onSend() {
                    sendChatMessage();
                }
            });
        } else if (view.getId() == R.id.box) {
            if (viewModel.isPlaying && viewModel.isGaming) {
                if (showBox) {
                    viewModel.openBox();
                } else {
                    ToastUtil.show(getString(R.string.room_coin_toast_box));
                }
            } else {
                ToastUtil.show(getString(R.string.room_coin_toast_box_tips));
            }
        } else if (view.getId() == R.id.btn_pay) {
            ARouter.getInstance().build("/user/recharge/daily").withInt("code", 0).navigation();
        } else if (view.getId() == R.id.btn_kefu) {
            FriendsActivity.start(this);
        } else if (view.getId() == R.id.seat) {
            viewModel.applySeat();
        } else if (view.getId() == R.id.wait) {
            viewModel.requestWait();
        } else if (view.getId() == R.id.cancel_seat_btn) {
            binding.cancelSeatBtn.setVisibility(View.GONE);
            binding.tuibiBtn.setVisibility(View.VISIBLE);
            binding.shakeBtn.setVisibility(View.VISIBLE);
            binding.seat.setVisibility(View.VISIBLE);
            viewModel.isGaming = false;
            viewModel.applyRoom();
        } else if (view.getId() == R.id.free) {
            showFreePlayDialog();
        } else if (view.getId() == R.id.btn_fix) {
            showFixDialog();
        } else if (view.getId() == R.id.btn_nwm_left) {
            // The left and right arcade buttons send commands 3 and 4; the right one also
            // refreshes room state.
            pendingAction = 3;
            viewModel.sendArcadeCommand(pendingAction);

        } else if (view.getId() == R.id.btn_nwm_right) {
            pendingAction = 4;
            viewModel.sendArcadeCommand(pendingAction);

            viewModel.requestRoomState();
        } else if (view.getId() == R.id.show_btn) {
            if (visibilityHelper != null) visibilityHelper.toggle();
        } else if (view.getId() == R.id.new_game_suoding) {
            // Toggles the lock between 17 and 18. It sets pendingAction to 0 because the command
            // sent is lockState itself, and updateArcadeOpt must not treat the reply as command 8
            // or 11.
            if (lockState != 17) {
                lockState = 17;
                binding.newGameSuoding.setBackgroundResource(R.mipmap.ic_new_game_cancel_selected);
            } else {
                lockState = 18;
                binding.newGameSuoding.setBackgroundResource(R.mipmap.ic_new_game_auto_selected);
            }
            pendingAction = 0;
            viewModel.sendArcadeCommand(lockState);

        } else if (view.getId() == R.id.new_game_setting) {

            pendingAction = 7;
            viewModel.sendArcadeCommand(pendingAction);

        } else if (view.getId() == R.id.new_game_auto_fire) {
            // Toggles auto fire between 15 and 16, starting or disposing the timer, and then
            // reports the new state as a command.
            if (autoFireState != 15) {
                autoFireState = 15;
                binding.newGameAutoFire.setBackgroundResource(R.mipmap.ic_ng_auto_fire_cancel);
                startAutoFire();
            } else {
                autoFireState = 16;
                binding.newGameAutoFire.setBackgroundResource(R.mipmap.ic_ng_auto_fire_open);
                if (autoFireObserver != null) {
                    autoFireObserver.dispose();
                    autoFireObserver = null;
                    ToastUtil.show(getString(R.string.room_coin_long_cancel_auto_fire));
                }
            }
            pendingAction = 0;
            viewModel.sendArcadeCommand(autoFireState);

        } else if (view.getId() == R.id.btn_pk) {
            CheckPKCardResult checkPKCardResult = viewModel.getPkCardResult();
            if (checkPKCardResult != null) {
                // A PK dialog result of 2 closes this room.
                PkCreateDialog.createAndShow(this, dollBean.getBusId(), checkPKCardResult.cardType, 1, checkPKCardResult.maxJoin).setListener(new PkCreateDialog.ResultListener() {
                    @Override
                    public void onResult(int type) {
                        if (type == 2) {
                            finish();
                        }
                    }
                });
            }
        } else if (view.getId() == R.id.btn_refresh) {
            // Throttled to one refresh per 5 s: a press 3 s after the last is ignored, and one 6 s
            // after it refreshes. Opening the music toggle also unmutes the video on devices with
            // playMusic 1.
            if (System.currentTimeMillis() - lastRefreshTime > 5 * 1000) {
                if (videoPlayerBuilder != null) {
                    videoPlayerBuilder.refresh();
                }
                lastRefreshTime = System.currentTimeMillis();
                if (!binding.musicView.isOpen()) {
                    binding.musicView.setOpen(true);
                }
            }
        }
    }

    /**
     * Shows a single fault option; choosing any item reports the fault and toasts success.
     */
    private void showFixDialog() {

        if (optionDialog == null) {
            optionDialog = new ListDialog(this);
        }
        optionDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                viewModel.submitRepair();
                ToastUtil.show(getString(R.string.room_coin_commit_succ));
                optionDialog.dismiss();
            }
        });
        String[] content = {getString(R.string.room_coin_auto_fit) + "<br><font color='gray'>" + getString(R.string.room_coin_toast_fit_tips) + "</font>"};
        optionDialog.show(content, R.string.app_name, null);
    }

    /**
     * Builds one HTML label per free-play permission. On selection it refuses while another user
     * plays or while a free timer still runs; otherwise it passes the chosen index to useFreePlay.
     */
    private void showFreePlayDialog() {
        if (optionDialog == null) {
            optionDialog = new ListDialog(this);
        }
        FreePlayBean freePlayBean = viewModel.getFreePlayResult();
        List<FreePlayPermission> freePlays = freePlayBean.data;
        if (freePlays != null) {
            String[] freePlay = new String[freePlays.size()];
            for (int i = 0, size = freePlayBean.data.size(); i < size; i++) {
                FreePlayPermission freePlayPermission = freePlayBean.data.get(i);
                freePlay[i] = freePlayPermission.getName() + "<br><font color='gray'>" + getString(R.string.room_coin_free_tips_1) + freePlayPermission.getChangeBusTimes() + getString(R.string.room_coin_free_tips_2) + "</font>";
            }
            optionDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    optionDialog.dismiss();
                    if (viewModel.isGaming && !viewModel.isPlaying) {
                        ToastUtil.show(getString(R.string.room_coin_toast_had_player));
                        return;
                    }
                    if (freeTimeRemaining > 0) {
                        ToastUtil.show(getString(R.string.room_coin_taost_free_time_not_over));
                        return;
                    }
                    viewModel.useFreePlay(i);
                }
            });
            optionDialog.show(freePlay, R.string.app_name, null);
        }
    }

    /**
     * 更新围观用户
     */
    private void updateWatchers() {
        RoomWatchUserBean userBean = viewModel.getWatchUsers();
        if (userBean == null) {
            return;
        }
        if (userBean.isState()) {
            List<RoomWatchUserBean.Watcher> watcherArrayList = userBean.watchers;
            binding.watcherLayout.setVisibility((watcherArrayList == null || watcherArrayList.size() <= 0) ? View.GONE : View.VISIBLE);
            // All avatars are detached before the cached ones are re-added; adding a view that
            // still has a parent throws IllegalStateException.
            binding.onlineUserImg.removeAllViews();
            if (watcherArrayList == null || watcherArrayList.size() <= 0) {
                return;
            }
            if (onlineUserViews == null) {
                onlineUserViews = new ArrayList<>();
            }
            ImageView imageView;
            for (int i = 0, size = watcherArrayList.size(); i < size; i++) {
                imageView = null;
                if (i < onlineUserViews.size()) {
                    imageView = onlineUserViews.get(i);
                }
                if (imageView == null) {
                    imageView = new ImageView(this);
                    onlineUserViews.add(imageView);
                }
                ImageLoader.load(imageView, watcherArrayList.get(i).head,
                        R.mipmap.pic_avatar_round);
                binding.onlineUserImg.addView(imageView);
                // Sizes are set after addView, because the container supplies LinearLayout params
                // at that point.
                imageView.getLayoutParams().width = DisplayUtils.dpToPx(this, 20.0F);
                imageView.getLayoutParams().height = DisplayUtils.dpToPx(this, 20.0F);
                ((LinearLayout.LayoutParams) imageView.getLayoutParams()).leftMargin = DisplayUtils.dpToPx(this, 4.0F);
                binding.onlineUserCount.setText(userBean.watcherNum + getString(R.string.room_coin_people_num));
            }
        }
    }

    /**
     * Runs on result code 9. It turns each server message into escaped, coloured HTML. When the
     * count differs from the adapter's, it opens the chat panel for 3 s, then scrolls to the last
     * new message.
     */
    private void updateChatList() {
        GetChatMsgBean chatMsgBean = viewModel.getChatMsg();
        if (chatMsgBean == null) {
            return;
        }
        if (chatMsgBean.data != null) {
            List<ChatMessage> list = new ArrayList<>();
            for (DollRoomChat chat : chatMsgBean.data) {
                ChatMessage message = new ChatMessage();
                message.setText("<font color='#ffe003'>" + escapeHtml(chat.getName()) + ": </font><font color='#ffffff'>" + escapeHtml(chat.getContent()) + "</font>");
                list.add(message);
            }
            if (chatAdapter.getItemCount() != list.size()) {
                if (!binding.toggleView.isOpen()) {
                    binding.toggleView.setOpen(true);
                    binding.toggleView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            binding.toggleView.setOpen(false);
                        }
                    }, 3000L);
                }
            }
            chatAdapter.addMessages(list);
            binding.chatList.scrollToPosition(list.size() - 1);
        }

    }

    /**
     * 发送聊天信息
     */
    private void sendChatMessage() {
        // Echoes the message locally before sending. The text is read for both the echo and
        // sendChat before clearText, so the clear must stay last.
        ChatMessage message = new ChatMessage();
        message.setText("<font color='#ffe003'>" + escapeHtml(UserInfoManager.getInstance().getUserInfo().getName()) + ": </font><font color='#ffffff'>" + escapeHtml(inputDialog.getInputText()) + "</font>");
        chatAdapter.addMessage(message);
        binding.chatList.scrollToPosition(chatAdapter.getItemCount() - 1);
        //发送
        viewModel.sendMessage(inputDialog.getInputText());
        inputDialog.clearInput();
        if (!binding.toggleView.isOpen()) {
            binding.toggleView.setOpen(true);
            binding.toggleView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    binding.toggleView.setOpen(false);
                }
            }, 2500L);
        }
    }

    /**
     * 系统信息
     */
    private void showSysMsg() {
        EnterRoomBean msgBean = viewModel.getEnterRoom();
        if (msgBean == null) {
            return;
        }
        DollBean info = msgBean.info;
        if (info != null && !StringUtils.isEmpty(info.getNotice())) {
            ChatMessage message = new ChatMessage();
            message.setText(msgBean.info.getNotice());
            message.setShowTime(10000L);
            message.setFromUsername(getString(R.string.room_coin_sys_msg));
            chatAdapter.addMessage(message);
        }

    }

    /**
     * Reuses one PicDialog and skips if it is already showing. Confirming plays on with command 8
     * or one coin drop.
     */
    public void showTimeOutDialog() {
        if (picDialog == null) {
            picDialog = new PicDialog(this);
        }
        if (picDialog.isShowing()) return;
        picDialog.showCustom(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dollBean.getPlayMode() == 11) {
                    pendingAction = 8;
                    viewModel.sendArcadeCommand(pendingAction);

                } else {
                    viewModel.dropCoin();
                }
                picDialog.dismiss();
            }
        }, getString(R.string.room_coin_dialog_time_out), null, getString(R.string.cancel), getString(R.string.sure), null, R.mipmap.pic_q3, false);
    }

    /**
     * Runs on result code 13. It shows the queue result message with a confirm button that only
     * closes the dialog.
     */
    public void showLeaveDialog() {
        RequestBean requestBean = viewModel.getQueueBusResult();
        if (requestBean == null) {
            return;
        }
        if (picDialog == null) {
            picDialog = new PicDialog(this);
        }
        if (picDialog == null) {
            picDialog = new PicDialog(this);
        }
        if (requestBean.isState()) {
            String msg = requestBean.getMsg();
            picDialog.showCustom(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    picDialog.dismiss();
                }
            }, msg, null, getString(R.string.cancel), getString(R.string.sure), "", R.mipmap.pic_q3, false);
        }
    }


    /**
     * Runs on result code 15. On success it asks before confirming the queue cancel; on failure it
     * toasts the message.
     */
    public void showCancelDialog() {
        RequestBean loseQueue = viewModel.getCancelQueueResult();
        if (loseQueue == null) {
            return;
        }
        if (picDialog == null) {
            picDialog = new PicDialog(this);
        }
        if (loseQueue.isState()) {
            picDialog.showCustom(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewModel.confirmCancelQueue();
                    picDialog.dismiss();
                }
            }, loseQueue.getMsg(), null, getString(R.string.cancel), getString(R.string.sure), "", R.mipmap.pic_q3, false);
        } else {
            ToastUtil.show(loseQueue.getMsg());
        }
    }

    /**
     * 等待游戏
     */
    private void showWaitDialog() {
        RequestBean waitList = viewModel.getWaitResult();
        if (waitList == null) {
            return;
        }
        if (waitList.isState()) {
            if (optionDialog == null) {
                optionDialog = new ListDialog(this);
            }
            if (waitList.getResult() == 1) {
                String[] content = {getString(R.string.room_coin_do_wait)};
                optionDialog.setOnItemClickListener(waitItemClickListener);
                optionDialog.show(content, R.string.app_name, null);
            } else if (waitList.getResult() == 2) {
                String[] content = {getString(R.string.room_coin_do_wait), getString(R.string.room_coin_do_wait2)};
                optionDialog.setOnItemClickListener(waitItemClickListener);
                optionDialog.show(content, R.string.app_name, null);
            }
        } else {
            ToastUtil.show(waitList.getMsg());
        }
    }

    /**
     * Acts only on rows that carry a tag under R.string.app_name. Row 0 applies wait mode 1 and
     * row 1 applies mode 2.
     */
    public AdapterView.OnItemClickListener waitItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            optionDialog.dismiss();
            if (view.getTag(R.string.app_name) != null) {
                String payment = (String) view.getTag(R.string.app_name);
                if (i == 0) {
                    viewModel.applyWait(1);
                } else if (i == 1) {
                    viewModel.applyWait(2);
                }
            }
        }
    };

    /**
     * 动画
     */
    private void shakeAnimation(ImageView imageView) {
        //每10秒震动
        LifecycleObservable.interval(10L, TimeUnit.SECONDS)
                .bindUntil(this, Lifecycle.State.DESTROYED)
                .filter(aLong -> {
                    return getLifecycle().getCurrentState() == Lifecycle.State.RESUMED;
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Long>() {
                    @Override
                    public void onResult(@NonNull Long aLong) {
                        Animation animation = AnimationUtils.loadAnimation(GameVirtualCoinActivity.this, R.anim.game_shake);
                        animation.setFillAfter(true);
                        imageView.startAnimation(animation);
                    }
                });
    }

    private boolean isReady() {
        return true;
    }

    /**
     * Leaving during play: game type 11 releases a held lock and sends command 11, and
     * updateArcadeOpt closes the screen when that succeeds. Other types call quitGame. Both show a
     * loading message while waiting.
     */
    private void showExitConfirm() {
        if (picDialog == null) {
            picDialog = new PicDialog(this);
        }
        picDialog.showCustom(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dollBean.getPlayMode() == 11) {
                    if (lockState == 17) {
                        lockState = 18;
                        viewModel.sendArcadeCommand(lockState);

                    }
                    pendingAction = 11;
                    viewModel.sendArcadeCommand(pendingAction);
                } else {
                    viewModel.quitGame();
                }
                showLoading(getString(R.string.room_coin_logout_game));
                picDialog.dismiss();
            }
        }, getString(R.string.room_coin_dialog_out_room), null, null, getString(R.string.sure), null, R.mipmap.pic_q3, true);

    }

    /**
     * Back goes through the same confirmation as the back button while this user is playing.
     */
    @Override
    public void onBackPressed() {
        if (viewModel.isPlaying && viewModel.isGaming) {
            showExitConfirm();
        } else {
            super.onBackPressed();
        }
    }

    private void resetFlags() {
    }

    /**
     * Video views are removed before super.onDestroy. The play countdown is disposed explicitly,
     * and the danmaku helper and view are released.
     */
    @Override
    public void onDestroy() {
        binding.gameVideoParent.removeAllViews();
        surfaceView = null;
        super.onDestroy();

        if (timeCountDownObserver != null) {
            timeCountDownObserver.dispose();
        }
        if (addScoreAnimation != null) {
            addScoreAnimation.cancel();
        }
        danmakuHelper.release();
        danmakuHelper = null;
        if (inputDialog != null) {
            inputDialog.setListener(null);
            inputDialog = null;
        }
        binding.danmakuview.release();
        binding.danmakuview.clear();
    }


    /**
     * Clearing autoPlaying lets the countdown tick again and lets a new long press start auto
     * fire. The auto-fire timer itself stays subscribed and only ticks again once resumed.
     */
    @Override
    public void onPause() {
        super.onPause();
        autoPlaying = false;
        danmakuHelper.pause();
    }

    /**
     * Reconnects and rejoins the room on every resume, including the first. Danmaku sound resumes
     * except for game type 11.
     */
    @Override
    public void onResume() {
        super.onResume();
        viewModel.reconnect();
        viewModel.joinRoom(dollBean.getBusId());
        if (dollBean.getPlayMode() != 11) {
            danmakuHelper.play();
        }
    }


    /**
     * Dispatch table from the view model's result codes to the update methods; codes with no case,
     * such as 10, are ignored.
     */
    @Override
    public void onChanged(Integer integer) {
        switch (integer) {
            case 1:
                showSysMsg();
                break;
            case 2:
                finish();
                break;
            case 3:
                updateGameStatus();
                break;
            case 4:
                updateApplyRoom();
                break;
            case 5:
                updateCoinDrop();
                break;
            case 6:
                toggleShake();
                break;
            case 7:
                updateCoinInfo();
                break;
            case 8:
                updateBoxProgress();
                break;
            case 9:
                updateChatList();
                break;
            case 11:
                updateCoinQuery();
                break;
            case 12:
                showQueueBus();
                break;
            case 13:
                showLeaveDialog();
                break;
            case 14:
                showWaitDialog();
                break;
            case 15:
                showCancelDialog();
                break;
            case 16:
                updateSeatApply();
                break;
            case 17:
                updateFreeButton();
                break;
            case 18:
                updateWatchers();
                break;
            case 19:
                updateArcadeOpt();
                break;
            case 20:
                updatePk();
                break;
            default:
                break;
        }
    }

    /**
     * Runs on result code 20. It shows the PK button only when the PK check succeeded and canStart
     * is true.
     */
    private void updatePk() {
        RequestBean pkState = viewModel.getPkCardResult();
        if (pkState == null) {
            return;
        }
        binding.btnPk.setVisibility((canStart && pkState.isState()) ? View.VISIBLE : View.GONE);
    }

    /**
     * Runs on result code 19. For game type 11 it uses pendingAction to read a successful reply: 8
     * loads the new play time into the countdown and 11 closes the screen. A failed reply toasts
     * its message.
     */
    private void updateArcadeOpt() {
        ArcadeOptBean responseBean = viewModel.getArcadeOptResult();
        if (responseBean == null) {
            return;
        }
        if (responseBean.isState()) {
            if (dollBean.getPlayMode() == 11) {
                if (pendingAction == 8) {
                    countdownSeconds = responseBean.playTime;
                    binding.timeCountDownTx.setVisibility(View.VISIBLE);
                    binding.timeCountDownTx.setText((countdownSeconds) + "s");
                } else if (pendingAction == 11) {
                    finish();
                }
            }
        } else {
            ToastUtil.show(responseBean.getMsg());
        }
    }

    private DanmakuHelper danmakuHelper;

    /**
     * Prepares the danmaku view on first use with the screen width, then adds the item only while
     * danmaku is enabled; any exception here is ignored.
     */
    private void showDanmakuItem(DanmakuBean item) {
        try {
            if (!binding.danmakuview.isPrepared()) {
                binding.danmakuview.prepare(ScreenSize.width);
            }
            if (danmakuEnabled) {
                binding.danmakuview.addDanmaku(item);
            }
        } catch (Exception e) {
        }
    }

    /**
     * EventBus delivers on the main thread. Type 30 adds chat for this bus only, and types 15 and
     * 16 show a danmaku. Type 14 announces a box opening, is not checked against busId, and
     * requires data with type, value, uid, name and head, or the exception ends handling.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveMsm(MessageEvent event) throws JSONException {
        try {
            JSONObject object = new JSONObject(event.getMessage());
            int busId = object.optInt("busId", 0);
            int type = object.optInt("type", 0);
            if (30 == type && busId == dollBean.getBusId()) {
                ChatMessage message = new ChatMessage();
                message.setText("<font color='#ffe003'>" + escapeHtml(object.optString("name", "")) + ": </font><font color='#ffffff'>"
                        + escapeHtml(object.optString("body", "")) + "</font>");
                chatAdapter.addMessage(message);
                binding.chatList.scrollToPosition(chatAdapter.getItemCount() - 1);
                if (!binding.toggleView.isOpen()) {
                    binding.toggleView.setOpen(true);
                    binding.toggleView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            binding.toggleView.setOpen(false);
                        }
                    }, 2500L);
                }
            } else if (type == 15 || type == 16) {
                DanmakuBean danmakuBean = DanmakuBean.create(object.optString("name", ""), object.optString("head", ""),
                        object.optString("body", ""), object.optLong("uid", 0L), 2);
                showDanmakuItem(danmakuBean);
            } else if (type == 14) {//开宝箱
                JSONObject result = object.optJSONObject("data");
                // type is overwritten with the reward type from data, so the branches below test
                // the reward type, not the message type.
                type = result.getInt("type");
                int score = result.getInt("value");
                String body = "";
                long uid = result.getLong("uid");
                String name = result.getString("name");
                String head = result.getString("head");
                // Only the opener gets the toast, sound and share dialog; reward type 4 also
                // floats "+score" for 500 ms.
                if (uid == UserInfoManager.getInstance().getUid()) {
                    if (shareDialog == null) {
                        shareDialog = new RewardShareDialog(this);
                    }
                    if (type == 1) {
                        ToastUtil.show(getString(R.string.room_coin_box_tips1) + score + getString(R.string.room_coin_box_tips2));
                    } else if (type == 2) {
                        ToastUtil.show(getString(R.string.room_coin_box_tips1) + score + getString(R.string.room_coin_box_tips3));
                    } else if (type == 3) {
                        ToastUtil.show(getString(R.string.room_coin_box_tips1) + score + getString(R.string.room_coin_box_tips4));
                    } else if (type == 4) {
                        body = getString(R.string.room_coin_box_tips1) + score + getString(R.string.room_coin_box_tips5);
                        addScoreAnimation = AnimationUtils.loadAnimation(GameVirtualCoinActivity.this, R.anim.game_add_score_anim);
                        binding.addOneTv.setVisibility(View.VISIBLE);
                        binding.addOneTv.setText("+" + score);
                        binding.addOneTv.startAnimation(addScoreAnimation);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                binding.addOneTv.setVisibility(View.GONE);
                            }
                        }, 500L);
                        ToastUtil.show(getString(R.string.room_coin_box_tips1) + score + getString(R.string.room_coin_box_tips6));
                    } else if (type == 5) {
                        body = result.getString("body");
                        if (body == null || "".equals(body)) {
                            body = "";
                        }
                    }
                    if (audioPlayer == null) {
                        audioPlayer = new AudioPlayer(this);
                    }
                    audioPlayer.play(R.raw.result_succeed3);
                    shareDialog.setRoomInfo(dollBean.getBusId(), UserInfoManager.getInstance().getUid());
                    shareDialog.show("", body, 0L, ScreenSize.width, ScreenSize.height, 0, "", "");
                }
                // Every receiver sees a danmaku: reward types 1, 2, 3 and 5 use the message body,
                // and type 4 builds its own HTML line.
                DanmakuBean danmakuBean = new DanmakuBean();
                danmakuBean.setName(name);
                danmakuBean.setHead(head);
                danmakuBean.setUid(uid);
                danmakuBean.setType(2);
                if (type == 1 || type == 2 || type == 3 || type == 5) {
                    danmakuBean.setContent(object.optString("body", ""));
                    showDanmakuItem(danmakuBean);
                } else if (type == 4) {
                    danmakuBean.setContent(getString(R.string.room_coin_get_tips1) + " <span style='color: #eaec04'>" + escapeHtml(name)
                            + " </span>" + getString(R.string.room_coin_box_open) + "<span style='color: #4d16ec'>" + score + "</span>" +
                            getString(R.string.room_coin_box_tips6));
                    showDanmakuItem(danmakuBean);
                }
            }

        } catch (Exception e) {
        }
    }

    /**
     * Converts the value with String.valueOf before encoding, so null shows as the text "null" and
     * never throws.
     */
    private static String escapeHtml(Object value) {
        return TextUtils.htmlEncode(String.valueOf(value));
    }

    /**
     * Applies four further settings and points the cache path at the app's cache directory.
     */
    private void configureWebSettings(WebSettings webSettings) {
        webSettings.setAppCacheEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setAppCachePath(getApplicationContext().getCacheDir().getAbsolutePath());
    }

    /**
     * Latest average ping in ms; it stays 0, and the clock shows none, until the first reply is
     * parsed.
     */
    private int ping = 0;
    /** The ping run started last; the next run ends it. */
    private volatile Process pingProcess;
}
