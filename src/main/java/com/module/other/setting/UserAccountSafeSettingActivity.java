/*
 * Runs the account security screen. Clicks close it, change the password through the login route
 * unless the stored login type blocks it, show the important-notice page, or start account
 * cancellation. Cancellation fires the model's account request and then logs out: it clears the
 * user, opens login selection, and posts a CommonOpt of type 100. The SettingModel is scoped to
 * this activity.
 */
package com.module.other.setting;

import app.dialog.CommonDialog;
import app.viewmodel.ViewModelUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.app.base.core.UrlConstants;
import com.app.base.util.PrefsHelper;
import lib.core.support.util.ToastUtil;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;

import com.module.common.base.BaseActivity;
import com.module.common.base.CommonOpt;
import com.module.common.user.UserInfoManager;
import com.module.old.activity.WebViewActivity;
import com.module.other.R;
import com.module.other.databinding.ActivityUserAccountSafeBindingImpl;

import org.greenrobot.eventbus.EventBus;

public class UserAccountSafeSettingActivity extends BaseActivity implements Observer<Integer> {

    public static void launch(Context context) {
        context.startActivity(new Intent(context, UserAccountSafeSettingActivity.class));
    }

    private SettingModel viewModel;
    private ActivityUserAccountSafeBindingImpl binding;
    private CommonDialog dialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_user_account_safe);
        viewModel = ViewModelUtils.getViewModelFromActivity(this, SettingModel.class);
        // This activity registers as the model's observer, but onChanged does nothing, so any
        // state the model publishes has no visible effect here.
        viewModel.observe(this, this);
    }

    @Override
    public void onChanged(Integer integer) {

    }

    public void onSafeClick(View view) {
        int id = view.getId();
        if (id == R.id.safe_back) {
            finish();
        } else if (id == R.id.modify_user_pw) {
            // The key defaults to 0 when absent, which allows the password route with type 3; a
            // stored value of 1 shows a toast instead.
            if (PrefsHelper.getInt("app_login_type_wx", 0) != 1)
                ARouter.getInstance().build("/login/psw").withInt("type", 3).navigation();
            else
                ToastUtil.show("您是通过微信登录，无法修改密码");
        } else if (id == R.id.account_clean) {
            showCancelAccountDialog();
        } else if (id == R.id.notify) {
            WebViewActivity.start(this, "重要提醒", UrlConstants.IMPORTANT_NOTICE_URL);
        }
    }
    /**
     * The dialog is created on first use and reused afterwards; the isShowing check stops a second
     * tap from reopening it while it is visible.
     */
    private void showCancelAccountDialog() {
        if (dialog == null)
            dialog = new CommonDialog(this);

        if (!dialog.isShowing()) {
            // Confirming sends the account request, which is not lifecycle-bound, and then logs
            // out; the extra listener only dismisses the dialog.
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

    // 切换账号
    private void doLogout() {
        // The user is cleared before routing to login selection, and the CommonOpt type 100 is
        // posted last.
        UserInfoManager.getInstance().logout();

        ARouter.getInstance().build("/login/select").navigation();

        CommonOpt commonOpt=new CommonOpt();
        commonOpt.type=100;
        EventBus.getDefault().post(commonOpt);
    }
}
