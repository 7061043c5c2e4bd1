/*
 * Each test enters a room on the fake backend, changes the backend's room map where needed, and
 * pushes JSON room messages through deliver. It then reads back views, RoomManager's static and
 * singleton fields, and the backend's member lists. The setup signs in for rooms, adds a host
 * account, registers the IM receive listener so that delivered messages reach the app, and grants
 * audio read permission for the music test. The @After leaves the room through the RoomManager
 * singleton, which would otherwise carry the current room into the next test. Other static state
 * that outlives a test, such as the turntable flag and the song list, is reset inside the tests
 * that use it.
 */
package com.solvimex.bilinxing.activity;

import static start.Start.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.liulishuo.okdownload.OkDownloadProvider;
import com.solvimex.bilinxing.ErBanApp;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.base.AgoraManager;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.business.room.OpenLineRoomActivity;
import com.solvimex.bilinxing.business.room.dialog.UserHomeFixDialog;
import com.solvimex.bilinxing.business.room.items.RoomImChatItem;
import com.solvimex.bilinxing.business.room.music.MyMusicActivity;
import com.solvimex.bilinxing.business.room.music.OnlineMusicFragment;
import com.solvimex.bilinxing.im.mess.KKAuidoRoomUserMessage;
import com.solvimex.bilinxing.listener.CompleteListener;
import com.solvimex.bilinxing.manager.RoogYunIMManager;
import com.solvimex.bilinxing.manager.room.RoomManager;
import com.solvimex.bilinxing.widget.ChatUserHeadItemView;
import com.solvimex.bilinxing.widget.PKInviteDialog;
import com.solvimex.bilinxing.widget.RoomPassWordDialog;
import com.solvimex.bilinxing.widget.UserHeadImageView;
import com.solvimex.bilinxing.widget.WaveView;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import start.BackendRule;
import start.Start;

/**
 * Room events reach the screen (seats with names, one's speaking on the seat, a gift's line in the chat,
 * the mic queue, turntable, countdown, heart mode, a PK invite, a 1:1 room's CP time over), leaving from one's own
 * card closes the screen, switching ends in the new room, a locked room asks its password, one's own closed room goes
 * to the opening screen, a downloaded song plays.
 * The test plays the server: it seeds the backend's state and delivers room messages into the room's chatroom.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomEventsReachScreenTest {

    @Rule
    public final BackendRule server = new BackendRule();
    private String me;
    private String host;

    @Before
    public void start() throws Exception {
        me = server.signInForRoom("5552301", "me");
        host = (String) server.state.addAccount("5552302", "pw", "host").get("user_id");
        RoogYunIMManager.getInstance().setOnReceiveMessageListener();
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO);
    }

    @After
    public void stop() {
        RoomManager.getInstance().leaveRoom(0);
    }

    /**
     * Adds a room owned by host with type id 3, which matches the "3" that enter passes. Tests
     * that need another type, or need a room owned by the signed-in user, overwrite the type or
     * create the room themselves.
     */
    private Map<String, Object> room(String name) {
        Map<String, Object> room = server.state.addRoom(host, name);
        room.put("room_type", Map.of("id", 3, "type_name", ""));
        return room;
    }

    private VoiceChatActivity enter(Map<String, Object> room) throws Exception {
        // Opens the voice chat screen through BackendRule.enterRoom using the room's id and type
        // "3".
        return BackendRule.enterRoom(VoiceChatActivity.class, (String) room.get("room_id"), "3");
    }

    /** What the server pushes into the room's chatroom. */
    private static void deliver(String roomId, String from, String json) {
        KKAuidoRoomUserMessage m = new KKAuidoRoomUserMessage();
        m.setmContent(json);
        RongIMClient.deliver(Conversation.ConversationType.CHATROOM, roomId, from, m);
    }

    private static String seatName(Activity activity, int seatViewId) {
        return String.valueOf(((ChatUserHeadItemView) activity.findViewById(seatViewId)).findText(R.id.tv_name).getText());
    }

    /** The circles a seat's wave is drawing. */
    private static int waves(WaveView wave) {
        // Reads WaveView's private circles list through reflection. A missing or renamed field
        // fails the test with an AssertionError rather than letting it pass.
        try {
            Field circles = WaveView.class.getDeclaredField("circles");
            circles.setAccessible(true);
            return ((List<?>) circles.get(wave)).size();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T shown(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return (T) f;
            }
        }
        return null;
    }

    @Test
    @SuppressWarnings("unchecked")
    public void seatsGiftAndLeavingFromOwnCard() throws Exception {
        String bob = (String) server.state.addAccount("5552303", "pw", "bob").get("user_id");
        Map<String, Object> room = room("chat");
        String roomId = (String) room.get("room_id");
        VoiceChatActivity activity = enter(room);
        // The room is expected to load eight seats from the backend.
        assertEquals(8, RoomManager.getInstance().getPtMinfos().size());
        assertEquals("host", String.valueOf(((TextView) activity.findViewById(R.id.tv_zc_name)).getText()));
        assertEquals("chat", String.valueOf(((TextView) activity.findViewById(R.id.cellRoomTop).findViewById(R.id.title_tv)).getText()));

        // bob and I take seats 1 and 2; the server tells the room its seats changed
        List<Map<String, Object>> seats = (List<Map<String, Object>>) room.get("microphone");
        // The microphone list is the backend's own seat list, so editing seats 0 and 1 changes
        // what the app receives next. The 13001 message carries no seat data and only signals the
        // change.
        seats.get(0).put("user", server.state.users.get(bob));
        seats.get(1).put("user", server.state.users.get(me));
        seats.get(1).put("volume", true);
        seats.get(1).put("volume_self", true);
        deliver(roomId, bob, "{\"k\":\"13001\"}");
        await(() -> "bob".equals(seatName(activity, R.id.chat_user_1)));
        assertEquals("bob", seatName(activity, R.id.chat_user_1));
        assertEquals("me", seatName(activity, R.id.chat_user_2));
        assertTrue(RoomManager.getInstance().isMeOnMic());

        // I open my mic: the voice engine hears me speak, my seat waves
        WaveView wave = ((UserHeadImageView) ((ChatUserHeadItemView) activity.findViewById(R.id.chat_user_2)).findView(R.id.ushiv)).iv_wave;
        activity.findViewById(R.id.ivMkf).performClick();
        // Advances the clock by at most 30 volume beats and stops as soon as the wave has drawn a
        // circle.
        for (int i = 0; i < 30 && waves(wave) == 0; i++) {
            start.Start.idle(rtc.RtcVoiceEngine.VOLUME_BEAT_MS); // the engine reports volumes on its beat
        }
        assertTrue(waves(wave) > 0);

        // bob's gift to me comes as a line in my chat
        deliver(roomId, bob, "{\"k\":\"20004\",\"fid\":\"" + bob + "\",\"fnn\":\"bob\",\"wc\":\"0\",\"cc\":\"0\",\"gid\":\"1\",\"gc\":\"2\",\"at\":\"2\",\"bid\":\"1\","
                + "\"tu\":[{\"id\":\"" + me + "\",\"nn\":\"me\",\"gid\":\"1\",\"gc\":\"2\",\"c_incr\":\"0\"}]}");
        // Waits for a chat item whose text contains the marker "sslsdsglw" that the test looks
        // for, because the gift is handled asynchronously.
        await(() -> RoomManager.mChatMessgs.stream().anyMatch(m -> m instanceof RoomImChatItem
                && String.valueOf(((RoomImChatItem) m).ben.getT()).contains("sslsdsglw")));
        // reduce((a, b) -> b) keeps the last chat item, which is the newest line and should name
        // both the giver and the receiver.
        RoomImChatItem line = (RoomImChatItem) RoomManager.mChatMessgs.stream().filter(m -> m instanceof RoomImChatItem).reduce((a, b) -> b).get();
        assertTrue(line.ben.getT(), line.ben.getT().contains("bob") && line.ben.getT().contains("me"));

        // leaving from my own card closes the room screen and the server drops me
        RoomManager.getInstance().showUserDialog(me, new CompleteListener() { });
        await(() -> shown(activity, UserHomeFixDialog.class) != null);
        UserHomeFixDialog card = shown(activity, UserHomeFixDialog.class);
        card.getDialog().findViewById(R.id.tvTuichu).performClick();
        // The wait requires both effects: the screen finishing and the backend dropping the user
        // from the room's members.
        await(() -> activity.isFinishing() && !server.state.roomMembers.get(roomId).contains(me));
        assertTrue(activity.isFinishing());
        assertFalse(RoomManager.getInstance().isLiveRoom);
        assertFalse(server.state.roomMembers.get(roomId).contains(me));
    }

    @Test
    public void queueTurntableCountdownHeartAndPkReachTheScreen() throws Exception {
        String bob = (String) server.state.addAccount("5552304", "pw", "bob").get("user_id");
        // This room is owned by the signed-in user rather than by host.
        Map<String, Object> mine = server.state.addRoom(me, "mine");
        mine.put("room_type", Map.of("id", 3, "type_name", ""));
        Map<String, Object> other = room("other");
        String roomId = (String) mine.get("room_id");
        VoiceChatActivity activity = enter(mine);
        RoomManager.is_show_zp = false; // left from earlier rooms
        // Clearing min_time_second means the wait for "300" below can only be satisfied by the
        // 13008 message.
        RoomManager.getInstance().min_time_second = "";

        // 13002 puts bob in the mic queue, and the queue count shows 1.
        deliver(roomId, bob, "{\"k\":\"13002\",\"uid\":\"" + bob + "\",\"type\":\"1\"}");
        await(() -> "1".contentEquals(((TextView) activity.findViewById(R.id.tvPaiNum)).getText()));
        assertEquals("1", String.valueOf(((TextView) activity.findViewById(R.id.tvPaiNum)).getText()));

        // A 13004 message with state 1 sets the static turntable flag and shows its view.
        deliver(roomId, bob, "{\"k\":\"13004\",\"state\":\"1\"}");
        await(() -> RoomManager.is_show_zp);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.bzp).getVisibility());
        Start.settle(); // the room refresh 13004 asks for lands before the heart mode is set on the server

        // The countdown starts at the current time in epoch seconds and runs for 300 seconds.
        deliver(roomId, bob, "{\"k\":\"13008\",\"started_time\":\"" + System.currentTimeMillis() / 1000 + "\",\"min_time_second\":\"300\"}");
        await(() -> "300".equals(RoomManager.getInstance().min_time_second));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cellDaojishi).getVisibility());

        // Heart mode is set on the backend room before the message is sent. The wait then checks
        // the room bean, which reflects the server's value.
        mine.put("heart_opened", 1);
        deliver(roomId, bob, "{\"k\":\"13020\",\"state\":\"1\",\"type\":\"1\",\"min_time_second\":\"60000\"}");
        await(() -> RoomManager.getInstance().getmRoomBean().getHeart_opened() == 1);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_xd).getVisibility());

        // another room's host invites mine to a PK: I'm asked, with the PK's id kept for my answer
        deliver(roomId, bob, "{\"k\":\"13010\",\"id\":\"77\",\"red_room_id\":\"" + other.get("room_id") + "\",\"red_room_name\":\"other\","
                + "\"blue_room_id\":\"" + roomId + "\",\"blue_room_name\":\"mine\",\"stop_time\":\"30\",\"room_pk_time\":\"600\",\"sow_count\":1}");
        await(() -> shown(activity, PKInviteDialog.class) != null);
        assertNotNull(shown(activity, PKInviteDialog.class));
        assertEquals("77", RoomManager.getInstance().mSpanpkId);
    }

    @Test
    public void theOneToOneRoomShowsItsCpTimeOver() throws Exception {
        Map<String, Object> room = room("pair");
        // Type id 9 replaces type 3 for the one-to-one room, and that activity is built directly
        // with only the room id.
        room.put("room_type", Map.of("id", 9, "type_name", ""));
        String roomId = (String) room.get("room_id");
        VoiceChatOneToOneActivity activity = Robolectric.buildActivity(VoiceChatOneToOneActivity.class, new Intent()
                .putExtra("room_id", roomId)).setup().get();
        // The test waits until the room is live so that the delivered message arrives in a joined
        // room.
        await(() -> RoomManager.getInstance().isLiveRoom);

        // A 30802 message from the host is expected to set the literal text "cp_get_finish" on the
        // total time view.
        deliver(roomId, host, "{\"k\":\"30802\",\"content\":\"host me\"}");
        TextView total = activity.findViewById(R.id.tvTimeTotal);
        await(() -> "cp_get_finish".contentEquals(total.getText()));
        assertEquals("cp_get_finish", String.valueOf(total.getText()));
    }

    @Test
    public void switchingEndsInTheLockedRoomAfterItsPassword() throws Exception {
        Map<String, Object> first = room("first");
        Map<String, Object> locked = room("locked");
        String lockedId = (String) locked.get("room_id");
        // Marks the room as locked on the backend and sets the password the backend accepts for it
        // as "1234".
        locked.put("password", 1);
        server.state.roomPasswords.put(lockedId, "1234");
        VoiceChatActivity inFirst = enter(first);

        Thread.sleep(600); // taps closer than 500 ms count as a double tap
        // The switch finishes the first screen and passes through LoadingActivity. waitNext waits
        // up to 3000 ms for each activity that is started next.
        LauncherActivity.goToVoiceChatActivity(inFirst, lockedId, -3, "", null);
        assertTrue(inFirst.isFinishing());
        Intent loading = Start.waitNext(inFirst, 3000);
        assertEquals(LoadingActivity.class.getName(), loading.getComponent().getClassName());
        // A second pause keeps this step outside the double-tap window as well.
        Thread.sleep(600);
        Activity waiting = Start.open(loading);
        Intent next = Start.waitNext(waiting, 3000);
        assertNotNull(next);
        assertEquals(VoiceChatActivity.class.getName(), next.getComponent().getClassName());

        VoiceChatActivity inLocked = (VoiceChatActivity) Start.open(next);
        await(() -> shown(inLocked, RoomPassWordDialog.class) != null);
        RoomPassWordDialog ask = shown(inLocked, RoomPassWordDialog.class);
        assertNotNull(ask);
        EditText typed = ask.getDialog().findViewById(R.id.tv_content_2);
        // With the wrong password, the user stays out of the room on both the app side and the
        // server side.
        typed.setText("0000");
        ask.getDialog().findViewById(R.id.tv_yes).performClick();
        Start.idle(500);
        assertFalse(RoomManager.getInstance().isLiveRoom);
        assertFalse(server.state.roomMembers.get(lockedId).contains(me));

        // With the right password, the user ends up live in the locked room and is no longer a
        // member of the first room.
        typed.setText("1234");
        ask.getDialog().findViewById(R.id.tv_yes).performClick();
        await(() -> RoomManager.getInstance().isLiveRoom);
        assertEquals(lockedId, RoomManager.getInstance().getmRoomBean().getRoom_id());
        assertTrue(server.state.roomMembers.get(lockedId).contains(me));
        assertFalse(server.state.roomMembers.get((String) first.get("room_id")).contains(me));
        assertFalse(inLocked.isFinishing());
    }

    @Test
    public void myClosedRoomOpensThroughTheOpeningScreen() throws Exception {
        // The signed-in user owns this closed room. Opening it directly is expected to start the
        // opening screen and finish the room screen without going live.
        Map<String, Object> mine = server.state.addRoom(me, "mine");
        mine.put("room_type", Map.of("id", 3, "type_name", ""));
        mine.put("opened", false);
        VoiceChatActivity activity = Robolectric.buildActivity(VoiceChatActivity.class, new Intent()
                .putExtra("room_id", (String) mine.get("room_id")).putExtra("room_Type", "3")).setup().get();
        Intent next = Start.waitNext(activity, 3000);
        assertEquals(OpenLineRoomActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertFalse(RoomManager.getInstance().isLiveRoom);
    }

    @Test
    public void aSongDownloadedInTheMusicScreenPlaysInTheRoom() throws Exception {
        // the host's part: Robolectric creates no manifest providers, OkDownload's gives it the app's Context
        Robolectric.setupContentProvider(OkDownloadProvider.class, "com.solvimex.bilinxing.com.liulishuo.okdownload");
        enter(room("music"));
        // These ErBanApp fields live on a shared instance, so they are cleared here to make sure
        // the downloaded song is the only entry.
        ErBanApp.instance.songInfos.clear();
        ErBanApp.instance.playIngSong = null;
        ErBanApp.instance.isPlaingSong = false;
        MyMusicActivity player = Robolectric.buildActivity(MyMusicActivity.class).setup().get();
        OnlineMusicFragment tab = shown(player, OnlineMusicFragment.class);
        ((ViewPager) player.findViewById(R.id.viewpager)).setCurrentItem(1); // the online tab
        await(() -> tab.getView() != null && ((RecyclerView) tab.getView().findViewById(R.id.recyclerview)).getAdapter().getItemCount() > 0);
        RecyclerView list = tab.getView().findViewById(R.id.recyclerview);
        // Measuring and laying out the list at 480×800 makes row 0 bound, so its view holder can
        // be found.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        View download = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_upload);
        // Waits past the 500 ms double-tap window before the tap.
        Thread.sleep(600);
        download.performClick();
        await(() -> !ErBanApp.instance.songInfos.isEmpty());
        assertEquals("song_1", ErBanApp.instance.songInfos.get(0).getSongName());

        Thread.sleep(600);
        player.findViewById(R.id.playbtn_player).performClick();
        // After play, the engine's audio mixing path must be the downloaded song's URL, pointing
        // to a non-empty local file ending in _1.mp3.
        Start.idle(10);
        String playing = AgoraManager.getInstance().getBinderService().getEngine().getAudioMixingPath();
        assertEquals(ErBanApp.instance.songInfos.get(0).getSongUrl(), playing);
        assertTrue(playing.endsWith("_1.mp3") && new java.io.File(playing).length() > 0);
    }
}
