/*
 * Binding of item_pk_done_detail_header: the head of a finished PK's detail (creator, number,
 * card, machine, start, the winner and the prize), bound from item.detail.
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
 * Abstract holder of the eight views of item_pk_done_detail_header and the item variable. The
 * winner has text views only, so the header shows no winner picture.
 */
public abstract class ItemPkDoneDetailHeaderBinding extends ViewDataBinding {

    @NonNull
    public final TextView pkGameInfo;

    @NonNull
    public final ImageView pkHead;

    @NonNull
    public final TextView pkLevel;

    @NonNull
    public final TextView pkName;

    @NonNull
    public final TextView pkStartTime;

    @NonNull
    public final TextView pkUid;

    @NonNull
    public final TextView pkWinnerName;

    @NonNull
    public final TextView pkWinnerReward;

    /**
     * Set only through the concrete setItem, so that its dirty bit and BR.item notice go with it.
     */
    @Bindable
    protected PkListItems mItem;

    /**
     * Argument order is fixed: the concrete class passes its mapped slots 1 to 8 in this order.
     * pkHead, in second place, is the one ImageView.
     */
    protected ItemPkDoneDetailHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView pkGameInfo, ImageView pkHead, TextView pkLevel, TextView pkName, TextView pkStartTime, TextView pkUid, TextView pkWinnerName, TextView pkWinnerReward) {
        super(_bindingComponent, _root, _localFieldCount);
        this.pkGameInfo = pkGameInfo;
        this.pkHead = pkHead;
        this.pkLevel = pkLevel;
        this.pkName = pkName;
        this.pkStartTime = pkStartTime;
        this.pkUid = pkUid;
        this.pkWinnerName = pkWinnerName;
        this.pkWinnerReward = pkWinnerReward;
    }

    /**
     * Implemented by the concrete class, which stores the item and schedules a rebind instead of
     * writing the views at once.
     */
    public abstract void setItem(@Nullable PkListItems item);

    @Nullable
    public PkListItems getItem() {
        return mItem;
    }

    @NonNull
    public static ItemPkDoneDetailHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (ItemPkDoneDetailHeaderBinding) ViewDataBinding.inflateInternal(inflater, com.module.pk.R.layout.item_pk_done_detail_header, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemPkDoneDetailHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return (ItemPkDoneDetailHeaderBinding) ViewDataBinding.inflateInternal(inflater, com.module.pk.R.layout.item_pk_done_detail_header, null, false, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds an existing view, which must be the root of an inflated item_pk_done_detail_header.
     */
    public static ItemPkDoneDetailHeaderBinding bind(@NonNull View view) {
        return (ItemPkDoneDetailHeaderBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.module.pk.R.layout.item_pk_done_detail_header);
    }
}
