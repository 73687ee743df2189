/*
 * Activity base that, after BaseActivity's setup, sets a fixed status bar color through
 * StatusBarUtils.setStatusBarColor2.
 */
package com.module.old.activity.base;

import app.core.lib.util.StatusBarUtils;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

public class BaseStatusActivity extends BaseActivity {

    public View statusBarView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StatusBarUtils.setStatusBarColor2(this, Color.parseColor("#fff203"), true);
    }

}
