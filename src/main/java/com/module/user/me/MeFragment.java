/*
 * Profile page showing the user's avatar, name, ID, coin balance, level and real-name state, plus
 * unread badges and entries that open other screens. Static fields come from UserInfoManager at
 * creation and on every resume. Resume also asks UserModel for a coin refresh, and the model
 * answers through onChanged, which redraws the coin data or opens the sign-in dialog. Layout
 * clicks reach onMeClick through the binding's target variable and onTargetClick. Badge counts
 * start from cached preferences and are updated by event-bus handlers for system and chat
 * messages.
 */
package com.module.user.me;

import app.core.ui.ClickTarget;
import lib.core.app.FeatureFlags;
import app.client.common.widget.dialog.SignInDialog;
import app.core.module.constants.ProgressCallback;
import lib.core.base.config.AppConfig;
import com.core.common.constant.WebPaths;
import app.core.lib.model.ChatMessage;
import app.viewmodel.ViewModelUtils;
import app.base.common.util.DeviceInfo;
import com.app.base.util.PrefsHelper;
import app.core.lib.util.StringUtils;
import lib.core.support.util.ToastUtil;
import app.image.loader.ImageLoader;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import app.common.binding.BR;
import androidx.lifecycle.Observer;

import com.module.antiaddi.RealNameAuthActivity;
import com.module.common.base.BaseFragment;
import com.module.common.bean.TabUpdateBean;
import com.module.common.user.User;
import com.module.common.user.UserInfoManager;
import com.module.old.activity.WebViewActivity;
import com.module.im.chat.data.ChatMsgBean;
import com.module.im.chat.friends.FriendsActivity;
import com.module.im.message.MsgSwitchHelper;
import com.module.other.msg.SystemMsgActivity;
import com.module.old.activity.dollpage.MyDollActivity;
import com.module.old.activity.me.InviteRewardActivtiy;
import com.module.old.activity.me.userinfo.UserInfoEditActivity;
import com.module.old.bean.UserSignInBean;
import com.module.other.AboutAppActivity;
import com.module.other.LanguageSelectedActivity;
import com.module.other.jp.JPRewardActivity;
import com.module.other.setting.SettingActivity;
import com.module.user.databinding.UserFragmentMeBinding;
import com.module.user.R;
import com.module.user.bill.UserBillActivity;
import com.module.user.bill.card.CardPackageActivity;
import com.module.user.invite.UseInviteActivity;
import com.module.user.recharge.daily.DailyRechargeActivity;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public class MeFragment extends BaseFragment implements Observer<Integer>, ClickTarget {

    private UserFragmentMeBinding binding;
    private long adLastTime;
    private UserModel userModel;
    private SignInDialog signInDialog;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.user_fragment_me, container, false);
        userModel = ViewModelUtils.getViewModelFromOwner(this, UserModel.class);
        userModel.observe(this, this);
        // Setting the target to this fragment makes layout clicks call onTargetClick, which
        // forwards them to onMeClick.
        binding.setVariable(BR.target, this);
        // The edit button and the sign-in entry are id-only views the binding attaches nothing
        // to; onMeClick handles both, so their clicks go there too.
        binding.btnEdit.setOnClickListener(this::onMeClick);
        binding.siginInRl.setOnClickListener(this::onMeClick);
        initData();
        return binding.getRoot();
    }

    private void initData() {
        refreshUserInfo();
        adLastTime = PrefsHelper.getLong("ad_ad_last_time", 0);

        AppConfig cnf = UserInfoManager.getInstance().getAppCnf();
        // Recharge is hidden only when the config says needHide is 1 and the device is also
        // restricted. Either condition alone keeps it visible.
        binding.rechargeRl.setVisibility(cnf.needHide == 1 && DeviceInfo.isRestricted() ? View.GONE : View.VISIBLE);//needHide：1、隐藏充值；0：不隐藏
        // 取本地缓存，获取消息未读状态
        int unread = PrefsHelper.getInt("chat_unread", 0);
        // Shows cached counts until chat events deliver fresh ones through chatMsg.
        updateUnreadBadges(unread);
    }

    @Override
    public void onChanged(Integer integer) {
        // Other state codes the model emits, such as the avatar code, are ignored here.
        if (integer == UserModel.STATE_COIN) {
            refreshCoinInfo();
        } else if (integer == UserModel.STATE_SIGN_IN) {
            showSignInAwards();
        }
    }

    private void showSignInAwards() {
        UserSignInBean data = userModel.getSignInBean();
        if (data == null) {
            return;
        }
        // The dialog needs at least 12 awards. A shorter or missing list only shows an error toast
        // and opens no dialog.
        if (data.awards == null || data.awards.size() < 12) {
            ToastUtil.show("数据返回错误");
        } else {
            // The dialog is created once and reused for later sign-ins. Its progress callback does
            // nothing.
            if (signInDialog == null) {
                signInDialog = new SignInDialog(getActivity(), new ProgressCallback() {
                    @Override
                    public void onProgress(int index, double value) {
                    }
                });
            }
            // The play description and times are carried to the dialog on the first award only.
            data.awards.get(0).setPlayingDesc(data.playingDesc);
            data.awards.get(0).setTimes(data.times);
            // A signinStatus of 1 is passed as true, and any other value as false.
            signInDialog.showSignIn(data.awards, data.signinStatus == 1);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cached values are drawn first. The coin request's reply then updates the balance and
        // level through onChanged.
        refreshUserInfo();
        userModel.refreshCoin();
    }

    private void refreshUserInfo() {
        User userInfo = UserInfoManager.getInstance().getUserInfo();
        ImageLoader.load(binding.userPhoto, userInfo.getHead(), R.mipmap.pic_avatar_round);
        binding.userName.setText(userInfo.getName());
        binding.userId.setText("ID:" + userInfo.getUid());
        binding.money.setText(userInfo.getCoin() + "");
        // A certificate value of 2 counts as verified, here and in the real-name click handler.
        if (UserInfoManager.getInstance().getCertificate() == 2) {
            binding.userRealNameState.setText(getString(R.string.user_real_name_state));
        } else {
            binding.userRealNameState.setText(getString(R.string.user_real_name_state_not));
        }
    }

    private void refreshCoinInfo() {
        UserCoinBean cionBean = userModel.getCoinBean();
        if (cionBean == null) {
            return;
        }
        // An empty or blank level falls back to the literal text user.
        if (!StringUtils.isBlank(cionBean.level)) {
            binding.levelTV.setText(cionBean.level);
        } else {
            binding.levelTV.setText("user");
        }
        binding.money.setText(cionBean.coin + "");
        // Writing the coin back to the cached user keeps the next refreshUserInfo, which reads
        // that cache, in line with the latest balance.
        UserInfoManager.getInstance().getUserInfo().setCoin(cionBean.coin);
    }

    private void updateUnreadBadges(int unread) {
        // The badge is hidden at zero or when the flag is off. Counts above 99 show as 99+: for
        // example, 150 becomes 99+ and 42 stays 42.
        binding.kefuRedPoint.setVisibility(unread > 0 && FeatureFlags.serviceBadgeEnabled ? View.VISIBLE : View.GONE);
        binding.kefuRedPoint.setText(unread > 99 ? "99+" : unread + "");
        // The system-message count is read from preferences, not passed in. Its text is only set
        // when positive, since the badge is hidden otherwise.
        int systemMsgCount = PrefsHelper.getInt("system_message_count", 0);
        binding.msgNum.setVisibility(systemMsgCount > 0 && FeatureFlags.messageBadgeEnabled ? View.VISIBLE : View.GONE);
        if (systemMsgCount > 0) {
            binding.msgNum.setText(systemMsgCount + "");
        }
    }

    private void copyUserId() {
        // Any failure, including a missing activity or clipboard service, is caught and reported
        // with a failure toast.
        try {
            ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData cData = ClipData.newPlainText(getResources().getString(R.string.app_name), UserInfoManager.getInstance().getUid() + "");
            cm.setPrimaryClip(cData);
            ToastUtil.show("已复制ID到剪贴板");
        } catch (Exception e) {
            ToastUtil.show("复制失败");
            e.printStackTrace();
        }
    }

    /**
     * Dispatches by view id to the screen for each entry. Ids not listed here, and adRl, do
     * nothing. Sign-in goes through the model, whose reply arrives later in onChanged as
     * STATE_SIGN_IN.
     */
    public void onMeClick(View v) {
        int id = v.getId();
        if (id == R.id.rechargeRl || id == R.id.money) {
            // 充值
            DailyRechargeActivity.start(getActivity());
        } else if (id == R.id.aboutUs) {
            // 关于
            AboutAppActivity.start(getActivity());
        } else if (id == R.id.userAgreement2) {
            // 用户协议
            String webUrl = UserInfoManager.getInstance().getAppCnf().getWebBaseUrl() + WebPaths.AGREEMENT;
            WebViewActivity.start(getActivity(), "用户协议", webUrl);
        } else if (id == R.id.userAgreement) {
            // 隐私政策
            String webUrl = UserInfoManager.getInstance().getAppCnf().getWebBaseUrl() + WebPaths.AGREEMENT + "?privacy=1";
            // The privacy page uses the same agreement path with privacy=1 added as a query.
            WebViewActivity.start(getActivity(), "隐私政策", webUrl);
        } else if (id == R.id.inviteRl) {
            UseInviteActivity.start(getActivity());
        } else if (id == R.id.msgRl) {
            // 系统消息
            startActivity(new Intent(getContext(), SystemMsgActivity.class));
        } else if (id == R.id.imRl) {
            // 聊天
            FriendsActivity.start(getActivity());
        } else if (id == R.id.setRl) {
            // 设置
            SettingActivity.launch(getActivity());
        } else if (id == R.id.billRl) {
            // 交易记录
            UserBillActivity.start(getActivity());
        } else if (id == R.id.userPhoto) {
            // 编辑资料
            UserInfoEditActivity.start(getActivity());
        } else if (id == R.id.card_package) {
            // 卡包
            CardPackageActivity.start(getActivity());
        } else if (id == R.id.invite_reward) {
            // 邀请有奖
            startActivity(new Intent(getContext(), InviteRewardActivtiy.class));
        } else if (id == R.id.userRealName) {
            // 实名认证
            if (UserInfoManager.getInstance().getCertificate() == 2) {
                // 已身份认证通过，关闭入口
                return;
            }
            // Reached only when the certificate is not 2, so verified users get no action from
            // this entry.
            RealNameAuthActivity.start(getContext());
        } else if (id == R.id.language_ll) {
            LanguageSelectedActivity.start(getActivity());
        } else if (id == R.id.adRl) {
            // 不处理
        } else if (id == R.id.package_rl) {
            startActivity(new Intent(getContext(), MyDollActivity.class));
        } else if (id == R.id.btn_edit) {
            UserInfoEditActivity.start(getActivity());
        } else if (id == R.id.siginInRl) {
            // 签到
            userModel.signIn();
        } else if (id == R.id.jpItem) {
            JPRewardActivity.start(getActivity());
        } else if (id == R.id.userId || id == R.id.copy_id) {
            // Both the ID text and the copy icon copy the uid.
            copyUserId();
        }
    }

    @Override
    public void onTargetClick(View v) {
        onMeClick(v);
    }

    /**
     * Main-thread delivery matters because the handler changes views. Only type 50 is handled: it
     * re-reads the stored system-message count and redraws that badge the same way
     * updateUnreadBadges does.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveMsm(ChatMessage chatMessage) {
        switch (chatMessage.getType()) {
            case 50:
                int systemMsgCount = PrefsHelper.getInt("system_message_count", 0);
                binding.msgNum.setVisibility(systemMsgCount > 0 && FeatureFlags.messageBadgeEnabled ? View.VISIBLE : View.GONE);
                if (systemMsgCount > 0) {
                    binding.msgNum.setText(systemMsgCount + "");
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void chatMsg(ChatMsgBean chatMsg) {
        // While in a chat room, only type -100 messages update the badges. Outside a chat room,
        // every message does, using its unReadCount.
        if (MsgSwitchHelper.inChatRoom) {
            if (chatMsg.type == -100) {
                updateUnreadBadges(chatMsg.unReadCount);
            }
        } else {
            updateUnreadBadges(chatMsg.unReadCount);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateTab(TabUpdateBean msg) {
        AppConfig cnf = UserInfoManager.getInstance().getAppCnf();
    }

    private void emptyHook() {
    }
}
