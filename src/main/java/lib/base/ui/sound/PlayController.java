/*
 * Sound feedback of a claw-machine round. The room tells it each step of the round with setState
 * (2 moving, 3 round granted, 4 missed, 5 caught, 6 claw dropping) and release when a direction
 * is let go; with sound on, each step plays its short system sound effect. It follows the room's
 * lifecycle: no sound while paused, nothing after destroy.
 */
package lib.base.ui.sound;

import android.content.Context;
import android.media.AudioManager;

public class PlayController {

    private AudioManager audioManager;
    private final boolean soundOn;
    private boolean paused;
    private int state;

    public PlayController(Context context, boolean soundOn) {
        this.audioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        this.soundOn = soundOn;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
        switch (state) {
            case 2 -> play(AudioManager.FX_KEY_CLICK);
            case 3 -> play(AudioManager.FX_KEYPRESS_STANDARD);
            case 4 -> play(AudioManager.FX_KEYPRESS_DELETE);
            case 5 -> play(AudioManager.FX_KEYPRESS_RETURN);
            case 6 -> play(AudioManager.FX_KEYPRESS_SPACEBAR);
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

    private void play(int effect) {
        if (soundOn && !paused && audioManager != null) {
            audioManager.playSoundEffect(effect);
        }
    }

    public void onResume() {
        paused = false;
    }

    public void onPause() {
        paused = true;
    }

    public void destroy() {
        paused = true;
        audioManager = null;
    }
}
