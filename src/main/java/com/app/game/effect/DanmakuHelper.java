/*
 * The coin-pusher room's background sound: a looping room track played while the room is shown
 * and sound is on (play / pause), released with the room.
 */
package com.app.game.effect;

import android.content.Context;
import android.media.MediaPlayer;

import com.module.game.R;

public class DanmakuHelper {

    private final Context context;
    private final boolean soundOn;
    private MediaPlayer player;

    public DanmakuHelper(Context context, boolean soundOn) {
        this.context = context.getApplicationContext();
        this.soundOn = soundOn;
    }

    public void play() {
        if (!soundOn) {
            return;
        }
        if (player == null) {
            player = MediaPlayer.create(context, R.raw.game_room_bgm);
            if (player == null) {
                return;
            }
            player.setLooping(true);
        }
        if (!player.isPlaying()) {
            player.start();
        }
    }

    public void pause() {
        if (player != null && player.isPlaying()) {
            player.pause();
        }
    }

    public void release() {
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
