/*
 * Concrete binding for item_system_msg: no variables and no expressions, only the view slots. mapBindings
 * puts the tagged root in slot 0 and each listed id in its slot.
 */
package com.module.other.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.module.other.R;

public class ItemSystemMsgBindingImpl extends ItemSystemMsgBinding {

  /**
   * This is null because the layout has no included binding layouts.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Maps each of the six ids to indexes 1 to 6, in the same order as the base constructor's
   * parameters.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.system_click_tv, 1);
    sViewsWithIds.put(R.id.system_content_tv, 2);
    sViewsWithIds.put(R.id.system_line_view, 3);
    sViewsWithIds.put(R.id.system_pic_img, 4);
    sViewsWithIds.put(R.id.system_time_tv, 5);
    sViewsWithIds.put(R.id.system_title_tv, 6);
  }
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  /**
   * All bits are set until the constructor's invalidateAll replaces them with the single flag 0x1.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ItemSystemMsgBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The slot count of 7 is the root at index 0 plus six mapped ids; index 6 is the highest one
    // used.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private ItemSystemMsgBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Casts slots 1, 2, 5 and 6 to TextView, slot 3 to View and slot 4 to ImageView. A mismatch
    // throws ClassCastException, and 0 local fields means nothing is observed.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.view.View) bindings[3]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[6]
        );
    // The root is cast to LinearLayout, which the layout's top element must be.
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the root's layout tag after mapping.
    this.mboundView0.setTag(null);
    // Attaches this binding to the root view so that the view can be traced back to it.
    setRootTag(root);
    // Leaves the flags dirty so that the first pass runs executeBindings.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // The lock orders this write with the read in hasPendingBindings and the reset in
    // executeBindings.
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // No variables are declared, so every id returns true without storing anything.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No fields are observed, so nothing requests a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // No expressions exist; resetting the flags is the entire rebind.
      mDirtyFlags = 0;
    }
  }
}
