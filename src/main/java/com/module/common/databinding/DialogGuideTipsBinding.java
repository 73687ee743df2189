/*
 * Binding of the guide tips dialog layout (dialog_guide_tips): the tip text (textView) and the
 * close text (textView3). Created by com.module.common.DataBinderMapperImpl through
 * DataBindingUtil.inflate, as GuideTipsDialog does.
 */
package com.module.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.module.common.R;

/**
 * Abstract binding for the guide tips dialog: it holds the two views and the inflate and bind
 * entry points, while DialogGuideTipsBindingImpl does the view lookup and the (empty) binding
 * work.
 */
public abstract class DialogGuideTipsBinding extends ViewDataBinding {
    /**
     * Set once in the constructor from the view found for R.id.textView, so it is the same
     * TextView for the whole life of the binding.
     */
    @NonNull
    public final TextView textView;

    @NonNull
    public final TextView textView3;

    /**
     * The local field count goes to ViewDataBinding, which sizes its observable-field tracking by
     * it; the implementation passes 0 because the layout has no observed fields.
     */
    protected DialogGuideTipsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView textView, TextView textView3) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textView = textView;
        this.textView3 = textView3;
    }

    /**
     * DataBindingUtil.inflate inflates dialog_guide_tips and asks the registered mappers for its
     * binding, so the object returned is the implementation class; root supplies layout params,
     * and attachToRoot decides whether the view is added to it.
     */
    @NonNull
    public static DialogGuideTipsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.dialog_guide_tips, root, attachToRoot);
    }

    /**
     * With no parent, the layout_ attributes on the dialog layout's root are not turned into
     * layout params, and the view is attached nowhere.
     */
    @NonNull
    public static DialogGuideTipsBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.dialog_guide_tips, null, false);
    }

    /**
     * The view must be the root of an inflated dialog_guide_tips that still carries its layout
     * tag, or the mapper cannot match it.
     */
    public static DialogGuideTipsBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
