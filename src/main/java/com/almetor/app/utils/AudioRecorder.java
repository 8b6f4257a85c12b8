/*
 * Records microphone audio to a new AAC/MPEG-4 .m4a file in the cache directory. startSound opens
 * the file and starts the recorder and a once-a-second counter shown in timeText. finishSound
 * stops both, hides the counter and returns the file path, or "" when setup failed or the stop
 * produced no file. Calls are expected in pairs, startSound then finishSound.
 */
package com.almetor.app.utils;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.io.File;

/**
 * Records a voice message (AAC in an .m4a file of the app's cache) and shows the seconds recorded
 * in timeText while it runs.
 */
public class AudioRecorder {
    private final Context context;
    private final TextView timeText;
    /**
     * Main-thread handler, so tick can update timeText.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaRecorder recorder;
    private String path;
    private int seconds;

    /**
     * Shows the count before incrementing it, so the text reads 0", 1", 2" one second apart.
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            timeText.setText(seconds + "\"");
            seconds++;
            handler.postDelayed(this, 1000);
        }
    };

    public AudioRecorder(Context context, TextView timeText) {
        this.context = context;
        this.timeText = timeText;
    }

    /**
     * The setter order (source, format, encoder, file, prepare, start) is the sequence
     * MediaRecorder requires.
     */
    public void startSound() {
        path = new File(context.getCacheDir(), "voice_" + System.currentTimeMillis() + ".m4a").getAbsolutePath();
        try {
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(path);
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            e.printStackTrace();
            release();
            path = null;
            return;
        }
        seconds = 0;
        timeText.setVisibility(View.VISIBLE);
        handler.post(tick);
    }

    /**
     * Ends the recording; the file's path, or "" when nothing was recorded.
     */
    public String finishSound() {
        // Stops the counter even when recording never started.
        handler.removeCallbacks(tick);
        timeText.setVisibility(View.GONE);
        if (recorder == null) {
            return "";
        }
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // stopped right after start: no valid file
            new File(path).delete();
            path = null;
        }
        // Releases the recorder in both the success and the failure case; recorder becomes null.
        release();
        return path == null ? "" : path;
    }

    private void release() {
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
    }
}
