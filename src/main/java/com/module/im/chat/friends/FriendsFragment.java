/*
 * Embeddable version of the friend list. onCreateView inflates the layout, obtains a FriendsModel,
 * observes it and prepares the adapter. Each onResume reloads through model.loadUserInfo. When the
 * model publishes 1, the stored friend list is pushed to the adapter. Unlike FriendsActivity, it
 * shows no loading indicator.
 */
package com.module.im.chat.friends;

import app.viewmodel.ViewModelUtils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.module.common.base.BaseFragment;
import com.module.im.R;
import com.module.im.chat.friends.bean.ChatFriendListBean;
import com.module.ui.databinding.UiFragmentFriendsBinding;

public class FriendsFragment extends BaseFragment implements Observer<Integer> {
    private UiFragmentFriendsBinding binding;
    private FriendsModel model;
    private FriendsAdapter adapter;

    @Override
    public void onChanged(Integer integer) {
        // Only the value 1 refreshes the list.
        if (integer == 1) {
            showFriends();
        }
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, FriendsActivity.class);
        context.startActivity(intent);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.ui_fragment_friends, container, false);
        model = ViewModelUtils.getViewModelFromOwner(this, FriendsModel.class);
        model.observe(this, this);
        // The adapter is created here, before onResume can start a load, because showFriends
        // dereferences it.
        initList();
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so unread counts in the rows are fetched again each time the
        // fragment returns.
        model.loadUserInfo();
    }

    private void initList() {
        binding.friendsList.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.friendsList.setItemAnimator(new DefaultItemAnimator());
        adapter = new FriendsAdapter();
        binding.friendsList.setAdapter(adapter);
    }

    private void showFriends() {
        ChatFriendListBean bean = model.getFriendList();
        // A null list leaves the current rows as they are.
        if (bean == null) {
            return;
        }
        adapter.setFriends(bean.data);
    }

    public void onFriendClick(View view) {
        view.getId();
    }
}
