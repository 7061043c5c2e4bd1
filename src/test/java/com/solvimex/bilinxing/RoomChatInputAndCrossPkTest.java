package com.solvimex.bilinxing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.solvimex.bilinxing.activity.GameChatActivity;
import com.solvimex.bilinxing.activity.RadioStationActivity;
import com.solvimex.bilinxing.activity.VoiceChatActivity;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.helper.loading.LoadingDialog;
import com.solvimex.bilinxing.manager.RoogYunIMManager;
import com.solvimex.bilinxing.manager.UserManager;
import com.solvimex.bilinxing.manager.room.RoomManager;
import com.solvimex.bilinxing.widget.PkChoeseWhiteDialog;

import java.io.File;
import java.util.Map;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import start.BackendRule;
import start.Start;

/**
 * On the start's 320x470 window, rooms entered from the home's hot row: the text input (rl_fs with ed
 * and tv_fs) shows only from the bottom bar's text button; the game room (kind 18) shows its name and several chat
 * lines and no fan-club tag; a listener gets no input once the host closed the public chat; during a running
 * cross-room PK the radio room (kind 1) and the chat room (kind 2) keep the PK view, the chat and the bottom bar in the window.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RoomChatInputAndCrossPkTest {

    @Rule
    public final BackendRule server = new BackendRule();

    @After
    public void stop() {
        LoadingDialog.stop();
        RoomManager.getInstance().leaveRoom(0);
        UserManager.getInstance().logout(null);
    }

    @Test
    public void gameRoomShowsItsNameAndSeveralLinesSentThroughThePanel() throws Exception {
        String me = server.signInForRoom("13800057001", "host57");
        room(me, "Game fifty-seven", 18);
        Activity game = enter("Game fifty-seven", GameChatActivity.class);
        TextView title = game.findViewById(R.id.title_tv);
        Start.await(() -> "Game fifty-seven".contentEquals(title.getText()));
        Start.settle();
        Start.inWindow(title);
        assertFalse(game.findViewById(R.id.ivFanClub).isShown());
        for (String line : new String[]{"first 57", "second 57", "third 57"}) {
            BackendRule.sendsALine(game, line);
        }
        RecyclerView chat = game.findViewById(R.id.srv_image);
        Start.inWindow(Start.find(chat, "first 57"), Start.find(chat, "second 57"), Start.find(chat, "third 57"));
        Start.png(game, new File("/tmp/room-input-game.png"));
    }

    @Test
    public void aListenerGetsNoInputOnceTheHostClosedThePublicChat() throws Exception {
        Map<String, Object> host = server.state.addAccount("13800057002", "pw", "host57");
        BackendRule.signInForRoom(host);
        Map<String, Object> room = room((String) host.get("user_id"), "Chat fifty-seven", 2);
        FragmentActivity in = (FragmentActivity) enter("Chat fifty-seven", VoiceChatActivity.class);
        BackendRule.tap(BackendRule.morePanel(in), in.getString(R.string.room_home_lower_more_screen_open)); // the host closes it
        Start.await(() -> Integer.valueOf(0).equals(room.get("screen_opened")));
        Start.settle();
        RoomManager.getInstance().leaveRoom(0);
        Start.settle();
        in.finish();
        Start.settle();
        server.signInForRoom("13800057003", "listener57");
        Activity listener = enter("Chat fifty-seven", VoiceChatActivity.class);
        TextView say = listener.findViewById(R.id.tvSendPublicScreenMsg);
        Start.await(() -> listener.getString(R.string.common_guanliyuanjinyanzhong).contentEquals(say.getText()));
        Start.settle();
        Start.touchInWindow(say);
        Start.settle();
        Start.png(listener, new File("/tmp/room-input-closed.png"));
        assertFalse(listener.findViewById(R.id.rl_fs).isShown());
        assertFalse(listener.findViewById(R.id.ed).isShown());
    }

    @Test
    public void aRunningCrossRoomPkKeepsTheChatAndTheBottomBarInTheRadioRoom() throws Exception {
        runsACrossRoomPk(1, RadioStationActivity.class);
    }

    @Test
    public void aRunningCrossRoomPkKeepsTheChatAndTheBottomBarInTheChatRoom() throws Exception {
        runsACrossRoomPk(2, VoiceChatActivity.class);
    }

    /**
     * The host's room of that kind, entered from the home's hot row, runs a cross-room PK with another host's room: the
     * PK view, the chat list and the bottom bar lie apart in the window, and a line sent through the panel shows in the chat.
     */
    private void runsACrossRoomPk(int kind, Class<? extends Activity> screen) throws Exception {
        String me = server.signInForRoom("13800057004", "host57");
        String bob = (String) server.state.addAccount("13800057005", "pw", "bob57").get("user_id");
        RoogYunIMManager.getInstance().setOnReceiveMessageListener();
        String roomId = (String) room(me, "PK fifty-seven", kind).get("room_id");
        String other = (String) server.state.addRoom(bob, "other57").get("room_id");
        FragmentActivity room = (FragmentActivity) enter("PK fifty-seven", screen);
        PublicApi.getRoomSpanpkMatchSow(other, roomId, "1", new ResponseListener<Object>() {
            @Override
            public void success(Object o) {
            }

            @Override
            public void error(String msg) {
            }
        });
        Start.await(() -> Start.find(room.getSupportFragmentManager().getFragments(), PkChoeseWhiteDialog.class) != null);
        server.call(bob, "api/getRoomSpanpkMatchAccept", "spanpk_id=" + RoomManager.getInstance().mSpanpkId);
        View pk = room.findViewById(R.id.pk_view);
        Start.await(100, () -> pk.isShown() && "other57".contentEquals(((TextView) pk.findViewById(R.id.tv_room_y_title)).getText()));
        Start.settle();
        Start.png(room, new File("/tmp/room-input-pk-" + kind + ".png"));
        Start.apart(pk, room.findViewById(R.id.srv_image), room.findViewById(R.id.ivLw), room.findViewById(R.id.ivDgd),
                room.findViewById(R.id.tvSendPublicScreenMsg));
        BackendRule.sendsALine(room, "pk line 57");
        Start.apart(pk, room.findViewById(R.id.srv_image), room.findViewById(R.id.ivLw));
    }

    /** The user's room of that kind (with its game, for a game kind), the user in it; returns the room. */
    private Map<String, Object> room(String hostId, String name, int kind) {
        Map<String, Object> room = server.state.addRoom(hostId, name);
        room.put("room_type", server.state.roomTypes.stream().filter(t -> String.valueOf(kind).equals(String.valueOf(t.get("id")))).findFirst().get());
        server.state.roomMembers.get((String) room.get("room_id")).add(hostId);
        return room;
    }

    /** Enters the room of that name from the home's hot row on the given screen and waits until the app is in it. */
    private static Activity enter(String name, Class<? extends Activity> screen) throws Exception {
        Intent entry = BackendRule.fromHotRow(name, 10000);
        assertNotNull(entry);
        assertEquals(screen.getName(), entry.getComponent().getClassName());
        Activity in = Start.open(entry);
        Start.await(() -> RoomManager.getInstance().isLiveRoom);
        Start.settle();
        return in;
    }
}
