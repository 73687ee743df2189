/*
 * Full-screen friend list. onCreate binds the layout, obtains a FriendsModel, observes its integer
 * value and sets up the list behind a loading indicator. Every onResume calls model.loadUserInfo,
 * whose success goes on to load friends. When the model publishes 1, showFriends reads the stored
 * list and hands it to the adapter.
 */
package com.module.im.chat.friends;

import app.viewmodel.ViewModelUtils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.module.common.base.BaseActivity;
import com.module.im.R;
import com.module.im.chat.friends.bean.ChatFriendListBean;
import com.module.ui.databinding.UiActivityFriendsBinding;

public class FriendsActivity extends BaseActivity implements Observer<Integer> {
    private UiActivityFriendsBinding binding;
    private FriendsModel model;
    private FriendsAdapter adapter;

    @Override
    public void onChanged(Integer integer) {
        // Only the value 1 refreshes the list; other values are ignored.
        if (integer == 1) {
            showFriends();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.ui_activity_friends);
        model = ViewModelUtils.getViewModelFromActivity(this, FriendsModel.class);
        model.observe(this, this);
        init();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the screen, so the list reloads each time rather than only once
        // after creation.
        model.loadUserInfo();
    }

    private void showFriends() {
        ChatFriendListBean bean = model.getFriendList();
        // Hidden before the null check, so a null list still clears the indicator.
        hideLoading();
        if (bean == null) {
            return;
        }
        adapter.setFriends(bean.data);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, FriendsActivity.class);
        context.startActivity(intent);
    }

    private void init() {
        binding.friendsList.setLayoutManager(new LinearLayoutManager(this));
        binding.friendsList.setItemAnimator(new DefaultItemAnimator());
        adapter = new FriendsAdapter();
        binding.friendsList.setAdapter(adapter);
        // The indicator stays up until showFriends runs; if the model never publishes 1, nothing
        // here dismisses it.
        showLoading("正在加载。。。");
    }

    public void onFriendClick(View view) {
        int viewId = view.getId();
        // Only the back button is handled, and it closes the screen.
        if (viewId == R.id.btn_back) {
            finish();
        }
    }
}
