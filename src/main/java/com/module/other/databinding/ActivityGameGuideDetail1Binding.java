/*
 * Binding for activity_game_guide_detail1 (written to match the layout's processed form). Typed references to
 * the views the screen reads; built by ActivityGameGuideDetail1BindingImpl through the module mapper.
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
 * Base type for activity_game_guide_detail1; it has no view fields, so callers use it for getRoot
 * and the factories below.
 */
public abstract class ActivityGameGuideDetail1Binding extends ViewDataBinding {
  /**
   * Hands the local field count to ViewDataBinding; the concrete subclass shown passes 0.
   */
  protected ActivityGameGuideDetail1Binding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityGameGuideDetail1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates activity_game_guide_detail1 with the default binding component and casts the
    // result; attachToParent true also adds the root to parent.
    return (ActivityGameGuideDetail1Binding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_game_guide_detail1, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityGameGuideDetail1Binding inflate(@NonNull LayoutInflater inflater) {
    // Same as a null parent and false: the root is returned unattached.
    return inflate(inflater, null, false);
  }

  public static ActivityGameGuideDetail1Binding bind(@NonNull View view) {
    // Wraps a view already inflated from activity_game_guide_detail1 instead of inflating anew.
    return (ActivityGameGuideDetail1Binding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_game_guide_detail1);
  }
}
