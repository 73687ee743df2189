/*
 * Binding of item_pk_detail_player: one player of a PK's detail (rank, avatar, name, join time,
 * dolls caught in the PK, prize), bound from item.player.
 */
package com.module.pk.databinding;

import app.core.shared.PkListItems;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract base for one player row of a PK's detail, with six views and a bindable item. The
 * subclass supplies setItem and the writes to the views.
 */
public abstract class ItemPkDetailPlayerBinding extends ViewDataBinding {

    @NonNull
    public final ImageView pkPlayerHead;

    @NonNull
    public final TextView pkPlayerName;

    @NonNull
    public final TextView pkPlayerRank;

    @NonNull
    public final TextView pkPlayerResult;

    @NonNull
    public final TextView pkPlayerReward;

    @NonNull
    public final TextView pkPlayerTime;

    /**
     * Holds the row's item. The subclass's setter writes it, and getItem returns it.
     */
    @Bindable
    protected PkListItems mItem;

    /**
     * Views arrive in alphabetical id order: head, name, rank, result, reward, time.
     */
    protected ItemPkDetailPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView pkPlayerHead, TextView pkPlayerName, TextView pkPlayerRank, TextView pkPlayerResult, TextView pkPlayerReward, TextView pkPlayerTime) {
        super(_bindingComponent, _root, _localFieldCount);
        this.pkPlayerHead = pkPlayerHead;
        this.pkPlayerName = pkPlayerName;
        this.pkPlayerRank = pkPlayerRank;
        this.pkPlayerResult = pkPlayerResult;
        this.pkPlayerReward = pkPlayerReward;
        this.pkPlayerTime = pkPlayerTime;
    }

    /**
     * Implemented by the subclass, which is expected to mark the item dirty and schedule a rebind
     * instead of writing views immediately.
     */
    public abstract void setItem(@Nullable PkListItems item);

    @Nullable
    public PkListItems getItem() {
        return mItem;
    }

    @NonNull
    public static ItemPkDetailPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates item_pk_detail_player and adds it to root only when attachToRoot is true.
        return (ItemPkDetailPlayerBinding) ViewDataBinding.inflateInternal(inflater, com.module.pk.R.layout.item_pk_detail_player, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemPkDetailPlayerBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, leaving layout params to the container that later holds the
        // row.
        return (ItemPkDetailPlayerBinding) ViewDataBinding.inflateInternal(inflater, com.module.pk.R.layout.item_pk_detail_player, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static ItemPkDetailPlayerBinding bind(@NonNull View view) {
        // Binds a view that is already the root of an item_pk_detail_player layout.
        return (ItemPkDetailPlayerBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.module.pk.R.layout.item_pk_detail_player);
    }
}
