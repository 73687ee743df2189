/*
 * Binds the game_item_home_topic layout (written in processed form: root tag "layout/game_item_home_topic_0", bound views tagged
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
 * With nothing bound beyond the root, the dirty-flag cycle here only tracks whether a rebind is
 * still pending; executeBindings applies no values to any view.
 */
public class GameItemHomeTopicBindingImpl extends GameItemHomeTopicBinding {

  @Nullable
  private static final IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Left empty, so no view is looked up by id and mapBindings fills only the root's slot.
    sViewsWithIds = new SparseIntArray();
  }
  /**
   * Held only so its processed-layout tag can be cleared in the constructor.
   */
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public GameItemHomeTopicBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The count 1 sizes the bindings array to the root alone, which mapBindings places at index 0
    // after finding it by its layout tag.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  private GameItemHomeTopicBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero local observable fields, which is why onFieldChange can return false for every change.
    super(bindingComponent, root, 0
      );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the layout tag mapBindings read; setRootTag then stores this binding on the root so a
    // later bind(view) finds it.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Replaces the all-ones initial flags with 0x2L and requests a rebind, so hasPendingBindings
    // is true until executeBindings runs.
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

  /**
   * All ones at field initialization, which Java runs right after super returns; the constructor's
   * invalidateAll overwrites it before any binding pass.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;
}
