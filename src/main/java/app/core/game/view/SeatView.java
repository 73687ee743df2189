/*
 * One seat around an arcade machine's video (the rooms' seat layer): its number, and the avatar
 * of the player sitting there. layout places it along one side of the parent (index of count
 * seats on that side, the parent's long side in px); bind shows a seat from the server's seat
 * list, reset empties it, release takes it off the parent.
 */
package app.core.game.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.core.game.arcade.seat.layout.SeatDirection;
import app.core.lib.util.DisplayUtils;
import app.image.loader.ImageLoader;

import com.module.common.user.UserInfoManager;
import com.module.game.R;
import com.module.game.room.arcade.ArcadeModel;
import com.module.game.room.arcade.bean.ArcadeSeatBean;

public class SeatView {

    private final ViewGroup parent;
    private final FrameLayout root;
    private final ImageView avatar;
    private final TextView number;
    private int seatNum;

    private SeatView(Context context, ViewGroup parent) {
        this.parent = parent;
        root = new FrameLayout(context);
        GradientDrawable bg = new GradientDrawable();
        bg.setShape(GradientDrawable.OVAL);
        bg.setColor(Color.argb(120, 0, 0, 0));
        bg.setStroke(DisplayUtils.dpToPx(context, 1f), Color.WHITE);
        root.setBackground(bg);
        avatar = new ImageView(context);
        avatar.setScaleType(ImageView.ScaleType.CENTER_CROP);
        root.addView(avatar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        number = new TextView(context);
        number.setTextColor(Color.WHITE);
        number.setTextSize(10);
        number.setGravity(Gravity.CENTER);
        root.addView(number, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public static SeatView create(Context context, ViewGroup parent) {
        return new SeatView(context, parent);
    }

    /**
     * Places the seat on side direction at position index of count, spread evenly along the
     * parent's length (size px; the parent is as high as the screen is wide in landscape).
     */
    public void layout(SeatDirection direction, int index, int count, int seatNum, int size) {
        this.seatNum = seatNum;
        int d = DisplayUtils.dpToPx(root.getContext(), 36f);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(d, d);
        int step = count <= 0 ? 0 : size / (count + 1);
        int along = step * (index + 1) - d / 2;
        switch (direction) {
            case DOWN:
                lp.gravity = Gravity.BOTTOM | Gravity.START;
                lp.leftMargin = along;
                break;
            case UP:
                lp.gravity = Gravity.TOP | Gravity.START;
                lp.leftMargin = along;
                break;
            case RIGHT:
                lp.gravity = Gravity.END | Gravity.TOP;
                lp.topMargin = along;
                break;
            case LEFT:
            default:
                lp.gravity = Gravity.START | Gravity.TOP;
                lp.topMargin = along;
                break;
        }
        if (root.getParent() == null) {
            parent.addView(root, lp);
        } else {
            root.setLayoutParams(lp);
        }
        reset();
    }

    /** Shows the seat's player (uid 0 is an empty seat); this user's own seat is marked. */
    public void bind(ArcadeSeatBean.Seat seat, ArcadeModel model) {
        if (seat.uid == 0) {
            reset();
            return;
        }
        number.setText(seat.uid == UserInfoManager.getInstance().getUid() ? "我" : "");
        if (!TextUtils.isEmpty(seat.head)) {
            ImageLoader.load(avatar, seat.head, R.mipmap.pic_avatar_round);
        } else {
            avatar.setImageResource(R.mipmap.pic_avatar_round);
        }
        root.setAlpha(seat.exit == 1 ? 0.5f : 1f);
    }

    /** Back to an empty seat showing its number. */
    public void reset() {
        avatar.setImageDrawable(null);
        number.setText(String.valueOf(seatNum));
        root.setAlpha(1f);
    }

    public void release() {
        parent.removeView(root);
    }
}
