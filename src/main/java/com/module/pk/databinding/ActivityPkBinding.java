/*
 * Binding of activity_pk, the PK list screen (PkActivity): back button, the pull-to-refresh
 * layout and its list.
 */
package com.module.pk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Abstract base that the data-binding library pairs with activity_pk. ActivityPkBindingImpl
 * supplies the views, so callers reach the back button, refresh layout and list through these
 * final fields instead of calling findViewById.
 */
public abstract class ActivityPkBinding extends ViewDataBinding {

    @NonNull
    public final ImageView btnBack;

    @NonNull
    public final RecyclerView pkList;

    @NonNull
    public final SmartRefreshLayout pkRefresh;

    /**
     * The subclass has already found these views in the inflated tree and passes them in.
     * _localFieldCount is how many observable fields the binding watches, and it is zero for this
     * layout.
     */
    protected ActivityPkBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView btnBack, RecyclerView pkList, SmartRefreshLayout pkRefresh) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnBack = btnBack;
        this.pkList = pkList;
        this.pkRefresh = pkRefresh;
    }

    @NonNull
    public static ActivityPkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (ActivityPkBinding) ViewDataBinding.inflateInternal(inflater, com.module.pk.R.layout.activity_pk, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPkBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout params are not resolved until the caller adds the view
        // to a container.
        return (ActivityPkBinding) ViewDataBinding.inflateInternal(inflater, com.module.pk.R.layout.activity_pk, null, false, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Wraps a view that was already inflated from activity_pk. The view passed in must be that
     * layout's root.
     */
    public static ActivityPkBinding bind(@NonNull View view) {
        return (ActivityPkBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.module.pk.R.layout.activity_pk);
    }
}
