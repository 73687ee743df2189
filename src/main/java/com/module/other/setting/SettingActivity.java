/*
 * Runs the main settings screen. It restores the sound switches, shows the cache size, and asks
 * SettingModel for version data, which comes back as an integer state in onChanged. Clicks go
 * through onSettingClick, which opens sub-screens, starts logout or account cancellation through
 * one shared dialog, shows the update dialog, or clears the cache. Logout clears the user, opens
 * the login selection route, broadcasts a CommonOpt of type 100, and then clears ServiceLocator.
 */
package com.module.other.setting;

import app.dialog.CommonDialog;
import app.net.intercept.ServiceLocator;
import app.viewmodel.ViewModelUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.app.base.core.ClickTracker;
import com.app.base.core.UrlConstants;
import com.app.base.core.VersionInfo;
import com.app.base.util.CacheUtils;
import com.app.base.util.PrefsHelper;
import app.core.lib.util.StringUtils;
import app.core.feature.juvenile.JuvenileEvent;
import com.app.biz.player.VideoPlayerHelper;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;

import com.module.common.app.AppVersionBean;
import com.module.common.base.BaseActivity;
import com.module.common.base.CommonOpt;
import com.module.common.user.UserInfoManager;
import com.module.old.activity.WebViewActivity;
import com.module.old.activity.dollpage.MyDollActivity;
import com.module.old.activity.dollpage.SelectAddressActivity;
import com.module.old.activity.me.userinfo.UserInfoEditActivity;
import com.module.other.AboutAppActivity;
import com.module.other.FeedBackActivity;
import com.module.other.LanguageSelectedActivity;
import com.module.other.R;
import com.module.other.juvenile.JuvenilePasswordActivity;
import com.module.other.juvenile.JuvenileSettingActivity;
import com.module.other.privacy.PrivacySettingActivity;
import com.module.ui.databinding.UiActivitySettingBinding;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SettingActivity extends BaseActivity implements Observer<Integer> {

    public static void launch(Context context) {
        context.startActivity(new Intent(context, SettingActivity.class));
    }

    private UiActivitySettingBinding binding;
    private SettingModel viewModel;
    /**
     * One dialog instance is shared by the logout and account-cancel prompts. While either is
     * showing, the isShowing checks keep the other from opening.
     */
    private CommonDialog dialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.ui_activity_setting);
        // The model is scoped to this activity and this activity is its observer, so the integers
        // it sets with setIntValue arrive in onChanged.
        viewModel = ViewModelUtils.getViewModelFromActivity(this, SettingModel.class);
        viewModel.observe(this, this);
        init();
    }

    private void init() {
        UserInfoManager.getInstance().getAppCnf();
        // Both switches default to true when nothing is stored. Their listeners are attached after
        // setChecked, so restoring the stored values does not write them again.
        binding.bgMusicSwitch.setChecked(PrefsHelper.getBoolean("isMusic", true));
        binding.soundSwitch.setChecked(PrefsHelper.getBoolean("isSound", true));

        binding.bgMusicSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                PrefsHelper.putBoolean("isMusic", isChecked);
            }
        });

        binding.soundSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                PrefsHelper.putBoolean("isSound", isChecked);
            }
        });
        // The cache size is computed on the UI thread when the screen is created.
        binding.cacheSize.setText(CacheUtils.getInstance().getCacheSize(this));

        // Starts the version request; its result reaches the label only through onChanged.
        viewModel.checkVersion();
    }

    @Override
    public void onChanged(Integer info) {
        // Only STATE_VERSION is handled here; STATE_CHANGED and any other value fall through with
        // no effect.
        switch (info) {
            case SettingModel.STATE_VERSION:
                updateVersionInfo();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void juvenileEvent(JuvenileEvent juvenileEvent) {
        if (juvenileEvent.isJuvenile) {
            finish();
        }
    }


    private void showUpdateDialog() {
        // Reached only from the version click after versionInfo was checked to be non-null.
        VersionInfo versionInfo = viewModel.getVersionBean().versionInfo;
        // The last style flag is true only when getUpdateType() is above zero: 1 gives true, while
        // 0 or a negative value gives false.
        com.azhon.appupdate.config.UpdateConfiguration dialogStyle = new com.azhon.appupdate.config.UpdateConfiguration().setEnableLog(false)
                .setJumpInstallPage(true)
                .setDialogButtonColor(-1)
                .setShowNotification(true)
                .setShowBgdToast(false)
                .setForcedUpgrade(versionInfo.getUpdateType() > 0 ? true : false);
        String downloadUrl = versionInfo.getDownloadUrl();
        // Takes the text after the last slash. For example, "a/b/app.apk" gives "app.apk"; with no
        // slash, lastIndexOf returns -1, so the whole URL is used.
        String filename = downloadUrl.substring(downloadUrl.lastIndexOf("/") + 1);
        com.azhon.appupdate.manager.DownloadManager.getInstance(this).setApkName(filename)  //设置下载文件名称
                .setApkUrl(versionInfo.getDownloadUrl())//设置下载路径
                .setSmallIcon(R.mipmap.ic_launcher)//设置图标
                .setShowNewerToast(true)
                .setConfiguration(dialogStyle)
                .setApkFileSize(versionInfo.getFileSize())//设置文件大小
                .setApkSize(StringUtils.formatFileSize(versionInfo.getFileSize()))//设置文件大小，带单位
                .setApkDescription(versionInfo.getUpdateContent())//设置更新内容
                .download();//开启更新
    }

    /**
     * A null bean means no successful response has been stored yet, so the label keeps its layout
     * text. Inside the bean, a null versionInfo means up to date, and a non-null one means an
     * update exists.
     */
    private void updateVersionInfo() {
        AppVersionBean versionInfo = viewModel.getVersionBean();
        if (versionInfo == null) {
            return;
        }
        if (versionInfo.versionInfo == null) {
            binding.versionInfoTv.setText("当前已是最新版本");
        } else {
            binding.versionInfoTv.setText("发现新版本");
            // The red colour is set only in this branch and is never reset afterwards.
            binding.versionInfoTv.setTextColor(Color.parseColor("#D70000"));
        }
    }

    private void showLogoutDialog() {
        if (dialog == null)
            dialog = new CommonDialog(this);

        if (!dialog.isShowing()) {
            // Confirming runs doLogout.
            dialog.showWithButtons(v -> doLogout(),
                    "确定退出当前账号？",
                    null,
                    "取消",
                    "确定", null);
        }
    }

    private void showCancelAccountDialog() {
        if (dialog == null)
            dialog = new CommonDialog(this);

        if (!dialog.isShowing()) {
            // Confirming fires the account request first and then logs out. That request is not
            // lifecycle-bound, so it keeps running after this screen is gone. The extra listener
            // only dismisses the dialog.
            dialog.showWithButtons(v -> {
                        viewModel.refreshAccount();
                        doLogout();
                    },
                    "是否注销\n15个工作日内未登陆账号则清理账号数据信息",
                    v -> dialog.dismiss(),
                    "取消",
                    "确定", "申请");
        }
    }

    public void onSettingClick(View view) {
        int id = view.getId();
        if (id == R.id.setting_back) {
            finish();
        } else if (id == R.id.loginOut) {
            showLogoutDialog();
        } else if (id == R.id.agreement_tv) {
            WebViewActivity.start(SettingActivity.this, "重要提醒", UrlConstants.IMPORTANT_NOTICE_URL);
        } else if (id == R.id.close_account) {
            showCancelAccountDialog();
        } else if (id == R.id.version_ll) {
            // The click is tracked before the null check, so it is counted even when no version
            // data has arrived.
            new ClickTracker().track(10);
            // Before the version response is stored, the bean is null and the click does nothing
            // more.
            if (viewModel.getVersionBean() == null) {
                return;
            }
            if (viewModel.getVersionBean().versionInfo != null) {
                showUpdateDialog();
            } else {
                Toast.makeText(this, "当前已经是最新版本", Toast.LENGTH_SHORT).show();
            }
        } else if (id == R.id.contact) {
            AboutAppActivity.start(this);
        } else if (id == R.id.feedback) {
            FeedBackActivity.start(this);
        } else if (id == R.id.package_rl) {
            startActivity(new Intent(this, MyDollActivity.class));
        } else if (id == R.id.address_rl) {
            startActivity(new Intent(this, SelectAddressActivity.class));
        } else if (id == R.id.juvenile_item) {
            // A young flag of 1 sends the user to JuvenilePasswordActivity with 2; any other value
            // opens JuvenileSettingActivity.
            if (UserInfoManager.getInstance().getUserInfo().getYoung() == 1) {
                JuvenilePasswordActivity.start(this, 2);
            } else {
                JuvenileSettingActivity.start(this);
            }
        } else if (id == R.id.language_ll) {
            LanguageSelectedActivity.start(this);
        } else if (id == R.id.video_player_selected) {
            VideoPlayerHelper.openPlayer(this);
        } else if (id == R.id.modify_pws) {
            ARouter.getInstance().build("/login/psw").withInt("type", 3).navigation();
        } else if (id == R.id.userPrivacy) {
            PrivacySettingActivity.launch(this);
        } else if (id == R.id.userAgreement) {
            openAgreement(0);
        } else if (id == R.id.yong) {
            JuvenileSettingActivity.start(this);
        } else if (id == R.id.user_edit_info) {
            UserInfoEditActivity.start(this);
        } else if (id == R.id.user_account_safe) {
            UserAccountSafeSettingActivity.launch(this);
        } else if (id == R.id.clearCache) {
            // The label is set to "0M" at once. The clear runs on a new background thread that
            // nobody waits for, so the label can show "0M" before clearing finishes.
            binding.cacheSize.setText("0M");
            new Thread(new Runnable() {
                @Override
                public void run() {
                    com.app.base.cache.CacheManager.getInstance(SettingActivity.this).clear();
                }
            }).start();
        }
    }

    /**
     * Builds the agreement URL with uid and loginKey. For example, type 0 gives 用户协议 with no extra
     * parameter, and is the only value passed here; type 1 gives 隐私政策 plus "&privacy=1"; type 2
     * gives 隐私政策 without the privacy parameter.
     */
    private void openAgreement(int type) {
        String url = UserInfoManager.getInstance().getAppCnf().getBaseUrl() + UrlConstants.AGREEMENT_PATH;
        url += "?uid=" + UserInfoManager.getInstance().getUid() + "&loginKey=" + UserInfoManager.getInstance().getLoginKey();
        String title = "用户协议";
        if (type != 0) {
            title = "隐私政策";
        }
        if (type == 1) {
            url += "&privacy=1";
        }
        WebViewActivity.start(this, title, url);
    }

    // 切换账号
    private void doLogout() {
        // The user is cleared first, then the login selection route opens, then the CommonOpt type
        // 100 is posted, and the service registry is cleared last.
        UserInfoManager.getInstance().logout();

        ARouter.getInstance().build("/login/select").navigation();
        CommonOpt commonOpt=new CommonOpt();
        commonOpt.type=100;
        EventBus.getDefault().post(commonOpt);

        ServiceLocator.clear();
    }
}
