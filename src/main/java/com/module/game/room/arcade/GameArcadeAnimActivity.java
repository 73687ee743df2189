/*
 * Runs a full-screen arcade machine room: it plays the machine's video stream, builds seat views
 * around the screen, and turns button presses, joystick movement and long presses into numbered
 * operations sent through ArcadeModel. The model reports changes as integer codes to onChanged,
 * which dispatches each code to one refresh method for room state, machine status, seats, free
 * play, push-coin replies, operation replies or PK cards. Two one-second countdowns share the
 * timeCountDownTx view: a play countdown while on the machine, and a 120-second idle countdown
 * that closes the room if the player is not on it. Repeating timers request status and seats every
 * ten seconds, re-run a ping measurement, and redraw a clock with the latest latency each second.
 * Settlement results arrive as EventBus messages and are shown as toasts.
 */
package com.module.game.room.arcade;

import app.joystick.view.controller.JoystickController;
import app.joystick.view.listener.JoystickListener;
import base.app.player.WatcherAdapter;
import base.app.player.PlayerType;
import app.core.ui.popup.list.ListDialog;
import app.core.game.view.SeatView;
import base.app.game.room.RoomSelectDialog;
import app.dialog.PicDialog;
import app.core.lib.util.TimeFormatUtils;
import com.app.base.util.PrefsHelper;
import app.core.base.util.ScreenSize;
import lib.core.support.util.ToastUtil;
import app.core.common.util.AppLogger;
import model.result.DollBean;
import app.core.common.rx.click.PressEvent;
import app.core.common.rx.click.LongPressObservable;
import app.image.loader.ImageLoader;
import com.shared.core.rx.ValueCallback2;
import app.core.base.rx.BoolSupplier;
import app.core.base.rx.TickObserver;
import app.core.lib.model.ChatMessage;
import app.viewmodel.ViewModelUtils;
import game.room.pkdialog.PkCreateDialog;
import lib.base.ui.prompt.NoticeHelper;
import app.core.game.arcade.seat.layout.SeatDirection;
import app.lib.im.connect.ImClient;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.schedulers.Schedulers;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;

import com.daniulive.smartplayer.SmartPlayerJniV2;
import com.module.common.base.BaseActivity;
import com.module.common.base.RequestBean;
import com.module.common.rx.LifecycleObservable;
import com.module.common.user.UserInfoManager;
import com.module.old.activity.WebViewActivity;
import com.module.game.R;
import com.module.game.bean.CheckPKCardResult;
import com.module.game.databinding.GameActivityArcadeAnimBinding;
import com.module.game.doll.GameDollActivity;
import com.module.game.room.GameCoinActivity;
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

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives ArcadeModel's change codes through onChanged and touch events from the four direction
 * buttons through onTouch; the fields below hold the dialogs, the player, and the counters that
 * the timers and handlers read and write in turn.
 */
public class GameArcadeAnimActivity extends BaseActivity implements Observer<Integer>, View.OnTouchListener {

    private GameActivityArcadeAnimBinding binding;
    private VideoPlayerBuilder videoPlayer;
    private List<SeatView> seatViews;
    private PicDialog exitDialog;
    /**
     * Wall-clock milliseconds of the last accepted video refresh; the refresh button ignores taps
     * that come within 5000 ms of it.
     */
    private long lastVideoRefreshTime;
    private ArcadeModel arcadeModel;
    private ListDialog freePlayDialog; //免费游戏选择列表
    private JoystickController moveController;
    private RoomSelectDialog roomDialog;
    /**
     * Time of the last action that sendActionThrottled actually sent; it starts at 0, so the first
     * call always passes the 200 ms check.
     */
    private long lastTouchTime;
    private TickObserver<Long> ticker;
    /**
     * Cancelled whenever auto mode is switched off, in both stopAutoPlay and toggleAutoFire.
     */
    private TickObserver autoFireTimer;
    private PicDialog autoPlayDialog;

    //SmartPlayer相关
    private SurfaceView surfaceView = null;
    private SmartPlayerJniV2 smartPlayer = null;
    /**
     * Set to -1 in onDestroy once the SmartPlayer handle has been closed.
     */
    private long playerHandle = 0;
    private boolean isPlaying = false;
    private int unusedCounter = 0;
    /**
     * The user's own mute choice; the first rendered frame applies it when the "isMusic"
     * preference is on, and sets it otherwise.
     */
    private boolean muted = false;
    /**
     * Alternates between 0 and 180 degrees on each tap of the rotate button.
     */
    private int videoRotation = 0;

    /**
     * Local flag for auto mode. Buttons and the long press flip it, and every status update with
     * data overwrites it from the server's autoFire value, so server state wins over local
     * toggles.
     */
    private boolean autoFiring; //自动开炮
    /**
     * Direction currently held by a button or the joystick; null means no movement, and
     * sendDirection then sends nothing.
     */
    private Direction pendingDirection = null;
    private int unusedIndex = 0;
    /**
     * Becomes false after an operation reply with result 25 and true after any other reply, so the
     * message for result 25 is shown only once until that changes.
     */
    private boolean hasPlayTime = true;
    /**
     * Seconds left in a free-play or PK session, taken from the latest status. A positive value
     * blocks picking another free-play item and allows updateFreeBalance to write the balance
     * text.
     */
    private int packageCountDown = 0; //包机倒计时 时间
    /**
     * Repeats the held joystick direction every 100 ms: each message sends the direction and then
     * posts the next message, so the loop keeps going until onTouchEnd removes all pending
     * messages.
     */
    private  Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            sendDirection();
            handler.sendEmptyMessageDelayed(1, 100);
            return false;
        }
    });
    /**
     * Reset to 3 when auto mode turns on. showAutoPlayDialog decrements before it shows anything,
     * so 3 becomes 2 and 2 becomes 1 with a prompt each time, while 1 becomes 0 and shows nothing:
     * at most two prompts per auto session.
     */
    private int autoPlayRemaining = 3; // 剩余自动游戏提示次数
    /**
     * Latest running-average latency in milliseconds from pingServer; the clock timer shows
     * nothing while it is 0.
     */
    private int pingMs = 0;
    /**
     * countDown counts seconds of play while on the machine; waitCountDown counts the idle timeout
     * while off it, and a value of 0 means no idle countdown is running.
     */
    private int countDown = 0, waitCountDown = 0; // 游戏倒计时 和 未上机等待倒计时
    private boolean countDownRunning = false;
    private volatile Process pingProcess;

    static {
        // Loads the native library behind SmartPlayerJniV2 when the class is first initialised; if
        // the load fails, the class cannot be used at all.
        System.loadLibrary("SmartPlayer");
    }

    /**
     * 退出自动游戏模式
     */
    private void stopAutoPlay() {
        // Does nothing unless auto mode is on, which lets the yellow button's release handler call
        // it every time. It sends operation 13 and resets both button faces, the same steps as the
        // off branch of toggleAutoFire.
        if (autoFiring) {
            autoFiring = false;
            arcadeModel.sendAction(13);
            ToastUtil.show(this, "退出自动游戏模式");
            binding.gameSlideAutoFireBtn.setText(autoFiring ? R.string.auto_game_close : R.string.auto_game_open);
            binding.autoPlayBtn.setBackgroundResource(autoFiring ? R.mipmap.ic_game_zidong_cancel : R.mipmap.ic_game_zidong);
            if (autoFireTimer != null) autoFireTimer.dispose();
        }
    }

    /**
     * Handles change code 8. The free play button is shown only while on the machine and when the
     * server returned at least one free-play entry; for game type 11 its visibility is left as it
     * is.
     */
    private void updateFreePlayButton() {
        FreePlayBean freePlayBean = arcadeModel.getFreePlayBean();
        if (freePlayBean == null) return;

        if (arcadeModel.getDoll().getPlayMode() != 11) {
            binding.gameSlideFreePlayBtn.setVisibility(arcadeModel.playing && freePlayBean.data != null && freePlayBean.data.size() > 0 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Chooses the activity for another room. roomKind 2, or a source type other than 0 or 1, opens
     * the room selection dialog. Source 0 routes by game type: 0 is the doll game, 1 the coin
     * pusher, 11 the virtual coin room, 17 the lightning room, 13 to 15 the other arcade screen,
     * 16 this activity again, and any other type from 2 upward the generic arcade. A negative game
     * type with source 0 opens nothing.
     */
    private void routeToRoom(DollBean dollBean) {
        if (dollBean.getStatus() == 2) {
            // Created once and reused, so repeated routing does not build a new dialog each time.
            if (roomDialog == null) {
                roomDialog = new RoomSelectDialog();
            }
            roomDialog.show(this); //弹出房间选择列表
            return;
        }
        if (dollBean.getRoomType() == 0) {//内置房间
            if (dollBean.getPlayMode() == 0) {
                GameDollActivity.launch(this, dollBean);
            } else if (dollBean.getPlayMode() == 1) {//推币机
                GameCoinActivity.launch(this, dollBean);
            } else if (dollBean.getPlayMode() >= 2) {//其他游戏
                if (dollBean.getPlayMode() == 11) {
                    GameVirtualCoinActivity.start(this, dollBean);
                } else if (dollBean.getPlayMode() == 17) {
                    GameArcadeLightningActivity.start(this, dollBean);
                } else if (dollBean.getPlayMode() == 13 || dollBean.getPlayMode() == 14 || dollBean.getPlayMode() == 15) {
                    GameArcadeOtherActivity.launchWithDevice(this, dollBean);
                } else if (dollBean.getPlayMode() == 16) {
                    launch(this, dollBean);
                } else {
                    GameArcadeActivity.launch(this, dollBean);
                }
            }
        } else if (dollBean.getRoomType() == 1) {//第三方房间
            // Source type 1 rooms are opened in WebViewActivity instead of a native screen.
            WebViewActivity.start(this, dollBean);
        } else {
            if (roomDialog == null) {
                roomDialog = new RoomSelectDialog();
            }
            roomDialog.show(this); //弹出房间选择列表
        }
    }

    /**
     * 后台测量网络延迟
     */
    private void startPingLoop() {
        // Runs pingServer on a background scheduler, bound to the activity's lifecycle so that
        // destruction disposes it, and delivers each emitted average to the main thread. init
        // calls this once and each ten-second tick calls it again.
        Observable.create(new ObservableOnSubscribe<Integer>() {
                    @Override
                    public void subscribe(@io.reactivex.rxjava3.annotations.NonNull ObservableEmitter<Integer> emitter) throws Throwable {
                        pingServer(emitter);
                    }
                })
                .compose(LifecycleObservable.bindLifecycle(this)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ValueCallback2<Integer>() {
                    @Override
                    public void onValue(Integer integer) {
                        // Only stores the value; the one-second clock timer in init reads pingMs
                        // and draws it.
                        pingMs = integer;
                    }
                });
    }

    /**
     * 解析 ping 输出，逐行发送平均延迟
     */
    private void pingServer(ObservableEmitter<Integer> emitter) {
        Process process = null;
        LineNumberReader lineReader = null;
        try {
            // Runs the system ping command for ten echo requests and reads its standard output
            // line by line.
            process = Runtime.getRuntime().exec("ping -c 10 -w 100 " + lib.core.base.config.AppConfig.pingHost);
            Process previous = pingProcess;
            pingProcess = process;
            if (previous != null) previous.destroy();
            InputStreamReader reader = new InputStreamReader(process.getInputStream());
            lineReader = new LineNumberReader(reader);
            int total = 0;
            int count = 0;
            String line;
            while ((line = lineReader.readLine()) != null) {
                // Only reply lines contain "time="; header and summary lines are skipped.
                int start = line.indexOf("time=");
                if (start != -1) {
                    // The number lies between the five characters of "time=" and the first " ms"
                    // on the line.
                    int end = line.indexOf(" ms");
                    start += 5;
                    // The sum is truncated to an int after each addition. For replies of 23.4 ms
                    // and 30.9 ms, total goes to 23 and emits 23, then to 53 and emits 53 / 2 =
                    // 26.
                    total = (int) (total + Float.parseFloat(line.substring(start, end)));
                    count++;
                    emitter.onNext(total / count);
                }
            }
            // Completes once the ping output ends. On an IOException the trace is printed and the
            // stream neither completes nor reports an error, so pingMs keeps its last value.
            emitter.onComplete();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (lineReader != null) {
                try {
                    lineReader.close();
                } catch (IOException ignored) {
                }
            }
            if (process != null) process.destroy();
        }
    }

    private void showExitDialog() {
        // One PicDialog is created and reused for both the exit prompt and the apply-result prompt
        // in refreshRoomState.
        if (exitDialog == null) {
            exitDialog = new PicDialog(this);
        }
        // Confirming only asks the model to leave the machine and shows a loading message; nothing
        // here closes the activity, which is left to later model events reaching onChanged.
        exitDialog.showCustom(new View.OnClickListener() {
                               @Override
                               public void onClick(View v) {
                                   arcadeModel.leaveGame(); //下机
                                   showLoading("正在下机..");
                                   exitDialog.dismiss();
                               }
                           }, "您正在游戏,确定要退出房间吗?", null, null, getString(R.string.sure),
                null, R.mipmap.pic_q2, true);
    }

    private void startCountDown() {
        // The play countdown runs only while on the machine and only with a positive countDown;
        // refreshRoomState calls this after setting 180 and returns here when not on the machine.
        if (!arcadeModel.playing) return;
        if (countDown <= 0) return;
        if (countDownRunning) return;
        countDownRunning = true;
        binding.timeCountDownTx.setVisibility(View.VISIBLE);
        binding.timeCountDownTx.setText(countDown + ""); //开始倒计时

        // The stop condition ends the stream when the activity is destroyed, the player is off the
        // machine, or countDown has reached 0, and then hides the text and zeroes the counter.
        LifecycleObservable.interval(1, TimeUnit.SECONDS)
                .takeUntil(new BoolSupplier() {
                    @Override
                    public boolean shouldStop() {
                        boolean finished = getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED ||
                                !arcadeModel.playing || countDown <= 0;
                        if (finished) {
                            binding.timeCountDownTx.setVisibility(View.GONE); //结束倒计时
                            countDown = 0;
                            countDownRunning = false;
                        }
                        return finished;
                    }
                }).subscribe(new TickObserver<Long>() {
                    @Override
                    public void onTick(@io.reactivex.rxjava3.annotations.NonNull Long along) {
                        // countDown is a field, not a stream value, so updates from the server in
                        // handleOptState, updateFreeBalance or updateStatus change what the next
                        // tick shows.
                        --countDown;

                        // For example, from 3 the ticks show 2, 1 and 0; the tick that drops it to
                        // -1 takes the else branch.
                        if (arcadeModel.playing && countDown >= 0) {
                            binding.timeCountDownTx.setVisibility(View.VISIBLE);
                            binding.timeCountDownTx.setText(countDown + ""); //开始倒计时
                        } else {
                            binding.timeCountDownTx.setVisibility(View.GONE); //转入等待倒计时
                            countDown = 0;
                            // startWaitCountdown returns at once while still on the machine, so
                            // the idle countdown only begins when this branch was reached because
                            // the player left.
                            startWaitCountdown();
                        }
                    }
                });

    }

    private void toggleGamePlayerLayout() {
        if (seatViews == null) return;
        // Returns early if seats were never built. The first and second animation values are both
        // 0, so only the vertical offset changes: toXTo becomes the start and toYTo the end of the
        // Y movement, as fractions of the view's own height.
        float toXTo = binding.gamePlayerLayout.getVisibility() == View.GONE ? -1 : 0;
        float toYTo = binding.gamePlayerLayout.getVisibility() == View.GONE ? 0 : -1;

        // When the layout is hidden it slides from -1 to 0 (down into place); when it is shown it
        // slides from 0 to -1 (up out of view).
        TranslateAnimation animate = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f  //x 轴开始的位置
                , Animation.RELATIVE_TO_SELF, 0f //X 轴结束的位置
                , Animation.RELATIVE_TO_SELF, toXTo //Y轴 开始的位置
                , Animation.RELATIVE_TO_SELF, toYTo);

        animate.setDuration(300);
        binding.gamePlayerLayout.startAnimation(animate);
        // Visibility is flipped right after the animation starts, so the next call sees the new
        // state and runs the opposite slide.
        binding.gamePlayerLayout.setVisibility(binding.gamePlayerLayout.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
    }


    private void setupVideoPlayer() {
        // Maps the room's rtc value to a player type: 1 DA_NIU, 2 FLUTTER, 3 WEB_RTC, 4 ANY_LIVE,
        // 5 IJK, and any other value falls back to DA_NIU.
        DollBean dollBean = arcadeModel.getDoll();
        PlayerType videoType;
        switch (dollBean.rtc) { // 视频播放类型
            case 1: videoType = PlayerType.TYPE_DA_NIU;
                break;
            case 2: videoType = PlayerType.TYPE_FLUTTER;
                break;
            case 3: videoType = PlayerType.TYPE_WEB_RTC;
                break;
            case 4: videoType = PlayerType.TYPE_ANY_LIVE;
                break;
            case 5: videoType = PlayerType.TYPE_IJK;
                break;
            default:
                videoType = PlayerType.TYPE_DA_NIU;
        }

        // 视频刷新按钮显示
        binding.gameSlideVideoRefreshBtn.setVisibility(
                ((videoType == PlayerType.TYPE_FLUTTER ||
                        videoType == PlayerType.TYPE_WEB_RTC)
                        && dollBean.refreshBtn == 1)
                        ? View.VISIBLE : View.GONE);

        // 视频偏移
        int offsetX = 0, offsetY = 0;
        // The video parameters are a comma-separated list with at least four fields. Field 3 being
        // 0 turns on the offset from fields 1 and 2: "a,12,-8,0" gives an offset of (12, -8),
        // while "a,12,-8,1" gives (0, 0). Fields that are not numbers throw here.
        if (!TextUtils.isEmpty(dollBean.getRoomConfig())) {
            String[] strings = dollBean.getRoomConfig().split(",");
            offsetX = Integer.parseInt(strings[3]) == 0 ? Integer.parseInt(strings[1]) : 0;
            offsetY = Integer.parseInt(strings[3]) == 0 ? Integer.parseInt(strings[2]) : 0;
        }

        // The player is attached to rtcContainer and to this activity's lifecycle; the watcher
        // drives the loading image and the first mute setting.
        videoPlayer = VideoPlayerBuilder.create(this).setType(videoType)
                .setSource(dollBean.getStreamUrl(), dollBean.getStreamKey())
                .setContainer(binding.rtcContainer)
                .setListener(new WatcherAdapter() {
                    @Override
                    public void onSnapshot(Bitmap bitmap) {
                    }

                    @Override
                    public void onFirstFrameRendered() {
                        // The callback may come from a player thread, so the view and mute changes
                        // are posted to the UI thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                binding.loadingImg.setVisibility(View.GONE);
                                boolean isMusic = PrefsHelper.getBoolean("isMusic", true);
                                // When the "isMusic" preference is off, muted is set and the
                                // player muted, and the toast below explains how to turn sound
                                // back on.
                                muted = isMusic ? muted : true;
                                videoPlayer.setMute(muted);
                                refreshMuteIcon();
                                if (!isMusic) {
                                    ToastUtil.show("您已设置静音，可以在侧边栏或[我的-其它设置]中重新打开");
                                }
                            }
                        });
                    }

                    @Override
                    public void onLoadingStart() {
                        binding.loadingImg.setVisibility(View.VISIBLE);
                    }
                })
                .setAutoPlay(false)
                .setHost(this)
                .setRange(offsetX, offsetY) //视频偏移
                .build();
    }

    private void refreshRoomState() {
        // Handles change code 1. It reads the apply-game result and the last machine status;
        // applyGameBean is dereferenced directly, so it must be set before this code is posted.
        ArcadeApplyGameBean applyGameBean = arcadeModel.getApplyResult();
        ArcadeStatusBean bean = arcadeModel.getRoomStatus();

        // 自动开炮结束
        if (bean != null && bean.data != null && bean.data.autoFire == 0) {
            // A server status reporting autoFire 0 while auto mode is on locally turns it off
            // through toggleAutoFire, which also sends operation 13.
            if (autoFiring) {
                toggleAutoFire();
                ToastUtil.show(this, "自动开炮已结束");
            }
        }

        // Result 10 offers a move to another machine: confirming finishes this activity and routes
        // to the room described by applyGameBean.data.
        if (applyGameBean.getResult() == 10) {
            if (exitDialog == null) {
                exitDialog = new PicDialog(this);
            }
            exitDialog.showCustom(new View.OnClickListener() {
                                   @Override
                                   public void onClick(View v) {
                                       finish();
                                       routeToRoom(applyGameBean.data);
                                       exitDialog.dismiss();
                                   }
                               }, applyGameBean.getMsg(), null, getString(R.string.cancel),
                    "去上机", "", R.mipmap.pic_q3, false);
        }

        // After any room state change the model is reset and the room info is requested again for
        // the same busId.
        arcadeModel.requestFreePlay();
        arcadeModel.checkPkCard(arcadeModel.getDoll().getBusId());
        // 180 seconds is the default play time; startCountDown ignores it when not on the machine.
        countDown = 180;
        startCountDown();
        // Hides the player list if it is showing, because the seat views are cleared just below.
        if (binding.gamePlayerLayout.getVisibility() == View.VISIBLE) {
            toggleGamePlayerLayout();
        }
        //清理座位
        if (seatViews != null) {
            for (SeatView seatView : seatViews) {
                seatView.reset();
            }
        }
    }

    private void handleOptState() {
        ArcadeOptBean bean = arcadeModel.getOptResult();
        if (bean == null) return;
        // Handles change code 5. A successful operation reply replaces countDown with the server's
        // playTime, which the running countdown then picks up on its next tick.
        if (bean.isState()) {
            countDown = bean.playTime;
            hasPlayTime = true;
        } else {
            // For two failures with result 25 in a row, the first shows its message and sets
            // hasPlayTime to false, and the second is silent; any other failure or a success makes
            // the message possible again.
            if (bean.getResult() == 25 && hasPlayTime) {
                ToastUtil.show(this, bean.getMsg());
            }
            hasPlayTime = bean.getResult() != 25;
        }

    }

    private void updatePkButton() {
        RequestBean pkBean = arcadeModel.getPkCardResult();
        if (pkBean == null) return;
        ArcadeStatusBean bean = arcadeModel.getRoomStatus();
        // 已上机且未使用PK卡时显示PK按钮
        boolean show = arcadeModel.playing && pkBean.isState()
                && (bean == null || bean.data == null || bean.data.usePKCard == 0);
        // Handles change code 10. The PK button shows only while on the machine, after a
        // successful PK-card check, and when status is missing or reports usePKCard 0.
        binding.gameSlidePkBtn.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public static void launch(Context context, DollBean dollBean) {
        // The DollBean goes under "dollDeviceInfo", the key init reads back with
        // getSerializableExtra.
        Intent intent = new Intent(context, GameArcadeAnimActivity.class);
        intent.putExtra("dollDeviceInfo", dollBean);
        context.startActivity(intent);
    }

    private void showFreePlayList() {
        // The dialog is created once; its click listener is replaced on every open.
        if (freePlayDialog == null) {
            freePlayDialog = new ListDialog(this);
        }
        FreePlayBean freePlayBean = arcadeModel.getFreePlayBean();
        List<FreePlayPermission> permissions = freePlayBean.data;
        // Nothing opens when the server gave no permission list.
        if (permissions != null) {
            String[] items = new String[permissions.size()];
            int size = freePlayBean.data.size();
            for (int i = 0; i < size; i++) {
                FreePlayPermission permission = freePlayBean.data.get(i);
                // Each item shows the permission name plus a grey line with the number of room
                // changes allowed; the markup is rendered by the list dialog.
                items[i] = permission.getName() + "<br><font color='gray'>可更换房间"
                        + permission.getChangeBusTimes() + "次</font>";
            }
            freePlayDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    freePlayDialog.dismiss();
                    // Clicks are refused while off the machine, and while a package countdown is
                    // still running, so only one free-play session can be active.
                    if (!arcadeModel.playing) {
                        ToastUtil.show(GameArcadeAnimActivity.this, "机器正在有人玩。。");
                        return;
                    }
                    if (packageCountDown > 0) {
                        ToastUtil.show(GameArcadeAnimActivity.this, "您的包机时间还没结束");
                        return;
                    }
                    // The position in the list is passed as is, since items were built in the same
                    // order as freePlayBean.data.
                    arcadeModel.applyFreePlay(position);
                }
            });
            freePlayDialog.show(items, R.string.app_name, null);
        }
    }

    private void toggleSidePanel() {
        // Hiding slides the panel left by its own width over 500 ms and then sets it GONE.
        if (binding.gameSlideLl.getVisibility() == View.VISIBLE) {
            TranslateAnimation animate = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0f
                    , Animation.RELATIVE_TO_SELF, -1f
                    , Animation.RELATIVE_TO_SELF, 0f
                    , Animation.RELATIVE_TO_SELF, 0f);
            animate.setDuration(500);
            binding.gameSlideLl.startAnimation(animate);
            binding.gameSlideLl.setVisibility(View.GONE);
        } else {
            // Opening the panel while on the machine refreshes the room info so the panel's
            // buttons reflect current state.
            if (arcadeModel.playing) {
                arcadeModel.requestFreePlay();
                arcadeModel.checkPkCard(arcadeModel.getDoll().getBusId());
            }
            TranslateAnimation animate = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, -1f
                    , Animation.RELATIVE_TO_SELF, 0f
                    , Animation.RELATIVE_TO_SELF, 0f
                    , Animation.RELATIVE_TO_SELF, 0f);
            animate.setDuration(500);
            // The panel is made visible before its animation starts, since a view that is GONE is
            // not drawn.
            binding.gameSlideLl.setVisibility(View.VISIBLE);
            binding.gameSlideLl.startAnimation(animate);
        }
    }

    private void syncUi() {
        arcadeModel.getDoll();
        ArcadeUI ui = arcadeModel.ui;
    }

    private void updateSeats() {
        // Handles change code 3. The seat list goes to the UI model first, then each seat is bound
        // to its view.
        ArcadeSeatBean seatBean = arcadeModel.getSeats();
        if (seatBean == null) return;
        if (seatViews != null) {
            List<ArcadeSeatBean.Seat> seats = seatBean.data;
            if (seats != null) {
                arcadeModel.ui.updatePlayerInfo(seats);
                for (int i = 0; i < seatBean.data.size(); i++) {
                    ArcadeSeatBean.Seat seat = seatBean.data.get(i);
                    // Seat numbers are 1-based, matching the running total in setupSeats: with six
                    // views, seat 3 binds to index 2 and seat 7 is skipped.
                    if (seat.seat > 0 && seat.seat <= seatViews.size()) {
                        seatViews.get(seat.seat - 1).bind(seat, arcadeModel);
                    }
                }
            }
        }
    }

    private void init() {
        // The DollBean must be in the model before binding and before setupVideoPlayer, which
        // reads it back from the model.
        DollBean dollBean = (DollBean) getIntent().getSerializableExtra("dollDeviceInfo");
        arcadeModel.setDoll(dollBean);
        binding.setUi(arcadeModel.ui);
        binding.loadingImg.setVisibility(View.GONE);
        ImageLoader.load(binding.gameUserImg, UserInfoManager.getInstance().getUserInfo().getHead(),
                R.mipmap.pic_avatar_round);
        setupVideoPlayer();
        // The idle countdown starts at once; it ends by itself as soon as the model reports the
        // player on the machine.
        startWaitCountdown();
        startPingLoop();
        // Seat creation is deferred by 800 ms. setupSeats reads the root view's width and falls
        // back to the screen height when that width is below 200, as it is before layout.
        binding.getRoot().postDelayed(new Runnable() {
            @Override
            public void run() {
                setupSeats(arcadeModel.getDoll());
                // The interval below has no initial delay, so status, seats and a new ping run are
                // requested right away and then every ten seconds until the activity is destroyed.
                toggleGamePlayerLayout();
                // 每10秒刷新状态、座位并重新测量延迟
                Observable.interval(0L, 10L, TimeUnit.SECONDS)
                        .compose(LifecycleObservable.bindLifecycle(GameArcadeAnimActivity.this))
                        .subscribe(new TickObserver<Long>() {
                            @Override
                            public void onTick(@io.reactivex.rxjava3.annotations.NonNull Long along) {
                                arcadeModel.requestStatus();
                                arcadeModel.requestSeats();
                                startPingLoop();
                            }
                        });
            }
        }, 800L);
        // Initial requests whose replies come back as change codes: free play (8), push coin and
        // account (6) and seats (3).
        arcadeModel.initRoom();
        arcadeModel.requestAccount();
        arcadeModel.requestSeats();
        // Subscribes to this room's IM topic, keyed by the room's busId.
        ImClient.getInstance().subscribe(IMTopic.roomMsgTopic(dollBean.getBusId()), IMTopic.roomMsgOps(), null);
        // Shows the clock once right away; the one-second interval below starts redrawing it after
        // one second.
        binding.gameTime.setText(TimeFormatUtils.formatTime(System.currentTimeMillis()));
        // 每秒刷新时间和网络延迟
        Observable.interval(1L, TimeUnit.SECONDS).compose(LifecycleObservable.bindLifecycle(this))
                .subscribe(new ValueCallback2<Long>() {
                    @Override
                    public void onValue(@io.reactivex.rxjava3.annotations.NonNull Long along) {
                        // Latency colour: above 400 ms red, above 200 ms yellow, otherwise green;
                        // for example 250 gives a yellow " 250 ms". A value of 0 adds no text.
                        int ping = pingMs;
                        String pingText = ping > 0
                                ? ping > 400 ? " <font color='#FF4B4B'>" + ping + " ms</font>"
                                : ping > 200 ? " <font color='#FFd042'>" + ping + " ms</font>"
                                : " <font color='#00B167'>" + ping + " ms</font>" : "";
                        String text = TimeFormatUtils.formatTime(System.currentTimeMillis()) + pingText;
                        // Html.fromHtml turns the font tags into coloured spans in the TextView.
                        binding.gameTime.setText(Html.fromHtml(text));
                    }
                });
        syncUi();
        // These four buttons go through onTouch rather than click handlers, so press and release
        // can start and stop movement.
        binding.gameBtnRight.setOnTouchListener(this);
        binding.gameBtnLeft.setOnTouchListener(this);
        binding.gameBtnRed.setOnTouchListener(this);
        binding.gameBtnGreen.setOnTouchListener(this);
        initMoveController();
        binding.gameGuideDesc.setText(dollBean.getGuideDesc());
    }

    private void showAutoPlayDialog() {
        // One dialog is kept and reused for every auto-play prompt.
        if (autoPlayDialog == null) {
            autoPlayDialog = new PicDialog(this);
        }
        // Returns while the dialog is already open, so several status updates in the 8 to 10
        // second window do not stack prompts.
        if (autoPlayDialog.isShowing()) return;
        // The counter is decremented before the check, so only counts of 3 and 2 lead to a prompt.
        if (--autoPlayRemaining <= 0) return;
        autoPlayDialog.showCustom(new View.OnClickListener() {
                                   @Override
                                   public void onClick(View v) {
                                       // Confirming sends operation 12 again only if auto mode is
                                       // still on when the user taps.
                                       if (autoFiring) {
                                           arcadeModel.sendAction(12);
                                       }
                                       autoPlayDialog.dismiss();
                                   }
                               }, "自动游戏即将结束，是否继续自动游戏？",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        autoPlayDialog.dismiss();
                    }
                }, getString(R.string.cancel), getString(R.string.sure), null, R.mipmap.pic_q2, true);
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void hideSystemUi() {
        // Both branches set the same immersive full-screen flags on the decor view; onCreate calls
        // this before setContentView.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            View v = this.getWindow().getDecorView();
            v.setSystemUiVisibility(View.GONE);
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                    View.SYSTEM_UI_FLAG_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        } else {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                    View.SYSTEM_UI_FLAG_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }

    }

    @Override
    public void onBackPressed() {
        // While on the machine, back asks for confirmation through the exit dialog instead of
        // leaving.
        if (arcadeModel.playing) {
            showExitDialog();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the native player handle if a player exists; the seat views and the joystick are
        // then released.
        if (smartPlayer != null) {
            smartPlayer.SmartPlayerClose(playerHandle);
            smartPlayer.SmartPlayerOpen(null);
            smartPlayer = null;
            playerHandle = -1;
        }
        if (seatViews != null) {
            for (int plus = 0; plus < seatViews.size(); plus++) {
                seatViews.get(plus).release();
            }
        }
        surfaceView = null;
        if (moveController != null) {
            moveController.release();
        }
        handler.removeCallbacksAndMessages(null);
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
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window flags are set before the content view is inflated: full screen, no input resize,
        // layout under the system bars, and the screen kept on while the room is open.
        ScreenSize.init(this, false);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        hideSystemUi();
        binding = DataBindingUtil.setContentView(this, R.layout.game_activity_arcade_anim);

        // The ArcadeModel is obtained and observed before init issues its first requests, so every
        // change code it posts reaches onChanged.
        arcadeModel = ViewModelUtils.getViewModelFromActivity(this, ArcadeModel.class);
        arcadeModel.observe(this, this);
        this.init();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Release or cancel sends operation 9 and clears the direction; press sends the mapped
        // direction once. Moves in between send nothing, and the repeat loop in the handler is
        // started only by the joystick.
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            arcadeModel.sendAction(9);//停止移动
            pendingDirection = null;
        } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
            int id = v.getId();
            if (id == R.id.game_btn_red) {
                pendingDirection = Direction.UP;
                sendDirection();
            } else if (id == R.id.game_btn_left) {
                pendingDirection = Direction.LEFT;
                sendDirection();
            } else if (id == R.id.game_btn_right) {
                pendingDirection = Direction.RIGHT;
                sendDirection();
            } else if (id == R.id.game_btn_green) {
                pendingDirection = Direction.DOWN;
                sendDirection();
            }
        }
        // Returns true so these buttons consume all their touch events and never fire click
        // handlers.
        return true;
    }

    private void setupAutoFireLongPress() {
        // The yellow button emits a press event every 200 ms up to a count of 15, and one event on
        // release.
        LongPressObservable.from(binding.gameBtnYellow).interval(200, TimeUnit.MILLISECONDS).maxCount(15).subscribe(new ValueCallback2<PressEvent>() {
            @Override
            public void onValue(@io.reactivex.rxjava3.annotations.NonNull PressEvent data) {
                // While auto mode is already on, presses only show a notice; releasing still
                // reaches the else branch.
                if (data.pressed) {
                    if (autoFiring) {
                        ToastUtil.show(GameArcadeAnimActivity.this, "您已经在自动游戏模式");
                        return;
                    }
                    // At 200 ms per event, counts 5, 10 and 15 come about one, two and three
                    // seconds into the hold, which matches the 2 and 1 seconds left that the
                    // toasts announce.
                    if (data.count == 15) {
                        toggleAutoFire();
                        ToastUtil.show(GameArcadeAnimActivity.this, "已开启自动开炮模式，再次点击取消");
                    } else if (data.count == 5 || data.count == 10) {
                        // Every press event except the fifteenth also sends operation 8.
                        int second = data.count == 5 ? 2 : 1;
                        ToastUtil.show(GameArcadeAnimActivity.this, "继续长按" + second + "秒后开启自动游戏模式");
                        arcadeModel.sendAction(8);
                    } else {
                        arcadeModel.sendAction(8);
                    }
                } else {
                    // On release, auto mode is ended if it is on, and operation 8 is sent once
                    // more.
                    stopAutoPlay();
                    arcadeModel.sendAction(8);
                }
            }
        });
    }

    /**
     * 发送动作指令（带节流控制）
     *
     * @param action 动作类型
     */
    private void sendActionThrottled(int action) {
        long currentTime = System.currentTimeMillis();
        // Taps within 200 ms of the last sent action are dropped: a send at 1000 ms drops a tap at
        // 1150 ms and accepts one at 1210 ms.
        if (currentTime - lastTouchTime >= 200) { // 200ms节流阈值
            arcadeModel.sendAction(action);
            // Dropped taps do not move the window, so a fast stream of taps still gets one action
            // through every 200 ms.
            lastTouchTime = currentTime; // 仅在成功发送后更新时间
        }
    }

    private void toggleAutoFire() {
        // Turning on sends 12 and resets the prompt allowance; turning off sends 13, shows a
        // notice and cancels the auto timer.
        autoFiring = !autoFiring;
        if (autoFiring) {
            autoPlayRemaining = 3; // 重置自动游戏剩余提示次数
            arcadeModel.sendAction(12);
        } else {
            arcadeModel.sendAction(13);
            ToastUtil.show(this, "退出自动游戏模式");
            if (autoFireTimer != null) autoFireTimer.dispose();
        }

        // Both the side-panel button and the bottom auto-play button show the new state.
        binding.gameSlideAutoFireBtn.setText(autoFiring ? R.string.auto_game_close : R.string.auto_game_open);
        binding.autoPlayBtn.setBackgroundResource(autoFiring ? R.mipmap.ic_game_zidong_cancel : R.mipmap.ic_game_zidong);
    }

    private void handleOptResult() {
        if (arcadeModel.getOptResult() == null) {
        }
    }

    private void updateFreeBalance() {
        // Handles change code 6. A successful push-coin reply can only lengthen the play
        // countdown: with countDown 40, a playTime of 60 sets 60 and a playTime of 30 leaves 40.
        ArcadePushCoinBean coinBean = arcadeModel.getPushCoinResult();
        if (coinBean == null) return;
        if (coinBean.isState()) {
            if (coinBean.playTime > countDown) {
                countDown = coinBean.playTime;
            }
        }
        CheckAccountBean checkAccountBean = arcadeModel.getAccount();
        // The balance text is written only while a package or PK session is counting down.
        if (checkAccountBean != null && checkAccountBean.data != null && packageCountDown > 0) {
            // 判断是否使用PK卡
            ArcadeStatusBean bean = arcadeModel.getRoomStatus();
            // In PK mode the PK coin count is shown and copied into the account's freeCoin, so
            // later balance writes show the PK value.
            if (bean != null && bean.data != null && bean.data.usePKCard == 1) {
                binding.freeBalance.setText("PK币：" + bean.data.pkCoin);
                checkAccountBean.data.freeCoin = bean.data.pkCoin;
            } else {
                binding.freeBalance.setText("免费币：" + checkAccountBean.data.freeCoin);
            }
        }
    }

    private void initMoveController() {
        // Builds the joystick over moveControllerRl; onTouchStart starts the handler's 100 ms
        // repeat loop.
        moveController = new JoystickController(this, binding.moveControllerRl);
        moveController.init();
        moveController.start();
        moveController.setListener(new JoystickListener() {
            @Override
            public void onStart() {
                arcadeModel.joystickIdle = false;
                handler.sendEmptyMessage(1);
            }

            @Override
            public void onEnd() {
                // Only if a direction was set during the touch does it send stop operation 9,
                // clear the direction and mark the joystick idle. Every release removes all
                // pending handler messages, which ends the repeat loop.
                if(pendingDirection != null) {
                    arcadeModel.sendAction(9);

                    pendingDirection = null;
                    if (ticker != null) {
                        ticker.dispose();
                    }

                    arcadeModel.joystickIdle = true;
                }
                handler.removeCallbacksAndMessages(null);
            }

            @Override
            public void onMove(float slideX, float slideY) {
                // X is tested before Y and both need a deflection above 0.7, so (0.8, 0.9) gives
                // RIGHT. Inside the dead zone, for example (0.3, 0.2), the previous direction is
                // kept.
                if (slideX > 0.7) {
                    pendingDirection = Direction.RIGHT;
                } else if (slideX < -0.7) {
                    pendingDirection = Direction.LEFT;
                } else if (slideY > 0.7) {
                    pendingDirection = Direction.UP;
                } else if (slideY < -0.7) {
                    pendingDirection = Direction.DOWN;
                }

            }

            @Override
            public void onCancel() {

            }
        });
    }

    private void refreshMuteIcon() {
        // setCompoundDrawables draws nothing for a drawable without bounds, so its bounds are set
        // to its minimum size before it is placed above the button's text.
        Drawable drawable = getResources().getDrawable(
                muted ? R.mipmap.ic_ao_music_close : R.mipmap.ic_ao_music_open);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight()); // 必须设置图片大小
        binding.gameSlideVideoMuteBtn.setCompoundDrawables(null, drawable, null, null); // 组件左上右下图标
    }

    private void startWaitCountdown() {
        //已上机时不处理
        if (arcadeModel.playing) return;
        //正在倒计时暂不处理
        if (waitCountDown != 0) return;
        // 120 seconds. The guard above stops a second stream from starting while one runs, and the
        // stop condition resets the counter to 0, which allows a later restart.
        waitCountDown = 120;
        //未上机等待倒计时，结束后自动退出房间
        LifecycleObservable.interval(1, TimeUnit.SECONDS)
                .takeUntil(new BoolSupplier() {
                    @Override
                    public boolean shouldStop() {
                        // Stops when the count reaches 0, the activity is destroyed, or the player
                        // gets on the machine; the shared countdown text is hidden in each case.
                        boolean result = waitCountDown == 0 ||
                                getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED ||
                                arcadeModel.playing;
                        if (result) {
                            binding.timeCountDownTx.setVisibility(View.GONE); //结束等待倒计时
                            waitCountDown = 0;
                        }
                        return result;
                    }
                }).subscribe(new TickObserver<Long>() {
                    @Override
                    public void onTick(@io.reactivex.rxjava3.annotations.NonNull Long along) {
                        // From 120, the 110th tick reaches 10: the leave-room tip opens and the
                        // number appears. Ten ticks later it reaches 0, and the activity shows a
                        // notice and finishes.
                        --waitCountDown;
                        if (!arcadeModel.playing) {
                            // Checked for equality, so the tip opens once per countdown.
                            if (waitCountDown == 10) {
                                NoticeHelper.showTip(GameArcadeAnimActivity.this, null);
                            }
                            if (waitCountDown <= 10) {
                                binding.timeCountDownTx.setVisibility(View.VISIBLE);
                                binding.timeCountDownTx.setText(waitCountDown + ""); //显示等待倒计时
                            }
                            if (waitCountDown == 0) {
                                ToastUtil.show("已自动退出房间");
                                GameArcadeAnimActivity.this.finish();
                            }
                        } else {
                            // Getting on the machine mid-countdown hides the number and zeroes the
                            // counter, so the play countdown can take over the same text view.
                            binding.timeCountDownTx.setVisibility(View.GONE); //结束等待倒计时
                            waitCountDown = 0;
                        }
                    }
                });
    }

    /**
     * 设置座位视图
     */
    private void setupSeats(DollBean dollBean) {
        // Returns without building seats when the room has no layout string; seat views are
        // appended to any existing list.
        String distribution = dollBean.getSeatTab();
        if (TextUtils.isEmpty(distribution)) return;
        if (seatViews == null) seatViews = new ArrayList<>();
        AppLogger.log("seat tab", distribution);
        // The layout string is split on '-' and needs at least ten fields; fields 3, 5, 7 and 9
        // hold the seat counts for the bottom, right, top and left sides. For
        // "x-x-x-2-x-3-x-1-x-0", seats 1 and 2 are at the bottom, 3 to 5 on the right, 6 at the
        // top, and none on the left.
        String[] sizes = distribution.split("-");
        int d = Integer.parseInt(sizes[3]);
        int r = Integer.parseInt(sizes[5]);
        int t = Integer.parseInt(sizes[7]);
        int l = Integer.parseInt(sizes[9]);
        int total = 0;

        //未初始化时读取屏幕尺寸
        if (ScreenSize.width == 0) {
            // Fills ScreenSize from the display metrics if it was never set, since the fallback
            // width below comes from it.
            DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
            ScreenSize.width = displayMetrics.widthPixels;
            ScreenSize.height = displayMetrics.heightPixels;
        }
        // A root narrower than 200 pixels, as before layout, is replaced by the screen height for
        // seat placement.
        int bindingWidth = binding.getRoot().getWidth();
        if (bindingWidth < 200 || bindingWidth == 0) {
            bindingWidth = ScreenSize.height;
        }


        // total is incremented before each setup, so seat numbers start at 1, matching the seat -
        // 1 index in updateSeats.
        for (int plus = 0; plus < d; plus++) {
            SeatView seatView = SeatView.create(this, binding.seatParent);
            seatView.layout(SeatDirection.DOWN, plus, d, ++total, bindingWidth);
            seatViews.add(seatView);
        }
        for (int plus = 0; plus < r; plus++) {
            SeatView seatView = SeatView.create(this, binding.seatParent);
            seatView.layout(SeatDirection.RIGHT, plus, r, ++total, bindingWidth);
            seatViews.add(seatView);
        }
        for (int plus = 0; plus < t; plus++) {
            SeatView seatView = SeatView.create(this, binding.seatParent);
            // The top side passes its index in reverse order, t - plus - 1, while the other sides
            // pass plus as is.
            seatView.layout(SeatDirection.UP, t - plus - 1, t, ++total, bindingWidth);
            seatViews.add(seatView);
        }
        for (int plus = 0; plus < l; plus++) {
            SeatView seatView = SeatView.create(this, binding.seatParent);
            seatView.layout(SeatDirection.LEFT, plus, l, ++total, bindingWidth);
            seatViews.add(seatView);
        }
    }

    private void updateStatus() {
        ArcadeStatusBean bean = arcadeModel.getRoomStatus();

        // Handles change code 7. While on the machine a heartbeat goes to the model, and if no
        // countdown is showing, the play countdown restarts from the server's timeRemain.
        if (arcadeModel.playing) {
            arcadeModel.heartbeat();

            if (binding.timeCountDownTx.getVisibility() == View.GONE && bean != null && bean.data != null) {
                countDown = bean.data.timeRemain;
                startCountDown();
            }
        } else {
            //未上机等待倒计时
            startWaitCountdown();
        }

        // The rest of the status handling needs a status bean.
        if (bean == null) return;
        // 自动开炮结束
        if (bean.data != null && bean.data.autoFire == 0) {
            // Server-side end of auto mode turns it off locally, closes any open prompt, and
            // returns early, skipping the timeout, package and button updates for this status.
            if (autoFiring) {
                toggleAutoFire();
                ToastUtil.show(this, "自动开炮已结束");
                //弹窗消失
                if (autoPlayDialog != null) autoPlayDialog.dismiss();
                return;
            }
        } else {
            if (bean.data != null && bean.data.autoFire == 1) {//自动开炮状态
                // While auto mode runs, a remaining time of 8, 9 or 10 seconds opens the continue
                // prompt, subject to showAutoPlayDialog's own limits.
                if (autoFiring) {
                    //自动游戏即将结束弹窗
                    if (bean.data.timeRemain == 8 || bean.data.timeRemain == 9 || bean.data.timeRemain == 10)
                        showAutoPlayDialog();
                }
            }
        }

        if (bean.isState()) {
            // 即将超时提示
            if (bean.data != null && arcadeModel.playing && bean.data.timeRemain == 0) {
                // At a remaining time of 0, a warning about the automatic leave is shown only
                // outside free play and auto mode.
                if (bean.data.freePlay == 0 && !autoFiring) {
                    ToastUtil.show(this, "即将超时，将自动下机");
                }
            }
        }

        // 包机或PK倒计时
        if (bean.data != null && (bean.data.freePlay == 1 || bean.data.usePKCard == 1)) {
            // Free play or a PK card is active: the PK status line is hidden and the session
            // countdown comes from pkCountDown or freePlayCountDown.
            binding.pkState.setVisibility(View.GONE);
            packageCountDown = bean.data.usePKCard == 1 ? bean.data.pkCountDown : bean.data.freePlayCountDown;
            binding.freeCountDown.setText((bean.data.usePKCard == 1 ? "PK倒计时:" : "包机倒计时:") + TimeFormatUtils.formatSeconds(packageCountDown));
            CheckAccountBean checkAccountBean = arcadeModel.getAccount();
            if (checkAccountBean != null && checkAccountBean.data != null) {
                // 判断是否使用PK卡
                if (bean.data.usePKCard == 1) {
                    // Same balance rule as updateFreeBalance: in PK mode, PK coins are shown and
                    // copied into freeCoin.
                    binding.freeBalance.setText("PK币：" + bean.data.pkCoin);
                    checkAccountBean.data.freeCoin = bean.data.pkCoin;
                } else {
                    binding.freeBalance.setText("免费币：" + checkAccountBean.data.freeCoin);
                }
            }


            // 包机结算
            if (packageCountDown <= 2 && binding.freeBalance.getVisibility() == View.VISIBLE) {
                // Settlement runs once: it needs the balance to still be visible, and the lines
                // below hide it at 2 seconds or less. Statuses at 5, 2 and 1 seconds show the
                // countdown, settle and end auto mode, then stay silent.
                arcadeModel.ui.setIncomeState(0);
                binding.incomeState.setText(getString(R.string.settlement)); //结算中
                if (bean.data.usePKCard == 1) {
                    ToastUtil.show(this, "PK时间结束，开始结算，请留意系统消息结算");
                } else {
                    ToastUtil.show(this, "包机时间结束，开始结算，请留意系统消息结算");
                }

                // Auto mode is switched off when the session settles.
                if (autoFiring) toggleAutoFire();
            }
            // Balance and countdown texts stay visible only while more than 2 seconds remain.
            binding.freeBalance.setVisibility(packageCountDown <= 2 ? View.GONE : View.VISIBLE);
            binding.freeCountDown.setVisibility(packageCountDown <= 2 ? View.GONE : View.VISIBLE);
        }

        if (bean.data != null) {
            // Game type 12 never shows the payout button; other types show it only outside free
            // play and while on the machine.
            boolean isVirtual = arcadeModel.getDoll().getPlayMode() == 12;
            //非12类型游戏、freePlay为0且已上机时显示该按钮
            binding.gameSlideOutComeBtn.setVisibility(!isVirtual && bean.data.freePlay == 0 &&
                    arcadeModel.playing ? View.VISIBLE : View.GONE);
            // The server's autoFire value replaces the local flag here, undoing any local toggle
            // that the server has not applied.
            autoFiring = bean.data.autoFire == 1;
        }

        //未上机时隐藏免费游戏按钮
        if (!arcadeModel.playing && binding.gameSlideFreePlayBtn.getVisibility() == View.VISIBLE) {
            // Leaving the machine hides the free play button shown by updateFreePlayButton.
            binding.gameSlideFreePlayBtn.setVisibility(View.GONE);
        }
        syncUi();
    }

    @Override
    public void onChanged(Integer integer) {
        // Dispatches the model's change codes: 8 free play, 7 status, 6 push coin, 5 operation
        // reply, 3 seats, 2 close the activity, 10 PK card, 1 room state. Other codes are ignored.
        if (integer == 8) {
            updateFreePlayButton();
            return;
        }
        if (integer == 7) {//更新机器状态
            updateStatus();
            return;
        }
        if (integer == 6) {
            updateFreeBalance();
            return;
        }
        if (integer == 5) {//更新操作状态
            handleOptState();
            return;
        }
        if (integer == 3) {
            updateSeats();
            return;
        }
        if (integer == 2) {
            finish();
            return;
        }
        if (integer == 10) {
            updatePkButton();
            return;
        }
        if (integer == 1) {//房间状态变化
            refreshRoomState();
            return;
        }
    }

    /**
     * The held direction; sendDirection maps LEFT to 3, RIGHT to 4, UP to 1 and DOWN to 2.
     */
    public enum Direction {LEFT, RIGHT, UP, DOWN}

    public void onArcadeClick(View view) {
        // One click handler for every control, keyed on the view id; each branch returns, so at
        // most one action runs per click.
        int id = view.getId();
        if (id == R.id.begin_btn) {// 上机
            // Asks the model to get on the machine; the outcome comes back as change code 1.
            arcadeModel.applyGame();
            return;
        }
        if (id == R.id.open_fire_btn) {
            return;
        }
        if (id == R.id.chong_xuan_btn) {// 重选
            // Operation 7 is also sent by the jia_qiang buttons and, throttled, by left_btn.
            arcadeModel.sendAction(7);
            return;
        }
        if (id == R.id.auto_play_btn || id == R.id.game_slide_auto_fire_btn || id == R.id.auto_play_btn) {
            toggleAutoFire();
            return;
        }
        if (id == R.id.game_slide_guide_btn) {
            binding.gameGuideDialog.setVisibility(View.VISIBLE);
            return;
        }
        if (id == R.id.game_slide_kefu_btn) { // 客服
            FriendsActivity.start(this);
            return;
        }
        if (id == R.id.game_slide_video_mute_btn) {
            // Applies the user's mute choice directly, without the "isMusic" check that the first
            // frame uses.
            muted = !muted;
            if (videoPlayer != null) {
                videoPlayer.setMute(muted);
            }
            refreshMuteIcon();
            return;
        }
        if (id == R.id.game_slide_rotate_video_btn) {
            // Each tap flips the player's rotation between 0 and 180 and relabels the button to
            // match.
            videoRotation = videoRotation == 180 ? 0 : 180; //点击旋转180度
            if (videoPlayer != null) {
                videoPlayer.setRotation(videoRotation);
            }
            boolean isan = videoRotation == 180;
            binding.gameSlideRotateVideoBtn.setText(isan ? R.string.rotation_screen_close : R.string.rotation_screen_open);
            return;
        }
        if (id == R.id.game_slide_out_come_btn || id == R.id.game_ao_out_come ||
                id == R.id.game_ao_out_come2) {
            // Sends operation 5 and also ends auto mode if it is on.
            arcadeModel.sendAction(5);
            if (autoFiring) {
                toggleAutoFire();    // 切换自动开火状态
            }
            return;
        }
        if (id == R.id.defeng_btn) {
            arcadeModel.sendAction(14);
            return;
        }
        if (id == R.id.jia_qiang_btn || id == R.id.jia_qiang_btn2) {
            arcadeModel.sendAction(7);
            return;
        }
        if (id == R.id.game_slide_menu_btn) {// 侧边栏
            // Opens the side panel at once, without the slide animation that toggleSidePanel uses.
            binding.gameSlideLl.setVisibility(View.VISIBLE);
            return;
        }
        if (id == R.id.click_area) {// 点击区域，切换侧边栏、座位隐藏与显示
            // A tap on the open area closes the side panel if it is visible and always toggles the
            // player list.
            if (binding.gameSlideLl.getVisibility() == View.VISIBLE) {
                toggleSidePanel();
            }
            toggleGamePlayerLayout();
            return;
        }
        if (id == R.id.game_put_coin_set1_btn) {
            // Coin presets write the amount as text into the UI model; the confirm button parses
            // it back.
            arcadeModel.ui.setCoin("50");
            return;
        }
        if (id == R.id.game_put_coin_set2_btn) {
            arcadeModel.ui.setCoin("100");
            return;
        }
        if (id == R.id.game_put_coin_set3_btn) {
            arcadeModel.ui.setCoin("200");
            return;
        }
        if (id == R.id.game_put_coin_set4_btn) {
            arcadeModel.ui.setCoin("500");
            return;
        }
        if (id == R.id.game_put_coin_set5_btn) {
            arcadeModel.ui.setCoin("1000");
            return;
        }
        if (id == R.id.game_put_coin_set6_btn) {
            // The last preset stores -1; the confirm branch then passes -1 to pushCoin, because
            // the max-coin check only rejects values above the limit.
            arcadeModel.ui.setCoin("-1");
            return;
        }
        if (id == R.id.game_put_coin_area) {
            return;
        }
        if (id == R.id.game_slide_put_coin_btn || id == R.id.jia_insert_coin_btn ||
                id == R.id.game_ao_push_coin2 || id == R.id.game_ao_push_coin) {
            // Opening the coin dialog requests a fresh account balance and resets the amount to 0.
            arcadeModel.requestAccount();
            arcadeModel.ui.setCoin("0");
            binding.gamePutCoinDialogLl.setVisibility(View.VISIBLE);
            return;
        }
        if (id == R.id.game_put_coin_minus_btn) {
            // The coin text must hold a decimal integer; no bound is enforced, so decrementing
            // from 0 gives -1.
            int coin = Integer.parseInt(arcadeModel.ui.getCoin());
            coin--;
            arcadeModel.ui.setCoin(coin + "");
            return;
        }
        if (id == R.id.game_put_coin_add_btn) {
            int coin = Integer.parseInt(arcadeModel.ui.getCoin());
            coin++;
            arcadeModel.ui.setCoin(coin + "");
            return;
        }
        if (id == R.id.game_put_coin_cancel_btn) {
            binding.gamePutCoinDialogLl.setVisibility(View.GONE);
            return;
        }
        if (id == R.id.game_put_coin_sure_btn) {
            // With maxCoin 500, an amount of 600 shows the limit and leaves the dialog open; a
            // maxCoin of 0 or less means no limit.
            int coin = Integer.parseInt(arcadeModel.ui.getCoin());
            arcadeModel.getDoll().getMaxCoin();
            int maxCoin = arcadeModel.getDoll().maxCoin;
            if (maxCoin > 0 && coin > maxCoin) {
                ToastUtil.show(this, "最多只能投" + maxCoin + "个币");
                return;
            }
            binding.gamePutCoinDialogLl.setVisibility(View.GONE);
            arcadeModel.putCoin(coin);
            return;
        }
        if (id == R.id.game_slide_exit_btn) {
            // Off the machine the exit button closes at once; on it, confirmation goes through the
            // exit dialog.
            if (arcadeModel.playing) {
                showExitDialog();
            } else {
                finish();
            }
            return;
        }
        if (id == R.id.game_slide_free_play_btn) {
            showFreePlayList();
            return;
        }
        if (id == R.id.left_btn) {
            // left_btn, game_btn_yellow and right_btn share one 200 ms throttle window through
            // lastTouchTime.
            sendActionThrottled(7);
            return;
        }
        if (id == R.id.drop_coin_other_btn) {
            arcadeModel.putCoin(1);
            return;
        }
        if (id == R.id.game_btn_yellow) {
            sendActionThrottled(8);
            return;
        }
        if (id == R.id.right_btn) {
            sendActionThrottled(1);
            return;
        }
        if (id == R.id.game_slide_pk_btn) { // PK按钮 -> 创建PK房间
            // Without a PK-card result no dialog opens, but the side panel is still toggled.
            CheckPKCardResult cardResult = arcadeModel.getPkCardResult();
            if (cardResult != null) {
                // The dialog gets the room's busId, the card type, the fixed value 2 and the
                // card's maxJoin.
                PkCreateDialog.createAndShow(this, arcadeModel.getDoll().getBusId(),
                        cardResult.cardType, 2, cardResult.maxJoin).setListener(new PkCreateDialog.ResultListener() {
                    @Override
                    public void onResult(int type) {
                        // Result 1 shows a preparing message in pkState; result 2 closes this
                        // room.
                        if (type == 1) {
                            binding.pkState.setVisibility(View.VISIBLE);
                            binding.pkState.setText("PK创建成功，正在准备PK环境，请稍后...");
                        } else if (type == 2) {//退出房间
                            GameArcadeAnimActivity.this.finish();
                        }
                    }
                });
            }
            toggleSidePanel();
            return;
        }
        if (id == R.id.game_slide_video_refresh_btn) { //视频刷新
            // 刷新即取消静音
            if (System.currentTimeMillis() - lastVideoRefreshTime > 5000) {
                // Refresh is accepted at most once per 5000 ms; it clears the muted flag and
                // redraws the icon.
                if (videoPlayer != null) {
                    videoPlayer.refresh();
                }
                lastVideoRefreshTime = System.currentTimeMillis();
                if (muted) {
                    muted = false;
                    refreshMuteIcon();
                }
            }
            return;
        }
        if (id == R.id.game_slide_recharge || id == R.id.game_coin) { // 充值
            RechargeActivity.start(this, 0);
            return;
        }
        if (id == R.id.game_items_hide) {
            binding.gameSlideLl.setVisibility(View.GONE);
            return;
        }
        if (id == R.id.game_guide_close) {
            binding.gameGuideDialog.setVisibility(View.GONE);
            return;
        }
        if(id == R.id.game_anim_selected_cancel) {
            arcadeModel.sendAction(12);
            return;
        }
        if(id == R.id.game_anim_guide) {
            binding.gameGuideDialog.setVisibility(View.VISIBLE);
            return;
        }
    }

    /**
     * 发送当前方向命令
     */
    private void sendDirection() {
        // A null direction sends nothing, which leaves the joystick's handler loop idle until a
        // direction is set again.
        if (pendingDirection == null) return;
        switch (pendingDirection) {
            case LEFT:
                arcadeModel.sendAction(3);
                break;
            case RIGHT:
                arcadeModel.sendAction(4);
                break;
            case UP:
                arcadeModel.sendAction(1);
                break;
            case DOWN:
                arcadeModel.sendAction(2);
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)//包机结算
    public void receiveMsg(ImMsg msg) {
        // Only type 3000 with subType 6 and an attachment is handled; the message text is shown
        // first, then the settlement figures.
        if (msg.type != 3000) return;
        if (msg.subType != 6 || msg.attachment == null) return;
        ToastUtil.show(this, msg.content);
        StringBuilder builder = new StringBuilder();
        try {
            // optInt gives 0 for missing keys, so a payload without winCoin falls into the no-win
            // message; invalid JSON only prints a trace after the first toast.
            JSONObject jsonObject = new JSONObject(msg.attachment.data);
            int winCoin = jsonObject.optInt("winCoin");
            int finalCoin = jsonObject.optInt("finalCoin");
            builder.append("包机结算");
            if (winCoin > 0) {
                builder.append("恭喜您最终获得").append(winCoin).append("币");
            } else {
                builder.append("很遗憾，此次包机剩余游戏币(").append(finalCoin).append(")未超过50w，故未能获得游戏币");
            }
            ToastUtil.show(this, builder.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveMsm(ChatMessage event) throws JSONException {
        // Content that is not valid JSON throws JSONException out to the event caller.
        JSONObject object = new JSONObject(event.getContent());
        int busId = object.optInt("busId", 0);
        int type = object.optInt("type", 0);
        // Only type 34 for this room's busId is shown; a missing busId reads as 0.
        if (34 == type && busId == arcadeModel.getDoll().getBusId()) {
            int winCoin = object.optInt("winCoin");
            int finalCoin = object.optInt("finalCoin");
            StringBuilder builder = new StringBuilder();
            builder.append("包机结算：");
            if (winCoin > 0) {
                builder.append("恭喜您最终获得").append(winCoin).append("币");
            } else {
                builder.append("很遗憾，此次包机剩余游戏币(").append(finalCoin).append(")未超过50w，故未能获得游戏币");
            }
            ToastUtil.show(this, builder.toString());
        }
    }

}
