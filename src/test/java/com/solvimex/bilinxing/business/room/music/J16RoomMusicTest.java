/*
 * Tests the music player activity opened while the user is in a room they own. The first test puts
 * two local songs in the app's global song list, checks that the online tab lists the server's one
 * song and starts its download, then plays, skips and pauses while reading the audio mixing path
 * from the RTC engine. The second adds a song whose file cannot be downloaded, waits for its
 * download to end, and sends a pull-down gesture. After the list reloads, that song's row must
 * offer its download button again.
 */
package com.solvimex.bilinxing.business.room.music;

import static start.Start.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lzx.starrysky.SongInfo;
import com.solvimex.bilinxing.ErBanApp;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.activity.VoiceChatActivity;
import com.solvimex.bilinxing.base.AgoraManager;
import com.solvimex.bilinxing.manager.MusicManager;
import com.solvimex.bilinxing.manager.room.RoomManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import rtc.RtcVoiceEngine;
import start.BackendRule;

/** Room music: the online tab lists the server's songs and downloads one; the player plays my songs into the room, goes to the next and pauses. */
@RunWith(RobolectricTestRunner.class)
public class J16RoomMusicTest {

    @Rule
    public final BackendRule server = new BackendRule();

    @Before
    public void start() throws Exception {
        String me = server.signInForRoom("5551601", "me");
        Map<String, Object> r = server.state.addRoom(me, "music");
        r.put("room_type", Map.of("id", 3, "type_name", ""));
        BackendRule.enterRoom(VoiceChatActivity.class, (String) r.get("room_id"), "3");
    }

    @After
    public void stop() {
        RoomManager.getInstance().leaveRoom(0);
    }

    /**
     * Id and name are both set to name, and the URL is "/music/" + name + ".mp3", the exact path
     * later read back from the engine.
     */
    private static SongInfo song(String name) {
        SongInfo s = new SongInfo();
        s.setSongId(name);
        s.setSongName(name);
        s.setSongUrl("/music/" + name + ".mp3");
        return s;
    }

    /** Clicks a player button; taps closer than 500 ms count as one. */
    private static void tap(MyMusicActivity player, int id) throws InterruptedException {
        // Sleeping before each click, not after it, keeps every tap clear of the one before.
        // Idling afterwards runs the main-thread work the click posted before the caller asserts.
        Thread.sleep(600);
        player.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void onlineListDownloadAndPlayNextPause() throws Exception {
        // The song list and play flags live on ErBanApp.instance and outlast a single test, so
        // they are reset to two songs with nothing playing.
        ErBanApp.instance.songInfos = new ArrayList<>();
        ErBanApp.instance.songInfos.add(song("one"));
        ErBanApp.instance.songInfos.add(song("two"));
        ErBanApp.instance.playIngSong = null;
        ErBanApp.instance.isPlaingSong = false;
        MyMusicActivity player = Robolectric.buildActivity(MyMusicActivity.class).setup().get();

        OnlineMusicFragment online = null;
        for (Fragment f : player.getSupportFragmentManager().getFragments()) {
            // Keeps the last OnlineMusicFragment among the player's fragments.
            online = f instanceof OnlineMusicFragment ? (OnlineMusicFragment) f : online;
        }
        OnlineMusicFragment tab = online;
        ((ViewPager) player.findViewById(R.id.viewpager)).setCurrentItem(1); // the online tab
        await(() -> tab.getView() != null && ((RecyclerView) tab.getView().findViewById(R.id.recyclerview)).getAdapter().getItemCount() > 0);
        // With the server's default songs the online list has exactly one row.
        assertEquals(1, ((RecyclerView) tab.getView().findViewById(R.id.recyclerview)).getAdapter().getItemCount());
        android.view.View row = start.Start.row(tab.getView().findViewById(R.id.recyclerview), 0);
        row.findViewById(R.id.iv_upload).performClick(); // the download of the online song starts (OkDownload through its provider)
        assertEquals(android.view.View.VISIBLE, row.findViewById(R.id.tv_state).getVisibility());

        RtcVoiceEngine engine = AgoraManager.getInstance().getBinderService().getEngine();
        // Trace: the first play tap mixes "one", next moves to "two", and a second play tap
        // pauses, which clears the mixing path and sets isPlaingSong to false.
        tap(player, R.id.playbtn_player);
        assertEquals("/music/one.mp3", engine.getAudioMixingPath());
        assertTrue(ErBanApp.instance.isPlaingSong);
        tap(player, R.id.nextbtn_player);
        assertEquals("/music/two.mp3", engine.getAudioMixingPath());
        tap(player, R.id.playbtn_player);
        assertNull(engine.getAudioMixingPath());
        assertFalse(ErBanApp.instance.isPlaingSong);
    }

    /** A download that fails (the song's file is gone from the server) lets a pull list the songs again, the song offering its download again. */
    @Test
    public void failedDownloadLetsAPullListTheSongsAgain() throws Exception {
        // Holding server.state's lock keeps this add from interleaving with any other code that
        // locks the same object.
        synchronized (server.state) {
            // music_id 2 is the key later passed to isDownLoading("2"), and "gone" is the text
            // used to find the row.
            server.state.songs.add(new LinkedHashMap<>(Map.of("music_id", 2, "music_name", "gone", "uploader", "uploader_2", "music_url", "files/operator/gone.mp3")));
        }
        MyMusicActivity player = Robolectric.buildActivity(MyMusicActivity.class).setup().get();
        OnlineMusicFragment online = null;
        for (Fragment f : player.getSupportFragmentManager().getFragments()) {
            online = f instanceof OnlineMusicFragment ? (OnlineMusicFragment) f : online;
        }
        OnlineMusicFragment tab = online;
        ((ViewPager) player.findViewById(R.id.viewpager)).setCurrentItem(1); // the online tab
        // The list now holds the default song plus "gone", so it waits for two rows.
        await(() -> tab.getView() != null && ((RecyclerView) tab.getView().findViewById(R.id.recyclerview)).getAdapter().getItemCount() == 2);
        RecyclerView list = tab.getView().findViewById(R.id.recyclerview);
        start.Start.settle();
        View row = start.Start.shownRow(list, "gone");
        row.findViewById(R.id.iv_upload).performClick();
        // Waits only for the download to end, whatever its outcome.
        await(() -> !MusicManager.getInstance(player).isDownLoading("2")); // the download ended

        // a finger's pull down on the list
        Rect r = new Rect();
        // The gesture starts at the list's horizontal center, 10 px below its top edge.
        list.getGlobalVisibleRect(r);
        float x = r.exactCenterX(), y = r.top + 10;
        long t = SystemClock.uptimeMillis();
        list.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Five moves, each 30 px lower and 20 ms later, then the up at y + 150 and t + 120: a 150
        // px drag over 120 ms. The events go to the root view so every parent of the list sees
        // them as it would a real touch.
        for (int i = 1; i <= 5; i++) {
            list.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE, x, y + 30 * i, 0));
        }
        list.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y + 150, 0));
        // The download button coming back marks that the list has been reloaded.
        await(() -> start.Start.shownRow(list, "gone").findViewById(R.id.iv_upload).getVisibility() == View.VISIBLE);
        start.Start.settle();
        assertEquals(View.VISIBLE, start.Start.shownRow(list, "gone").findViewById(R.id.iv_upload).getVisibility());
        // tv_state shows after a download starts (see the first test), so GONE here means the row
        // is back in its not-downloading state.
        assertEquals(View.GONE, start.Start.shownRow(list, "gone").findViewById(R.id.tv_state).getVisibility());
    }
}

