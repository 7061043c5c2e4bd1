/*
 * Keeps one MediaPlayer at a time. playMusicByUrl releases any current player, builds a new one
 * and prepares it asynchronously, and its callbacks forward to the single listener field. The
 * listener sees onBuffering, then onPlaying once the player is prepared, then onIdle at the end or
 * on stop, or onError.
 */
package com.solvimex.bilinxing.util;

import android.media.MediaPlayer;

/**
 * Plays one voice by url at a time with the platform MediaPlayer, reporting its state to a
 * listener.
 */
public class StarrySkyUtil {

    private static final StarrySkyUtil INSTANCE = new StarrySkyUtil();
    private MediaPlayer mPlayer;
    private OnPlayerListener mListener;

    public interface OnPlayerListener {
        void onPlaying();

        void onPause();

        void onIdle();

        void onSwitch();

        void onBuffering();

        void onError();
    }

    public static StarrySkyUtil getInstance() {
        return INSTANCE;
    }

    public void setOnPlayerListener(OnPlayerListener listener) {
        mListener = listener;
    }

    public void removePlayerEventListener(String tag) {
        mListener = null;
    }

    public void playMusicByUrl(String url) {
        // Stopping first releases the old player and fires onIdle for it before the new buffering
        // starts.
        stopMusic();
        mPlayer = new MediaPlayer();
        mPlayer.setOnPreparedListener(mp -> {
            mp.start();
            if (mListener != null) {
                mListener.onPlaying();
            }
        });
        mPlayer.setOnCompletionListener(mp -> {
            if (mListener != null) {
                mListener.onIdle();
            }
        });
        mPlayer.setOnErrorListener((mp, what, extra) -> {
            if (mListener != null) {
                mListener.onError();
            }
            // Returning true marks the error as handled, so MediaPlayer does not also call the
            // completion listener.
            return true;
        });
        try {
            mPlayer.setDataSource(url);
            if (mListener != null) {
                mListener.onBuffering();
            }
            mPlayer.prepareAsync();
        } catch (Exception e) {
            if (mListener != null) {
                mListener.onError();
            }
        }
    }

    public void stopMusic() {
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
            if (mListener != null) {
                mListener.onIdle();
            }
        }
    }
}
