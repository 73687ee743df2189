/*
 * Binding of activity_pk_create, named by the PK module's mapper; no screen of this app inflates
 * it (PKs are created from a room through PkCreateDialog).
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
 * Has no view fields, so the inflated layout is reachable only through getRoot.
 */
public abstract class ActivityPkCreateBinding extends ViewDataBinding {

    /**
     * There are no views to pass on; only the component, the root and a zero field count reach
     * ViewDataBinding.
     */
    protected ActivityPkCreateBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ActivityPkCreateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (ActivityPkCreateBinding) ViewDataBinding.inflateInternal(inflater, com.module.pk.R.layout.activity_pk_create, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPkCreateBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the caller must add the returned root to a container
        // before it is shown.
        return (ActivityPkCreateBinding) ViewDataBinding.inflateInternal(inflater, com.module.pk.R.layout.activity_pk_create, null, false, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds a root view that was already inflated from activity_pk_create.
     */
    public static ActivityPkCreateBinding bind(@NonNull View view) {
        return (ActivityPkCreateBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.module.pk.R.layout.activity_pk_create);
    }
}
