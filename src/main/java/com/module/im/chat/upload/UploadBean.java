/*
 * Carries one pending file upload across the service boundary and drives it to completion. upload
 * checks that the file at url exists, asks UploadApi for a token, and on a good token response
 * passes the file to uploadFile, which sends it through UploadManager.put with a map of x:
 * parameters. The callback either caches the file and reports the bean through
 * EventBus.getDefault().post, or retries with the same token until retryCount reaches 3.
 */
package com.module.im.chat.upload;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadOptions;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.common.FixedZone;
import com.base.common.net.upload.UploadApi;
import app.net.intercept.ServiceLocator;
import lib.core.support.util.ToastUtil;
import app.core.common.util.AppLogger;
import app.core.base.rx.ResultObserver;
import com.base.common.file.FileUtils;
import app.core.lib.storage.StorageUtils;

import android.os.Parcel;
import android.os.Parcelable;

import com.module.common.base.CommonApplication;
import com.module.common.user.UserInfoManager;
import com.module.old.activity.me.userinfo.QiNiuTokenBean;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class UploadBean implements Parcelable {

    public long uploadId;
    /**
     * Holds the local file path; it is set to null once retries run out.
     */
    public String url;
    public int retryCount = 0;
    public String ext;
    public long uid;
    public int type;
    /** The key the storage keeps the uploaded file under (set when the upload succeeded). */
    public String key;

    @Override
    public String toString() {
        return "UploadBean{" +
                "id=" + uploadId +
                ", url='" + url + '\'' +
                ", maxTime=" + retryCount +
                ", ext='" + ext + '\'' +
                ", uid=" + uid +
                ", type=" + type +
                '}';
    }

    public void upload() {
        AppLogger.log("upload file", url);
        String path = this.url;
        File file = new File(path);
        // A missing file stops here with a toast, before any token request is made.
        if (!file.exists()) {
            ToastUtil.show("文件不存在");
            return;
        }

        ServiceLocator.get(UploadApi.class)
                .getUploadToken(uid, ext, 1, type)
                .subscribe(new ResultObserver<QiNiuTokenBean>() {
                    @Override
                    public void onResult(@io.reactivex.rxjava3.annotations.NonNull QiNiuTokenBean qiNiuTokenBean) {
                        // When isState is false the message is only shown; nothing retries the
                        // token request.
                        if (qiNiuTokenBean.isState()) {
                            AppLogger.log("token", "received");

                            uploadFile(file, qiNiuTokenBean);
                        } else {
                            ToastUtil.show(qiNiuTokenBean.getMsg());
                        }
                    }
                });
    }

    private void uploadFile(File file, QiNiuTokenBean token) {
        // uid and type are sent as their decimal text; x:type is always "1", while the message
        // type goes in x:msgType.
        Map<String, String> params = new HashMap<>();
        params.put("x:loginKey", UserInfoManager.getInstance().getLoginKey());
        params.put("x:uid", uid + "");
        params.put("x:fileName", token.data.fileName);
        params.put("x:token", token.data.token);
        params.put("x:type", "1");
        params.put("x:msgType", type + "");
        params.put("x:ext", ext);
        UploadOptions uploadParam =
                new UploadOptions(params, null, false, null, null);
        Configuration uploadOption = new Configuration.Builder()
                .zone(FixedZone.zone0)
                .build();
        UploadManager uploadManager = new UploadManager(uploadOption);
        // The stored key is the token's key prefix followed by its fileName.
        uploadManager.put(file, token.data.key + token.data.fileName, token.data.token, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject res) {
                if (info.isOK()) {
                    UploadBean.this.key = key;
                    cacheVideo(file, key);
                    org.greenrobot.eventbus.EventBus.getDefault().post(UploadBean.this);
                    AppLogger.log("上传成功", key, res);

                    retryCount = 0;
                } else {
                    AppLogger.log("failed", res);
                    // retry up to three times, then report the failure with a cleared url
                    retryCount++;
                    if (retryCount < 3) {
                        startUpload(UploadBean.this, file, token);
                    } else {
                        // This final report goes through the same EventBus post as success, with
                        // url now null.
                        url = null;
                        org.greenrobot.eventbus.EventBus.getDefault().post(UploadBean.this);
                    }
                }
            }
        }, uploadParam);

    }

    // Copies the uploaded file into the cache under the name derived from its play url
    private void cacheVideo(File file, String key) {
        String videoPlayUrl = "http://media.example/" + key;
        // The name is the hashCode of the play url built from the key plus .mp4, so one key always
        // maps to one cache path.
        String newPath = StorageUtils.getCacheDir(CommonApplication.getInstance()) + videoPlayUrl.hashCode() + ".mp4";
        AppLogger.log("newPath", newPath);
        FileUtils.copyFile(file.getAbsolutePath(), newPath);
    }

    /**
     * Static forwarders to the private uploadFile and cacheVideo, taking the bean explicitly.
     */
    public static void startUpload(UploadBean bean, File file, QiNiuTokenBean token) {
        bean.uploadFile(file, token);
    }

    public static void cacheUploadedVideo(UploadBean bean, File file, String iKey) {
        bean.cacheVideo(file, iKey);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the read order in the Parcel constructor; a new field goes at the
        // same position in both.
        dest.writeLong(this.uploadId);
        dest.writeString(this.url);
        dest.writeInt(this.retryCount);
        dest.writeString(this.ext);
        dest.writeLong(this.uid);
        dest.writeInt(this.type);
    }

    public UploadBean() {
    }

    public UploadBean(Parcel in) {
        this.uploadId = in.readLong();
        this.url = in.readString();
        this.retryCount = in.readInt();
        this.ext = in.readString();
        this.uid = in.readLong();
        this.type = in.readInt();
    }

    public static final Parcelable.Creator<UploadBean> CREATOR = new Parcelable.Creator<UploadBean>() {
        @Override
        public UploadBean createFromParcel(Parcel source) {
            return new UploadBean(source);
        }

        @Override
        public UploadBean[] newArray(int size) {
            return new UploadBean[size];
        }
    };
}
