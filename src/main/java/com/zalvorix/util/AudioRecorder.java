/*
 * Records the microphone to an AMR file so a caller can sample loudness: start, then poll
 * getAmplitude, then delete, which stops recording and removes the file. db is only stored here;
 * its value comes from the caller through setDb.
 */
package com.zalvorix.util;

import android.media.MediaRecorder;

import java.io.File;
import java.io.IOException;

/* 录音机：录到文件，读取振幅 */
public final class AudioRecorder {
    private MediaRecorder recorder;
    private File file;
    private float db;

    /* 功能-开始录音，无法启动时抛出 */
    public void start(File file) throws IOException {
        // Kept before starting so that delete can remove the file even when start throws.
        this.file = file;
        MediaRecorder mediaRecorder = new MediaRecorder();
        try {
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            mediaRecorder.setOutputFile(file.getAbsolutePath());
            mediaRecorder.prepare();
            mediaRecorder.start();
        } catch (IOException | RuntimeException e) {
            // Released on failure, and recorder stays null, so isStarted reports false.
            mediaRecorder.release();
            throw e;
        }
        recorder = mediaRecorder;
    }

    public boolean isStarted() {
        return recorder != null;
    }

    /* 功能-上次读取以来的最大振幅，未录音为0 */
    public int getAmplitude() {
        return recorder == null ? 0 : recorder.getMaxAmplitude();
    }

    public void setDb(float db) {
        this.db = db;
    }

    public float getDb() {
        return db;
    }

    /* 功能-停止、释放并删除录音 */
    public void delete() {
        if (recorder != null) {
            try {
                // stop throws when nothing valid was recorded, such as after a very short take;
                // the exception is caught so that release still runs.
                recorder.stop();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
            recorder.release();
            recorder = null;
        }
        if (file != null) {
            file.delete();
            file = null;
        }
    }
}
