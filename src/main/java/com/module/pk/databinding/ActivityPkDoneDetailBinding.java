/*
 * Binding contract for the activity_pk_done_detail layout. It has the same two views and bindable
 * PkListItems item as the detail screen but its own layout id. The static inflate and bind methods
 * create the implementing binding through the data binding library. setItem is abstract and stores
 * the item in the subclass, and getItem reads it back.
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

public abstract class ActivityPkDoneDetailBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView pkDetailList;

    @NonNull
    public final TextView textView9;

    @Bindable
    public PkListItems mItem;

    /**
     * _localFieldCount is passed through to ViewDataBinding. The view arguments must arrive in the
     * order the subclass passes them.
     */
    public ActivityPkDoneDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView pkDetailList, TextView textView9) {
        super(_bindingComponent, _root, _localFieldCount);
        this.pkDetailList = pkDetailList;
        this.textView9 = textView9;
    }

    public abstract void setItem(@Nullable PkListItems item);

    @Nullable
    public PkListItems getItem() {
        return mItem;
    }

    /**
     * Adds the default component to the three-argument inflate; with attachToRoot true the root
     * view is also added to root.
     */
    @NonNull
    public static ActivityPkDoneDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityPkDoneDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityPkDoneDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Passes a null parent and false, so the root view comes back unattached.
        return (ActivityPkDoneDetailBinding) ViewDataBinding.inflateInternal(inflater, com.module.pk.R.layout.activity_pk_done_detail, null, false, bindingComponent);
    }
    @NonNull
    @Deprecated
    public static ActivityPkDoneDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ActivityPkDoneDetailBinding) ViewDataBinding.inflateInternal(inflater, com.module.pk.R.layout.activity_pk_done_detail, root, attachToRoot, bindingComponent);
    }
    public static ActivityPkDoneDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The cast holds only for a view inflated from activity_pk_done_detail.
     */
    @Deprecated
    public static ActivityPkDoneDetailBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ActivityPkDoneDetailBinding)bind(bindingComponent, view, com.module.pk.R.layout.activity_pk_done_detail);
    }
}
