/*
 * Data binding of one default-avatar cell (ui_item_header), bound by UiItemHeaderBindingImpl: the
 * avatar image, the selection mark whose visibility follows the HeaderUI, and the HeaderUI
 * variable "ui".
 */
package com.module.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.module.user.R;
import com.module.user.header.HeaderUI;

/**
 * Base type of the avatar cell binding. The user module's mapper creates its subclass when the
 * root tag is "layout/ui_item_header_0".
 */
public abstract class UiItemHeaderBinding extends ViewDataBinding {
  @NonNull
  public final ImageView headerImg;

  @NonNull
  public final ImageView headerSelected;

  @Bindable
  protected HeaderUI mUi;

  protected UiItemHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView headerImg, ImageView headerSelected) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerImg = headerImg;
    this.headerSelected = headerSelected;
  }

  /**
   * Abstract here, so the work of storing the item and scheduling a rebind belongs to the
   * subclass.
   */
  public abstract void setUi(@Nullable HeaderUI ui);

  @Nullable
  public HeaderUI getUi() {
    // Returns whatever setUi last stored. This is null before the first call, or after
    // setUi(null).
    return mUi;
  }

  @NonNull
  public static UiItemHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Only the three-argument inflate form is given. Callers such as an adapter pass the parent
    // and false, then hand the root view to the holder.
    return DataBindingUtil.inflate(inflater, R.layout.ui_item_header, root, attachToRoot);
  }
}
