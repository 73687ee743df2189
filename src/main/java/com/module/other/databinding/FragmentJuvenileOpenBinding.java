/*
 * Binding for fragment_juvenile_open (written to match the layout's processed form). Typed references to
 * the views the screen reads; built by FragmentJuvenileOpenBindingImpl through the module mapper.
 */
package com.module.other.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.module.other.R;

/**
 * Exposes the one id-bearing view of fragment_juvenile_open for the fragment's code to use.
 */
public abstract class FragmentJuvenileOpenBinding extends ViewDataBinding {
  /**
   * The button from slot 1 of the mapped views; it is final and assigned once by the constructor.
   */
  @NonNull
  public final Button juvenileCloseBtn;

  /**
   * Receives the button already cast by the concrete class and keeps the reference.
   */
  protected FragmentJuvenileOpenBinding(Object _bindingComponent, View _root, int _localFieldCount, Button juvenileCloseBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.juvenileCloseBtn = juvenileCloseBtn;
  }

  @NonNull
  public static FragmentJuvenileOpenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates with the default component. The parent supplies layout params, and it receives the
    // root only if attachToParent is true.
    return (FragmentJuvenileOpenBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_juvenile_open, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentJuvenileOpenBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false leave the root detached, with no container layout params.
    return inflate(inflater, null, false);
  }

  public static FragmentJuvenileOpenBinding bind(@NonNull View view) {
    // The view must be the root of an inflated fragment_juvenile_open layout.
    return (FragmentJuvenileOpenBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_juvenile_open);
  }
}
