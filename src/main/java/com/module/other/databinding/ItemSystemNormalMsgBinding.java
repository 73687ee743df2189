/*
 * Binding for item_system_normal_msg (written to match the layout's processed form). Typed references to
 * the views the screen reads; built by ItemSystemNormalMsgBindingImpl through the module mapper.
 */
package com.module.other.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.module.other.R;

/**
 * Exposes the three id-bearing views of item_system_normal_msg: two TextViews and a plain View.
 */
public abstract class ItemSystemNormalMsgBinding extends ViewDataBinding {
  /**
   * A text view, final and assigned once by the constructor.
   */
  @NonNull
  public final TextView clickTv;

  /**
   * Typed only as View, so callers get just the base View methods.
   */
  @NonNull
  public final View lineView;

  @NonNull
  public final TextView msgTextTv;

  /**
   * The parameters come in the order text view, plain View, text view. The two TextViews share a
   * type, so swapping them compiles but wires each field to the other view.
   */
  protected ItemSystemNormalMsgBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView clickTv, View lineView, TextView msgTextTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clickTv = clickTv;
    this.lineView = lineView;
    this.msgTextTv = msgTextTv;
  }

  @NonNull
  public static ItemSystemNormalMsgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates with the default component. The root is added to parent only if attachToParent is
    // true; otherwise the parent only sets layout params.
    return (ItemSystemNormalMsgBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_system_normal_msg, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSystemNormalMsgBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false return the root unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  public static ItemSystemNormalMsgBinding bind(@NonNull View view) {
    // The view must be the root of an inflated item_system_normal_msg layout; the layout id is
    // what ViewDataBinding matches against.
    return (ItemSystemNormalMsgBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_system_normal_msg);
  }
}
