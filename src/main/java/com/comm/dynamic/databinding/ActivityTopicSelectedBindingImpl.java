/*
 * Binds the activity_topic_selected layout (written in processed form: root tag "layout/activity_topic_selected_0", bound views tagged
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
 * Fills the picker binding. mapBindings walks the layout once into an eight-slot array, with the
 * root at slot 0 and each id in sViewsWithIds at its slot. The constructor passes slots 1 to 7 to
 * the parent as typed views. After that, only the empty dirty-flag cycle remains, because the
 * layout declares no variables and observes no fields.
 */
public class ActivityTopicSelectedBindingImpl extends ActivityTopicSelectedBinding {

  @Nullable
  private static final IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Slots follow the parent constructor's order. For example, new_topic_input at slot 2 becomes
    // the EditText newTopicInput, the second view argument.
    sViewsWithIds.put(com.comm.dynamic.R.id.btn_back, 1);
    sViewsWithIds.put(com.comm.dynamic.R.id.new_topic_input, 2);
    sViewsWithIds.put(com.comm.dynamic.R.id.new_topic_layout, 3);
    sViewsWithIds.put(com.comm.dynamic.R.id.topic_category_container, 4);
    sViewsWithIds.put(com.comm.dynamic.R.id.topic_child_list, 5);
    sViewsWithIds.put(com.comm.dynamic.R.id.topic_name, 6);
    sViewsWithIds.put(com.comm.dynamic.R.id.view11, 7);
  }
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public ActivityTopicSelectedBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 8 is the root plus the seven views mapped by id. A smaller count would leave no slot for the
    // highest index, 7.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private ActivityTopicSelectedBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , (android.widget.ImageView) bindings[1]
      , (android.widget.EditText) bindings[2]
      , (android.widget.LinearLayout) bindings[3]
      , (android.widget.LinearLayout) bindings[4]
      , (androidx.recyclerview.widget.RecyclerView) bindings[5]
      , (android.widget.TextView) bindings[6]
      , (android.widget.TextView) bindings[7]
      );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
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

  /**
   * Reports every id as handled and stores nothing, because there is no variable to keep.
   */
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
    synchronized(this) {
      // Reads and resets the flags under the same lock as invalidateAll, so a flag set
      // concurrently is either seen here or survives to the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }

  private long mDirtyFlags = 0xffffffffffffffffL;
}
