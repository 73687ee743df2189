/*
 * Where AudioRecorder writes the recording in progress: one file in the app's cache folder, which
 * ChatVoiceButton copies under a unique name when a clip is sent.
 */
package core.common.chat.helper;

import app.core.lib.storage.StorageUtils;

import com.module.common.base.CommonApplication;

public class RecordFileHelper {
    public static String getRecordFilePath() {
        return StorageUtils.getCacheDir(CommonApplication.getInstance()) + "voice_record.mp3";
    }
}
