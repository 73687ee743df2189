/*
 * Binding for activity_game_guide_main (written to match the layout's processed form). Typed references to
 * the views the screen reads; built by ActivityGameGuideMainBindingImpl through the module mapper.
 */
package com.module.other.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;


import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.module.other.R;

/**
 * Carries no view fields; callers reach the root only through getRoot().
 */
public abstract class ActivityGameGuideMainBinding extends ViewDataBinding {
  protected ActivityGameGuideMainBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityGameGuideMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Builds through the default DataBindingComponent. When parent is non-null and attachToParent
    // is false, parent only provides layout params for the root.
    return (ActivityGameGuideMainBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_game_guide_main, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityGameGuideMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate: there is no parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  public static ActivityGameGuideMainBinding bind(@NonNull View view) {
    // The view should be the root of activity_game_guide_main; this wraps an already inflated tree
    // instead of inflating a new one.
    return (ActivityGameGuideMainBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_game_guide_main);
  }
}
