/*
 * Binding of activity_pk_join (PkJoinActivity): the PK's card line, the machines it can be
 * played on (paged list with load-more) and an empty note.
 */
package com.module.pk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Holds the five views of activity_pk_join that have ids. The layout has no variables, so text,
 * visibility and the list adapter are set on these fields directly.
 */
public abstract class ActivityPkJoinBinding extends ViewDataBinding {

    @NonNull
    public final ImageView btnBack;

    @NonNull
    public final TextView pkJoinEmpty;

    @NonNull
    public final TextView pkJoinInfo;

    @NonNull
    public final RecyclerView pkJoinList;

    @NonNull
    public final SmartRefreshLayout pkJoinRefresh;

    /**
     * The views arrive in the same order the subclass uses for bindings slots 1 to 5, which
     * follows the alphabetical order of their ids.
     */
    protected ActivityPkJoinBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView btnBack, TextView pkJoinEmpty, TextView pkJoinInfo, RecyclerView pkJoinList, SmartRefreshLayout pkJoinRefresh) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnBack = btnBack;
        this.pkJoinEmpty = pkJoinEmpty;
        this.pkJoinInfo = pkJoinInfo;
        this.pkJoinList = pkJoinList;
        this.pkJoinRefresh = pkJoinRefresh;
    }

    @NonNull
    public static ActivityPkJoinBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passing a parent with attachToRoot false gives the root layout params from that parent
        // without adding it.
        return (ActivityPkJoinBinding) ViewDataBinding.inflateInternal(inflater, com.module.pk.R.layout.activity_pk_join, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPkJoinBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's layout params wait until the caller adds it to a
        // container.
        return (ActivityPkJoinBinding) ViewDataBinding.inflateInternal(inflater, com.module.pk.R.layout.activity_pk_join, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityPkJoinBinding bind(@NonNull View view) {
        // Binds a view that must be the root of an already inflated activity_pk_join.
        return (ActivityPkJoinBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.module.pk.R.layout.activity_pk_join);
    }
}
