/*
 * View holder that keeps the data binding it was built from and finds a lifecycle through the root
 * view's context. The ViewLifecycle hooks are empty here, so subclasses override only the ones
 * they need.
 */
package com.module.common.recycleview;

import ui.binding.ViewLifecycle;

import android.content.Context;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder<T extends ViewDataBinding> extends RecyclerView.ViewHolder implements ViewLifecycle {
    private T binding;
    public BaseViewHolder(ViewDataBinding binding) {
        super(binding.getRoot());
        // This is an unchecked cast, so a binding of another type fails only where getBinding's
        // result is used as T.
        this.binding = (T) binding;

    }
    public T getBinding() {
        return binding;
    }


    public Lifecycle.State getLifecycleState() {
        LifecycleOwner owner = getLifecycleOwner();
        // If the context is not a LifecycleOwner, for example a wrapped context, the result is
        // INITIALIZED.
        return owner != null ? owner.getLifecycle().getCurrentState() : Lifecycle.State.INITIALIZED;
    }

    public LifecycleOwner getLifecycleOwner() {
        Context context = binding.getRoot().getContext();
        if (context instanceof LifecycleOwner) {
            return (LifecycleOwner) context;
        }
        return null;
    }


    @Override
    public void onShow() {

    }

    @Override
    public void onLifecycleChanged(Lifecycle.State state) {

    }

    @Override
    public void onHide() {

    }

    @Override
    public void onDestroy() {

    }
}
