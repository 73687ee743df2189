/*
 * View model that calls the user API and reports each outcome as an integer state code through
 * notifyState. It stores each response in a field that observers then read with a getter. Requests
 * are bound to the owner's lifecycle. The codes used are 0 for coin, 1 for sign-in, 2 for default
 * avatars, 10 for invite status, 11 for invite submitted, 100 for head updated and -1 for head
 * update failed.
 */
package com.module.user.me;

import app.core.api.user.UserApi;
import app.net.intercept.ServiceLocator;
import lib.core.support.util.ToastUtil;
import app.core.base.rx.ResultObserver;
import com.app.common.rx.SimpleObserver;

import io.reactivex.rxjava3.annotations.NonNull;

import com.module.common.base.RequestBean;
import com.module.common.model.BaseModel;
import com.module.common.rx.LifecycleObservable;
import com.module.common.user.UserInfoManager;
import com.module.old.bean.UserSignInBean;
import com.module.user.header.UserDefaultAvatarBean;
import com.module.user.invite.UserInviteStatusResult;

public class UserModel extends BaseModel {

    public static final int STATE_COIN = 0;
    public static final int STATE_SIGN_IN = 1;
    public static final int STATE_AVATAR = 2;



    private UserApi api = ServiceLocator.get(UserApi.class);
    /**
     * The uid and login key are read once, when the model is created. Later changes in
     * UserInfoManager are not picked up by requests that use these fields.
     */
    private Long currentUid = UserInfoManager.getInstance().getUid();
    private String currentLoginKey = UserInfoManager.getInstance().getLoginKey();

    private UserDefaultAvatarBean defaultAvatar;
    private UserInviteStatusResult inviteStatus;

    public UserInviteStatusResult getInviteStatus() {
        return inviteStatus;
    }

    public UserDefaultAvatarBean getDefaultAvatar() {
        return defaultAvatar;
    }


    /**
     * 更新头像
     */
    public void updateHead(String head) {
        // On success, the cached user gets the head that was sent.
        api.updateHead(head).compose(LifecycleObservable.bindLifecycle(getOwner()))
                .subscribe(new ResultObserver<RequestBean>() {
                    @Override
                    public void onResult(@NonNull RequestBean result) {
                        if (result.isState()) {
                            ToastUtil.show("更新成功");
                            UserInfoManager.getInstance().getUserInfo().setHead(head);
                            setIntValue(100);
                        } else {
                            ToastUtil.show(result.getMsg());
                            setIntValue(-1);
                        }
                    }
                });
    }

    /**
     * 获取默认头像列表
     */
    public void requestDefaultAvatars() {
        api.getDefaultAvatars().compose(LifecycleObservable.bindLifecycle(getOwner()))
                .subscribe(new ResultObserver<UserDefaultAvatarBean>() {
                    @Override
                    public void onResult(@NonNull UserDefaultAvatarBean result) {
                        // Failed responses are dropped without any state, so observers waiting on
                        // code 2 receive nothing.
                        if (result.isState()) {
                            defaultAvatar = result;
                            setIntValue(2);
                        }
                    }
                });

    }

    /**
     * 签到
     */
    private UserSignInBean signInBean;

    public void signIn() {
        api.getSignIn(uid, loginKey).compose(LifecycleObservable.bindLifecycle(getOwner()))
                .subscribe(new ResultObserver<UserSignInBean>() {
                    @Override
                    public void onResult(@NonNull UserSignInBean result) {
                        // Only successful responses are stored and announced. A failure leaves the
                        // previous signInBean in place and emits nothing.
                        if (result.isState()) {
                            signInBean = result;
                            setIntValue(STATE_SIGN_IN);
                        }
                    }
                });
    }

    /**
     * 刷新用户币种
     */
    private UserCoinBean coinBean;

    public void refreshCoin() {
        api.getCoin(currentUid, currentLoginKey).compose(LifecycleObservable.bindLifecycle(getOwner()))
                .subscribe(new ResultObserver<UserCoinBean>() {
                    @Override
                    public void onResult(@NonNull UserCoinBean result) {
                        // The result is stored and announced without checking its state flag.
                        coinBean = result;
                        setIntValue(STATE_COIN);
                    }
                });
    }

    public UserCoinBean getCoinBean() {
        return coinBean;
    }

    public UserSignInBean getSignInBean() {
        return signInBean;
    }

    public void submitInviteCode(int type, String code) {
        api.submitInviteCode(currentUid, currentLoginKey, type, code).compose(LifecycleObservable.bindLifecycle(getOwner()))
                .subscribe(new SimpleObserver<RequestBean>() {
                    @Override
                    public void onData(RequestBean result) {
                        // Code 11 is sent whether or not the submission succeeded, and the server
                        // message is shown either way. The invite screen reloads the status when
                        // it sees 11.
                        setIntValue(11);
                        ToastUtil.show(result.getMsg());
                    }
                });
    }

    public void loadInviteStatus() {
        api.getInviteStatus(currentUid, currentLoginKey).compose(LifecycleObservable.bindLifecycle(getOwner()))
                .subscribe(new SimpleObserver<UserInviteStatusResult>() {
                    @Override
                    public void onData(UserInviteStatusResult result) {
                        // The status is stored even when it reports failure, because the invite
                        // screen checks isState itself before drawing.
                        inviteStatus = result;
                        setIntValue(10);
                    }
                });
    }
}
