/*
 * Offers the entry points to the juvenile password flows: opening starts JuvenilePasswordActivity
 * in type 3, the first-time enter-and-confirm flow, and closing starts it in type 2. When a
 * JuvenileEvent is delivered on the main thread after a successful change, this screen finishes,
 * so the user returns to wherever the settings were opened from.
 */
package com.module.other.juvenile;

import app.core.feature.juvenile.JuvenileEvent;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.module.common.base.BaseActivity;
import com.module.other.R;
import com.module.other.databinding.ActivityJuvenileSettingBinding;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class JuvenileSettingActivity extends BaseActivity {
    private ActivityJuvenileSettingBinding binding;

    public static void start(Context context){
        context.startActivity(new Intent(context,JuvenileSettingActivity.class));
    }

    private void init() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_juvenile_setting);
        init();
    }

    public void onJuvenileClick(View view) {
        int id = view.getId();
        if (id == R.id.juvenile_open) {
            JuvenilePasswordActivity.start(this,3);
        } else if (id == R.id.juvenile_close) {
            JuvenilePasswordActivity.start(this,2);
        } else if (id == R.id.juvenile_back) {
            finish();
        }
    }

    /**
     * Any JuvenileEvent finishes the screen, whether the mode was turned on or off; the event's
     * value is not read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onJuvenileEvent(JuvenileEvent juvenileEvent){
        finish();
    }
}
