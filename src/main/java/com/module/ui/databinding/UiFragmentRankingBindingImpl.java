/*
 * Binds the ui_fragment_ranking layout (written in processed form: root tag "layout/ui_fragment_ranking_0", bound views tagged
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
 * Turns the target variable into click listeners. setTarget, or setVariable with BR.target, stores
 * the target and sets dirty bit 0x1, while invalidateAll sets bit 0x2. Either bit makes the next
 * executeBindings pass build a single listener that forwards each click, with the clicked view, to
 * target.onTargetClick. The constructor maps eleven slots: the root FrameLayout at 0, the seven
 * clickable text views at 1 to 7 from their tags, and three views found by id at 8 to 10. It then
 * passes them to the parent reordered.
 */
public class UiFragmentRankingBindingImpl extends UiFragmentRankingBinding {

  @Nullable
  private static final IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Only the three untagged views are looked up by id; slots 1 to 7 are filled from their
    // binding tags.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.module.ui.R.id.ranking_view_pager, 8);
    sViewsWithIds.put(com.module.ui.R.id.title_bg, 9);
    sViewsWithIds.put(com.module.ui.R.id.tv_bg, 10);
  }
  @NonNull
  private final android.widget.FrameLayout mboundView0;
  private View.OnClickListener mClickListener;

  public UiFragmentRankingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private UiFragmentRankingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Casts follow the parent's parameter order, so the pager at slot 8 comes first and tabFour at
    // slot 1 second.
    super(bindingComponent, root, 0
      , (androidx.viewpager.widget.ViewPager) bindings[8]
      , (android.widget.TextView) bindings[1]
      , (android.widget.TextView) bindings[2]
      , (android.widget.TextView) bindings[3]
      , (android.widget.TextView) bindings[4]
      , (android.view.View) bindings[9]
      , (android.view.View) bindings[10]
      , (android.widget.TextView) bindings[5]
      , (android.widget.TextView) bindings[6]
      , (android.widget.TextView) bindings[7]
      );
    // Clears the binding tags that mapBindings has already read from these seven views.
    this.tabFour.setTag(null);
    this.tabOne.setTag(null);
    this.tabThree.setTag(null);
    this.tabTwo.setTag(null);
    this.tvDay.setTag(null);
    this.tvMonth.setTag(null);
    this.tvWeek.setTag(null);
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Runs after every field is assigned. The first pass sets null listeners unless setTarget is
    // called before it runs.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 0x2 marks a full rebind; executeBindings tests the mask 0x3, so this bit alone
      // rebuilds the listeners.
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
    // Only BR.target is accepted. Any other id returns false, which tells the caller that this
    // layout has no such variable.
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
      // OR keeps a pending 0x2 bit from invalidateAll rather than overwriting it.
      mDirtyFlags |= 0x1L;
    }
    // Tells property-change callbacks registered on this binding that target has changed.
    notifyPropertyChanged(BR.target);
    // Schedules a pass; several setTarget calls made before it runs collapse into one pass that
    // uses the latest target.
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
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Copied to a final local so the lambda captures this value rather than reading the field; a
    // later setTarget takes effect only when the next pass replaces the listener.
    final app.core.ui.ClickTarget target = mTarget;
    // Example: after setTarget(t) the flags are 0x1, 0x1 & 0x3 is non-zero, and the listeners are
    // rebuilt. With flags 0 nothing on the views changes.
    if ((dirtyFlags & 0x3L) != 0) {
      // One listener for every bound view, or none without a target.
      View.OnClickListener listener = null;
      if (target != null) {
        listener = v -> target.onTargetClick(v);
      }
      // A null listener removes whatever listener an earlier pass had set.
      this.tabFour.setOnClickListener(listener);
      this.tabOne.setOnClickListener(listener);
      this.tabThree.setOnClickListener(listener);
      this.tabTwo.setOnClickListener(listener);
      this.tvDay.setOnClickListener(listener);
      this.tvMonth.setOnClickListener(listener);
      this.tvWeek.setOnClickListener(listener);
    }
  }

  private long mDirtyFlags = 0xffffffffffffffffL;
}
