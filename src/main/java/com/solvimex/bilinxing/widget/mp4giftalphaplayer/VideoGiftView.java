/*
 * Wraps a GiftVideoView that initPlayerController builds. attachView and startVideoGift do nothing
 * while videoView is null, so that call must come first. Video start events go to
 * IPlayerAction.startAction. A normal end and a MediaPlayer error both go through end(), which
 * reports to the monitor and then calls endAction.
 */
package com.solvimex.bilinxing.widget.mp4giftalphaplayer;

import android.content.Context;
import android.media.MediaPlayer;
import android.widget.FrameLayout;

import androidx.lifecycle.LifecycleOwner;

import com.solvimex.bilinxing.widget.mp4giftplayer.GiftVideoView;
import com.ss.ugc.android.alpha_player.IMonitor;
import com.ss.ugc.android.alpha_player.IPlayerAction;

/**
 * Alpha-video gift player: initPlayerController takes the callbacks, attachView puts the video
 * surface in, startVideoGift plays a file and reports its start and end to the IPlayerAction and
 * its outcome to the IMonitor.
 */
public class VideoGiftView extends FrameLayout {
    private GiftVideoView videoView;
    private IPlayerAction playerAction;
    private IMonitor monitor;

    public VideoGiftView(Context context) {
        super(context);
    }

    public void initPlayerController(Context context, LifecycleOwner owner, IPlayerAction playerAction, IMonitor monitor) {
        this.playerAction = playerAction;
        this.monitor = monitor;
        videoView = new GiftVideoView(context, null);
        videoView.setOnVideoStartedListener(new GiftVideoView.OnVideoStartedListener() {
            @Override
            public void onVideoStarted() {
                // Reads the field at call time, so after releasePlayerController no action is
                // called.
                if (VideoGiftView.this.playerAction != null) {
                    VideoGiftView.this.playerAction.startAction();
                }
            }
        });
        videoView.setOnVideoEndedListener(new GiftVideoView.OnVideoEndedListener() {
            @Override
            public void onVideoEnded() {
                end(true, 0, 0);
            }

            @Override
            public void onVideoError(String error) {
                // reported through the OnErrorListener below
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // An error ends the gift as a failure, with the player's what and extra codes.
                // Returning true marks it handled, so MediaPlayer does not also report completion.
                end(false, what, extra);
                return true;
            }
        });
    }

    private void end(boolean success, int what, int extra) {
        if (monitor != null) {
            // Success is reported with 0 for what and extra; both string slots are passed empty.
            monitor.monitor(success, "", what, extra, "");
        }
        if (playerAction != null) {
            playerAction.endAction();
        }
    }

    public void attachView() {
        // The getParent check stops a second addView, which would throw because the view already
        // has a parent.
        if (videoView != null && videoView.getParent() == null) {
            addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    public void detachView() {
        if (videoView != null) {
            // The view is kept, so attachView can add it back later.
            removeView(videoView);
        }
    }

    public void startVideoGift(String path) {
        if (videoView != null) {
            videoView.setVideoFromSD(path);
        }
    }

    /** Drops the callbacks; a video still playing ends unreported. */
    public void releasePlayerController() {
        playerAction = null;
        monitor = null;
    }
}
