/*
 * Binding for item_system_msg (written to match the layout's processed form). Typed references to
 * the views the screen reads; built by ItemSystemMsgBindingImpl through the module mapper.
 */
package com.module.other.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.module.other.R;

/**
 * Exposes the six id-bearing views of item_system_msg: four TextViews, an ImageView and a plain
 * View.
 */
public abstract class ItemSystemMsgBinding extends ViewDataBinding {
  /**
   * The text view from slot 1; each field here is final and assigned once.
   */
  @NonNull
  public final TextView systemClickTv;

  @NonNull
  public final TextView systemContentTv;

  /**
   * Typed only as View because the layout element at slot 3 is declared with no narrower type.
   */
  @NonNull
  public final View systemLineView;

  /**
   * The image view from slot 4.
   */
  @NonNull
  public final ImageView systemPicImg;

  /**
   * The text views in slots 5 and 6.
   */
  @NonNull
  public final TextView systemTimeTv;

  @NonNull
  public final TextView systemTitleTv;

  /**
   * The parameter order must match slot indexes 1 to 6. The four TextView parameters share a type,
   * so swapping two of them compiles but binds the wrong views.
   */
  protected ItemSystemMsgBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView systemClickTv, TextView systemContentTv, View systemLineView, ImageView systemPicImg, TextView systemTimeTv, TextView systemTitleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.systemClickTv = systemClickTv;
    this.systemContentTv = systemContentTv;
    this.systemLineView = systemLineView;
    this.systemPicImg = systemPicImg;
    this.systemTimeTv = systemTimeTv;
    this.systemTitleTv = systemTitleTv;
  }

  @NonNull
  public static ItemSystemMsgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates with the default component. The parent supplies layout params, and it receives the
    // root only when attachToParent is true.
    return (ItemSystemMsgBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_system_msg, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSystemMsgBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root unattached.
    return inflate(inflater, null, false);
  }

  public static ItemSystemMsgBinding bind(@NonNull View view) {
    // The view must be the root of an inflated item_system_msg layout.
    return (ItemSystemMsgBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_system_msg);
  }
}
