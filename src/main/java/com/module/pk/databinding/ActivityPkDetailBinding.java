/*
 * Binding contract for the activity_pk_detail layout. It exposes the RecyclerView and TextView
 * found in that layout and a bindable PkListItems item. The static inflate and bind methods build
 * the concrete binding through the data binding library. Callers inflate or bind first and then
 * set the item; setItem is left to the implementing class.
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
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivityPkDetailBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView pkDetailList;

    @NonNull
    public final TextView textView9;

    @Bindable
    public PkListItems mItem;

    /**
     * The views arrive already looked up from the layout, so the fields are final and set once
     * here.
     */
    public ActivityPkDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView pkDetailList, TextView textView9) {
        super(_bindingComponent, _root, _localFieldCount);
        this.pkDetailList = pkDetailList;
        this.textView9 = textView9;
    }

    public abstract void setItem(@Nullable PkListItems item);

    /**
     * Returns whatever was last stored in mItem, or null before any item is set.
     */
    @Nullable
    public PkListItems getItem() {
        return mItem;
    }

    /**
     * Uses the default binding component, then delegates to the four-argument overload.
     */
    @NonNull
    public static ActivityPkDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Has no parent, so the layout is inflated detached and the caller must add the root view
     * itself.
     */
    @NonNull
    public static ActivityPkDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityPkDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (ActivityPkDetailBinding) ViewDataBinding.inflateInternal(inflater, com.module.pk.R.layout.activity_pk_detail, null, false, bindingComponent);
    }
    @NonNull
    @Deprecated
    public static ActivityPkDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ActivityPkDetailBinding) ViewDataBinding.inflateInternal(inflater, com.module.pk.R.layout.activity_pk_detail, root, attachToRoot, bindingComponent);
    }
    /**
     * Wraps a view that is already inflated; the cast assumes the view came from
     * activity_pk_detail.
     */
    public static ActivityPkDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityPkDetailBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ActivityPkDetailBinding)bind(bindingComponent, view, com.module.pk.R.layout.activity_pk_detail);
    }
}
