/*
 * Converts one chat-history record into a ChatMsgBean for display. It picks an outgoing or
 * incoming subtype by comparing the sender with the caller's id. For video messages it also
 * resolves a local cache path for the play address. When that file is absent, it hands a
 * DownloadBean to FileOptService so the video is fetched. The cache file name must match the one
 * DownloadBean writes to, since both derive it from the URL's hashCode.
 */
package com.module.im.chat.download;

import app.core.lib.storage.StorageUtils;
import app.core.common.util.AppLogger;
import app.core.common.bean.BaseMsg;

import com.module.common.base.CommonApplication;
import com.module.common.user.UserInfoManager;
import com.module.im.chat.data.ChatMsgBean;
import com.module.im.chat.upload.FileOptService;

import java.io.File;

public class ChatHistoryMsg extends BaseMsg {
    //返回的消息列表
    public int id;
    public long uid;
    public long tid;//接收者id
    public long senderUid;//发送人
    public int msgType;//消息类别  0：文本消息(默认) 1：图片消息 2：视频消息
    public String content;
    public long createTime;//秒
    public int mediaWidth;//用于存储媒体类消息的媒体宽度
    public int mediaHeight;//用于存储媒体类消息的媒体高度

    /**
     * Returns the path at once even when the file is not there yet, because the download is only
     * started here. The name is the URL's hashCode plus ".mp4", so different URLs with equal hash
     * codes share one file.
     */
    private String checkCacheFile(String url) {
        String path = StorageUtils.getCacheDir(CommonApplication.getInstance()) + url.hashCode() + ".mp4";
        AppLogger.log("path", path);
        File file = new File(path);
        if (!file.exists()) {
            DownloadBean downloadBean = new DownloadBean();
            downloadBean.msgId = id;
            downloadBean.url = url;
            FileOptService.startDownload(CommonApplication.getInstance(), downloadBean);
        }
        return path;
    }

    public ChatMsgBean toItemBean(long myId) {
        ChatMsgBean bean = new ChatMsgBean();
        bean.id = id;
        // Any msgType other than 0, 1 or 2 leaves the subtype and content fields of the bean
        // unset.
        switch (msgType) {
            case 0://文本消息(默认)
                // Subtypes in the 100s mark the current user's own messages and those in the 200s
                // mark others'. For example, senderUid 7 with myId 7 gives 101, and with myId 8
                // gives 201.
                bean.subType = senderUid == myId ? 101 : 201;
                bean.txtContent = content;
                break;

            case 1://图片消息
                bean.subType = senderUid == myId ? 102 : 202;
                bean.imgUrl = content;
                break;
            case 2: {//视频消息
                bean.subType = senderUid == myId ? 104 : 204;
                bean.txtContent = content;
                // Content such as "play^^cover" splits into two parts. Any other shape, such as no
                // separator or three parts, leaves both the play address and the cover set to the
                // whole content.
                String temp[] = content.split("\\^\\^");
                String playUrl = content;
                String videoImg = playUrl;
                if (temp.length == 2) {//播放地址^^封面图
                    playUrl = temp[0];
                    videoImg = temp[1];
                }
                bean.videoBg = videoImg;
                bean.videoPlayUrl = checkCacheFile(playUrl);
                break;
            }
        }
        // createTime holds seconds and the bean gets milliseconds, so 12 becomes 12000.
        bean.createTime = createTime * 1000;
        if (senderUid == myId) {
            // Only the current user's own messages get an avatar, taken from the logged-in user's
            // info; other messages get an empty string.
            bean.header = UserInfoManager.getInstance().getUserInfo().getHead();
        } else {
            bean.header = "";
        }
        // Size is applied only when both dimensions are non-zero, so records without a stored
        // media size keep the bean's defaults.
        if (mediaWidth != 0 && mediaHeight != 0) {
            bean.changeWH(mediaWidth, mediaHeight);
        }
        return bean;
    }
}
