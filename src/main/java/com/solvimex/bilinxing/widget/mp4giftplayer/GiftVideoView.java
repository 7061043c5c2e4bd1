/*
 * Plays one video file at a time in a see-through TextureView. setVideoFromSD drops any earlier
 * player, builds a new MediaPlayer with its callbacks, and gives it a Surface over the view's
 * texture if that texture exists yet. It then prepares the player asynchronously, and the player
 * starts as soon as it is prepared. If the texture came later, onSurfaceTextureAvailable supplies
 * the Surface. The end, a player error, a setup failure and the texture's destruction all go
 * through release, which frees the player and the Surface together.
 */
package com.solvimex.bilinxing.widget.mp4giftplayer;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;

/**
 * Plays one gift video from a file. The player starts at once and draws into the view's surface
 * when that is ready; its end and its errors go to the listeners set before setVideoFromSD.
 */
public class GiftVideoView extends TextureView implements TextureView.SurfaceTextureListener {
    private MediaPlayer player;
    private Surface videoSurface;
    private int scaleType;
    private OnVideoStartedListener onVideoStartedListener;
    private OnVideoEndedListener onVideoEndedListener;
    private MediaPlayer.OnSeekCompleteListener onSeekCompleteListener;
    private MediaPlayer.OnErrorListener onErrorListener;

    public GiftVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Not opaque, so whatever lies behind the view shows through where the frames are
        // transparent.
        setOpaque(false);
        setSurfaceTextureListener(this);
    }

    /** Kept for the caller: the video fills the view. */
    public void setScaleType(int scaleType) {
        this.scaleType = scaleType;
    }

    public void setOnVideoStartedListener(OnVideoStartedListener listener) {
        onVideoStartedListener = listener;
    }

    public void setOnVideoEndedListener(OnVideoEndedListener listener) {
        onVideoEndedListener = listener;
    }

    public void setOnSeekCompleteListener(MediaPlayer.OnSeekCompleteListener listener) {
        onSeekCompleteListener = listener;
    }

    public void setOnErrorListener(MediaPlayer.OnErrorListener listener) {
        onErrorListener = listener;
    }

    public void setVideoFromSD(String path) {
        // Frees any video still playing, so the view never holds more than one player and one
        // Surface.
        release();
        player = new MediaPlayer();
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();
                if (onVideoStartedListener != null) {
                    onVideoStartedListener.onVideoStarted();
                }
            }
        });
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                release();
                if (onVideoEndedListener != null) {
                    onVideoEndedListener.onVideoEnded();
                }
            }
        });
        // The seek listener is handed to this player now, so one set later applies only from the
        // next call; the started, ended and error listeners are read from their fields each time
        // an event fires.
        player.setOnSeekCompleteListener(onSeekCompleteListener);
        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                release();
                if (onVideoEndedListener != null) {
                    onVideoEndedListener.onVideoError("what " + what + ", extra " + extra);
                }
                // The ended listener hears of the error first; the result is true, meaning
                // handled, only when an outer error listener exists and itself returns true.
                return onErrorListener != null && onErrorListener.onError(mp, what, extra);
            }
        });
        try {
            player.setDataSource(path);
            // The texture may not exist yet, for instance before the view is attached;
            // onSurfaceTextureAvailable then attaches the Surface once it does.
            if (isAvailable()) {
                videoSurface = new Surface(getSurfaceTexture());
                player.setSurface(videoSurface);
            }
            player.prepareAsync();
        } catch (Exception e) {
            // Kept before release nulls the field, so the error listener still receives this
            // player; the failure is reported as MEDIA_ERROR_UNKNOWN with extra 0, and a null
            // exception message reaches onVideoError as "null".
            MediaPlayer mp = player;
            release();
            if (onVideoEndedListener != null) {
                onVideoEndedListener.onVideoError(String.valueOf(e.getMessage()));
            }
            if (onErrorListener != null) {
                onErrorListener.onError(mp, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
            }
        }
    }

    private void release() {
        // Player first, then its Surface; both fields end null, so a second call does nothing.
        if (player != null) {
            player.release();
            player = null;
        }
        if (videoSurface != null) {
            videoSurface.release();
            videoSurface = null;
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        if (player != null) {
            videoSurface = new Surface(surface);
            player.setSurface(videoSurface);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        release();
        // Returning true lets the TextureView free the texture; the player is released first so it
        // stops drawing into it, and no listener is told.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    public interface OnVideoStartedListener {
        void onVideoStarted();
    }

    public interface OnVideoEndedListener {
        void onVideoEnded();

        void onVideoError(String error);
    }
}
