/*
 * Model of a claw-machine room (GameDollActivity). Each request goes to RoomApi, keeps its reply
 * and then tells the screen which part changed with an integer code through BaseModel's value:
 *   1 entered / room info (getEnterRoom)      2 leave the room (not signed in)
 *   3 status: who plays (getGameStatus)        7 balance (getCheckAccount)
 *   9 chat history (getChatMsg)               18 watchers (getWatchUsers)
 *  22 grab apply result (getDollApply)        23 details and grab records (getRecordInfo)
 * isPlaying says this user holds the machine now, hasApplied that this user applied for a round.
 */
package com.module.game.room;

import app.core.base.rx.ResultObserver;
import app.net.intercept.ServiceLocator;
import lib.base.game.control.ControlCode;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.Observable;

import com.module.common.base.RequestBean;
import com.module.common.model.BaseModel;
import com.module.common.rx.LifecycleObservable;
import com.module.common.user.UserInfoManager;
import com.module.game.doll.DollApplyBean;
import com.module.game.doll.DollRecordInfo;
import com.module.game.room.bean.CheckAccountBean;
import com.module.game.room.bean.EnterRoomBean;
import com.module.game.room.bean.RoomWatchUserBean;
import com.module.game.room.chat.GetChatMsgBean;

import java.util.concurrent.TimeUnit;

import model.result.DollBean;

public class PlayModel extends BaseModel {

    private final RoomApi roomApi = ServiceLocator.get(RoomApi.class);

    /** This user holds the machine now (from the status, or set by the room on a granted apply). */
    public boolean isPlaying = false;
    /** This user applied for a round that has not ended yet. */
    public boolean hasApplied = false;

    private DollBean doll;
    private int enterParam;

    private EnterRoomBean enterRoom;
    private GameStatusBean gameStatus;
    private CheckAccountBean checkAccount;
    private GetChatMsgBean chatMsg;
    private RoomWatchUserBean watchUsers;
    private DollApplyBean dollApply;
    private DollRecordInfo recordInfo;

    private long uid() {
        return UserInfoManager.getInstance().getUid();
    }

    private String key() {
        return UserInfoManager.getInstance().getLoginKey();
    }

    /** Runs a request off the main thread and hands its reply to the observer on the main thread. */
    private <T> void call(Observable<T> request, ResultObserver<T> observer) {
        Observable<T> o = request.observeOn(AndroidSchedulers.mainThread());
        if (getOwner() != null) {
            o = o.compose(LifecycleObservable.bindLifecycle(getOwner()));
        }
        o.subscribe(observer);
    }

    /** Enters the machine's room; param is the entry kind the room passes along. */
    public void initRoom(DollBean doll, int param) {
        this.doll = doll;
        this.enterParam = param;
        call(roomApi.enterRoom(uid(), key(), doll.getBusId(), param), new ResultObserver<EnterRoomBean>() {
            @Override
            public void onResult(@NonNull EnterRoomBean result) {
                enterRoom = result;
                if (!result.isState() && result.getResult() == 2) {
                    setIntValue(2);
                    return;
                }
                if (result.isState() && result.info != null) {
                    doll.setPrice(result.info.getPrice());
                }
                setIntValue(1);
                if (result.isState()) {
                    refreshAccount();
                }
            }
        });
    }

    /** Room info again (price, notice, stream) while the screen stays open. */
    public void refreshRoom() {
        if (doll == null) return;
        call(roomApi.roomInfo(uid(), key(), doll.getBusId()), new ResultObserver<EnterRoomBean>() {
            @Override
            public void onResult(@NonNull EnterRoomBean result) {
                enterRoom = result;
                if (result.isState() && result.info != null) {
                    doll.setPrice(result.info.getPrice());
                }
                setIntValue(1);
            }
        });
    }

    /** Who holds the machine now. */
    public void loadStatus() {
        if (doll == null) return;
        call(roomApi.status(uid(), key(), doll.getBusId()), new ResultObserver<GameStatusBean>() {
            @Override
            public void onResult(@NonNull GameStatusBean result) {
                gameStatus = result;
                if (result.isState() && result.data != null && result.data.playerUid != uid()) {
                    // The round of this user is over: the balance changed with it.
                    if (hasApplied) {
                        hasApplied = false;
                        refreshAccount();
                        loadRecords();
                    }
                }
                setIntValue(3);
            }
        });
    }

    public void loadWatchers() {
        if (doll == null) return;
        call(roomApi.watchers(uid(), key(), doll.getBusId()), new ResultObserver<RoomWatchUserBean>() {
            @Override
            public void onResult(@NonNull RoomWatchUserBean result) {
                watchUsers = result;
                setIntValue(18);
            }
        });
    }

    public void loadChatHistory() {
        if (doll == null) return;
        call(roomApi.chatHistory(uid(), key(), doll.getBusId()), new ResultObserver<GetChatMsgBean>() {
            @Override
            public void onResult(@NonNull GetChatMsgBean result) {
                chatMsg = result;
                setIntValue(9);
            }
        });
    }

    /** Details of the doll in machine busId and the machine's latest rounds. */
    public void bindDoll(int busId) {
        loadRecords(busId);
    }

    private void loadRecords() {
        if (doll != null) {
            loadRecords(doll.getBusId());
        }
    }

    private void loadRecords(int busId) {
        call(roomApi.record(uid(), key(), busId), new ResultObserver<DollRecordInfo>() {
            @Override
            public void onResult(@NonNull DollRecordInfo result) {
                recordInfo = result;
                setIntValue(23);
            }
        });
    }

    /** The price shown comes with the room info; the balance beside it is checked here. */
    public void refreshPrice() {
        refreshAccount();
    }

    private void refreshAccount() {
        call(roomApi.checkAccount(uid(), key()), new ResultObserver<CheckAccountBean>() {
            @Override
            public void onResult(@NonNull CheckAccountBean result) {
                checkAccount = result;
                setIntValue(7);
            }
        });
    }

    /** Applies for a round on machine busId; it costs the room's price. */
    public void startGrab(int busId) {
        call(roomApi.apply(uid(), key(), busId), new ResultObserver<DollApplyBean>() {
            @Override
            public void onResult(@NonNull DollApplyBean result) {
                dollApply = result;
                setIntValue(22);
                if (result.isState()) {
                    refreshAccount();
                    loadStatus();
                }
            }
        });
    }

    /**
     * Sends a control code to machine busId. After GRAB the claw drops and the machine reports the
     * result: the status is asked again once it has had time to settle.
     */
    public void sendControl(int busId, String token, int code, int serverId) {
        int optId = doll == null ? 0 : doll.getOptId();
        call(roomApi.control(uid(), key(), busId, token, code, serverId, optId), new ResultObserver<RequestBean>() {
            @Override
            public void onResult(@NonNull RequestBean result) {
                if (code == ControlCode.GRAB) {
                    call(Observable.timer(2, TimeUnit.SECONDS), new ResultObserver<Long>() {
                        @Override
                        public void onResult(@NonNull Long tick) {
                            loadStatus();
                        }
                    });
                }
            }
        });
    }

    /** Says something in the room's chat. */
    public void sendMessage(String text) {
        if (doll == null || text == null || text.isEmpty()) return;
        call(roomApi.sendChat(uid(), key(), doll.getBusId(), text), new ResultObserver<RequestBean>() {
            @Override
            public void onResult(@NonNull RequestBean result) {
            }
        });
    }

    /** Reports a message or player of machine busId; type 1 is a chat content report. */
    public void reportContent(int type, int busId, String content) {
        call(roomApi.report(uid(), key(), type, busId, content), new ResultObserver<RequestBean>() {
            @Override
            public void onResult(@NonNull RequestBean result) {
            }
        });
    }

    /** Asks for the machine to be repaired. */
    public void submitRepair() {
        if (doll == null) return;
        call(roomApi.repair(uid(), key(), doll.getBusId()), new ResultObserver<RequestBean>() {
            @Override
            public void onResult(@NonNull RequestBean result) {
            }
        });
    }

    public EnterRoomBean getEnterRoom() {
        return enterRoom;
    }

    public GameStatusBean getGameStatus() {
        return gameStatus;
    }

    public CheckAccountBean getCheckAccount() {
        return checkAccount;
    }

    public GetChatMsgBean getChatMsg() {
        return chatMsg;
    }

    public RoomWatchUserBean getWatchUsers() {
        return watchUsers;
    }

    public DollApplyBean getDollApply() {
        return dollApply;
    }

    public DollRecordInfo getRecordInfo() {
        return recordInfo;
    }
}
