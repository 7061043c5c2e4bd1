/*
 * Records through MediaRecorder to a new AAC file in the cache and plays the last file back with
 * MediaPlayer, all on the shared instance. startRecord opens the recorder and starts a volume
 * poll. stopRecord measures the length and hands the file to the listener, and playVoide plays
 * mFile. Recording and playback both begin by stopping any current playback.
 */
package com.solvimex.bilinxing.util;

import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;

import com.solvimex.bilinxing.ErBanApp;

import java.io.File;

/**
 * Records one voice clip (AAC in the app's cache) and plays the last recording back.
 */
public class VoideFielUtil {

    private static final VoideFielUtil INSTANCE = new VoideFielUtil();
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /** 最短录音秒数，更短的回调 onShout */
    public int maxVoideLen = 5;

    private MediaRecorder mRecorder;
    private MediaPlayer mPlayer;
    private File mFile;
    private long mStartTime;
    private VoideFielLister mRecordLister;

    public interface VoideFielLister {
        void onStart();

        void onShout();

        void refreshVolume(int volume);

        void onSucces(File file, int seconds);

        void onErro(String msg);
    }

    public interface VoidePlayLister {
        void onStart();

        void onSucces();

        void onErro();
    }

    public static VoideFielUtil getInstance() {
        return INSTANCE;
    }

    /**
     * Every 100 ms it reports the recorder's peak amplitude since the last call, and it stops
     * rescheduling once the recorder or the listener is cleared.
     */
    private final Runnable volumeTick = new Runnable() {
        @Override
        public void run() {
            if (mRecorder != null && mRecordLister != null) {
                mRecordLister.refreshVolume(mRecorder.getMaxAmplitude());
                mHandler.postDelayed(this, 100);
            }
        }
    };

    public void startRecord(VoideFielLister lister) {
        stopPlay();
        mRecordLister = lister;
        // A timestamped name gives each recording its own file; mFile keeps only the latest one
        // for playback.
        mFile = new File(ErBanApp.instance.getCacheDir(), "voice_" + System.currentTimeMillis() + ".aac");
        try {
            mRecorder = new MediaRecorder();
            mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mRecorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
            mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mRecorder.setOutputFile(mFile.getAbsolutePath());
            mRecorder.prepare();
            mRecorder.start();
            mStartTime = System.currentTimeMillis();
            lister.onStart();
            mHandler.post(volumeTick);
        } catch (Exception e) {
            // On failure the half-built recorder is released and cleared, so a later stopRecord
            // does nothing.
            if (mRecorder != null) {
                mRecorder.release();
            }
            mRecorder = null;
            lister.onErro(String.valueOf(e.getMessage()));
        }
    }

    public void stopRecord() {
        if (mRecorder == null) {
            return;
        }
        // The length is in whole seconds, truncated: 4.9 seconds counts as 4, which is below the
        // minimum of 5 and reports onShout.
        int seconds = (int) ((System.currentTimeMillis() - mStartTime) / 1000);
        try {
            mRecorder.stop();
        } catch (RuntimeException ignored) {
            // stopped before any audio was taken
        }
        mRecorder.release();
        mRecorder = null;
        VoideFielLister lister = mRecordLister;
        // The listener is cleared before the callback, which also ends the volume poll on its next
        // tick.
        mRecordLister = null;
        if (lister == null) {
            return;
        }
        if (seconds < maxVoideLen) {
            lister.onShout();
        } else {
            lister.onSucces(mFile, seconds);
        }
    }

    /** 播放最近一次录音 */
    public void playVoide(final VoidePlayLister lister) {
        stopPlay();
        if (mFile == null || !mFile.exists()) {
            lister.onErro();
            return;
        }
        try {
            mPlayer = new MediaPlayer();
            mPlayer.setDataSource(mFile.getAbsolutePath());
            mPlayer.setOnCompletionListener(mp -> {
                // The player is released before onSucces, so the listener can start another
                // playback from the callback.
                stopPlay();
                lister.onSucces();
            });
            // The player is prepared synchronously, so onStart comes after playback has begun.
            mPlayer.prepare();
            mPlayer.start();
            lister.onStart();
        } catch (Exception e) {
            stopPlay();
            lister.onErro();
        }
    }

    public void stopPlay() {
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
    }

    public void onDestroy() {
        // Clearing the listener first makes stopRecord release the recorder without sending
        // onShout or onSucces.
        mRecordLister = null;
        stopRecord();
        stopPlay();
    }
}
