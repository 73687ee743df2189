/*
 * Declares typed references to the eleven views of the normal tips dialog layout and the static
 * entry points that produce them through the data binding runtime. Every inflate and bind overload
 * hands ViewDataBinding the layout id and casts the binding it returns to this type. The overloads
 * without a component argument use DataBindingUtil.getDefaultComponent(), and the deprecated ones
 * pass a caller-chosen component straight through. UiDialogNormalTipsBindingImpl supplies the
 * constructor arguments and the rebinding logic.
 */
package com.module.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.module.common.R;

public abstract class UiDialogNormalTipsBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView dialogBtnCancel;

  @NonNull
  public final AppCompatTextView dialogBtnSure;

  @NonNull
  public final ImageView dialogClose;

  @NonNull
  public final AppCompatTextView dialogContent;

  @NonNull
  public final ImageView dialogImg;

  @NonNull
  public final AppCompatTextView dialogTime;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final Space space6;

  @NonNull
  public final View view33;

  @NonNull
  public final View view34;

  @NonNull
  public final View view35;

  /**
   * Subclasses pass the views they resolved from the layout in this fixed order. _localFieldCount
   * tells the base class how many observable fields it tracks.
   */
  public UiDialogNormalTipsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView dialogBtnCancel, AppCompatTextView dialogBtnSure, ImageView dialogClose,
      AppCompatTextView dialogContent, ImageView dialogImg, AppCompatTextView dialogTime,
      TextView dialogTitle, Space space6, View view33, View view34, View view35) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dialogBtnCancel = dialogBtnCancel;
    this.dialogBtnSure = dialogBtnSure;
    this.dialogClose = dialogClose;
    this.dialogContent = dialogContent;
    this.dialogImg = dialogImg;
    this.dialogTime = dialogTime;
    this.dialogTitle = dialogTitle;
    this.space6 = space6;
    this.view33 = view33;
    this.view34 = view34;
    this.view35 = view35;
  }

  @NonNull
  public static UiDialogNormalTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UiDialogNormalTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // With no parent and no attach, the dialog root gets default layout params, which suits
    // content that a dialog window will host.
    return ((UiDialogNormalTipsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.ui_dialog_normal_tips, null, false, bindingComponent)
      );
  }

  @NonNull
  public static UiDialogNormalTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unlike the ViewBinding classes here, attachToParent reaches the runtime unchanged, and the
    // runtime handles the adding to the parent.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UiDialogNormalTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
    // Inflation and view lookup happen inside inflateInternal. This method only narrows the result
    // to this layout's binding type.
    return ((UiDialogNormalTipsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.ui_dialog_normal_tips, parent, attachToParent, bindingComponent)
      );
  }

  public static UiDialogNormalTipsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UiDialogNormalTipsBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The layout id tells the runtime which binding class to create for a view that is already
    // inflated.
    return (UiDialogNormalTipsBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.ui_dialog_normal_tips);
  }
}
