/*
 * Data-binding mapper of the game module: resolves the game layouts (the lobby, its category
 * pages and machine cards) to their bindings after checking the root view's tag
 * ("layout/NAME_0"). Reached by class name from androidx.databinding.DataBinderMapperImpl; the
 * common module's mapper and the base adapters come with it.
 */
package com.module.game;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.module.game.databinding.GameActivityArcadeBindingImpl;
import com.module.game.databinding.GameActivityArcadeAnimBindingImpl;
import com.module.game.databinding.GameActivityArcadeLightningBindingImpl;
import com.module.game.databinding.GameActivityArcadeOtherBindingImpl;
import com.module.game.databinding.GameActivityVirtualCoinBindingImpl;
import com.module.game.databinding.GameFragmentHomeBindingImpl;
import com.module.game.databinding.GameItemHolderBindingImpl;
import com.module.game.databinding.GameItemTabBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Registered as a dependency chain member: getDataBinder returns null for layouts it does not own,
 * so the next mapper in collectDependencies can handle them.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The local layout codes only have to be distinct and above 0, because SparseIntArray.get
   * returns 0 for a layout id that is not in the table.
   */
  private static final int LAYOUT_GAMEFRAGMENTHOME = 1;

  private static final int LAYOUT_GAMEITEMHOLDER = 2;

  private static final int LAYOUT_GAMEITEMTAB = 3;

  private static final int LAYOUT_GAMEACTIVITYARCADE = 10;

  private static final int LAYOUT_GAMEACTIVITYARCADEANIM = 11;

  private static final int LAYOUT_GAMEACTIVITYARCADELIGHTNING = 12;

  private static final int LAYOUT_GAMEACTIVITYARCADEOTHER = 13;

  private static final int LAYOUT_GAMEACTIVITYVIRTUALCOIN = 14;

  /**
   * The PK-create dialog takes code 4 although it is listed after the arcade codes; the switch
   * below matches by value, so order here does not matter.
   */
  private static final int LAYOUT_GAMEDIALOGROOMPKCREATE = 4;

  /**
   * Maps R.layout ids to the local codes above; each layout added here needs a matching switch
   * case and a tag entry in InnerLayoutIdLookup.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.game_fragment_home, LAYOUT_GAMEFRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.game_item_holder, LAYOUT_GAMEITEMHOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.game_item_tab, LAYOUT_GAMEITEMTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.game_activity_arcade, LAYOUT_GAMEACTIVITYARCADE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.game_activity_arcade_anim, LAYOUT_GAMEACTIVITYARCADEANIM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.game_activity_arcade_lightning, LAYOUT_GAMEACTIVITYARCADELIGHTNING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.game_activity_arcade_other, LAYOUT_GAMEACTIVITYARCADEOTHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.game_activity_virtual_coin, LAYOUT_GAMEACTIVITYVIRTUALCOIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.game_dialog_room_pk_create, LAYOUT_GAMEDIALOGROOMPKCREATE);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout outside this module gives 0 and falls through to the null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (localizedLayoutId > 0) {
      // The data-binding processor tags each layout root with "layout/NAME_0"; an untagged root
      // means the view did not come from a processed layout, which is reported as an error.
      final Object tag = view.getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Example: a view inflated from game_item_tab has layoutId R.layout.game_item_tab, which
      // looks up to code 3 and reaches the case that requires tag "layout/game_item_tab_0" and
      // returns GameItemTabBindingImpl.
      switch (localizedLayoutId) {
        case LAYOUT_GAMEFRAGMENTHOME: {
          if ("layout/game_fragment_home_0".equals(tag)) {
            return new GameFragmentHomeBindingImpl(component, view);
          }
          // A tag that does not match means the view belongs to another layout or layout version,
          // so binding it would cast the wrong views.
          throw new IllegalArgumentException("The tag for game_fragment_home is invalid. Received: " + tag);
        }
        case LAYOUT_GAMEITEMHOLDER: {
          if ("layout/game_item_holder_0".equals(tag)) {
            return new GameItemHolderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for game_item_holder is invalid. Received: " + tag);
        }
        case LAYOUT_GAMEITEMTAB: {
          if ("layout/game_item_tab_0".equals(tag)) {
            return new GameItemTabBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for game_item_tab is invalid. Received: " + tag);
        }
        case LAYOUT_GAMEACTIVITYARCADE: {
          if ("layout/game_activity_arcade_0".equals(tag)) {
            return new GameActivityArcadeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for game_activity_arcade is invalid. Received: " + tag);
        }
        case LAYOUT_GAMEACTIVITYARCADEANIM: {
          if ("layout/game_activity_arcade_anim_0".equals(tag)) {
            return new GameActivityArcadeAnimBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for game_activity_arcade_anim is invalid. Received: " + tag);
        }
        case LAYOUT_GAMEACTIVITYARCADELIGHTNING: {
          if ("layout/game_activity_arcade_lightning_0".equals(tag)) {
            return new GameActivityArcadeLightningBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for game_activity_arcade_lightning is invalid. Received: " + tag);
        }
        case LAYOUT_GAMEACTIVITYARCADEOTHER: {
          if ("layout/game_activity_arcade_other_0".equals(tag)) {
            return new GameActivityArcadeOtherBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for game_activity_arcade_other is invalid. Received: " + tag);
        }
        case LAYOUT_GAMEACTIVITYVIRTUALCOIN: {
          if ("layout/game_activity_virtual_coin_0".equals(tag)) {
            return new GameActivityVirtualCoinBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for game_activity_virtual_coin is invalid. Received: " + tag);
        }
        case LAYOUT_GAMEDIALOGROOMPKCREATE: {
          if ("layout/game_dialog_room_pk_create_0".equals(tag)) {
            return new com.module.game.databinding.GameDialogRoomPkCreateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for game_dialog_room_pk_create is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array gives null before any lookup.
    if (views == null || views.length == 0) {
      return null;
    }
    // No layout of this module is bound from several root views; an owned layout still throws if
    // its first root has no tag, and every other case gives null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same as an unknown tag.
    if (tag == null) {
      return 0;
    }
    // Turns a root tag such as "layout/game_activity_arcade_0" back into its R.layout id, and
    // gives 0 for tags that are not in the table.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns the variable name for a BR id, or null when the id is not one of the four entries.
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Other mappers consulted for layouts this module does not own: the androidx base adapters and
    // the common module, whose mapper creates bindings such as the guide tips dialog.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.module.common.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    /**
     * Id 0 is "_all"; the other ids come from app.common.binding.BR, so the names here match the
     * variables declared in the layouts (holder, target, ui).
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      sKeys.put(0, "_all");
      sKeys.put(app.common.binding.BR.holder, "holder");
      sKeys.put(app.common.binding.BR.target, "target");
      sKeys.put(app.common.binding.BR.ui, "ui");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * The reverse of INTERNAL_LAYOUT_ID_LOOKUP keyed by root tag; both tables must list the same
     * nine layouts.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);

    static {
      sKeys.put("layout/game_fragment_home_0", R.layout.game_fragment_home);
      sKeys.put("layout/game_item_holder_0", R.layout.game_item_holder);
      sKeys.put("layout/game_item_tab_0", R.layout.game_item_tab);
      sKeys.put("layout/game_activity_arcade_0", R.layout.game_activity_arcade);
      sKeys.put("layout/game_activity_arcade_anim_0", R.layout.game_activity_arcade_anim);
      sKeys.put("layout/game_activity_arcade_lightning_0", R.layout.game_activity_arcade_lightning);
      sKeys.put("layout/game_activity_arcade_other_0", R.layout.game_activity_arcade_other);
      sKeys.put("layout/game_activity_virtual_coin_0", R.layout.game_activity_virtual_coin);
      sKeys.put("layout/game_dialog_room_pk_create_0", R.layout.game_dialog_room_pk_create);
    }
  }
}
