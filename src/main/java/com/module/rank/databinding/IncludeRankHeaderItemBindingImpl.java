/*
 * Binds the include_rank_header_item layout (written in processed form: root tag "layout/include_rank_header_item_0", bound views tagged
 * "binding_N", the others found by id). It has no variables.
 */
package com.module.rank.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.common.binding.BR;

public class IncludeRankHeaderItemBindingImpl extends IncludeRankHeaderItemBinding {

  /**
   * The layout includes no other layouts, so mapBindings has no included bindings to build.
   */
  @Nullable
  private static final IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Maps each view id to its slot in the bindings array. Slot 0 is taken by the root
    // LinearLayout.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.module.rank.R.id.rank_header_avatar, 1);
    sViewsWithIds.put(com.module.rank.R.id.rank_header_name, 2);
    sViewsWithIds.put(com.module.rank.R.id.rank_header_value, 3);
  }
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public IncludeRankHeaderItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Four slots: the root plus three views found by id. mapBindings fills them from the view tree
    // before the private constructor runs.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private IncludeRankHeaderItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots 1 to 3 go to the avatar, the name and the value of the abstract binding. The 0 means
    // no observable fields.
    super(bindingComponent, root, 0
      , (android.widget.ImageView) bindings[1]
      , (android.widget.TextView) bindings[2]
      , (android.widget.TextView) bindings[3]
      );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // The processed tag is cleared from the root once mapped. setRootTag then records this binding
    // on the root view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Any non-zero value marks a rebind as pending. hasPendingBindings stays true until
      // executeBindings clears it.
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
    // Accepts every variable id and ignores the value, since the layout declares no variables.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No fields are observed, so no change ever requests a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    // The flags are read and cleared under the lock. Nothing else follows, because there are no
    // expressions to evaluate.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }

  /**
   * Starts with every bit set. The constructor's invalidateAll then replaces this with a single
   * bit.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;
}
