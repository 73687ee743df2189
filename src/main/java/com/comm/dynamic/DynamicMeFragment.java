/*
 * The "me" tab of the dynamic (social) layout of the main screen (MainActivity, when
 * AppConfig.dynamicEnabled): the user's card (avatar, name, id, level, coins) on
 * ui_dynamic_fragment_me, and its entries, whose clicks come through the binding's ClickTarget
 * (22 views) to onTargetClick and open the same screens as the game layout's MeFragment (the
 * juvenile entry as the settings screen's).
 */
package com.comm.dynamic;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import app.core.ui.ClickTarget;
import app.image.loader.ImageLoader;

import com.module.antiaddi.RealNameAuthActivity;
import com.module.common.base.BaseFragment;
import com.module.common.user.User;
import com.module.common.user.UserInfoManager;
import com.module.im.chat.friends.FriendsActivity;
import com.module.old.activity.WebViewActivity;
import com.module.old.activity.dollpage.MyDollActivity;
import com.module.old.activity.me.InviteRewardActivtiy;
import com.module.old.activity.me.userinfo.UserInfoEditActivity;
import com.module.other.AboutAppActivity;
import com.module.other.FeedBackActivity;
import com.module.other.juvenile.JuvenilePasswordActivity;
import com.module.other.juvenile.JuvenileSettingActivity;
import com.module.other.msg.SystemMsgActivity;
import com.module.other.setting.SettingActivity;
import com.module.ui.databinding.UiDynamicFragmentMeBinding;
import com.module.user.bill.UserBillActivity;
import com.module.user.bill.card.CardPackageActivity;
import com.module.user.invite.UseInviteActivity;
import com.module.user.recharge.daily.DailyRechargeActivity;

/**
 * Implements ClickTarget so that the data-bound layout can route clicks on its entries to
 * onTargetClick. The binding hands each click to this fragment once setTarget has run in
 * onCreateView.
 */
public class DynamicMeFragment extends BaseFragment implements ClickTarget {
    /**
     * Set in onCreateView. Both showUser and the click handling read it, so neither may run before
     * the view exists.
     */
    private UiDynamicFragmentMeBinding binding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.ui_dynamic_fragment_me, container, false);
        // Without this call the layout has no target, and none of its entries react to clicks.
        binding.setTarget(this);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not only on creation, so changes made on the screens this fragment
        // opens (profile edit, recharge) show when the user comes back.
        showUser();
    }

    private void showUser() {
        User user = UserInfoManager.getInstance().getUserInfo();
        // With no user loaded yet, the card keeps whatever it showed before, or the layout's
        // defaults.
        if (user == null) {
            return;
        }
        ImageLoader.load(binding.userPhoto, user.getHead(), R.mipmap.pic_avatar_round);
        binding.userName.setText(user.getName());
        // The ID and level gain prefixes: uid 10086 shows "ID:10086", and level 3 on the next line
        // shows "LV3".
        binding.userId.setText("ID:" + user.getUid());
        binding.levelTV.setText("LV" + user.getLevel());
        binding.money.setText(String.valueOf(user.getCoin()));
    }

    @Override
    public void onTargetClick(View v) {
        // Dispatch is by view id through one if-else chain. Pairs such as rechargeRl and
        // btnRecharge lead to the same screen. An id that is not listed does nothing.
        int id = v.getId();
        if (id == R.id.aboutUs) {
            AboutAppActivity.start(getActivity());
        } else if (id == R.id.billRl) {
            UserBillActivity.start(getActivity());
        } else if (id == R.id.card_package) {
            CardPackageActivity.start(getActivity());
        } else if (id == R.id.feedback) {
            FeedBackActivity.start(getActivity());
        } else if (id == R.id.imRl) {
            FriendsActivity.start(getActivity());
        } else if (id == R.id.inviteRl) {
            UseInviteActivity.start(getActivity());
        } else if (id == R.id.invite_reward) {
            // This screen is opened with a plain Intent, not a static start helper.
            startActivity(new Intent(getContext(), InviteRewardActivtiy.class));
        } else if (id == R.id.setRl || id == R.id.loginOut || id == R.id.closeAccount || id == R.id.cleanCache) {
            // Sign-out, account closing and the cache live on the settings screen.
            SettingActivity.launch(getActivity());
        } else if (id == R.id.shareRl) {
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/plain");
            // The shared text is only the share link from the app configuration held by
            // UserInfoManager.
            share.putExtra(Intent.EXTRA_TEXT, UserInfoManager.getInstance().getAppCnf().getShareLink());
            // The chooser lets the user pick the target app. Its title comes from the
            // dynamic_share_title string.
            startActivity(Intent.createChooser(share, getString(R.string.dynamic_share_title)));
        } else if (id == R.id.rechargeRl || id == R.id.btnRecharge) {
            DailyRechargeActivity.start(getActivity());
        } else if (id == R.id.msgRl || id == R.id.msgNum) {
            // Tapping the messages row or its unread count (msgNum) opens the same screen.
            startActivity(new Intent(getContext(), SystemMsgActivity.class));
        } else if (id == R.id.package_rl) {
            startActivity(new Intent(getContext(), MyDollActivity.class));
        } else if (id == R.id.userEdit) {
            UserInfoEditActivity.start(getActivity());
        } else if (id == R.id.userRealName) {
            // A verified account (certificate 2) has nothing to do here.
            if (UserInfoManager.getInstance().getCertificate() != 2) {
                // Only an account whose certificate is not 2 reaches real-name verification. For a
                // certificate of 2 the tap does nothing.
                RealNameAuthActivity.start(getContext());
            }
        } else if (id == R.id.userAgreement2) {
            // By the code, userAgreement2 opens the user agreement, and userAgreement, on the next
            // branch, opens the privacy policy.
            WebViewActivity.startUserAgreement(getActivity());
        } else if (id == R.id.userAgreement) {
            WebViewActivity.startPrivacyPolicy(getActivity());
        } else if (id == R.id.juvenileItem) {
            // As the settings screen: with the mode on, the password turns it off.
            if (UserInfoManager.getInstance().getUserInfo().getYoung() == 1) {
                // 2 is the mode value JuvenilePasswordActivity receives when the mode is already
                // on (young == 1). Any other young value opens the juvenile settings instead.
                JuvenilePasswordActivity.start(getActivity(), 2);
            } else {
                JuvenileSettingActivity.start(getActivity());
            }
        }
    }
}
