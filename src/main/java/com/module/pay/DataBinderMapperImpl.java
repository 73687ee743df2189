/*
 * Maps this module's layout resources to their data-binding classes for the androidx data binding
 * runtime. LAYOUT_IDS turns R.layout ids into small local ids. getDataBinder switches on that
 * local id, checks the root view's tag and constructs the matching binding class. getLayoutId and
 * convertBrIdToString read the tables in the nested lookup classes. collectDependencies lists the
 * mappers of the library and modules this one relies on, so layouts from those can be resolved
 * too.
 */
package com.module.pay;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.module.pay.databinding.DialogNewUserRechargeBindingImpl;
import com.module.pay.databinding.PayDrRechargeItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  private static final int PAY_DR_RECHARGE_ITEM_LAYOUT_ID = 2;

  private static final int DIALOG_NEW_USER_RECHARGE_LAYOUT_ID = 1;


  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, and 0 is read as
   * "not a layout of this module".
   */
  private static final SparseIntArray LAYOUT_IDS = new SparseIntArray(2);


  static {
    LAYOUT_IDS.put(R.layout.dialog_new_user_recharge, DIALOG_NEW_USER_RECHARGE_LAYOUT_ID);
    LAYOUT_IDS.put(R.layout.pay_dr_recharge_item, PAY_DR_RECHARGE_ITEM_LAYOUT_ID);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = LAYOUT_IDS.get(layoutId);
    // An unknown layoutId gives 0 and falls through to return null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  DIALOG_NEW_USER_RECHARGE_LAYOUT_ID: {
          // The tag must match exactly. A known layout with any other tag throws instead of
          // returning null.
          if("layout/dialog_new_user_recharge_0".equals(tag)) {
            return new DialogNewUserRechargeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_new_user_recharge is invalid. Received: " + tag);
        }
        case  PAY_DR_RECHARGE_ITEM_LAYOUT_ID: {
          if("layout/pay_dr_recharge_item_0".equals(tag)) {
            return new PayDrRechargeItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pay_dr_recharge_item is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // No layout here is bound from several root views. After checking the tag, this overload still
    // returns null.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = LAYOUT_IDS.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null or unknown tag yields 0.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Unknown ids return null, because SparseArray.get returns null for missing keys.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.module.common.DataBinderMapperImpl());
    result.add(new com.module.ui.DataBinderMapperImpl());
    return result;
  }

  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "target");
    }

    private InnerBrLookup() {}
  }

  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/dialog_new_user_recharge_0", R.layout.dialog_new_user_recharge);
      sKeys.put("layout/pay_dr_recharge_item_0", R.layout.pay_dr_recharge_item);
    }

    private InnerLayoutIdLookup() {}
  }
}
