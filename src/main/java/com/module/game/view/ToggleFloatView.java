/*
 * The room's danmaku on/off button (ToggleView): open shows the floating messages.
 */
package com.module.game.view;

import android.content.Context;
import android.util.AttributeSet;

public class ToggleFloatView extends ToggleView {

    public ToggleFloatView(Context context) {
        super(context);
    }

    public ToggleFloatView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
