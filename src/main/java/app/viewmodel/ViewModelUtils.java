/*
 * Fetches ViewModels scoped to a store owner; the same owner and class give back the same
 * instance.
 */
package app.viewmodel;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

public class ViewModelUtils {
    public static <T extends ViewModel> T getViewModelFromContext(Context context, Class<T> modelClass) {
        // A context that is not a store owner yields null rather than throwing.
        if (context instanceof ViewModelStoreOwner) {
          return   new ViewModelProvider((ViewModelStoreOwner) context).get(modelClass);
        }
        return null;
    }

    public static <T extends ViewModel> T getViewModelFromActivity(AppCompatActivity activity, Class<T> modelClass) {

        // An AppCompatActivity is always a store owner, so null comes back only when activity is
        // null.
        if (activity instanceof ViewModelStoreOwner) {
            return new ViewModelProvider(activity).get(modelClass);
        }
        return null;
    }

    public static <T extends ViewModel> T getViewModelFromOwner(ViewModelStoreOwner owner, Class<T> modelClass) {
        return new ViewModelProvider(owner).get(modelClass);
    }

}
