/*
 * Data-binding mapper of the user module (Me tab, avatar picker, invite codes, coin bill, card
 * wallet): resolves each of its layout ids to the binding after checking the root tag
 * ("layout/NAME_0"). Reached from androidx.databinding.DataBinderMapperImpl by class name.
 */
package com.module.user;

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
 * Turns each of this module's layout ids into its binding after checking the root tag. It also
 * turns a tag or a BR id back into a layout id or a name. Any id it does not know gets null or 0,
 * so another mapper can answer for it.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * The local numbers start at 1 because SparseIntArray.get returns 0 for a missing key, and
   * getDataBinder reads 0 as a layout that is not from this module.
   */
  private static final int LAYOUT_USER_FRAGMENT_ME = 1;

  private static final int LAYOUT_UI_ITEM_HEADER = 2;

  private static final int LAYOUT_UI_ACTIVITY_SELECT_HEADER = 3;

  private static final int LAYOUT_ACTIVITY_USER_INVITE = 4;

  private static final int LAYOUT_USER_BILL_ITEM = 5;

  private static final int LAYOUT_USER_FREE_PLAY_CARD_ITEM = 6;

  private static final int LAYOUT_USER_CARD_ITEM = 7;

  private static final int LAYOUT_USER_CARD_PK_ITEM = 8;

  private static final int LAYOUT_USER_ITEM_DAILY_RECHARGE_ITEM = 9;

  private static final int LAYOUT_USER_ITEM_PAGE_DAILY_RECHARGE = 10;

  private static final int LAYOUT_USER_ITEM_PAGE_NORMAL_RECHARGE = 11;

  /**
   * Created with room for 8 entries but holds 11. SparseIntArray grows as entries are added, so
   * the size given is only a starting hint.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(8);

  static {
    // Each key is a resource layout id and each value is the local number that the switch in
    // getDataBinder tests. Every new layout needs an entry here, a case there and a tag in
    // InnerLayoutIdLookup.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.module.user.R.layout.user_fragment_me, LAYOUT_USER_FRAGMENT_ME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.module.user.R.layout.ui_item_header, LAYOUT_UI_ITEM_HEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.module.user.R.layout.ui_activity_select_header, LAYOUT_UI_ACTIVITY_SELECT_HEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.module.user.R.layout.activity_user_invite, LAYOUT_ACTIVITY_USER_INVITE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.module.user.R.layout.user_bill_item, LAYOUT_USER_BILL_ITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.module.user.R.layout.user_free_play_card_item, LAYOUT_USER_FREE_PLAY_CARD_ITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.module.user.R.layout.user_card_item, LAYOUT_USER_CARD_ITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.module.user.R.layout.user_card_pk_item, LAYOUT_USER_CARD_PK_ITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.module.user.R.layout.user_item_daily_recharge_item, LAYOUT_USER_ITEM_DAILY_RECHARGE_ITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.module.user.R.layout.user_item_page_daily_recharge, LAYOUT_USER_ITEM_PAGE_DAILY_RECHARGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.module.user.R.layout.user_item_page_normal_recharge, LAYOUT_USER_ITEM_PAGE_NORMAL_RECHARGE);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.user_bill_item gives 5 here. The switch then expects the tag
    // "layout/user_bill_item_0" and returns a new UserBillItemBindingImpl for the view.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Any id missing from the table gives 0, which skips the switch and ends in the final return
    // null.
    if (localizedLayoutId > 0) {
      // The root tag is where layout processing records the layout name. A view with no tag was
      // not inflated from a data-binding layout, so the method throws instead of guessing.
      final Object tag = view.getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // In every case the tag must equal "layout/NAME_0" exactly. Any other tag throws
      // IllegalArgumentException, with the tag that was received in the message.
      switch (localizedLayoutId) {
        case LAYOUT_USER_FRAGMENT_ME: {
          if ("layout/user_fragment_me_0".equals(tag)) {
            return new com.module.user.databinding.UserFragmentMeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for user_fragment_me is invalid. Received: " + tag);
        }
        case LAYOUT_UI_ITEM_HEADER: {
          if ("layout/ui_item_header_0".equals(tag)) {
            return new com.module.user.databinding.UiItemHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ui_item_header is invalid. Received: " + tag);
        }
        case LAYOUT_UI_ACTIVITY_SELECT_HEADER: {
          if ("layout/ui_activity_select_header_0".equals(tag)) {
            return new com.module.user.databinding.UiActivitySelectHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ui_activity_select_header is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITY_USER_INVITE: {
          if ("layout/activity_user_invite_0".equals(tag)) {
            return new com.module.user.databinding.ActivityUserInviteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_user_invite is invalid. Received: " + tag);
        }
        case LAYOUT_USER_BILL_ITEM: {
          if ("layout/user_bill_item_0".equals(tag)) {
            return new com.module.user.databinding.UserBillItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for user_bill_item is invalid. Received: " + tag);
        }
        case LAYOUT_USER_FREE_PLAY_CARD_ITEM: {
          if ("layout/user_free_play_card_item_0".equals(tag)) {
            return new com.module.user.databinding.UserFreePlayCardItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for user_free_play_card_item is invalid. Received: " + tag);
        }
        case LAYOUT_USER_CARD_ITEM: {
          if ("layout/user_card_item_0".equals(tag)) {
            return new com.module.user.databinding.UserCardItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for user_card_item is invalid. Received: " + tag);
        }
        case LAYOUT_USER_CARD_PK_ITEM: {
          if ("layout/user_card_pk_item_0".equals(tag)) {
            return new com.module.user.databinding.UserCardPkItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for user_card_pk_item is invalid. Received: " + tag);
        }
        case LAYOUT_USER_ITEM_DAILY_RECHARGE_ITEM: {
          if ("layout/user_item_daily_recharge_item_0".equals(tag)) {
            return new com.module.user.databinding.UserItemDailyRechargeItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for user_item_daily_recharge_item is invalid. Received: " + tag);
        }
        case LAYOUT_USER_ITEM_PAGE_DAILY_RECHARGE: {
          if ("layout/user_item_page_daily_recharge_0".equals(tag)) {
            return new com.module.user.databinding.UserItemPageDailyRechargeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for user_item_page_daily_recharge is invalid. Received: " + tag);
        }
        case LAYOUT_USER_ITEM_PAGE_NORMAL_RECHARGE: {
          if ("layout/user_item_page_normal_recharge_0".equals(tag)) {
            return new com.module.user.databinding.UserItemPageNormalRechargeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for user_item_page_normal_recharge is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // None of this module's layouts is bound as an array of root views, so the array form always
    // returns null.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0, the same result as a tag that is not in the table.
    if (tag == null) {
      return 0;
    }
    // The reverse of the tag check in getDataBinder. For example, "layout/user_card_item_0" gives
    // R.layout.user_card_item, and a tag not in the map gives 0 through the null check.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id that is not among the four entries in InnerBrLookup.
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The list is sized for exactly the two dependency mappers added below. Their layouts and ids
    // are not listed in this class.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.module.common.DataBinderMapperImpl());
    return result;
  }

  /**
   * A nested holder class, so the table is filled the first time convertBrIdToString uses it. Id 0
   * is "_all", and the other ids come from app.common.binding.BR.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>();

    static {
      sKeys.put(0, "_all");
      sKeys.put(app.common.binding.BR.target, "target");
      sKeys.put(app.common.binding.BR.ui, "ui");
      sKeys.put(app.common.binding.BR.url, "url");
    }
  }

  /**
   * Holds 11 entries although it is created with a starting capacity of 8, so the HashMap resizes
   * while it is filled. Its keys must match the strings tested in the switch of getDataBinder.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(8);

    static {
      sKeys.put("layout/user_fragment_me_0", com.module.user.R.layout.user_fragment_me);
      sKeys.put("layout/ui_item_header_0", com.module.user.R.layout.ui_item_header);
      sKeys.put("layout/ui_activity_select_header_0", com.module.user.R.layout.ui_activity_select_header);
      sKeys.put("layout/activity_user_invite_0", com.module.user.R.layout.activity_user_invite);
      sKeys.put("layout/user_bill_item_0", com.module.user.R.layout.user_bill_item);
      sKeys.put("layout/user_free_play_card_item_0", com.module.user.R.layout.user_free_play_card_item);
      sKeys.put("layout/user_card_item_0", com.module.user.R.layout.user_card_item);
      sKeys.put("layout/user_card_pk_item_0", com.module.user.R.layout.user_card_pk_item);
      sKeys.put("layout/user_item_daily_recharge_item_0", com.module.user.R.layout.user_item_daily_recharge_item);
      sKeys.put("layout/user_item_page_daily_recharge_0", com.module.user.R.layout.user_item_page_daily_recharge);
      sKeys.put("layout/user_item_page_normal_recharge_0", com.module.user.R.layout.user_item_page_normal_recharge);
    }
  }
}
