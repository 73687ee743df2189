/*
 * Builds a view holder of the requested class from a layout id: the layout is inflated through
 * data binding, then the holder class's constructor taking a ViewDataBinding is called
 * reflectively. Any reflection failure is rethrown as an IllegalStateException carrying its cause.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.module.common.recycleview.BaseViewHolder;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public class ViewHolderFactory {

    public static <VH extends BaseViewHolder<?>> VH createViewHolder(ViewGroup parent, int layoutId, Class<VH> viewHolderType) {
        BaseViewHolder result = null;
        try {
            // The view takes its layout params from parent but is not attached to it, since
            // attachToParent is false.
            ViewDataBinding dataBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), layoutId, parent, false);
            // getConstructor finds only a public constructor whose parameter is declared exactly
            // as ViewDataBinding.
            Constructor<VH> constructor = viewHolderType.getConstructor(ViewDataBinding.class);
            result = constructor.newInstance(dataBinding);
        } catch (NoSuchMethodException e) {
            throw new IllegalStateException(e);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        } catch (InstantiationException e) {
            throw new IllegalStateException(e);
        } catch (InvocationTargetException e) {
            throw new IllegalStateException(e);
        }
        return (VH) result;
    }
}
