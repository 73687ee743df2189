/*
 * Stand-in for the video SDK wrapper's player listener: empty defaults of the callbacks a room
 * overrides (loading started, buffering, first frame on screen, snapshot taken).
 */
package base.app.player;

import android.graphics.Bitmap;

public class WatcherAdapter {

    public void onLoadingStart() {
    }

    public void onBuffering() {
    }

    public void onFirstFrameRendered() {
    }

    public void onSnapshot(Bitmap bitmap) {
    }
}
