/*
 * Hosts the profile page. It adds a new MeFragment into the layout's container and finishes when
 * the layout's back button is clicked.
 */
package com.module.user.me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.module.common.base.BaseActivity;
import com.module.user.R;

public class MeActivity extends BaseActivity {
    public static void start(Context context) {
        context.startActivity(new Intent(context, MeActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_activity_me);
        // This runs only on first creation; a recreated activity keeps its restored fragment.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.setting_container, new MeFragment())
                    .commitAllowingStateLoss();
        }
    }

    public void onNewSettingClick(View view) {
        if (view.getId() == R.id.new_setting_back) {
            finish();
        }
    }
}
