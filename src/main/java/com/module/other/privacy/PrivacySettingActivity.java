/*
 * Hosts the privacy settings menu and routes each clicked row to a screen. Rows open the
 * collection settings, the privacy policy, the user agreement, or a web page built from the server
 * base URL plus this app's id and channel. Those two values are read once in init, so they are
 * ready before any click arrives.
 */
package com.module.other.privacy;

import app.base.common.util.DeviceInfo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.module.common.base.BaseActivity;
import com.module.common.user.UserInfoManager;
import com.module.old.activity.WebViewActivity;
import com.module.other.R;
import com.module.other.databinding.ActivityPrivacySettingBinding;

public class PrivacySettingActivity extends BaseActivity {


    public static void launch(Context context) {
        context.startActivity(new Intent(context, PrivacySettingActivity.class));
    }

    private ActivityPrivacySettingBinding binding;
    /**
     * Filled once in init from DeviceInfo and then reused in every URL built on click.
     */
    private String appId;
    private String appChannel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_privacy_setting);
        init();
    }

    private void init() {
        appId = DeviceInfo.getAppId(this);
        appChannel = DeviceInfo.getChannel(this);
    }

    /**
     * Dispatches on the clicked view's id; an id that matches no branch is ignored.
     */
    public void onPrivacyClick(View view) {
        int id = view.getId();
        if (id == R.id.privacy_back) {
            finish();
        } else if (id == R.id.third_perssion) {
            InfoCollectSettingActivity.launch(this);
        } else if (id == R.id.userAgreement2) {
            WebViewActivity.startPrivacyPolicy(this);
        } else if (id == R.id.userAgreement) {
            WebViewActivity.startUserAgreement(this);
        } else if (id == R.id.permission_desc) {
            // Each URL is baseUrl + path + appId + "/" + appChannel. For example, appId "7" and
            // channel "c1" give baseUrl + "api/html/perm/7/c1", so baseUrl needs its trailing
            // slash for the path to join.
            WebViewActivity.start(this, "应用权限说明", UserInfoManager.getInstance().getAppCnf().getBaseUrl() + "api/html/perm/" + appId + "/" + appChannel);
        } else if (id == R.id.third_desc) {
            WebViewActivity.start(this, "接入合作方目录", UserInfoManager.getInstance().getAppCnf().getBaseUrl() + "api/html/psdk/" + appId + "/" + appChannel);
        } else if (id == R.id.guide_desc) {
            WebViewActivity.start(this, "指引说明", UserInfoManager.getInstance().getAppCnf().getBaseUrl() + "api/html//phow/" + appId + "/" + appChannel);
        }
    }


}
