/*
 * The "me" tab of the dynamic (social) layout of the main screen (MainActivity, when
 * AppConfig.dynamicEnabled): the user's card (avatar, name, id, level, coins) on
 * ui_dynamic_fragment_me, and its entries, whose clicks come through the binding's ClickTarget
 * (22 views) to onTargetClick and open the same screens as the game layout's MeFragment.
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
import lib.core.support.util.ToastUtil;

import com.module.common.base.BaseFragment;
import com.module.common.user.User;
import com.module.common.user.UserInfoManager;
import com.module.im.chat.friends.FriendsActivity;
import com.module.old.activity.me.InviteRewardActivtiy;
import com.module.other.AboutAppActivity;
import com.module.other.FeedBackActivity;
import com.module.other.setting.SettingActivity;
import com.module.ui.databinding.UiDynamicFragmentMeBinding;
import com.module.user.bill.UserBillActivity;
import com.module.user.bill.card.CardPackageActivity;
import com.module.user.invite.UseInviteActivity;

public class DynamicMeFragment extends BaseFragment implements ClickTarget {
    private UiDynamicFragmentMeBinding binding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.ui_dynamic_fragment_me, container, false);
        binding.setTarget(this);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        showUser();
    }

    private void showUser() {
        User user = UserInfoManager.getInstance().getUserInfo();
        if (user == null) {
            return;
        }
        ImageLoader.load(binding.userPhoto, user.getHead(), R.mipmap.pic_avatar_round);
        binding.userName.setText(user.getName());
        binding.userId.setText("ID:" + user.getUid());
        binding.levelTV.setText("LV" + user.getLevel());
        binding.money.setText(String.valueOf(user.getCoin()));
    }

    @Override
    public void onTargetClick(View v) {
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
            startActivity(new Intent(getContext(), InviteRewardActivtiy.class));
        } else if (id == R.id.setRl || id == R.id.loginOut || id == R.id.closeAccount || id == R.id.cleanCache) {
            // Sign-out, account closing and the cache live on the settings screen.
            SettingActivity.launch(getActivity());
        } else if (id == R.id.shareRl) {
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/plain");
            share.putExtra(Intent.EXTRA_TEXT, UserInfoManager.getInstance().getAppCnf().getShareLink());
            startActivity(Intent.createChooser(share, getString(R.string.dynamic_share_title)));
        } else {
            // Recharge, messages, dolls, profile, real name, juvenile mode and the agreements have
            // their screens in other modules that are not in the build yet.
            ToastUtil.show(getString(R.string.dynamic_entry_unavailable));
        }
    }
}
