/*
 * Offers the other arcade machines when this one cannot be played (kept for maintenance, or a
 * room kind this screen does not open): it loads the arcade lobby category from RoomApi, lists the
 * machines that are free, and opens the picked one in its room screen.
 */
package base.app.game.room;

import android.app.Activity;
import android.app.AlertDialog;

import com.module.common.user.UserInfoManager;
import com.module.game.room.RoomApi;
import com.module.game.room.RoomListBean;
import com.module.game.room.arcade.GameArcadeActivity;
import com.module.game.room.arcade.GameArcadeAnimActivity;
import com.module.game.room.arcade.GameArcadeLightningActivity;
import com.module.game.room.arcade.GameArcadeOtherActivity;
import com.module.game.room.virtual.GameVirtualCoinActivity;

import java.util.ArrayList;
import java.util.List;

import app.core.base.rx.ResultObserver;
import app.net.intercept.ServiceLocator;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;
import model.result.DollBean;

/**
 * Each instance keeps at most one chooser. show requests the machine list and builds the chooser
 * only when the reply reaches the main thread.
 */
public class RoomSelectDialog {

    /** Lobby category of the arcade machines. */
    public static final int ARCADE_CATEGORY = 4;

    /**
     * The last chooser that show built. It is read only to skip a new request while that chooser
     * is still on screen.
     */
    private AlertDialog dialog;

    public void show(Activity activity) {
        // Repeat taps make no second request while a chooser is showing. A request still in flight
        // is not guarded, since dialog is set only when its reply arrives.
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        ServiceLocator.get(RoomApi.class)
                .roomList(UserInfoManager.getInstance().getUid(), UserInfoManager.getInstance().getLoginKey(), ARCADE_CATEGORY)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<RoomListBean>() {
                    @Override
                    public void onResult(RoomListBean result) {
                        // The reply can come after the activity has been destroyed, and a dialog
                        // cannot be shown on it, so the reply is dropped.
                        if (activity.isDestroyed()) {
                            return;
                        }
                        List<DollBean> free = new ArrayList<>();
                        if (result.data != null) {
                            for (DollBean doll : result.data) {
                                // Only machines with status 0 and room type 0 are offered. Every
                                // other entry in the reply is left out.
                                if (doll.getStatus() == 0 && doll.getRoomType() == 0) {
                                    free.add(doll);
                                }
                            }
                        }
                        // names runs parallel to free: item i of the dialog is free.get(i), and
                        // the click handler relies on that. For example, bus id 12 with name "A"
                        // gives the label "12号机 A".
                        String[] names = new String[free.size()];
                        for (int i = 0; i < names.length; i++) {
                            names[i] = free.get(i).getBusId() + "号机 " + free.get(i).getName();
                        }
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                                .setTitle(free.isEmpty() ? "暂无空闲机器" : "这台机器暂不可用，请选择其他机器")
                                .setNegativeButton("取消", null);
                        // With no free machine the dialog shows only its title and the cancel
                        // button, and no list.
                        if (!free.isEmpty()) {
                            builder.setItems(names, (d, which) -> open(activity, free.get(which)));
                        }
                        dialog = builder.create();
                        dialog.show();
                    }
                });
    }

    private static void open(Activity activity, DollBean doll) {
        // Play mode picks the room screen: 11 opens the virtual coin screen, 17 the lightning
        // screen, 13 to 15 the other-arcade screen with its device, 16 the animated screen, and
        // any other mode the plain arcade screen.
        int mode = doll.getPlayMode();
        if (mode == 11) {
            GameVirtualCoinActivity.start(activity, doll);
        } else if (mode == 17) {
            GameArcadeLightningActivity.start(activity, doll);
        } else if (mode == 13 || mode == 14 || mode == 15) {
            GameArcadeOtherActivity.launchWithDevice(activity, doll);
        } else if (mode == 16) {
            GameArcadeAnimActivity.launch(activity, doll);
        } else {
            GameArcadeActivity.launch(activity, doll);
        }
        // This screen is finished after the new room starts, so going back from that room does not
        // return here.
        activity.finish();
    }
}
