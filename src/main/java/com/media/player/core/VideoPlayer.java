/*
 * Plays a chat video inside the app: with(activity).play(url) opens a full-screen dialog with a
 * VideoView on the file (a local path) or address; it plays once and a tap closes it.
 */
package com.media.player.core;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.VideoView;

/**
 * Nothing is kept between calls: each with builds a fresh player on the given activity, and each
 * play builds its own dialog and video view.
 */
public class VideoPlayer {
    private final Activity activity;

    private VideoPlayer(Activity activity) {
        this.activity = activity;
    }

    public static VideoPlayer with(Activity activity) {
        return new VideoPlayer(activity);
    }

    public void play(String url) {
        // The full-screen theme without a title bar lets the black root fill the whole screen
        // around the video.
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        FrameLayout root = new FrameLayout(activity);
        root.setBackgroundColor(Color.BLACK);
        VideoView video = new VideoView(activity);
        // Full width, the height the video asks for, and centred, so any space above and below
        // stays black.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER);
        root.addView(video, lp);
        // The listener sits on the root, which covers the whole dialog. It returns true for every
        // event, so the down is taken and the up reaches it too. On the up, playback stops before
        // the dialog closes.
        root.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    video.stopPlayback();
                    dialog.dismiss();
                }
                return true;
            }
        });
        dialog.setContentView(root);
        // Starting before show is fine, because VideoView keeps the request and begins once the
        // source is prepared.
        video.setVideoPath(url);
        video.start();
        dialog.show();
    }
}
