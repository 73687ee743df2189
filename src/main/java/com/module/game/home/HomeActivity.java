/*
 * The game home of the channels that open straight into the lobby (SplashActivity and
 * LoginActivity start it after signing in): one screen holding the lobby, GameFragment.
 */
package com.module.game.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.module.common.base.BaseActivity;
import com.module.common.user.UserInfoManager;
import com.module.game.GameFragment;

import app.base.common.util.DeviceInfo;
import app.lib.im.connect.ImClient;
import app.lib.im.connect.model.ImLoginParams;

public class HomeActivity extends BaseActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, HomeActivity.class);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(View.generateViewId());
        setContentView(container);
        // Signs in to IM as MainActivity does, so the rooms opened from this lobby get their pushes.
        ImClient.getInstance().login(new ImLoginParams(UserInfoManager.getInstance().getUid(), UserInfoManager.getInstance().getLoginKey(), 0,
                DeviceInfo.getScreenHeight(this), DeviceInfo.getScreenWidth(this), DeviceInfo.getDeviceModel(this)));
        ImClient.getInstance().connect();
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(container.getId(), new GameFragment())
                    .commit();
        }
    }
}
