/*
 * Binding of pop_bus_selecter, named by the PK module's mapper; no screen of this app inflates it
 * (PkJoinActivity lists the machines in its own page).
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
 * Abstract binding of pop_bus_selecter with no views or variables; only its inflate and bind
 * factories do any work.
 */
public abstract class PopBusSelecterBinding extends ViewDataBinding {

    /**
     * The concrete class passes 0 here, as it binds nothing observable.
     */
    protected PopBusSelecterBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static PopBusSelecterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates pop_bus_selecter with the default component; attachToRoot decides whether the
        // view joins root.
        return (PopBusSelecterBinding) ViewDataBinding.inflateInternal(inflater, com.module.pk.R.layout.pop_bus_selecter, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PopBusSelecterBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's layout parameters from the file wait until the
        // view is added.
        return (PopBusSelecterBinding) ViewDataBinding.inflateInternal(inflater, com.module.pk.R.layout.pop_bus_selecter, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static PopBusSelecterBinding bind(@NonNull View view) {
        // The view must be the root of an inflated pop_bus_selecter.
        return (PopBusSelecterBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.module.pk.R.layout.pop_bus_selecter);
    }
}
