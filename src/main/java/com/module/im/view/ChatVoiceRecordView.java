/*
 * Overlay shown while voice is recording. It inflates its own layout, swaps the frame background
 * between the recording and cancel images, and shows the elapsed seconds.
 */
package com.module.im.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.module.im.R;

/**
 * 语音录制view
 */
public class ChatVoiceRecordView extends LinearLayout {
    private FrameLayout recordFrame;
    private TextView timeText;

    public ChatVoiceRecordView(Context context) {
        super(context);
        initView(context);
    }

    public ChatVoiceRecordView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);

    }

    @SuppressLint("ClickableViewAccessibility")
    public void initView(Context context) {
        // Inflated into this view by both constructors, so the child lookups below find the frame
        // and the text.
        LayoutInflater.from(context).inflate(R.layout.include_chat_voice_record, this);
        recordFrame = findViewById(R.id.chat_voice_record_fl);
        timeText = findViewById(R.id.record_time_tv);
    }

    /**
     * Used at each press and at idle: the recording image and 0 seconds.
     */
    public void reset() {
        showRecording();
        setTime(0);
    }

    public void showRecording() {
        recordFrame.setBackgroundResource(R.mipmap.bg_voice_recording);
    }

    public void showCancel() {
        recordFrame.setBackgroundResource(R.mipmap.bg_voice_cancel);
    }

    public void setTime(int second) {
        // Appends the ″ seconds mark, so 5 shows as 5″.
        timeText.setText(second + "″");
    }

}
