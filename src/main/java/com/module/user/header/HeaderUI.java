/*
 * One cell of the default-avatar grid: the avatar's url and the visibility of its selection mark
 * (View.VISIBLE when chosen, View.GONE otherwise), which UiItemHeaderBindingImpl pushes straight
 * into the mark's setVisibility. A change of selection is announced with notifyChange, so the
 * bound cell redraws.
 */
package com.module.user.header;

import android.view.View;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

public class HeaderUI extends BaseObservable {

    public String url;
    /** Visibility of the selection mark, View.VISIBLE or View.GONE. */
    public int isSelected = View.GONE;

    public HeaderUI(String url) {
        this.url = url;
    }

    @Bindable
    public String getUrl() {
        return url;
    }

    public void setSelected(boolean selected) {
        isSelected = selected ? View.VISIBLE : View.GONE;
        notifyChange();
    }
}
