/*
 * Binds a rank-list header whose root ConstraintLayout holds three copies of one included item
 * layout plus a podium ImageView found by id. It declares no variables of its own; its job is to
 * keep the three nested bindings in step with the parent. Invalidation, the pending-binding check,
 * the lifecycle owner and binding execution are all passed on to the includes. Bits 0 to 2 of
 * mDirtyFlags record a whole-binding change in one include, and bit 3 marks a full invalidation.
 */
package com.module.rank.databinding;

import app.common.binding.BR;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemRankListHeaderBindingImpl extends ItemRankListHeaderBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Five slots in the mapped array: 0 is the root, 1 to 3 are the includes and 4 is the podium
    // view.
    sIncludes = new ViewDataBinding.IncludedLayouts(5);
    // All three includes sit under slot 0 and share one layout, filling slots 1, 2 and 3 in that
    // order, which the casts in the private constructor rely on.
    sIncludes.setIncludes(0, 
        new String[] {"include_rank_header_item", "include_rank_header_item", "include_rank_header_item"},
        new int[] {1, 2, 3},
        new int[] {com.module.rank.R.layout.include_rank_header_item, com.module.rank.R.layout.include_rank_header_item, com.module.rank.R.layout.include_rank_header_item});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.module.rank.R.id.rank_header_podium, 4);
  }
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public ItemRankListHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the view tree and fills a 5-element array according to sIncludes and
    // sViewsWithIds, and the private constructor unpacks it.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ItemRankListHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Three local observed fields, one per include, matching ids 0 to 2 in onFieldChange.
    super(bindingComponent, root, 3
      , (com.module.rank.databinding.IncludeRankHeaderItemBinding) bindings[1]
      , (com.module.rank.databinding.IncludeRankHeaderItemBinding) bindings[2]
      , (com.module.rank.databinding.IncludeRankHeaderItemBinding) bindings[3]
      , (android.widget.ImageView) bindings[4]
      );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Registering each include as contained lets its changes and rebinds run through this parent.
    setContainedBinding(this.rankHeaderItem1);
    setContainedBinding(this.rankHeaderItem2);
    setContainedBinding(this.rankHeaderItem3);
    setRootTag(root);
    // Marks the binding dirty so the first frame runs executeBindings.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Only bit 3 is set and any per-include bits are overwritten; executeBindings does not
        // look at which bits are set, so any nonzero value causes a full pass.
        mDirtyFlags = 0x8L;
    }
    rankHeaderItem1.invalidateAll();
    rankHeaderItem2.invalidateAll();
    rankHeaderItem3.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Checks this binding's own flags under the lock first, then each include, so the parent
        // reports pending work if any child still has some.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (rankHeaderItem1.hasPendingBindings()) {
        return true;
    }
    if (rankHeaderItem2.hasPendingBindings()) {
        return true;
    }
    if (rankHeaderItem3.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // No layout variables exist, so every id is reported as accepted and nothing is stored.
    return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The local field ids are not in item order: 0 is item 2, 1 is item 3 and 2 is item 1,
    // matching the flag mapping below.
    switch (localFieldId) {
      case 0 :
        return onChangeRankHeaderItem2((com.module.rank.databinding.IncludeRankHeaderItemBinding) object, fieldId);
      case 1 :
        return onChangeRankHeaderItem3((com.module.rank.databinding.IncludeRankHeaderItemBinding) object, fieldId);
      case 2 :
        return onChangeRankHeaderItem1((com.module.rank.databinding.IncludeRankHeaderItemBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeRankHeaderItem2(com.module.rank.databinding.IncludeRankHeaderItemBinding RankHeaderItem2, int fieldId) {
    // Only a whole-binding change (BR2._all) marks this include dirty; any other field id returns
    // false.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeRankHeaderItem3(com.module.rank.databinding.IncludeRankHeaderItemBinding RankHeaderItem3, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeRankHeaderItem1(com.module.rank.databinding.IncludeRankHeaderItemBinding RankHeaderItem1, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    // The children get the same owner so that their observers follow the same lifecycle as the
    // parent.
    super.setLifecycleOwner(lifecycleOwner);
    rankHeaderItem1.setLifecycleOwner(lifecycleOwner);
    rankHeaderItem2.setLifecycleOwner(lifecycleOwner);
    rankHeaderItem3.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Flags are cleared before the children run, so a change raised during the pass sets new
      // bits and schedules another rebind.
      mDirtyFlags = 0;
    }
    executeBindingsOn(rankHeaderItem1);
    executeBindingsOn(rankHeaderItem2);
    executeBindingsOn(rankHeaderItem3);
  }
  /**
   * Starts with all bits set; the constructor's invalidateAll then narrows it to 0x8.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): rankHeaderItem2
      flag 1 (0x2L): rankHeaderItem3
      flag 2 (0x4L): rankHeaderItem1
      flag 3 (0x8L): null
    flag mapping end*/
}
