/*
 * Binds the item_select_topic layout (written in processed form: root tag "layout/item_select_topic_0", bound views tagged
 * "binding_N", the others found by id). It has no variables.
 */
package com.comm.dynamic.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.common.binding.BR;

/**
 * Holds the root LinearLayout and passes three id-found views up; executeBindings never writes
 * them, so the row's content comes from code outside the binding.
 */
public class ItemSelectTopicBindingImpl extends ItemSelectTopicBinding {

  @Nullable
  private static final IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Slot numbers follow alphabetical id order, topic_desc 1, topic_img 2, topic_name 3; slot 0
    // is the root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.comm.dynamic.R.id.topic_desc, 1);
    sViewsWithIds.put(com.comm.dynamic.R.id.topic_img, 2);
    sViewsWithIds.put(com.comm.dynamic.R.id.topic_name, 3);
  }
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public ItemSelectTopicBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Size 4 covers the root and the three mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ItemSelectTopicBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Casts slots 1 to 3 in the parent's parameter order; any reordering of the map above must be
    // matched here.
    super(bindingComponent, root, 0
      , (android.widget.TextView) bindings[1]
      , (android.widget.ImageView) bindings[2]
      , (android.widget.TextView) bindings[3]
      );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the processed tag on the root; setRootTag then records this binding there.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Sets 0x2L over the all-ones initial flags and requests a rebind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    // Reads and resets mDirtyFlags under the lock, so an invalidateAll on another thread is either
    // cleared by this pass or left for the next.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }

  private long mDirtyFlags = 0xffffffffffffffffL;
}
