/*
 * Binding of ui_layout_login_phone.xml (phone and password login, LoginActivity): the views with ids that the code uses.
 * The layout is in processed form (root tag "layout/ui_layout_login_phone_0"); UiLayoutLoginPhoneBindingImpl fills it.
 */
package com.module.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.module.ui.R;

/**
 * Login-form binding: six final view fields set once by UiLayoutLoginPhoneBindingImpl after
 * mapping the inflated tree; callers read and write these views directly.
 */
public abstract class UiLayoutLoginPhoneBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatCheckBox loginProtocolCb;

    @NonNull
    public final android.widget.EditText phoneEt;

    @NonNull
    public final android.widget.EditText pswEt;

    @NonNull
    public final android.widget.TextView textView7;

    @NonNull
    public final android.widget.EditText vertifyCodeEt;

    @NonNull
    public final android.widget.ImageView vertifyCodeImg;

    /**
     * Parameter order must match the subclass, which passes slots 1 to 6 in this same field order.
     */
    protected UiLayoutLoginPhoneBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.appcompat.widget.AppCompatCheckBox loginProtocolCb, android.widget.EditText phoneEt, android.widget.EditText pswEt, android.widget.TextView textView7, android.widget.EditText vertifyCodeEt, android.widget.ImageView vertifyCodeImg) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loginProtocolCb = loginProtocolCb;
        this.phoneEt = phoneEt;
        this.pswEt = pswEt;
        this.textView7 = textView7;
        this.vertifyCodeEt = vertifyCodeEt;
        this.vertifyCodeImg = vertifyCodeImg;
    }

    @NonNull
    public static UiLayoutLoginPhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates through the library with the default component, which builds the concrete class
        // for this layout id; a null root attaches nothing and skips the XML layout params.
        return (UiLayoutLoginPhoneBinding) ViewDataBinding.inflateInternal(inflater, R.layout.ui_layout_login_phone, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static UiLayoutLoginPhoneBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut with no parent and no attaching; the caller adds the root view itself.
        return inflate(inflater, null, false);
    }

    public static UiLayoutLoginPhoneBinding bind(@NonNull View view) {
        // The view must be the root of an inflated ui_layout_login_phone tree still carrying its
        // layout tag; the result is cast to this type.
        return (UiLayoutLoginPhoneBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.ui_layout_login_phone);
    }
}
