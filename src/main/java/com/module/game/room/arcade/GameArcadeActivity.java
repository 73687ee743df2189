/*
 * Runs the room screen for one arcade machine. It plays the machine's live video, lays out the
 * player seats around it, and turns joystick, fire-button and menu input into numeric codes passed
 * to the ArcadeModel view model. The view model reports back with integer event codes. onChanged
 * sends each code to a handler, and that handler reads the matching result from the view model:
 * status, seats, operation result, coin push, free play or PK card. Several one-second timers
 * share fields with refreshStatus, which resyncs them from server data polled every 10 seconds:
 * the play countdown, the idle auto-exit countdown and the free-play/PK countdown. A background
 * ping keeps a latency figure that is drawn next to the clock.
 */
package com.module.game.room.arcade;

import app.joystick.view.controller.JoystickController;
import app.joystick.view.listener.JoystickListener;
import base.app.player.PlayerType;
import base.app.player.WatcherAdapter;
import app.core.ui.popup.list.ListDialog;
import lib.base.ui.prompt.NoticeHelper;
import app.core.game.helper.DollStatusHelper;
import app.core.game.view.SeatView;
import app.core.game.arcade.seat.layout.SeatDirection;
import game.room.pkdialog.PkCreateDialog;
import model.result.DollBean;
import app.dialog.NormalTipsDialog;
import app.dialog.PicDialog;
import app.core.base.rx.BoolSupplier;
import app.core.common.rx.Subscriber;
import com.shared.core.rx.ValueCallback2;
import app.core.common.rx.click.LongPressObservable;
import app.core.common.rx.click.PressEvent;
import app.core.common.util.AppLogger;
import com.app.base.util.PrefsHelper;
import app.core.base.util.ScreenSize;
import app.core.lib.util.TimeFormatUtils;
import lib.core.support.util.ToastUtil;
import app.core.lib.model.ChatMessage;
import app.viewmodel.ViewModelUtils;
import app.lib.im.connect.ImClient;


import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.Observable;

import org.greenrobot.eventbus.Subscribe;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;

import com.daniulive.smartplayer.SmartPlayerJniV2;
import com.module.common.base.BaseActivity;
import com.module.common.base.RequestBean;
import com.module.common.rx.LifecycleObservable;
import com.module.old.activity.WebViewActivity;
import com.module.game.R;
import com.module.game.bean.CheckPKCardResult;
import com.module.game.databinding.GameActivityArcadeBinding;
import com.module.game.doll.GameDollActivity;
import com.module.game.room.GameCoinActivity;
import com.module.game.room.RoomGameGuideActivity;
import com.module.game.room.arcade.bean.ArcadeApplyGameBean;
import com.module.game.room.arcade.bean.ArcadeOptBean;
import com.module.game.room.arcade.bean.ArcadePushCoinBean;
import com.module.game.room.arcade.bean.ArcadeSeatBean;
import com.module.game.room.arcade.bean.ArcadeStatusBean;
import com.module.game.room.bean.CheckAccountBean;
import com.module.game.room.bean.FreePlayBean;
import com.module.game.room.bean.FreePlayPermission;
import com.module.game.room.virtual.GameVirtualCoinActivity;
import com.module.im.chat.friends.FriendsActivity;
import com.module.im.message.IMTopic;
import com.module.im.message.ImMsg;
import com.module.player.VideoPlayerBuilder;
import com.module.user.recharge.RechargeActivity;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class GameArcadeActivity extends BaseActivity
        implements Observer<Integer> {

    static {
        // Runs once, when the class is first initialized. If the library cannot be loaded, class
        // initialization fails and the screen never opens.
        System.loadLibrary("SmartPlayer");
    }

    /**
     * The extra key "dollDeviceInfo" must match the key init reads back with getSerializableExtra,
     * or init gets null.
     */
    public static void launch(Context context, DollBean dollDeviceInfo) {
        Intent intent = new Intent(context, GameArcadeActivity.class);
        intent.putExtra("dollDeviceInfo", dollDeviceInfo);
        context.startActivity(intent);
    }

    /**
     * Created lazily by openGame and reused. It is shown when the device status is 2 or the open
     * type is neither 0 nor 1.
     */
    private DollStatusHelper hintDialog;
    private GameActivityArcadeBinding binding;
    private ArcadeModel viewModel;

    private VideoPlayerBuilder videoPlayer;
    /**
     * One dialog instance serves two prompts: the "go play" offer in onGameStarted and the exit
     * confirmation in confirmLeave.
     */
    private PicDialog leaveDialog;
    /**
     * Stays null until buildSeats runs 800 ms after init with a non-empty seat tab, so every
     * reader checks for null first. Index i holds the view for seat number i + 1.
     */
    private List<SeatView> seatViews;
    private PicDialog autoPlayDialog;
    private ListDialog permissionPopup;
    private JoystickController moveController;
    /**
     * Written by the joystick's onMove and read by sendDirectionCommand on every poll. onEnd sets
     * it back to null.
     */
    private GameArcadeActivity.Direction direction;
    private Subscriber<Long> pushCoinTimer;
    /**
     * Time of the last command that sendMoveCommand let through. It enforces a 200 ms gap between
     * sends.
     */
    private long lastPushTime;

    private SurfaceView surfaceView = null;
    private SmartPlayerJniV2 smartPlayer = null;
    private long playerHandle = 0;
    private boolean isPlayerReady = false;
    private int pendingCount = 0;
    /**
     * The user's own mute toggle. On the first video frame it is combined with the "isMusic"
     * preference, so either one can silence playback.
     */
    private boolean isMuted = false;
    private int rotation = 0; // 0 正常，180翻转
    /**
     * Local copy of the auto-fire state. It is flipped by button handlers and overwritten by
     * refreshStatus from the server's autoFire flag.
     */
    private boolean isAutoFire = false;
    private int coinCount = 0;
    /**
     * Keeps refreshStatus from starting a second free-play countdown subscription on each
     * 10-second status poll. It is cleared again when the countdown reaches zero.
     */
    private boolean freePlayTimerStarted = false;
    /**
     * Keeps the result-25 toast from repeating. It becomes false after one such toast and true
     * again after a success or any other failure code.
     */
    private boolean canShowBusyTip = true;

    /**
     * Seconds left in a free-play or PK session. It is set from server status on each refresh and
     * decremented by the one-second timer started in refreshStatus.
     */
    private int freePlayCountdown = 0;
    // Repeats the current joystick direction every 100 ms while the stick is held
    private Handler pollHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message message) {
            sendDirectionCommand();
            pollHandler.sendEmptyMessageDelayed(1, 100);
            return false;
        }
    });

    private Subscriber autoFireTimer;

    /**
     * The refresh button is throttled against this value, allowing at most one video refresh per 5
     * seconds.
     */
    private long lastVideoRefreshTime;

    /**
     * Latest running average from pingServer, in ms. A value of 0 means no reading yet, and the
     * clock line then leaves out the latency text.
     */
    private int pingMs = 0;
    /** The ping run started last; the next run ends it. */
    private volatile Process pingProcess;
    /**
     * Seconds shown in the play countdown. It starts at 180 on game start, is raised by coin
     * results, and is replaced by operation results and server status.
     */
    private int playTimeLeft = 0;
    private boolean playCountdownRunning = false;
    /**
     * Seconds until the screen exits on its own while nobody is playing. Zero means no idle timer
     * is running, which startIdleCountdown relies on to avoid starting a second one.
     */
    private int idleCountdown = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Full screen with no layout limits, the soft keyboard ignored, and the screen kept on
        // while the video plays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // binding must exist before init, because init and every handler reach views through it.
        binding = DataBindingUtil.setContentView(this, R.layout.game_activity_arcade);
        viewModel = ViewModelUtils.getViewModelFromActivity(this, ArcadeModel.class);
        // Registers this activity as the Observer<Integer> that receives the view model's event
        // codes in onChanged. This happens before init, so replies to init's requests reach a live
        // observer.
        viewModel.observe(this, this);
        init();
    }


    /**
     * Reset to 3 each time auto fire is enabled. showAutoPlayEndingDialog decrements it before
     * checking, so the count goes 3→2 (shown), 2→1 (shown), 1→0 (suppressed): at most two prompts
     * per enabling.
     */
    private int autoPlayPromptCount = 3;

    /**
     * Requires the launching intent to carry a DollBean under "dollDeviceInfo". With no extra,
     * dollInfo is null and the first getter call on it throws.
     */
    private void init() {
        DollBean dollInfo = (DollBean) getIntent().getSerializableExtra("dollDeviceInfo");
        viewModel.setDoll(dollInfo);
        binding.setUi(viewModel.ui);
        binding.loadingImg.setVisibility(View.GONE);
        AppLogger.log("url ", dollInfo.getStreamUrl());
        initVideoPlayer();
        // Starts the 120-second idle countdown at once. startIdleCountdown returns immediately if
        // the view model already reports playing.
        startIdleCountdown();
        measureLatency();
        // Deferred 800 ms so the root view has been laid out. buildSeats reads the root's size and
        // falls back to the screen height when it is 0 or below 200.
        binding.getRoot().postDelayed(new Runnable() {
            @Override
            public void run() {
                buildSeats(viewModel.getDoll());
                // The seat layout is shown right after the seats are built. toggleSeatLayout only
                // flips visibility, and it returns early when no seats exist.
                toggleSeatLayout();
                // Fires immediately and then every 10 seconds: it polls status and seats and
                // starts a fresh ping run. Binding to the lifecycle ends the polling with the
                // screen.
                Observable.interval(0L, 10L, TimeUnit.SECONDS).compose(LifecycleObservable.bindLifecycle(GameArcadeActivity.this))
                        .subscribe(new Subscriber<Long>() {
                            @Override
                            public void onNext(@io.reactivex.rxjava3.annotations.NonNull Long aLong) {
                                viewModel.requestStatus();
                                viewModel.requestSeats();
                                measureLatency();
                            }
                        });
                initJoystick();
            }
        }, 800);
        // Sent at once, without waiting for the delayed block. The first account and seat data can
        // arrive before the seat views exist, and updateSeats then does nothing until the next
        // poll.
        viewModel.initRoom();
        viewModel.requestAccount();
        viewModel.requestSeats();
        bindFireButton();
        // Subscribes to this room's IM topic, so room messages can arrive at the message handlers
        // below.
        ImClient.getInstance().subscribe(IMTopic.roomMsgTopic(dollInfo.getBusId()), IMTopic.roomMsgOps(), null);
        // Gives the label text immediately, because the per-second ticker below first fires after
        // one second.
        binding.gameTime.setText(dollInfo.getBusId() + "房 " + TimeFormatUtils.formatTime(System.currentTimeMillis()));
        Observable.interval(1L, TimeUnit.SECONDS).compose(LifecycleObservable.bindLifecycle(this))
                .subscribe(new ValueCallback2<Long>() {
                    @Override
                    public void onValue(@io.reactivex.rxjava3.annotations.NonNull Long aLong) {
                        int ping = pingMs;
                        // Latency is shown in one of three colours. Above 400 ms is the first
                        // colour, above 200 ms the second, otherwise the third. For example, 250
                        // ms takes the middle branch; a pingMs of 0 adds nothing.
                        String pingText = ping > 0
                                ? ping > 400 ? " <font color='#FF4B4B'>" + ping + " ms</font>"
                                : ping > 200 ? " <font color='#FFd042'>" + ping + " ms</font>"
                                : " <font color='#00B167'>" + ping + " ms</font>" : "";
                        String text = dollInfo.getBusId() + "房 " + TimeFormatUtils.formatTime(System.currentTimeMillis()) + pingText;
                        // Html.fromHtml is needed because pingText carries font tags; setting the
                        // raw string would show the tags as text.
                        binding.gameTime.setText(Html.fromHtml(text));
                    }
                });
    }


    /**
     * Runs pingServer on the scheduler given to subscribeOn and stores each emitted average in
     * pingMs on the observeOn scheduler. Each call starts a new ping process, and pingServer ends
     * the run before it, so runs started by the 10-second poll do not overlap.
     */
    private void measureLatency() {
        Observable.create(new ObservableOnSubscribe<Integer>() {
                    @Override
                    public void subscribe(@io.reactivex.rxjava3.annotations.NonNull ObservableEmitter<Integer> emitter) throws Throwable {
                        pingServer(emitter);
                    }
                }).compose(LifecycleObservable.bindLifecycle(GameArcadeActivity.this))
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ValueCallback2<Integer>() {
                    @Override
                    public void onValue(Integer integer) {
                        pingMs = integer;
                    }
                });
    }

    /**
     * Unlike toggleAutoFire, this can only switch auto mode off, so releasing the fire button
     * never turns it on. It sends code 13, the same as the off branch of toggleAutoFire.
     */
    private void stopAutoFire() {
        if (isAutoFire) {
            isAutoFire = false;
            viewModel.sendAction(13);
            ToastUtil.show(this, "退出自动游戏模式");
            // isAutoFire is always false at this point, so both widgets get their "open" label and
            // icon.
            binding.gameSlideAutoFireBtn.setText(isAutoFire ? R.string.auto_game_close : R.string.auto_game_open);
            binding.autoPlayBtn.setBackgroundResource(isAutoFire ? R.mipmap.ic_game_zidong_cancel : R.mipmap.ic_game_zidong);
            if (autoFireTimer != null) {
                autoFireTimer.dispose();
            }
        }
    }

    /**
     * Long-press ticks come every 200 ms, capped at 15 ticks. Fifteen ticks are 3000 ms, which
     * matches the 3-second hint shown when the game starts. While pressed and not in auto mode,
     * each tick below 15 sends code 8. A non-pressing event ends auto mode through stopAutoFire
     * and sends 8 once more.
     */
    private void bindFireButton() {
        LongPressObservable.from(binding.openFireBtn).interval(200, TimeUnit.MILLISECONDS)
                .maxCount(15).subscribe(new ValueCallback2<PressEvent>() {
            @Override
            public void onValue(@io.reactivex.rxjava3.annotations.NonNull PressEvent ev) {
                if (ev.pressed) {
                    // While auto mode is on, a press only shows a hint and sends nothing.
                    if (isAutoFire) {
                        ToastUtil.show(GameArcadeActivity.this, "您已经在自动游戏模式");
                        return;
                    }
                    int duration = ev.count;
                    if (duration == 15) {
                        toggleAutoFire();
                        ToastUtil.show(GameArcadeActivity.this, "已开启自动开炮模式，再次点击取消");
                    } else {
                        if (duration == 5 || duration == 10) {
                            // At 200 ms per tick, tick 5 is 1 s into the press and tick 10 is 2 s.
                            // That leaves 2 s and 1 s respectively before tick 15 switches auto
                            // mode on.
                            int sec = duration == 5 ? 2 : 1;
                            ToastUtil.show(GameArcadeActivity.this, "继续长按" + sec + "秒后开启自动游戏模式");
                        }
                        viewModel.sendAction(8);
                    }
                } else {
                    stopAutoFire();
                    viewModel.sendAction(8);
                }
            }
        });
    }

    /**
     * Flips the local flag, then sends code 12 when switching on or 13 when switching off.
     * Enabling also resets the ending-prompt budget to 3. The labels are updated after either
     * branch.
     */
    private void toggleAutoFire() {
        isAutoFire = !isAutoFire;
        if (isAutoFire) {
            autoPlayPromptCount = 3;
            viewModel.sendAction(12);
        } else {
            viewModel.sendAction(13);
            ToastUtil.show(this, "退出自动游戏模式");
            if (autoFireTimer != null) {
                autoFireTimer.dispose();
            }
        }
        binding.gameSlideAutoFireBtn.setText(isAutoFire ? R.string.auto_game_close : R.string.auto_game_open);
        binding.autoPlayBtn.setBackgroundResource(isAutoFire ? R.mipmap.ic_game_zidong_cancel : R.mipmap.ic_game_zidong);
    }

    /**
     * Server seat numbers are 1-based and map to seatViews index seat − 1. Seats numbered above
     * the list size are skipped. For example, with 6 views a seat 7 entry is ignored.
     */
    private void updateSeats() {
        ArcadeSeatBean data = viewModel.getSeats();
        if (data == null) return;
        if (seatViews == null) return;
        if (data.data == null) return;
        // The player summary is refreshed from the full list before each seat view is bound.
        viewModel.ui.updatePlayerInfo(data.data);
        for (int i = 0; i < data.data.size(); i++) {
            ArcadeSeatBean.Seat item = data.data.get(i);
            if (item.seat > 0 && item.seat <= seatViews.size()){
                SeatView seat = seatViews.get(item.seat - 1);
                seat.bind(item, viewModel);
            }
        }
    }

    /**
     * The PK button shows only while playing, when the PK card check returned a successful state,
     * and when the status does not say a PK card is already in use. A missing status or status
     * data counts as not in use.
     */
    private void updatePkButton() {
        RequestBean data = viewModel.getPkCardResult();
        if (data == null) return;
        ArcadeStatusBean statusResult = viewModel.getRoomStatus();
        binding.gameSlidePkBtn.setVisibility(viewModel.playing && data.isState() &&
                (statusResult == null || (statusResult.data == null ||
                statusResult.data.usePKCard == 0)) ? View.VISIBLE : View.GONE);
    }

    /**
     * For game type 11 the button's visibility is left unchanged. Otherwise it shows while playing
     * when at least one free-play permission exists.
     */
    private void updateFreePlayButton() {
        FreePlayBean data = viewModel.getFreePlayBean();
        if (data == null) return;
        if (viewModel.getDoll().getPlayMode() != 11) {
            binding.gameSlideFreePlayBtn.setVisibility(viewModel.playing && data.data != null && data.data.size() > 0 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Handles event 1. Result 10 offers to move to another device, and accepting it finishes this
     * screen and opens that device through openGame. Every start then refreshes the free-play and
     * PK data, begins a 180-second countdown, slides away the seat layout if shown, and resets all
     * seat views.
     */
    private void onGameStarted() {
        ArcadeApplyGameBean result = viewModel.getApplyResult();
        ArcadeStatusBean status = viewModel.getRoomStatus();
        // If the server reports auto fire off while the local flag is on, local auto mode is
        // switched off to match.
        if (status != null && status.data != null && status.data.autoFire == 0 && isAutoFire) {
            toggleAutoFire();
            ToastUtil.show(this, "自动开炮已结束");
        }
        if (result.getResult() == 10) {
            if (leaveDialog == null) leaveDialog = new PicDialog(this);
            leaveDialog.showCustom(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                    openGame(result.data);
                    leaveDialog.dismiss();
                }
            }, result.getMsg(), null, getString(R.string.cancel), "去上机", "", R.mipmap.pic_q3, false);
        }
        viewModel.requestFreePlay();
        viewModel.checkPkCard(viewModel.getDoll().getBusId());
        // This is the default play length until operation results or the 10-second status poll
        // replace it with the server's timeRemain.
        playTimeLeft = 180;
        startPlayCountdown();
        // Toggling only when the layout is visible means this call can only hide it.
        if (binding.gamePlayerLayout.getVisibility() == View.VISIBLE)
            toggleSeatLayout();
        if (seatViews != null) {
            for (SeatView seats : seatViews) {
                seats.reset();
            }
        }
        ToastUtil.show(this, "您已开始游戏，长按3秒可开启自动游戏模式");
    }

    // Opens the room screen that matches the device's game type
    private void openGame(DollBean doll) {
        // Status 2, or an open type other than 0 or 1, shows the status hint. Open type 1 opens
        // the web screen. For open type 0 the game type picks the screen: 0 doll, 1 coin, 11
        // virtual coin, 17 lightning, 16 anim, 13–15 the other arcade screen, and any other value
        // of 2 or more this screen again. A negative game type opens nothing.
        if (doll.getStatus() != 2) {
            if (doll.getRoomType() == 0) {
                if (doll.getPlayMode() == 0) {
                    GameDollActivity.launch(this, doll);
                } else if (doll.getPlayMode() == 1) {
                    GameCoinActivity.launch(this, doll);
                } else if (doll.getPlayMode() >= 2) {
                    if (doll.getPlayMode() == 11) {
                        GameVirtualCoinActivity.start(this, doll);
                    } else if (doll.getPlayMode() == 17) {
                        GameArcadeLightningActivity.start(this, doll);
                    } else if (doll.getPlayMode() != 13 && doll.getPlayMode() != 14 && doll.getPlayMode() != 15) {
                        if (doll.getPlayMode() == 16) {
                            GameArcadeAnimActivity.launch(this, doll);
                        } else {
                            // Game types with no dedicated screen reopen this same activity class
                            // through launch.
                            launch(this, doll);
                        }
                    } else {
                        GameArcadeOtherActivity.launchWithDevice(this, doll);
                    }
                }
            } else if (doll.getRoomType() == 1) {
                WebViewActivity.start(this, doll);
            } else {
                if (hintDialog == null) hintDialog = new DollStatusHelper();
                hintDialog.show(this);
            }
        } else {
            if (hintDialog == null) hintDialog = new DollStatusHelper();
            hintDialog.show(this);
        }
    }

    /**
     * Handles event 6. A successful push can only extend playTimeLeft, never shorten it. For
     * example, with 40 s left, 180 gives 180 while 30 keeps 40. Result 10000 offers to insert the
     * device's maxCoin. While a free or PK session counts down, the balance label is redrawn
     * afterwards.
     */
    private void handlePushCoin() {
        ArcadePushCoinBean data = viewModel.getPushCoinResult();
        if (data == null) return;
        if (data.isState()) {
            if (data.playTime > playTimeLeft) {
                playTimeLeft = data.playTime;
            }

        }
        if (data.getResult() == 10000) {
            NormalTipsDialog.create(this).setTitleText("提示")
                    .setContent(data.getMsg()).setSureText("投币" + viewModel.getDoll().maxCoin + "个")
                    .setSureListener(view -> {
                        putMaxCoin(view);
                    }).show();
        }
        CheckAccountBean check = viewModel.getAccount();
        if (check != null && check.data != null) {
            if (freePlayCountdown > 0) {
                ArcadeStatusBean arcadeStatus = viewModel.getRoomStatus();
                // During a PK session the PK coin balance is shown and copied into the cached
                // account's freeCoin, so later reads of the account see the PK balance.
                if (arcadeStatus != null && arcadeStatus.data != null && arcadeStatus.data.usePKCard == 1) {
                    binding.freeBalance.setText("PK币：" + arcadeStatus.data.pkCoin);
                    check.data.freeCoin = arcadeStatus.data.pkCoin;
                } else {
                    binding.freeBalance.setText("免费币：" + check.data.freeCoin);
                }
            }
        }
    }

    /**
     * Handles event 5. On success the server's playTime replaces the countdown and busy tips are
     * re-armed. For example, with results 25, 25, success, 25, toasts appear for the first and
     * last 25 only.
     */
    private void handleOptResult() {
        ArcadeOptBean result = viewModel.getOptResult();
        if (result == null) return;
        if (result.isState()) {
            //游戏时间
            playTimeLeft = result.playTime;
            canShowBusyTip = true;
        } else {
            if (result.getResult() == 25) {
                if (canShowBusyTip)
                    ToastUtil.show(this, result.getMsg());
            }
            canShowBusyTip = result.getResult() != 25;
        }
    }

    /**
     * Shows the countdown and ticks it down once per second. The takeUntil supplier stops the
     * timer when the screen is destroyed, play ends or the time runs out, hiding the label and
     * zeroing playTimeLeft. A tick that finds play over or time below zero also hides the label
     * and hands over to the idle countdown.
     */
    private void startPlayCountdown() {
        if (!viewModel.playing) return;
        if (playTimeLeft <= 0) return;
        if (playCountdownRunning) return;
        playCountdownRunning = true;
        binding.timeCountDownTx.setVisibility(View.VISIBLE);
        binding.timeCountDownTx.setText(playTimeLeft + "");
        LifecycleObservable.interval(1, TimeUnit.SECONDS)
                .takeUntil(new BoolSupplier() {
                    @Override
                    public boolean shouldStop() {
                        final boolean b = getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED
                                || !viewModel.playing || playTimeLeft <= 0;
                        if (b) {
                            binding.timeCountDownTx.setVisibility(View.GONE);
                            playTimeLeft = 0;
                            playCountdownRunning = false;
                        }
                        return b;
                    }
                }).subscribe(new Subscriber<Long>() {
                    @Override
                    public void onNext(@io.reactivex.rxjava3.annotations.NonNull Long aLong) {
                        playTimeLeft--;
                        if (viewModel.playing && playTimeLeft >= 0) {
                            binding.timeCountDownTx.setVisibility(View.VISIBLE);
                            binding.timeCountDownTx.setText(playTimeLeft + "");
                        } else {
                            binding.timeCountDownTx.setVisibility(View.GONE);
                            playTimeLeft = 0;
                            // After play ends the idle countdown takes over, so a player who stops
                            // playing is eventually taken out of the room.
                            startIdleCountdown();
                        }
                    }
                });
    }

    /**
     * Runs only while not playing and only when no idle timer is active. It counts 120 seconds
     * down to zero. At 10 seconds left it shows the tips popup and reveals the label, and at zero
     * it shows a toast and finishes the screen. Starting play stops the timer through the supplier
     * and the else branch, both of which zero idleCountdown.
     */
    private void startIdleCountdown() {
        if (viewModel.playing) return;
        if (idleCountdown != 0) return;
        idleCountdown = 2 * 60;
        LifecycleObservable.interval(1, TimeUnit.SECONDS)
                .takeUntil(new BoolSupplier() {
                    @Override
                    public boolean shouldStop() {
                        final boolean b = (idleCountdown == 0 || getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED
                                || viewModel.playing);
                        if (b) {
                            binding.timeCountDownTx.setVisibility(View.GONE);
                            idleCountdown = 0;
                        }
                        return b;
                    }
                }).subscribe(new Subscriber<Long>() {
                    @Override
                    public void onNext(@io.reactivex.rxjava3.annotations.NonNull Long aLong) {
                        idleCountdown--;
                        if (!viewModel.playing) {
                            if (idleCountdown == 10) {
                                NoticeHelper.showTip(GameArcadeActivity.this, null);
                            }
                            if (idleCountdown <= 10) {
                                binding.timeCountDownTx.setVisibility(View.VISIBLE);
                                binding.timeCountDownTx.setText(idleCountdown + "");
                            }
                            if (idleCountdown == 0) {
                                ToastUtil.show("已自动退出房间");
                                finish();
                            }
                        } else {
                            binding.timeCountDownTx.setVisibility(View.GONE);
                            idleCountdown = 0;
                        }
                    }
                });
    }

    /**
     * Handles event 7, which arrives after each status poll. While playing it sends a heartbeat.
     * It then syncs auto fire and may show the ending prompt or a timeout warning. It drives the
     * free-play/PK countdown and the out-come button, and finally lets the server's autoFire value
     * set the local flag.
     */
    private void refreshStatus() {
        ArcadeStatusBean statusBean = viewModel.getRoomStatus();
        if (viewModel.playing) {
            viewModel.heartbeat();
            // The countdown restarts only when its label is hidden. A visible label means a timer
            // is already running, and starting another would make it drop two seconds per second.
            if (binding.timeCountDownTx.getVisibility() == View.GONE
                    && statusBean != null && statusBean.data != null) {
                playTimeLeft = statusBean.data.timeRemain;
                startPlayCountdown();
            }
        } else {
            startIdleCountdown();
        }
        if (statusBean == null) return;
        if (statusBean.data != null && statusBean.data.autoFire == 0 && isAutoFire) {
            toggleAutoFire();
            ToastUtil.show(this, "自动开炮已结束");
            if (autoPlayDialog != null) autoPlayDialog.dismiss();
            return;
        }
        if (statusBean.data != null && statusBean.data.autoFire == 1 && isAutoFire) {
            int time = statusBean.data.timeRemain;
            // The "auto game ending" prompt is offered only when the server's remaining time is 8,
            // 9 or 10 seconds.
            if (time == 8 || time == 9 || time == 10) {
                showAutoPlayEndingDialog();
            }
        }
        if (statusBean.isState() && statusBean.data != null && viewModel.playing) {
            // Warns about the coming automatic exit when time has run out, no free play is active
            // and auto mode is off.
            if (statusBean.data.timeRemain == 0 && statusBean.data.freePlay == 0 && !isAutoFire) {
                ToastUtil.show(this, "即将超时，将自动下机");
            }
        }
        if (statusBean.data != null) {
            if (statusBean.data.freePlay == 1 || statusBean.data.usePKCard == 1) {
                binding.pkState.setVisibility(View.GONE);
                // PK takes precedence: with usePKCard 1 the PK countdown is used, otherwise the
                // free-play countdown.
                freePlayCountdown = statusBean.data.usePKCard == 1 ? statusBean.data.pkCountDown : statusBean.data.freePlayCountDown;
                binding.freeCountDown.setText((statusBean.data.usePKCard == 1 ? "PK倒计时:" : "包机倒计时:")
                        + TimeFormatUtils.formatSeconds(freePlayCountdown));
                CheckAccountBean check = viewModel.getAccount();
                if (check != null && check.data != null) {
                    if (statusBean.data.usePKCard == 1) {
                        binding.freeBalance.setText("PK币：" + statusBean.data.pkCoin);
                        check.data.freeCoin = statusBean.data.pkCoin;
                    } else {
                        binding.freeBalance.setText("免费币：" + check.data.freeCoin);
                    }
                }
                // A single subscription decrements the shared field. Later refreshes overwrite the
                // field with the server's value, so the displayed time keeps resyncing to the
                // server.
                if (!freePlayTimerStarted) {
                    freePlayTimerStarted = true;
                    LifecycleObservable.interval(1, TimeUnit.SECONDS)
                            .takeUntil(new BoolSupplier() {
                                @Override
                                public boolean shouldStop() {
                                    return freePlayCountdown == 0 || getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED;
                                }
                            }).subscribe(new Subscriber<Long>() {
                                @Override
                                public void onNext(@io.reactivex.rxjava3.annotations.NonNull Long aLong) {
                                    freePlayCountdown--;
                                    binding.freeCountDown.setText((statusBean.data.usePKCard == 1 ? "PK倒计时:" : "包机倒计时:")
                                            + TimeFormatUtils.formatSeconds(freePlayCountdown));
                                    // At zero the income state is reset and the label switches to
                                    // settlement. A toast specific to PK or free play is shown,
                                    // auto mode is switched off, and the flag is cleared so a
                                    // later session can start a new timer.
                                    if (freePlayCountdown == 0) {
                                        viewModel.ui.setIncomeState(0);
                                        binding.incomeState.setText(getString(R.string.settlement));
                                        if (statusBean.data.usePKCard == 1) {
                                            ToastUtil.show(getString(R.string.room_coin_toast_pk));
                                        } else {
                                            ToastUtil.show(getString(R.string.room_coin_toast_free));
                                        }
                                        if (isAutoFire) {
                                            toggleAutoFire();
                                        }
                                        freePlayTimerStarted = false;
                                    }
                                }
                            });
                }
                // The balance and countdown labels are visible only while more than 2 seconds
                // remain. This check runs on each refresh, not on each timer tick; for example, a
                // refresh with 2 seconds left hides both.
                binding.freeBalance.setVisibility(freePlayCountdown > 2 ? View.VISIBLE : View.GONE);
                binding.freeCountDown.setVisibility(freePlayCountdown > 2 ? View.VISIBLE : View.GONE);
            }

            // The out-come button shows only for game types other than 12, outside free play, and
            // while playing.
            binding.gameSlideOutComeBtn.setVisibility(viewModel.getDoll().getPlayMode() != 12 && statusBean.data.freePlay == 0 &&
                    viewModel.playing ? View.VISIBLE : View.GONE);
            isAutoFire = statusBean.data.autoFire == 1;
        }
        // When not playing, the free-play button is hidden.
        if (!viewModel.playing) {
            if ((binding.gameSlideFreePlayBtn.getVisibility() == View.VISIBLE))
                binding.gameSlideFreePlayBtn.setVisibility(View.GONE);

        }
    }

    private void checkUnusedAccount() {
        if (viewModel.getAccount() == null) return;
    }

    /**
     * rtc values 1–5 select the video backend, and any other value keeps TYPE_DA_NIU. The refresh
     * button is offered only for the flutter and WebRTC types, and only when refreshBtn is 1.
     */
    private void initVideoPlayer() {
        DollBean dollInfo = viewModel.getDoll();
        PlayerType type = PlayerType.TYPE_DA_NIU;
        switch (dollInfo.rtc) {
            case 1: {
                type = PlayerType.TYPE_DA_NIU;
                break;
            }
            case 2: {
                type = PlayerType.TYPE_FLUTTER;
                break;
            }
            case 3: {
                type = PlayerType.TYPE_WEB_RTC;
                break;
            }
            case 4: {
                type = PlayerType.TYPE_ANY_LIVE;
                break;
            }
            case 5: {
                type = PlayerType.TYPE_IJK;
                break;
            }
        }
        binding.gameSlideVideoRefreshBtn.setVisibility((type == PlayerType.TYPE_FLUTTER || type == PlayerType.TYPE_WEB_RTC) && dollInfo.refreshBtn == 1 ? View.VISIBLE : View.GONE);
        int width = 0;
        int height = 0;
        // The resolution string is comma-separated. Fields 1 and 2 become the width and height
        // only when field 3 is 0; otherwise the size stays 0 × 0. For example, fields 1–3 of 720,
        // 1280, 0 give 720 × 1280. Fewer than four fields, or non-numeric ones, make the parse
        // throw.
        if (!TextUtils.isEmpty(dollInfo.getRoomConfig())) {
            String[] split = dollInfo.getRoomConfig().split(",");
            width = Integer.parseInt(split[3]) == 0 ? Integer.parseInt(split[1]) : 0;
            height = Integer.parseInt(split[3]) == 0 ? Integer.parseInt(split[2]) : 0;
        }
        videoPlayer = VideoPlayerBuilder.create(this).setType(type)
                .setSource(dollInfo.getStreamUrl(), dollInfo.getStreamKey())
                .setContainer(binding.rtcContainer).setListener(new WatcherAdapter() {
                    @Override
                    public void onFirstFrameRendered() {
                        // runOnUiThread makes the view updates run on the main thread, whichever
                        // thread delivers the first-frame callback.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                binding.loadingImg.setVisibility(View.GONE);
                                binding.lastFrame.setVisibility(View.GONE);
                                boolean b = PrefsHelper.getBoolean("isMusic", true);
                                // Playback is muted if either the "isMusic" preference is off or
                                // the user muted it, and the button label shows the same.
                                isMuted = !b || isMuted;
                                videoPlayer.setMute(isMuted);
                                binding.gameSlideVideoMuteBtn.setText(isMuted ? R.string.game_mute_close : R.string.game_mute_open);
                                if (!b) {
                                    ToastUtil.show("您已设置静音，可以在侧边栏或[我的-其它设置]中重新打开");
                                }
                            }
                        });

                    }

                    @Override
                    public void onBuffering() {
                        binding.loadingImg.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onSnapshot(Bitmap bitmap) {
                        // The last frame bitmap stays in place of the video until
                        // onFirstFrameRendered hides it again.
                        binding.lastFrame.setVisibility(View.VISIBLE);
                        binding.lastFrame.setImageBitmap(bitmap);
                    }
                }).setAutoPlay(false)
                .setHost(this).setRange(width, height).build();
    }

    /**
     * onStart clears joystickReleased and starts the 100 ms poll.
     */
    private void initJoystick() {
        moveController = new JoystickController(this, binding.moveControllerRl);
        moveController.init();
        moveController.start();
        moveController.setListener(new JoystickListener() {
            @Override
            public void onStart() {
                viewModel.joystickIdle = false;
                pollHandler.sendEmptyMessage(1);
            }

            @Override
            public void onMove(float x, float y) {
                // Horizontal is checked first, so a diagonal such as x = 0.8, y = 0.9 becomes
                // RIGHT. Movement within ±0.7 on both axes leaves the previous direction
                // unchanged.
                if (x > 0.7) {
                    direction = GameArcadeActivity.Direction.RIGHT;
                } else if (x < -0.7) {
                    direction = GameArcadeActivity.Direction.LEFT;
                } else if (y > 0.7) {
                    direction = GameArcadeActivity.Direction.UP;
                } else if (y < -0.7) {
                    direction = GameArcadeActivity.Direction.DOWN;
                }
            }

            @Override
            public void onEnd() {
                // When a direction was set, release sends code 9, clears the direction and marks
                // the stick released. The poll loop stops on every release.
                if (direction != null) {
                    viewModel.sendAction(9);
                    direction = null;
                    if (pushCoinTimer != null) pushCoinTimer.dispose();
                    viewModel.joystickIdle = true;
                }
                pollHandler.removeCallbacksAndMessages(null);
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * Maps the held direction to a code: LEFT 3, RIGHT 4, UP 1, DOWN 2. With no direction nothing
     * is sent. The field is read once into a local so the switch sees one consistent value.
     */
    private void sendDirectionCommand() {
        GameArcadeActivity.Direction current = direction;
        if (current != null) {
            switch (current) {
                case LEFT:
                    viewModel.sendAction(3);
                    break;
                case RIGHT:
                    viewModel.sendAction(4);
                    break;
                case UP:
                    viewModel.sendAction(1);
                    break;
                case DOWN:
                    viewModel.sendAction(2);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Drops any command that comes less than 200 ms after the last one sent. For example, taps at
     * 0, 150 and 260 ms send at 0 and 260 only.
     */
    private void sendMoveCommand(int lock) {
        long currTime = System.currentTimeMillis();
        if (currTime - lastPushTime >= 200) {
            viewModel.sendAction(lock);
            lastPushTime = currTime;
        }
    }

    /**
     * A dialog that is already open is left alone without spending the prompt budget. The first
     * listener sends code 12 again if auto mode is still on; the second only dismisses.
     */
    private void showAutoPlayEndingDialog() {
        if (autoPlayDialog == null) autoPlayDialog = new PicDialog(this);
        if (autoPlayDialog.isShowing()) return;
        --autoPlayPromptCount;
        if (autoPlayPromptCount <= 0) {
            return;
        }
        autoPlayDialog.showCustom(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isAutoFire) {
                    viewModel.sendAction(12);
                }
                autoPlayDialog.dismiss();
            }
        }, "自动游戏即将结束，是否继续自动游戏？", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                autoPlayDialog.dismiss();
            }
        }, getString(R.string.cancel), getString(R.string.sure), null, R.mipmap.pic_q2, true);
    }

    /**
     * Slides the seat layout by its own height over 300 ms: in from above when hidden, out upward
     * when shown. Visibility is flipped after the animation starts.
     */
    private void toggleSeatLayout() {
        if (seatViews == null) return;
        float fromYDelta = binding.gamePlayerLayout.getVisibility() == View.GONE ? -1.0f : 0.0f;
        float toYDelta = binding.gamePlayerLayout.getVisibility() == View.GONE ? 0.0f : -1.0f;
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, fromYDelta,
                Animation.RELATIVE_TO_SELF, toYDelta);
        translateAnimation.setDuration(300);
        binding.gamePlayerLayout.startAnimation(translateAnimation);
        binding.gamePlayerLayout.setVisibility(binding.gamePlayerLayout.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
    }

    /**
     * The clicked view is not used; the device's maxCoin is inserted as a single amount.
     */
    private void putMaxCoin(View view) {
        DollBean dollInfo = viewModel.getDoll();
        int coin = dollInfo.maxCoin;
        viewModel.putCoin(coin);
    }

    /**
     * Builds one HTML row per free-play permission, showing its name and how many room changes it
     * allows. The tapped row's position is passed to applyFreePlay as the permission index. The
     * apply is refused with a toast when not playing or while a session countdown is still
     * running.
     */
    private void showFreePlayDialog() {
        if (permissionPopup == null) permissionPopup = new ListDialog(this);
        FreePlayBean freePlayBean = viewModel.getFreePlayBean();
        List<FreePlayPermission> data = freePlayBean.data;
        if (data != null) {
            String[] array = new String[data.size()];
            for (int i = 0, size = freePlayBean.data.size(); i < size; i++) {
                FreePlayPermission datum = freePlayBean.data.get(i);
                array[i] = datum.getName() + "<br><font color='gray'>可更换房间" + datum.getChangeBusTimes() + "次</font>";
            }
            permissionPopup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    permissionPopup.dismiss();
                    if (!viewModel.playing) {
                        ToastUtil.show(GameArcadeActivity.this, "机器正在有人玩。。");
                        return;
                    }
                    if (freePlayCountdown > 0) {
                        ToastUtil.show(GameArcadeActivity.this, "您的包机时间还没结束");
                        return;
                    }
                    viewModel.applyFreePlay(position);
                }
            });
            permissionPopup.show(array, R.string.app_name, null);
        }
    }

    /**
     * Single click dispatcher for the screen, keyed by view id. Joystick-style buttons go through
     * the 200 ms throttle in sendMoveCommand; most other commands go straight to the view model.
     */
    public void onArcadeClick(View view) {
        int id = view.getId();
        if (id == R.id.begin_btn) {
            viewModel.applyGame();
        } else if (id == R.id.open_fire_btn) {

        } else if (id == R.id.chong_xuan_btn) {
            viewModel.sendAction(7);
        } else if (id == R.id.auto_play_btn || id == R.id.game_slide_auto_fire_btn || id == R.id.auto_play_btn) {
            toggleAutoFire();
        } else if (id == R.id.game_slide_guide_btn) {
            RoomGameGuideActivity.start(this, viewModel.getDoll().getGuideDesc());
        } else if (id == R.id.game_slide_kefu_btn) {
            FriendsActivity.start(this);
        } else if (id == R.id.game_slide_video_mute_btn) {
            // Toggling mute also slides the side panel closed, and the label shows the new state.
            isMuted = !isMuted;
            if (videoPlayer != null) videoPlayer.setMute(isMuted);
            toggleControlPanel();
            binding.gameSlideVideoMuteBtn.setText(isMuted ? R.string.game_mute_close : R.string.game_mute_open);
        } else if (id == R.id.game_slide_rotate_video_btn) {
            // Rotation alternates between 0 and 180 on each tap, and the label follows it.
            rotation = rotation == 180 ? 0 : 180;
            if (videoPlayer != null) videoPlayer.setRotation(rotation);
            boolean b = rotation == 180;
            toggleControlPanel();
            binding.gameSlideRotateVideoBtn.setText(b ? R.string.rotation_screen_close : R.string.rotation_screen_open);
        } else if (id == R.id.game_slide_out_come_btn) {
            viewModel.sendAction(5);
            toggleControlPanel();
            if (isAutoFire) {
                toggleAutoFire();
            }

        } else if (id == R.id.defeng_btn) {
            viewModel.sendAction(14);
        } else if (id == R.id.jia_qiang_btn) {
            viewModel.sendAction(7);
        } else if (id == R.id.game_slide_menu_btn) {
            toggleControlPanel();
        } else if (id == R.id.click_area) {
            if (binding.gameSlideLl.getVisibility() == View.VISIBLE)
                toggleControlPanel();
            toggleSeatLayout();
        } else if (id == R.id.game_put_coin_set1_btn) {
            // The preset buttons set the coin field as a string, which the sure button later
            // parses. The minus button stops at "0"; the add button has no upper bound.
            viewModel.ui.setCoin("50");
        } else if (id == R.id.game_put_coin_set2_btn) {
            viewModel.ui.setCoin("100");
        } else if (id == R.id.game_put_coin_set3_btn) {
            viewModel.ui.setCoin("200");
        } else if (id == R.id.game_put_coin_set4_btn) {
            viewModel.ui.setCoin("500");
        } else if (id == R.id.game_put_coin_set5_btn) {
            viewModel.ui.setCoin("1000");
        } else if (id == R.id.game_put_coin_set6_btn) {
            viewModel.ui.setCoin("-1");
        } else if (id == R.id.game_put_coin_area) {

        } else if (id == R.id.game_slide_put_coin_btn || id == R.id.jia_insert_coin_btn) {
            // Opening the coin dialog refreshes the account and starts the amount at "0".
            viewModel.requestAccount();
            viewModel.ui.setCoin("0");
            binding.gamePutCoinDialogLl.setVisibility(View.VISIBLE);
        } else if (id == R.id.game_put_coin_minus_btn) {
            if (viewModel.ui.getCoin().equals("0")) return;
            int coin_ = Integer.parseInt(viewModel.ui.getCoin())-1;
            viewModel.ui.setCoin(""+coin_);
        } else if (id == R.id.game_put_coin_add_btn) {
            int coin_ = Integer.parseInt(viewModel.ui.getCoin())+1;
            viewModel.ui.setCoin(""+coin_);
        } else if (id == R.id.game_put_coin_cancel_btn) {
            binding.gamePutCoinDialogLl.setVisibility(View.GONE);
        } else if (id == R.id.game_put_coin_sure_btn) {
            // Whatever number is in the field goes straight to putCoin, and the dialog is hidden
            // first.
            int coin = Integer.parseInt(viewModel.ui.getCoin());
            DollBean dollInfo = viewModel.getDoll();
            dollInfo.getPrice();
            binding.gamePutCoinDialogLl.setVisibility(View.GONE);
            viewModel.putCoin(coin);
        } else if (id == R.id.game_slide_exit_btn) {
            if (viewModel.playing) {
                confirmLeave();
            } else {
                finish();
            }
        } else if (id == R.id.game_slide_free_play_btn) {
            showFreePlayDialog();
        } else if (id == R.id.left_btn) {
            // Left, middle and right send codes 7, 8 and 1 through the 200 ms throttle. The
            // drop-coin button inserts one coin with no throttle.
            sendMoveCommand(7);
        } else if (id == R.id.drop_coin_other_btn) {
            viewModel.putCoin(1);
        } else if (id == R.id.zhong_btn) {
            sendMoveCommand(8);
        } else if (id == R.id.right_btn) {
            sendMoveCommand(1);
        } else if (id == R.id.game_slide_pk_btn) {
            CheckPKCardResult cardResult = viewModel.getPkCardResult();
            if (cardResult != null)
                PkCreateDialog.createAndShow(this, viewModel.getDoll().getBusId(), cardResult.cardType, 2, cardResult.maxJoin)
                        .setListener(new PkCreateDialog.ResultListener() {
                            @Override
                            public void onResult(int value) {
                                // The PK dialog reports 1 when a PK was created, which shows a
                                // waiting notice, and 2 to close this screen.
                                if (value == 1) {
                                    binding.pkState.setVisibility(View.VISIBLE);
                                    binding.pkState.setText("PK创建成功，正在准备PK环境，请稍后...");

                                } else if (value == 2) {
                                    finish();
                                }
                            }
                        });
            toggleControlPanel();
        } else if (id == R.id.game_slide_video_refresh_btn) {
            //刷新视频
            if (System.currentTimeMillis() - lastVideoRefreshTime > 5000) {
                if (videoPlayer != null) videoPlayer.refresh();
                lastVideoRefreshTime = System.currentTimeMillis();
                if (isMuted) {
                    isMuted = false;
                    binding.gameSlideVideoMuteBtn.setText(R.string.game_mute_open);
                }
            }

        } else if (id == R.id.game_slide_recharge) {
            RechargeActivity.start(this, 0);
        }
    }

    /**
     * Confirming asks the view model to leave and shows a loading message. This method does not
     * finish the screen; onChanged code 2 is the path that calls finish.
     */
    private void confirmLeave() {
        if (leaveDialog == null) leaveDialog = new PicDialog(this);
        leaveDialog.showCustom(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewModel.leaveGame();
                showLoading("正在下机..");
                leaveDialog.dismiss();
            }
        }, "您正在游戏,确定要退出房间吗?", null, null, getString(R.string.sure), null, R.mipmap.pic_q2, true);
    }

    /**
     * Slides the side panel horizontally by its own width over 500 ms. Hiding starts the animation
     * and then sets GONE; showing sets VISIBLE first so the slide-in can be seen. Opening while
     * playing re-requests free-play and PK data so their buttons are current.
     */
    private void toggleControlPanel() {
        if (binding.gameSlideLl.getVisibility() == View.VISIBLE) {
            TranslateAnimation animationHide = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, -1,
                    Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 0);
            animationHide.setDuration(500);
            binding.gameSlideLl.startAnimation(animationHide);
            binding.gameSlideLl.setVisibility(View.GONE);
        } else {
            if (viewModel.playing) {
                viewModel.requestFreePlay();
                viewModel.checkPkCard(viewModel.getDoll().getBusId());
            }
            TranslateAnimation animationHide = new TranslateAnimation(Animation.RELATIVE_TO_SELF, -1,
                    Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 0);
            animationHide.setDuration(500);
            binding.gameSlideLl.setVisibility(View.VISIBLE);
            binding.gameSlideLl.startAnimation(animationHide);
        }
    }

    @Override
    public void onChanged(Integer integer) {
        // Only codes 1, 2, 3, 5, 6, 7, 8 and 10 are handled; any other code is ignored.
        switch (integer) {
            case 1: {
                onGameStarted();
                break;
            }
            case 2: {
                finish();
                break;
            }
            case 3: {
                updateSeats();
                break;
            }

            case 5: {
                handleOptResult();
                break;
            }
            case 6: {
                handlePushCoin();
                break;
            }
            case 7: {
                refreshStatus();
                break;
            }
            case 8: {
                updateFreePlayButton();
                break;
            }

            case 10: {
                updatePkButton();
                break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // While playing, back asks for confirmation instead of leaving.
        if (viewModel.playing) {
            confirmLeave();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (smartPlayer != null) {
            smartPlayer.SmartPlayerClose(playerHandle);
            smartPlayer.SmartPlayerOpen(null);
            smartPlayer = null;
            playerHandle = -1;
        }
        // Each seat view and the joystick controller are released when the screen is destroyed.
        if (seatViews != null) {
            for (int i = 0; i < seatViews.size(); i++) {
                seatViews.get(i).release();
            }
        }
        surfaceView = null;
        if (moveController != null) moveController.release();
        pollHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Delivered on the main thread, per greenrobot EventBus's ThreadMode.MAIN. Only type 3000 with
     * subtype 6 and an attachment is handled. The raw content is toasted first, then a settlement
     * summary built from the attachment JSON. optInt returns 0 for a missing key, so a missing
     * winCoin falls into the consolation branch. Malformed JSON is printed after the first toast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveMsg(ImMsg msg) {
        if (msg.type == 3000 && msg.subType == 6) {
            if (msg.attachment != null) {
                ToastUtil.show(this, msg.content);
                StringBuilder builder = new StringBuilder();
                try {
                    JSONObject jsonObject = new JSONObject(msg.attachment.data);
                    int winCoin = jsonObject.optInt("winCoin");
                    int finalCoin = jsonObject.optInt("finalCoin");
                    builder.append("包机结算");
                    if (winCoin > 0) {
                        builder.append("恭喜您最终获得");
                        builder.append(winCoin);
                        builder.append("币");
                    } else {
                        builder.append("很遗憾，此次包机剩余游戏币(");
                        builder.append(finalCoin);
                        builder.append(")未超过50w，故未能获得游戏币");
                    }
                    ToastUtil.show(this, builder.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveMsm(ChatMessage message) throws JSONException {
        // Unlike receiveMsg, malformed JSON here is not caught and is thrown out of the method. A
        // missing busId or type defaults to 0, so such messages never match.
        JSONObject jsonObject = new JSONObject(message.getBody());
        int busId = jsonObject.optInt("busId", 0);
        int type = jsonObject.optInt("type", 0);
        // Only type 34 messages for this room produce the settlement toast.
        if (34 == type && busId == viewModel.getDoll().getBusId()) {
            int winCoin = jsonObject.optInt("winCoin");
            int finalCoin = jsonObject.optInt("finalCoin");
            StringBuilder content = new StringBuilder();
            content.append("包机结算：");
            if (winCoin > 0) {
                content.append("恭喜您最终获得");
                content.append(winCoin);
                content.append("币");
            } else {
                content.append("很遗憾，此次包机剩余游戏币(");
                content.append(finalCoin);
                content.append(")未超过50w，故未能获得游戏币");
            }
            ToastUtil.show(this, content.toString());
        }
    }

    // Emits the running average of the ping round-trip times in ms
    private void pingServer(ObservableEmitter<Integer> emitter) {
        Runtime run = Runtime.getRuntime();
        Process proc = null;
        LineNumberReader reader = null;
        try {
            // Sends 10 echo requests with a 100-second deadline and reads the standard ping output
            // line by line.
            String str = "ping -c 10 -w 100 " + lib.core.base.config.AppConfig.pingHost;
            proc = run.exec(str);
            Process previous = pingProcess;
            pingProcess = proc;
            if (previous != null) previous.destroy();
            InputStreamReader inputStreamReader = new InputStreamReader(proc.getInputStream());
            reader = new LineNumberReader(inputStreamReader);
            float temp = 0;
            int index = 0;
            int total = 0;
            int count = 0;
            String line = null;
            while ((line = reader.readLine()) != null) {
                index = line.indexOf("time=");
                if (index != -1) {
                    int span = line.indexOf(" ms");
                    // Takes the text between "time=" and " ms" as the round trip. The running
                    // total is cast to int after each line, which drops the fractions. For
                    // example, 20.5 then 31.2 give totals of 20 and 51, so averages of 20 and 25
                    // are emitted.
                    temp = Float.parseFloat(line.substring(index + 5, span));
                    total = (int) (total + temp);
                    count++;
                    int ping = total / count;
                    emitter.onNext(ping);
                }
            }
            emitter.onComplete();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (proc != null) proc.destroy();
        }

    }

    /**
     * The seat tab is split on "-". The counts at indexes 3, 5, 7 and 9 give the seats along the
     * bottom, right, top and left edges. Seat numbers run on from 1 in that order, which matches
     * the seat − 1 indexing in updateSeats. For example, counts 2, 1, 2, 1 give seats 1–2 bottom,
     * 3 right, 4–5 top and 6 left.
     */
    private void buildSeats(DollBean doll) {
        String str = doll.getSeatTab();
        if (TextUtils.isEmpty(str)) return;
        if (seatViews == null) seatViews = new ArrayList<>();
        AppLogger.log("seat tab", str);
        String[] tab = str.split("-");
        int bottomNum = Integer.parseInt(tab[3]);
        int toPNum = Integer.parseInt(tab[5]);
        int topNum = Integer.parseInt(tab[7]);
        int bottomNumPNum = Integer.parseInt(tab[9]);
        // The screen size is cached in ScreenSize on first use and reused afterwards.
        if (ScreenSize.width == 0) {
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            ScreenSize.width = metrics.widthPixels;
            ScreenSize.height = metrics.heightPixels;
        }
        int parentWidth = binding.getRoot().getWidth();
        int heightPx = parentWidth == 0 || parentWidth < 200 ? ScreenSize.height : parentWidth;
        int seatNum = 0;
        for (int i = 0; i < bottomNum; i++) {
            seatNum++;
            SeatView seat = SeatView.create(this, binding.seatParent);
            seat.layout(SeatDirection.DOWN, i, bottomNum, seatNum, heightPx);
            seatViews.add(seat);
        }

        for (int i = 0; i < toPNum; i++) {
            seatNum++;
            SeatView seat = SeatView.create(this, binding.seatParent);
            seat.layout(SeatDirection.RIGHT, i, toPNum, seatNum, heightPx);
            seatViews.add(seat);
        }

        for (int i = 0; i < topNum; i++) {
            seatNum++;
            SeatView seat = SeatView.create(this, binding.seatParent);
            // Top seats are placed in reverse position order, so for two top seats, seat 4 takes
            // position 1 and seat 5 position 0.
            seat.layout(SeatDirection.UP, topNum - i - 1, topNum, seatNum, heightPx);
            seatViews.add(seat);
        }

        for (int i = 0; i < bottomNumPNum; i++) {
            seatNum++;
            SeatView seat = SeatView.create(this, binding.seatParent);
            seat.layout(SeatDirection.LEFT, i, bottomNumPNum, seatNum, heightPx);
            seatViews.add(seat);
        }
    }

    /**
     * The joystick directions; sendDirectionCommand maps each one to a command code.
     */
    public enum Direction {
        LEFT, RIGHT, UP, DOWN
    }

}
