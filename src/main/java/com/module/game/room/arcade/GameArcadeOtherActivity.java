/*
 * Runs the room screen for machine types 13, 14 and 15. It plays the machine's live video and lets
 * the user take the machine, insert coins and send control actions, while showing seats, timers,
 * ping and free-play or PK state. The launching intent's DollBean is stored in ArcadeModel, which
 * reports changes as integer codes to onChanged. onChanged routes each code to a handler that
 * reads the matching result back from the model and updates the views. Buttons, the direction pad,
 * the joystick and the fire button all end in viewModel.sendAction with an integer command. An
 * idle countdown (not playing) and a remaining-time countdown (playing) share timeCountDownTx and
 * restart each other through status updates.
 */
package com.module.game.room.arcade;

import app.joystick.view.controller.JoystickController;
import app.joystick.view.listener.JoystickListener;
import base.app.player.WatcherAdapter;
import base.app.player.PlayerType;
import app.core.ui.popup.list.ListDialog;
import lib.base.ui.prompt.NoticeHelper;
import app.core.game.view.SeatView;
import app.core.game.helper.DollStatusHelper;
import app.core.game.arcade.seat.layout.SeatDirection;
import game.room.pkdialog.PkCreateDialog;
import app.dialog.PicDialog;
import app.core.lib.util.TimeFormatUtils;
import com.app.base.util.PrefsHelper;
import app.core.base.util.ScreenSize;
import lib.core.support.util.ToastUtil;
import app.core.common.util.AppLogger;
import app.core.common.rx.click.PressEvent;
import app.core.common.rx.click.LongPressObservable;
import app.core.base.rx.BoolSupplier;
import com.shared.core.rx.ValueCallback2;
import lib.app.common.rx.ValueConsumer;
import app.core.lib.model.ChatMessage;
import model.result.DollBean;
import app.viewmodel.ViewModelUtils;
import app.lib.im.connect.ImClient;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.schedulers.Schedulers;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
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
import com.module.game.databinding.GameActivityArcadeOtherBinding;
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
 * Implements Observer<Integer> so ArcadeModel's change codes arrive in onChanged, and
 * OnTouchListener for the four direction-pad buttons registered at the end of init.
 */
public class GameArcadeOtherActivity extends BaseActivity implements Observer<Integer>, View.OnTouchListener {
    private SurfaceView surfaceView = null;
    private SmartPlayerJniV2 smartPlayer = null;
    private long playerHandle = 0;
    private GameActivityArcadeOtherBinding binding;
    private ArcadeModel viewModel;
    private boolean started = false;
    private int mode = 0;
    //是否静音
    private boolean videoMuted = false;
    /**
     * Only ever 0 or 180; the rotate button flips between them and passes the value to the player.
     */
    private int videoRotation = 0;
    /**
     * Local copy of the machine's auto-fire state: flipped by toggleAutoFire, and overwritten from
     * status autoFire whenever onStatusUpdate gets status data and does not return early.
     */
    private boolean autoFireEnabled = false;
    private ValueConsumer<Long> countDownTask;
    /**
     * Currently held direction, or null when nothing is held; applyJoystickDirection sends nothing
     * while it is null.
     */
    private Direction direction = null;
    /**
     * Stays null until buildSeats runs 800 ms after init, so toggleGamePlayerLayout and
     * updateSeats return early before then.
     */
    private List<SeatView> seats;
    private PicDialog exitDialog;
    private JoystickController joystickController;
    /**
     * Seconds left in the remaining-time countdown: 180 when a game starts, reset by operation
     * results, and raised but never lowered by coin results.
     */
    private int autoTime = 0;
    private boolean autoTimeRunning = false;
    /** The ping run started last; the next run ends it. */
    private volatile Process pingProcess;
    /**
     * Time of the last send in sendThrottledAction, shared by the left, centre and right buttons.
     */
    private long lastDirectionTime;
    /**
     * False after a result-25 failure toast, so repeated result-25 failures show the message only
     * once until a success or another failure code.
     */
    private boolean showPrompt = true;

    /**
     * While the joystick is held, each message resends the current direction and posts the next
     * one 100 ms later, giving about ten commands a second; onIdle stops the loop by removing all
     * messages.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@androidx.annotation.NonNull Message message) {
            applyJoystickDirection();

            handler.sendEmptyMessageDelayed(1, 100);
            return false;
        }
    });
    private ValueConsumer autoTask;
    private PicDialog autoPlayDialog;
    /**
     * Remaining prompt allowance for the auto-play ending dialog, reset to 3 whenever auto fire is
     * switched on.
     */
    private int waitAutoIt = 3;
    /**
     * Latest average ping in ms from runPing; 0 means no reading, and the clock then shows no
     * latency text.
     */
    private int pingTime = 0;
    private ListDialog freePlayDialog;
    private DollStatusHelper dollStatusHelper;
    private int playTime = 0;
    private long lastRefreshTime;

    static {
        // Loads the native SmartPlayer library when the class is first loaded, before any code can
        // touch SmartPlayerJniV2.
        System.loadLibrary("SmartPlayer");
    }

    /**
     * Single click dispatcher for the room's buttons, chosen by view id; most branches either send
     * an integer command through the model or change panel visibility.
     */
    public void onArcadeClick(View v) {
        if (v.getId() == R.id.begin_btn) {
            viewModel.applyGame();
        } else if (v.getId() == R.id.open_fire_btn) {

        } else if (v.getId() == R.id.chong_xuan_btn) {
            viewModel.sendAction(7);
        } else if (v.getId() == R.id.auto_play_btn
                || v.getId() == R.id.game_slide_auto_fire_btn
                || v.getId() == R.id.auto_play_btn) {
            toggleAutoFire();
        } else if (v.getId() == R.id.game_slide_guide_btn) {
            binding.gameGuideDialog.setVisibility(View.VISIBLE);
        } else if (v.getId() == R.id.game_slide_kefu_btn) {
            FriendsActivity.start(GameArcadeOtherActivity.this);
        } else if (v.getId() == R.id.game_slide_video_mute_btn) {
            videoMuted = !videoMuted;
            if (videoPlayer != null) {
                videoPlayer.setMute(videoMuted);
            }
            updateMuteIcon();
        } else if (v.getId() == R.id.game_slide_rotate_video_btn) {
            videoRotation = videoRotation == 180 ? 0 : 180;
            if (videoPlayer != null) {
                videoPlayer.setRotation(videoRotation);
            }
            binding.gameSlideRotateVideoBtn.setText(videoRotation == 180 ?
                    R.string.rotation_screen_close : R.string.rotation_screen_open);
        } else if (v.getId() == R.id.game_slide_out_come_btn || v.getId() == R.id.game_ao_out_come
                || v.getId() == R.id.game_ao_out_come2) {
            // Sends command 5 and also switches auto fire off, so the machine does not keep firing
            // after this action.
            viewModel.sendAction(5);
            if (autoFireEnabled) {
                toggleAutoFire();
            }
        } else if (v.getId() == R.id.defeng_btn) {
            viewModel.sendAction(14);
        } else if (v.getId() == R.id.jia_qiang_btn) {
            viewModel.sendAction(7);
        } else if (v.getId() == R.id.game_slide_menu_btn) {
            binding.gameSlideLl.setVisibility(View.VISIBLE);
            binding.gameSlideMenuBtn.setVisibility(View.GONE);
            binding.gameItemsHide.setVisibility(View.VISIBLE);
        } else if (v.getId() == R.id.click_area) {
            // Tapping the video area closes an open side menu and restores its menu button, then
            // slides the player bar in or out.
            if (binding.gameSlideLl.getVisibility() == View.VISIBLE) {
                toggleSlideMenu();
                binding.gameSlideMenuBtn.setVisibility(View.VISIBLE);
                binding.gameItemsHide.setVisibility(View.GONE);
            }
            toggleGamePlayerLayout();
        } else if (v.getId() == R.id.game_put_coin_set1_btn) {
            // Preset buttons write the amount as text into the model's coin field, which the add,
            // minus and confirm branches parse back with Integer.parseInt.
            viewModel.ui.setCoin("50");
        } else if (v.getId() == R.id.game_put_coin_set2_btn) {
            viewModel.ui.setCoin("100");
        } else if (v.getId() == R.id.game_put_coin_set3_btn) {
            viewModel.ui.setCoin("200");
        } else if (v.getId() == R.id.game_put_coin_set4_btn) {
            viewModel.ui.setCoin("500");
        } else if (v.getId() == R.id.game_put_coin_set5_btn) {
            viewModel.ui.setCoin("1000");
        } else if (v.getId() == R.id.game_put_coin_set6_btn) {
            viewModel.ui.setCoin("-1");
        } else if (v.getId() == R.id.game_put_coin_area) {

        } else if (v.getId() == R.id.game_slide_put_coin_btn || v.getId() == R.id.jia_insert_coin_btn
                || v.getId() == R.id.game_ao_push_coin2 || v.getId() == R.id.game_ao_push_coin) {
            // Reloads coin data, resets the picker to "0" and shows the coin panel.
            viewModel.requestAccount();
            viewModel.ui.setCoin("0");
            binding.gamePutCoinDialogLl.setVisibility(View.VISIBLE);
        } else if (v.getId() == R.id.game_put_coin_minus_btn) {
            int num = Integer.parseInt(viewModel.ui.getCoin());
            num--;
            viewModel.ui.setCoin(num + "");
        } else if (v.getId() == R.id.game_put_coin_add_btn) {
            int num = Integer.parseInt(viewModel.ui.getCoin());
            num++;
            viewModel.ui.setCoin(num + "");
        } else if (v.getId() == R.id.game_put_coin_cancel_btn) {
            binding.gamePutCoinDialogLl.setVisibility(View.GONE);
        } else if (v.getId() == R.id.game_put_coin_sure_btn) {
            // Rejects amounts above the machine's limit, keeping the panel open: with maxCoin 500,
            // entering 1000 shows a toast; a maxCoin of 0 or less applies no limit.
            int num = Integer.parseInt(viewModel.ui.getCoin());
            viewModel.getDoll().getMaxCoin();
            int maxCoin = viewModel.getDoll().maxCoin;
            if (maxCoin > 0 && num > maxCoin) {
                ToastUtil.show(this, "最多只能投" + maxCoin + "个币");
                return;
            }
            binding.gamePutCoinDialogLl.setVisibility(View.GONE);
            viewModel.putCoin(num);
        } else if (v.getId() == R.id.game_slide_exit_btn) {
            // While playing, leaving goes through the confirm dialog so the machine is released
            // first; otherwise the activity closes at once.
            if (viewModel.playing) {
                showExitConfirm();
            } else {
                finish();
            }
        } else if (v.getId() == R.id.game_slide_free_play_btn) {
            showFreePlayPermissions();
        } else if (v.getId() == R.id.left_btn) {
            // Left, centre and right share a 200 ms throttle through sendThrottledAction.
            sendThrottledAction(7);
        } else if (v.getId() == R.id.drop_coin_other_btn) {
            viewModel.putCoin(1);
        } else if (v.getId() == R.id.zhong_btn) {
            sendThrottledAction(8);
        } else if (v.getId() == R.id.right_btn) {
            sendThrottledAction(1);
        } else if (v.getId() == R.id.game_slide_pk_btn) {
            CheckPKCardResult pkCard = viewModel.getPkCardResult();
            if (pkCard != null) {
                // Status 1 from the PK dialog shows a waiting banner, which onStatusUpdate hides
                // once free play or a PK card is active; status 2 closes the room.
                PkCreateDialog.createAndShow(this, viewModel.getDoll().getBusId(), pkCard.cardType, 2, pkCard.maxJoin)
                        .setListener(new PkCreateDialog.ResultListener() {
                            @Override
                            public void onResult(int status) {
                                if (status == 1) {
                                    binding.pkState.setVisibility(View.VISIBLE);
                                    binding.pkState.setText("PK创建成功，正在准备PK环境，请稍后...");
                                } else if (status == 2) {
                                    finish();
                                }
                            }
                        });
            }
            // The side menu is toggled whether or not a PK card was available.
            toggleSlideMenu();
        } else if (v.getId() == R.id.game_slide_video_refresh_btn) {
            // Allows a video refresh at most once every 5 seconds; a refresh also clears the mute
            // flag and icon.
            if (System.currentTimeMillis() - lastRefreshTime > 5 * 1000) {
                if (videoPlayer != null) {
                    videoPlayer.refresh();
                }

                lastRefreshTime = System.currentTimeMillis();
                if (videoMuted) {
                    videoMuted = false;
                    updateMuteIcon();
                }
            }
        } else if (v.getId() == R.id.game_slide_recharge || v.getId() == R.id.game_coin) {
            RechargeActivity.start(this, 0);
        } else if (v.getId() == R.id.game_items_hide) {
            binding.gameSlideLl.setVisibility(View.GONE);
            binding.gameSlideMenuBtn.setVisibility(View.VISIBLE);
            binding.gameItemsHide.setVisibility(View.GONE);
        } else if (v.getId() == R.id.left_btn1) {
            // The left column and bottom row buttons send fixed command numbers directly, without
            // throttling; left_btn4 and left_btn5 both send 20.
            viewModel.sendAction(21);
        } else if (v.getId() == R.id.left_btn2) {
            viewModel.sendAction(22);
        } else if (v.getId() == R.id.left_btn3) {
            viewModel.sendAction(23);
        } else if (v.getId() == R.id.left_btn4) {
            viewModel.sendAction(20);
        } else if (v.getId() == R.id.left_btn5) {
            viewModel.sendAction(20);
        } else if (v.getId() == R.id.left_btn6) {
            viewModel.sendAction(27);
        } else if (v.getId() == R.id.left_btn7) {
            viewModel.sendAction(5);
        } else if (v.getId() == R.id.bottom_btn1) {
            viewModel.sendAction(21);
        } else if (v.getId() == R.id.bottom_btn2) {
            viewModel.sendAction(22);
        } else if (v.getId() == R.id.bottom_btn3) {
            viewModel.sendAction(23);
        } else if (v.getId() == R.id.bottom_btn4) {
            viewModel.sendAction(24);
        } else if (v.getId() == R.id.bottom_btn5) {
            viewModel.sendAction(25);
        } else if (v.getId() == R.id.bottom_btn6) {
            viewModel.sendAction(26);
        } else if (v.getId() == R.id.game_guide_close) {
            binding.gameGuideDialog.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        // Back while playing asks for confirmation instead of leaving.
        if (viewModel.playing) {
            showExitConfirm();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window flags are set before setContentView so the layout is created fullscreen and
        // without limits; the screen is kept on during play.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        binding = DataBindingUtil.setContentView(this, R.layout.game_activity_arcade_other);
        viewModel = ViewModelUtils.getViewModelFromActivity(this, ArcadeModel.class);
        // Registers this activity for the model's change codes before init starts any loading that
        // produces them.
        viewModel.observe(this, this);
        init();
    }

    private void init() {
        Intent intent = getIntent();
        // The intent must carry a DollBean under "dollDeviceInfo", as launchWithDevice puts it;
        // init reads it directly and calls its methods.
        DollBean deviceInfo = (DollBean) intent.getSerializableExtra("dollDeviceInfo");
        // The doll is stored first because the player setup, seat building and layout code all
        // read it back through viewModel.getDoll().
        viewModel.setDoll(deviceInfo);
        binding.setUi(viewModel.ui);
        binding.loadingImg.setVisibility(View.GONE); // 隐藏 loading 图标
        //RTC 视频相关
        setupVideoPlayer();
        // 空闲倒计时与 Ping 检测
        startIdleCountDown();
        observePingLatency();
        // 座位相关
        binding.getRoot().postDelayed(new Runnable() {
            @Override
            public void run() {
                buildSeats(viewModel.getDoll());
                toggleGamePlayerLayout();
                // Every 10 seconds, for the activity's lifetime, refreshes and reloads machine
                // status and starts a fresh ping measurement.
                Observable.interval(0, 10, TimeUnit.SECONDS)
                        .compose(LifecycleObservable.bindLifecycle(GameArcadeOtherActivity.this))
                        .subscribe(new ValueConsumer<Long>() {
                            @Override
                            public void accept(@NonNull Long aLong) {
                                viewModel.requestStatus();
                                viewModel.requestSeats();
                                observePingLatency();
                            }
                        });
            }
        }, 800);
        viewModel.initRoom();
        viewModel.requestAccount();
        viewModel.requestSeats();
        setupOpenFireButton();
        // Subscribes to this machine's room topic on the IM client, keyed by the doll id.
        ImClient.getInstance().subscribe(IMTopic.roomMsgTopic(deviceInfo.getBusId()),
                IMTopic.roomMsgOps(), null);
        binding.gameTime.setText(TimeFormatUtils.formatTime(System.currentTimeMillis()));
        // Updates the clock once a second, adding the last ping as coloured HTML.
        Observable.interval(1, TimeUnit.SECONDS)
                .compose(LifecycleObservable.bindLifecycle(GameArcadeOtherActivity.this))
                .subscribe(new ValueCallback2<Long>() {
                    @Override
                    public void onValue(@NonNull Long aLong) {
                        String pingHtml = "";
                        // Three colour bands: over 400 ms, 201 to 400 ms, and 1 to 200 ms; for
                        // example 250 ms uses the middle band.
                        if (pingTime > 0) {
                            if (pingTime > 400) {
                                pingHtml = " <font color='#FF4B4B'>" + pingTime + " ms</font>";
                            } else if (pingTime > 200) {
                                pingHtml = " <font color='#FFd042'>" + pingTime + " ms</font>";
                            } else {
                                pingHtml = " <font color='#00B167'>" + pingTime + " ms</font>";

                            }
                        }
                        String time = TimeFormatUtils.formatTime(System.currentTimeMillis()) + pingHtml;
                        binding.gameTime.setText(Html.fromHtml(time));
                    }
                });
        // Sets the controller layout for the current playing state before the direction-pad touch
        // listeners are attached.
        refreshControllerLayout();
        binding.gameAoBtnLeft.setOnTouchListener(this);
        binding.gameAoBtnUp.setOnTouchListener(this);
        binding.gameAoBtnRight.setOnTouchListener(this);
        binding.gameAoBtnDown.setOnTouchListener(this);
        binding.gameGuideDesc.setText(deviceInfo.getGuideDesc());
    }

    private void refreshControllerLayout() {
        DollBean bus = viewModel.getDoll();
        // Types 13 and 15 share one background set; every other type uses the second set, which
        // also fills the two extra side images.
        binding.gameImageview11.setBackgroundResource(bus.getPlayMode() == 13 || bus.getPlayMode() == 15 ? R.mipmap.ic_ao_bg1_l : R.mipmap.ic_ao_bg2_l);
        binding.gameImageview12.setBackgroundResource(bus.getPlayMode() == 13 || bus.getPlayMode() == 15 ? R.mipmap.ic_ao_bg1_r : R.mipmap.ic_ao_bg2_r);
        binding.gameImageview13.setBackgroundResource(bus.getPlayMode() == 13 || bus.getPlayMode() == 15 ? R.mipmap.ic_ao_bg1_top : R.mipmap.ic_ao_bg2_top);
        binding.gameImageview14.setBackgroundResource(bus.getPlayMode() == 13 || bus.getPlayMode() == 15 ? R.mipmap.ic_ao_bg1_bottom : R.mipmap.ic_ao_bg2_bottom);
        binding.gameImageview15.setBackgroundResource(bus.getPlayMode() == 13 || bus.getPlayMode() == 15 ? 0 : R.mipmap.ic_ao_bg2_l2);
        binding.gameImageview16.setBackgroundResource(bus.getPlayMode() == 13 || bus.getPlayMode() == 15 ? 0 : R.mipmap.ic_ao_bg2_r2);

        // The four left buttons, direction pad, outcome and coin buttons appear only while playing
        // on a type 13 or 15 machine; type 14 shows its own group instead.
        binding.leftBtn1.setVisibility(viewModel.playing && (bus.getPlayMode() == 13 || bus.getPlayMode() == 15) ? View.VISIBLE : View.GONE);
        binding.leftBtn2.setVisibility(viewModel.playing && (bus.getPlayMode() == 13 || bus.getPlayMode() == 15) ? View.VISIBLE : View.GONE);
        binding.leftBtn3.setVisibility(viewModel.playing && (bus.getPlayMode() == 13 || bus.getPlayMode() == 15) ? View.VISIBLE : View.GONE);
        binding.leftBtn4.setVisibility(viewModel.playing && (bus.getPlayMode() == 13 || bus.getPlayMode() == 15) ? View.VISIBLE : View.GONE);
        // Type 13 uses drawables 1 to 4 for the left buttons; type 15 uses 8 to 11.
        binding.leftBtn1.setBackgroundResource(bus.getPlayMode() == 13 ? (R.drawable.game_selector_btn_ao_left_btn1)
                : R.drawable.game_selector_btn_ao_left_btn8);
        binding.leftBtn2.setBackgroundResource(bus.getPlayMode() == 13 ? (R.drawable.game_selector_btn_ao_left_btn2)
                : R.drawable.game_selector_btn_ao_left_btn9);
        binding.leftBtn3.setBackgroundResource(bus.getPlayMode() == 13 ? (R.drawable.game_selector_btn_ao_left_btn3)
                : R.drawable.game_selector_btn_ao_left_btn10);
        binding.leftBtn4.setBackgroundResource(bus.getPlayMode() == 13 ? (R.drawable.game_selector_btn_ao_left_btn4)
                : R.drawable.game_selector_btn_ao_left_btn11);

        binding.gameAoOutCome.setVisibility(viewModel.playing && (bus.getPlayMode() == 13 || bus.getPlayMode() == 15) ? View.VISIBLE : View.GONE);
        binding.gameAoController.setVisibility(viewModel.playing && (bus.getPlayMode() == 13 || bus.getPlayMode() == 15) ? View.VISIBLE : View.GONE);
        binding.gameAoBtnUp.setVisibility(viewModel.playing && (bus.getPlayMode() == 13 || bus.getPlayMode() == 15) ? View.VISIBLE : View.GONE);
        binding.gameAoBtnLeft.setVisibility(viewModel.playing && (bus.getPlayMode() == 13 || bus.getPlayMode() == 15) ? View.VISIBLE : View.GONE);
        binding.gameAoBtnRight.setVisibility(viewModel.playing && (bus.getPlayMode() == 13 || bus.getPlayMode() == 15) ? View.VISIBLE : View.GONE);
        binding.gameAoBtnDown.setVisibility(viewModel.playing && (bus.getPlayMode() == 13 || bus.getPlayMode() == 15) ? View.VISIBLE : View.GONE);
        binding.gameAoPushCoin.setVisibility(viewModel.playing && (bus.getPlayMode() == 13 || bus.getPlayMode() == 15) ? View.VISIBLE : View.GONE);

        binding.leftBtn5.setVisibility(viewModel.playing && (bus.getPlayMode() == 14) ? View.VISIBLE : View.GONE);
        binding.leftBtn6.setVisibility(viewModel.playing && (bus.getPlayMode() == 14) ? View.GONE : View.GONE);
        binding.gameAoPushCoin2.setVisibility(viewModel.playing && (bus.getPlayMode() == 14) ? View.VISIBLE : View.GONE);
        binding.gameBottomItemsGroup.setVisibility(viewModel.playing && (bus.getPlayMode() == 14) ? View.VISIBLE : View.GONE);
        binding.gameAoOutCome2.setVisibility(viewModel.playing && (bus.getPlayMode() == 14) ? View.VISIBLE : View.GONE);

        ArcadeUI bean = viewModel.ui;
        // When applying is allowed, type 14 gets one start image and other types another;
        // otherwise the playing image is shown.
        binding.beginBtn.setBackgroundResource(bean.canApplyGame ? (bus.getPlayMode() == 14 ? R.mipmap.ic_ao_begin_btn : R.mipmap.ic_ao_begin_btn2) : R.mipmap.ic_ao_begin_btn_playing);
    }

    private void updateMuteIcon() {
        Drawable muteIcon = getResources().getDrawable(videoMuted ?
                R.mipmap.ic_ao_music_close : R.mipmap.ic_ao_music_open);
        // setCompoundDrawables uses the drawable's current bounds, so they are set to the minimum
        // size first or the icon would not be drawn at a size.
        muteIcon.setBounds(0, 0, muteIcon.getMinimumWidth(), muteIcon.getMinimumHeight());
        binding.gameSlideVideoMuteBtn.setCompoundDrawables(null, muteIcon, null, null);
    }

    /** 显示免费游戏权限弹窗 */
    private void showFreePlayPermissions() {
        // The dialog is created once and reused; the list and click listener are replaced on each
        // call.
        if (freePlayDialog == null) {
            freePlayDialog = new ListDialog(this);
        }
        FreePlayBean freePlayBean = viewModel.getFreePlayBean();
        // With no permission data, nothing is shown.
        if (freePlayBean.data != null) {
            String[] strings = new String[freePlayBean.data.size()];
            for (int i = 0, j = freePlayBean.data.size(); i < j; i++) {
                FreePlayPermission info = freePlayBean.data.get(i);
                // Each row is an HTML string with the permission name and the number of allowed
                // room changes.
                strings[i] = info.getName() + "<br><font color='gray'>可更换房间" + info.getChangeBusTimes() + "次</font>";
            }
            freePlayDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    freePlayDialog.dismiss();
                    // A pick is refused when the model is not playing or a free-play countdown is
                    // still running; otherwise the clicked index is passed as the room selection.
                    if (!viewModel.playing) {
                        ToastUtil.show(GameArcadeOtherActivity.this, "机器正在有人玩。。");
                        return;
                    }
                    if (freePlayCountDown > 0) {
                        ToastUtil.show(GameArcadeOtherActivity.this, "您的包机时间还没结束");
                        return;
                    }
                    viewModel.applyFreePlay(position);
                }
            });
            freePlayDialog.show(strings, R.string.app_name, null);
        }
    }

    /**
     * 显示自动游戏即将结束提示
     */
    private void showAutoPlayPrompt() {
        // Does nothing while the dialog is open; otherwise decrements waitAutoIt and shows only
        // while it stays above 0.
        if (autoPlayDialog == null) {
            autoPlayDialog = new PicDialog(this);
        }
        if (autoPlayDialog.isShowing()) {
            return;
        }
        // From a fresh count of 3, the first two calls show the dialog (3→2, 2→1) and the third
        // reaches 0 and returns, so each auto-fire session prompts at most twice.
        waitAutoIt--;
        if (waitAutoIt <= 0) {
            return;
        }
        autoPlayDialog.showCustom(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 继续自动游戏
                if (autoFireEnabled) {
                    // Resends the auto-fire command only if auto fire is still on when the user
                    // confirms.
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

    /** 游戏中退出房间前确认 */
    private void showExitConfirm() {
        if (exitDialog == null) {
            exitDialog = new PicDialog(this);
        }
        // Confirming asks the model to quit and shows a loading message; this dialog does not
        // finish the activity, which closes when onChanged receives code 2.
        exitDialog.showCustom(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewModel.leaveGame();
                showLoading("正在下机..");
                exitDialog.dismiss();
            }
        }, "您正在游戏,确定要退出房间吗?", null, null, getString(R.string.sure), null, R.mipmap.pic_q2, true);
    }

    private void exitAutoPlay() {
        // Acts only when auto fire is on; it does the same as the off branch of toggleAutoFire.
        if (autoFireEnabled) {
            autoFireEnabled = false;
            viewModel.sendAction(13);
            ToastUtil.show(this, "退出自动游戏模式");
            binding.gameSlideAutoFireBtn.setText(autoFireEnabled ? R.string.auto_game_close : R.string.auto_game_open);
            binding.autoPlayBtn.setBackgroundResource(autoFireEnabled ? R.mipmap.ic_game_zidong_cancel : R.mipmap.ic_game_zidong);
            if (autoTask != null) {
                autoTask.dispose();
            }
        }
    }

    /** 在房间里未开始游戏时的自动退出倒计时 */
    private void startIdleCountDown() {
        // Runs only when not playing and no idle countdown is active; a non-zero limitTime marks
        // one already running.
        if (viewModel.playing) {
            return;
        }
        if (limitTime != 0) {
            return;
        }
        // The user has 120 seconds in the room before it is left automatically.
        limitTime = 120;
        LifecycleObservable.interval(1, TimeUnit.SECONDS)
                .takeUntil(new BoolSupplier() {
                    @Override
                    public boolean shouldStop() {
                        // When the stop condition holds (time used up, activity destroyed or play
                        // started), the text is hidden and limitTime reset to 0 so a later call
                        // can start a new countdown.
                        boolean takeUntil = limitTime == 0 || getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED || viewModel.playing;
                        if (takeUntil) {
                            binding.timeCountDownTx.setVisibility(View.GONE);
                            limitTime = 0;
                        }
                        return takeUntil;
                    }
                }).subscribe(new ValueConsumer<Long>() {
            @Override
            public void accept(@NonNull Long aLong) {
                limitTime--;
                if (!viewModel.playing
                ) {
                    // At 10 seconds left a one-time tip appears, and from then on the seconds are
                    // shown; at 0 the activity finishes.
                    if (limitTime == 10) {
                        NoticeHelper.showTip(GameArcadeOtherActivity.this, null);
                    }
                    if (limitTime <= 10) {
                        binding.timeCountDownTx.setVisibility(View.VISIBLE);
                        binding.timeCountDownTx.setText(limitTime + "");
                    }
                    if (limitTime == 0) {
                        //啥也不做就是返回
                        ToastUtil.show("已自动退出房间");
                        finish();
                    }
                } else {
                    binding.timeCountDownTx.setVisibility(View.GONE);
                    limitTime = 0;
                }
            }
        });
    }

    //空闲倒计时剩余秒数
    private int limitTime = 0;

    //给剩余时间增加倒计时
    private void startRemainingCountDown() {
        // Runs only while playing and with time left; it shows autoTime at once and then counts it
        // down.
        if (!viewModel.playing) {
            return;
        }
        if (autoTime <= 0) {
            return;
        }
        if (autoTimeRunning) {
            return;
        }
        autoTimeRunning = true;
        binding.timeCountDownTx.setVisibility(View.VISIBLE);
        binding.timeCountDownTx.setText(autoTime + "");
        LifecycleObservable.interval(1, TimeUnit.SECONDS)
                .takeUntil(new BoolSupplier() {
                    @Override
                    public boolean shouldStop() {
                        // The countdown stops once autoTime reaches 0 or play ends, also hiding
                        // the text and zeroing autoTime.
                        boolean takeUntil = autoTime <= 0 || getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED || !viewModel.playing;
                        if (takeUntil) {
                            binding.timeCountDownTx.setVisibility(View.GONE);
                            autoTime = 0;
                            autoTimeRunning = false;
                        }
                        return takeUntil;
                    }
                }).subscribe(new ValueConsumer<Long>() {
            @Override
            public void accept(@NonNull Long aLong) {
                autoTime--;
                // The tick that shows 0 is followed by one at -1, which takes the else branch,
                // hides the text and tries to start the idle countdown; that call returns at once
                // if still playing.
                if (viewModel.playing && autoTime >= 0) {
                    binding.timeCountDownTx.setVisibility(View.VISIBLE);
                    binding.timeCountDownTx.setText(autoTime + "");
                } else {
                    binding.timeCountDownTx.setVisibility(View.GONE);
                    autoTime = 0;
                    // 倒计时结束 重启空闲倒计时
                    startIdleCountDown();
                }
            }
        });
    }

    /**
     * 监听ping检测
     */
    private void observePingLatency() {
        // runPing runs on an io thread; its averages are delivered on the main thread into
        // pingTime, which the clock reads.
        Observable.create(new ObservableOnSubscribe<Integer>() {
                    @Override
                    public void subscribe(@NonNull ObservableEmitter<Integer> emitter) throws Throwable {
                        runPing(emitter);
                    }
                })
                .compose(LifecycleObservable.bindLifecycle(GameArcadeOtherActivity.this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ValueCallback2<Integer>() {
                    @Override
                    public void onValue(Integer integer) {
                        pingTime = integer;
                    }
                });
    }

    /**
     * 具体ping 检测，发出平均延迟毫秒数
     */
    private void runPing(ObservableEmitter<Integer> emitter) {
        try {
            // Runs the system ping with ten echo requests and a 100-second deadline, reading its
            // output line by line.
            Process p = Runtime.getRuntime().exec("ping -c 10 -w 100 " + lib.core.base.config.AppConfig.pingHost);
            emitter.setCancellable(p::destroy);
            Process previous = pingProcess;
            pingProcess = p;
            if (previous != null) previous.destroy();
            InputStreamReader r = new InputStreamReader(p.getInputStream());
            LineNumberReader returnData = new LineNumberReader(r);
            try {
                String returnMsg = "";
                int count = 0, sumTime = 0;
                while ((returnMsg = returnData.readLine()) != null) {
                    // Each reply line's value is taken between "time=" and " ms".
                    int index = returnMsg.indexOf("time=");
                    if (index != -1) {
                        String time = returnMsg.substring(index + 5, returnMsg.indexOf(" ms"));
                        // Adding a float to the int sum truncates it: replies of 12.3 and 15.8 ms give
                        // sums 12 and 27, and emitted averages 12 and 27/2 = 13.
                        sumTime += Float.parseFloat(time);
                        emitter.onNext(sumTime / ++count);
                    }
                }
                emitter.onComplete();
            } finally {
                returnData.close();
                p.destroy();
            }
        } catch (IOException e) {
            e.printStackTrace();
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


    /**
     * 切换自动游戏模式
     */
    private void toggleAutoFire() {
        // Switching on resets the prompt allowance and sends 12; switching off sends 13 and
        // disposes autoTask. Both paths update the menu label and button image.
        autoFireEnabled = !autoFireEnabled;
        if (autoFireEnabled) {
            waitAutoIt = 3;
            viewModel.sendAction(12);
        } else {
            viewModel.sendAction(13);
            ToastUtil.show(this, "退出自动游戏模式");
            if (autoTask != null) {
                autoTask.dispose();
            }
        }
        binding.gameSlideAutoFireBtn.setText(autoFireEnabled ? R.string.auto_game_close : R.string.auto_game_open);
        binding.autoPlayBtn.setBackgroundResource(autoFireEnabled ? R.mipmap.ic_game_zidong_cancel : R.mipmap.ic_game_zidong);
    }

    /**
     * 带动画切换玩家信息栏的显示
     */
    private void toggleGamePlayerLayout() {
        // Nothing happens until seats exist, so the player bar is not animated before buildSeats.
        if (seats == null) {
            return;
        }

        // Shows by sliding down from one own height above; hides by sliding back up.
        float fromY = binding.gamePlayerLayout.getVisibility() == View.GONE ? -1f : 0f;
        float toY = binding.gamePlayerLayout.getVisibility() == View.GONE ? 0f : -1f;
        TranslateAnimation anim = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        anim.setDuration(300);
        binding.gamePlayerLayout.startAnimation(anim);
        // Visibility is changed right after starting the animation; fromY and toY were computed
        // from the old visibility.
        if (binding.gamePlayerLayout.getVisibility() == View.GONE) {
            binding.gamePlayerLayout.setVisibility(View.VISIBLE);
        } else {
            binding.gamePlayerLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 侧边菜单滑入或滑出
     */
    private void toggleSlideMenu() {
        if (binding.gameSlideLl.getVisibility() == View.VISIBLE) {
            TranslateAnimation outAnim = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -1f,
                    Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
            outAnim.setDuration(200);
            binding.gameSlideLl.startAnimation(outAnim);
            binding.gameSlideLl.setVisibility(View.GONE);
        } else {
            // Opening the menu while playing refreshes the machine info for the current doll id.
            if (viewModel.playing) {
                viewModel.requestFreePlay();
                viewModel.checkPkCard(viewModel.getDoll().getBusId());
            }
            TranslateAnimation inAnim = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, -1f, Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
            inAnim.setDuration(200);
            // The view is made visible before the slide-in animation starts, so the animation runs
            // on a visible view.
            binding.gameSlideLl.setVisibility(View.VISIBLE);
            binding.gameSlideLl.startAnimation(inAnim);
        }
    }

    /** 摇杆控制初始化 */
    private void setupJoystick() {
        // Attaches the joystick to the move controller area and routes its events to direction
        // commands.
        joystickController = new JoystickController(this, binding.moveControllerRl);
        joystickController.init();
        joystickController.start();
        joystickController.setListener(new JoystickListener() {
            @Override
            public void onStart() {
                // Starts the 100 ms repeat loop in handler.
                viewModel.joystickIdle = false;
                handler.sendEmptyMessage(1);
            }

            @Override
            public void onEnd() {
                // Sends the stop command 9 only if a direction was held, then stops the
                // countdown task; every release stops the repeat loop.
                if (direction != null) {
                    viewModel.sendAction(9);
                    direction = null;
                    if (countDownTask != null) {
                        countDownTask.dispose();
                    }
                    viewModel.joystickIdle = true;
                }
                handler.removeCallbacksAndMessages(null);
            }

            @Override
            public void onMove(float x, float y) {
                // A component beyond ±0.7 picks a direction, x before y, so a diagonal maps to
                // left or right; inside the dead zone the previous direction is kept.
                if (x > 0.7) {
                    direction = Direction.RIGHT;
                } else if (x < -0.7) {
                    direction = Direction.LEFT;
                } else if (y > 0.7) {
                    direction = Direction.UP;
                } else if (y < -0.7) {
                    direction = Direction.DOWN;
                }
            }

            @Override
            public void onCancel() {
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the native player handle if one exists and marks the handle -1; seats and the
        // joystick are released too.
        if (smartPlayer != null) {
            smartPlayer.SmartPlayerClose(playerHandle);
            smartPlayer.SmartPlayerOpen(null);
            smartPlayer = null;
            playerHandle = -1;
        }
        if (seats != null) {
            for (int i = 0; i < seats.size(); i++) {
                seats.get(i).release();
            }
        }
        surfaceView = null;
        if (joystickController != null) {
            joystickController.release();
        }
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onChanged(Integer integer) {
        // Codes from ArcadeModel: 1 game started, 2 close, 3 seats, 5 operation result, 6 coin
        // result, 7 status, 8 free play, 10 PK card; other codes are ignored.
        switch (integer) {
            case 1:
                onGameStarted();
                break;
            case 2:
                finish();
                break;
            case 3:
                updateSeats();
                break;
            case 5:
                updateOptStatus();
                break;
            case 6:
                updatePushCoinStatus();
                break;
            case 7:
                onStatusUpdate();
                break;
            case 8:
                refreshFreePlayButton();
                break;
            case 10:
                refreshPkButton();
                break;
            default:
                break;
        }
    }

    /** 上机成功后的处理 */
    private void onGameStarted() {
        ArcadeApplyGameBean applyGameBean = viewModel.getApplyResult();
        ArcadeStatusBean statusBean = viewModel.getRoomStatus();
        // If the server already reports auto fire off while it is on locally, local auto fire is
        // switched off.
        if (statusBean != null && statusBean.data != null
                && statusBean.data.autoFire == 0 && autoFireEnabled) {
            toggleAutoFire();
            ToastUtil.show(this, "自动开炮已结束");
        }
        // Result 10 offers to leave and open the machine from applyGameBean.data through
        // launchRoom.
        if (applyGameBean.getResult() == 10) {
            if (exitDialog == null) {
                exitDialog = new PicDialog(this);
            }
            exitDialog.showCustom(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                    launchRoom(applyGameBean.data);
                    exitDialog.dismiss();
                }
            }, applyGameBean.getMsg(), null, getString(R.string.cancel), "去上机", "", R.mipmap.pic_q3, false);
        }
        viewModel.requestFreePlay();
        viewModel.checkPkCard(viewModel.getDoll().getBusId());
        // A new game starts a 180-second remaining countdown.
        autoTime = 180;
        startRemainingCountDown();
        // The player bar is collapsed when play starts, and every seat view is refreshed.
        if (binding.gamePlayerLayout.getVisibility() == View.VISIBLE) {
            toggleGamePlayerLayout();
        }
        if (seats != null) {
            for (SeatView seat : seats) {
                seat.reset();
            }
        }
        ToastUtil.show(this, "您已开始游戏，长按3秒可开启自动游戏模式");
    }

    /**
     * 刷新包机按钮的显隐
     */
    private void refreshFreePlayButton() {
        FreePlayBean freePlayBean = viewModel.getFreePlayBean();

        if (freePlayBean == null) {
            return;
        }
        boolean needHide = freePlayBean.data == null || freePlayBean.data.size() <= 0;
        // Type 11 machines never have the free-play button changed here; other types show it only
        // while playing with at least one permission.
        boolean isArcade = viewModel.getDoll().getPlayMode() == 11;
        if (!isArcade) {
            binding.gameSlideFreePlayBtn.setVisibility(!viewModel.playing || needHide ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * 刷新 PK 按钮可见状态
     */
    private void refreshPkButton() {
        RequestBean pkCardInvalid = viewModel.getPkCardResult();
        if (pkCardInvalid == null) {
            return;
        }
        ArcadeStatusBean statusBean = viewModel.getRoomStatus();

        int visibility;
        // The PK button shows only while playing with a valid card and when the status does not
        // show a PK card in use; missing status counts as not in use.
        if (viewModel.playing && pkCardInvalid.isState()) {
            if (statusBean == null || statusBean.data == null || statusBean.data.usePKCard == 0) {
                visibility = View.VISIBLE;
            } else {
                visibility = View.GONE;
            }
        } else {
            visibility = View.GONE;
        }
        binding.gameSlidePkBtn.setVisibility(visibility);
    }

    /** 投币结果更新 */
    private void updatePushCoinStatus() {
        ArcadePushCoinBean pushCoinBean = viewModel.getPushCoinResult();

        if (pushCoinBean == null) {
            return;
        }
        if (pushCoinBean.isState()) {
            // Coin results only extend the countdown: with autoTime 40, playTime 120 sets 120,
            // while playTime 30 leaves 40.
            if (pushCoinBean.playTime > autoTime) {
                autoTime = pushCoinBean.playTime;
            }
        }
        CheckAccountBean accountBean = viewModel.getAccount();
        // During a free-play or PK countdown the balance label is updated; in PK mode the PK coin
        // value is also copied into the account's freeCoin.
        if (accountBean != null && accountBean.data != null && freePlayCountDown > 0) {
            ArcadeStatusBean status = viewModel.getRoomStatus();

            if (status != null && status.data != null && status.data.usePKCard == 1) {
                binding.freeBalance.setText("PK币：" + status.data.pkCoin);
                accountBean.data.freeCoin = status.data.pkCoin;
            } else {
                binding.freeBalance.setText("免费币：" + accountBean.data.freeCoin);
            }
        }
    }

    /**
     * 操作结果同步
     */
    private void updateOptStatus() {
        ArcadeOptBean optBean = viewModel.getOptResult();
        if (optBean == null) {
            return;
        }

        // A successful operation resets the remaining time and re-arms the result-25 toast.
        if (optBean.isState()) {
            // 重置剩余时间
            autoTime = optBean.playTime;
            showPrompt = true;
        } else {
            // For failures, only the first result 25 in a row shows a toast: 25 shows and disarms,
            // a second 25 is silent, and any other failure code re-arms.
            if (optBean.getResult() == 25 && showPrompt) {
                ToastUtil.show(this, optBean.getMsg());
            }
            showPrompt = optBean.getResult() == 25 ? false : true;
        }
    }

    private void updateSeats() {
        ArcadeSeatBean arcadeSeatBean = viewModel.getSeats();
        if (arcadeSeatBean == null) {
            return;
        }
        // Seat data is ignored until the seat views exist.
        if (this.seats == null) {
            return;
        }
        if (arcadeSeatBean.data == null) {
            return;
        }
        viewModel.ui.updatePlayerInfo(arcadeSeatBean.data);
        for (int i = 0; i < arcadeSeatBean.data.size(); i++) {
            ArcadeSeatBean.Seat seatBack = arcadeSeatBean.data.get(i);
            // Seat numbers are 1-based: seat 3 binds to the third view, and numbers larger than
            // the view count are skipped.
            if (seatBack.seat > 0 && seatBack.seat <= this.seats.size()) {
                SeatView seat = this.seats.get(seatBack.seat - 1);
                seat.bind(seatBack, viewModel);
            }
        }
    }

    /** 按座位配置依次创建下、右、上、左四边的座位视图 */
    private void buildSeats(DollBean bean) {
        // Returns without creating seats when the machine has no seat info.
        String info = bean.getSeatTab();
        if (TextUtils.isEmpty(info)) {
            return;
        }
        if (this.seats == null) {
            seats = new ArrayList<>();
        }
        AppLogger.log("seat tab", info);
        // The seat info is split on '-', and fields 3, 5, 7 and 9 give the seat counts for the
        // down, right, up and left edges.
        String[] res = info.split("-");
        int down = Integer.parseInt(res[3]);
        int right = Integer.parseInt(res[5]);
        int up = Integer.parseInt(res[7]);
        int left = Integer.parseInt(res[9]);
        // ScreenSize is filled from display metrics the first time it is still 0.
        if (ScreenSize.width == 0) {
            DisplayMetrics metrics = this.getResources().getDisplayMetrics();
            ScreenSize.width = metrics.widthPixels;
            ScreenSize.height = metrics.heightPixels;
        }
        int width = binding.getRoot().getWidth();
        // A width under 200 is treated as unmeasured, and the screen height is used instead.
        if (width == 0 || width < 200) {
            width = ScreenSize.height;
        }
        // Ids run on from 1 across down, right, up and left: with counts 2, 1, 2, 1 they are 1–2
        // down, 3 right, 4–5 up and 6 left.
        int id = 0;
        for (int i = 0; i < down; i++) {
            id++;
            SeatView seatView = SeatView.create(this, binding.seatParent);
            seatView.layout(SeatDirection.DOWN, i, down, id, width);
            this.seats.add(seatView);
        }
        for (int i = 0; i < right; i++) {
            id++;
            SeatView seatView = SeatView.create(this, binding.seatParent);
            seatView.layout(SeatDirection.RIGHT, i, right, id, width);
            this.seats.add(seatView);
        }
        for (int i = 0; i < up; i++) {
            id++;
            SeatView seatView = SeatView.create(this, binding.seatParent);
            // Top-edge positions are reversed (up - i - 1), so ids continue in the reverse
            // direction along that edge.
            seatView.layout(SeatDirection.UP, up - i - 1, up, id, width);
            this.seats.add(seatView);
        }
        for (int i = 0; i < left; i++) {
            id++;
            SeatView seatView = SeatView.create(this, binding.seatParent);
            seatView.layout(SeatDirection.LEFT, i, left, id, width);
            this.seats.add(seatView);
        }
    }

    private void onStatusUpdate() {
        ArcadeStatusBean arcadeStatusBean = viewModel.getRoomStatus();
        // While playing, the model's countdown is ticked, and if no countdown is showing it is
        // seeded from the server's timeRemain; when not playing, the idle countdown is started.
        if (viewModel.playing) {
            viewModel.heartbeat();
            if (binding.timeCountDownTx.getVisibility() == View.GONE
                    && arcadeStatusBean != null && arcadeStatusBean.data != null) {
                autoTime = arcadeStatusBean.data.timeRemain;
                startRemainingCountDown();
            }
        } else {
            startIdleCountDown();
        }
        if (arcadeStatusBean == null) {
            return;
        }
        // Server says auto fire ended while it is on locally: switch it off, close the prompt and
        // return, skipping the rest including the layout refresh.
        if (arcadeStatusBean.data != null && arcadeStatusBean.data.autoFire == 0 && autoFireEnabled) {
            toggleAutoFire();
            ToastUtil.show(this, "自动开炮已结束");
            if (autoPlayDialog != null) {
                autoPlayDialog.dismiss();
            }
            return;
        }

        if (arcadeStatusBean != null && arcadeStatusBean.data != null
                && arcadeStatusBean.data.autoFire == 1 && autoFireEnabled) {
            // With auto fire on and 8 to 10 seconds left, the ending prompt is offered; waitAutoIt
            // limits how often it appears.
            if (arcadeStatusBean.data.timeRemain == 8
                    || arcadeStatusBean.data.timeRemain == 9
                    || arcadeStatusBean.data.timeRemain == 10) {
                showAutoPlayPrompt();
            }
        }
        // Warns that the machine will be released when time is up, not in free play, and auto fire
        // is off.
        if (arcadeStatusBean.isState()
                && arcadeStatusBean.data != null
                && viewModel.playing
                && arcadeStatusBean.data.timeRemain == 0
                && arcadeStatusBean.data.freePlay == 0
                && !autoFireEnabled) {
            ToastUtil.show(this, "即将超时，将自动下机");
        }
        if (arcadeStatusBean != null
                && arcadeStatusBean.data != null
                && (arcadeStatusBean.data.freePlay == 1 || arcadeStatusBean.data.usePKCard == 1)) {
            binding.pkState.setVisibility(View.GONE);
            // The countdown comes from pkCountDown in PK mode, otherwise from freePlayCountDown,
            // and the label prefix changes to match.
            freePlayCountDown = arcadeStatusBean.data.usePKCard == 1 ? arcadeStatusBean.data.pkCountDown : arcadeStatusBean.data.freePlayCountDown;
            binding.freeCountDown.setText((arcadeStatusBean.data.usePKCard == 1 ? "PK倒计时:" : "包机倒计时:") + TimeFormatUtils.formatSeconds(freePlayCountDown));
            CheckAccountBean accountBean = viewModel.getAccount();
            if (accountBean != null && accountBean.data != null) {
                if (arcadeStatusBean.data.usePKCard == 1) {
                    binding.freeBalance.setText("PK币：" + arcadeStatusBean.data.pkCoin);
                    accountBean.data.freeCoin = arcadeStatusBean.data.pkCoin;
                } else {
                    binding.freeBalance.setText("免费币：" + accountBean.data.freeCoin);
                }
            }
            // The settlement branch runs only while the balance label is still visible; the lines
            // below hide it at 2 or less, so the settlement toast and auto-fire switch-off happen
            // once.
            if (freePlayCountDown <= 2) {
                if (binding.freeBalance.getVisibility() == View.VISIBLE) {
                    viewModel.ui.setIncomeState(0);
                    binding.incomeState.setText(getString(R.string.settlement));
                    if (arcadeStatusBean.data.usePKCard == 1) {
                        ToastUtil.show(this, "PK时间结束，开始结算，请留意系统消息结算");
                    }else {
                        ToastUtil.show(this, "包机时间结束，开始结算，请留意系统消息结算");
                    }
                    if (autoFireEnabled) {
                        toggleAutoFire();
                    }
                }
            }

            binding.freeBalance.setVisibility(freePlayCountDown <= 2 ? View.GONE : View.VISIBLE);
            binding.freeCountDown.setVisibility(freePlayCountDown <= 2 ? View.GONE : View.VISIBLE);
        }
        if (arcadeStatusBean.data != null) {
            // Local auto fire then follows the server's autoFire value.
            autoFireEnabled = arcadeStatusBean.data.autoFire == 1;
        }

        if (!viewModel.playing && binding.gameSlideFreePlayBtn.getVisibility() == View.VISIBLE) {
            binding.gameSlideFreePlayBtn.setVisibility(View.GONE);
        }
        refreshControllerLayout();
    }

    /**
     * Last reported free-play or PK countdown; above 0 it blocks room changes from the free-play
     * list and enables the balance label updates.
     */
    private int freePlayCountDown = 0;

    private void checkPlayerAccount() {
        if (viewModel.getAccount() == null) {
        }
    }

    /** 按房间类型打开对应的游戏页面 */
    private void launchRoom(DollBean doll) {
        // Machines in state 2, and those on platforms other than 0 or 1, get the status helper
        // dialog; platform 1 opens the web page.
        if (doll.getStatus() != 2) {
            if (doll.getRoomType() == 0) {
                if (doll.getPlayMode() == 0) {
                    GameDollActivity.launch(this, doll);
                } else if (doll.getPlayMode() == 1) {
                    GameCoinActivity.launch(this, doll);
                } else if (doll.getPlayMode() >= 2) {
                    // Among types 2 and up: 11 virtual coin, 17 lightning, 16 anim, 13 to 15 this
                    // activity, others the plain arcade page; negative types open nothing.
                    if (doll.getPlayMode() == 11) {
                        GameVirtualCoinActivity.start(this, doll);
                    } else if (doll.getPlayMode() == 17) {
                        GameArcadeLightningActivity.start(this, doll);
                    } else if (doll.getPlayMode() != 13 && doll.getPlayMode() != 14 && doll.getPlayMode() != 15) {
                        if (doll.getPlayMode() == 16) {
                            GameArcadeAnimActivity.launch(this, doll);
                        } else {
                            GameArcadeActivity.launch(this, doll);
                        }
                    } else {
                        launchWithDevice(this, doll);
                    }
                }
            } else if (doll.getRoomType() == 1) {
                WebViewActivity.start(this, doll);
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


    private VideoPlayerBuilder videoPlayer;

    /** 播放器设置 */
    private void setupVideoPlayer() {
        DollBean doll = viewModel.getDoll();
        PlayerType type = PlayerType.TYPE_DA_NIU;
        // Unknown rtc values fall into case 1 through the default label.
        switch (doll.rtc) {
            default:
            case 1:
                type = PlayerType.TYPE_DA_NIU;
                break;
            case 2:
                type = PlayerType.TYPE_FLUTTER;
                break;
            case 3:
                type = PlayerType.TYPE_WEB_RTC;
                break;
            case 4:
                type = PlayerType.TYPE_ANY_LIVE;
                break;
            case 5:
                type = PlayerType.TYPE_IJK;
                break;
        }
        // The refresh button appears only for the two stream types that support it, and only when
        // the machine enables it.
        binding.gameSlideVideoRefreshBtn.setVisibility((type == PlayerType.TYPE_FLUTTER || type == PlayerType.TYPE_WEB_RTC)
                && doll.refreshBtn == 1 ? View.VISIBLE : View.GONE);
        int x = 0;
        int y = 0;
        if (!TextUtils.isEmpty(doll.getRoomConfig())) {
            String rect = doll.getRoomConfig();
            String[] rectArray = rect.split(",");

            // The crop rect has at least four comma fields; when the fourth is 0, fields 1 and 2
            // give the size, otherwise it stays 0 by 0. For "0,640,360,0" the size is 640 by 360.
            x = Integer.parseInt(rectArray[3]) == 0 ? Integer.parseInt(rectArray[1]) : 0;
            y = Integer.parseInt(rectArray[3]) == 0 ? Integer.parseInt(rectArray[2]) : 0;
        }
        // The player does not start by itself and is tied to this activity's lifecycle.
        videoPlayer = VideoPlayerBuilder.create(this)
                .setType(type)
                .setSource(doll.getStreamUrl(), doll.getStreamKey())
                .setContainer(binding.rtcContainer)
                .setListener(new WatcherAdapter() {
                    @Override
                    public void onLoadingStart() {
                        binding.loadingImg.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onFirstFrameRendered() {
                        // The first frame hides the loading image and applies mute on the UI
                        // thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                binding.loadingImg.setVisibility(View.GONE);

                                // 初始化获取静音设置
                                boolean isMusic = PrefsHelper.getBoolean("isMusic", true);
                                // With the isMusic preference off, the player is muted regardless
                                // of videoMuted and a hint explains where to re-enable sound.
                                videoMuted = isMusic ? videoMuted : true;
                                videoPlayer.setMute(videoMuted);
                                updateMuteIcon();
                                if (!isMusic) {
                                    ToastUtil.show("您已设置静音，可以在侧边栏或[我的-其它设置]中重新打开");
                                }
                            }
                        });
                    }

                    @Override
                    public void onSnapshot(Bitmap bitmap) {

                    }
                })
                .setAutoPlay(false)
                .setHost(this)
                .setRange(x, y)
                .build();
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Releasing or cancelling any pad button sends stop command 9 and restores the pad image.
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            viewModel.sendAction(9);
            direction = null;
            binding.gameAoController.setBackgroundResource(R.mipmap.ic_ao_controller);
        } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // A pad press sends its direction once; unlike the joystick, it does not start the
            // repeat loop.
            if (v.getId() == R.id.game_ao_btn_up) {
                direction = Direction.UP;
                applyJoystickDirection();
                binding.gameAoController.setBackgroundResource(R.mipmap.game_ao_btn_up_p);
            } else if (v.getId() == R.id.game_ao_btn_left) {
                direction = Direction.LEFT;
                applyJoystickDirection();
                binding.gameAoController.setBackgroundResource(R.mipmap.game_ao_btn_left_p);
            } else if (v.getId() == R.id.game_ao_btn_right) {
                direction = Direction.RIGHT;
                applyJoystickDirection();
                binding.gameAoController.setBackgroundResource(R.mipmap.game_ao_btn_right_p);
            } else if (v.getId() == R.id.game_ao_btn_down) {
                direction = Direction.DOWN;
                applyJoystickDirection();
                binding.gameAoController.setBackgroundResource(R.mipmap.game_ao_btn_down_p);
            }
        }

        // Returning true consumes the gesture, so the same button also receives the ACTION_UP that
        // sends stop.
        return true;
    }

    private void applyJoystickDirection() {
        if (direction == null) {
            return;
        }
        // Maps directions to commands: UP 1, DOWN 2, LEFT 3, RIGHT 4.
        switch (direction) {
            case UP:
                viewModel.sendAction(1);
                break;
            case DOWN:
                viewModel.sendAction(2);
                break;
            case LEFT:
                viewModel.sendAction(3);
                break;
            case RIGHT:
                viewModel.sendAction(4);
                break;
        }
    }

    private void sendThrottledAction(int action) {
        long current = System.currentTimeMillis();
        // Drops sends within 200 ms of the last one: taps at 0, 150 and 250 ms send only at 0 and
        // 250.
        if (current - lastDirectionTime < 200) {
            return;
        }
        viewModel.sendAction(action);
        lastDirectionTime = current;
    }

    public enum Direction {
        LEFT,
        RIGHT,
        UP,
        DOWN
    }

    /** 开炮按钮：按住满 15 次节拍开启自动游戏 */
    private void setupOpenFireButton() {
        // Presses are throttled to one every 200 ms, and take(15) ends this subscription after
        // fifteen items.
        LongPressObservable.from(binding.openFireBtn)
                .interval(200, TimeUnit.MILLISECONDS)
                .maxCount(15)
                .subscribe(new ValueCallback2<PressEvent>() {
                    @Override
                    public void onValue(@NonNull PressEvent pressResult) {
                        boolean pressed = pressResult.pressed;
                        if (pressed) {
                            if (autoFireEnabled) {
                                ToastUtil.show(GameArcadeOtherActivity.this, "您已经在自动游戏模式");
                                return;
                            }
                            // The fifteenth press switches auto fire on; presses 5 and 10 show how
                            // many seconds remain; every other held press fires with command 8.
                            if (pressResult.count == 15) {
                                toggleAutoFire();
                                ToastUtil.show(GameArcadeOtherActivity.this, "已开启自动开炮模式，再次点击取消");
                            } else {
                                if (pressResult.count == 5 || pressResult.count == 10) {
                                    int sec = pressResult.count == 5 ? 2 : 1;
                                    ToastUtil.show(GameArcadeOtherActivity.this, "继续长按" + sec + "秒后开启自动游戏模式");
                                }
                                viewModel.sendAction(8);
                            }
                        } else {
                            // A release leaves auto mode if it is on and fires once.
                            exitAutoPlay();
                            viewModel.sendAction(8);
                        }
                    }
                });
    }

    /**
     * Starts this activity with the doll under the extra that init reads.
     */
    public static void launchWithDevice(Context context, DollBean bean) {
        Intent intent = new Intent(context, GameArcadeOtherActivity.class);
        intent.putExtra("dollDeviceInfo", bean);
        context.startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveMsg(ImMsg msg) {
        // Only type 3000, subtype 6 messages with an attachment are handled: the content is shown,
        // then a settlement summary is built from the attachment JSON.
        if (msg.type == 3000) {
            if (msg.subType == 6) {
                if (msg.attachment != null) {
                    ToastUtil.show(this, msg.content);
                    StringBuilder receiveMsg = new StringBuilder();
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(msg.attachment.data);
                        // optInt returns 0 for missing keys, so a missing winCoin produces the
                        // not-won message.
                        int winCoin = jsonObject.optInt("winCoin");
                        int finalCoin = jsonObject.optInt("finalCoin");
                        receiveMsg.append("包机结算").toString();
                        if (winCoin > 0) {
                            receiveMsg
                                    .append("恭喜您最终获得")
                                    .append(winCoin)
                                    .append("币");
                        } else {
                            receiveMsg
                                    .append("很遗憾，此次包机剩余游戏币(")
                                    .append(finalCoin)
                                    .append(")未超过50w，故未能获得游戏币");
                        }
                        ToastUtil.show(this, receiveMsg.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveMsm(ChatMessage chatMessage) throws JSONException {
        // The body must be JSON; a JSONException is thrown out of this handler.
        JSONObject jsonObject = new JSONObject(chatMessage.getBody());
        int roomId = jsonObject.optInt("busId", 0);
        int type = jsonObject.optInt("type", 0);
        // Shows a settlement summary only for type 34 messages whose busId matches this machine's
        // id.
        if (34 == type && roomId == viewModel.getDoll().getBusId()) {
            int winCoin = jsonObject.optInt("winCoin");
            int finalCoin = jsonObject.optInt("finalCoin");
            StringBuilder receiveMsg = new StringBuilder();
            receiveMsg.append("包机结算：");
            if (winCoin > 0) {
                receiveMsg
                        .append("恭喜您最终获得")
                        .append(winCoin)
                        .append("币");
            } else {
                receiveMsg
                        .append("很遗憾，此次包机剩余游戏币(")
                        .append(finalCoin)
                        .append(")未超过50w，故未能获得游戏币");
            }
            ToastUtil.show(this, receiveMsg.toString());
        }
    }
}
