/*
 * Tells the data binding runtime which generated binding class to build for each layout of this
 * module. A static SparseIntArray turns every R.layout id into a local code from 1 to 27.
 * getDataBinder switches on that code, checks that the root view's tag equals the expected
 * "layout/<name>_0" string, and constructs the matching binding. LayoutIdLookup gives the reverse
 * mapping from tag to layout id, and BrNameLookup turns binding variable ids into their names.
 * collectDependencies returns the mappers of other modules and libraries, so layouts not listed
 * here can be resolved by them.
 */
package com.module.other;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.module.other.databinding.ActivityAboutAppBindingImpl;
import com.module.other.databinding.ActivityCommonFragmentBindingImpl;
import com.module.other.databinding.ActivityFeedbackBindingImpl;
import com.module.other.databinding.ActivityGameGuideDetail1BindingImpl;
import com.module.other.databinding.ActivityGameGuideDetail2BindingImpl;
import com.module.other.databinding.ActivityGameGuideDetail3BindingImpl;
import com.module.other.databinding.ActivityGameGuideDetail4BindingImpl;
import com.module.other.databinding.ActivityGameGuideDetail5BindingImpl;
import com.module.other.databinding.ActivityGameGuideDetail6BindingImpl;
import com.module.other.databinding.ActivityGameGuideDetail7BindingImpl;
import com.module.other.databinding.ActivityGameGuideDetail8BindingImpl;
import com.module.other.databinding.ActivityGameGuideDetail9BindingImpl;
import com.module.other.databinding.ActivityGameGuideMainBindingImpl;
import com.module.other.databinding.ActivityGameJpRewardBindingImpl;
import com.module.other.databinding.ActivityJuvenilePasswordBindingImpl;
import com.module.other.databinding.ActivityJuvenileSettingBindingImpl;
import com.module.other.databinding.ActivityPrivacySettingBindingImpl;
import com.module.other.databinding.ActivitySettingBindingImpl;
import com.module.other.databinding.ActivitySystemMsgBindingImpl;
import com.module.other.databinding.ActivityUserAccountSafeBindingImpl;
import com.module.other.databinding.ActivityUserInfoCollectSettingBindingImpl;
import com.module.other.databinding.FragmentJuvenileOpenBindingImpl;
import com.module.other.databinding.ItemJpItemHolderBindingImpl;
import com.module.other.databinding.ItemJpPagerBindingImpl;
import com.module.other.databinding.ItemSystemMsgBindingImpl;
import com.module.other.databinding.ItemSystemNormalMsgBindingImpl;
import com.module.other.databinding.LanguageSelectedActivityBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local codes start at 1 because SparseIntArray.get returns 0 for a missing key. In
   * getDataBinder, a result of 0 therefore means the layout does not belong to this module.
   */
  private static final int LAYOUT_ACTIVITYABOUTAPP = 1;

  private static final int LAYOUT_ACTIVITYCOMMONFRAGMENT = 2;

  private static final int LAYOUT_ACTIVITYFEEDBACK = 3;

  private static final int LAYOUT_ACTIVITYGAMEGUIDEDETAIL1 = 4;

  private static final int LAYOUT_ACTIVITYGAMEGUIDEDETAIL2 = 5;

  private static final int LAYOUT_ACTIVITYGAMEGUIDEDETAIL3 = 6;

  private static final int LAYOUT_ACTIVITYGAMEGUIDEDETAIL4 = 7;

  private static final int LAYOUT_ACTIVITYGAMEGUIDEDETAIL5 = 8;

  private static final int LAYOUT_ACTIVITYGAMEGUIDEDETAIL6 = 9;

  private static final int LAYOUT_ACTIVITYGAMEGUIDEDETAIL7 = 10;

  private static final int LAYOUT_ACTIVITYGAMEGUIDEDETAIL8 = 11;

  private static final int LAYOUT_ACTIVITYGAMEGUIDEDETAIL9 = 12;

  private static final int LAYOUT_ACTIVITYGAMEGUIDEMAIN = 13;

  /**
   * Codes are consecutive and follow the same order as the layoutCodes puts and the LayoutIdLookup
   * entries. A new layout needs a new constant, a put, a switch case and a tag entry, all kept in
   * step.
   */
  private static final int LAYOUT_ACTIVITYGAMEJPREWARD = 14;

  private static final int LAYOUT_ACTIVITYJUVENILEPASSWORD = 15;

  private static final int LAYOUT_ACTIVITYJUVENILESETTING = 16;

  private static final int LAYOUT_ACTIVITYPRIVACYSETTING = 17;

  private static final int LAYOUT_ACTIVITYSETTING = 18;

  private static final int LAYOUT_ACTIVITYSYSTEMMSG = 19;

  private static final int LAYOUT_ACTIVITYUSERACCOUNTSAFE = 20;

  private static final int LAYOUT_ACTIVITYUSERINFOCOLLECTSETTING = 21;

  private static final int LAYOUT_FRAGMENTJUVENILEOPEN = 22;

  private static final int LAYOUT_ITEMJPITEMHOLDER = 23;

  private static final int LAYOUT_ITEMJPPAGER = 24;

  private static final int LAYOUT_ITEMSYSTEMMSG = 25;

  private static final int LAYOUT_ITEMSYSTEMNORMALMSG = 26;

  /**
   * The highest code, 27, equals the number of layouts and the initial capacity of both lookup
   * tables.
   */
  private static final int LAYOUT_LANGUAGESELECTEDACTIVITY = 27;

  /**
   * Keyed by resource id, which is why a sparse array is used instead of a plain array indexed by
   * layout id.
   */
  private static final SparseIntArray layoutCodes = new SparseIntArray(27);

  static {
    // Each put pairs a resource id with its local code. A layout missing here is never matched by
    // getDataBinder, even if it has a case in the switch.
    layoutCodes.put(R.layout.activity_about_app, LAYOUT_ACTIVITYABOUTAPP);
    layoutCodes.put(R.layout.activity_common_fragment, LAYOUT_ACTIVITYCOMMONFRAGMENT);
    layoutCodes.put(R.layout.activity_feedback, LAYOUT_ACTIVITYFEEDBACK);
    layoutCodes.put(R.layout.activity_game_guide_detail1, LAYOUT_ACTIVITYGAMEGUIDEDETAIL1);
    layoutCodes.put(R.layout.activity_game_guide_detail2, LAYOUT_ACTIVITYGAMEGUIDEDETAIL2);
    layoutCodes.put(R.layout.activity_game_guide_detail3, LAYOUT_ACTIVITYGAMEGUIDEDETAIL3);
    layoutCodes.put(R.layout.activity_game_guide_detail4, LAYOUT_ACTIVITYGAMEGUIDEDETAIL4);
    layoutCodes.put(R.layout.activity_game_guide_detail5, LAYOUT_ACTIVITYGAMEGUIDEDETAIL5);
    layoutCodes.put(R.layout.activity_game_guide_detail6, LAYOUT_ACTIVITYGAMEGUIDEDETAIL6);
    layoutCodes.put(R.layout.activity_game_guide_detail7, LAYOUT_ACTIVITYGAMEGUIDEDETAIL7);
    layoutCodes.put(R.layout.activity_game_guide_detail8, LAYOUT_ACTIVITYGAMEGUIDEDETAIL8);
    layoutCodes.put(R.layout.activity_game_guide_detail9, LAYOUT_ACTIVITYGAMEGUIDEDETAIL9);
    layoutCodes.put(R.layout.activity_game_guide_main, LAYOUT_ACTIVITYGAMEGUIDEMAIN);
    layoutCodes.put(R.layout.activity_game_jp_reward, LAYOUT_ACTIVITYGAMEJPREWARD);
    layoutCodes.put(R.layout.activity_juvenile_password, LAYOUT_ACTIVITYJUVENILEPASSWORD);
    layoutCodes.put(R.layout.activity_juvenile_setting, LAYOUT_ACTIVITYJUVENILESETTING);
    layoutCodes.put(R.layout.activity_privacy_setting, LAYOUT_ACTIVITYPRIVACYSETTING);
    layoutCodes.put(R.layout.activity_setting, LAYOUT_ACTIVITYSETTING);
    layoutCodes.put(R.layout.activity_system_msg, LAYOUT_ACTIVITYSYSTEMMSG);
    layoutCodes.put(R.layout.activity_user_account_safe, LAYOUT_ACTIVITYUSERACCOUNTSAFE);
    layoutCodes.put(R.layout.activity_user_info_collect_setting, LAYOUT_ACTIVITYUSERINFOCOLLECTSETTING);
    layoutCodes.put(R.layout.fragment_juvenile_open, LAYOUT_FRAGMENTJUVENILEOPEN);
    layoutCodes.put(R.layout.item_jp_item_holder, LAYOUT_ITEMJPITEMHOLDER);
    layoutCodes.put(R.layout.item_jp_pager, LAYOUT_ITEMJPPAGER);
    layoutCodes.put(R.layout.item_system_msg, LAYOUT_ITEMSYSTEMMSG);
    layoutCodes.put(R.layout.item_system_normal_msg, LAYOUT_ITEMSYSTEMNORMALMSG);
    layoutCodes.put(R.layout.language_selected_activity, LAYOUT_LANGUAGESELECTEDACTIVITY);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 7 matches the seven mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(7);
    // Each entry is a new mapper instance built for every call. The list also covers library
    // modules whose layouts this module can inflate.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.azhon.appupdate.DataBinderMapperImpl());
    result.add(new com.module.common.DataBinderMapperImpl());
    result.add(new com.module.im.DataBinderMapperImpl());
    result.add(new com.module.old.DataBinderMapperImpl());
    result.add(new com.module.ui.DataBinderMapperImpl());
    result.add(new net.lucode.hackware.magicindicator.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An id not registered here gives 0, skips the whole block and ends at the null return. For
    // example, R.layout.activity_setting maps to 18, and that picks case LAYOUT_ACTIVITYSETTING.
    int localizedLayoutId = layoutCodes.get(layoutId);
    if(localizedLayoutId > 0) {
      // Views inflated by data binding carry a tag naming their layout. A view from
      // activity_about_app, for example, carries "layout/activity_about_app_0".
      final Object tag = view.getTag();
      if(tag == null) {
        // For a layout this module owns, a missing tag is an error and throws instead of falling
        // back to null.
        throw new RuntimeException("view must have a tag");
      }
      // Every case accepts exactly one tag, the "_0" variant of its layout. Any other tag throws
      // IllegalArgumentException with the received tag in the message, so no case falls through to
      // the next.
      switch(localizedLayoutId) {
        // If both the id and the tag match, the binding is built from the component and the root
        // view. Otherwise the case throws.
        case  LAYOUT_ACTIVITYABOUTAPP: {
          if ("layout/activity_about_app_0".equals(tag)) {
            return new ActivityAboutAppBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_about_app is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOMMONFRAGMENT: {
          if ("layout/activity_common_fragment_0".equals(tag)) {
            return new ActivityCommonFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_common_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFEEDBACK: {
          if ("layout/activity_feedback_0".equals(tag)) {
            return new ActivityFeedbackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_feedback is invalid. Received: " + tag);
        }
        // The nine game guide detail cases differ only in their numeric suffix, and each must pair
        // the layout, tag and binding class with the same digit.
        case  LAYOUT_ACTIVITYGAMEGUIDEDETAIL1: {
          if ("layout/activity_game_guide_detail1_0".equals(tag)) {
            return new ActivityGameGuideDetail1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_game_guide_detail1 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGAMEGUIDEDETAIL2: {
          if ("layout/activity_game_guide_detail2_0".equals(tag)) {
            return new ActivityGameGuideDetail2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_game_guide_detail2 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGAMEGUIDEDETAIL3: {
          if ("layout/activity_game_guide_detail3_0".equals(tag)) {
            return new ActivityGameGuideDetail3BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_game_guide_detail3 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGAMEGUIDEDETAIL4: {
          if ("layout/activity_game_guide_detail4_0".equals(tag)) {
            return new ActivityGameGuideDetail4BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_game_guide_detail4 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGAMEGUIDEDETAIL5: {
          if ("layout/activity_game_guide_detail5_0".equals(tag)) {
            return new ActivityGameGuideDetail5BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_game_guide_detail5 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGAMEGUIDEDETAIL6: {
          if ("layout/activity_game_guide_detail6_0".equals(tag)) {
            return new ActivityGameGuideDetail6BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_game_guide_detail6 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGAMEGUIDEDETAIL7: {
          if ("layout/activity_game_guide_detail7_0".equals(tag)) {
            return new ActivityGameGuideDetail7BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_game_guide_detail7 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGAMEGUIDEDETAIL8: {
          if ("layout/activity_game_guide_detail8_0".equals(tag)) {
            return new ActivityGameGuideDetail8BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_game_guide_detail8 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGAMEGUIDEDETAIL9: {
          if ("layout/activity_game_guide_detail9_0".equals(tag)) {
            return new ActivityGameGuideDetail9BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_game_guide_detail9 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGAMEGUIDEMAIN: {
          if ("layout/activity_game_guide_main_0".equals(tag)) {
            return new ActivityGameGuideMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_game_guide_main is invalid. Received: " + tag);
        }
        // The tag string here must equal the key LayoutIdLookup stores for
        // activity_game_jp_reward, or getLayoutId and this check will disagree.
        case  LAYOUT_ACTIVITYGAMEJPREWARD: {
          if ("layout/activity_game_jp_reward_0".equals(tag)) {
            return new ActivityGameJpRewardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_game_jp_reward is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYJUVENILEPASSWORD: {
          if ("layout/activity_juvenile_password_0".equals(tag)) {
            return new ActivityJuvenilePasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_juvenile_password is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYJUVENILESETTING: {
          if ("layout/activity_juvenile_setting_0".equals(tag)) {
            return new ActivityJuvenileSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_juvenile_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPRIVACYSETTING: {
          if ("layout/activity_privacy_setting_0".equals(tag)) {
            return new ActivityPrivacySettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_privacy_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTING: {
          if ("layout/activity_setting_0".equals(tag)) {
            return new ActivitySettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSYSTEMMSG: {
          if ("layout/activity_system_msg_0".equals(tag)) {
            return new ActivitySystemMsgBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_system_msg is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUSERACCOUNTSAFE: {
          if ("layout/activity_user_account_safe_0".equals(tag)) {
            return new ActivityUserAccountSafeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_user_account_safe is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUSERINFOCOLLECTSETTING: {
          if ("layout/activity_user_info_collect_setting_0".equals(tag)) {
            return new ActivityUserInfoCollectSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_user_info_collect_setting is invalid. Received: " + tag);
        }
        // This mapper treats fragment and list item layouts, such as this one and the item_
        // layouts below, the same way as activity layouts.
        case  LAYOUT_FRAGMENTJUVENILEOPEN: {
          if ("layout/fragment_juvenile_open_0".equals(tag)) {
            return new FragmentJuvenileOpenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_juvenile_open is invalid. Received: " + tag);
        }
        // item_jp_item_holder matches the "itemHolder" name that BrNameLookup lists among the
        // binding variables.
        case  LAYOUT_ITEMJPITEMHOLDER: {
          if ("layout/item_jp_item_holder_0".equals(tag)) {
            return new ItemJpItemHolderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_jp_item_holder is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMJPPAGER: {
          if ("layout/item_jp_pager_0".equals(tag)) {
            return new ItemJpPagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_jp_pager is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSYSTEMMSG: {
          if ("layout/item_system_msg_0".equals(tag)) {
            return new ItemSystemMsgBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_system_msg is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSYSTEMNORMALMSG: {
          if ("layout/item_system_normal_msg_0".equals(tag)) {
            return new ItemSystemNormalMsgBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_system_normal_msg is invalid. Received: " + tag);
        }
        // This is the last case. Codes 1 to 27 are all covered, and every case either returns or
        // throws.
        case  LAYOUT_LANGUAGESELECTEDACTIVITY: {
          if ("layout/language_selected_activity_0".equals(tag)) {
            return new LanguageSelectedActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for language_selected_activity is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutCodes has no entry for layoutId, because every matched case returns
    // or throws first.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same answer as an unknown tag, so callers only need to check for 0.
    if (tag == null) {
      return 0;
    }
    // "layout/item_jp_pager_0" gives R.layout.item_jp_pager. Any unlisted tag gives a null
    // Integer, which is turned into 0 before unboxing.
    Integer tmpVal = LayoutIdLookup.tagToLayoutId.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids 0 to 3 give "_all", "item", "itemHolder" or "target". Any other id gives null from the
    // SparseArray.
    String tmpVal = BrNameLookup.names.get(localId);
    return tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty views array gives null before layoutCodes is consulted.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutCodes.get(layoutId);
    // Only the first view's tag is checked. For a layout of this module, an untagged first view
    // throws.
    if((localizedLayoutId > 0) && (views[0].getTag() == null)) {
      throw new RuntimeException("view must have a tag");
    }
    // Every call that gets past the tag check returns null, even for a layout of this module,
    // because no multi-view binding is built here.
    return null;
  }

  /**
   * Maps binding variable ids to the names used in the layouts. Id 0 is "_all" and the others
   * follow in order.
   */
  public static class BrNameLookup {
    /**
     * The capacity of 4 matches the four names put in the static block.
     */
    public static final SparseArray<String> names = new SparseArray<String>(4);

    static {
      names.put(0, "_all");
      names.put(1, "item");
      names.put(2, "itemHolder");
      names.put(3, "target");
    }

    /**
     * Private constructor, so the class is used only through its static table.
     */
    private BrNameLookup() {}
  }

  public static class LayoutIdLookup {
    /**
     * The inverse of the tag checks in getDataBinder: each key here must equal the string its
     * switch case compares against.
     */
    public static final HashMap<String, Integer> tagToLayoutId = new HashMap<String, Integer>(27);

    static {
      // Each entry pairs the "_0" tag with the resource id that layoutCodes maps to the same local
      // code.
      tagToLayoutId.put("layout/activity_about_app_0", R.layout.activity_about_app);
      tagToLayoutId.put("layout/activity_common_fragment_0", R.layout.activity_common_fragment);
      tagToLayoutId.put("layout/activity_feedback_0", R.layout.activity_feedback);
      tagToLayoutId.put("layout/activity_game_guide_detail1_0", R.layout.activity_game_guide_detail1);
      tagToLayoutId.put("layout/activity_game_guide_detail2_0", R.layout.activity_game_guide_detail2);
      tagToLayoutId.put("layout/activity_game_guide_detail3_0", R.layout.activity_game_guide_detail3);
      tagToLayoutId.put("layout/activity_game_guide_detail4_0", R.layout.activity_game_guide_detail4);
      tagToLayoutId.put("layout/activity_game_guide_detail5_0", R.layout.activity_game_guide_detail5);
      tagToLayoutId.put("layout/activity_game_guide_detail6_0", R.layout.activity_game_guide_detail6);
      tagToLayoutId.put("layout/activity_game_guide_detail7_0", R.layout.activity_game_guide_detail7);
      tagToLayoutId.put("layout/activity_game_guide_detail8_0", R.layout.activity_game_guide_detail8);
      tagToLayoutId.put("layout/activity_game_guide_detail9_0", R.layout.activity_game_guide_detail9);
      tagToLayoutId.put("layout/activity_game_guide_main_0", R.layout.activity_game_guide_main);
      tagToLayoutId.put("layout/activity_game_jp_reward_0", R.layout.activity_game_jp_reward);
      tagToLayoutId.put("layout/activity_juvenile_password_0", R.layout.activity_juvenile_password);
      tagToLayoutId.put("layout/activity_juvenile_setting_0", R.layout.activity_juvenile_setting);
      tagToLayoutId.put("layout/activity_privacy_setting_0", R.layout.activity_privacy_setting);
      tagToLayoutId.put("layout/activity_setting_0", R.layout.activity_setting);
      tagToLayoutId.put("layout/activity_system_msg_0", R.layout.activity_system_msg);
      tagToLayoutId.put("layout/activity_user_account_safe_0", R.layout.activity_user_account_safe);
      tagToLayoutId.put("layout/activity_user_info_collect_setting_0", R.layout.activity_user_info_collect_setting);
      tagToLayoutId.put("layout/fragment_juvenile_open_0", R.layout.fragment_juvenile_open);
      tagToLayoutId.put("layout/item_jp_item_holder_0", R.layout.item_jp_item_holder);
      tagToLayoutId.put("layout/item_jp_pager_0", R.layout.item_jp_pager);
      tagToLayoutId.put("layout/item_system_msg_0", R.layout.item_system_msg);
      tagToLayoutId.put("layout/item_system_normal_msg_0", R.layout.item_system_normal_msg);
      tagToLayoutId.put("layout/language_selected_activity_0", R.layout.language_selected_activity);
    }

    /**
     * Private constructor, so the map is reached only through the static field.
     */
    private LayoutIdLookup() {}
  }
}
