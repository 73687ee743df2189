/*
 * Binding of ui_fragment_friends.xml (friend list tab, FriendsFragment): the views the code reaches by id. Written by hand in the form the
 * data-binding compiler gives; the layout's root carries the tag "layout/ui_fragment_friends_0".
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

public abstract class UiFragmentFriendsBinding extends ViewDataBinding {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView friendsList;

    protected UiFragmentFriendsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            androidx.recyclerview.widget.RecyclerView friendsList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.friendsList = friendsList;
    }

    @NonNull
    public static UiFragmentFriendsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.ui_fragment_friends, root, attachToRoot);
    }

    public static UiFragmentFriendsBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
