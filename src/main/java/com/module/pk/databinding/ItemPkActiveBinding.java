/*
 * Binding contract for one item_pk_active list row. It holds eleven views from that layout, among
 * them the head image, name, price, start time and join button, plus a bindable PkListItems item.
 * The static inflate and bind overloads create the implementing binding through the data binding
 * library, and setItem is left to the subclass.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ItemPkActiveBinding extends ViewDataBinding {

    @NonNull
    public final ImageView imageView3;

    @NonNull
    public final TextView pkGameInfo;

    @NonNull
    public final ImageView pkHead;

    @NonNull
    public final TextView pkJoinBtn;

    @NonNull
    public final TextView pkLevel;

    @NonNull
    public final AppCompatTextView pkName;

    @NonNull
    public final TextView pkOfficialReward;

    @NonNull
    public final TextView pkPreAward;

    @NonNull
    public final TextView pkPrice;

    @NonNull
    public final TextView pkStartTime;

    @NonNull
    public final TextView pkUid;

    @Bindable
    public PkListItems mItem;

    /**
     * The eleven views come in by position. Several share the type TextView or ImageView, so
     * swapping two arguments still compiles but wires a field to the wrong view.
     */
    public ItemPkActiveBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageView3, TextView pkGameInfo, ImageView pkHead, TextView pkJoinBtn, TextView pkLevel, AppCompatTextView pkName, TextView pkOfficialReward, TextView pkPreAward, TextView pkPrice, TextView pkStartTime, TextView pkUid) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView3 = imageView3;
        this.pkGameInfo = pkGameInfo;
        this.pkHead = pkHead;
        this.pkJoinBtn = pkJoinBtn;
        this.pkLevel = pkLevel;
        this.pkName = pkName;
        this.pkOfficialReward = pkOfficialReward;
        this.pkPreAward = pkPreAward;
        this.pkPrice = pkPrice;
        this.pkStartTime = pkStartTime;
        this.pkUid = pkUid;
    }

    public abstract void setItem(@Nullable PkListItems item);

    /**
     * Returns the item last stored in mItem, or null before one is set.
     */
    @Nullable
    public PkListItems getItem() {
        return mItem;
    }

    /**
     * Inflates item_pk_active under root; for a RecyclerView row, pass the parent with
     * attachToRoot false.
     */
    @NonNull
    public static ItemPkActiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Without a parent, the layout params from the row's root element are not applied.
     */
    @NonNull
    public static ItemPkActiveBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemPkActiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (ItemPkActiveBinding) ViewDataBinding.inflateInternal(inflater, com.module.pk.R.layout.item_pk_active, null, false, bindingComponent);
    }
    @NonNull
    @Deprecated
    public static ItemPkActiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ItemPkActiveBinding) ViewDataBinding.inflateInternal(inflater, com.module.pk.R.layout.item_pk_active, root, attachToRoot, bindingComponent);
    }
    /**
     * Resolves a view already inflated from item_pk_active, for example inside a holder that
     * received the view rather than the binding.
     */
    public static ItemPkActiveBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemPkActiveBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ItemPkActiveBinding)bind(bindingComponent, view, com.module.pk.R.layout.item_pk_active);
    }
}
