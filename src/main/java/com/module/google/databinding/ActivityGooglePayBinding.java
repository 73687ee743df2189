/*
 * Binding of activity_google_pay.xml (GooglePayActivity): the views with ids that the code uses.
 * The layout is in processed form (root tag "layout/activity_google_pay_0"); ActivityGooglePayBindingImpl fills it.
 */
package com.module.google.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.module.google.R;

/**
 * Binding of the pay layout activity_google_pay, which exposes no view fields; only its root is
 * reachable, through ViewDataBinding. inflate and bind pass the layout id and default binding
 * component to ViewDataBinding and return the concrete subclass cast to this type.
 */
public abstract class ActivityGooglePayBinding extends ViewDataBinding {
    protected ActivityGooglePayBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ActivityGooglePayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (ActivityGooglePayBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_google_pay, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityGooglePayBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with attachToRoot false leaves the root unattached; the caller must set it
        // as content.
        return inflate(inflater, null, false);
    }

    public static ActivityGooglePayBinding bind(@NonNull View view) {
        // The view has to be the root of an inflated activity_google_pay, because this layout id
        // picks the binding.
        return (ActivityGooglePayBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_google_pay);
    }
}
