/*
 * Stand-in for com.azhon.appupdate.dialog.NumberProgressBar of the app-update library
 * (io.github.azhon:appupdate, not served here): a horizontal progress bar with the percentage,
 * drawn as a ProgressBar.
 */
package com.azhon.appupdate.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class NumberProgressBar extends ProgressBar {

    public NumberProgressBar(Context context) {
        this(context, null);
    }

    public NumberProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        setMax(100);
    }
}
