/*
 * Model of the game lobby (GameFragment, DynamicHomeFragment, the topic cards): the lobby data
 * (banners, winners, categories, balance), the machines or topics of each category, and the
 * topic follow toggle. Replies are kept and announced with an integer code:
 *   1 lobby loaded (getLobby), 2 a category's list loaded (getRooms(category)).
 * Activity-scoped, so the fragment, its pages and the topic cards share one instance.
 */
package com.module.game;

import app.core.base.rx.ResultObserver;
import app.net.intercept.ServiceLocator;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.annotations.NonNull;

import com.module.common.base.RequestBean;
import com.module.common.model.BaseModel;
import com.module.common.user.UserInfoManager;
import com.module.game.room.LobbyBean;
import com.module.game.room.RoomApi;
import com.module.game.room.RoomListBean;

import java.util.HashMap;
import java.util.Map;

public class GameModel extends BaseModel {

    private final RoomApi roomApi = ServiceLocator.get(RoomApi.class);
    private LobbyBean lobby;
    private final Map<Integer, RoomListBean> rooms = new HashMap<>();
    private int lastCategory;

    public void loadLobby() {
        roomApi.lobby(UserInfoManager.getInstance().getUid(), UserInfoManager.getInstance().getLoginKey())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<LobbyBean>() {
                    @Override
                    public void onResult(@NonNull LobbyBean result) {
                        lobby = result;
                        if (result.isState()) {
                            UserInfoManager.getInstance().getUserInfo().setCoin(result.coin);
                        }
                        setIntValue(1);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        setIntValue(1);
                    }
                });
    }

    public void loadRooms(int category) {
        roomApi.roomList(UserInfoManager.getInstance().getUid(), UserInfoManager.getInstance().getLoginKey(), category)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<RoomListBean>() {
                    @Override
                    public void onResult(@NonNull RoomListBean result) {
                        rooms.put(category, result);
                        lastCategory = category;
                        setIntValue(2);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        lastCategory = category;
                        setIntValue(2);
                    }
                });
    }

    /** Follows (1) or unfollows (0) a topic; the card has already shown the change. */
    public void followTopic(int follow, int topicId) {
        roomApi.followTopic(UserInfoManager.getInstance().getUid(), UserInfoManager.getInstance().getLoginKey(), follow, topicId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<RequestBean>() {
                    @Override
                    public void onResult(@NonNull RequestBean result) {
                    }
                });
    }

    public LobbyBean getLobby() {
        return lobby;
    }

    public RoomListBean getRooms(int category) {
        return rooms.get(category);
    }

    /** Category of the list announced last. */
    public int getLastCategory() {
        return lastCategory;
    }
}
