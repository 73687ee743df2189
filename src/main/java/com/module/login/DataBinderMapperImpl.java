/*
 * Maps data-binding layout resource ids and root-view tags to the generated binding classes for
 * five login-module layouts, and provides reverse lookups for layout tags and binding-variable
 * ids. getDataBinder first converts the resource id to a local constant from 1 to 5 through
 * INTERNAL_LAYOUT_ID_LOOKUP. It then checks the root view's tag string before it constructs the
 * matching binding. LayoutIds and BrIds are static tables filled once when the class loads, and
 * getLayoutId and convertBrIdToString only read them. collectDependencies hands back one new
 * mapper per other module package, which the data binding library consults alongside this one.
 */
package com.module.login;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.module.login.databinding.LoginActivityPrivacyWebviewBindingImpl;
import com.module.login.databinding.LoginActivitySelectWayBindingImpl;
import com.module.login.databinding.LoginActivitySplashBindingImpl;
import com.module.login.databinding.LoginLayoutMianBindingImpl;
import com.module.login.databinding.UiDialogMainAdTipsBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout constants must be positive and distinct, because the lookup table reports a
   * missing key as 0 and getDataBinder treats 0 as "not a layout of this module".
   */
  private static final int LAYOUT_AD_TIPS = 5;

  private static final int LAYOUT_LOGINACTIVITYPRIVACYWEBVIEW = 1;

  private static final int LAYOUT_LOGINACTIVITYSELECTWAY = 2;

  private static final int LAYOUT_LOGINACTIVITYSPLASH = 3;

  private static final int LAYOUT_LOGINLAYOUTMIAN = 4;

  /**
   * Translates an R.layout id into one of the local constants above; a layout id that was never
   * put here reads back as 0.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(5);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_activity_privacy_webview, LAYOUT_LOGINACTIVITYPRIVACYWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_activity_select_way, LAYOUT_LOGINACTIVITYSELECTWAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_activity_splash, LAYOUT_LOGINACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_layout_mian, LAYOUT_LOGINLAYOUTMIAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ui_dialog_main_ad_tips, LAYOUT_AD_TIPS);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.login_activity_splash yields 3 and reaches the
    // LAYOUT_LOGINACTIVITYSPLASH case, while a layout id from another module yields 0 and falls
    // through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The root view's tag carries the layout name string, and it is the only check that the view
      // really was inflated from the expected layout.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_LOGINACTIVITYPRIVACYWEBVIEW: {
          // The tag must equal this exact string, the same key that LayoutIds registers; any other
          // tag, even for the right layout id, throws instead of returning a binding.
          if ("layout/login_activity_privacy_webview_0".equals(tag)) {
            return new LoginActivityPrivacyWebviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for login_activity_privacy_webview is invalid. Received: " + tag);
        }
        case  LAYOUT_LOGINACTIVITYSELECTWAY: {
          if ("layout/login_activity_select_way_0".equals(tag)) {
            return new LoginActivitySelectWayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for login_activity_select_way is invalid. Received: " + tag);
        }
        case  LAYOUT_LOGINACTIVITYSPLASH: {
          if ("layout/login_activity_splash_0".equals(tag)) {
            return new LoginActivitySplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for login_activity_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_LOGINLAYOUTMIAN: {
          if ("layout/login_layout_mian_0".equals(tag)) {
            return new LoginLayoutMianBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for login_layout_mian is invalid. Received: " + tag);
        }
        case  LAYOUT_AD_TIPS: {
          if ("layout/ui_dialog_main_ad_tips_0".equals(tag)) {
            return new UiDialogMainAdTipsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ui_dialog_main_ad_tips is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in this module's table, so the caller can try the
    // mappers from collectDependencies.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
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
    // A null tag gives 0, the same answer as an unknown tag, so 0 always means "no layout found
    // here".
    if (tag == null) {
      return 0;
    }
    // The null check must come before unboxing, because an unknown tag gives a null Integer and
    // unboxing it directly would throw a NullPointerException.
    Integer tmpVal = LayoutIds.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for ids outside 0–39, so callers get null rather than an
    // exception for unknown binding ids.
    String tmpVal = BrIds.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The initial capacity of 15 equals the number of mappers added below; adding a module means
    // adding a line here.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(15);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.comm.dynamic.DataBinderMapperImpl());
    result.add(new com.module.antiaddi.DataBinderMapperImpl());
    result.add(new com.module.common.DataBinderMapperImpl());
    result.add(new com.module.game.DataBinderMapperImpl());
    result.add(new com.module.google.DataBinderMapperImpl());
    result.add(new com.module.im.DataBinderMapperImpl());
    result.add(new com.module.old.DataBinderMapperImpl());
    result.add(new com.module.other.DataBinderMapperImpl());
    result.add(new com.module.pay.DataBinderMapperImpl());
    result.add(new com.module.player.DataBinderMapperImpl());
    result.add(new com.module.rank.DataBinderMapperImpl());
    result.add(new com.module.ui.DataBinderMapperImpl());
    result.add(new com.module.user.DataBinderMapperImpl());
    result.add(new com.module.views.DataBinderMapperImpl());
    return result;
  }

  public static class LayoutIds {
    private LayoutIds() {
    }

    /**
     * The keys are the same tag strings compared in getDataBinder; a layout added to one place
     * must be added to the other, or its tag will not resolve.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(5);

    static {
      sKeys.put("layout/login_activity_privacy_webview_0", R.layout.login_activity_privacy_webview);
      sKeys.put("layout/login_activity_select_way_0", R.layout.login_activity_select_way);
      sKeys.put("layout/login_activity_splash_0", R.layout.login_activity_splash);
      sKeys.put("layout/login_layout_mian_0", R.layout.login_layout_mian);
      sKeys.put("layout/ui_dialog_main_ad_tips_0", R.layout.ui_dialog_main_ad_tips);
    }
  }

  public static class BrIds {
    private BrIds() {
    }

    /**
     * Binding-variable ids run from 0 to 39; id 0 is "_all" and the rest follow in alphabetical
     * order of the names.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(40);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "allShootingGameShow");
      sKeys.put(2, "beginBtnImg");
      sKeys.put(3, "canApplyGame");
      sKeys.put(4, "canSendCheckNum");
      sKeys.put(5, "chongXuanState");
      sKeys.put(6, "coin");
      sKeys.put(7, "coinTips");
      sKeys.put(8, "controlState");
      sKeys.put(9, "defengState");
      sKeys.put(10, "errorMsg");
      sKeys.put(11, "fireBtnState");
      sKeys.put(12, "holder");
      sKeys.put(13, "incomeState");
      sKeys.put(14, "isMePlaying");
      sKeys.put(15, "isSelected");
      sKeys.put(16, "item");
      sKeys.put(17, "itemHolder");
      sKeys.put(18, "jiaQiangState");
      sKeys.put(19, "kaiShiState");
      sKeys.put(20, "phone");
      sKeys.put(21, "pkStatus");
      sKeys.put(22, "player1");
      sKeys.put(23, "player2");
      sKeys.put(24, "player3");
      sKeys.put(25, "player4");
      sKeys.put(26, "player5");
      sKeys.put(27, "player6");
      sKeys.put(28, "player7");
      sKeys.put(29, "player8");
      sKeys.put(30, "players");
      sKeys.put(31, "roomPrice");
      sKeys.put(32, "sendBtnCount");
      sKeys.put(33, "sendBtnTx");
      sKeys.put(34, "showDropCoinBtn");
      sKeys.put(35, "stateBar");
      sKeys.put(36, "target");
      sKeys.put(37, "toastMsg");
      sKeys.put(38, "ui");
      sKeys.put(39, "userCoin");
    }
  }
}
