/*
 * Binding for item_jp_item_holder (written to match the layout's processed form). Typed references to
 * the views the screen reads; built by ItemJpItemHolderBindingImpl through the module mapper.
 */
package com.module.other.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.module.other.R;

/**
 * Holds typed references to the eight id-bearing views of item_jp_item_holder: one Button and
 * seven TextViews. The concrete class fills them from slots 1 to 8.
 */
public abstract class ItemJpItemHolderBinding extends ViewDataBinding {
  /**
   * The button from slot 1; like every field here, it is final and set once.
   */
  @NonNull
  public final Button jpItemGetBtn;

  /**
   * The price text view from slot 2.
   */
  @NonNull
  public final TextView jpItemPrice;

  /**
   * The text views in slots 3 and 4 form one status pair, and those in slots 5 and 6 form the
   * second pair.
   */
  @NonNull
  public final TextView jpItemStatus1;

  @NonNull
  public final TextView jpItemStatus1Time;

  @NonNull
  public final TextView jpItemStatus2;

  @NonNull
  public final TextView jpItemStatus2Time;

  /**
   * The text views in slots 7 and 8 are the last two mapped views.
   */
  @NonNull
  public final TextView jpItemTime;

  @NonNull
  public final TextView jpItemType;

  /**
   * The parameter order must match the casts in the concrete constructor, with index 1 first and
   * index 8 last; if two TextView arguments trade places, it compiles but wires the wrong views.
   */
  protected ItemJpItemHolderBinding(Object _bindingComponent, View _root, int _localFieldCount, Button jpItemGetBtn, TextView jpItemPrice, TextView jpItemStatus1, TextView jpItemStatus1Time, TextView jpItemStatus2, TextView jpItemStatus2Time, TextView jpItemTime, TextView jpItemType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.jpItemGetBtn = jpItemGetBtn;
    this.jpItemPrice = jpItemPrice;
    this.jpItemStatus1 = jpItemStatus1;
    this.jpItemStatus1Time = jpItemStatus1Time;
    this.jpItemStatus2 = jpItemStatus2;
    this.jpItemStatus2Time = jpItemStatus2Time;
    this.jpItemTime = jpItemTime;
    this.jpItemType = jpItemType;
  }

  @NonNull
  public static ItemJpItemHolderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates with the default component. The root is added to parent only when attachToParent is
    // true, and the parent otherwise supplies only layout params.
    return (ItemJpItemHolderBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_jp_item_holder, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemJpItemHolderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent, so the root is returned unattached.
    return inflate(inflater, null, false);
  }

  public static ItemJpItemHolderBinding bind(@NonNull View view) {
    // The view must be the root of an inflated item_jp_item_holder layout.
    return (ItemJpItemHolderBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_jp_item_holder);
  }
}
