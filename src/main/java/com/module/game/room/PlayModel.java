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
import com.module.game.bean.CheckPKCardResult;
import com.module.game.room.arcade.ArcadeApi;
import com.module.game.room.arcade.bean.ArcadeOptBean;
import com.module.game.room.bean.ApplyRoomBean;
import com.module.game.room.bean.CheckBoxBean;
import com.module.game.room.bean.CoinQueryBean;
import com.module.game.room.bean.DropCoinBean;
import com.module.game.room.bean.FreePlayBean;
import com.module.game.room.bean.QueueBusBean;
import com.module.game.room.bean.SetSeatApplyBean;
import com.app.common.event.MessageEvent;
import com.module.im.message.IMTopic;
import com.module.im.message.ImMsg;
import app.lib.im.connect.ImClient;
import lib.core.support.util.ToastUtil;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.concurrent.TimeUnit;

import model.result.DollBean;

public class PlayModel extends BaseModel {

    private final RoomApi roomApi = ServiceLocator.get(RoomApi.class);

    /** This user holds the machine now (from the status, or set by the room on a granted apply). */
    public boolean isPlaying = false;
    /** This user applied for a round that has not ended yet. */
    public boolean hasApplied = false;
    /** Counts this user's applies; a status asked before the latest one is not handed on. */
    private int applyCount = 0;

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
        int askedAfter = applyCount;
        call(roomApi.status(uid(), key(), doll.getBusId()), new ResultObserver<GameStatusBean>() {
            @Override
            public void onResult(@NonNull GameStatusBean result) {
                if (askedAfter != applyCount) return;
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
        applyCount++;
        call(roomApi.apply(uid(), key(), busId), new ResultObserver<DollApplyBean>() {
            @Override
            public void onResult(@NonNull DollApplyBean result) {
                dollApply = result;
                setIntValue(22);
                if (result.isState()) {
                    hasApplied = true;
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

    // ----- coin pusher, play mode 11 (GameVirtualCoinActivity) -----
    // Codes: 1 entered, 2 leave, 3 status, 4 apply, 5 coin drop, 6 shake, 7 balance, 8 treasure
    // box, 9 chat, 11 coins paid out, 12 queue choice, 13 queued, 14 wait modes, 15 cancel queue,
    // 16 seat kept, 17 free-play permissions, 18 watchers, 19 command result, 20 PK card.

    private final ArcadeApi coinApi = ServiceLocator.get(ArcadeApi.class);
    /** Someone (this user or another) plays or keeps a seat on the coin pusher now. */
    public boolean isGaming = false;
    private String roomTopic;
    private ApplyRoomBean applyRoomResult;
    private DropCoinBean dropCoinResult;
    private CheckBoxBean boxResult;
    private CoinQueryBean coinQueryResult;
    private QueueBusBean queueBusResult;
    private RequestBean waitResult;
    private RequestBean cancelQueueResult;
    private SetSeatApplyBean setSeatApplyResult;
    private FreePlayBean freePlayResult;
    private ArcadeOptBean arcadeOptResult;
    private CheckPKCardResult pkCardResult;

    private int busId() {
        return doll == null ? 0 : doll.getBusId();
    }

    /** The machine and the enter kind the coin pusher uses for its requests. */
    public void setDevice(DollBean doll, int param) {
        this.doll = doll;
        this.enterParam = param;
    }

    /** Enters the room (notice and balance), and loads the free-play permissions and PK card. */
    public void requestRoomConfig() {
        initRoom(doll, enterParam);
        call(coinApi.freePlayList(uid(), key(), busId()), new ResultObserver<FreePlayBean>() {
            @Override
            public void onResult(@NonNull FreePlayBean result) {
                freePlayResult = result;
                setIntValue(17);
            }
        });
        call(coinApi.checkPkCard(uid(), key(), busId()), new ResultObserver<CheckPKCardResult>() {
            @Override
            public void onResult(@NonNull CheckPKCardResult result) {
                pkCardResult = result;
                setIntValue(20);
            }
        });
    }

    /** Who plays the coin pusher: result 0 free, 3 a seat kept, 100 in play. */
    public void queryGameStatus() {
        call(coinApi.coinStatus(uid(), key(), busId()), new ResultObserver<GameStatusBean>() {
            @Override
            public void onResult(@NonNull GameStatusBean result) {
                gameStatus = result;
                if (result.isState()) {
                    isGaming = result.getResult() != 0;
                    isPlaying = result.data != null && result.data.playerUid == uid() && result.data.playerUid != 0;
                }
                setIntValue(3);
            }
        });
    }

    /** Treasure-box progress and the coins the last round paid out. */
    public void requestRoomState() {
        call(coinApi.box(uid(), key(), busId()), new ResultObserver<CheckBoxBean>() {
            @Override
            public void onResult(@NonNull CheckBoxBean result) {
                boxResult = result;
                setIntValue(8);
            }
        });
        call(coinApi.outCoin(uid(), key(), busId()), new ResultObserver<CoinQueryBean>() {
            @Override
            public void onResult(@NonNull CoinQueryBean result) {
                coinQueryResult = result;
                setIntValue(11);
            }
        });
    }

    /** Applies to play the coin pusher (price per coin); result 10 names a machine held elsewhere. */
    public void applyRoom() {
        call(coinApi.coinApply(uid(), key(), busId()), new ResultObserver<ApplyRoomBean>() {
            @Override
            public void onResult(@NonNull ApplyRoomBean result) {
                applyRoomResult = result;
                if (result.isState() && result.getResult() != 10) {
                    isGaming = true;
                    isPlaying = true;
                }
                setIntValue(4);
                refreshAccount();
            }
        });
    }

    public void dropCoin() {
        int optId = doll == null ? 0 : doll.getOptId();
        call(coinApi.coinDrop(uid(), key(), busId(), optId), new ResultObserver<DropCoinBean>() {
            @Override
            public void onResult(@NonNull DropCoinBean result) {
                dropCoinResult = result;
                if (!result.isState()) {
                    ToastUtil.show(result.getMsg());
                }
                setIntValue(5);
            }
        });
    }

    public void shake() {
        call(coinApi.shake(uid(), key(), busId()), new ResultObserver<RequestBean>() {
            @Override
            public void onResult(@NonNull RequestBean result) {
                if (result.isState()) {
                    setIntValue(6);
                } else {
                    ToastUtil.show(result.getMsg());
                }
            }
        });
    }

    /** A coin-pusher command: 3/4 move, 8 drop a coin, 11 leave, 15/16 auto, 17/18 lock, 7 settings. */
    public void sendArcadeCommand(int action) {
        int optId = doll == null ? 0 : doll.getOptId();
        call(coinApi.coinCommand(uid(), key(), busId(), optId, action), new ResultObserver<ArcadeOptBean>() {
            @Override
            public void onResult(@NonNull ArcadeOptBean result) {
                arcadeOptResult = result;
                if (result.isState() && action == 11) {
                    isGaming = isPlaying = false;
                }
                setIntValue(19);
                if (result.isState() && (action == 8 || action == 11)) {
                    refreshAccount();
                }
            }
        });
    }

    public void openBox() {
        call(coinApi.openBox(uid(), key(), busId()), new ResultObserver<CheckBoxBean>() {
            @Override
            public void onResult(@NonNull CheckBoxBean result) {
                if (!result.isState()) {
                    ToastUtil.show(result.getMsg());
                    return;
                }
                boxResult = result;
                setIntValue(8);
                refreshAccount();
            }
        });
    }

    /** Keeps this user's seat for a while (留座). */
    public void applySeat() {
        call(coinApi.seat(uid(), key(), busId()), new ResultObserver<SetSeatApplyBean>() {
            @Override
            public void onResult(@NonNull SetSeatApplyBean result) {
                setSeatApplyResult = result;
                if (!result.isState()) {
                    ToastUtil.show(result.getMsg());
                }
                setIntValue(16);
            }
        });
    }

    /** The ways to wait for a machine (result 1: this one, 2: also any free one). */
    public void requestWait() {
        call(coinApi.waitModes(uid(), key(), busId()), new ResultObserver<RequestBean>() {
            @Override
            public void onResult(@NonNull RequestBean result) {
                waitResult = result;
                setIntValue(14);
            }
        });
    }

    /** Waits in mode 1 (this machine) or 2 (any free machine). */
    public void applyWait(int mode) {
        call(coinApi.waitApply(uid(), key(), busId(), mode), new ResultObserver<QueueBusBean>() {
            @Override
            public void onResult(@NonNull QueueBusBean result) {
                queueBusResult = result;
                setIntValue(12);
            }
        });
    }

    public void confirmQueue() {
        call(coinApi.queueConfirm(uid(), key(), busId()), new ResultObserver<QueueBusBean>() {
            @Override
            public void onResult(@NonNull QueueBusBean result) {
                queueBusResult = result;
                setIntValue(13);
            }
        });
    }

    public void cancelWait() {
        call(coinApi.waitCancel(uid(), key(), busId()), new ResultObserver<RequestBean>() {
            @Override
            public void onResult(@NonNull RequestBean result) {
                cancelQueueResult = result;
                setIntValue(15);
            }
        });
    }

    public void confirmCancelQueue() {
        call(coinApi.waitCancelConfirm(uid(), key(), busId()), new ResultObserver<RequestBean>() {
            @Override
            public void onResult(@NonNull RequestBean result) {
                ToastUtil.show(result.getMsg());
            }
        });
    }

    /** Starts the free-play permission at index, then applies for the machine under it. */
    public void useFreePlay(int index) {
        if (freePlayResult == null || freePlayResult.data == null || index >= freePlayResult.data.size()) {
            return;
        }
        call(coinApi.applyFreePlay(uid(), key(), busId(), freePlayResult.data.get(index).getId()), new ResultObserver<RequestBean>() {
            @Override
            public void onResult(@NonNull RequestBean result) {
                if (result.isState()) {
                    applyRoom();
                } else {
                    ToastUtil.show(result.getMsg());
                }
            }
        });
    }

    /** The round ran out: the machine is given back. */
    public void endGame() {
        call(coinApi.coinEnd(uid(), key(), busId()), new ResultObserver<RequestBean>() {
            @Override
            public void onResult(@NonNull RequestBean result) {
                refreshAccount();
            }
        });
    }

    /** Leaves the machine; the screen closes on code 2. */
    public void quitGame() {
        call(coinApi.coinEnd(uid(), key(), busId()), new ResultObserver<RequestBean>() {
            @Override
            public void onResult(@NonNull RequestBean result) {
                isGaming = isPlaying = false;
                setIntValue(2);
            }
        });
    }

    public void reconnect() {
        ImClient.getInstance().connect();
    }

    /** Listens to the room's IM topic; its chat lines and events reach the room as MessageEvent. */
    public void joinRoom(int busId) {
        roomTopic = IMTopic.roomMsgTopic(busId);
        ImClient.getInstance().subscribe(roomTopic, IMTopic.roomMsgOps(), null);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRoomMsg(ImMsg msg) throws JSONException {
        if (roomTopic == null || !roomTopic.equals(msg.topic) || msg.type != ImMsg.TYPE_ROOM) {
            return;
        }
        if (msg.subType == 30 && msg.attachment != null && msg.attachment.data != null) {
            EventBus.getDefault().post(new MessageEvent(msg.attachment.data));
        } else if (msg.subType == 0 && msg.fromUid != uid() && msg.content != null) {
            String text = android.text.Html.fromHtml(msg.content).toString();
            String prefix = msg.name + ": ";
            JSONObject chat = new JSONObject();
            chat.put("busId", busId());
            chat.put("type", 30);
            chat.put("name", msg.name);
            chat.put("body", text.startsWith(prefix) ? text.substring(prefix.length()) : text);
            EventBus.getDefault().post(new MessageEvent(chat.toString()));
        }
    }

    @Override
    public void onCleared() {
        super.onCleared();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    public ApplyRoomBean getApplyRoomResult() {
        return applyRoomResult;
    }

    public DropCoinBean getDropCoinResult() {
        return dropCoinResult;
    }

    public CheckBoxBean getBoxResult() {
        return boxResult;
    }

    public CoinQueryBean getCoinQueryResult() {
        return coinQueryResult;
    }

    public QueueBusBean getQueueBusResult() {
        return queueBusResult;
    }

    public RequestBean getWaitResult() {
        return waitResult;
    }

    public RequestBean getCancelQueueResult() {
        return cancelQueueResult;
    }

    public SetSeatApplyBean getSetSeatApplyResult() {
        return setSeatApplyResult;
    }

    public FreePlayBean getFreePlayResult() {
        return freePlayResult;
    }

    public ArcadeOptBean getArcadeOptResult() {
        return arcadeOptResult;
    }

    public CheckPKCardResult getPkCardResult() {
        return pkCardResult;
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
