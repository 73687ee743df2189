/*
 * Binding for ui_activity_about_app (written to match the layout's processed form). Typed references to
 * the views the screen reads; built by UiActivityAboutAppBindingImpl through the module mapper.
 */
package com.module.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.module.ui.R;

/**
 * Subclassed by UiActivityAboutAppBindingImpl, whose constructor hands each view over from the
 * slot array that mapBindings fills; every public field is final and set once there.
 */
public abstract class UiActivityAboutAppBinding extends ViewDataBinding {
  @NonNull
  public final TextView aboutAppCode;

  @NonNull
  public final Button btnCopy;

  @NonNull
  public final TextView describeUs;

  @NonNull
  public final TextView myId;

  @NonNull
  public final ImageView qrcodeImg;

  @NonNull
  public final TextView version;

  @NonNull
  public final TextView wxCode;

  /**
   * _localFieldCount is the number of observable fields the binding may track; the implementation
   * passes 0, so no field listeners are registered. The view arguments arrive in the order of the
   * layout's id slots 1 to 7.
   */
  protected UiActivityAboutAppBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView aboutAppCode, Button btnCopy, TextView describeUs, TextView myId, ImageView qrcodeImg, TextView version, TextView wxCode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aboutAppCode = aboutAppCode;
    this.btnCopy = btnCopy;
    this.describeUs = describeUs;
    this.myId = myId;
    this.qrcodeImg = qrcodeImg;
    this.version = version;
    this.wxCode = wxCode;
  }

  /**
   * Inflates the layout and, through the default binding component, returns the binding whose root
   * is the new view; with attachToParent true the root is also added to parent.
   */
  @NonNull
  public static UiActivityAboutAppBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    return (UiActivityAboutAppBinding) ViewDataBinding.inflateInternal(inflater, R.layout.ui_activity_about_app, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static UiActivityAboutAppBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and without attaching, so the caller must place the
    // returned root itself.
    return inflate(inflater, null, false);
  }

  /**
   * Returns the binding for a view that is the root of this layout, casting the result of the
   * library lookup by layout id.
   */
  public static UiActivityAboutAppBinding bind(@NonNull View view) {
    return (UiActivityAboutAppBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.ui_activity_about_app);
  }
}
