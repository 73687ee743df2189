/*
 * Binding of item_pk_header, named by the PK module's mapper; the PK list uses title rows
 * (item_pk_title) instead.
 */
package com.module.pk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract binding of item_pk_header with no views and no variables, so the inflate and bind
 * factories are its only working members.
 */
public abstract class ItemPkHeaderBinding extends ViewDataBinding {

    /**
     * Passes the local field count through; the concrete class gives 0, as nothing observable is
     * bound.
     */
    protected ItemPkHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ItemPkHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates item_pk_header with the default binding component and casts the result.
        return (ItemPkHeaderBinding) ViewDataBinding.inflateInternal(inflater, com.module.pk.R.layout.item_pk_header, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemPkHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return (ItemPkHeaderBinding) ViewDataBinding.inflateInternal(inflater, com.module.pk.R.layout.item_pk_header, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static ItemPkHeaderBinding bind(@NonNull View view) {
        // The view must be the root of an inflated item_pk_header.
        return (ItemPkHeaderBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.module.pk.R.layout.item_pk_header);
    }
}
