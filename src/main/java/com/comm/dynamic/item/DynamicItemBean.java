/*
 * Holds one feed entry as received from the server, plus display strings built from it.
 * initItemData is called after the raw fields are filled: it splits the comma-separated image list
 * into LocalMedia entries and derives the like flag, formatted time, count strings and icon. It
 * also parses content into contentStr and sets isSelf by comparing uid with the current user.
 * Upload and delete flows move uploadStatus through the STATUS constants, and results are posted
 * on the event bus. switchToInfo copies the raw and display fields into a DynamicInfo.
 */
package com.comm.dynamic.item;

import app.dynamic.core.model.DynamicInfo;
import app.common.text.parser.ContentParser;
import app.core.lib.util.TimeFormatUtils;
import app.core.net.bean.BaseBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.comm.dynamic.DynamicModel;
import com.comm.dynamic.R;
import com.comm.dynamic.bean.DynamicPublishBean;
import com.luck.picture.lib.entity.LocalMedia;
import com.module.common.base.RequestBean;
import com.module.common.user.UserInfoManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DynamicItemBean extends BaseBean {
    public int id;
    public long uid;
    public int sex;
    public String content;
    public int likeNum;
    public long createTime;
    public String name;
    public String avatar;
    public boolean agree;
    public String images;
    public int level;
    public String topic;
    public int topicId;
    public int showFee;
    public int payFeeState;
    public int commentNum;
    public int hasLike;
    public int hasFollow;
    public String uiCreateTime;
    public String uiLikeNum;
    public String uiCommentNum;
    public int uiIsLikeImg;
    public boolean isSelf;
    public boolean isComment = false;
    private int type = 0;

    public static final int STATUS_NONE = 0;
    public static final int STATUS_UPLOAD = 1;//将要上传
    public static final int STATUS_UPLOADING = 2;//上传中
    public static final int STATUS_FAIL = 3;//上传失败
    public static final int STATUS_DELETE = 4;
    public static final int STATUS_CHANGE = 5;

    /**
     * Holds one of the STATUS values; the initial STATUS_NONE makes uploadDynamic return at once.
     */
    public int uploadStatus = 0;//默认是不用上传的状态

    private MutableLiveData<Boolean> uploadCallback = new MutableLiveData<>();

    public MutableLiveData<RequestBean> agreeLiveData = new MutableLiveData<>();
    /**
     * deleteItem observes this for a result with isState() true; the RequestBean placed here is
     * what triggers the delete handling.
     */
    public MutableLiveData<RequestBean> deleteLiveData = new MutableLiveData<>();

    private Observer<RequestBean> deleteObserver;

    public void requestAgree() {
        if(id==-1)
            return;
    }

    public void uploadDynamic() {
        // Nothing happens while an upload is already running or when the item was never marked for
        // upload; STATUS_UPLOAD or STATUS_FAIL let it proceed.
        if (uploadStatus == STATUS_UPLOADING || uploadStatus==STATUS_NONE)
            return;
        uploadStatus = STATUS_UPLOADING;
        // The isRegistered check keeps a retry after STATUS_FAIL from registering the same item
        // twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        List<File> files = new ArrayList<>();
        if (pics != null) {
            for (LocalMedia pic : pics) {
                // Keeps only pictures whose file exists on disk; missing entries are skipped
                // silently.
                File file = new File(pic.getRealPath());
                if (file.exists()) {
                    files.add(file);
                }
            }
        }
        // The kept pictures go as their paths; the reply comes back in onPublishResult.
        List<String> paths = new ArrayList<>();
        for (File file : files) {
            paths.add(file.getPath());
        }
        DynamicModel.publish(this, TextUtils.join(",", paths));
    }

    /**
     * The publish reply for this item (registered in uploadDynamic): success clears the upload
     * status and takes the new id, failure marks it STATUS_FAIL so uploadDynamic can retry; either
     * way the item leaves the event bus and uploadCallback tells the screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPublishResult(DynamicPublishBean result) {
        if (result.item != this) {
            return;
        }
        EventBus.getDefault().unregister(this);
        if (result.isState()) {
            id = result.data;
            uploadStatus = STATUS_NONE;
        } else {
            uploadStatus = STATUS_FAIL;
        }
        uploadCallback.setValue(result.isState());
    }

    public void deleteItem() {
        // An id of -1 makes this return without observing anything.
        if(id==-1)
            return;
        // observeForever is not tied to a lifecycle, so the observer stays until a successful
        // result removes it; a new call replaces the previous observer.
        if (deleteObserver != null) {
            deleteLiveData.removeObserver(deleteObserver);
        }
        deleteObserver = new Observer<RequestBean>() {
            @Override
            public void onChanged(RequestBean requestBean) {
                if (requestBean.isState()) {
                    // Only a result whose state is true marks the item deleted, posts it to event
                    // bus subscribers and detaches; a false result leaves the observer attached.
                    setUploadStatus(STATUS_DELETE);
                    EventBus.getDefault().post(DynamicItemBean.this);
                    deleteLiveData.removeObserver(this);
                }
            }
        };
        deleteLiveData.observeForever(deleteObserver);
    }

    /////////////////////////////////////////////////////////////////////////////
    // ui
    /////////////////////////////////////////////////////////////////////////////
    public CharSequence getContent() {
        return contentStr;
    }

    public List<LocalMedia> getPics() {
        return pics;
    }

    public List<LocalMedia> pics;
    private CharSequence contentStr;

    public int getType() {
        return type;
    }

    public MutableLiveData<Boolean> getUploadCallback() {
        return uploadCallback;
    }

    public int getUploadStatus() {
        return uploadStatus;
    }

    public void setAgree(boolean agree) {
        this.agree = agree;
        // Keeps agree, hasLike, the icon and the count consistent. For example, likeNum 4 with
        // setAgree(true) gives 5 and "5", and setAgree(false) returns it to 4. The count moves on
        // every call, so two calls with true add 2.
        hasLike = agree ? 1 : 0;
        uiIsLikeImg = agree ? R.mipmap.ui_dynamic_like : R.mipmap.ui_dynamic_goog;
        likeNum += agree ? 1 : -1;
        uiLikeNum = likeNum + "";
    }

    public void setContent(CharSequence content) {
        this.contentStr = content;
    }

    public void setPics(List<LocalMedia> pics) {
        this.pics = pics;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUploadStatus(int uploadStatus) {
        this.uploadStatus = uploadStatus;
    }

    /**
     * 功能：初始化数据
     */
    public void initItemData(ContentParser parser) {
        if (!TextUtils.isEmpty(this.images)) {
            // The list is created once and cleared on each call, so calling this again rebuilds
            // pictures instead of appending duplicates. An empty images string leaves any existing
            // pics unchanged.
            if (pics == null) {
                pics = new ArrayList<>();
            }
            pics.clear();
            // Each comma-separated entry becomes one LocalMedia; for example, "a,b" yields two
            // entries, each given its string through setPath and setRealPath.
            for (String pic : TextUtils.split(this.images, ",")) {
                LocalMedia media = new LocalMedia();
                media.setPath(pic);
                media.setRealPath(pic);
                pics.add(media);
            }
        }

        agree = hasLike == 1;
        // createTime is multiplied by 1000 before formatting; for example, 5 becomes 5000 ms.
        uiCreateTime = TimeFormatUtils.formatTime(this.createTime * 1000L);
        uiLikeNum = likeNum + "";
        uiCommentNum = commentNum + "";
        uiIsLikeImg = agree ? R.mipmap.ui_dynamic_like : R.mipmap.ui_dynamic_goog;
        isSelf = uid == UserInfoManager.getInstance().getUid();
        // Without a parser or with empty content, contentStr keeps its previous value.
        if (parser != null && !TextUtils.isEmpty(content)) {
            contentStr = parser.parse(content);
        }
    }

    public void initSelf() {
        uid = UserInfoManager.getInstance().getUid();
        name = UserInfoManager.getInstance().getUserInfo().getName();
        likeNum = 0;
        createTime = System.currentTimeMillis() / 1000L;
    }

    public DynamicInfo switchToInfo() {
        // Copies raw and display fields only; pics, contentStr, type and uploadStatus are not
        // carried into the DynamicInfo.
        DynamicInfo info = new DynamicInfo();
        info.id = this.id;
        info.uid = this.uid;
        info.sex = this.sex;
        info.content = this.content;
        info.likeNum = this.likeNum;
        info.createTime = this.createTime;
        info.name = this.name;
        info.avatar = this.avatar;
        info.agree = this.agree;
        info.images = this.images;
        info.level = this.level;
        info.topic = this.topic;
        info.topicId = this.topicId;
        info.showFee = this.showFee;
        info.payFeeState = this.payFeeState;
        info.commentNum = this.commentNum;
        info.hasLike = this.hasLike;
        info.hasFollow = this.hasFollow;

        info.uiCreateTime = this.uiCreateTime;
        info.uiLikeNum = this.uiLikeNum;
        info.uiCommentNum = this.uiCommentNum;
        info.uiIsLikeImg = this.uiIsLikeImg;
        info.isSelf = this.isSelf;
        return info;
    }
}
