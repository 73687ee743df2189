/*
 * Concrete binding for ui_activity_setting: no variables and no expressions, only the view slots. mapBindings
 * puts the tagged root in slot 0 and each listed id in its slot.
 */
package com.module.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.module.ui.R;

/**
 * Five slots: LinearLayout root in 0, then the four id views in 1 to 4.
 */
public class UiActivitySettingBindingImpl extends UiActivitySettingBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Keys are view ids, values slot indexes; sound_switch, for example, lands in bindings[3] and
    // is the third view argument.
    sViewsWithIds.put(R.id.bg_music_switch, 1);
    sViewsWithIds.put(R.id.cache_size, 2);
    sViewsWithIds.put(R.id.sound_switch, 3);
    sViewsWithIds.put(R.id.version_info_tv, 4);
  }
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  /**
   * All bits set until the constructor's invalidateAll writes 0x1.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public UiActivitySettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The slot count 5 covers the highest index in the table, 4, plus slot 0 for the root.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private UiActivitySettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.SwitchCompat) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (androidx.appcompat.widget.SwitchCompat) bindings[3]
        , (android.widget.TextView) bindings[4]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Drops the mapping tag from the root once its slot is filled.
    this.mboundView0.setTag(null);
    // Stores this binding on the root for later lookup.
    setRootTag(root);
    // Requests the first binding pass, which only clears the flags.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // Reports whether a pass is still owed since the last invalidateAll.
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Reports any variable as handled without storing it, as the layout declares none.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observed fields exist, so this always returns false.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // With nothing to bind, the pass only resets the flags under the shared lock.
      mDirtyFlags = 0;
    }
  }
}
