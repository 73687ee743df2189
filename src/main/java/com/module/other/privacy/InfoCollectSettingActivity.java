/*
 * Shows the personal-information collection screen. It restores one switch from preferences and
 * writes every toggle straight back. Clicks either close the screen or open the system details
 * page for this app. onCreate must bind the layout before init reads the binding.
 */
package com.module.other.privacy;

import app.core.common.util.AppLogger;
import com.app.base.util.PrefsHelper;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.CompoundButton;

import androidx.databinding.DataBindingUtil;

import com.module.common.base.BaseActivity;
import com.module.other.R;
import com.module.other.databinding.ActivityUserInfoCollectSettingBinding;

public class InfoCollectSettingActivity extends BaseActivity {


    public static void launch(Context context) {
        context.startActivity(new Intent(context, InfoCollectSettingActivity.class));
    }

    private ActivityUserInfoCollectSettingBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_user_info_collect_setting);
        init();
    }

    /**
     * Builds an ACTION_APPLICATION_DETAILS_SETTINGS intent whose data is a "package" URI made from
     * this app's own package name, so the system opens this app's detail page; the name is logged
     * first.
     */
    private void openAppSettings() {
        String packageName = getPackageName();
        AppLogger.log(packageName);
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", packageName, null);
        intent.setData(uri);
        startActivity(intent);
    }

    private void init() {
        // The label is the literal 允许" followed by the app name and a closing quote.
        binding.textView9.setText("允许\"" + getString(R.string.app_name)+"\"");
        // A missing key defaults to true, so the switch starts on until the user turns it off. The
        // listener is attached only after setChecked, so restoring the value never writes it back.
        binding.collectPushSwitch.setChecked(PrefsHelper.getBoolean("privacy_push", true));
        binding.collectPushSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                PrefsHelper.putBoolean("privacy_push", isChecked);
            }
        });
    }

    /**
     * Every view other than collect_back falls into the else branch, so any other clickable wired
     * to this handler opens the app settings page.
     */
    public void onCollectClick(View view) {
        if (view.getId() == R.id.collect_back) {
            finish();
        } else {
            openAppSettings();
        }
    }

}
