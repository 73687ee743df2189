/*
 * Binding for activity_game_guide_detail2 (written to match the layout's processed form). Typed references to
 * the views the screen reads; built by ActivityGameGuideDetail2BindingImpl through the module mapper.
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
 * Base type for activity_game_guide_detail2; with no view fields, callers reach the layout through
 * getRoot and these factories.
 */
public abstract class ActivityGameGuideDetail2Binding extends ViewDataBinding {
  /**
   * Passes the local field count on to ViewDataBinding; the concrete subclass shown supplies 0.
   */
  protected ActivityGameGuideDetail2Binding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityGameGuideDetail2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates activity_game_guide_detail2 with the default binding component and casts the
    // result; with attachToParent true, the root joins parent.
    return (ActivityGameGuideDetail2Binding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_game_guide_detail2, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityGameGuideDetail2Binding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and false, so the caller must attach the returned root.
    return inflate(inflater, null, false);
  }

  public static ActivityGameGuideDetail2Binding bind(@NonNull View view) {
    // Binds an existing view inflated from activity_game_guide_detail2 rather than inflating
    // another.
    return (ActivityGameGuideDetail2Binding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_game_guide_detail2);
  }
}
