/*
 * Screen for entering a friend's invite code or an official invite code. On creation it shows a
 * loading dialog and asks the shared UserModel for the invite status. The model reports back
 * through onChanged: code 10 means the status has arrived, and code 11 means a code was submitted.
 * A 10 redraws the input area from the stored status. An 11 starts a fresh status load, so the
 * screen reflects the submission. Layout clicks call onInviteClick, which checks the matching
 * field and sends its code with type 1 or type 2.
 */
package com.module.user.invite;

import app.core.lib.util.StringUtils;
import app.viewmodel.ViewModelUtils;
import app.core.lib.util.AppUtils;
import lib.core.support.util.ToastUtil;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;

import com.module.common.base.BaseActivity;
import com.module.user.R;
import com.module.user.databinding.ActivityUserInviteBinding;
import com.module.user.me.UserModel;

public class UseInviteActivity extends BaseActivity implements Observer<Integer> {

    private ActivityUserInviteBinding binding;
    private UserModel userModel;

    public static void start(Context context) {
        context.startActivity(new Intent(context, UseInviteActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_user_invite);
        userModel = ViewModelUtils.getViewModelFromActivity(this, UserModel.class);
        // The activity itself is the observer, so every state code the model emits lands in
        // onChanged, not only the two this screen acts on.
        userModel.observe(this, this);
        showLoading("正在获取数据...");
        userModel.loadInviteStatus();
    }

    @Override
    public void onChanged(Integer integer) {
        hideLoading();
        if (integer == 10) {
            refreshInviteStatus();
        } else if (integer == 11) {
            userModel.loadInviteStatus();
        }
    }

    private void refreshInviteStatus() {
        UserInviteStatusResult inviteStatus = userModel.getInviteStatus();
        if (inviteStatus == null) {
            return;
        }
        // Nothing changes when the server reports failure, and the layout keeps its initial state.
        if (inviteStatus.isState()) {
            // With showInput true, the commit button is visible, the tip is hidden and the field
            // is editable. With showInput false, it is the reverse.
            binding.inviteFriendCodeCommit.setVisibility(inviteStatus.showInput ? View.VISIBLE : View.GONE);
            binding.userInviteFriendTip.setVisibility(!inviteStatus.showInput ? View.VISIBLE : View.GONE);//已填写过，显示提示语
            if (!TextUtils.isEmpty(inviteStatus.invitedHtml)) {
                binding.userInviteFriendTip.setText(Html.fromHtml(inviteStatus.invitedHtml));
            }
            binding.userAppcompatedittext.setEnabled(inviteStatus.showInput);
            //如果填写过，设置状态
            if (inviteStatus.invitedCode != 0) {
                binding.userAppcompatedittext.setText(inviteStatus.invitedCode + "");
                binding.userAppcompatedittext.setCursorVisible(false);
                binding.userAppcompatedittext.setFocusable(false);
                binding.userInviteFriendTip.setText("好友的邀请码只能填写一次哟~");
            }
        }

    }

    /**
     * Routes clicks by view id: friend codes are sent with type 1 and official codes with type 2.
     * Blank input only shows a toast and sends nothing, so no loading dialog is left open.
     */
    public void onInviteClick(View view) {
        int id = view.getId();
        if (id == R.id.invite_back) {
            finish();
        } else if (id == R.id.invite_friend_code_commit) {
            if (StringUtils.isBlank(binding.userAppcompatedittext.getText().toString())) {
                ToastUtil.show("朋友邀请码不能为空");
                return;
            }
            showLoading("正在获取奖励...");
            userModel.submitInviteCode(1, binding.userAppcompatedittext.getEditableText().toString());
        } else if (id == R.id.invite_reward_code_commit) {
            if (StringUtils.isBlank(binding.userAppcompatedittext2.getText().toString())) {
                ToastUtil.show("官方邀请码不能为空");
                return;
            }
            showLoading("正在获取奖励...");
            userModel.submitInviteCode(2, binding.userAppcompatedittext2.getEditableText().toString());
        } else if (id == R.id.user_imageview3) {
            AppUtils.copyText(this, binding.userAppcompatedittext2);

        }
    }
}
