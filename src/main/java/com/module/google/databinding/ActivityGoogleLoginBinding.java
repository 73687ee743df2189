/*
 * Binding of activity_google_login.xml (Google and Facebook login, GoogleLoginActivity): the views with ids that the code uses.
 * The layout is in processed form (root tag "layout/activity_google_login_0"); ActivityGoogleLoginBindingImpl fills it.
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
 * Typed access to the views of the login layout activity_google_login, limited to the two views
 * the code reaches by id: the Facebook login button and the protocol checkbox. inflate and bind
 * pass the layout id and the default binding component to ViewDataBinding, which builds the
 * concrete subclass and returns it cast to this type. The protected constructor only stores the
 * views it is handed, so both fields are final and set once per binding.
 */
public abstract class ActivityGoogleLoginBinding extends ViewDataBinding {
    @NonNull
    public final com.facebook.login.widget.LoginButton facebookLoginBtn;

    @NonNull
    public final androidx.appcompat.widget.AppCompatCheckBox loginProtocolCb;

    /**
     * Called by the subclass once it has found both views; the binding component, root and local
     * field count go unchanged to ViewDataBinding.
     */
    protected ActivityGoogleLoginBinding(Object _bindingComponent, View _root, int _localFieldCount, com.facebook.login.widget.LoginButton facebookLoginBtn, androidx.appcompat.widget.AppCompatCheckBox loginProtocolCb) {
        super(_bindingComponent, _root, _localFieldCount);
        this.facebookLoginBtn = facebookLoginBtn;
        this.loginProtocolCb = loginProtocolCb;
    }

    @NonNull
    public static ActivityGoogleLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (ActivityGoogleLoginBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_google_login, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityGoogleLoginBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the inflated root is not added to any view
        // group, so the caller must set it as content or add it.
        return inflate(inflater, null, false);
    }

    public static ActivityGoogleLoginBinding bind(@NonNull View view) {
        // The view must be the root of an inflated activity_google_login, since the layout id
        // given here decides which binding is built for it.
        return (ActivityGoogleLoginBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_google_login);
    }
}
