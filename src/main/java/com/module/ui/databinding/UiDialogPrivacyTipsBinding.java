/*
 * Binding of ui_dialog_privacy_tips.xml (the privacy prompt, PrivacyWebViewActivity): the views with ids that the code uses.
 * The layout is in processed form (root tag "layout/ui_dialog_privacy_tips_0"); UiDialogPrivacyTipsBindingImpl fills it.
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
 * Exposes the disagree text and the content text; UiDialogPrivacyTipsBindingImpl takes both from
 * slots 1 and 2.
 */
public abstract class UiDialogPrivacyTipsBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView disagreeBtn;

    @NonNull
    public final android.widget.TextView privacyContent;

    /**
     * The implementation passes 0 observable fields; both arguments are TextViews, so their order,
     * disagree_btn then privacy_content, is held only by the slot table, not by the compiler.
     */
    protected UiDialogPrivacyTipsBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView disagreeBtn, android.widget.TextView privacyContent) {
        super(_bindingComponent, _root, _localFieldCount);
        this.disagreeBtn = disagreeBtn;
        this.privacyContent = privacyContent;
    }

    @NonNull
    public static UiDialogPrivacyTipsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates with the default binding component and casts the result; root gives layout
        // params and becomes the parent only when attachToRoot is true.
        return (UiDialogPrivacyTipsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.ui_dialog_privacy_tips, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static UiDialogPrivacyTipsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching.
        return inflate(inflater, null, false);
    }

    public static UiDialogPrivacyTipsBinding bind(@NonNull View view) {
        // Looks up the binding for a root of this layout by its layout id.
        return (UiDialogPrivacyTipsBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.ui_dialog_privacy_tips);
    }
}
