/*
 * Stand-in for the DaNiu SmartPlayer SDK's JNI entry (com.daniulive.smartplayer.SmartPlayerJniV2),
 * whose native library "SmartPlayer" the room screens load (an empty libSmartPlayer.so is built
 * from stubs/native). No video is decoded here: a handle is handed out and taken back.
 */
package com.daniulive.smartplayer;

import android.content.Context;

public class SmartPlayerJniV2 {

    private long nextHandle = 1;

    /** Opens a player for the context and returns its handle (0 for a null context). */
    public long SmartPlayerOpen(Context context) {
        return context == null ? 0 : nextHandle++;
    }

    /** Closes the player of the handle; 0 on success. */
    public int SmartPlayerClose(long handle) {
        return 0;
    }
}
