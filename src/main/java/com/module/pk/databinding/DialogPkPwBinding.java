/*
 * Binding of dialog_pk_pw (PkPasswordDialogs): the password field and its two buttons.
 */
package com.module.pk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Exposes the password EditText and the cancel and confirm TextViews. Reading the typed text and
 * wiring the two clicks are left to whoever inflates dialog_pk_pw.
 */
public abstract class DialogPkPwBinding extends ViewDataBinding {

    @NonNull
    public final TextView pkPwCancel;

    @NonNull
    public final EditText pkPwEdit;

    @NonNull
    public final TextView pkPwSure;

    /**
     * The three views come from the subclass in slot order: cancel, edit, confirm.
     */
    protected DialogPkPwBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView pkPwCancel, EditText pkPwEdit, TextView pkPwSure) {
        super(_bindingComponent, _root, _localFieldCount);
        this.pkPwCancel = pkPwCancel;
        this.pkPwEdit = pkPwEdit;
        this.pkPwSure = pkPwSure;
    }

    @NonNull
    public static DialogPkPwBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates dialog_pk_pw and adds it to root only when attachToRoot is true.
        return (DialogPkPwBinding) ViewDataBinding.inflateInternal(inflater, com.module.pk.R.layout.dialog_pk_pw, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogPkPwBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, which suits a dialog that is given the returned root as its
        // content.
        return (DialogPkPwBinding) ViewDataBinding.inflateInternal(inflater, com.module.pk.R.layout.dialog_pk_pw, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static DialogPkPwBinding bind(@NonNull View view) {
        // Binds a view that is already the root of a dialog_pk_pw layout.
        return (DialogPkPwBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.module.pk.R.layout.dialog_pk_pw);
    }
}
