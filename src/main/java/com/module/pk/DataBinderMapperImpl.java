/*
 * Resolves this module's data-binding layouts for the androidx data binding runtime. A layout
 * resource id is first translated through INTERNAL_LAYOUT_ID_LOOKUP into a small local constant.
 * The root view's tag is then checked against the expected tag string before the matching binding
 * class is constructed. Two static nested tables serve the reverse lookups: tag string to layout
 * id, and binding-variable id to variable name. collectDependencies supplies mappers of other
 * modules. All tables are filled in static initializers, so they are ready before any method is
 * called.
 */
package com.module.pk;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.module.pk.databinding.ActivityPkBindingImpl;
import com.module.pk.databinding.ActivityPkCreateBindingImpl;
import com.module.pk.databinding.ActivityPkDetailBindingImpl;
import com.module.pk.databinding.ActivityPkDoneDetailBindingImpl;
import com.module.pk.databinding.ActivityPkJoinBindingImpl;
import com.module.pk.databinding.DialogPkPwBindingImpl;
import com.module.pk.databinding.ItemPkActiveBindingImpl;
import com.module.pk.databinding.ItemPkDetailHeaderBindingImpl;
import com.module.pk.databinding.ItemPkDetailPlayerBindingImpl;
import com.module.pk.databinding.ItemPkDoneBindingImpl;
import com.module.pk.databinding.ItemPkDoneDetailHeaderBindingImpl;
import com.module.pk.databinding.ItemPkHeaderBindingImpl;
import com.module.pk.databinding.ItemPkTitleBindingImpl;
import com.module.pk.databinding.PopBusSelecterBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout numbers start at 1 because SparseIntArray.get returns 0 for an absent key.
   * getDataBinder relies on 0 meaning the layout is not one of this module's, so no constant here
   * may be 0.
   */
  private static final int LAYOUT_ACTIVITYPK = 1;

  private static final int LAYOUT_ACTIVITYPKCREATE = 2;

  private static final int LAYOUT_ACTIVITYPKDETAIL = 3;

  private static final int LAYOUT_ACTIVITYPKDONEDETAIL = 4;

  private static final int LAYOUT_ACTIVITYPKJOIN = 5;

  private static final int LAYOUT_DIALOGPKPW = 6;

  private static final int LAYOUT_ITEMPKACTIVE = 7;

  private static final int LAYOUT_ITEMPKDETAILHEADER = 8;

  private static final int LAYOUT_ITEMPKDETAILPLAYER = 9;

  private static final int LAYOUT_ITEMPKDONE = 10;

  private static final int LAYOUT_ITEMPKDONEDETAILHEADER = 11;

  private static final int LAYOUT_ITEMPKHEADER = 12;

  private static final int LAYOUT_ITEMPKTITLE = 13;

  private static final int LAYOUT_POPBUSSELECTER = 14;

  /**
   * Capacity 14 matches the fourteen puts below. Adding a layout needs an entry here, a constant
   * above, a case in getDataBinder and a tag in InnerLayoutIdLookup.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(14);

  static {
    // Keys are R.layout resource ids and values are the local constants. For example,
    // R.layout.item_pk_title maps to 13, which selects the ItemPkTitleBindingImpl case.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pk, LAYOUT_ACTIVITYPK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pk_create, LAYOUT_ACTIVITYPKCREATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pk_detail, LAYOUT_ACTIVITYPKDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pk_done_detail, LAYOUT_ACTIVITYPKDONEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pk_join, LAYOUT_ACTIVITYPKJOIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_pk_pw, LAYOUT_DIALOGPKPW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_pk_active, LAYOUT_ITEMPKACTIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_pk_detail_header, LAYOUT_ITEMPKDETAILHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_pk_detail_player, LAYOUT_ITEMPKDETAILPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_pk_done, LAYOUT_ITEMPKDONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_pk_done_detail_header, LAYOUT_ITEMPKDONEDETAILHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_pk_header, LAYOUT_ITEMPKHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_pk_title, LAYOUT_ITEMPKTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pop_bus_selecter, LAYOUT_POPBUSSELECTER);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.module.common.DataBinderMapperImpl());
    result.add(new com.module.game.DataBinderMapperImpl());
    result.add(new com.module.old.DataBinderMapperImpl());
    result.add(new com.module.ui.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown id comes back as 0, fails the check below and goes straight to the final return
    // null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A missing tag means the view did not come from a data-binding layout. It is treated as an
      // error rather than a null result.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares the tag exactly. A view whose layout id matches but whose tag differs,
      // such as another suffix, gets an IllegalArgumentException that names the received tag.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYPK: {
          // equals is called on the constant string, so a tag that is not a String just fails the
          // comparison instead of causing a cast error.
          if ("layout/activity_pk_0".equals(tag)) {
            return new ActivityPkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pk is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPKCREATE: {
          if ("layout/activity_pk_create_0".equals(tag)) {
            return new ActivityPkCreateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pk_create is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPKDETAIL: {
          if ("layout/activity_pk_detail_0".equals(tag)) {
            return new ActivityPkDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pk_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPKDONEDETAIL: {
          if ("layout/activity_pk_done_detail_0".equals(tag)) {
            return new ActivityPkDoneDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pk_done_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPKJOIN: {
          if ("layout/activity_pk_join_0".equals(tag)) {
            return new ActivityPkJoinBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pk_join is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPKPW: {
          if ("layout/dialog_pk_pw_0".equals(tag)) {
            return new DialogPkPwBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_pk_pw is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPKACTIVE: {
          if ("layout/item_pk_active_0".equals(tag)) {
            return new ItemPkActiveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_pk_active is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPKDETAILHEADER: {
          if ("layout/item_pk_detail_header_0".equals(tag)) {
            return new ItemPkDetailHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_pk_detail_header is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPKDETAILPLAYER: {
          if ("layout/item_pk_detail_player_0".equals(tag)) {
            return new ItemPkDetailPlayerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_pk_detail_player is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPKDONE: {
          if ("layout/item_pk_done_0".equals(tag)) {
            return new ItemPkDoneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_pk_done is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPKDONEDETAILHEADER: {
          if ("layout/item_pk_done_detail_header_0".equals(tag)) {
            return new ItemPkDoneDetailHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_pk_done_detail_header is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPKHEADER: {
          if ("layout/item_pk_header_0".equals(tag)) {
            return new ItemPkHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_pk_header is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPKTITLE: {
          if ("layout/item_pk_title_0".equals(tag)) {
            return new ItemPkTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_pk_title is invalid. Received: " + tag);
        }
        case  LAYOUT_POPBUSSELECTER: {
          if ("layout/pop_bus_selecter_0".equals(tag)) {
            return new PopBusSelecterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pop_bus_selecter is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For a known layout a missing tag still throws. A present tag falls through to return null,
    // the same result as an unknown layout id, so no binding is created on this path.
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
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal.intValue();
  }

  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  public static class InnerBrLookup {
    /**
     * Ids run consecutively from 0, with "_all" at 0 and the remaining names in alphabetical
     * order. Capacity 35 matches the 35 entries.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(35);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "allShootingGameShow");
      sKeys.put(2, "beginBtnImg");
      sKeys.put(3, "canApplyGame");
      sKeys.put(4, "chongXuanState");
      sKeys.put(5, "coin");
      sKeys.put(6, "coinTips");
      sKeys.put(7, "controlState");
      sKeys.put(8, "countDownTv");
      sKeys.put(9, "defengState");
      sKeys.put(10, "fireBtnState");
      sKeys.put(11, "holder");
      sKeys.put(12, "incomeState");
      sKeys.put(13, "isMePlaying");
      sKeys.put(14, "isSelected");
      sKeys.put(15, "item");
      sKeys.put(16, "itemHolder");
      sKeys.put(17, "jiaQiangState");
      sKeys.put(18, "kaiShiState");
      sKeys.put(19, "pkStatus");
      sKeys.put(20, "player1");
      sKeys.put(21, "player2");
      sKeys.put(22, "player3");
      sKeys.put(23, "player4");
      sKeys.put(24, "player5");
      sKeys.put(25, "player6");
      sKeys.put(26, "player7");
      sKeys.put(27, "player8");
      sKeys.put(28, "players");
      sKeys.put(29, "roomPrice");
      sKeys.put(30, "showDropCoinBtn");
      sKeys.put(31, "target");
      sKeys.put(32, "toastMsg");
      sKeys.put(33, "ui");
      sKeys.put(34, "userCoin");
    }

    /**
     * The private constructor leaves this class static-only; its table is reached through the
     * public sKeys field.
     */
    private InnerBrLookup() {}
  }

  public static class InnerLayoutIdLookup {
    /**
     * Each key is the exact tag that getDataBinder accepts for that layout. A tag changed in one
     * place must be changed in the other, or getLayoutId and getDataBinder will disagree.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(14);

    static {
      sKeys.put("layout/activity_pk_0", R.layout.activity_pk);
      sKeys.put("layout/activity_pk_create_0", R.layout.activity_pk_create);
      sKeys.put("layout/activity_pk_detail_0", R.layout.activity_pk_detail);
      sKeys.put("layout/activity_pk_done_detail_0", R.layout.activity_pk_done_detail);
      sKeys.put("layout/activity_pk_join_0", R.layout.activity_pk_join);
      sKeys.put("layout/dialog_pk_pw_0", R.layout.dialog_pk_pw);
      sKeys.put("layout/item_pk_active_0", R.layout.item_pk_active);
      sKeys.put("layout/item_pk_detail_header_0", R.layout.item_pk_detail_header);
      sKeys.put("layout/item_pk_detail_player_0", R.layout.item_pk_detail_player);
      sKeys.put("layout/item_pk_done_0", R.layout.item_pk_done);
      sKeys.put("layout/item_pk_done_detail_header_0", R.layout.item_pk_done_detail_header);
      sKeys.put("layout/item_pk_header_0", R.layout.item_pk_header);
      sKeys.put("layout/item_pk_title_0", R.layout.item_pk_title);
      sKeys.put("layout/pop_bus_selecter_0", R.layout.pop_bus_selecter);
    }

    private InnerLayoutIdLookup() {}
  }
}
