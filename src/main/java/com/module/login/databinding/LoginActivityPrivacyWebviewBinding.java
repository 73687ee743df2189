/*
 * Binding of login_activity_privacy_webview.xml: the views with ids that the code uses.
 * The layout is in processed form (root tag "layout/login_activity_privacy_webview_0"); LoginActivityPrivacyWebviewBindingImpl fills it.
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
 * Abstract binding for login_activity_privacy_webview that declares no view fields and no layout
 * variables, so callers reach its views only through getRoot().
 */
public abstract class LoginActivityPrivacyWebviewBinding extends ViewDataBinding {
    protected LoginActivityPrivacyWebviewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * Inflates the layout with ViewDataBinding.inflateInternal and the default binding component;
     * if attachToRoot is true the views are added to root, otherwise root only supplies the layout
     * params, and the cast holds because this layout maps to this binding's implementation.
     */
    @NonNull
    public static LoginActivityPrivacyWebviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (LoginActivityPrivacyWebviewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.login_activity_privacy_webview, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * No parent and no attaching, so the caller must add getRoot() to a view tree itself.
     */
    @NonNull
    public static LoginActivityPrivacyWebviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Binds a view that is already inflated; it must come from login_activity_privacy_webview,
     * since the binding is looked up by this layout id.
     */
    public static LoginActivityPrivacyWebviewBinding bind(@NonNull View view) {
        return (LoginActivityPrivacyWebviewBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.login_activity_privacy_webview);
    }
}
