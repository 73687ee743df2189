/*
 * Binding of item_pk_done: one finished PK of the PK list (creator, card, machine, end time and
 * the winner with the prize), bound from item.room.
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
 * Abstract holder of the eight views of item_pk_done and the item variable. The concrete subclass
 * fills these fields and does the binding.
 */
public abstract class ItemPkDoneBinding extends ViewDataBinding {

    @NonNull
    public final TextView pkEndTime;

    @NonNull
    public final TextView pkGameInfo;

    @NonNull
    public final ImageView pkHead;

    @NonNull
    public final TextView pkLevel;

    @NonNull
    public final TextView pkName;

    @NonNull
    public final ImageView pkWinnerHead;

    @NonNull
    public final TextView pkWinnerName;

    @NonNull
    public final TextView pkWinnerReward;

    /**
     * Read by the subclass's executeBindings. Change it only through setItem, so that the dirty
     * bit and the BR.item notice follow.
     */
    @Bindable
    protected PkListItems mItem;

    /**
     * The view arguments must arrive in this order, which the subclass takes from slots 1 to 8 of
     * its mapped array. A swap would put a view in the wrong field or fail a cast.
     */
    protected ItemPkDoneBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView pkEndTime, TextView pkGameInfo, ImageView pkHead, TextView pkLevel, TextView pkName, ImageView pkWinnerHead, TextView pkWinnerName, TextView pkWinnerReward) {
        super(_bindingComponent, _root, _localFieldCount);
        this.pkEndTime = pkEndTime;
        this.pkGameInfo = pkGameInfo;
        this.pkHead = pkHead;
        this.pkLevel = pkLevel;
        this.pkName = pkName;
        this.pkWinnerHead = pkWinnerHead;
        this.pkWinnerName = pkWinnerName;
        this.pkWinnerReward = pkWinnerReward;
    }

    public abstract void setItem(@Nullable PkListItems item);

    @Nullable
    public PkListItems getItem() {
        return mItem;
    }

    @NonNull
    public static ItemPkDoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (ItemPkDoneBinding) ViewDataBinding.inflateInternal(inflater, com.module.pk.R.layout.item_pk_done, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemPkDoneBinding inflate(@NonNull LayoutInflater inflater) {
        return (ItemPkDoneBinding) ViewDataBinding.inflateInternal(inflater, com.module.pk.R.layout.item_pk_done, null, false, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view must be the root of an inflated item_pk_done; the result is cast to this type.
     */
    public static ItemPkDoneBinding bind(@NonNull View view) {
        return (ItemPkDoneBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.module.pk.R.layout.item_pk_done);
    }
}
