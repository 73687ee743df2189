/*
 * Stand-in for the app's live-video player module (com.module.player over the DaNiu, Flutter,
 * WebRTC, AnyLive and IJK SDKs). A room builds it with the stream source, the view (or container)
 * to draw in, a listener and its host; no stream is decoded here. The stand-in paints the view
 * dark, and when it plays it reports loading, buffering and then the first frame to the listener
 * on the main thread, so the room leaves its loading state as with a real stream. With a host it
 * plays while the host is resumed and is released when the host is destroyed.
 */
package com.module.player;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import base.app.player.PlayerType;
import base.app.player.WatcherAdapter;

public class VideoPlayerBuilder {

    public enum ScaleType {
        ScaleTypeFit,
        ScaleTypeFill
    }

    private final Activity activity;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private PlayerType type = PlayerType.TYPE_DA_NIU;
    private String url;
    private String key;
    private View view;
    private ViewGroup container;
    private ScaleType scaleType = ScaleType.ScaleTypeFit;
    private WatcherAdapter listener;
    private boolean autoPlay = true;
    private LifecycleOwner host;
    private int rangeStart;
    private int rangeEnd;
    private boolean mute;
    private int rotation;
    private boolean playing;
    private boolean released;

    private VideoPlayerBuilder(Activity activity) {
        this.activity = activity;
    }

    public static VideoPlayerBuilder create(Activity activity) {
        return new VideoPlayerBuilder(activity);
    }

    public VideoPlayerBuilder setType(PlayerType type) {
        this.type = type;
        return this;
    }

    public VideoPlayerBuilder setSource(String url, String key) {
        this.url = url;
        this.key = key;
        return this;
    }

    public VideoPlayerBuilder setView(View view) {
        this.view = view;
        return this;
    }

    public VideoPlayerBuilder setContainer(ViewGroup container) {
        this.container = container;
        return this;
    }

    public VideoPlayerBuilder setScaleType(ScaleType scaleType) {
        this.scaleType = scaleType;
        return this;
    }

    public VideoPlayerBuilder setListener(WatcherAdapter listener) {
        this.listener = listener;
        return this;
    }

    public VideoPlayerBuilder setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        return this;
    }

    /** Plays while the host is resumed, stops when it pauses, releases when it is destroyed. */
    public VideoPlayerBuilder setHost(LifecycleOwner host) {
        this.host = host;
        return this;
    }

    /** Part of the picture shown (crop range); 0, 0 shows all of it. */
    public VideoPlayerBuilder setRange(int start, int end) {
        this.rangeStart = start;
        this.rangeEnd = end;
        return this;
    }

    public VideoPlayerBuilder build() {
        View target = view != null ? view : container;
        if (target != null) {
            target.setBackgroundColor(Color.rgb(24, 24, 32));
        }
        if (host != null) {
            host.getLifecycle().addObserver(new LifecycleEventObserver() {
                @Override
                public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                    if (event == Lifecycle.Event.ON_RESUME) {
                        start();
                    } else if (event == Lifecycle.Event.ON_PAUSE) {
                        stop();
                    } else if (event == Lifecycle.Event.ON_DESTROY) {
                        release();
                    }
                }
            });
        }
        if (autoPlay) {
            start();
        }
        return this;
    }

    public void start() {
        if (released || playing) {
            return;
        }
        playing = true;
        if (listener != null) {
            listener.onLoadingStart();
            listener.onBuffering();
        }
        handler.postDelayed(() -> {
            if (playing && !released && listener != null) {
                listener.onFirstFrameRendered();
            }
        }, 300);
    }

    public void stop() {
        playing = false;
        handler.removeCallbacksAndMessages(null);
    }

    /** Reconnects to the stream. */
    public void restart() {
        stop();
        start();
    }

    public void refresh() {
        restart();
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
        View target = view != null ? view : container;
        if (target != null) {
            target.setRotation(rotation);
        }
    }

    public void release() {
        stop();
        released = true;
        listener = null;
    }

    public boolean isPlaying() {
        return playing;
    }

    public PlayerType getType() {
        return type;
    }
}
