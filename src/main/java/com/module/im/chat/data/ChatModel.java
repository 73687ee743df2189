/*
 * The chat with one friend (ChatActivity, and the retry of ChatRightVideoItemHolder, which finds
 * the same model through the row's context). It loads the messages (which also marks the friend's
 * messages read on the server), sends text at once, and sends voice and video in two steps: the
 * file goes to the storage through FileOptService/UploadBean, and when the UploadBean comes back
 * on EventBus (onUploadFinished) the message itself is sent with the stored file's address
 * (voice: "address^^seconds"). Observers get 1 when the whole list
 * changed, 2 when a message was added at the end, 3 when a message changed in place.
 */
package com.module.im.chat.data;

import android.text.TextUtils;

import app.core.base.rx.ResultObserver;
import app.core.lib.im.chat.ChatService;
import app.core.lib.im.chat.bean.ChatFriendData;
import app.core.lib.util.TimeFormatUtils;
import app.net.intercept.ServiceLocator;
import lib.core.support.util.ToastUtil;

import com.module.common.base.CommonApplication;
import com.module.common.model.BaseModel;
import com.module.common.rx.LifecycleObservable;
import com.module.im.chat.download.ChatHistoryMsg;
import com.module.im.chat.upload.FileOptService;
import com.module.im.chat.upload.UploadBean;

import java.util.ArrayList;
import java.util.List;

public class ChatModel extends BaseModel {
    public static final int MSG_TEXT = 0;
    public static final int MSG_VIDEO = 2;
    public static final int MSG_VOICE = 3;
    /** A time line shows above a message sent 5 minutes or more after the one before. */
    private static final long TIME_GAP = 5 * 60 * 1000L;
    /** Where the storage serves an uploaded file: this address + its key (as UploadBean caches it). */
    private static final String MEDIA_HOST = "http://media.example/";

    private final ChatService service = ServiceLocator.get(ChatService.class);
    private final List<ChatMsgBean> messages = new ArrayList<>();
    private ChatFriendData friend;
    private long nextUploadId = System.currentTimeMillis();

    public void setFriend(ChatFriendData friend) {
        this.friend = friend;
    }

    public ChatFriendData getFriend() {
        return friend;
    }

    public List<ChatMsgBean> getMessages() {
        return messages;
    }

    private long tid() {
        return friend.user.uid;
    }

    public void loadHistory() {
        service.getHistory(uid, tid())
                .compose(LifecycleObservable.bindLifecycle(getOwner()))
                .subscribe(new ResultObserver<ChatHistoryListBean>() {
                    @Override
                    public void onResult(ChatHistoryListBean result) {
                        if (!result.isState()) {
                            ToastUtil.show(result.getMsg());
                            return;
                        }
                        // Messages still uploading stay at the end of the new list.
                        List<ChatMsgBean> sending = new ArrayList<>();
                        for (ChatMsgBean m : messages) {
                            if (m.status == 1 && m.uploadId != 0) {
                                sending.add(m);
                            }
                        }
                        messages.clear();
                        if (result.data != null) {
                            for (ChatHistoryMsg record : result.data) {
                                messages.add(toRow(record));
                            }
                        }
                        messages.addAll(sending);
                        for (int i = 0; i < messages.size(); i++) {
                            stamp(i);
                        }
                        setIntValue(1);
                    }
                });
    }

    /** The row of a stored message; voice (msgType 3, content "url^^seconds") is read here. */
    public ChatMsgBean toRow(ChatHistoryMsg record) {
        ChatMsgBean bean = record.toItemBean(uid);
        bean.tid = tid();
        if (record.msgType == MSG_VOICE) {
            bean.subType = record.senderUid == uid ? 103 : 203;
            String[] parts = record.content.split("\\^\\^");
            bean.voiceUrl = parts[0];
            bean.voiceSeconds = parts.length > 1 ? parseInt(parts[1]) : 0;
            bean.txtContent = bean.voiceSeconds + "″";
        }
        if (record.senderUid != uid) {
            bean.header = friend.user.avatar;
            bean.name = friend.user.name;
        }
        return bean;
    }

    private static int parseInt(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Sets the time text, and shows it on the first message and after a gap. */
    private void stamp(int index) {
        ChatMsgBean m = messages.get(index);
        m.time = TimeFormatUtils.formatTime(m.createTime);
        m.showTime = index == 0 || m.createTime - messages.get(index - 1).createTime >= TIME_GAP;
    }

    private ChatMsgBean addOwn(int subType) {
        ChatMsgBean bean = new ChatMsgBean();
        bean.subType = subType;
        bean.tid = tid();
        bean.status = 1;
        bean.createTime = System.currentTimeMillis();
        bean.header = com.module.common.user.UserInfoManager.getInstance().getUserInfo().getHead();
        messages.add(bean);
        stamp(messages.size() - 1);
        setIntValue(2);
        return bean;
    }

    public void sendText(String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        ChatMsgBean bean = addOwn(101);
        bean.txtContent = text;
        send(bean, MSG_TEXT, text, 0, 0, 0);
    }

    /** A finished recording (ChatVoiceButton): uploads it, then sends the message. */
    public void sendVoice(String filePath, int seconds) {
        ChatMsgBean bean = addOwn(103);
        bean.voiceUrl = filePath;
        bean.voiceSeconds = seconds;
        bean.txtContent = seconds + "″";
        bean.uploadId = nextUploadId++;
        FileOptService.startUpload(CommonApplication.getInstance(), createUploadBean(bean));
    }

    /** A picked video (a local file) of the given size: uploads it, then sends the message. */
    public void sendVideo(String filePath, int width, int height) {
        ChatMsgBean bean = addOwn(104);
        bean.videoPlayUrl = filePath;
        bean.videoBg = filePath;
        if (width != 0 && height != 0) {
            bean.changeWH(width, height);
        }
        bean.uploadId = nextUploadId++;
        FileOptService.startUpload(CommonApplication.getInstance(), createUploadBean(bean));
    }

    /** The upload of a voice or video message's file (also the retry of a failed one). */
    public UploadBean createUploadBean(ChatMsgBean message) {
        UploadBean upload = new UploadBean();
        if (message.uploadId == 0) {
            message.uploadId = nextUploadId++;
        }
        upload.uploadId = message.uploadId;
        upload.uid = uid;
        if (message.subType == 103) {
            upload.url = message.voiceUrl;
            upload.ext = "mp3";
            upload.type = MSG_VOICE;
        } else {
            upload.url = message.videoPlayUrl;
            upload.ext = "mp4";
            upload.type = MSG_VIDEO;
        }
        return upload;
    }

    /** An UploadBean reported back: a null url means the upload failed for good. */
    public void onUploadFinished(UploadBean upload) {
        for (int i = 0; i < messages.size(); i++) {
            ChatMsgBean bean = messages.get(i);
            if (bean.uploadId != upload.uploadId) {
                continue;
            }
            if (upload.url == null) {
                bean.status = -100;
                setIntValue(3);
            } else if (upload.type == MSG_VOICE) {
                send(bean, MSG_VOICE, MEDIA_HOST + upload.key + "^^" + bean.voiceSeconds, bean.voiceSeconds, 0, 0);
            } else {
                send(bean, MSG_VIDEO, MEDIA_HOST + upload.key, 0, bean.width, bean.height);
            }
            return;
        }
    }

    private void send(ChatMsgBean bean, int msgType, String content, int duration, int width, int height) {
        service.sendMsg(uid, tid(), msgType, content, duration, width, height)
                .compose(LifecycleObservable.bindLifecycle(getOwner()))
                .subscribe(new ResultObserver<ChatSendResult>() {
                    @Override
                    public void onResult(ChatSendResult result) {
                        if (result.isState() && result.data != null) {
                            bean.id = result.data.id;
                            bean.status = 0;
                            bean.uploadId = 0;
                        } else {
                            bean.status = -100;
                            ToastUtil.show(result.getMsg());
                        }
                        setIntValue(3);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        bean.status = -100;
                        setIntValue(3);
                    }
                });
    }
}
