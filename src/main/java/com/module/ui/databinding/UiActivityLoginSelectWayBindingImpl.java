/*
 * Concrete binding for the login way-selection layout, with no variables, no observed fields and
 * nothing to bind. A static table maps ten view ids to slots 1 to 10. mapBindings fills an
 * 11-element array with the root in slot 0, and the constructor passes the slots to the base class
 * in its parameter order. The dirty flag only schedules one rebind pass, which just clears it.
 */
package com.module.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.module.ui.R;

public class UiActivityLoginSelectWayBindingImpl extends UiActivityLoginSelectWayBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // No included layouts, so only the id table drives mapBindings.
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // These slot numbers decide which array index each typed cast in the constructor reads; for
    // example, agreement_privacy is slot 10 and becomes the first view argument.
    sViewsWithIds.put(R.id.login_imageview, 1);
    sViewsWithIds.put(R.id.imageView6, 2);
    sViewsWithIds.put(R.id.login_wx_img, 3);
    sViewsWithIds.put(R.id.login_phone_img, 4);
    sViewsWithIds.put(R.id.wechat_login_tv, 5);
    sViewsWithIds.put(R.id.phone_login_tv, 6);
    sViewsWithIds.put(R.id.login_other_phone_tv, 7);
    sViewsWithIds.put(R.id.login_protocol_cb, 8);
    sViewsWithIds.put(R.id.agreement_tv, 9);
    sViewsWithIds.put(R.id.agreement_privacy, 10);
  }
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public UiActivityLoginSelectWayBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private UiActivityLoginSelectWayBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Zero observed local fields, which is why onFieldChange always returns false.
    super(bindingComponent, root, 0
      , (android.widget.TextView) bindings[10]
      , (android.widget.TextView) bindings[9]
      , (android.widget.ImageView) bindings[2]
      , (android.widget.ImageView) bindings[1]
      , (android.widget.TextView) bindings[7]
      , (android.widget.ImageView) bindings[4]
      , (androidx.appcompat.widget.AppCompatCheckBox) bindings[8]
      , (android.widget.ImageView) bindings[3]
      , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
      , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
      );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Sets the single flag so the first frame runs one binding pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      // No variables exist, so every id is reported as accepted.
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Nothing is bound; clearing the flags only ends the pending state.
      mDirtyFlags = 0;
    }
  }
  /**
   * Starts with all bits set until the constructor's invalidateAll replaces it with 0x1.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/
}
