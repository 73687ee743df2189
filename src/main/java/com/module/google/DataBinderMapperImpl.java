/*
 * Maps this module's layout resource ids and view tags to the generated binding classes, so the
 * data-binding runtime can build bindings for activity_google_login and activity_google_pay. A
 * layout id is first turned into a local id (1 or 2) through LAYOUT_IDS. The root view's tag is
 * then checked against the exact expected tag string before the matching binding is constructed.
 * LayoutIds maps tags back to layout ids, and BrNames maps binding-variable ids to names.
 * collectDependencies supplies the mappers of the other modules.
 */
package com.module.google;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.module.google.databinding.ActivityGoogleLoginBindingImpl;
import com.module.google.databinding.ActivityGooglePayBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_ID_LOGIN = 1;

  private static final int LAYOUT_ID_PAY = 2;

  /**
   * Keyed by this module's R.layout id. SparseIntArray.get returns 0 for any absent key, and the
   * lookups below treat 0 as a layout that is not this module's.
   */
  private static final SparseIntArray LAYOUT_IDS = new SparseIntArray(2);

  static {
    LAYOUT_IDS.put(com.module.google.R.layout.activity_google_login, LAYOUT_ID_LOGIN);
    LAYOUT_IDS.put(com.module.google.R.layout.activity_google_pay, LAYOUT_ID_PAY);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 3 matches the three mappers added. The runtime consults the base adapters,
    // common and ui module mappers alongside this one.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.module.common.DataBinderMapperImpl());
    result.add(new com.module.ui.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for an id that is not in BrNames, such as 5.
    return BrNames.brIdToName.get(localId);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = LAYOUT_IDS.get(layoutId);
    // An unregistered layoutId yields 0 here, so the method falls through to return null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ID_LOGIN: {
          // The tag must equal this exact string. A view whose tag differs gets the
          // IllegalArgumentException below instead of a mismatched binding.
          if("layout/activity_google_login_0".equals(tag)) {
            return new ActivityGoogleLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_google_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ID_PAY: {
          if("layout/activity_google_pay_0".equals(tag)) {
            return new ActivityGooglePayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_google_pay is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIds.tagToLayoutId.get(tag);
    // Unknown tags map to 0, the same sentinel used for unknown layouts.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = LAYOUT_IDS.get(layoutId);
    // For both registered layouts this only checks that the first view has a tag. No binding is
    // built, so the result is null.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  public static class LayoutIds {
    public static final HashMap<String, Integer> tagToLayoutId = new HashMap<String, Integer>(2);

    static {
      tagToLayoutId.put("layout/activity_google_login_0", com.module.google.R.layout.activity_google_login);
      tagToLayoutId.put("layout/activity_google_pay_0", com.module.google.R.layout.activity_google_pay);
    }
    private LayoutIds() {
    }
  }
  public static class BrNames {
    public static final SparseArray<String> brIdToName = new SparseArray<String>(2);

    static {
      brIdToName.put(0, "_all");
      brIdToName.put(1, "target");
    }
    private BrNames() {
    }
  }
}
