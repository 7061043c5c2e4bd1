/* Stand-in for StarrySky (com.lzx.starrysky, not on Maven Central): plays songs through android MediaPlayer; only the
   members this project calls. */
package com.lzx.starrysky.control;

import android.content.Context;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.lzx.starrysky.OnPlayerEventListener;
import com.lzx.starrysky.SongInfo;
import com.lzx.starrysky.manager.PlaybackStage;

/** Plays one song at a time with a MediaPlayer and tells the listeners each change of state. */
public class PlayerControl {
    private final Map<String, OnPlayerEventListener> mListeners = new LinkedHashMap<>();
    private final List<SongInfo> mPlayList = new ArrayList<>();
    private MediaPlayer mPlayer;
    private SongInfo mNowPlaying;
    private boolean mPrepared;

    private void notifyStage(String stage, String errorMsg) {
        PlaybackStage s = new PlaybackStage(stage, errorMsg);
        for (OnPlayerEventListener l : new ArrayList<>(mListeners.values())) l.onPlaybackStageChange(s);
    }

    public void addPlayerEventListener(OnPlayerEventListener listener, String tag) {
        mListeners.put(tag, listener);
    }

    public void playMusicByInfo(SongInfo info) {
        if (info.equals(mNowPlaying) && mPlayer != null && mPrepared && !mPlayer.isPlaying()) {
            mPlayer.start();
            notifyStage(PlaybackStage.PLAYING, null);
            return;
        }
        release();
        mNowPlaying = info;
        if (!mPlayList.contains(info)) mPlayList.add(info);
        mPlayer = new MediaPlayer();
        mPlayer.setOnPreparedListener(mp -> {
            mPrepared = true;
            mp.start();
            notifyStage(PlaybackStage.PLAYING, null);
        });
        // Playback stops at IDLE when a song ends; unlike StarrySky, which picks the next song
        // from the play list by its repeat mode, this stub never moves on to another song in
        // mPlayList.
        mPlayer.setOnCompletionListener(mp -> notifyStage(PlaybackStage.IDLE, null));
        mPlayer.setOnErrorListener((mp, what, extra) -> {
            notifyStage(PlaybackStage.ERROR, "MediaPlayer error " + what);
            return true;
        });
        try {
            mPlayer.setDataSource(info.getSongUrl());
            mPlayer.prepareAsync();
        } catch (Exception e) {
            notifyStage(PlaybackStage.ERROR, String.valueOf(e.getMessage()));
        }
    }

    public void pauseMusic() {
        if (mPlayer != null && mPrepared && mPlayer.isPlaying()) {
            mPlayer.pause();
            notifyStage(PlaybackStage.PAUSE, null);
        }
    }

    public void stopMusic() {
        release();
        notifyStage(PlaybackStage.IDLE, null);
    }

    public void release() {
        if (mPlayer != null) mPlayer.release();
        mPlayer = null;
        mPrepared = false;
    }

    /** The songs in the device's media store. */
    public List<SongInfo> querySongInfoInLocal(Context context) {
        List<SongInfo> songs = new ArrayList<>();
        String[] columns = {MediaStore.Audio.Media._ID, MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.ARTIST,
                MediaStore.Audio.Media.ARTIST_ID, MediaStore.Audio.Media.DATA};
        try (Cursor c = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, columns,
                MediaStore.Audio.Media.IS_MUSIC + "!=0", null, null)) {
            while (c != null && c.moveToNext()) {
                SongInfo s = new SongInfo();
                s.setSongId(c.getString(0));
                s.setSongName(c.getString(1));
                s.setArtist(c.getString(2));
                s.setArtistId(c.getString(3));
                s.setSongUrl(c.getString(4));
                songs.add(s);
            }
        }
        return songs;
    }

    public boolean isPlaying() {
        return mPlayer != null && mPrepared && mPlayer.isPlaying();
    }

    public long getPlayingPosition() {
        return mPlayer != null && mPrepared ? mPlayer.getCurrentPosition() : 0;
    }

    public SongInfo getNowPlayingSongInfo() {
        return mNowPlaying;
    }

    public void updatePlayList(List<SongInfo> songInfos) {
        mPlayList.clear();
        mPlayList.addAll(songInfos);
    }

    /**
     * Unlike StarrySky, where repeatMode decides what plays after a song, this stub ignores
     * repeatMode, and isLoop only reaches the current MediaPlayer, so a player made by a later
     * playMusicByInfo does not loop.
     */
    public void setRepeatMode(int repeatMode, boolean isLoop) {
        if (mPlayer != null) mPlayer.setLooping(isLoop);
    }
}
