/*
 * A hold-to-talk button that records voice while it is pressed and hands the finished clip to a
 * listener. init must run first: it stores the activity, the record view and the listener, builds
 * the recorder, and builds a main-thread handler that ticks once a second. A press checks storage
 * and record permissions, then starts the recorder and the tick. Dragging vertically past a
 * threshold switches to cancel mode. A release either sends the clip, drops one under two ticks,
 * or discards it. The tick sends on its own when sixty seconds are reached. Every ending path runs
 * resetRecording to stop the tick and restore the idle look.
 */
package com.module.im.view;

import core.audio.record.AudioRecorder;
import com.base.common.file.FileUtils;
import core.common.chat.helper.RecordFileHelper;
import app.core.lib.util.StringUtils;
import lib.core.support.util.ToastUtil;
import app.core.lib.util.DisplayUtils;
import core.common.lib.utils.PermissionUtils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;

import com.module.im.R;

/**
 * 聊天语音按钮
 */
public class ChatVoiceButton extends AppCompatButton {

    /**
     *       STATE_NORMAL:未录制状态
     */
    private static final int STATE_NORMAL = 1;
    /**
     *     STATE_RECORDING:录制中状态
     */
    private static final int STATE_RECORDING = 2;
    /**
     *     STATE_CANCEL:录制取消状态
     */
    private static final int STATE_CANCEL = 3;
    /**
     * 录制播放接口
     */
    private AudioRecorder recorder;
    /**
     * Starts as STATE_NORMAL, so an early setState(STATE_NORMAL) is a no-op and touches no views.
     */
    private int state = STATE_NORMAL;
    /**
     * Set by the first init call; later calls return at once, so the first activity, record view
     * and listener stay in use.
     */
    private boolean initialized;
    /**
     * 是否正在录制
     */
    private boolean recording = false;
    private ChatVoiceRecordView recordView;
    private Handler timerHandler;
    /**
     * 最大音频录制时长
     */
    private final int maxSeconds = 60;
    /**
     * Whole seconds counted by timer messages; the first tick arrives one second after the press,
     * so a release at 1.5 s still reads 1.
     */
    private int recordSeconds;
    private AppCompatActivity activity;
    private VoiceRecordListener listener;
    /**
     * Y of the press in view pixels; isSlidAway measures drags against it.
     */
    private int startY;
    /**
     * 80 dp converted to pixels, e.g. 160 px on a density-2 screen.
     */
    private int cancelDistance;

    public ChatVoiceButton(Context context) {
        super(context);
    }

    public ChatVoiceButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returns the button to idle: drops pending tick messages so counting stops, zeroes the
     * counter, restores the button look and hides the record view. It does not stop the recorder,
     * so callers stop or send first.
     */
    private void resetRecording() {
        timerHandler.removeMessages(999);
        recording = false;
        setState(STATE_NORMAL);
        recordSeconds = 0;
        recordView.reset();
        recordView.setVisibility(GONE);
    }

    private void cancelRecording() {
        recorder.stop();
    }

    /**
     * Stops the recorder and copies the recorded file to a uniquely named .mp3 in the activity's
     * external cache dir. It then passes that path, the duration and the bare name to the
     * listener.
     */
    private void sendVoice(int seconds) {
        recorder.stop();
        String name = StringUtils.getUniqueName();
        FileUtils.copyFile(RecordFileHelper.getRecordFilePath(), activity.getExternalCacheDir().getPath() + "/" + name + ".mp3");
        listener.onRecordFinished(activity.getExternalCacheDir().getPath() + "/" + name + ".mp3", seconds, name);
    }

    /**
     * Releases the recorder and clears every queued handler message. It does nothing before init,
     * because recorder is still null then.
     */
    public void release() {
        if (recorder != null) {
            recorder.release();
            timerHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Counts movement in either direction. With startY 300 and cancelDistance 160, y 140 or y 460
     * both cancel, while y 141 does not.
     */
    private boolean isSlidAway(int y) {
        return Math.abs(y - startY) >= cancelDistance;
    }

    /**
     * Changes visuals only when the state actually changes, so repeated MOVE events with the same
     * result do nothing. It uses recordView, so init must have run first.
     */
    private void setState(int state) {
        if (this.state != state) {
            this.state = state;
            switch (state) {
                case STATE_NORMAL:
                    setBackgroundResource(R.drawable.bg_send_voice_normal);
                    setText("按住 说话");
                    recordView.showRecording();
                    break;
                case STATE_RECORDING:
                    setBackgroundResource(R.drawable.bg_send_voice_press);
                    setText("松开 结束");
                    recordView.showRecording();
                    break;
                case STATE_CANCEL:
                    setBackgroundResource(R.drawable.bg_send_voice_press);
                    setText("松开 结束");
                    recordView.showCancel();
                    break;
            }
        }
    }

    /**
     * 初始化计时器
     */
    private void initTimerHandler() {
        // Message 999 is the one-second tick; it reschedules itself until removeMessages stops it
        // or the limit is reached.
        timerHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 999) {
                    recordSeconds++;
                    recordView.setTime(recordSeconds);
                    // At the limit the clip is sent here and recording is cleared, so the later
                    // ACTION_UP finds recording false and only resets.
                    if (recordSeconds == maxSeconds) {
                        sendVoice(maxSeconds);
                        recording = false;
                        resetRecording();
                    } else {
                        timerHandler.sendEmptyMessageDelayed(999, 1000);
                    }
                }
            }
        };
    }

    public void init(AppCompatActivity activity, ChatVoiceRecordView recordView, VoiceRecordListener listener) {
        if (initialized) {
            return;
        }
        initialized = true;
        this.activity = activity;
        this.recordView = recordView;
        this.listener = listener;
        cancelDistance = DisplayUtils.dpToPx(getContext(), 80f);
        // Any recorder error stops the recorder and returns the button to idle.
        recorder = new AudioRecorder(new AudioRecorder.OnErrorListener() {
            @Override
            public void onError(Exception ex) {
                cancelRecording();
                recording = false;
                resetRecording();
            }
        });
        initTimerHandler();
    }

    public void showRecordView() {
        recordView.reset();
        recordView.setVisibility(VISIBLE);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        event.getX();
        int y = (int) event.getY();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Both permission checks return false, so the rest of the gesture is not delivered
                // to this view; a request for the missing permission is started.
                if (!PermissionUtils.hasStoragePermission(getContext())) {
                    ToastUtil.show("存储权限被禁用,不能正常录音！");
                    PermissionUtils.requestStoragePermission(activity);
                    setState(STATE_NORMAL);
                    return false;
                }
                if (!PermissionUtils.hasRecordPermission(getContext())) {
                    ToastUtil.show("录音权限被禁用,不能正常录音！");
                    setState(STATE_NORMAL);
                    PermissionUtils.requestRecordPermission(activity);
                    return false;
                }
                // The state and record view change before the recorder starts, and the first tick
                // comes one second later.
                startY = y;
                recording = true;
                setState(STATE_RECORDING);
                //显示录音View
                showRecordView();
                recorder.start(null);
                //开启计时
                timerHandler.sendEmptyMessageDelayed(999, 1000);
                break;
            case MotionEvent.ACTION_MOVE:
                if (recording) {
                    if (isSlidAway(y)) {
                        setState(STATE_CANCEL);
                    } else {
                        setState(STATE_RECORDING);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                if (recording) {
                    // A release in cancel state discards the clip. recordSeconds < 2 means fewer
                    // than two ticks, so holds of roughly under two seconds are dropped.
                    if (state == STATE_RECORDING) {
                        if (recordSeconds < 2) {
                            //时长太短不进行发送。
                            ToastUtil.show("说话时间太短");
                            cancelRecording();
                        } else {
                            //录制结束
                            sendVoice(recordSeconds);
                        }
                    } else if (state == STATE_CANCEL) {
                        cancelRecording();
                    }
                }
                // Runs for every ACTION_UP, including after the auto-send at the limit or when no
                // recording was active.
                recording = false;
                resetRecording();
                break;
            case MotionEvent.ACTION_CANCEL:
                // ACTION_CANCEL, for example when a parent takes over the gesture, discards the
                // recording.
                if (recording) {
                    cancelRecording();
                    recording = false;
                    resetRecording();
                }
                break;
            default:
                break;
        }
        // The superclass still handles the event, so the button keeps its normal pressed and click
        // behaviour.
        return super.onTouchEvent(event);
    }

    /**
     * Called once per sent clip with the cache path, the length in seconds and the unique name
     * without its extension.
     */
    public interface VoiceRecordListener {
        void onRecordFinished(String filePath, int seconds, String fileName);
    }
}
