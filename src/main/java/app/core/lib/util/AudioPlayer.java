/*
 * Plays a short sound from res/raw once (the rooms' reward sound); a new play stops the last one.
 */
package app.core.lib.util;

import android.content.Context;
import android.media.MediaPlayer;

public class AudioPlayer {

    private final Context context;
    private MediaPlayer player;

    public AudioPlayer(Context context) {
        this.context = context.getApplicationContext();
    }

    public void play(int rawRes) {
        stop();
        player = MediaPlayer.create(context, rawRes);
        if (player == null) {
            return;
        }
        player.setOnCompletionListener(mp -> stop());
        player.start();
    }

    public void stop() {
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
