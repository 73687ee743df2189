/*
 * Binding of login_activity_select_way.xml: the views with ids that the code uses.
 * The layout is in processed form (root tag "layout/login_activity_select_way_0"); LoginActivitySelectWayBindingImpl fills it.
 */
package com.module.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.module.login.R;

/**
 * Abstract binding for login_activity_select_way with no view fields and no layout variables;
 * callers reach its views only through getRoot().
 */
public abstract class LoginActivitySelectWayBinding extends ViewDataBinding {
    protected LoginActivitySelectWayBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * Inflates through ViewDataBinding.inflateInternal with the default component; attachToRoot
     * true adds the views to root, false uses root only for layout params.
     */
    @NonNull
    public static LoginActivitySelectWayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (LoginActivitySelectWayBinding) ViewDataBinding.inflateInternal(inflater, R.layout.login_activity_select_way, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Passes no parent and no attaching, so the caller adds getRoot() to its own view tree.
     */
    @NonNull
    public static LoginActivitySelectWayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Binds an already inflated view, which must belong to login_activity_select_way because the
     * lookup goes by that layout id.
     */
    public static LoginActivitySelectWayBinding bind(@NonNull View view) {
        return (LoginActivitySelectWayBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.login_activity_select_way);
    }
}
