/*
 * Shows the app's about screen. onCreate inflates the layout through data binding and then calls
 * init, which always sets the record number. If UserInfoManager holds cached version data, init
 * also fills the version, the description, the QR image and its caption, and an id line with a
 * copy button. onAboutClick routes clicks by view id: the back view closes the screen and the
 * record-number view opens a page in WebViewActivity.
 */
package com.module.other;

import lib.core.base.config.AppConstants;
import app.image.loader.ImageLoader;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.module.common.app.AppVersionBean;
import com.module.common.base.BaseActivity;
import com.module.common.user.UserInfoManager;
import com.module.old.activity.WebViewActivity;
import com.module.ui.databinding.UiActivityAboutAppBinding;

@Route(path = "/other/about")
public class AboutAppActivity extends BaseActivity {

    /**
     * Assigned in onCreate before init runs, so init and the click handlers can rely on it being
     * non-null.
     */
    private UiActivityAboutAppBinding binding;

    public static void start(Context context){
        context.startActivity(new Intent(context, AboutAppActivity.class));
    }

    private void init(){
        binding.aboutAppCode.setText(AppConstants.RECORD_NUMBER);
        final AppVersionBean appVersionBean = UserInfoManager.getInstance().getAppVersionBean();
        // With no cached version data, only the record number is filled. The other views keep
        // their layout defaults and btnCopy gets no click listener.
        if(appVersionBean == null){
            return;
        }
        binding.version.setText(appVersionBean.aboutUs.version);
        binding.describeUs.setText(appVersionBean.aboutUs.des);
        ImageLoader.load(binding.qrcodeImg, appVersionBean.aboutUs.qrCode);
        binding.wxCode.setText(appVersionBean.aboutUs.qrCodeDes);
        // Joins the tag and the id with ": ". For example, wxIdTag "ID" and wxId "abc" display as
        // "ID: abc".
        binding.myId.setText(appVersionBean.aboutUs.wxIdTag + ": " + appVersionBean.aboutUs.wxId);
        binding.btnCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager manager = (ClipboardManager)(AboutAppActivity.this.getSystemService(Context.CLIPBOARD_SERVICE));
                // Reads wxId from the same appVersionBean captured when init ran, not from a fresh
                // lookup, and passes a null clip label.
                ClipData data = ClipData.newPlainText(null, appVersionBean.aboutUs.wxId);
                manager.setPrimaryClip(data);
                Toast.makeText(AboutAppActivity.this, "已复制", Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void onAboutClick(View view){
        int id = view.getId();
        // Ids are compared in an if/else chain, so any other view id passed here does nothing.
        if (id == R.id.about_back) {
            finish();
        } else if (id == R.id.about_app_code) {
            //备案号
            WebViewActivity.start(this, "APP备案官网", "https://beian.miit.gov.cn/");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before init, because init writes straight into the bound views.
        binding = DataBindingUtil.setContentView(this, R.layout.ui_activity_about_app);
        init();
    }
}
