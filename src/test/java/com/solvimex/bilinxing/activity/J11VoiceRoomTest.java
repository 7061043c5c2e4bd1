/*
 * Room tests run against the BackendRule server: a signed-in user taps or enters rooms, and the
 * room screen type depends on the room's type fields. tap starts the app's room launcher and picks
 * up the screen intent it started. Tests then build or enter that screen and push chatroom
 * messages through RongIMClient.deliver, waiting until the screen reacts. Chat, mic, volume and
 * leave are checked on the RoomManager singleton and the voice engine. Gift popups, entry rides,
 * company time, red packets and nest-room mic control are also covered, and the @After method
 * leaves the room after every test.
 */
package com.solvimex.bilinxing.activity;

import static start.Start.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.opensource.svgaplayer.SVGADynamicEntity;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.ani.BaisAniPlayer;
import com.solvimex.bilinxing.ani.BaisAniUtil;
import com.solvimex.bilinxing.base.AgoraManager;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.business.room.items.RoomImChatItem;
import com.solvimex.bilinxing.im.mess.KKAuidoRoomUserMessage;
import com.solvimex.bilinxing.listener.CompleteListener;
import com.solvimex.bilinxing.manager.RoogYunIMManager;
import com.solvimex.bilinxing.manager.room.RoomManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import rtc.RtcVoiceEngine;
import start.BackendRule;
import start.Start;

/**
 * A room tap opens the room screen its type picks; the screen joins the room on the server, a text sent
 * there comes back through the IM chatroom into the room's chat list; the mic toggles; leaving clears the room.
 */
@RunWith(RobolectricTestRunner.class)
public class J11VoiceRoomTest {

    @Rule
    public final BackendRule server = new BackendRule();
    /**
     * User id of the account signed in for rooms before each test; room membership and gift
     * targets are checked against it.
     */
    private String me;

    @Before
    public void start() throws Exception {
        me = server.signInForRoom("5551101", "me");
        // The tests count on this receive listener to handle the chatroom messages that push
        // delivers.
        RoogYunIMManager.getInstance().setOnReceiveMessageListener();
    }

    @After
    public void stop() {
        // RoomManager is a singleton, so a room left live by one test is cleared here before the
        // next.
        RoomManager.getInstance().leaveRoom(0);
    }

    /**
     * Depth-first search for a shown TextView with exactly the given text; EditText is left out so
     * that text typed into the input box does not count as shown in the chat.
     */
    private static boolean shows(View v, String text) {
        if (v instanceof TextView && !(v instanceof EditText) && v.isShown() && text.contentEquals(((TextView) v).getText())) {
            return true;
        }
        // The instanceof test sits in the loop condition, so a view that is not a group runs zero
        // times and returns false.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (shows(((ViewGroup) v).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    private Intent tap(String roomId) throws InterruptedException {
        // The launcher is started from the application context, so the next started intent is read
        // from the application's shadow.
        Application app = RuntimeEnvironment.getApplication();
        Thread.sleep(600); // taps closer than 500 ms count as a double tap
        LauncherActivity.goToVoiceChatActivity(app, roomId, "", null);
        Intent[] next = new Intent[1];
        // getNextStartedActivity takes the intent off the queue, so each tap sees only what it
        // started.
        await(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertNotNull(next[0]);
        return next[0];
    }

    @Test
    public void roomTypePicksTheScreen() throws Exception {
        String host = (String) server.state.addAccount("5551102", "pw", "host").get("user_id");
        Map<String, Object> room = server.state.addRoom(host, "radio");
        // A room added with no type fields set opens the radio screen.
        assertEquals(RadioStationActivity.class.getName(), tap((String) room.get("room_id")).getComponent().getClassName());
        // Each tap reads the room map again, so changing room_type between taps changes the
        // screen: type 25 gives the game screen, and type 3 with action_type 2 gives the PK
        // screen.
        room.put("room_type", Map.of("id", 25, "type_name", ""));
        assertEquals(GameChatActivity.class.getName(), tap((String) room.get("room_id")).getComponent().getClassName());
        room.put("room_type", Map.of("id", 3, "type_name", ""));
        room.put("action_type", 2);
        assertEquals(VoiceChatPKActivity.class.getName(), tap((String) room.get("room_id")).getComponent().getClassName());
    }

    @Test
    public void enterChatMicAndLeave() throws Exception {
        String host = (String) server.state.addAccount("5551103", "pw", "host").get("user_id");
        Map<String, Object> room = server.state.addRoom(host, "chat");
        // Type 3 without an action_type leads to the plain voice chat screen, as asserted below.
        room.put("room_type", Map.of("id", 3, "type_name", ""));
        String roomId = (String) room.get("room_id");
        Intent intent = tap(roomId);
        assertEquals(VoiceChatActivity.class.getName(), intent.getComponent().getClassName());
        // The screen is built from the tap's intent, so it carries the extras the launcher set.
        VoiceChatActivity activity = Robolectric.buildActivity(VoiceChatActivity.class, intent).setup().get();
        await(() -> RoomManager.getInstance().isLiveRoom);
        assertTrue(RoomManager.getInstance().isLiveRoom);
        // The server's member list holds the user, which shows the join reached the server and not
        // only the screen.
        assertTrue(server.state.roomMembers.get(roomId).contains(me));
        assertEquals("host", RoomManager.getInstance().getRoomHostInfoBean().getUser().getNick_name());

        ((EditText) activity.findViewById(R.id.ed)).setText("hello room");
        // Sends the typed text; it comes back through the chatroom as a RoomImChatItem in the
        // static chat list.
        activity.findViewById(R.id.tv_fs).performClick();
        await(() -> RoomManager.mChatMessgs.stream().anyMatch(m -> m instanceof RoomImChatItem));
        // the stand-in screen layout lists its views flat: give the chat list room to show the text's row
        activity.srvImage.scrollToPosition(RoomManager.mChatMessgs.indexOf(
                RoomManager.mChatMessgs.stream().filter(m -> m instanceof RoomImChatItem).findFirst().get()));
        // Measuring and laying out the list at 480 by 800 after the scroll makes it bind the row
        // holding the text, which shows then finds.
        activity.srvImage.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        activity.srvImage.layout(0, 0, 480, 800);
        assertTrue(shows(activity.srvImage, "hello room"));

        // The voice engine from the binder service should be on a channel named by the room id.
        RtcVoiceEngine engine = AgoraManager.getInstance().getBinderService().getEngine();
        assertEquals(roomId, engine.getChannel());
        // The first mic tap makes the user a broadcaster with audio on; the second mutes the local
        // audio.
        activity.findViewById(R.id.ivMkf).performClick();
        assertEquals(RtcVoiceEngine.ROLE_BROADCASTER, engine.getClientRole());
        assertFalse(engine.isLocalAudioMuted());
        activity.findViewById(R.id.ivMkf).performClick();
        assertTrue(engine.isLocalAudioMuted());
        // A room volume of 30 should reach the engine as a playback signal volume of 30.
        RoomManager.getInstance().setVolume(30);
        assertEquals(30, engine.getPlaybackSignalVolume());

        // Leaving clears the live flag, the room bean and the engine channel together.
        RoomManager.getInstance().leaveRoom(0);
        assertFalse(RoomManager.getInstance().isLiveRoom);
        assertEquals(null, RoomManager.getInstance().getmRoomBean());
        assertEquals(null, engine.getChannel());
    }

    /** What the server pushes into the room's chatroom. */
    private static void push(String roomId, String from, String json) {
        // Wraps the JSON in a room message and delivers it as a CHATROOM message to the room id,
        // sent from the given user.
        KKAuidoRoomUserMessage m = new KKAuidoRoomUserMessage();
        m.setmContent(json);
        RongIMClient.deliver(Conversation.ConversationType.CHATROOM, roomId, from, m);
    }

    /** The server's line for a gift of one. */
    private static String gift(String from, String fromName, String to, String toName) {
        // Sender id and name go in fid and fnn, and the single receiver goes in tu with its id and
        // name, so the popup's name text can be traced back to these arguments.
        return "{\"k\":\"20004\",\"fid\":\"" + from + "\",\"fnn\":\"" + fromName + "\",\"wc\":\"0\",\"cc\":\"0\",\"gid\":\"1\",\"gc\":\"1\","
                + "\"at\":\"2\",\"bid\":\"1\",\"tu\":[{\"id\":\"" + to + "\",\"nn\":\"" + toName + "\",\"gid\":\"1\",\"gc\":\"1\",\"c_incr\":\"0\"}]}";
    }

    /** Enters the host's room in heart mode: the screen is VoiceChatHeatActivity. */
    private VoiceChatHeatActivity enterHeartRoom(String host) throws Exception {
        Map<String, Object> room = server.state.addRoom(host, "heart");
        // Type 2, action_type 1 and heart_opened 1 together lead to the heart screen, which the
        // assertion below checks.
        room.put("room_type", Map.of("id", 2, "type_name", ""));
        room.put("action_type", 1);
        room.put("heart_opened", 1);
        Intent intent = tap((String) room.get("room_id"));
        assertEquals(VoiceChatHeatActivity.class.getName(), intent.getComponent().getClassName());
        // BackendRule.enterRoom opens the screen from the intent; settling after it lets the entry
        // finish before messages are pushed.
        VoiceChatHeatActivity activity = BackendRule.enterRoom(VoiceChatHeatActivity.class, intent);
        Start.settle();
        return activity;
    }

    @Test
    public void twoGiftsAtOnceInAHeartRoomShowInTwoPopups() throws Exception {
        String host = (String) server.state.addAccount("5551104", "pw", "host").get("user_id");
        String bob = (String) server.state.addAccount("5551105", "pw", "bob").get("user_id");
        VoiceChatHeatActivity activity = enterHeartRoom(host);
        String roomId = RoomManager.getInstance().getmRoomBean().getRoom_id();

        // bob's gift to the host and the host's gift to me arrive together: each shows in a popup of its own
        push(roomId, bob, gift(bob, "bob", host, "host"));
        // Both gifts are pushed with no settle between them, so the second arrives while the first
        // is still being handled.
        push(roomId, host, gift(host, "host", me, "me"));
        TextView first = activity.findViewById(R.id.tc_1).findViewById(R.id.tv_name);
        TextView second = activity.findViewById(R.id.tc_2).findViewById(R.id.tv_name);
        // The popups fill in arrival order: bob's gift in the first, the host's in the second.
        await(() -> "bob".contentEquals(first.getText()) && "host".contentEquals(second.getText()));
        assertEquals("bob", String.valueOf(first.getText()));
        assertEquals("host", String.valueOf(second.getText()));
        Start.settle();
    }

    @Test
    public void aCarEntryAfterAPlainEntryPlaysInAHeartRoom() throws Exception {
        String host = (String) server.state.addAccount("5551106", "pw", "host").get("user_id");
        String carol = (String) server.state.addAccount("5551107", "pw", "carol").get("user_id");
        String bob = (String) server.state.addAccount("5551108", "pw", "bob").get("user_id");
        VoiceChatHeatActivity activity = enterHeartRoom(host);
        String roomId = RoomManager.getInstance().getmRoomBean().getRoom_id();
        ViewGroup car = activity.findViewById(R.id.fl_car);

        // carol comes in with no entry animation, then bob of the fan club with his new car: bob's car plays
        push(roomId, carol, "{\"k\":\"10003\",\"uid\":\"" + carol + "\",\"nn\":\"carol\",\"wc\":\"0\"}");
        // Settling here lets carol's plain entry be handled before bob's entry arrives.
        Start.settle();
        // bob's entry carries the fan club flags, a new mount flag, and a car animation hosted by
        // the test server.
        push(roomId, bob, "{\"k\":\"10003\",\"uid\":\"" + bob + "\",\"nn\":\"bob\",\"wc\":\"0\",\"is_use_fans\":\"1\",\"fans_intimate\":\"0\","
                + "\"rid\":\"1\",\"is_new_mount\":\"1\","
                + "\"rres\":\"" + server.baseUrl() + "files/operator/car.svga" + "\"}");
        // The ride has played once a view has been added to the car frame.
        await(() -> car.getChildCount() > 0);
        assertTrue(car.getChildCount() > 0);
        Start.settle();
    }

    @Test
    public void aCompanyTimeOfAnHourAndMoreShowsInHours() throws Exception {
        String host = (String) server.state.addAccount("5551109", "pw", "host").get("user_id");
        Map<String, Object> room = server.state.addRoom(host, "one to one");
        room.put("room_type", Map.of("id", 9, "type_name", ""));
        Intent intent = tap((String) room.get("room_id"));
        assertEquals(VoiceChatOneToOneActivity.class.getName(), intent.getComponent().getClassName());
        VoiceChatOneToOneActivity activity = BackendRule.enterRoom(VoiceChatOneToOneActivity.class, intent);
        Start.settle();

        // the server tells the room its company time started 75 minutes ago: the time shows as 1 hour 15 minutes
        long started = System.currentTimeMillis() / 1000 - 75 * 60;
        push((String) room.get("room_id"), host, "{\"k\":\"30800\",\"started_time\":\"" + started + "\",\"is_reward\":0}");
        TextView time = activity.findViewById(R.id.tvTimeCurrent);
        String hours = activity.getString(R.string.cp_time_format_hour, "1", "15");
        await(() -> hours.contentEquals(time.getText()));
        assertEquals(hours, String.valueOf(time.getText()));
        push((String) room.get("room_id"), host, "{\"k\":\"30801\"}"); // the company breaks off: its clock stops
        Start.settle();
    }

    @Test
    public void anEntryWithoutAnimationLetsTheNextRideShow() throws Exception {
        String host = (String) server.state.addAccount("5551104", "pw", "host").get("user_id");
        Map<String, Object> room = server.state.addRoom(host, "chat");
        room.put("room_type", Map.of("id", 3, "type_name", ""));
        // This overload of enterRoom takes the room id and the type as a string in place of an
        // intent.
        aRideAfterAPlainEntryPlays(BackendRule.enterRoom(VoiceChatActivity.class, (String) room.get("room_id"), "3"));
    }

    /** ann's level has no entrance animation; bob, of the fan club, comes in next on his new mount: his ride plays. */
    private void aRideAfterAPlainEntryPlays(Activity activity) throws Exception {
        // The room id is read from RoomManager after entering, so the helper works for whichever
        // screen was opened.
        String roomId = RoomManager.getInstance().getmRoomBean().getRoom_id();
        String ann = (String) server.state.addAccount("5551121", "pw", "ann").get("user_id");
        String bob = (String) server.state.addAccount("5551122", "pw", "bob").get("user_id");
        Start.settle();
        ViewGroup car = activity.findViewById(R.id.fl_car);
        // Unlike the heart room test, both entries are pushed with no settle between them.
        push(roomId, ann, "{\"k\":\"10003\",\"uid\":\"" + ann + "\",\"nn\":\"ann\",\"wc\":\"0\"}");
        push(roomId, bob, "{\"k\":\"10003\",\"uid\":\"" + bob + "\",\"nn\":\"bob\",\"wc\":\"0\","
                + "\"is_use_fans\":\"1\",\"fans_intimate\":\"0\",\"rres\":\"" + server.baseUrl() + "files/operator/car.svga\",\"is_new_mount\":\"1\"}");
        await(() -> car.getChildCount() > 0);
        assertTrue(car.getChildCount() > 0);
        Start.settle();
    }

    /** bob's entry comes while ann's still plays: it waits, then plays with his own animation and listener. */
    @Test
    public void anEntryWaitingBehindAnotherPlaysItsOwn() throws Exception {
        // A bare activity with a FrameLayout as its content is all playEntry needs to play in.
        Activity room = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout frame = new FrameLayout(room);
        room.setContentView(frame); // where the entries play in a room: on the screen
        // Both entries share one player, so bob's must wait until ann's is done.
        BaisAniPlayer player = new BaisAniPlayer();
        List<String> started = new ArrayList<>();
        for (String who : List.of("ann", "bob")) {
            // Each entry plays its own SVGA file from the test server; the listener notes each
            // name when its animation starts.
            BaisAniUtil.getInstance().playEntry(room, "0", server.baseUrl() + "files/" + who + ".svga", frame, player, new SVGADynamicEntity(), new CompleteListener() {
                @Override
                public void start() {
                    started.add(who);
                }
            });
        }
        await(100, () -> started.size() == 2);
        // Both starts must be seen, ann's first, which shows bob's entry did not replace or skip
        // ann's.
        assertEquals(List.of("ann", "bob"), started);
        Start.settle();
    }

    @Test
    public void anEntryWithoutAnimationLetsTheNextRideShowInAMusicRoom() throws Exception {
        String host = (String) server.state.addAccount("5551123", "pw", "host").get("user_id");
        Map<String, Object> room = server.state.addRoom(host, "music");
        room.put("room_type", Map.of("id", 7, "type_name", ""));
        aRideAfterAPlainEntryPlays(BackendRule.enterRoom(VoiceMusicActivity.class, (String) room.get("room_id"), "7"));
    }

    @Test
    public void anEntryWithoutAnimationLetsTheNextRideShowInAPkRoom() throws Exception {
        String host = (String) server.state.addAccount("5551124", "pw", "host").get("user_id");
        Map<String, Object> room = server.state.addRoom(host, "pk");
        room.put("room_type", Map.of("id", 3, "type_name", ""));
        room.put("action_type", 2);
        aRideAfterAPlainEntryPlays(BackendRule.enterRoom(VoiceChatPKActivity.class, (String) room.get("room_id"), "3"));
    }

    @Test
    public void aPkRoomOfAnotherBusinessTypeShowsNoRedPacket() throws Exception {
        String host = (String) server.state.addAccount("5551126", "pw", "host").get("user_id");
        Map<String, Object> room = server.state.addRoom(host, "pk");
        room.put("room_type", Map.of("id", 3, "type_name", ""));
        room.put("action_type", 2);
        // The extra business_type field is what sets this PK room apart from the one in the ride
        // test.
        room.put("business_type", 2);
        Activity activity = BackendRule.enterRoom(VoiceChatPKActivity.class, (String) room.get("room_id"), "3");
        Start.settle();
        View red = activity.findViewById(R.id.redImageViewFix); // on the first of the side pages, a red packet's when it shows
        // Passes whether the red packet view is absent from the layout or present but gone.
        assertTrue(red == null || red.getVisibility() == View.GONE);
    }

    @Test
    public void anEntryWithoutAnimationLetsTheNextRideShowInAGameRoom() throws Exception {
        String host = (String) server.state.addAccount("5551125", "pw", "host").get("user_id");
        Map<String, Object> room = server.state.addRoom(host, "game");
        // The game type is the first of the server's room types that has a game entry; its id is
        // passed on as the type string.
        Map<String, Object> kind = server.state.roomTypes.stream().filter(t -> t.get("game") != null).findFirst().get();
        room.put("room_type", kind);
        aRideAfterAPlainEntryPlays(BackendRule.enterRoom(GameChatActivity.class, (String) room.get("room_id"), String.valueOf(kind.get("id"))));
    }

    @Test
    public void aVisitorOfANestRoomHasNoMicControl() throws Exception {
        String host = (String) server.state.addAccount("5551107", "pw", "host").get("user_id");
        Map<String, Object> room = server.state.addRoom(host, "nest");
        room.put("room_type", Map.of("id", 14, "type_name", ""));
        EmplyChatActivity activity = BackendRule.enterRoom(EmplyChatActivity.class, (String) room.get("room_id"), "14");
        View mic = activity.findViewById(R.id.ivMkf);
        // The mic button may hide only after the room has loaded, so its going away is awaited
        // before the checks.
        await(() -> mic.getVisibility() == View.GONE);
        // The visitor must also not be on a mic in RoomManager, not only lack the button.
        assertFalse(RoomManager.getInstance().isMeOnMic());
        assertEquals(View.GONE, mic.getVisibility());
        Start.settle();
    }
}
