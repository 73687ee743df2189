/*
 * Data-binding mapper of the rank module: resolves its layouts (the ranking podium header and its
 * included place) to their bindings after checking the root tag ("layout/NAME_0").
 */
package com.module.rank;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps the two rank layouts to their bindings and delegates everything else to the three mappers
 * listed in collectDependencies.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for an absent key, so 0 can mean
   * "not a layout of this module".
   */
  private static final int LAYOUT_INCLUDE_RANK_HEADER_ITEM = 1;

  private static final int LAYOUT_ITEM_RANK_LIST_HEADER = 2;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.module.rank.R.layout.include_rank_header_item, LAYOUT_INCLUDE_RANK_HEADER_ITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.module.rank.R.layout.item_rank_list_header, LAYOUT_ITEM_RANK_LIST_HEADER);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id from another module looks up as 0. That skips the switch and returns null,
    // leaving the binding to a dependency mapper.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (localizedLayoutId > 0) {
      // The processed layout puts its tag on the root view. A view without that tag cannot be
      // matched to a layout variant.
      final Object tag = view.getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch (localizedLayoutId) {
        case LAYOUT_INCLUDE_RANK_HEADER_ITEM: {
          // The tag must match exactly. A root that carries another layout's tag under this id
          // fails with IllegalArgumentException instead of being bound wrongly.
          if ("layout/include_rank_header_item_0".equals(tag)) {
            return new com.module.rank.databinding.IncludeRankHeaderItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_rank_header_item is invalid. Received: " + tag);
        }
        case LAYOUT_ITEM_RANK_LIST_HEADER: {
          if ("layout/item_rank_list_header_0".equals(tag)) {
            return new com.module.rank.databinding.ItemRankListHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_rank_list_header is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Layouts with several root views are not bound by this module, so every such request answers
    // null.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag and any tag not listed in InnerLayoutIdLookup both give 0.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids missing from the table give null, because SparseArray.get returns null for unknown keys.
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 3 matches the three mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.module.common.DataBinderMapperImpl());
    result.add(new com.module.ui.DataBinderMapperImpl());
    return result;
  }

  /**
   * As a nested holder, this table is built only when convertBrIdToString first touches it,
   * following Java's lazy class initialization.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>();

    static {
      sKeys.put(0, "_all");
      // The target id comes from the shared BR class, so the name resolves the same way across
      // modules that use it.
      sKeys.put(app.common.binding.BR.target, "target");
    }
  }

  /**
   * The reverse of getDataBinder's check: the processed root tag maps to the layout resource id.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/include_rank_header_item_0", com.module.rank.R.layout.include_rank_header_item);
      sKeys.put("layout/item_rank_list_header_0", com.module.rank.R.layout.item_rank_list_header);
    }
  }
}
