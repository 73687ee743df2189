/*
 * Holds the observable state of an arcade room screen and turns server data into data-binding
 * properties. Each setter stores its value and calls notifyPropertyChanged with the matching BR id
 * so bound views refresh. setDollDeviceInfo must run first, because updateBtn and checkStatus read
 * the room's queued players from it directly. checkStatus sets canApplyGame and isMePlaying, and
 * updateBtn then reads both to pick the start image and the drop-coin button, so a status check
 * should come before a button update.
 */
package com.module.game.room.arcade;

import app.common.binding.BR;
import model.result.DollBean;

import android.text.TextUtils;
import android.view.View;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.module.common.base.CommonApplication;
import com.module.common.user.UserInfoManager;
import com.module.game.R;
import com.module.game.room.arcade.bean.ArcadeSeatBean;
import com.module.game.room.arcade.bean.ArcadeStatusBean;

import java.util.List;

public class ArcadeUI extends BaseObservable {
    @Bindable private String coin = "0";
    @Bindable public String coinTips = "温馨提示：本次投币将消耗0游戏币";
    @Bindable private String userCoin="余额: 60币";
    @Bindable private String roomPrice = "房间倍数: ** 倍";
    @Bindable public int showDropCoinBtn = View.GONE;
    @Bindable private int beginBtnImg= 0;
    private String toastMsg;
    @Bindable public boolean canApplyGame = false;
    @Bindable public int controlState = View.GONE;
    @Bindable public int fireBtnState = View.GONE;
    @Bindable public int kaiShiState = View.GONE;
    @Bindable public int chongXuanState = View.GONE;
    @Bindable public int defengState = View.GONE;
    @Bindable public int jiaQiangState = View.GONE;
    @Bindable public int allShootingGameShow = View.GONE;
    /**
     * Raw balance saved by setUserCoin; setCoin divides it by the room multiple for the "-1" case.
     */
    private int userBalance;
    @Bindable private int incomeState = View.GONE;
    public @Bindable boolean isMePlaying = false;
    @Bindable public String player1;
    @Bindable public String player2;
    @Bindable public String player3;
    @Bindable public String player4;
    @Bindable public String player5;
    @Bindable public String player6;
    @Bindable public String player7;
    @Bindable public String player8;
    /**
     * Seat avatars at index seat minus one, alongside pkStatus. Null marks an empty seat, and ""
     * marks an occupied seat without an avatar.
     */
    public @Bindable String[] players = new String[8];
    public @Bindable Integer[] pkStatus = new Integer[8];
    private DollBean dollDeviceInfo;

    public int getBeginBtnImg() {
        return beginBtnImg;
    }

    public String getCoin() {
        return TextUtils.isEmpty(coin)?"0":coin;
    }

    public int getIncomeState() {
        return incomeState;
    }

    public String getRoomPrice() {
        return roomPrice;
    }

    public @Bindable String getToastMsg() {
        return toastMsg;
    }

    public String getUserCoin() {
        return userCoin;
    }

    public void setBeginBtnImg(int beginBtnImg) {
        this.beginBtnImg = beginBtnImg;
        notifyPropertyChanged(BR.beginBtnImg);
    }

    /**
     * The argument must be a non-null numeric string. "-1" means the whole balance: with a balance
     * of 60 and a multiple of 2, coin becomes "30". coinTips is built from the argument itself,
     * with negatives clamped to 0, so "5" at a multiple of 2 shows a cost of 10. The tip is left
     * unchanged while no room info is set.
     */
    public void setCoin(String coin) {
        this.coin = coin;
        if (coin.equals("-1")) {
            this.coin = userBalance / dollDeviceInfo.getMultiple() + "";
        }
        notifyPropertyChanged(BR.coin);
        if (!TextUtils.isEmpty(coin) && dollDeviceInfo != null) {
            int i = Integer.parseInt(coin);
            if (i<0) i=0;
            coinTips = CommonApplication.getInstance().getString(R.string.game_coin_tips) + " "
                    + i * dollDeviceInfo.getMultiple() + " " +
                    CommonApplication.getInstance().getString(R.string.coins);
            notifyPropertyChanged(BR.coinTips);
        }
    }

    public void setDollDeviceInfo(DollBean dollDeviceInfo) {
        this.dollDeviceInfo = dollDeviceInfo;
        // roomPrice is the localized multiple label followed by the number; a multiple of 3
        // appends "3".
        roomPrice = CommonApplication.getInstance().getString(R.string.game_multiple) + dollDeviceInfo.getMultiple();
        notifyPropertyChanged(BR.roomPrice);
    }

    public void setIncomeState(int incomeState) {
        this.incomeState = incomeState;
        notifyPropertyChanged(BR.incomeState);
    }

    public void setToastMsg(String toastMsg) {
        this.toastMsg = toastMsg;
        notifyPropertyChanged(BR.toastMsg);
    }

    /**
     * The displayed userCoin becomes the bare number, replacing the initial label. userBalance
     * keeps the same value for setCoin.
     */
    public void setUserCoin(int coin) {
        this.userCoin = coin + "";
        notifyPropertyChanged(BR.userCoin);
        userBalance = coin;
    }

    //更新按钮状态
    public void updateBtn(int status/*娃娃机状态*/) {
        // 默认 控制上|下|左|右
        controlState = (status == 0 || status == 6 || status == 8 || status == 12) ? View.GONE : View.VISIBLE;
        // 手柄与加强按钮
        fireBtnState = (status == 0 || status == 12) ? View.GONE : View.VISIBLE;
        //开始抓取
        kaiShiState = status == 8 ? View.VISIBLE : View.GONE;
        //重新运行
        chongXuanState = status == 7 ? View.VISIBLE : View.GONE;
        //防抓中
        defengState = status == 6 ? View.VISIBLE : View.GONE;
        //加强
        jiaQiangState =(status == 2 || status == 8 || status == 10 )? View.VISIBLE : View.GONE;
        //游戏状态改变刷新
        notifyPropertyChanged(BR.controlState);
        // Visibilities depend only on status. For example, 8 hides the direction controls but
        // shows the fire, start and boost buttons, and 12 hides both control groups.
        notifyPropertyChanged(BR.fireBtnState);
        notifyPropertyChanged(BR.kaiShiState);
        notifyPropertyChanged(BR.chongXuanState);
        notifyPropertyChanged(BR.defengState);
        notifyPropertyChanged(BR.jiaQiangState);

        // 全部射击游戏
        allShootingGameShow = status == 12 ? View.VISIBLE : View.GONE;
        notifyPropertyChanged(BR.allShootingGameShow);

        // 开始游玩按钮状态
        if (status == 0) {
            // At status 0 the image follows canApplyGame from the last checkStatus. Any other
            // status clears it to 0.
            if (canApplyGame) setBeginBtnImg(R.drawable.game_btn_coin_begin);
            else setBeginBtnImg(R.mipmap.btn_game_playing);
        } else {
            setBeginBtnImg(0);
        }

        // 排队中
        if (dollDeviceInfo.getPlayers() != null && dollDeviceInfo.getPlayers().size() > 0) {
            // A non-empty queue overrides the choice above and always clears the start image.
            setBeginBtnImg(0);
        }
        // 掉币
        showDropCoinBtn = (isMePlaying && status != 12) ? View.VISIBLE : View.GONE;
        // Shown only while this user is playing and status is not 12.
        notifyPropertyChanged(BR.showDropCoinBtn);
    }

    /**
     * Returns whether the logged-in user holds the game and stores that in isMePlaying. A failed
     * response clears both flags and shows its message as toastMsg. Result 0 allows applying.
     * Result 100 with a positive playerUid compares data.uid with the current uid: on a match, the
     * user may apply again only once timeRemain reaches 0. Another player blocks applying. Other
     * non-zero results keep canApplyGame as it was.
     */
    public boolean checkStatus(ArcadeStatusBean body) {
        boolean checkMePlaying = false;//返回给是否需要手长按钮的判断
        if (body.isState()) {
            if (body.getResult() == 0) {
                // 当前游戏为空闲状态
                checkMePlaying = false;
                setBeginBtnImg(R.drawable.game_btn_coin_begin);
                canApplyGame = true;
            } else {
                // 当前游戏为游戏
                setBeginBtnImg(R.mipmap.btn_game_playing);
                if (body.getResult() == 100) {
                    if (body.data.playerUid > 0) {
                        if (body.data.uid == UserInfoManager.getInstance().getUid()) {
                            checkMePlaying = true;
                            // 自己等待游玩时间
                            if (body.data.timeRemain <= 0) {
                                canApplyGame = true;
                            } else {
                                // 如果有结束时间则不允许加币游戏
                                canApplyGame = false;
                                setBeginBtnImg(0);
                            }
                        } else {
                            canApplyGame = false;
                        }
                    } else {
                        canApplyGame = true;
                    }
                }
            }
        } else {
            //告知用户状态异常信息
            checkMePlaying = false;
            canApplyGame = false;
            setToastMsg(body.getMsg());
        }
        //排队逻辑处理
        if (dollDeviceInfo.getPlayers() != null && dollDeviceInfo.getPlayers().size() > 0) {
            // Runs after every branch, so a waiting queue wins over any image chosen above.
            setBeginBtnImg(0);
        }
        notifyPropertyChanged(BR.canApplyGame);
        isMePlaying = checkMePlaying;
        notifyPropertyChanged(BR.isMePlaying);
        return checkMePlaying;
    }


    /**
     * Rebuilds all seats from the full list instead of merging; clearing first drops players who
     * are absent from it.
     */
    public void updatePlayerInfo(List<ArcadeSeatBean.Seat> players) {
        // 清空座位上玩家信息 再重新加入玩家列表
        for (int i = 0; i < this.players.length; i++) {
            this.players[i] = null;
            this.pkStatus[i] = 0;
        }

        //玩家头像刷新
        for (int i = 0; i < players.size(); i++) {
            ArcadeSeatBean.Seat player = players.get(i);
            //排除错误座位索引
            if (player.seat > 0 && player.seat <= this.players.length) {
                if (player.uid != 0) {
                    this.players[player.seat - 1] = TextUtils.isEmpty(player.head) ? "" : player.head;
                } else {
                    this.players[player.seat - 1] = null;
                }
                pkStatus[player.seat - 1] = player.pk;
            }
        }
        notifyPropertyChanged(BR.players);
        notifyPropertyChanged(BR.pkStatus);
    }
}
