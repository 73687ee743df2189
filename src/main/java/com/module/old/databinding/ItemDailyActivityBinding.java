/*
 * Binding of item_daily_activity.xml (one daily activity, DailyActFragment): the views with ids that the code uses, and the layout variables.
 * The layout is in processed form (root tag "layout/item_daily_activity_0"); ItemDailyActivityBindingImpl fills it.
 */
package com.module.old.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.module.old.R;

/**
 * Gives typed, final access to the button, description, image and title views of one
 * daily-activity row, which the constructor fills once, and holds the row's DailyActBean as the
 * layout variable. inflate and bind hand R.layout.item_daily_activity and the default component to
 * ViewDataBinding and cast what comes back, so the object returned is the subclass made by the
 * binding mapper, which also supplies setItem.
 */
public abstract class ItemDailyActivityBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView dailyActBtn;

    @NonNull
    public final android.widget.TextView dailyActDesc;

    @NonNull
    public final android.widget.ImageView dailyActImg;

    @NonNull
    public final android.widget.TextView dailyActTitle;

    /**
     * Null until setItem stores a bean; getItem returns it unchanged.
     */
    @Nullable
    protected com.module.old.bean.DailyActBean mItem;

    /**
     * The views arrive in the order btn, desc, img, title, the same order in which the subclass
     * casts its slots.
     */
    protected ItemDailyActivityBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView dailyActBtn, android.widget.TextView dailyActDesc, android.widget.ImageView dailyActImg, android.widget.TextView dailyActTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dailyActBtn = dailyActBtn;
        this.dailyActDesc = dailyActDesc;
        this.dailyActImg = dailyActImg;
        this.dailyActTitle = dailyActTitle;
    }

    public abstract void setItem(@Nullable com.module.old.bean.DailyActBean item);

    @Nullable
    public com.module.old.bean.DailyActBean getItem() {
        return mItem;
    }

    @NonNull
    public static ItemDailyActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (ItemDailyActivityBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_daily_activity, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemDailyActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached with no parent; to keep row layout parameters, use the three-argument
        // form with the parent and false.
        return inflate(inflater, null, false);
    }

    public static ItemDailyActivityBinding bind(@NonNull View view) {
        return (ItemDailyActivityBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_daily_activity);
    }
}
