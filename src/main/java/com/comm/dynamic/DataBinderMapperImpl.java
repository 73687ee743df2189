/*
 * Resolves this module's eleven data-bound layouts for the data binding framework. layoutIds
 * translates a layout resource id into a local number from 1 to 11, and getDataBinder switches on
 * that number to build the matching binding after checking the root view's tag. getLayoutId runs
 * the other way, from a tag string back to the resource id. convertBrIdToString names bindable
 * variable ids, and collectDependencies lists the mappers of the other modules and libraries this
 * one relies on. Layouts missing from the tables yield null or 0.
 */
package com.comm.dynamic;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.comm.dynamic.databinding.ActivityDynamicCommentBindingImpl;
import com.comm.dynamic.databinding.ActivityDynamicPublishBindingImpl;
import com.comm.dynamic.databinding.ActivityDynamicTopicBindingImpl;
import com.comm.dynamic.databinding.ActivityTopicSelectedBindingImpl;
import com.comm.dynamic.databinding.FragmentDynamicBindingImpl;
import com.comm.dynamic.databinding.GameItemHomeTopicBindingImpl;
import com.comm.dynamic.databinding.ItemDynamicCommentBindingImpl;
import com.comm.dynamic.databinding.ItemDynamicListBindingImpl;
import com.comm.dynamic.databinding.ItemDynamicPagerBindingImpl;
import com.comm.dynamic.databinding.ItemDynamicPicBindingImpl;
import com.comm.dynamic.databinding.ItemSelectTopicBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local numbers run from 1 to 11 in alphabetical order of layout name. 0 is kept free because
   * SparseIntArray.get returns 0 for an absent key, and the callers treat 0 as a layout not
   * handled here.
   */
  private static final int LAYOUT_FRAGMENT_DYNAMIC = 5;

  private static final int LAYOUT_ACTIVITY_DYNAMIC_COMMENT = 1;

  private static final int LAYOUT_ITEM_DYNAMIC_PAGER = 9;

  private static final int LAYOUT_ITEM_SELECT_TOPIC = 11;

  private static final int LAYOUT_ITEM_DYNAMIC_LIST = 8;

  private static final int LAYOUT_ITEM_DYNAMIC_COMMENT = 7;

  private static final int LAYOUT_ACTIVITY_DYNAMIC_PUBLISH = 2;

  private static final int LAYOUT_GAME_ITEM_HOME_TOPIC = 6;

  private static final int LAYOUT_ACTIVITY_TOPIC_SELECTED = 4;

  private static final int LAYOUT_ITEM_DYNAMIC_PIC = 10;

  private static final int LAYOUT_ACTIVITY_DYNAMIC_TOPIC = 3;

  /**
   * Capacity 11 matches the eleven entries put below and is only a starting size. Keys are
   * resource ids from R, and values are the local numbers above.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(11);

  static {
    // The order of the put calls does not matter, because SparseIntArray keeps its keys sorted.
    layoutIds.put(R.layout.activity_dynamic_comment, LAYOUT_ACTIVITY_DYNAMIC_COMMENT);
    layoutIds.put(R.layout.activity_dynamic_publish, LAYOUT_ACTIVITY_DYNAMIC_PUBLISH);
    layoutIds.put(R.layout.activity_dynamic_topic, LAYOUT_ACTIVITY_DYNAMIC_TOPIC);
    layoutIds.put(R.layout.activity_topic_selected, LAYOUT_ACTIVITY_TOPIC_SELECTED);
    layoutIds.put(R.layout.fragment_dynamic, LAYOUT_FRAGMENT_DYNAMIC);
    layoutIds.put(R.layout.game_item_home_topic, LAYOUT_GAME_ITEM_HOME_TOPIC);
    layoutIds.put(R.layout.item_dynamic_comment, LAYOUT_ITEM_DYNAMIC_COMMENT);
    layoutIds.put(R.layout.item_dynamic_list, LAYOUT_ITEM_DYNAMIC_LIST);
    layoutIds.put(R.layout.item_dynamic_pager, LAYOUT_ITEM_DYNAMIC_PAGER);
    layoutIds.put(R.layout.item_dynamic_pic, LAYOUT_ITEM_DYNAMIC_PIC);
    layoutIds.put(R.layout.item_select_topic, LAYOUT_ITEM_SELECT_TOPIC);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 13 matches the number of mappers added; every call creates new instances.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(13);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // Each entry is another module's or library's mapper, which the framework consults alongside
    // this one.
    result.add(new com.luck.picture.lib.DataBinderMapperImpl());
    result.add(new com.module.antiaddi.DataBinderMapperImpl());
    result.add(new com.module.common.DataBinderMapperImpl());
    result.add(new com.module.im.DataBinderMapperImpl());
    result.add(new com.module.old.DataBinderMapperImpl());
    result.add(new com.module.other.DataBinderMapperImpl());
    result.add(new com.module.rank.DataBinderMapperImpl());
    result.add(new com.module.ui.DataBinderMapperImpl());
    result.add(new com.module.user.DataBinderMapperImpl());
    result.add(new com.module.views.DataBinderMapperImpl());
    result.add(new com.yalantis.ucrop.DataBinderMapperImpl());
    result.add(new net.lucode.hackware.magicindicator.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for any id outside 0 to 6.
    String localizedName = InnerBrLookup.sKeys.get(localId);
    return localizedName;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // Example: R.layout.item_dynamic_pic gives 10, so the LAYOUT_ITEM_DYNAMIC_PIC branch runs. A
    // layout from another module gives 0, and the method returns null at the end.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // The tag is checked for null before the switch, so a missing tag fails with one message
      // whatever the layout.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITY_DYNAMIC_COMMENT: {
          // Only the exact tag ending in _0 is accepted. Any other tag value throws
          // IllegalArgumentException rather than falling through to null.
          if ("layout/activity_dynamic_comment_0".equals(tag)) {
            return new ActivityDynamicCommentBindingImpl(bindingComponent, view);
          }
          // The message includes the received tag, so a mismatch can be traced to the view that
          // carried it.
          throw new IllegalArgumentException("The tag for activity_dynamic_comment is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITY_DYNAMIC_PUBLISH: {
          if ("layout/activity_dynamic_publish_0".equals(tag)) {
            return new ActivityDynamicPublishBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_dynamic_publish is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITY_DYNAMIC_TOPIC: {
          if ("layout/activity_dynamic_topic_0".equals(tag)) {
            return new ActivityDynamicTopicBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_dynamic_topic is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITY_TOPIC_SELECTED: {
          if ("layout/activity_topic_selected_0".equals(tag)) {
            return new ActivityTopicSelectedBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_topic_selected is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENT_DYNAMIC: {
          if ("layout/fragment_dynamic_0".equals(tag)) {
            return new FragmentDynamicBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dynamic is invalid. Received: " + tag);
        }
        case  LAYOUT_GAME_ITEM_HOME_TOPIC: {
          if ("layout/game_item_home_topic_0".equals(tag)) {
            return new GameItemHomeTopicBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for game_item_home_topic is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEM_DYNAMIC_COMMENT: {
          if ("layout/item_dynamic_comment_0".equals(tag)) {
            return new ItemDynamicCommentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_dynamic_comment is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEM_DYNAMIC_LIST: {
          if ("layout/item_dynamic_list_0".equals(tag)) {
            return new ItemDynamicListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_dynamic_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEM_DYNAMIC_PAGER: {
          if ("layout/item_dynamic_pager_0".equals(tag)) {
            return new ItemDynamicPagerBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_dynamic_pager is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEM_DYNAMIC_PIC: {
          if ("layout/item_dynamic_pic_0".equals(tag)) {
            return new ItemDynamicPicBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_dynamic_pic is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEM_SELECT_TOPIC: {
          if ("layout/item_select_topic_0".equals(tag)) {
            // This is the last case. Every branch follows the same pattern of matching the tag and
            // then constructing the binding, passing bindingComponent and the root view through
            // unchanged.
            return new ItemSelectTopicBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_select_topic is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in layoutIds; every known id either returns a binding
    // or throws inside the switch.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Auto-unboxes the stored Integer, and unknown or null tags give 0. For example,
    // "layout/fragment_dynamic_0" gives R.layout.fragment_dynamic, while
    // "layout/fragment_dynamic_1" gives 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // Null or empty arrays return null before views[0] is read.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked. For a known layout that has a tag, the method still
      // returns null, since no branch here builds a binding from several views.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  public static class InnerBrLookup {
    /**
     * Index 0 is "_all" and indexes 1 to 6 are variable names in alphabetical order; capacity 7
     * matches the number of entries.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(7);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "holder");
      sKeys.put(2, "isSelected");
      sKeys.put(3, "item");
      sKeys.put(4, "itemHolder");
      sKeys.put(5, "target");
      sKeys.put(6, "ui");
    }

    private InnerBrLookup() {}
  }

  public static class InnerLayoutIdLookup {
    /**
     * Keys are the root-view tag strings checked in getDataBinder, each mapping back to its
     * layout's resource id, so this table and layoutIds must list the same eleven layouts.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(11);

    static {
      sKeys.put("layout/activity_dynamic_comment_0", R.layout.activity_dynamic_comment);
      sKeys.put("layout/activity_dynamic_publish_0", R.layout.activity_dynamic_publish);
      sKeys.put("layout/activity_dynamic_topic_0", R.layout.activity_dynamic_topic);
      sKeys.put("layout/activity_topic_selected_0", R.layout.activity_topic_selected);
      sKeys.put("layout/fragment_dynamic_0", R.layout.fragment_dynamic);
      sKeys.put("layout/game_item_home_topic_0", R.layout.game_item_home_topic);
      sKeys.put("layout/item_dynamic_comment_0", R.layout.item_dynamic_comment);
      sKeys.put("layout/item_dynamic_list_0", R.layout.item_dynamic_list);
      sKeys.put("layout/item_dynamic_pager_0", R.layout.item_dynamic_pager);
      sKeys.put("layout/item_dynamic_pic_0", R.layout.item_dynamic_pic);
      sKeys.put("layout/item_select_topic_0", R.layout.item_select_topic);
    }

    private InnerLayoutIdLookup() {}
  }
}
