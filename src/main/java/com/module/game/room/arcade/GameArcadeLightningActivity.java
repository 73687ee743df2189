/*
 * An Android screen for playing a remote arcade machine over live video. It sends numbered control
 * commands through ArcadeModel and redraws buttons, seats, timers and balances from the model's
 * state. The model reports changes as integer event codes to onChanged, which picks the refresh
 * method for that part of the state. init sizes the video, starts the player, the idle countdown,
 * ping measurement and the polling timers, then connects the model; seats are built 800 ms later,
 * once the root view has a width. Shared flags such as isAutoPlaying, isEnteringGame and
 * pendingAutoFire, plus the countdown counters, link the click handlers to the status refreshes.
 */
package com.module.game.room.arcade;

import base.app.player.PlayerType;
import base.app.player.WatcherAdapter;
import app.core.ui.popup.list.ListDialog;
import app.core.game.helper.DollStatusHelper;
import app.core.game.view.SeatView;
import app.core.game.arcade.seat.layout.SeatDirection;
import lib.base.ui.prompt.NoticeHelper;
import game.room.pkdialog.PkCreateDialog;
import app.dialog.PicDialog;
import app.core.lib.util.TimeFormatUtils;
import com.app.base.util.PrefsHelper;
import app.core.base.util.ScreenSize;
import lib.core.support.util.ToastUtil;
import app.core.lib.util.DisplayUtils;
import app.core.common.util.AppLogger;
import com.shared.core.rx.ValueCallback2;
import app.core.base.rx.BoolSupplier;
import app.core.base.rx.TickObserver;
import app.core.common.rx.click.LongPressObservable;
import app.core.common.rx.click.PressEvent;
import app.image.loader.ImageLoader;
import app.core.lib.model.ChatMessage;
import model.result.DollBean;
import app.viewmodel.ViewModelUtils;
import app.joystick.view.controller.JoystickController;
import app.joystick.view.listener.JoystickListener;
import app.lib.im.connect.ImClient;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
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
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;

import com.daniulive.smartplayer.SmartPlayerJniV2;
import com.module.common.base.BaseActivity;
import com.module.common.rx.LifecycleObservable;
import com.module.old.activity.WebViewActivity;
import com.module.game.R;
import com.module.game.bean.CheckPKCardResult;
import com.module.game.databinding.GameActivityArcadeLightningBinding;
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

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives event codes from ArcadeModel through Observer<Integer> and, through OnTouchListener,
 * stops movement when a touch ends.
 */
public class GameArcadeLightningActivity extends BaseActivity implements Observer<Integer>, View.OnTouchListener {

    static {
        // Runs once when the class is first used, so the native methods of SmartPlayerJniV2 can
        // bind before onDestroy calls them.
        System.loadLibrary("SmartPlayer");
    }

    private GameActivityArcadeLightningBinding binding;

    private ArcadeModel arcadeModel;

    private SurfaceView surfaceView = null;

    private SmartPlayerJniV2 smartPlayer = null;
    private long smartPlayerHandle = 0;

    private boolean spareEnabled = false;
    private int spareIndex = 0;

    private boolean isMuted = false;

    private int videoRotation = 0;

    private boolean isAutoPlaying = false;

    /**
     * The direction chosen by the joystick. The 100 ms repeat in countDownHandler reads it, and a
     * move end or touch release clears it. While it is null, the repeat sends no movement command.
     */
    private Direction pendingDirection = null;
    private JoystickController joystickController;

    private int spareCount = 0;

    /**
     * True from an Enter tap until the game starts or is abandoned. It hides the Enter button and
     * is cleared by Home, by an apply result, or by the 10-second poll once the room reports
     * lcGame at or below 0.
     */
    public boolean isEnteringGame = false;
    /**
     * One-shot request: after Enter, the first status with lcLoading 0 and lcGame between 1 and 4
     * makes updateGameUi click the 50 button once and then clears this flag.
     */
    public boolean pendingAutoFire = false;

    /**
     * selectedCoin is the bet value last chosen (50, 100, 150, 250 or 500). lastGrade is the last
     * lcGrade seen from the room. gradeStableCount counts updates in which the grade stayed the
     * same but still differed from selectedCoin.
     */
    private long selectedCoin = 0;
    private int gradeStableCount = 0;
    private int lastGrade = 0;

    private TickObserver<Long> joystickTimer;
    private PicDialog exitDialog;
    private PicDialog autoPlayDialog;

    private VideoPlayerBuilder videoPlayer;
    /**
     * Time of the last command sent through sendCommandThrottled.
     */
    private long lastOperateTime;
    private TickObserver<Long> countDownObserver;

    private boolean spareFlag = false;
    /**
     * Seconds left on the free-play or PK countdown, taken from the latest room status. While it
     * is above zero, updateFreeBalance shows the balance and the free-play dialog refuses to start
     * another session.
     */
    private int freePlayRemainSeconds = 0;
    /**
     * Used to limit video refreshes to one every 5 seconds.
     */
    private long lastVideoRefreshTime;
    private DollStatusHelper backHelper;
    private ListDialog freePlayDialog;
    // Repeats the current joystick direction every 100 ms while the stick is held.
    private Handler countDownHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message message) {
            sendDirectionCommand();
            // Posting message 1 again keeps the loop going until onMoveEnd removes all messages. A
            // tick with no direction reaches sendDirectionCommand, which returns without sending.
            countDownHandler.sendEmptyMessageDelayed(1, 100L);
            return false;
        }
    });

    /**
     * The DollBean travels as the "dollDeviceInfo" extra, and init reads it back with
     * getSerializableExtra, so the key must match in both places and DollBean must stay
     * Serializable.
     */
    public static void start(Context context, DollBean dollBean) {
        Intent intent = new Intent(context, GameArcadeLightningActivity.class);
        intent.putExtra("dollDeviceInfo", dollBean);
        context.startActivity(intent);
    }

    /**
     * Picks the icon from isMuted. Bounds must be set by hand because setCompoundDrawables, unlike
     * its WithIntrinsicBounds variant, draws nothing for a drawable without bounds.
     */
    private void updateMuteButton() {
        Drawable drawable;
        drawable = getResources().getDrawable(isMuted ? R.mipmap.ic_ao_music_close :
                R.mipmap.ic_ao_music_open);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        binding.gameSlideVideoMuteBtn.setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * The fire button emits press events throttled to 200 ms, each carrying how long it has been
     * held. Most press events send fire command 8. At 5 and 10 seconds held, a toast also counts
     * down to auto mode (2, then 1), and at 15 seconds startAutoPlay runs instead of firing.
     * Releasing the button leaves auto mode and sends 8 once more.
     */
    private void bindOpenFireButton() {
        LongPressObservable.from(binding.openFireBtn)
                .interval(200, TimeUnit.MILLISECONDS)
                .maxCount(15)
                .subscribe(new ValueCallback2<PressEvent>() {
                    @Override
                    public void onValue(@io.reactivex.rxjava3.annotations.NonNull PressEvent event) {
                        if (event.pressed) {
                            // While auto mode is on, a press only shows a toast, so no fire
                            // command goes out.
                            if(isAutoPlaying) {
                                ToastUtil.show(GameArcadeLightningActivity.this, "您已经在自动游戏模式");
                                return;
                            }
                            if (event.count == 15) {
                                startAutoPlay();
                                ToastUtil.show(GameArcadeLightningActivity.this, "已开启自动开炮模式，再次点击取消");
                            } else if (event.count == 5 || event.count == 10) {
                                ToastUtil.show(GameArcadeLightningActivity.this, "继续长按" + (event.count == 5 ? 2 : 1) + "秒后开启自动游戏模式");
                                arcadeModel.sendAction(8);
                            } else {
                                arcadeModel.sendAction(8);
                            }
                        } else {
                            // exitAutoPlayMode does nothing unless auto mode is on, so a normal
                            // release just sends the final fire command.
                            exitAutoPlayMode();
                            arcadeModel.sendAction(8);
                        }
                    }
                });
    }

    /**
     * The isAutoPlaying guard means command 13 and the toast happen once per auto session, even if
     * several releases arrive. The button image is chosen after the flag is cleared, so it shows
     * the plain auto icon.
     */
    private void exitAutoPlayMode() {
        if (isAutoPlaying) {
            isAutoPlaying = false;
            arcadeModel.sendAction(13);
            ToastUtil.show(this, "退出自动游戏模式");
            binding.autoPlayBtn.setBackgroundResource(isAutoPlaying ? R.mipmap.ic_game_zidong_cancel : R.mipmap.ic_game_zidong);
            if (autoPlayDisposable != null) {
                autoPlayDisposable.dispose();
            }
        }
    }

    /**
     * Handles event 11. An empty player name or avatar hides its view, and the avatar image is
     * loaded only when the status reports success.
     */
    private void updateUserInfo() {
        ArcadeStatusBean userStatus = arcadeModel.getRoomStatus();
        if (userStatus == null) {
            return;
        }
        binding.headImg.setVisibility(TextUtils.isEmpty(userStatus.playerHeader) ? View.GONE : View.VISIBLE);
        binding.gameUserName.setVisibility(TextUtils.isEmpty(userStatus.playerName) ? View.GONE : View.VISIBLE);
        binding.gameUserName.setText(userStatus.playerName);
        if (userStatus.isState() && !TextUtils.isEmpty(userStatus.playerHeader)) {
            ImageLoader.load(binding.headImg, userStatus.playerHeader, R.mipmap.pic_avatar_round);
        }
    }

    /**
     * The dialog is created once and reused. Confirming asks the model to stop the game and shows
     * a loading message, but the screen stays open here; the model's event code 2 is what calls
     * finish.
     */
    private void showLeaveRoomDialog() {
        if (exitDialog == null) {
            exitDialog = new PicDialog(this);
        }
        exitDialog.showCustom(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                arcadeModel.leaveGame();
                GameArcadeLightningActivity.this.showLoading("正在下机..");
                exitDialog.dismiss();
            }
        }, "您正在游戏,确定要退出房间吗?", null, null, getString(R.string.sure), null, R.mipmap.pic_q2, true);
    }

    /**
     * Returns true when there is no room status or lcGame is 0. Otherwise it shows a toast and
     * returns false while auto play is on. The bet buttons call it after their command has already
     * been sent, so it only gates the local highlight.
     */
    private boolean canOperateManually() {
        ArcadeStatusBean roomStatus = arcadeModel.getRoomStatus();
        if (roomStatus == null || roomStatus.data == null || roomStatus.data.lcGame == 0) {
            return true;
        }
        if (isAutoPlaying) {
            ToastUtil.show("请切换到手动游戏模式");
            return false;
        }
        return true;
    }

    /**
     * Handles event 6. A successful push-coin result can only raise the remaining time: with 40
     * seconds left, a playTime of 60 sets 60, while 30 leaves 40. The balance label is rewritten
     * only while a free or PK countdown runs. In PK mode the account's freeCoin is overwritten
     * with pkCoin, so later reads of the account see PK coins.
     */
    private void updateFreeBalance() {
        ArcadePushCoinBean pushCoinState = arcadeModel.getPushCoinResult();
        if (pushCoinState != null) {
            if (pushCoinState.isState()) {
                if (pushCoinState.playTime > this.timeRemainSeconds) {
                    this.timeRemainSeconds = pushCoinState.playTime;
                }
            }

            CheckAccountBean account = arcadeModel.getAccount();
            if (account != null && account.data != null) {
                if (this.freePlayRemainSeconds > 0) {
                    ArcadeStatusBean roomStatus = arcadeModel.getRoomStatus();
                    if (roomStatus != null && roomStatus.data != null && roomStatus.data.usePKCard == 1) {
                        binding.freeBalance.setText("PK币：" + roomStatus.data.pkCoin);
                        account.data.freeCoin = roomStatus.data.pkCoin;
                    } else {
                        binding.freeBalance.setText("免费币：" + account.data.freeCoin);
                    }
                }
            }
        }
    }

    /**
     * Joystick directions. sendDirectionCommand maps LEFT, RIGHT, UP and DOWN to commands 3, 4, 1
     * and 2.
     */
    public enum Direction {
        LEFT,
        RIGHT,
        UP,
        DOWN
    }

    /**
     * Dispatches the model's event codes. Codes 4, 9 and any others not listed are ignored.
     */
    @Override
    public void onChanged(Integer integer) {
        switch (integer) {
            case 1:
                handleApplyResult();
                break;
            case 2:
                finish();
                break;
            case 3:
                updateSeats();
                break;
            case 5:
                onGameResult();
                break;
            case 6:
                updateFreeBalance();
                break;
            case 7:
                refreshGameState();
                break;
            case 8:
                refreshDeviceStatus();
                break;
            case 10:
                checkPkCard();
                break;
            case 11:
                updateUserInfo();
                break;
            default:
                break;
        }
    }

    /**
     * Handles event 1, the result of applying for the machine. Result 10 carries another DollBean
     * in data, and the dialog's confirm button finishes this screen and opens that room. The
     * method then resets the model's pending state, clicks the right arrow in code, restarts the
     * play countdown at 180 seconds, folds the seat panel away and resets every seat.
     */
    private void handleApplyResult() {
        ArcadeApplyGameBean applyResult = arcadeModel.getApplyResult();
        arcadeModel.getRoomStatus();
        arcadeModel.requestStatus();
        if (applyResult.getResult() == 10) {
            if (exitDialog == null) {
                exitDialog = new PicDialog(this);
            }
            exitDialog.showCustom(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                    routeToRoom(applyResult.data);
                    exitDialog.dismiss();
                }
            }, applyResult.getMsg(), null, getString(R.string.cancel), "去上机", "", R.mipmap.pic_q3, false);
        }
        arcadeModel.requestFreePlay();
        arcadeModel.checkPkCard(arcadeModel.getDoll().getBusId());
        // performClick runs whatever click handler the layout binds to this button. Through
        // onArcadeClick, that sends command 22.
        binding.gameLightningBtnRight.performClick();

        isEnteringGame = false;
        // Must be set before startCountDownDisplay, which returns early unless the model is
        // playing, the time is positive and the countdown text is hidden.
        timeRemainSeconds = 180;
        startCountDownDisplay();
        if (binding.gamePlayerLayout.getVisibility() == View.VISIBLE) {
            toggleSeatPanel();
        }
        if (seatViews != null) {
            for (SeatView seatView : seatViews) {
                seatView.reset();
            }
        }
    }

    /**
     * Chooses the screen for a room. A deviceState of 2, or an openType other than 0 or 1, shows
     * the DollStatusHelper instead. With openType 0, gameType 0 opens the doll screen, 1 the coin
     * screen, 11 the virtual coin screen, 17 this screen, 16 the animated arcade, 13 to 15 the
     * other arcade, and any other value of 2 or more the plain arcade. A negative gameType opens
     * nothing.
     */
    private void routeToRoom(DollBean dollBean) {
        if (dollBean.getStatus() != 2) {
            if (dollBean.getRoomType() == 0) {
                if (dollBean.getPlayMode() == 0) {
                    GameDollActivity.launch(this, dollBean);
                } else if (dollBean.getPlayMode() == 1) {
                    GameCoinActivity.launch(this, dollBean);
                } else if (dollBean.getPlayMode() >= 2) {
                    if (dollBean.getPlayMode() == 11) {
                        GameVirtualCoinActivity.start(this, dollBean);
                    } else if (dollBean.getPlayMode() == 17) {
                        start(this, dollBean);
                    } else if (dollBean.getPlayMode() != 13 && dollBean.getPlayMode() != 14 && dollBean.getPlayMode() != 15) {
                        if (dollBean.getPlayMode() == 16) {
                            GameArcadeAnimActivity.launch(this, dollBean);
                        } else {
                            GameArcadeActivity.launch(this, dollBean);
                        }
                    } else {
                        GameArcadeOtherActivity.launchWithDevice(this, dollBean);
                    }
                }
            } else if (dollBean.getRoomType() == 1) {
                WebViewActivity.start(this, dollBean);
            } else {
                if (backHelper == null) {
                    backHelper = new DollStatusHelper();
                }
                backHelper.show(this);
            }
        } else {
            if (backHelper == null) {
                backHelper = new DollStatusHelper();
            }
            backHelper.show(this);
        }
    }

    private void sendDirectionCommand() {
        if (pendingDirection == null) {
            return;
        }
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

    /**
     * Seat views in the order buildSeats creates them: down, right, up, then left. The server's
     * 1-based seat numbers index into this list.
     */
    private List<SeatView> seatViews;

    /**
     * Handles event 3. It waits until buildSeats has run, which happens 800 ms after init, so
     * early seat events are dropped. Seat number 3 binds seatViews.get(2); numbers larger than the
     * list are skipped.
     */
    private void updateSeats() {
        ArcadeSeatBean seats = arcadeModel.getSeats();
        if (seats == null) {
            return;
        }
        if (seatViews == null) {
            return;
        }

        if (seats.data == null) {
            return;
        }

        arcadeModel.ui.updatePlayerInfo(seats.data);

        for (int i = 0; i < seats.data.size(); i++) {
            ArcadeSeatBean.Seat seat = seats.data.get(i);
            if (seat.seat > 0 && seat.seat <= seatViews.size()) {
                seatViews.get(seat.seat - 1).bind(seat, arcadeModel);
            }
        }
    }

    /**
     * The window flags must be set before the layout is inflated. The view model is then fetched
     * and observed before init, because init reads both binding and arcadeModel.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        binding = DataBindingUtil.setContentView(this, R.layout.game_activity_arcade_lightning);
        arcadeModel = ViewModelUtils.getViewModelFromActivity(this, ArcadeModel.class);
        arcadeModel.observe(this, this);
        init();
    }

    private TickObserver autoPlayDisposable;

    /**
     * Releases everything this screen opened: the native player handle (marked -1 once closed),
     * each seat, the joystick, the video player and the play-countdown subscription.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (smartPlayer != null) {
            smartPlayer.SmartPlayerClose(smartPlayerHandle);
            smartPlayer.SmartPlayerOpen(null);
            smartPlayer = null;
            smartPlayerHandle = -1;
        }

        if (seatViews != null) {
            for (int i = 0; i < seatViews.size(); i++) {
                seatViews.get(i).release();
            }
        }
        surfaceView = null;

        if (joystickController != null) {
            joystickController.release();
        }
        countDownHandler.removeCallbacksAndMessages(null);

        if (videoPlayer != null) {
            videoPlayer.release();
        }

        if (countDownObserver != null) {
            countDownObserver.dispose();
            countDownObserver = null;
        }
    }

    /**
     * A release or cancel sends stop command 9 and clears the direction. The method returns true,
     * so the view consumes every touch event.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            arcadeModel.sendAction(9);
            pendingDirection = null;
        } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
            view.getId();
        }
        return true;
    }

    /**
     * Handles event 5. A successful operation replaces the remaining time with the returned
     * playTime. Results 25 and 22 show the server's message, and other failures are silent.
     */
    private void onGameResult() {
        ArcadeOptBean optResult = arcadeModel.getOptResult();
        if (optResult == null) {
            return;
        }
        if (optResult.isState()) {
            timeRemainSeconds = optResult.playTime;
        } else if (optResult.getResult() == 25) {
            ToastUtil.show(this, optResult.getMsg());
        } else if (optResult.getResult() == 22) {
            ToastUtil.show(this, optResult.getMsg());
        }
    }

    /**
     * One click handler shared by every button in the layout, dispatched by view id. The numbers
     * passed to sendCommand are machine command codes.
     */
    public void onArcadeClick(View view) {
        int id = view.getId();
        if (id == R.id.begin_btn) {
            arcadeModel.applyGame();
        } else if (id == R.id.open_fire_btn) {
            // Firing is handled by the press observer bound in bindOpenFireButton().
        } else if (id == R.id.chong_xuan_btn) {
            arcadeModel.sendAction(7);
        } else if (id == R.id.auto_play_btn || id == R.id.game_slide_auto_fire_btn || id == R.id.auto_play_btn) {
            startAutoPlay();
        } else if (id == R.id.game_slide_guide_btn || id == R.id.game_lightning_guide) {
            binding.gameGuideDialog.setVisibility(View.VISIBLE);
        } else if (id == R.id.game_slide_kefu_btn) {
            FriendsActivity.start(this);
        } else if (id == R.id.game_slide_video_mute_btn) {
            // Flips mute on the player, closes the side menu and redraws the mute icon from the
            // new flag.
            isMuted = !isMuted;
            if (videoPlayer != null) {
                videoPlayer.setMute(isMuted);
            }
            binding.gameSlideLl.setVisibility(View.GONE);
            updateMuteButton();
        } else if (id == R.id.game_slide_rotate_video_btn) {
            // Switches between 0 and 180 degrees on each tap.
            videoRotation = videoRotation == 180 ? 0 : 180;
            if (videoPlayer != null) {
                videoPlayer.setRotation(videoRotation);
            }
        } else if (id == R.id.game_slide_out_come_btn || id == R.id.game_ao_out_come || id == R.id.game_ao_out_come2) {
            if (canOperateManually()) {
                binding.gameSlideLl.setVisibility(View.GONE);
                arcadeModel.sendAction(5);
            }
        } else if (id == R.id.defeng_btn) {
            arcadeModel.sendAction(14);
        } else if (id == R.id.jia_qiang_btn) {
            arcadeModel.sendAction(7);
        } else if (id == R.id.game_slide_menu_btn) {
            binding.gameSlideLl.setVisibility(View.VISIBLE);
            binding.gameSlideMenuBtn.setVisibility(View.GONE);
            binding.gameItemsHide.setVisibility(View.VISIBLE);
        } else if (id == R.id.click_area) {
            if (binding.gameSlideLl.getVisibility() == View.VISIBLE) {
                binding.gameSlideLl.setVisibility(View.GONE);
                binding.gameSlideMenuBtn.setVisibility(View.VISIBLE);
                binding.gameItemsHide.setVisibility(View.GONE);
            }
            toggleSeatPanel();
        } else if (id == R.id.game_put_coin_set1_btn) {
            // The presets write text into the coin field, because the minus, plus and confirm
            // handlers parse it back with Integer.parseInt. The sixth preset writes "-1".
            arcadeModel.ui.setCoin("50");
        } else if (id == R.id.game_put_coin_set2_btn) {
            arcadeModel.ui.setCoin("100");
        } else if (id == R.id.game_put_coin_set3_btn) {
            arcadeModel.ui.setCoin("200");
        } else if (id == R.id.game_put_coin_set4_btn) {
            arcadeModel.ui.setCoin("500");
        } else if (id == R.id.game_put_coin_set5_btn) {
            arcadeModel.ui.setCoin("1000");
        } else if (id == R.id.game_put_coin_set6_btn) {
            arcadeModel.ui.setCoin("-1");
        } else if (id == R.id.game_put_coin_area) {
            // Taps inside the coin dialog area are consumed without action.
        } else if (id == R.id.game_slide_put_coin_btn || id == R.id.jia_insert_coin_btn ||
                id == R.id.game_ao_push_coin2 || id == R.id.game_ao_push_coin) {
            // Opening the coin dialog resets the coin box and sets the field to "0" before showing
            // it.
            arcadeModel.requestAccount();
            arcadeModel.ui.setCoin("0");
            binding.gamePutCoinDialogLl.setVisibility(View.VISIBLE);
            binding.gameSlideLl.setVisibility(View.GONE);
        } else if (id == R.id.game_put_coin_minus_btn) {
            // The amount is kept as text, so each step parses it, changes it by one and writes it
            // back.
            int count = Integer.parseInt(arcadeModel.ui.getCoin());
            count--;
            arcadeModel.ui.setCoin("" + count);
        } else if (id == R.id.game_put_coin_add_btn) {
            int count = Integer.parseInt(arcadeModel.ui.getCoin());
            count++;
            arcadeModel.ui.setCoin("" + count);
        } else if (id == R.id.game_put_coin_cancel_btn) {
            binding.gamePutCoinDialogLl.setVisibility(View.GONE);
        } else if (id == R.id.game_put_coin_sure_btn) {
            // The limit is refreshed before it is read. A maxCoin of 0 or less means no limit.
            // With maxCoin 200 and 500 entered, a toast appears, the dialog stays open and nothing
            // is placed.
            int coinCount = Integer.parseInt(arcadeModel.ui.getCoin());
            arcadeModel.getDoll().getMaxCoin();
            int maxCoin = arcadeModel.getDoll().maxCoin;
            if (maxCoin > 0 && coinCount > maxCoin) {
                ToastUtil.show(this, "最多只能投" + maxCoin + "个币");
                return;
            }
            binding.gamePutCoinDialogLl.setVisibility(View.GONE);
            arcadeModel.putCoin(coinCount);
        } else if (id == R.id.game_slide_exit_btn) {
            // Leaving while playing needs confirmation through the leave dialog; otherwise the
            // screen closes at once.
            if (arcadeModel.playing) {
                showLeaveRoomDialog();
            } else {
                finish();
            }
        } else if (id == R.id.game_slide_free_play_btn) {
            showFreePlayDialog();
        } else if (id == R.id.left_btn) {
            sendCommandThrottled(7);
        } else if (id == R.id.drop_coin_other_btn) {
            arcadeModel.putCoin(1);
        } else if (id == R.id.zhong_btn) {
            sendCommandThrottled(8);
        } else if (id == R.id.right_btn) {
            sendCommandThrottled(1);
        } else if (id == R.id.game_slide_pk_btn) {
            // The PK dialog opens only once a PK card result has been loaded. Its action 1 shows
            // the preparing text, and action 2 closes this screen. The side menu closes either
            // way.
            CheckPKCardResult pkCard = arcadeModel.getPkCardResult();
            if (pkCard != null) {
                PkCreateDialog.createAndShow(this, arcadeModel.getDoll().getBusId()
                        , pkCard.cardType, 2, pkCard.maxJoin)
                        .setListener(new PkCreateDialog.ResultListener() {
                            @Override
                            public void onResult(int action) {
                                if (action == 1) {
                                    binding.pkState.setVisibility(View.VISIBLE);
                                    binding.pkState.setText("PK创建成功，正在准备PK环境，请稍后...");
                                } else if (action == 2) {
                                    finish();
                                }
                            }
                        });
            }


            binding.gameSlideLl.setVisibility(View.GONE);
        } else if (id == R.id.game_slide_video_refresh_btn) {
            // Refreshes at most once every 5 seconds. A refresh also clears the muted flag and its
            // icon, on the basis that the reloaded stream plays with sound.
            if (System.currentTimeMillis() - lastVideoRefreshTime > 5000) {
                if (videoPlayer != null) {
                    videoPlayer.refresh();
                }
                lastVideoRefreshTime = System.currentTimeMillis();
                if (isMuted) {
                    isMuted = false;
                    updateMuteButton();
                }
            }
        } else if (id == R.id.game_slide_recharge || id == R.id.game_coin) {
            RechargeActivity.start(this, 0);
        } else if (id == R.id.game_items_hide) {
            binding.gameSlideLl.setVisibility(View.GONE);
            binding.gameSlideMenuBtn.setVisibility(View.VISIBLE);
            binding.gameItemsHide.setVisibility(View.GONE);
        } else if (id == R.id.game_guide_close) {
            binding.gameGuideDialog.setVisibility(View.GONE);
        } else if (id == R.id.game_lightning_btn_left) {
            arcadeModel.sendAction(21);
        } else if (id == R.id.game_lightning_btn_right) {
            arcadeModel.sendAction(22);
        } else if (id == R.id.game_lightning_home) {
            // Home clears the entering state. Once command 28 is sent and manual play is allowed,
            // the cached status is set locally to loading with lcGame 0, so updateGameUi shows the
            // lobby layout before the next poll confirms it.
            isEnteringGame = false;
            if (sendCommandThrottled(28)) {
                if (!canOperateManually()) {
                    return;
                }

                if (arcadeModel.getRoomStatus() != null && arcadeModel.getRoomStatus().data != null) {
                    arcadeModel.getRoomStatus().data.lcLoading = 1;
                    arcadeModel.getRoomStatus().data.lcGame = 0;
                }

                updateGameUi();
            }
        } else if (id == R.id.game_lightning_btn_remove) {
            // Remove and add apply only once the game stage is past 4. In stages 0 to 4 the tap is
            // ignored.
            if (arcadeModel.getRoomStatus() == null || arcadeModel.getRoomStatus().data == null || arcadeModel.getRoomStatus().data.lcGame <= 4) {
                return;
            }
            sendCommandThrottled(29);
        } else if (id == R.id.game_lightning_btn_add) {
            if (arcadeModel.getRoomStatus() == null || arcadeModel.getRoomStatus().data == null || arcadeModel.getRoomStatus().data.lcGame <= 4) {
                return;
            }
            sendCommandThrottled(30);
        } else if (id == R.id.game_lightning_btn_auto) {
            if (sendCommandThrottled(27)) {
                // The local toggle lasts only until the next refreshGameState, which overwrites
                // isAutoPlaying from the room's autoFire value.
                isAutoPlaying = !isAutoPlaying;
            }
        } else if (id == R.id.game_lightning_btn_open) {
            arcadeModel.sendAction(20);
        } else if (id == R.id.game_lightning_btn_enter) {
            // Enter sends command 20 and marks the cached status as loading with lcGame 5. That
            // hides the bet buttons, which need lcGame of 4 or less and no loading, until a polled
            // status shows the game ready. At that point pendingAutoFire selects the 50 bet.
            arcadeModel.sendAction(20);
            isEnteringGame = true;
            isAutoPlaying = false;
            pendingAutoFire = true;
            if (arcadeModel.getRoomStatus() != null && arcadeModel.getRoomStatus().data != null) {
                arcadeModel.getRoomStatus().data.lcLoading = 1;
                arcadeModel.getRoomStatus().data.lcGame = 5;
            }
            binding.gameLightningBtnEnter.setVisibility(View.GONE);
            binding.gameBg.setBackgroundResource(R.mipmap.ic_game_lightning_bg2);
            highlightCoinButton(0);
            updateGameUi();
        } else if (id == R.id.game_lightning_btn_s1) {
            arcadeModel.sendAction(21);
        } else if (id == R.id.game_lightning_btn_s5) {
            arcadeModel.sendAction(25);
        } else if (id == R.id.game_lightning_btn_s50) {
            // Each bet button sends its command (21 to 25) first, then records the value and
            // highlights it, unless auto play blocks manual changes.
            if (sendCommandThrottled(21)) {
                if (!canOperateManually()) {
                    return;
                }
                selectedCoin = 50;
                highlightCoinButton(0);
            }
        } else if (id == R.id.game_lightning_btn_s100) {
            if (sendCommandThrottled(22)) {
                if (!canOperateManually()) {
                    return;
                }
                selectedCoin = 100;
                highlightCoinButton(1);
            }
        } else if (id == R.id.game_lightning_btn_s150) {
            if (sendCommandThrottled(23)) {
                if (!canOperateManually()) {
                    return;
                }
                selectedCoin = 150;
                highlightCoinButton(2);
            }
        } else if (id == R.id.game_lightning_btn_s250) {
            if (sendCommandThrottled(24)) {
                if (!canOperateManually()) {
                    return;
                }
                selectedCoin = 250;
                highlightCoinButton(3);
            }
        } else if (id == R.id.game_lightning_btn_s500) {
            if (sendCommandThrottled(25)) {
                if (!canOperateManually()) {
                    return;
                }
                selectedCoin = 500;
                highlightCoinButton(4);
            }
        }
    }

    /**
     * Sends the command, stores the send time and returns true when it sent. Callers run their
     * follow-up UI changes only when it returns true.
     */
    private boolean sendCommandThrottled(int command) {
        long now = System.currentTimeMillis();
        if (now - lastOperateTime >= 0) {
            arcadeModel.sendAction(command);
            lastOperateTime = now;
            return true;
        }
        return false;
    }

    /**
     * Converts a room grade into a button index. Grade 150 gives index 2, and any grade not in the
     * list falls back to index 0, the 50 button.
     */
    private void updateCoinButtons(int grade) {
        int highlightIndex = 0;
        if (grade == 50) {
            highlightIndex = 0;
        } else if (grade == 100) {
            highlightIndex = 1;
        } else if (grade == 150) {
            highlightIndex = 2;
        } else if (grade == 250) {
            highlightIndex = 3;
        } else if (grade == 500) {
            highlightIndex = 4;
        }
        highlightCoinButton(highlightIndex);
    }

    /**
     * The selected index gets the plain image and every other button the "_p" image. Index 3
     * therefore shows s250 plain and the other four in their "_p" form.
     */
    private void highlightCoinButton(int index) {
        binding.gameLightningBtnS50.setBackgroundResource(index == 0 ? R.mipmap.ic_game_lightning_btn_s50 : R.mipmap.ic_game_lightning_btn_s50_p);
        binding.gameLightningBtnS100.setBackgroundResource(index == 1 ? R.mipmap.ic_game_lightning_btn_s100 : R.mipmap.ic_game_lightning_btn_s100_p);
        binding.gameLightningBtnS150.setBackgroundResource(index == 2 ? R.mipmap.ic_game_lightning_btn_s150 : R.mipmap.ic_game_lightning_btn_s150_p);
        binding.gameLightningBtnS250.setBackgroundResource(index == 3 ? R.mipmap.ic_game_lightning_btn_s250 : R.mipmap.ic_game_lightning_btn_s250_p);
        binding.gameLightningBtnS500.setBackgroundResource(index == 4 ? R.mipmap.ic_game_lightning_btn_s500 : R.mipmap.ic_game_lightning_btn_s500_p);
    }

    /**
     * Move start triggers message 1, which begins the 100 ms repeat. onDirection picks a direction
     * once a deflection passes 0.7, checking X before Y: (0.8, 0.9) gives RIGHT, (0.5, -0.8) gives
     * DOWN, and (0.3, 0.2) keeps the previous direction. Move end sends stop command 9, clears the
     * direction and removes all queued repeats.
     */
    private void initJoystick() {
        joystickController = new JoystickController(this, binding.moveControllerRl);
        joystickController.init();
        joystickController.start();
        joystickController.setListener(new JoystickListener() {
            @Override
            public void onStart() {
                arcadeModel.joystickIdle = false;
                countDownHandler.sendEmptyMessage(1);
            }

            @Override
            public void onEnd() {
                if (pendingDirection == null) {
                    countDownHandler.removeCallbacksAndMessages(null);
                    return;
                }
                arcadeModel.sendAction(9);
                pendingDirection = null;
                if (joystickTimer != null) {
                    joystickTimer.dispose();
                }
                arcadeModel.joystickIdle = true;
                countDownHandler.removeCallbacksAndMessages(null);
            }

            @Override
            public void onMove(float percentX, float percentY) {
                if (percentX > 0.7) {
                    pendingDirection = Direction.RIGHT;
                } else if (percentX < -0.7) {
                    pendingDirection = Direction.LEFT;
                } else if (percentY > 0.7) {
                    pendingDirection = Direction.UP;
                } else if (percentY < -0.7) {
                    pendingDirection = Direction.DOWN;
                }
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * Runs pingServer on a background scheduler, delivers each value on the main thread into
     * pingLatency, and is bound to this screen's lifecycle. It runs at init and again on every
     * 10-second poll, so each poll starts a new measurement.
     */
    private void startPingTimer() {
        Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(@io.reactivex.rxjava3.annotations.NonNull ObservableEmitter<Integer> emitter) throws Throwable {
                pingServer(emitter);
            }
        })
                .compose(LifecycleObservable.bindLifecycle(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ValueCallback2<Integer>() {
                    @Override
                    public void onValue(Integer ping) {
                        pingLatency = ping;
                    }
                });
    }

    /**
     * Runs the system ping with 10 requests and a 100-second deadline, then reads its output line
     * by line. Each "time=" value up to " ms" is added to sum, and the running integer average is
     * emitted. Because += on an int narrows the float, 12.3 then 15.8 give sums of 12 and 27, and
     * averages of 12 and 13. An IOException is printed and nothing more is emitted.
     */
    private void pingServer(ObservableEmitter<Integer> emitter) {
        Process p = null;
        try {
            String ip = lib.core.base.config.AppConfig.pingHost;
            // -c: number of echo requests, -w: deadline in seconds
            p = Runtime.getRuntime().exec("ping -c " + 10 + " -w " + 100 + " " + ip);
            Process previous = pingProcess;
            pingProcess = p;
            if (previous != null) previous.destroy();
            InputStreamReader inputStreamReader = new InputStreamReader(p.getInputStream());
            LineNumberReader lineNumberReader = new LineNumberReader(inputStreamReader);
            String line = null;
            int sum = 0;
            int count = 0;
            while ((line = lineNumberReader.readLine()) != null) {
                int startIndex = line.indexOf("time=");
                if (startIndex != -1) {
                    sum += Float.parseFloat(line.substring(startIndex + "time=".length(), line.indexOf(" ms")));
                    count++;
                    emitter.onNext(sum / count);
                }
            }
            lineNumberReader.close();
            emitter.onComplete();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (p != null) {
                p.destroy();
            }
        }
    }

    /**
     * Redraws every control from the cached room status and arcadeModel.ui. lcGame 0 is the lobby
     * with the Enter button. Stages 1 to 4 show the five bet buttons once lcLoading is 0, and any
     * stage above 0 shows home, coin, add, remove, auto and open for the current player. The
     * avatar and name come from the same status.
     */
    private void updateGameUi() {
        ArcadeStatusBean roomStatus = arcadeModel.getRoomStatus();
        if (roomStatus == null || roomStatus.data == null) {
            return;
        }
        boolean canOperate = roomStatus.data.lcGame > 0;

        ArcadeUI ui = arcadeModel.ui;
        binding.beginBtn.setBackgroundResource(ui.canApplyGame ? R.mipmap.ic_game_lightning_start_p : R.mipmap.ic_game_lightning_start_n);
        binding.beginBtn.setVisibility(ui.canApplyGame ? View.VISIBLE : View.GONE);
        binding.gameLightningHome.setVisibility(ui.isMePlaying && canOperate ? View.VISIBLE : View.GONE);
        binding.gameAoPushCoin.setVisibility(ui.isMePlaying && canOperate ? View.VISIBLE : View.GONE);
        binding.gameLightningBtnRemove.setVisibility(ui.isMePlaying && canOperate ? View.VISIBLE : View.GONE);
        binding.gameLightningBtnAdd.setVisibility(ui.isMePlaying && canOperate ? View.VISIBLE : View.GONE);
        binding.gameLightningBtnAuto.setVisibility(ui.isMePlaying && canOperate ? View.VISIBLE : View.GONE);
        binding.gameLightningBtnOpen.setVisibility(ui.isMePlaying && canOperate ? View.VISIBLE : View.GONE);
        // The arrow buttons appear for the current player when lcChoose is nonzero or the game is
        // in the lobby (lcGame 0).
        binding.gameLightningBtnLeft.setVisibility(ui.isMePlaying ? roomStatus.data.lcChoose != 0 || roomStatus.data.lcGame == 0 ? View.VISIBLE : View.GONE : View.GONE);
        binding.gameLightningBtnRight.setVisibility(ui.isMePlaying ? roomStatus.data.lcChoose != 0 || roomStatus.data.lcGame == 0 ? View.VISIBLE : View.GONE : View.GONE);
        binding.gameAoOutCome.setVisibility(ui.isMePlaying ? View.VISIBLE : View.GONE);
        binding.gameAoPushCoin2.setVisibility(ui.isMePlaying ? View.VISIBLE : View.GONE);
        binding.gameSlideRecharge.setVisibility(ui.isMePlaying ? View.VISIBLE : View.GONE);
        binding.gameLightningBtnEnter.setVisibility(ui.isMePlaying && !isEnteringGame && roomStatus.data.lcGame == 0 ? View.VISIBLE : View.GONE);
        binding.gameLightningBtnS1.setVisibility(ui.isMePlaying && roomStatus.data.lcGame == 1 ? View.VISIBLE : View.GONE);
        binding.gameLightningBtnS5.setVisibility(ui.isMePlaying && roomStatus.data.lcChoose == 1 ? View.VISIBLE : View.GONE);
        binding.gameBg.setBackgroundResource(roomStatus.data.lcGame == 0 ? R.mipmap.ic_game_lightning_bg1 : R.mipmap.ic_game_lightning_bg2);
        binding.gameLightningBtnS50.setVisibility(ui.isMePlaying && canOperate && roomStatus.data.lcGame <= 4 && roomStatus.data.lcLoading == 0 ? View.VISIBLE : View.GONE);
        binding.gameLightningBtnS100.setVisibility(ui.isMePlaying && canOperate && roomStatus.data.lcGame <= 4 && roomStatus.data.lcLoading == 0 ? View.VISIBLE : View.GONE);
        binding.gameLightningBtnS150.setVisibility(ui.isMePlaying && canOperate && roomStatus.data.lcGame <= 4 && roomStatus.data.lcLoading == 0 ? View.VISIBLE : View.GONE);
        binding.gameLightningBtnS250.setVisibility(ui.isMePlaying && canOperate && roomStatus.data.lcGame <= 4 && roomStatus.data.lcLoading == 0 ? View.VISIBLE : View.GONE);
        binding.gameLightningBtnS500.setVisibility(ui.isMePlaying && canOperate && roomStatus.data.lcGame <= 4 && roomStatus.data.lcLoading == 0 ? View.VISIBLE : View.GONE);

        binding.headImg.setVisibility(TextUtils.isEmpty(roomStatus.playerHeader) ? View.GONE : View.VISIBLE);
        binding.gameUserName.setVisibility(TextUtils.isEmpty(roomStatus.playerName) ? View.GONE : View.VISIBLE);
        binding.gameUserName.setText(roomStatus.playerName);
        if (roomStatus.isState() && !TextUtils.isEmpty(roomStatus.playerHeader)) {
            ImageLoader.load(binding.headImg, roomStatus.playerHeader, R.mipmap.pic_avatar_round);
        }

        // A changed grade is applied at once; a grade differing from the selected coin only after 5 updates.
        if (roomStatus.data.lcGame > 0 && roomStatus.data.lcGame <= 4 && roomStatus.data.lcGrade > 0) {
            // Example: selectedCoin is 50 and the room reports 100. The first report of 100
            // highlights it at once. Each later unchanged report raises the counter from 0 up to
            // 5, and the sixth sets selectedCoin to 100 and resets the counter.
            if (lastGrade != roomStatus.data.lcGrade) {
                lastGrade = roomStatus.data.lcGrade;
                updateCoinButtons(roomStatus.data.lcGrade);
            } else {
                if (selectedCoin != roomStatus.data.lcGrade) {
                    if (gradeStableCount == 5) {
                        gradeStableCount = 0;
                        selectedCoin = roomStatus.data.lcGrade;
                        updateCoinButtons(roomStatus.data.lcGrade);
                    } else {
                        gradeStableCount++;
                    }
                }
            }
        }

        // Clicking the 50 button goes through onArcadeClick, so it sends command 21 and sets
        // selectedCoin as a manual tap would.
        if (pendingAutoFire && roomStatus.data.lcLoading == 0 && roomStatus.data.lcGame > 0 && roomStatus.data.lcGame <= 4) {
            pendingAutoFire = false;
            binding.gameLightningBtnS50.performClick();
        }
    }

    /**
     * Handles event 7. While playing, it syncs the model, takes timeRemain and starts the play
     * countdown if it is hidden; otherwise it starts the idle countdown. It then warns when paid
     * time reaches 0, updates the free-play or PK countdown and balance, copies autoFire into
     * isAutoPlaying, and redraws.
     */
    private void refreshGameState() {
        ArcadeStatusBean roomStatus = arcadeModel.getRoomStatus();
        if (arcadeModel.playing) {
            arcadeModel.heartbeat();
            if (roomStatus != null && roomStatus.data != null) {
                timeRemainSeconds = roomStatus.data.timeRemain;
            }
            if (binding.timeCountDownTx.getVisibility() == View.GONE) {
                startCountDownDisplay();
            }
        } else {
            startCountDown();
        }

        if (roomStatus == null) {
            return;
        }

        if (roomStatus.isState() && roomStatus.data != null && arcadeModel.playing && roomStatus.data.timeRemain == 0 && roomStatus.data.freePlay == 0 && !isAutoPlaying) {
            ToastUtil.show(this, "即将超时，将自动下机");
        }

        if(roomStatus.data != null) {
            if(roomStatus.data.freePlay == 1 || roomStatus.data.usePKCard == 1) {
                binding.pkState.setVisibility(View.GONE);
                freePlayRemainSeconds = roomStatus.data.usePKCard == 1 ? roomStatus.data.pkCountDown : roomStatus.data.freePlayCountDown;
                binding.freeCountDown.setText((roomStatus.data.usePKCard == 1 ? "PK倒计时:" : "包机倒计时:") + TimeFormatUtils.formatSeconds(freePlayRemainSeconds));
                CheckAccountBean account = arcadeModel.getAccount();
                if(account != null && account.data != null) {
                    if (roomStatus.data.usePKCard == 1) {
                        binding.freeBalance.setText("PK币：" + roomStatus.data.pkCoin);
                        account.data.freeCoin = roomStatus.data.pkCoin;
                    } else {
                        binding.freeBalance.setText("免费币：" + account.data.freeCoin);
                    }
                }
                // The settlement toast fires while the balance is still visible, which ends once
                // remaining time is 2 seconds or less, because the lines below hide it. At 3
                // seconds the countdown text shows; at 2, the toast appears once, then the balance
                // and countdown are hidden.
                if(freePlayRemainSeconds <= 2 && binding.freeBalance.getVisibility() == View.VISIBLE) {
                    if(roomStatus.data.usePKCard == 1) {
                        ToastUtil.show(this, "PK时间结束，开始结算，请留意系统消息结算");
                    } else {
                        ToastUtil.show(this, "包机时间结束，开始结算，请留意系统消息结算");
                    }
                    if(isAutoPlaying) {
                        startAutoPlay();
                    }
                }
                binding.freeBalance.setVisibility(freePlayRemainSeconds <= 2 ? View.GONE : View.VISIBLE);
                binding.freeCountDown.setVisibility(freePlayRemainSeconds > 2 ? View.VISIBLE : View.GONE);
            }


            // The room's autoFire value is the source of truth, replacing any local toggle on each
            // refresh.
            isAutoPlaying = roomStatus.data.autoFire == 1;
        }

        updateGameUi();
    }

    private void checkPkCard() {
        CheckPKCardResult pkCard = arcadeModel.getPkCardResult();
        if (pkCard == null) {
            return;
        }
        arcadeModel.getRoomStatus();
    }

    /**
     * Sizes the video as a 9:16 portrait: height is width times 1.7777777777. If that leaves less
     * than 120 dp below it, height is cut to leave that space and width becomes height times
     * 0.5625. On a 1080 by 2000 screen where 120 dp is 360 px, the first height is 1919, which
     * leaves 81, so it becomes 1640 and the width 922.
     */
    private void init() {
        int anchorHeight = DisplayUtils.dpToPx(this, 120.0F);
        int videoWidth = ScreenSize.width;
        int videoHeight = (int) (videoWidth * 1.7777777777f);

        if (ScreenSize.height - videoHeight < anchorHeight) {
            videoHeight = ScreenSize.height - anchorHeight;
            videoWidth = (int) (videoHeight * 0.5625F);
            AppLogger.log("cul wh ", videoWidth, videoHeight);
        }

        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.rtcContainer.getLayoutParams();
        layoutParams.width = videoWidth;
        layoutParams.height = videoHeight;

        binding.rtcContainer.setLayoutParams(layoutParams);

        // The doll from the intent must reach the model before initVideoPlayer and buildSeats run,
        // since both read getCurrentDoll.
        DollBean dollBean = (DollBean) getIntent().getSerializableExtra("dollDeviceInfo");
        arcadeModel.setDoll(dollBean);
        binding.setUi(arcadeModel.ui);

        binding.loadingImg.setVisibility(View.GONE);
        initVideoPlayer();

        startCountDown();
        startPingTimer();

        // Delayed by 800 ms so the root view has been laid out and buildSeats can read its width.
        // The polling timers start here as well.
        binding.getRoot().postDelayed(new Runnable() {
            @Override
            public void run() {
                buildSeats(arcadeModel.getDoll());
                toggleSeatPanel();

                // Every 10 seconds: poll the room, re-measure the ping and leave the entering state once the game is over.
                Observable.interval(0, 10, TimeUnit.SECONDS)
                        .compose(LifecycleObservable.<Long>bindLifecycle(GameArcadeLightningActivity.this))
                        .subscribe(new TickObserver<Long>() {
                            @Override
                            public void onTick(@io.reactivex.rxjava3.annotations.NonNull Long tick) {
                                arcadeModel.requestSeats();
                                startPingTimer();
                                // Clearing the flag lets updateGameUi show the Enter button again,
                                // since it needs !isEnteringGame and lcGame 0.
                                if (isEnteringGame && arcadeModel.getRoomStatus() != null
                                        && arcadeModel.getRoomStatus().data != null
                                        && arcadeModel.getRoomStatus().data.lcGame <= 0) {
                                    isEnteringGame = false;
                                    updateGameUi();
                                }
                            }
                        });
                // Every 2 seconds: reload the status.
                Observable.interval(0, 2, TimeUnit.SECONDS)
                        .compose(LifecycleObservable.<Long>bindLifecycle(GameArcadeLightningActivity.this))
                        .subscribe(new TickObserver<Long>() {
                            @Override
                            public void onTick(@io.reactivex.rxjava3.annotations.NonNull Long tick) {
                                arcadeModel.requestStatus();
                            }
                        });
            }
        }, 800);

        // connect, the coin-box reset and the first status load run right away, independent of the
        // delayed seat setup. The fire button's press stream is bound here, once per screen.
        arcadeModel.initRoom();
        arcadeModel.requestAccount();
        arcadeModel.requestStatus();
        bindOpenFireButton();

        // Subscribes the IM client to this room's message topic, keyed by room id.
        ImClient.getInstance().subscribe(IMTopic.roomMsgTopic(dollBean.getBusId()), IMTopic.roomMsgOps(), null);
        binding.gameRoomId.setText(dollBean.getBusId() + "房 ");
        binding.gameTime.setText(TimeFormatUtils.formatTime(System.currentTimeMillis()));
        // Redraws the clock each second and appends the latest ping as colored HTML: 150 ms is
        // green, 250 yellow, 450 red, and a value of 0 or less appends nothing.
        Observable.interval(1, TimeUnit.SECONDS)
                .compose(LifecycleObservable.<Long>bindLifecycle(this))
                .subscribe(new ValueCallback2<Long>() {
                    @Override
                    public void onValue(@io.reactivex.rxjava3.annotations.NonNull Long aLong) {
                        int ping = pingLatency;
                        String pingTx = ping <= 0 ? "" : ping > 400 ? " <font color='#FF4B4B'>" + ping + " ms</font>" :
                                ping > 200 ? " <font color='#FFd042'>" + ping + " ms</font>" :
                                        " <font color='#00B167'>" + ping + " ms</font>";
                        binding.gameTime.setText(Html.fromHtml(TimeFormatUtils.formatTime(System.currentTimeMillis()) + pingTx));
                    }
                });

        updateGameUi();

        binding.gameGuideDesc.setText(dollBean.getGuideDesc());
    }

    /**
     * The counter is decremented before it is checked, so from 3 the prompt shows at 2 and 1 and
     * never again, at most twice. Confirming sends command 12 only while auto play is on, and a
     * prompt already showing is not counted again.
     */
    private void showAutoPlayPrompt() {
        if (autoPlayDialog == null) {
            autoPlayDialog = new PicDialog(this);
        }
        if (autoPlayDialog.isShowing()) {
            return;
        }
        autoPlayPromptCount--;
        if (autoPlayPromptCount <= 0) {
            return;
        }
        autoPlayDialog.showCustom(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isAutoPlaying) {
                    arcadeModel.sendAction(12);
                }
                autoPlayDialog.dismiss();
            }
        }, "自动游戏即将结束，是否继续自动游戏？", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                autoPlayDialog.dismiss();
            }
        }, getString(R.string.cancel), getString(R.string.sure), null, R.mipmap.pic_q2, true);
    }

    /**
     * pingLatency holds the latest average from pingServer and stays 0 until the first result.
     * timeRemainSeconds is the play time shown by the countdown; it is set by an apply (180), by
     * status timeRemain, by an operation's playTime, and raised by push-coin results.
     */
    private int pingLatency = 0;
    private int timeRemainSeconds = 0;
    /** The ping run started last; the next run ends it. */
    private volatile Process pingProcess;
    /**
     * Shows the play countdown only when the model is playing, time is positive and the text is
     * hidden. The one-second subscription is created once and reused on later calls.
     */
    private void startCountDownDisplay() {
        if (!arcadeModel.playing) {
            return;
        }
        if (timeRemainSeconds <= 0) {
            return;
        }
        if (binding.timeCountDownTx.getVisibility() == View.VISIBLE) {
            return;
        }
        binding.timeCountDownTx.setVisibility(View.VISIBLE);
        binding.timeCountDownTx.setText("" + timeRemainSeconds);
        if (countDownObserver == null) {
            countDownObserver = new TickObserver<Long>() {
                @Override
                public void onTick(@io.reactivex.rxjava3.annotations.NonNull Long tick) {
                    // From 1 the next tick shows 0. The tick after that goes to -1, which hides
                    // the text, resets the time to 0 and hands over to the idle countdown.
                    timeRemainSeconds--;
                    if (!arcadeModel.playing || timeRemainSeconds < 0) {
                        binding.timeCountDownTx.setVisibility(View.GONE);
                        timeRemainSeconds = 0;
                        startCountDown();
                        return;
                    }
                    binding.timeCountDownTx.setVisibility(View.VISIBLE);
                    binding.timeCountDownTx.setText("" + timeRemainSeconds);
                }
            };
            // The takeUntil check never ends this subscription, so it keeps ticking after the text
            // is hidden. A later call then only needs to show the text with the new value.
            LifecycleObservable.interval(1L, TimeUnit.SECONDS)
                    .takeUntil(new BoolSupplier() {
                        @Override
                        public boolean shouldStop() {
                            return false;
                        }
                    })
                    .subscribe(countDownObserver);
        }
    }

    /**
     * Seconds left before an idle exit. A value of 0 means no idle countdown is running, and
     * startCountDown uses that to avoid starting a second one.
     */
    private int hangCountdownSeconds = 0;
    // Leaves the room after 120 seconds without playing.
    private void startCountDown() {
        if (arcadeModel.playing) {
            return;
        }
        if (hangCountdownSeconds != 0) {
            return;
        }
        // Counts down from 120. At 10 it shows the idle reminder, from 10 down it shows the
        // number, and at 0 it closes the screen. The takeUntil check stops the ticks once the
        // count is 0, the screen is destroyed or play starts, and it resets the count to 0 so a
        // later call can begin again.
        hangCountdownSeconds = 120;
        LifecycleObservable.interval(1L, TimeUnit.SECONDS)
            .takeUntil(new BoolSupplier() {
                @Override
                public boolean shouldStop() {
                    boolean result = hangCountdownSeconds == 0 || getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED || arcadeModel.playing;
                    if(result) {
                        binding.timeCountDownTx.setVisibility(View.GONE);
                        hangCountdownSeconds = 0;
                    }
                    return result;
                }
            }).subscribe(new TickObserver<Long>() {
                    @Override
                    public void onTick(@io.reactivex.rxjava3.annotations.NonNull Long tick) {
                        hangCountdownSeconds--;
                        if(!arcadeModel.playing) {
                            if(hangCountdownSeconds == 10) {
                                NoticeHelper.showTip(GameArcadeLightningActivity.this, null);
                            }
                            if(hangCountdownSeconds <= 10) {
                                binding.timeCountDownTx.setVisibility(View.VISIBLE);
                                binding.timeCountDownTx.setText("" + hangCountdownSeconds);
                            }
                            if(hangCountdownSeconds == 0) {
                                ToastUtil.show("已自动退出房间");
                                finish();
                            }
                        } else {
                            binding.timeCountDownTx.setVisibility(View.GONE);
                            hangCountdownSeconds = 0;
                        }
                    }
                });
    }

    /**
     * Builds the seat views from the doll's seat tab, split on "-". Fields 3, 5, 7 and 9 give the
     * seat counts for the down, right, up and left sides, so the tab needs at least ten fields.
     * With counts 2, 3, 2 and 1 it creates 8 seats numbered 1 to 8 through widthAll. The up side
     * is placed in reverse order, so its first seat takes the last position.
     */
    private void buildSeats(DollBean dollBean) {
        String seatTab = dollBean.getSeatTab();
        if (TextUtils.isEmpty(seatTab)) {
            return;
        }
        if (seatViews == null) {
            seatViews = new ArrayList<>();
        }
        AppLogger.log("seat tab", seatTab);
        String[] nums = seatTab.split("-");
        int t1 = Integer.parseInt(nums[3]);
        int t2 = Integer.parseInt(nums[5]);
        int t3 = Integer.parseInt(nums[7]);
        int t4 = Integer.parseInt(nums[9]);
        int widthAll = 0;

        int width = 0;

        if (ScreenSize.width == 0) {
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            ScreenSize.width = metrics.widthPixels;
            ScreenSize.height = metrics.heightPixels;
        }
        // If the root is narrower than 200 px, or not laid out yet, the screen height is used as
        // the layout width.
        width = binding.getRoot().getWidth();
        if (width == 0 || width < 200) {
            width = ScreenSize.height;
        }

        for (int i = 0; i < t1; i++) {
            widthAll++;
            SeatView seatView = SeatView.create(this, binding.seatParent);
            seatView.layout(SeatDirection.DOWN, i, t1, widthAll, width);
            seatViews.add(seatView);
        }
        for (int i = 0; i < t2; i++) {
            widthAll++;
            SeatView seatView = SeatView.create(this, binding.seatParent);
            seatView.layout(SeatDirection.RIGHT, i, t2, widthAll, width);
            seatViews.add(seatView);
        }
        for (int i = 0; i < t3; i++) {
            widthAll++;
            SeatView seatView = SeatView.create(this, binding.seatParent);
            seatView.layout(SeatDirection.UP, t3 - i - 1, t3, widthAll, width);
            seatViews.add(seatView);
        }
        for (int i = 0; i < t4; i++) {
            widthAll++;
            SeatView seatView = SeatView.create(this, binding.seatParent);
            seatView.layout(SeatDirection.LEFT, i, t4, widthAll, width);
            seatViews.add(seatView);
        }
    }

    /**
     * Maps the doll's rtc value to a player type: 1 and any unknown value give TYPE_DA_NIU, 2
     * TYPE_FLUTTER, 3 TYPE_WEB_RTC, 4 TYPE_ANY_LIVE and 5 TYPE_IJK. The refresh button appears
     * only for the Flutter and WebRTC types when refreshBtn is 1.
     */
    private void initVideoPlayer() {
        DollBean dollBean = arcadeModel.getDoll();
        PlayerType type = PlayerType.TYPE_DA_NIU;
        if (dollBean.rtc == 1) {
            type = PlayerType.TYPE_DA_NIU;
        } else if (dollBean.rtc == 2) {
            type = PlayerType.TYPE_FLUTTER;
        } else if (dollBean.rtc == 3) {
            type = PlayerType.TYPE_WEB_RTC;
        } else if (dollBean.rtc == 4) {
            type = PlayerType.TYPE_ANY_LIVE;
        } else if (dollBean.rtc == 5) {
            type = PlayerType.TYPE_IJK;
        }
        binding.gameSlideVideoRefreshBtn.setVisibility((type == PlayerType.TYPE_FLUTTER || type == PlayerType.TYPE_WEB_RTC) && dollBean.refreshBtn == 1 ? View.VISIBLE : View.GONE);
        int videoWidth = 0, videoHeight = 0;
        // The rtc parameters are comma-separated. If fields 1, 2 and 3 are 720, 1280 and 0, the
        // player size is 720 by 1280; if field 3 is nonzero, the size stays 0 by 0.
        if (!TextUtils.isEmpty(dollBean.getRoomConfig())) {
            String[] params = dollBean.getRoomConfig().split(",");
            videoWidth = Integer.parseInt(params[3]) == 0 ? Integer.parseInt(params[1]) : 0;
            videoHeight = Integer.parseInt(params[3]) == 0 ? Integer.parseInt(params[2]) : 0;
        }
        videoPlayer = VideoPlayerBuilder.create(this)
                .setType(type)
                .setSource(dollBean.getStreamUrl(), dollBean.getStreamKey())
                .setContainer(binding.rtcContainer)
                .setScaleType(VideoPlayerBuilder.ScaleType.ScaleTypeFill)
                .setListener(new WatcherAdapter() {
                    @Override
                    public void onLoadingStart() {
                        binding.loadingImg.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onFirstFrameRendered() {
                        // Run on the UI thread because it changes views from a player callback.
                        // The picture is turned 90 degrees. If the "isMusic" preference is on, the
                        // current mute flag is used; if off, the flag is set, the player muted and
                        // a toast explains how to turn sound back on.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                videoPlayer.setRotation(90);
                                binding.loadingImg.setVisibility(View.GONE);

                                boolean initMuted = PrefsHelper.getBoolean("isMusic", true);
                                isMuted = initMuted ? isMuted : true;
                                videoPlayer.setMute(isMuted);
                                updateMuteButton();
                                if(!initMuted) {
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
                .setRange(videoWidth, videoHeight)
                .build();
    }

    private void startAutoPlay() {
        // Toggles auto play like the other arcade rooms: on sends 12 and resets the prompt
        // allowance, off sends 13, tells the user and stops the auto-play timer.
        isAutoPlaying = !isAutoPlaying;
        if (isAutoPlaying) {
            autoPlayPromptCount = 3;
            arcadeModel.sendAction(12);
        } else {
            arcadeModel.sendAction(13);
            ToastUtil.show(this, "退出自动游戏模式");
            if (autoPlayDisposable != null) {
                autoPlayDisposable.dispose();
            }
        }
        binding.autoPlayBtn.setBackgroundResource(isAutoPlaying ? R.mipmap.ic_game_zidong_cancel : R.mipmap.ic_game_zidong);
    }

    private int autoPlayPromptCount = 3;

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Back behaves like the exit button: confirmation while playing, otherwise the default close.
     */
    @Override
    public void onBackPressed() {
        if(arcadeModel.playing) {
            showLeaveRoomDialog();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Slides the seat panel in from one panel height above (-1 to 0) when showing, and out (0 to
     * -1) when hiding, over 300 ms, then flips its visibility. It does nothing until buildSeats
     * has run.
     */
    private void toggleSeatPanel() {
        if (seatViews == null) {
            return;
        }
        float secondValue = binding.gamePlayerLayout.getVisibility() == View.GONE ? -1f : 0f;
        float thirdValue = binding.gamePlayerLayout.getVisibility() == View.GONE ? 0F : -1f;
        TranslateAnimation animation = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0F, TranslateAnimation.RELATIVE_TO_SELF,
                0F, TranslateAnimation.RELATIVE_TO_SELF, secondValue,
                TranslateAnimation.RELATIVE_TO_SELF, thirdValue);
        animation.setDuration(300);
        binding.gamePlayerLayout.startAnimation(animation);
        binding.gamePlayerLayout.setVisibility(binding.gamePlayerLayout.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
    }

    /**
     * Slides the side menu out to the left or in from the left over 200 ms. Opening it while
     * playing also clears the model's pending state and resets the room id.
     */
    private void toggleSlideMenu() {
        if (binding.gameSlideLl.getVisibility() == View.VISIBLE) {
            TranslateAnimation animation = new TranslateAnimation(
                    TranslateAnimation.RELATIVE_TO_SELF, 0F, TranslateAnimation.RELATIVE_TO_SELF, -1F,
                    TranslateAnimation.RELATIVE_TO_SELF, 0F, TranslateAnimation.RELATIVE_TO_SELF, 0F);
            animation.setDuration(200);
            binding.gameSlideLl.startAnimation(animation);
            binding.gameSlideLl.setVisibility(View.GONE);
        } else {
            if (arcadeModel.playing) {
                arcadeModel.requestFreePlay();
                arcadeModel.checkPkCard(arcadeModel.getDoll().getBusId());
            }
            TranslateAnimation animation = new TranslateAnimation(
                    TranslateAnimation.RELATIVE_TO_SELF, -1F, TranslateAnimation.RELATIVE_TO_SELF, 0F,
                    TranslateAnimation.RELATIVE_TO_SELF, 0F, TranslateAnimation.RELATIVE_TO_SELF, 0F);
            animation.setDuration(200);
            binding.gameSlideLl.setVisibility(View.VISIBLE);
            binding.gameSlideLl.startAnimation(animation);
        }
    }

    /**
     * Delivered on the main thread. Only IM messages of type 3000, subtype 6, with an attachment
     * are handled. The content is shown first, then a settlement summary from the attachment's
     * JSON. A winCoin above 0 reports the win; otherwise finalCoin is reported, and a missing
     * field reads as 0. A JSON parse error is printed and the summary is skipped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveMsg(ImMsg imMsg) {
        if (imMsg.type == 3000 && imMsg.subType == 6) {
            if (imMsg.attachment == null) {
                return;
            }
            ToastUtil.show(this, imMsg.content);
            StringBuilder msg = new StringBuilder();
            try {
                JSONObject jsonObject = new JSONObject(imMsg.attachment.data);
                int coin = jsonObject.optInt("winCoin");
                int finalCoin = jsonObject.optInt("finalCoin");
                msg.append("包机结算");
                if (coin > 0) {
                    msg.append("恭喜您最终获得");
                    msg.append(coin);
                    msg.append("币");
                } else {
                    msg.append("很遗憾，此次包机剩余游戏币(");
                    msg.append(finalCoin);
                    msg.append(")未超过50w，故未能获得游戏币");
                }
                ToastUtil.show(this, msg.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Accepts only chat messages whose JSON content has type 34 and a busId equal to the current
     * room, so a message missing either field (read as 0) is ignored. Content that is not JSON
     * throws JSONException to the caller.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveMsm(ChatMessage messages) throws JSONException {
        JSONObject jsonObject = new JSONObject(messages.getContent());
        int roomId = jsonObject.optInt("busId", 0);
        int type = jsonObject.optInt("type", 0);
        if (34 != type || roomId != arcadeModel.getDoll().getBusId()) {
            return;
        }

        int coin = jsonObject.optInt("winCoin");
        int finalCoin = jsonObject.optInt("finalCoin");
        StringBuilder msg = new StringBuilder();
        msg.append("包机结算：");
        if (coin > 0) {
            msg.append("恭喜您最终获得");
            msg.append(coin);
            msg.append("币");
        } else {
            msg.append("很遗憾，此次包机剩余游戏币(");
            msg.append(finalCoin);
            msg.append(")未超过50w，故未能获得游戏币");
        }
        ToastUtil.show(this, msg.toString());
    }

    private void refreshDeviceStatus() {
        if (arcadeModel.getFreePlayBean() == null) {
            return;
        }
        arcadeModel.getDoll().getPlayMode();
    }

    private void checkFreeBalance() {
        if (arcadeModel.getAccount() == null) {
        }
    }

    /**
     * Lists the free-play options as HTML rows with each option's name and how many room changes
     * it allows. The dialog opens only when the list has data. Picking a row needs the model to be
     * playing and no free-play time remaining; otherwise the row's position goes to startFreePlay.
     */
    private void showFreePlayDialog() {
        if (freePlayDialog == null) {
            freePlayDialog = new ListDialog(this);
        }
        FreePlayBean freeCountDown = arcadeModel.getFreePlayBean();
        if (freeCountDown == null) {
            return;
        }
        String[] times = null;
        List<FreePlayPermission> data = freeCountDown.data;
        if (data != null) {
            times = new String[data.size()];
            int length = freeCountDown.data.size();
            for (int i = 0; i < length; i++) {
                FreePlayPermission item = freeCountDown.data.get(i);
                times[i] = item.getName() + "<br><font color='gray'>可更换房间" + item.getChangeBusTimes() + "次</font>";
            }
            freePlayDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    freePlayDialog.dismiss();
                    if (!arcadeModel.playing) {
                        ToastUtil.show(GameArcadeLightningActivity.this, "机器正在有人玩。。");
                        return;
                    }
                    if(GameArcadeLightningActivity.this.freePlayRemainSeconds > 0) {
                        ToastUtil.show(GameArcadeLightningActivity.this, "您的包机时间还没结束");
                        return;
                    }
                    arcadeModel.applyFreePlay(position);
                }
            });
            freePlayDialog.show(times, R.string.app_name, null);
        }
    }

}
