/*
 * The room's sound on/off button (ToggleView): open plays the room sound.
 */
package com.module.game.view;

import android.content.Context;
import android.util.AttributeSet;

public class ToggleMusicView extends ToggleView {

    public ToggleMusicView(Context context) {
        super(context);
    }

    public ToggleMusicView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
