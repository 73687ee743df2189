/*
 * Binding of ui_activity_friends.xml (full-screen friend list, FriendsActivity): the views the code reaches by id. Written by hand in the form the
 * data-binding compiler gives; the layout's root carries the tag "layout/ui_activity_friends_0".
 */
package com.module.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.module.im.R;

public abstract class UiActivityFriendsBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView btnBack;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView friendsList;

    protected UiActivityFriendsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.ImageView btnBack, androidx.recyclerview.widget.RecyclerView friendsList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnBack = btnBack;
        this.friendsList = friendsList;
    }

    @NonNull
    public static UiActivityFriendsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.ui_activity_friends, root, attachToRoot);
    }

    public static UiActivityFriendsBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
