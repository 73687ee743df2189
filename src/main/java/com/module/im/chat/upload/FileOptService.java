/*
 * Runs chat file transfers off the main thread through the JobIntentService work queue.
 * startUpload and startDownload each put a Parcelable bean into an intent extra and enqueue it
 * under one job id. onHandleWork then unpacks whichever extra is present and hands control to that
 * bean's own upload or start method.
 */
package com.module.im.chat.upload;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import com.module.im.chat.download.DownloadBean;

import org.jetbrains.annotations.NotNull;
import app.core.common.util.AppLogger;

public class FileOptService extends JobIntentService {
    /**
     * Uploads and downloads share this id, so all of them go through the same queue for this
     * service.
     */
    public static final int JOB_ID = 10111;

    /**
     * Convenience method for enqueuing work in to this service.
     */
    public static void startDownload(Context context, DownloadBean downloadBean) {
        Intent work = new Intent(context, FileOptService.class);
        work.putExtra("download", downloadBean);
        enqueueWork(context, FileOptService.class, JOB_ID, work);
    }

    /**
     * Convenience method for enqueuing work in to this service.
     */
    public static void startUpload(Context context, UploadBean uploadBean) {
        Intent work = new Intent(context, FileOptService.class);
        work.putExtra("upload", uploadBean);
        enqueueWork(context, FileOptService.class, JOB_ID, work);
    }

    @Override
    public void onHandleWork(@NonNull @NotNull Intent intent) {
        UploadBean uploadBean = intent.getParcelableExtra("upload");
        if (uploadBean != null) {
            uploadBean.upload();
        }

        // The two checks are independent, so an intent carrying both extras would run the upload
        // and then the download.
        DownloadBean downloadBean = intent.getParcelableExtra("download");
        if (downloadBean != null) {
            AppLogger.log("download start", downloadBean.url);
            downloadBean.start(this);
        }
    }

}
