/*
 * Describes one file download (message id, URL and tag) and can be passed between components as a
 * Parcelable. start fetches the URL asynchronously through the OkHttp client from ServiceLocator.
 * The body is streamed into the cache directory under the URL's hashCode plus ".mp4", the same
 * name ChatHistoryMsg checks before asking for a download. Once a response has been handled,
 * whether or not copying succeeded, the bean passes itself to EventBus.getDefault().post.
 */
package com.module.im.chat.download;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

import app.core.lib.storage.StorageUtils;
import app.net.intercept.ServiceLocator;
import app.core.common.util.AppLogger;
import org.greenrobot.eventbus.EventBus;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class DownloadBean implements Parcelable {
    public long msgId;
    public String url;
    public String tag;

    public DownloadBean() {
    }

    /**
     * Rebuilds beans through the Parcel constructor, which must read fields in the same order
     * writeToParcel writes them.
     */
    public static final Creator<DownloadBean> CREATOR = new Creator<DownloadBean>() {
        @Override
        public DownloadBean createFromParcel(Parcel source) {
            return new DownloadBean(source);
        }

        @Override
        public DownloadBean[] newArray(int size) {
            return new DownloadBean[size];
        }
    };

    private void downloadFile(Context context) {
        AppLogger.log("download", url);
        // Request.Builder throws on a null or malformed url, before anything is enqueued.
        final Request request = new Request.Builder().url(url).build();
        ServiceLocator.getClient().newCall(request)
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {

                    }
                    // onResponse回调的参数是response，一般情况下，比如我们希望获得返回的字符串，可以通过response.body().string()获取；
                    // 如果希望获得返回的二进制字节数组，则调用response.body().bytes()；
                    // 如果你想拿到返回的inputStream，则调用response.body().byteStream()
                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        InputStream is = null;
                        // Copies in 1024-byte chunks. The output file is opened only after the
                        // body stream is obtained, and opening it truncates any earlier content.
                        byte[] buf = new byte[1024];
                        int len = 0;
                        FileOutputStream fos = null;
                        // Must stay identical to the path ChatHistoryMsg.checkCacheFile returns,
                        // or the path given to the chat item is never filled.
                        String path = StorageUtils.getCacheDir(context) + url.hashCode() + ".mp4";
                        try {
                            if (!response.isSuccessful()) {
                                response.close();
                                return;
                            }
                            is = response.body().byteStream();
                            File file = new File(path);
                            fos = new FileOutputStream(file);
                            // read returns -1 at end of stream, and each pass writes only the len
                            // bytes actually read.
                            while ((len = is.read(buf)) != -1) {
                                fos.write(buf, 0, len);
                            }
                            AppLogger.log("download finish", path);
                            fos.flush();
                        } catch (Exception e) {
                            new File(path).delete();
                        } finally {
                            // Each stream is closed in its own try, so an error closing the input
                            // still lets the output close.
                            try {
                                if (is != null)
                                    is.close();
                            } catch (IOException e) {
                            }
                            try {
                                if (fos != null)
                                    fos.close();
                            } catch (IOException e) {
                            }
                            // Sits in finally, so it runs after both a successful and a failed
                            // copy, but not when onFailure is called instead.
                            EventBus.getDefault().post(DownloadBean.this);
                        }
                    }
                });
    }

    /**
     * Context is used only to locate the cache directory.
     */
    public void start(Context context) {
        downloadFile(context);
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order long, string, string must match DownloadBean(Parcel).
        dest.writeLong(msgId);
        dest.writeString(url);
        dest.writeString(tag);
    }

    public DownloadBean(Parcel source) {
        msgId = source.readLong();
        url = source.readString();
        tag = source.readString();
    }
}
