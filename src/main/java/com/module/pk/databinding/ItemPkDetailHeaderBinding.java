/*
 * Binding of item_pk_detail_header: the head of an open PK's detail (creator, number, card,
 * machine, price, start, time left, prize pool, players, join button), bound from item.detail.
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
 * Abstract base for the detail header. It holds eleven views and one bindable variable, item,
 * whose setter the subclass implements.
 */
public abstract class ItemPkDetailHeaderBinding extends ViewDataBinding {

    @NonNull
    public final TextView pkCountdown;

    @NonNull
    public final TextView pkGameInfo;

    @NonNull
    public final ImageView pkHead;

    @NonNull
    public final TextView pkJoinBtn;

    @NonNull
    public final TextView pkLevel;

    @NonNull
    public final TextView pkName;

    @NonNull
    public final TextView pkPlayerCount;

    @NonNull
    public final TextView pkPreAward;

    @NonNull
    public final TextView pkPrice;

    @NonNull
    public final TextView pkStartTime;

    @NonNull
    public final TextView pkUid;

    @Bindable
    protected PkListItems mItem;

    /**
     * Views arrive in alphabetical id order, matching bindings slots 1 to 11 in the subclass.
     */
    protected ItemPkDetailHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView pkCountdown, TextView pkGameInfo, ImageView pkHead, TextView pkJoinBtn, TextView pkLevel, TextView pkName, TextView pkPlayerCount, TextView pkPreAward, TextView pkPrice, TextView pkStartTime, TextView pkUid) {
        super(_bindingComponent, _root, _localFieldCount);
        this.pkCountdown = pkCountdown;
        this.pkGameInfo = pkGameInfo;
        this.pkHead = pkHead;
        this.pkJoinBtn = pkJoinBtn;
        this.pkLevel = pkLevel;
        this.pkName = pkName;
        this.pkPlayerCount = pkPlayerCount;
        this.pkPreAward = pkPreAward;
        this.pkPrice = pkPrice;
        this.pkStartTime = pkStartTime;
        this.pkUid = pkUid;
    }

    /**
     * The implementation stores the item, marks it dirty and schedules a rebind, so the views
     * change on the next pass and not within this call.
     */
    public abstract void setItem(@Nullable PkListItems item);

    @Nullable
    public PkListItems getItem() {
        return mItem;
    }

    @NonNull
    public static ItemPkDetailHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates item_pk_detail_header; list adapters usually pass the parent with attachToRoot
        // false.
        return (ItemPkDetailHeaderBinding) ViewDataBinding.inflateInternal(inflater, com.module.pk.R.layout.item_pk_detail_header, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemPkDetailHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the caller gives the root its layout params.
        return (ItemPkDetailHeaderBinding) ViewDataBinding.inflateInternal(inflater, com.module.pk.R.layout.item_pk_detail_header, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static ItemPkDetailHeaderBinding bind(@NonNull View view) {
        // Binds a view that must be the root of an already inflated item_pk_detail_header.
        return (ItemPkDetailHeaderBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.module.pk.R.layout.item_pk_detail_header);
    }
}
