/*
 * One row of the PK lists (PkListAdapter): a section title, an open or a finished PK of the PK
 * list, or, on the detail screen, the PK's header and one row per player. type picks the row's
 * layout; the field that goes with the type is set, the others stay null.
 */
package app.core.shared;

import android.content.Context;

import com.module.common.user.UserInfoManager;
import com.module.pk.R;
import com.module.pk.bean.PKDetailResult;
import com.module.pk.bean.PkItemBean;

import java.util.ArrayList;
import java.util.List;

public class PkListItems {
    public static final int TYPE_TITLE = 0;
    public static final int TYPE_ACTIVE = 1;
    public static final int TYPE_DONE = 2;
    public static final int TYPE_DETAIL_HEADER = 3;
    public static final int TYPE_DONE_DETAIL_HEADER = 4;
    public static final int TYPE_PLAYER = 5;

    public final int type;
    public String title;
    public PkItemBean.RoomItem room;
    public PKDetailResult detail;
    public PKDetailResult.JoinUser player;

    private PkListItems(int type) {
        this.type = type;
    }

    public static PkListItems title(String title) {
        PkListItems item = new PkListItems(TYPE_TITLE);
        item.title = title;
        return item;
    }

    /** One row per room: a room with status 2 is a finished PK, any other an open one. */
    public static List<PkListItems> fromItems(List<PkItemBean.RoomItem> rooms) {
        List<PkListItems> items = new ArrayList<>();
        for (PkItemBean.RoomItem room : rooms) {
            PkListItems item = new PkListItems(room.status == 2 ? TYPE_DONE : TYPE_ACTIVE);
            item.room = room;
            items.add(item);
        }
        return items;
    }

    /** The detail screen's rows: the header (finished or open PK), then one row per player. */
    public static List<PkListItems> fromDetail(PKDetailResult detail) {
        List<PkListItems> items = new ArrayList<>();
        PkListItems header = new PkListItems(detail.status == 2 ? TYPE_DONE_DETAIL_HEADER : TYPE_DETAIL_HEADER);
        header.detail = detail;
        items.add(header);
        if (detail.joinUser != null) {
            for (PKDetailResult.JoinUser user : detail.joinUser) {
                PkListItems item = new PkListItems(TYPE_PLAYER);
                item.detail = detail;
                item.player = user;
                items.add(item);
            }
        }
        return items;
    }

    /** The PK card a PK is played with: 1, 2, 3 have their own name, other types the plain one. */
    public static String cardName(Context context, int cardType) {
        return context.getString(cardType == 1 ? R.string.pk_txt_card1 : cardType == 2 ? R.string.pk_txt_card2
                : cardType == 3 ? R.string.pk_txt_card3 : R.string.pk_txt_card4);
    }

    /** The player count of a PK; 0 means no limit. */
    public static String countText(Context context, int maxUser) {
        return maxUser == 0 ? context.getString(R.string.pk_item_max) : context.getString(R.string.pk_max_user, maxUser);
    }

    /** Whether the signed-in user is one of the PK's players. */
    public static boolean hasJoined(PKDetailResult detail) {
        long uid = UserInfoManager.getInstance().getUid();
        if (detail.joinUser != null) {
            for (PKDetailResult.JoinUser user : detail.joinUser) {
                if (user.uid == uid) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The player a finished PK's prize went to, or null when nobody won it. */
    public static PKDetailResult.JoinUser winnerOf(PKDetailResult detail) {
        if (detail.joinUser != null) {
            for (PKDetailResult.JoinUser user : detail.joinUser) {
                if (user.reward > 0) {
                    return user;
                }
            }
        }
        return null;
    }
}
