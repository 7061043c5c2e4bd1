/*
 * Wraps one StarrySky PlayerControl so screens can play a single song and follow its progress.
 * Callers register a BaisMusicListener under a tag. The player's stage callback passes PLAYING,
 * PAUSE and IDLE on to every registered listener. While playing, a Handler message that reposts
 * itself reports elapsed milliseconds about once a second. progressNum is the notional start time
 * shared by the stage callback, the ticker and both playMusic overloads; it is -1 when no timing
 * is running. Starting a different song calls over() on the old listeners and leaves only the
 * caller registered.
 */
package com.solvimex.bilinxing.util;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.hjq.toast.ToastUtils;
import com.solvimex.bilinxing.ErBanApp;
import com.lzx.starrysky.OnPlayerEventListener;
import com.lzx.starrysky.SongInfo;
import com.lzx.starrysky.StarrySky;
import com.lzx.starrysky.control.PlayerControl;
import com.lzx.starrysky.manager.PlaybackStage;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class MusicPlayerUtil {
    private static final String TAG = "MusicPlayerUtil";
    private static MusicPlayerUtil mMusicPlayerUtil;
    /**
     * Stays null if setup in the constructor threw; every public method then returns early with 3,
     * false or nothing.
     */
    private PlayerControl playerControl;
    /**
     * Keyed by the caller's tag, so registering a tag again replaces its earlier listener instead
     * of adding a second one.
     */
    private HashMap<Object, BaisMusicListener> timeMap = new HashMap<>();
    /**
     * Holds -1 or the wall-clock millisecond at which playback notionally began, so now minus this
     * value is the elapsed time reported to listeners.
     */
    private long progressNum = -1;
    private EventBus mEventBus;
    /**
     * The no-argument Handler binds to the looper of the thread that first calls getInstance, so
     * that thread must have a Looper; ticks and their listener calls run there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            //每秒回调一次已播放时长
            if (msg.what == 1) {
                for (Map.Entry<Object, BaisMusicListener> entry : timeMap.entrySet()) {
                    if (entry == null) continue;
                    // Every listener gets the same elapsed value, for example 5000 when
                    // progressNum is 16000 and the clock reads 21000.
                    entry.getValue().getTime(System.currentTimeMillis() - progressNum);
                }
                // The message reposts itself, so ticking goes on until
                // it is removed in IDLE, PAUSE or playMusic.
                mHandler.sendEmptyMessageDelayed(1, 1000);
            }
        }
    };

    private MusicPlayerUtil() {
        //初始化eventbus
        mEventBus = EventBus.getDefault();
        //初始化 PlayerControl
        try {
            // Any exception thrown while getting or configuring the player is caught below, and
            // only one stage listener is ever added because the constructor runs once.
            playerControl = StarrySky.with();
            if (playerControl != null) {
                playerControl.addPlayerEventListener(new OnPlayerEventListener() {
                    @Override
                    public void onPlaybackStageChange(PlaybackStage stage) {
                        switch (stage.getStage()) {
                            case "IDLE": //空闲, progressNum清零
                                // Clearing the start time and all pending ticks stops the reports
                                // before each listener is told the song is over.
                                progressNum = -1;
                                mHandler.removeCallbacksAndMessages(null);
                                for (Map.Entry<Object, BaisMusicListener> entry : timeMap.entrySet()) {
                                    if (entry == null) continue;
                                    entry.getValue().over();
                                }
                                break;
                            case "PLAYING": //播放
                                // When resuming, the start is backdated by the current position, so
                                // elapsed time carries on from the resumed position instead of
                                // restarting at zero.
                                if (progressNum == -1) {
                                    progressNum = System.currentTimeMillis();
                                } else {
                                    // Example: resuming at position 4000 when the clock reads
                                    // 20000 gives 16000, so the next tick reports about 4000 plus
                                    // the time since resuming.
                                    progressNum = System.currentTimeMillis() - playerControl.getPlayingPosition();
                                }
                                // Dropping any queued tick before posting an immediate one keeps a
                                // single chain, so repeated PLAYING stages do not double the
                                // once-a-second reports.
                                mHandler.removeMessages(1);
                                mHandler.sendEmptyMessage(1);
                                for (Map.Entry<Object, BaisMusicListener> entry : timeMap.entrySet()) {
                                    if (entry == null) continue;
                                    entry.getValue().playMusic(true);
                                }
                                break;
                            case "PAUSE": //暂停
                                // Only ticks are stopped; progressNum is kept, so a later PLAYING
                                // stage takes the else branch and backdates from the paused
                                // position.
                                mHandler.removeMessages(1);
                                for (Map.Entry<Object, BaisMusicListener> entry : timeMap.entrySet()) {
                                    if (entry == null) continue;
                                    entry.getValue().playMusic(false);
                                }
                                break;
                            case "ERROR": //错误
                                // On ERROR the player's message is only shown; listeners are not
                                // told and ticking is left as it was.
                                ToastUtils.show(stage.getErrorMsg());
                                break;
                            default:
                                break;
                        }
                    }
                }, "PlayerTag");
            }
        } catch (Exception e) {
            CrashReportUtil.crashReport(e);
        }

    }


    /**
     * Creates the shared instance on first use; the null check is repeated inside the lock so two
     * threads racing on first use construct it only once.
     */
    public static MusicPlayerUtil getInstance() {
        if (mMusicPlayerUtil == null) {
            synchronized (MusicPlayerUtil.class) {
                if (mMusicPlayerUtil == null) {
                    mMusicPlayerUtil = new MusicPlayerUtil();
                }
            }
        }
        return mMusicPlayerUtil;
    }

    /**
     * Returns 1 if songId is the current song and it is playing, 2 if it is current but not
     * playing, and 3 if there is no player, no current song or a different one. The listener is
     * registered only for 1 and 2.
     */
    public int addLisenterMap(String songId, Object tag, BaisMusicListener listener) {
        if (playerControl == null) return 3;
        SongInfo nowPlayingSongInfo = playerControl.getNowPlayingSongInfo();
        if (nowPlayingSongInfo == null || Utlis.isEmp(nowPlayingSongInfo.getSongId()))
            return 3;
        if (songId.equals(nowPlayingSongInfo.getSongId())) {
            timeMap.put(tag, listener);
            if (playerControl.isPlaying()) {
                return 1;
            } else {
                return 2;
            }
        } else {
            // A tag showing some other song is unregistered, so it stops getting ticks and stage
            // calls for the current one.
            timeMap.remove(tag);
            return 3;
        }
    }

    /**
     * Toggles playback for songId, whose value is also used as the song URL. Returns true when
     * playback starts or resumes and false when it pauses or there is no player.
     */
    public boolean playMusic(String songId, Object tag, BaisMusicListener listener) {
        if (playerControl == null) return false;
        Log.e(TAG, "playMusic: ");
        // Ticking stops before any branch; the next PLAYING stage restarts it.
        mHandler.removeCallbacksAndMessages(null);
        SongInfo nowPlayingSongInfo = playerControl.getNowPlayingSongInfo();
        playerControl.setRepeatMode(200, false);
        if (nowPlayingSongInfo == null || Utlis.isEmp(nowPlayingSongInfo.getSongId())) {
            SongInfo info = new SongInfo();
            info.setSongId(songId);
            info.setSongUrl(songId);
            playerControl.updatePlayList(new ArrayList<SongInfo>());
            playerControl.playMusicByInfo(info);
            // Old listeners hear over() before the map is swapped out, because after the swap
            // nothing here can reach them.
            for (Map.Entry<Object, BaisMusicListener> entry : timeMap.entrySet()) {
                if (entry == null) continue;
                entry.getValue().over();
            }
            // Reset so that the PLAYING stage of the new song counts from zero rather than
            // backdating.
            progressNum = -1;
            timeMap = new HashMap<>();
            timeMap.put(tag, listener);
            return true;
        } else {
            if (!songId.equals(nowPlayingSongInfo.getSongId())) {
                SongInfo info = new SongInfo();
                info.setSongId(songId);
                info.setSongUrl(songId);
                playerControl.updatePlayList(new ArrayList<SongInfo>());
                playerControl.playMusicByInfo(info);
                for (Map.Entry<Object, BaisMusicListener> entry : timeMap.entrySet()) {
                    if (entry == null) continue;
                    entry.getValue().over();
                }
                progressNum = -1;
                timeMap = new HashMap<>();
                timeMap.put(tag, listener);
                return true;
            } else {
                if (playerControl.isPlaying()) {
                    playerControl.pauseMusic();
                    return false;
                } else {
                    // Backdated from the paused position as in the PLAYING stage, so any tick
                    // before that stage arrives already shows the resumed time.
                    progressNum = System.currentTimeMillis() - playerControl.getPlayingPosition();
                    playerControl.playMusicByInfo(nowPlayingSongInfo);
                    return true;
                }
            }
        }
    }


    /**
     * Same toggle as the other overload, but the song is identified by songId and played from url.
     * A matching songId with a different url counts as the current song and only pauses or
     * resumes.
     */
    public boolean playMusic(String url, Object tag, String songId, BaisMusicListener listener) {
        if (playerControl == null) return false;
        Log.e(TAG, "playMusic: ");
        mHandler.removeCallbacksAndMessages(null);
        SongInfo nowPlayingSongInfo = playerControl.getNowPlayingSongInfo();
        playerControl.setRepeatMode(200, false);
        if (nowPlayingSongInfo == null || Utlis.isEmp(nowPlayingSongInfo.getSongId())) {
            SongInfo info = new SongInfo();
            info.setSongId(songId);
            info.setSongUrl(url);
            playerControl.updatePlayList(new ArrayList<SongInfo>());
            playerControl.playMusicByInfo(info);
            for (Map.Entry<Object, BaisMusicListener> entry : timeMap.entrySet()) {
                if (entry == null) continue;
                entry.getValue().over();
            }
            progressNum = -1;
            timeMap = new HashMap<>();
            timeMap.put(tag, listener);
            return true;
        } else {
            if (!songId.equals(nowPlayingSongInfo.getSongId())) {
                SongInfo info = new SongInfo();
                info.setSongId(songId);
                info.setSongUrl(url);
                playerControl.updatePlayList(new ArrayList<SongInfo>());
                playerControl.playMusicByInfo(info);
                for (Map.Entry<Object, BaisMusicListener> entry : timeMap.entrySet()) {
                    if (entry == null) continue;
                    entry.getValue().over();
                }
                progressNum = -1;
                timeMap = new HashMap<>();
                timeMap.put(tag, listener);
                return true;
            } else {
                if (playerControl.isPlaying()) {
                    playerControl.pauseMusic();
                    return false;
                } else {
                    progressNum = System.currentTimeMillis() - playerControl.getPlayingPosition();
                    playerControl.playMusicByInfo(nowPlayingSongInfo);
                    return true;
                }
            }
        }
    }

    public void stopMusic(){
        if(playerControl != null)
            playerControl.stopMusic();
    }

    /**
     * Queries local songs on an io thread and hands the list to the listener on the main thread.
     * Errors are only logged, and the listener is never called when the player is missing.
     */
    public void getLocationMusic(GetLocationListener listener){
        if (playerControl == null) return;
        Observable<List<SongInfo>> listObservable = Observable.create(new ObservableOnSubscribe<List<SongInfo>>() {
            @Override
            public void subscribe(ObservableEmitter<List<SongInfo>> emitter) throws Exception {
                emitter.onNext(playerControl.querySongInfoInLocal(ErBanApp.instance));
            }
        });
        listObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<SongInfo>>() {
                    @Override
                    public void accept(List<SongInfo> songInfos) throws Exception {
                        listener.complex(songInfos);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.e(TAG, "getLocationMusic: ", throwable);
                    }
                });
    }

    /**
     * Receives playMusic(true) on PLAYING and false on PAUSE, over() on IDLE or when another song
     * replaces this one, and getTime with elapsed milliseconds on each tick.
     */
    public interface BaisMusicListener {
        void playMusic(boolean isStart);

        void over();

        void getTime(long time);
    }

    /**
     * complex receives the local song list on the main thread.
     */
    public interface GetLocationListener {
        void complex(List<SongInfo> infoList);
    }
}
