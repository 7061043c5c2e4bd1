package com.solvimex.bilinxing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.solvimex.bilinxing.activity.EmplyChatActivity;
import com.solvimex.bilinxing.activity.VoiceChatOneToOneActivity;
import com.solvimex.bilinxing.activity.VoiceChatPKActivity;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.business.room.NoticeEditActivity;
import com.solvimex.bilinxing.business.room.bangdan.RoomBangdanActivity;
import com.solvimex.bilinxing.business.room.music.MyMusicActivity;
import com.solvimex.bilinxing.helper.loading.LoadingDialog;
import com.solvimex.bilinxing.manager.RoogYunIMManager;
import com.solvimex.bilinxing.manager.UserManager;
import com.solvimex.bilinxing.manager.room.RoomManager;
import com.solvimex.bilinxing.widget.PkChoeseWhiteDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import start.BackendRule;
import start.Start;

/**
 * On the start's 320x470 window: the host enters a room of kind 14 (EmplyChatActivity), a room in PK
 * mode (VoiceChatPKActivity) and a room of kind 9 (VoiceChatOneToOneActivity) from the home's hot row; the top bar's
 * music, rankings and notice lie apart and each opens its screen at a touch, the host seat and the seats lie inside the
 * window, and a line typed in ed and sent shows in the chat list inside the window (in the PK room while a cross-room
 * PK's view shows).
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EmplyPkAndOneToOneRoomReachTest {

    @Rule
    public final BackendRule server = new BackendRule();

    @After
    public void stop() {
        LoadingDialog.stop();
        RoomManager.getInstance().leaveRoom(0);
        UserManager.getInstance().logout(null);
    }

    @Test
    public void roomOfKind14() throws Exception {
        Activity in = enterAndUse(14, 0, EmplyChatActivity.class, R.id.iv_zc, R.id.chat_user_1, R.id.chat_user_2, R.id.chat_user_3, R.id.chat_user_4,
                R.id.chat_user_5, R.id.chat_user_6, R.id.chat_user_7, R.id.chat_user_8);
        assertFalse(in.findViewById(R.id.ivFanClub).isShown()); // no fan club in this room
        sendALine(in);
    }

    @Test
    public void roomInPkMode() throws Exception {
        VoiceChatPKActivity in = (VoiceChatPKActivity) enterAndUse(3, 2, VoiceChatPKActivity.class, R.id.iv_zc, R.id.chat_user_1, R.id.chat_user_2,
                R.id.chat_user_3, R.id.chat_user_4, R.id.chat_user_5, R.id.chat_user_6, R.id.chat_user_7, R.id.chat_user_8);
        // a cross-room PK with another host's room, as HomeFriendsPodiumMeetAndPkShownTest runs one: its view shows beside the chat
        RoogYunIMManager.getInstance().setOnReceiveMessageListener();
        String bob = (String) server.state.addAccount("13800530099", "pw", "bob53").get("user_id");
        String other = (String) server.state.addRoom(bob, "other53").get("room_id");
        PublicApi.getRoomSpanpkMatchSow(other, RoomManager.getInstance().getmRoomBean().getRoom_id(), "1", new ResponseListener<Object>() {
            @Override
            public void success(Object o) {
            }

            @Override
            public void error(String msg) {
            }
        });
        Start.await(() -> Start.find(in.getSupportFragmentManager().getFragments(), PkChoeseWhiteDialog.class) != null);
        server.call(bob, "api/getRoomSpanpkMatchAccept", "spanpk_id=" + RoomManager.getInstance().mSpanpkId);
        View pk = in.findViewById(R.id.pk_view);
        Start.await(() -> "other53".contentEquals(((TextView) pk.findViewById(R.id.tv_room_y_title)).getText()));
        Start.settle();
        Start.apart(pk.findViewById(R.id.tv_room_z_title), pk.findViewById(R.id.tv_room_y_title), in.findViewById(R.id.srv_image));
        sendALine(in);
    }

    @Test
    public void oneToOneRoomOfKind9() throws Exception {
        Activity in = enterAndUse(9, 0, VoiceChatOneToOneActivity.class, R.id.ivZcUser, R.id.ivPeibanUser);
        assertFalse(in.findViewById(R.id.ivFanClub).isShown()); // no fan club in this room
        sendALine(in);
    }

    /** The host's own room of that kind and mode (action_type), entered from the home's hot row; returns the room screen. */
    private Activity enterAndUse(int kind, int mode, Class<? extends Activity> screen, int... seats) throws Exception {
        String me = server.signInForRoom("1380053000" + kind, "host53");
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO); // the music's
        String name = "Evening room " + kind;
        Map<String, Object> room = server.state.addRoom(me, name);
        room.put("room_type", Map.of("id", kind, "type_name", ""));
        room.put("action_type", mode);
        room.put("screen_opened", 1); // its public chat open
        server.state.roomMembers.get((String) room.get("room_id")).add(me);
        Intent entry = BackendRule.fromHotRow(name, 3000);
        assertNotNull(entry);
        assertEquals(screen.getName(), entry.getComponent().getClassName());
        Activity in = Start.open(entry);
        View music = in.findViewById(R.id.llYinYue), rankings = in.findViewById(R.id.iv_rank_au), notice = in.findViewById(R.id.tv_fjgg);
        Start.await(() -> RoomManager.getInstance().isLiveRoom && RoomManager.getInstance().isMeOnMic()); // the host seat's: music is theirs
        Start.settle();
        Start.scrollIntoView(notice); // the top bar's row, scrolled to its notice
        List<View> shown = new ArrayList<>(List.of(music, rankings, notice, in.findViewById(R.id.srv_image)));
        for (int seat : seats) {
            shown.add(in.findViewById(seat));
        }
        Start.apart(shown.toArray(new View[0]));
        BackendRule.opensAndBack(in, 3000, music, MyMusicActivity.class);
        BackendRule.opensAndBack(in, 3000, rankings, RoomBangdanActivity.class);
        BackendRule.opensAndBack(in, 3000, notice, NoticeEditActivity.class);
        return in;
    }

    /** Types a line in ed and sends it: it shows in the chat list inside the window. */
    private static void sendALine(Activity in) throws Exception {
        BackendRule.sendsALine(in, "good evening 53");
        Start.png(in, new File("/tmp/top-bar-" + in.getClass().getSimpleName() + ".png"));
    }
}
