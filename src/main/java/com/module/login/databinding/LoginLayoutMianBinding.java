/*
 * Binding of login_layout_mian.xml (three-tab main layout of the login module): the views with ids that the code uses, and the layout variables.
 * The layout is in processed form (root tag "layout/login_layout_mian_0"); LoginLayoutMianBindingImpl fills it.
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
 * Abstract binding for login_layout_mian that exposes seven views with ids and one variable,
 * stateBar; the implementation must provide setStateBar.
 */
public abstract class LoginLayoutMianBinding extends ViewDataBinding {
    /**
     * Each of the seven view fields is final, assigned once in the constructor, and marked
     * NonNull, so the id is present in the layout and the field is never null.
     */
    @NonNull
    public final android.widget.TextView chatMsgNum;

    @NonNull
    public final android.widget.FrameLayout loginMainContainer;

    @NonNull
    public final android.view.View loginView4;

    @NonNull
    public final android.widget.TextView mainTabHome;

    @NonNull
    public final android.widget.TextView mainTabMe;

    @NonNull
    public final android.widget.TextView mainTabRank;

    @NonNull
    public final android.widget.TextView msgNum;

    /**
     * Backing value of stateBar, null until setStateBar is called; getStateBar returns it
     * unchanged.
     */
    @Nullable
    protected Integer mStateBar;

    /**
     * The view arguments come in the same order as the fields, alphabetical by name; several of
     * them are TextViews, so swapping two of them would still compile but bind the wrong view.
     */
    protected LoginLayoutMianBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView chatMsgNum, android.widget.FrameLayout loginMainContainer, android.view.View loginView4, android.widget.TextView mainTabHome, android.widget.TextView mainTabMe, android.widget.TextView mainTabRank, android.widget.TextView msgNum) {
        super(_bindingComponent, _root, _localFieldCount);
        this.chatMsgNum = chatMsgNum;
        this.loginMainContainer = loginMainContainer;
        this.loginView4 = loginView4;
        this.mainTabHome = mainTabHome;
        this.mainTabMe = mainTabMe;
        this.mainTabRank = mainTabRank;
        this.msgNum = msgNum;
    }

    /**
     * Abstract: the implementation decides what a new value updates, while getStateBar only reads
     * mStateBar.
     */
    public abstract void setStateBar(@Nullable Integer stateBar);

    @Nullable
    public Integer getStateBar() {
        return mStateBar;
    }

    /**
     * Inflates through inflateInternal with the default component; if attachToRoot is false, root
     * only supplies layout params.
     */
    @NonNull
    public static LoginLayoutMianBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (LoginLayoutMianBinding) ViewDataBinding.inflateInternal(inflater, R.layout.login_layout_mian, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * No parent and no attaching, so the caller must add getRoot() to its view tree.
     */
    @NonNull
    public static LoginLayoutMianBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Binds an already inflated view, which must come from login_layout_mian, since the lookup
     * goes by that layout id.
     */
    public static LoginLayoutMianBinding bind(@NonNull View view) {
        return (LoginLayoutMianBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.login_layout_mian);
    }
}
