/*
 * Records the microphone (MediaRecorder, AAC) into a file: start(path) begins a new clip (a null
 * path means RecordFileHelper's file), stop ends it, release frees the recorder. Any failure
 * stops recording and goes to the OnErrorListener.
 */
package core.audio.record;

import android.media.MediaRecorder;

import core.common.chat.helper.RecordFileHelper;

public class AudioRecorder {
    public interface OnErrorListener {
        void onError(Exception ex);
    }

    private final OnErrorListener listener;
    private MediaRecorder recorder;

    public AudioRecorder(OnErrorListener listener) {
        this.listener = listener;
    }

    public void start(String path) {
        stop();
        try {
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(path == null ? RecordFileHelper.getRecordFilePath() : path);
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            release();
            listener.onError(e);
        }
    }

    public void stop() {
        if (recorder == null) {
            return;
        }
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // stop right after start has no data: the clip is dropped
        }
        release();
    }

    public void release() {
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
    }
}
