/*
 * Turns touches into one recording session: ACTION_DOWN starts a MediaRecorder writing AMR to a
 * cache file named after the current time, and ACTION_UP or ACTION_CANCEL stops it. recorder is
 * non-null only while a session is live, which lets stop ignore a release after a failed start.
 * The length is measured with SystemClock.elapsedRealtime, which wall-clock changes do not move.
 */
package com.example.doctorclient.util.recoder.view;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;

import java.io.File;
import java.io.IOException;

/**
 * Hold to record, release to finish; a recording shorter than a second is dropped.
 */
public class AudioRecorderButton extends AppCompatButton {

    public interface AudioFinishRecorderListener {
        void onFinish(float seconds, String filePath);
    }

    private AudioFinishRecorderListener listener;
    private MediaRecorder recorder;
    private File file;
    private long startTime;

    public AudioRecorderButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("按住 说话");
    }

    public void setAudioFinishRecorderListener(AudioFinishRecorderListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                start();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                stop();
                break;
        }
        // Consuming every event, ACTION_DOWN included, is what makes this view receive the later
        // ACTION_UP.
        return true;
    }

    private void start() {
        file = new File(getContext().getCacheDir(), System.currentTimeMillis() + ".amr");
        recorder = new MediaRecorder();
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(file.getAbsolutePath());
            // MediaRecorder requires this order: prepare after the source, format, encoder and
            // file are set, and start after prepare; otherwise it throws.
            recorder.prepare();
            recorder.start();
            startTime = SystemClock.elapsedRealtime();
            setText("松开 结束");
        } catch (IOException | RuntimeException e) {
            // no microphone or no permission
            recorder.release();
            recorder = null;
            Toast.makeText(getContext(), "无法录音", Toast.LENGTH_SHORT).show();
        }
    }

    private void stop() {
        if (recorder == null) return;
        // The length is measured before stopping. A press from 10000 ms to 12500 ms gives 2.5,
        // which reaches the listener. A press from 10000 to 10800 gives 0.8, so the file is
        // deleted and a toast is shown.
        float seconds = (SystemClock.elapsedRealtime() - startTime) / 1000f;
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            seconds = 0; // nothing was recorded
        }
        recorder.release();
        recorder = null;
        setText("按住 说话");
        if (seconds < 1) {
            file.delete();
            Toast.makeText(getContext(), "录音时间过短", Toast.LENGTH_SHORT).show();
        } else if (listener != null) {
            listener.onFinish(seconds, file.getAbsolutePath());
        }
    }
}
