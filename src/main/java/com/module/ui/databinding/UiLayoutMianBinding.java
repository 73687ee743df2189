/*
 * Binding of ui_layout_mian.xml (the main screen, MainActivity): the views with ids that the code uses.
 * The layout is in processed form (root tag "layout/ui_layout_mian_0"); UiLayoutMianBindingImpl fills it.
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
 * Main-screen binding: seven final view fields (one FrameLayout and six TextViews), set once by
 * UiLayoutMianBindingImpl after mapping the inflated tree.
 */
public abstract class UiLayoutMianBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView chatMsgNum;

    @NonNull
    public final android.widget.FrameLayout loginMainContainer;

    @NonNull
    public final android.widget.TextView mainTabFour;

    @NonNull
    public final android.widget.TextView mainTabOne;

    @NonNull
    public final android.widget.TextView mainTabThree;

    @NonNull
    public final android.widget.TextView mainTabTwo;

    @NonNull
    public final android.widget.TextView msgNum;

    /**
     * Argument order must match the subclass, which passes slots 1 to 7 in this field order.
     */
    protected UiLayoutMianBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView chatMsgNum, android.widget.FrameLayout loginMainContainer, android.widget.TextView mainTabFour, android.widget.TextView mainTabOne, android.widget.TextView mainTabThree, android.widget.TextView mainTabTwo, android.widget.TextView msgNum) {
        super(_bindingComponent, _root, _localFieldCount);
        this.chatMsgNum = chatMsgNum;
        this.loginMainContainer = loginMainContainer;
        this.mainTabFour = mainTabFour;
        this.mainTabOne = mainTabOne;
        this.mainTabThree = mainTabThree;
        this.mainTabTwo = mainTabTwo;
        this.msgNum = msgNum;
    }

    @NonNull
    public static UiLayoutMianBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates with the default component through the library, which constructs the class
        // registered for ui_layout_mian; with a null root nothing is attached and the XML layout
        // params are not applied.
        return (UiLayoutMianBinding) ViewDataBinding.inflateInternal(inflater, R.layout.ui_layout_mian, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static UiLayoutMianBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching, so the caller adds the root view itself.
        return inflate(inflater, null, false);
    }

    public static UiLayoutMianBinding bind(@NonNull View view) {
        // The view must be the root of an inflated ui_layout_mian tree still carrying its layout
        // tag; the result is cast to this type.
        return (UiLayoutMianBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.ui_layout_mian);
    }
}
