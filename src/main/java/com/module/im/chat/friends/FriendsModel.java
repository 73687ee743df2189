/*
 * Holds the friend list for the friend screens and fetches it through ChatService in two steps.
 * loadUserInfo requests user info for uid and calls loadFriends only from its onResult.
 * loadFriends stores the response and publishes 1 so observers read getFriendList. It then totals
 * the unread counts and saves the total under "chat_unread". Finally it passes a ChatMsgBean built
 * with -100 and carrying that total to EventBus.getDefault().post.
 */
package com.module.im.chat.friends;

import app.core.lib.im.chat.ChatService;
import app.net.intercept.ServiceLocator;
import app.core.common.util.AppLogger;
import com.app.base.util.PrefsHelper;
import app.core.base.rx.ResultObserver;

import io.reactivex.rxjava3.annotations.NonNull;

import com.module.common.model.BaseModel;
import com.module.common.rx.LifecycleObservable;
import com.module.im.chat.data.ChatMsgBean;
import com.module.im.chat.data.ChatUserInfo;
import com.module.im.chat.friends.bean.ChatFriendListBean;

import org.greenrobot.eventbus.EventBus;

public class FriendsModel extends BaseModel {
    private ChatService service;
    private ChatFriendListBean friendList;

    public FriendsModel() {
        service = ServiceLocator.get(ChatService.class);
    }

    public ChatFriendListBean getFriendList() {
        return friendList;
    }

    public void loadUserInfo() {
        // The user info result is not kept; friends load only if this onResult is reached.
        service.getUserInfo(uid)
                .compose(LifecycleObservable.bindLifecycle(getOwner()))
                .subscribe(new ResultObserver<ChatUserInfo>() {
                    @Override
                    public void onResult(@NonNull ChatUserInfo chatUserInfo) {
                        loadFriends();
                    }
                });
    }

    public void loadFriends() {
        // The second argument is always 1L here.
        service.getFriends(uid, 1L)
                .compose(LifecycleObservable.bindLifecycle(getOwner()))
                .subscribe(new ResultObserver<ChatFriendListBean>() {
                    @Override
                    public void onResult(@NonNull ChatFriendListBean bean) {
                        // Stored before publishing, so observers that call getFriendList in
                        // response see the new list.
                        friendList = bean;
                        // Published even when bean or its data is null. In that case the unread
                        // steps below are skipped, and the saved count and broadcast stay as
                        // before.
                        setIntValue(1);
                        if (bean != null && bean.data != null && bean.data.size() > 0) {
                            int unread = 0;
                            for (int i = 0; i < bean.data.size(); i++) {
                                // Only positive counts are summed, so counts of 3, 0 and 12 give
                                // 15.
                                if (bean.data.get(i).unMsgCount > 0) {
                                    unread += bean.data.get(i).unMsgCount;
                                }
                            }
                            AppLogger.log("count", unread);
                            // An empty list never reaches this line, so a previously stored
                            // non-zero total remains.
                            PrefsHelper.putInt("chat_unread", unread);
                            ChatMsgBean msgBean = new ChatMsgBean(-100);
                            msgBean.unReadCount = unread;
                            EventBus.getDefault().post(msgBean);
                        }
                    }
                });
    }
}
