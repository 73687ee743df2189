/*
 * Binding of ui_dialog_main_ad_tips.xml: the views with ids that the code uses.
 * The layout is in processed form (root tag "layout/ui_dialog_main_ad_tips_0"); UiDialogMainAdTipsBindingImpl fills it.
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
 * Abstract binding for ui_dialog_main_ad_tips with no view fields and no variables; callers use
 * getRoot() to reach its views.
 */
public abstract class UiDialogMainAdTipsBinding extends ViewDataBinding {
    protected UiDialogMainAdTipsBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * Inflates with inflateInternal and the default component; when attachToRoot is false, root
     * only supplies layout params.
     */
    @NonNull
    public static UiDialogMainAdTipsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (UiDialogMainAdTipsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.ui_dialog_main_ad_tips, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Passes no parent and no attaching, so the caller must add getRoot() to a view tree.
     */
    @NonNull
    public static UiDialogMainAdTipsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Binds an existing view, which must be inflated from ui_dialog_main_ad_tips because the
     * binding is looked up by that layout id.
     */
    public static UiDialogMainAdTipsBinding bind(@NonNull View view) {
        return (UiDialogMainAdTipsBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.ui_dialog_main_ad_tips);
    }
}
