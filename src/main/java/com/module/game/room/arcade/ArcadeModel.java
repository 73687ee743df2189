/*
 * Model of the arcade rooms (GameArcadeActivity, GameArcadeOtherActivity, GameArcadeAnimActivity,
 * GameArcadeLightningActivity). Each request goes to ArcadeApi, keeps its reply, updates the bound
 * ArcadeUI and tells the screen what changed with an integer code (BaseModel's value):
 *   1 apply result (getApplyResult)      2 left the machine / must leave the room
 *   3 seats (getSeats)                   5 command result (getOptResult)
 *   6 coins put / balance (getPushCoinResult, getAccount)
 *   7 status (getRoomStatus)             8 free-play permissions (getFreePlayBean)
 *  10 PK card (getPkCardResult)         11 player shown on the machine (getRoomStatus)
 * playing says this user holds the machine; joystickIdle is false while the joystick is held.
 */
package com.module.game.room.arcade;

import app.core.base.rx.ResultObserver;
import app.net.intercept.ServiceLocator;
import lib.core.support.util.ToastUtil;
import model.result.DollBean;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.Observable;

import android.text.TextUtils;

import com.module.common.base.RequestBean;
import com.module.common.model.BaseModel;
import com.module.common.rx.LifecycleObservable;
import com.module.common.user.UserInfoManager;
import com.module.game.bean.CheckPKCardResult;
import com.module.game.room.RoomApi;
import com.module.game.room.arcade.bean.ArcadeApplyGameBean;
import com.module.game.room.arcade.bean.ArcadeOptBean;
import com.module.game.room.arcade.bean.ArcadePushCoinBean;
import com.module.game.room.arcade.bean.ArcadeSeatBean;
import com.module.game.room.arcade.bean.ArcadeStatusBean;
import com.module.game.room.bean.CheckAccountBean;
import com.module.game.room.bean.EnterRoomBean;
import com.module.game.room.bean.FreePlayBean;

public class ArcadeModel extends BaseModel {

    private final ArcadeApi api = ServiceLocator.get(ArcadeApi.class);
    private final RoomApi roomApi = ServiceLocator.get(RoomApi.class);

    /** Bound state of the room screen. */
    public final ArcadeUI ui = new ArcadeUI();
    /** This user holds the machine now. */
    public boolean playing = false;
    /** False while the joystick is held (its direction repeats), true once released. */
    public boolean joystickIdle = true;

    private DollBean doll;
    private ArcadeApplyGameBean applyResult;
    private ArcadeStatusBean roomStatus;
    private ArcadeSeatBean seats;
    private ArcadeOptBean optResult;
    private ArcadePushCoinBean pushCoinResult;
    private CheckAccountBean account;
    private FreePlayBean freePlayBean;
    private CheckPKCardResult pkCardResult;

    private long uid() {
        return UserInfoManager.getInstance().getUid();
    }

    private String key() {
        return UserInfoManager.getInstance().getLoginKey();
    }

    private int busId() {
        return doll == null ? 0 : doll.getBusId();
    }

    /** Runs a request off the main thread and hands its reply to the observer on the main thread. */
    private <T> void call(Observable<T> request, ResultObserver<T> observer) {
        Observable<T> o = request.observeOn(AndroidSchedulers.mainThread());
        if (getOwner() != null) {
            o = o.compose(LifecycleObservable.bindLifecycle(getOwner()));
        }
        o.subscribe(observer);
    }

    public void setDoll(DollBean doll) {
        this.doll = doll;
        ui.setDollDeviceInfo(doll);
    }

    public DollBean getDoll() {
        return doll;
    }

    /** Enters the machine's room; the room info refreshes price, limits and seats of the doll. */
    public void initRoom() {
        call(api.enter(uid(), key(), busId()), new ResultObserver<EnterRoomBean>() {
            @Override
            public void onResult(@NonNull EnterRoomBean result) {
                if (!result.isState()) {
                    if (!TextUtils.isEmpty(result.getMsg())) {
                        ToastUtil.show(result.getMsg());
                    }
                    if (result.getResult() == 2) {
                        setIntValue(2);
                    }
                    return;
                }
                if (result.info != null) {
                    setDoll(result.info);
                }
                requestStatus();
            }
        });
    }

    /** Balance of the user; shown beside the coin panel. */
    public void requestAccount() {
        call(roomApi.checkAccount(uid(), key()), new ResultObserver<CheckAccountBean>() {
            @Override
            public void onResult(@NonNull CheckAccountBean result) {
                account = result;
                if (result.isState() && result.data != null) {
                    ui.setUserCoin(result.data.coin);
                }
                setIntValue(6);
            }
        });
    }

    public void requestSeats() {
        call(api.seats(uid(), key(), busId()), new ResultObserver<ArcadeSeatBean>() {
            @Override
            public void onResult(@NonNull ArcadeSeatBean result) {
                seats = result;
                setIntValue(3);
            }
        });
    }

    /** Who holds the machine, the time left and the free-play, PK and lightning state. */
    public void requestStatus() {
        call(api.status(uid(), key(), busId()), new ResultObserver<ArcadeStatusBean>() {
            @Override
            public void onResult(@NonNull ArcadeStatusBean result) {
                roomStatus = result;
                playing = ui.checkStatus(result);
                ui.updateBtn(playing ? 2 : 0);
                setIntValue(7);
                setIntValue(11);
            }
        });
    }

    /** Keeps this user's session on the machine while the screen shows it. */
    public void heartbeat() {
        call(api.heartbeat(uid(), key(), busId()), new ResultObserver<RequestBean>() {
            @Override
            public void onResult(@NonNull RequestBean result) {
            }
        });
    }

    /** Asks for the machine; result 10 carries another machine this user already holds. */
    public void applyGame() {
        call(api.apply(uid(), key(), busId()), new ResultObserver<ArcadeApplyGameBean>() {
            @Override
            public void onResult(@NonNull ArcadeApplyGameBean result) {
                applyResult = result;
                if (result.isState()) {
                    playing = true;
                    ui.isMePlaying = true;
                    doll.setOptId((int) result.optId);
                    setIntValue(1);
                    requestAccount();
                    requestStatus();
                } else if (result.getResult() == 10) {
                    setIntValue(1);
                } else {
                    ToastUtil.show(result.getMsg());
                }
            }
        });
    }

    /** Leaves the machine; the server settles the session and the screen closes on code 2. */
    public void leaveGame() {
        call(api.leave(uid(), key(), busId()), new ResultObserver<RequestBean>() {
            @Override
            public void onResult(@NonNull RequestBean result) {
                if (result.isState()) {
                    playing = false;
                    setIntValue(2);
                } else {
                    ToastUtil.show(result.getMsg());
                }
            }
        });
    }

    /** Sends a machine command (direction 1-4, stop 9, fire 8, auto fire 12/13, buttons 20-30...). */
    public void sendAction(int action) {
        long optId = doll == null ? 0 : doll.getOptId();
        call(api.operate(uid(), key(), busId(), optId, action), new ResultObserver<ArcadeOptBean>() {
            @Override
            public void onResult(@NonNull ArcadeOptBean result) {
                optResult = result;
                setIntValue(5);
            }
        });
    }

    /** Puts coin credits into the machine; each costs the room's multiple in coins. */
    public void putCoin(int coin) {
        long optId = doll == null ? 0 : doll.getOptId();
        call(api.putCoin(uid(), key(), busId(), optId, coin), new ResultObserver<ArcadePushCoinBean>() {
            @Override
            public void onResult(@NonNull ArcadePushCoinBean result) {
                pushCoinResult = result;
                if (result.isState()) {
                    ui.setUserCoin(result.coin);
                } else if (result.getResult() != 10000) {
                    ToastUtil.show(result.getMsg());
                }
                setIntValue(6);
            }
        });
    }

    public void requestFreePlay() {
        call(api.freePlayList(uid(), key(), busId()), new ResultObserver<FreePlayBean>() {
            @Override
            public void onResult(@NonNull FreePlayBean result) {
                freePlayBean = result;
                setIntValue(8);
            }
        });
    }

    /** Starts the free-play permission at index of the last list. */
    public void applyFreePlay(int index) {
        if (freePlayBean == null || freePlayBean.data == null || index >= freePlayBean.data.size()) {
            return;
        }
        int id = freePlayBean.data.get(index).getId();
        call(api.applyFreePlay(uid(), key(), busId(), id), new ResultObserver<RequestBean>() {
            @Override
            public void onResult(@NonNull RequestBean result) {
                if (!TextUtils.isEmpty(result.getMsg())) {
                    ToastUtil.show(result.getMsg());
                }
                requestStatus();
                requestFreePlay();
            }
        });
    }

    public void checkPkCard(int busId) {
        call(api.checkPkCard(uid(), key(), busId), new ResultObserver<CheckPKCardResult>() {
            @Override
            public void onResult(@NonNull CheckPKCardResult result) {
                pkCardResult = result;
                setIntValue(10);
            }
        });
    }

    public ArcadeApplyGameBean getApplyResult() {
        return applyResult;
    }

    public ArcadeStatusBean getRoomStatus() {
        return roomStatus;
    }

    public ArcadeSeatBean getSeats() {
        return seats;
    }

    public ArcadeOptBean getOptResult() {
        return optResult;
    }

    public ArcadePushCoinBean getPushCoinResult() {
        return pushCoinResult;
    }

    public CheckAccountBean getAccount() {
        return account;
    }

    public FreePlayBean getFreePlayBean() {
        return freePlayBean;
    }

    public CheckPKCardResult getPkCardResult() {
        return pkCardResult;
    }
}
