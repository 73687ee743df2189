/*
 * Data-binding mapper of the im module (reached by class name from
 * androidx.databinding.DataBinderMapperImpl): maps the friend and chat layouts, checked by their
 * root tags, to their bindings. The friend screens' bindings live in com.module.ui.databinding
 * and the chat rows' in com.module.im.databinding; all layouts are in the app's one R.
 */
package com.module.im;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.module.im.databinding.ItemChatMsgBindingImpl;
import com.module.im.databinding.ItemChatRightVideoBindingImpl;
import com.module.ui.databinding.UiActivityFriendsBindingImpl;
import com.module.ui.databinding.UiFragmentFriendsBindingImpl;
import com.module.ui.databinding.UiItemChatFriendBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps the five friend and chat layouts of this module to their binding classes. getDataBinder
 * turns the layout id into a local code through INTERNAL_LAYOUT_ID_LOOKUP, checks that the root
 * view's tag names that same layout, and builds the matching binding; unknown layout ids give
 * null. getLayoutId runs the other way, from a root tag string to a layout id. collectDependencies
 * names the base adapters mapper so it is consulted as well.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Local codes start at 1 because SparseIntArray.get returns 0 for a missing key, and the check
     * in getDataBinder reads 0 as a layout this mapper does not own.
     */
    private static final int LAYOUT_UIACTIVITYFRIENDS = 1;
    private static final int LAYOUT_UIFRAGMENTFRIENDS = 2;
    private static final int LAYOUT_UIITEMCHATFRIEND = 3;
    private static final int LAYOUT_ITEMCHATRIGHTVIDEO = 4;
    private static final int LAYOUT_ITEMCHATMSG = 5;

    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(5);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ui_activity_friends, LAYOUT_UIACTIVITYFRIENDS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ui_fragment_friends, LAYOUT_UIFRAGMENTFRIENDS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ui_item_chat_friend, LAYOUT_UIITEMCHATFRIEND);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_chat_right_video, LAYOUT_ITEMCHATRIGHTVIDEO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_chat_msg, LAYOUT_ITEMCHATMSG);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Example: R.layout.ui_item_chat_friend gives 3 and reaches the LAYOUT_UIITEMCHATFRIEND
        // case; a layout id not put above gives 0 and falls through to null.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // The root tag is what proves the view came from the expected layout, so a root
            // without any tag cannot be bound at all.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
                case LAYOUT_UIACTIVITYFRIENDS:
                    // Only the tag with suffix _0 is accepted for each layout; any other tag on a
                    // mapped layout throws instead of building a binding for the wrong view tree.
                    if ("layout/ui_activity_friends_0".equals(tag)) {
                        return new UiActivityFriendsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for ui_activity_friends is invalid. Received: " + tag);
                case LAYOUT_UIFRAGMENTFRIENDS:
                    if ("layout/ui_fragment_friends_0".equals(tag)) {
                        return new UiFragmentFriendsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for ui_fragment_friends is invalid. Received: " + tag);
                case LAYOUT_UIITEMCHATFRIEND:
                    if ("layout/ui_item_chat_friend_0".equals(tag)) {
                        return new UiItemChatFriendBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for ui_item_chat_friend is invalid. Received: " + tag);
                case LAYOUT_ITEMCHATRIGHTVIDEO:
                    if ("layout/item_chat_right_video_0".equals(tag)) {
                        return new ItemChatRightVideoBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_chat_right_video is invalid. Received: " + tag);
                case LAYOUT_ITEMCHATMSG:
                    if ("layout/item_chat_msg_0".equals(tag)) {
                        return new ItemChatMsgBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_chat_msg is invalid. Received: " + tag);
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Views given as an array are never mapped here, so this form always yields null.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A missing tag gives 0, the same as an unknown one.
        if (tag == null) {
            return 0;
        }
        // Example: "layout/item_chat_msg_0" gives R.layout.item_chat_msg; an unlisted tag is
        // absent from the map, so 0.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Only id 0, "_all", is listed; SparseArray.get returns null for any other id.
        return InnerBrLookup.sKeys.get(localId);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The base adapters mapper is added so its bindings are found alongside this module's own.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    private static class InnerBrLookup {
        static final SparseArray<String> sKeys = new SparseArray<String>(1);

        static {
            sKeys.put(0, "_all");
        }
    }

    private static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(5);

        static {
            sKeys.put("layout/ui_activity_friends_0", R.layout.ui_activity_friends);
            sKeys.put("layout/ui_fragment_friends_0", R.layout.ui_fragment_friends);
            sKeys.put("layout/ui_item_chat_friend_0", R.layout.ui_item_chat_friend);
            sKeys.put("layout/item_chat_right_video_0", R.layout.item_chat_right_video);
            sKeys.put("layout/item_chat_msg_0", R.layout.item_chat_msg);
        }
    }
}
