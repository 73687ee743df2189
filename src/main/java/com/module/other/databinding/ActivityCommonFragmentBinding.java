/*
 * Binding for activity_common_fragment (written to match the layout's processed form). Typed references to
 * the views the screen reads; built by ActivityCommonFragmentBindingImpl through the module mapper.
 */
package com.module.other.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.module.other.R;

/**
 * Base type through which callers reach the views of activity_common_fragment; a concrete subclass
 * fills the field from its bindings array.
 */
public abstract class ActivityCommonFragmentBinding extends ViewDataBinding {
  /**
   * The container FrameLayout, taken from slot 1 of the bindings array that the subclass builds.
   */
  @NonNull
  public final FrameLayout commonFragmentContainer;

  protected ActivityCommonFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout commonFragmentContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commonFragmentContainer = commonFragmentContainer;
  }

  @NonNull
  public static ActivityCommonFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates activity_common_fragment with the default binding component and casts the result to
    // this type; with attachToParent true, the root is also added to parent.
    return (ActivityCommonFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_common_fragment, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCommonFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, so the root comes back detached and the caller must
    // place it.
    return inflate(inflater, null, false);
  }

  public static ActivityCommonFragmentBinding bind(@NonNull View view) {
    // Wraps a view that was already inflated from activity_common_fragment instead of inflating a
    // new one.
    return (ActivityCommonFragmentBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_common_fragment);
  }
}
