/*
 * Lets layouts show a toast through the show_toast attribute; null or empty text shows nothing.
 */
package app.ui.binding;

import lib.core.support.util.ToastUtil;

import android.text.TextUtils;
import android.view.View;

import androidx.databinding.BindingAdapter;

public class BindingAdapters {
    @BindingAdapter(value = "show_toast")
    public static void showToast(View view, String showText) {
        if(!TextUtils.isEmpty(showText)){
            ToastUtil.show(showText);
        }
    }
}
