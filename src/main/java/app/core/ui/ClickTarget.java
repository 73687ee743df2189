/*
 * Click receiver of the data-bound screens: the binding's "target" variable gets every click of
 * the layout's clickable views, which the target tells apart by the view's id.
 */
package app.core.ui;

import android.view.View;

public interface ClickTarget {
    void onTargetClick(View v);
}
