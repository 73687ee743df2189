/*
 * Binds the ui_fragment_dynamic layout (written in processed form: root tag "layout/ui_fragment_dynamic_0", bound views tagged
 * "binding_N", the others found by id). Clicks on the bound views go to the target variable.
 */
package com.module.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.common.binding.BR;

/**
 * Seven slots: root in 0, dynamicAdd in 1, found by its binding tag and so absent from the id
 * table, then the five id views in 2 to 6.
 */
public class UiFragmentDynamicBindingImpl extends UiFragmentDynamicBinding {

  @Nullable
  private static final IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Starts at slot 2 because slot 1 is taken by the tagged view dynamicAdd.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.module.ui.R.id.dynamic_pager, 2);
    sViewsWithIds.put(com.module.ui.R.id.pager_strip, 3);
    sViewsWithIds.put(com.module.ui.R.id.tab_container, 4);
    sViewsWithIds.put(com.module.ui.R.id.tab_point, 5);
    sViewsWithIds.put(com.module.ui.R.id.textView14, 6);
  }
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  private View.OnClickListener mClickListener;

  public UiFragmentDynamicBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private UiFragmentDynamicBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , (android.widget.ImageView) bindings[1]
      , (androidx.viewpager2.widget.ViewPager2) bindings[2]
      , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[3]
      , (android.widget.LinearLayout) bindings[4]
      , (android.view.View) bindings[5]
      , (android.widget.TextView) bindings[6]
      );
    // Clears the binding tag that let mapBindings place dynamicAdd in slot 1.
    this.dynamicAdd.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Sets the invalidate-all bit and requests the first pass, which installs the listener, or
    // null while no target is set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Two flag bits: 0x1 marks a changed target and 0x2 means rebind everything.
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
    // Only BR.target is accepted; the value is cast to ClickTarget, so a value of another type
    // throws ClassCastException. Other ids return false.
    if (BR.target == variableId) {
      setTarget((app.core.ui.ClickTarget) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setTarget(@Nullable app.core.ui.ClickTarget target) {
    this.mTarget = target;
    synchronized(this) {
      // Sets only the target bit and leaves the others as they are.
      mDirtyFlags |= 0x1L;
    }
    // Tells observers of this binding that target changed, then schedules a pass.
    notifyPropertyChanged(BR.target);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      // Reads and clears the flags in one locked step, so a setTarget arriving during the pass
      // sets a fresh bit and schedules its own pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    final app.core.ui.ClickTarget target = mTarget;
    // Mask 0x3 covers both bits: after setTarget the flags are 0x1 and after invalidateAll 0x2,
    // and either case reaches here.
    if ((dirtyFlags & 0x3L) != 0) {
      // One listener for every bound view, or none without a target.
      View.OnClickListener listener = null;
      if (target != null) {
        // The lambda captures the target read at the start of this pass, so a later setTarget
        // takes effect only through the next pass.
        listener = v -> target.onTargetClick(v);
      }
      // Passing null removes any earlier listener, so clearing the target also stops clicks from
      // reaching the old one.
      this.dynamicAdd.setOnClickListener(listener);
    }
  }

  /**
   * Replaced with 0x2 by the constructor's invalidateAll before any pass reads it.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;
}
