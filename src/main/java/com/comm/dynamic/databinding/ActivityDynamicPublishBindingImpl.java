/*
 * Binds the activity_dynamic_publish layout (written in processed form: root tag "layout/activity_dynamic_publish_0", bound views tagged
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
 * Fills the publish binding. mapBindings walks the layout once, putting the root at slot 0 and
 * each id listed in sViewsWithIds at its slot. The constructor then hands slots 1 to 4 to the
 * parent as typed views. After that it runs the same empty dirty-flag cycle as the other bindings
 * without variables: invalidateAll marks work and requests a rebind, and executeBindings clears
 * it.
 */
public class ActivityDynamicPublishBindingImpl extends ActivityDynamicPublishBinding {

  @Nullable
  private static final IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Slot numbers are indexes into the bindings array. Slots 1 to 4 here must match the casts
    // below, or a view lands in the wrong field or the cast fails.
    sViewsWithIds.put(com.comm.dynamic.R.id.btn_back, 1);
    sViewsWithIds.put(com.comm.dynamic.R.id.publish_btn, 2);
    sViewsWithIds.put(com.comm.dynamic.R.id.publish_content, 3);
    sViewsWithIds.put(com.comm.dynamic.R.id.publish_topic, 4);
  }
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public ActivityDynamicPublishBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The array size of 5 is the root plus the four views mapped by id.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private ActivityDynamicPublishBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , (android.widget.ImageView) bindings[1]
      , (android.widget.TextView) bindings[2]
      , (android.widget.EditText) bindings[3]
      , (android.widget.TextView) bindings[4]
      );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the root's layout tag once mapping has read it.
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
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }

  private long mDirtyFlags = 0xffffffffffffffffL;
}
