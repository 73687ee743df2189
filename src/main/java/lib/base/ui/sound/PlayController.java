/*
 * Sound feedback of a claw-machine round. The room tells it each step of the round with setState
 * (2 moving, 3 round granted, 4 missed, 5 caught, 6 claw dropping) and release when a direction
 * is let go; with sound on (the room passes the "isMusic" preference), each step plays its effect
 * through the app's SoundManager, which also runs the room's background music. It follows the
 * room's lifecycle: music and effects pause with the room, everything is freed on destroy.
 */
package lib.base.ui.sound;

import android.content.Context;

import app.core.lib.util.SoundManager;

public class PlayController {

    private SoundManager soundManager;
    private final boolean soundOn;
    private boolean paused;
    private int state;

    public PlayController(Context context, boolean soundOn) {
        this.soundOn = soundOn;
        // Loads the effect clips (and starts the music under the "isMusic" preference) only with
        // sound on; otherwise the manager only reads the volume.
        this.soundManager = soundOn ? new SoundManager(context, true) : new SoundManager(context);
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
        switch (state) {
            case 2 -> play(soundManager.typeMove);
            case 3 -> play(soundManager.typeReadyGo);
            case 4 -> play(soundManager.typeResultFailed);
            case 5 -> play(soundManager.typeResultSucceed);
            case 6 -> play(soundManager.typeTake);
            default -> {
            }
        }
    }

    /** A held step (a direction) ends. */
    public void release(int state) {
        if (this.state == state) {
            this.state = 0;
        }
    }

    private void play(int type) {
        if (soundOn && !paused && soundManager != null) {
            soundManager.playEffect(type);
        }
    }

    public void onResume() {
        paused = false;
        if (soundManager != null) {
            soundManager.resumeBgm();
        }
    }

    public void onPause() {
        paused = true;
        if (soundManager != null) {
            soundManager.pauseBgm();
        }
    }

    public void destroy() {
        paused = true;
        if (soundManager != null) {
            soundManager.release();
            soundManager = null;
        }
    }
}
