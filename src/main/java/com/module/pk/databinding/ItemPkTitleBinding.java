/*
 * Binding of item_pk_title: one section title of the PK list, bound from item.title.
 */
package com.module.pk.databinding;

import app.core.shared.PkListItems;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract holder of the title view and the item variable; the concrete class writes item.title
 * into pkTitle.
 */
public abstract class ItemPkTitleBinding extends ViewDataBinding {

    @NonNull
    public final TextView pkTitle;

    /**
     * Change it through setItem only, so the dirty bit and the BR.item notice follow.
     */
    @Bindable
    protected PkListItems mItem;

    /**
     * pkTitle comes from slot 1 of the concrete class's mapped array.
     */
    protected ItemPkTitleBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView pkTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.pkTitle = pkTitle;
    }

    /**
     * Implemented by the concrete class, which stores the item and requests a rebind.
     */
    public abstract void setItem(@Nullable PkListItems item);

    @Nullable
    public PkListItems getItem() {
        return mItem;
    }

    @NonNull
    public static ItemPkTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates item_pk_title with the default binding component; attachToRoot decides whether
        // the view is added to root.
        return (ItemPkTitleBinding) ViewDataBinding.inflateInternal(inflater, com.module.pk.R.layout.item_pk_title, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemPkTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return (ItemPkTitleBinding) ViewDataBinding.inflateInternal(inflater, com.module.pk.R.layout.item_pk_title, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static ItemPkTitleBinding bind(@NonNull View view) {
        // The view must be the root of an inflated item_pk_title.
        return (ItemPkTitleBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.module.pk.R.layout.item_pk_title);
    }
}
