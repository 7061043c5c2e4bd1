/*
 * Tests red packets in a room owned by a second account, with the signed-in user starting at 1000
 * diamonds. The hand-out form is sent once with too little balance and once after the balance is
 * raised. A send in the mode behind tv2 with no tiers must do nothing. A packet posted through
 * PublicApi by a third account is opened through the notice dialog and its confirm dialog. Each
 * check reads the backend rule's users and redPackets records.
 */
package com.solvimex.bilinxing.business.room.redpacket;

import static start.Start.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.activity.VoiceChatActivity;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.dialog.NewRedPacketDialog;
import com.solvimex.bilinxing.dialog.ToastDialog;
import com.solvimex.bilinxing.gson.GsonUtil;
import com.solvimex.bilinxing.im.IMbean;
import com.solvimex.bilinxing.manager.UserManager;
import com.solvimex.bilinxing.manager.room.RoomManager;
import com.solvimex.bilinxing.widget.BaseSystemTitleDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import start.BackendRule;
import start.Start;

/** A red packet handed out in a room costs its value and needs the balance; a user in the room grabs a share of it. */
@RunWith(RobolectricTestRunner.class)
public class J15RedPacketTest {

    @Rule
    public final BackendRule server = new BackendRule();
    private String me;
    private String roomId;
    private VoiceChatActivity room;

    @Before
    public void start() throws Exception {
        Map<String, Object> user = server.state.addAccount("5551501", "pw", "me");
        me = (String) user.get("user_id");
        server.state.setBalance(me, 1000);
        BackendRule.signInForRoom(user);
        String host = (String) server.state.addAccount("5551502", "pw", "host").get("user_id");
        Map<String, Object> r = server.state.addRoom(host, "red");
        r.put("room_type", Map.of("id", 3, "type_name", ""));
        roomId = (String) r.get("room_id");
        room = BackendRule.enterRoom(VoiceChatActivity.class, roomId, "3");
    }

    @After
    public void stop() {
        RoomManager.getInstance().leaveRoom(0);
    }

    @Test
    public void handOutNeedsTheBalanceAndCostsTheValue() throws Exception {
        HandOutRedEnvelopeActivity form = Robolectric.buildActivity(HandOutRedEnvelopeActivity.class).setup().get();
        ((EditText) form.findViewById(R.id.et_money)).setText("3");
        ((EditText) form.findViewById(R.id.et_num)).setText("2");
        form.findViewById(R.id.bt_confirm).performClick();
        await(() -> Start.find(form.getSupportFragmentManager().getFragments(), ToastDialog.class) != null);
        assertNotNull(Start.find(form.getSupportFragmentManager().getFragments(), ToastDialog.class));
        assertTrue(server.state.redPackets.isEmpty());

        // Only the server's record changes and the form stays open, so the second attempt passing
        // shows the balance is checked on the server.
        server.state.setBalance(me, 5000);
        form.findViewById(R.id.bt_confirm).performClick();
        // The form finishing is the sign that the send went through.
        await(form::isFinishing);
        assertEquals(form.getString(R.string.send_success), ShadowToast.getTextOfLatestToast());
        assertEquals(2000L, server.state.users.get(me).get("diamond_balance"));
        // The packet is tied to the room entered in setup.
        assertEquals(roomId, server.state.redPackets.get(0).get("room_id"));
    }

    @Test
    public void tierModeWithNoTiersSendsNothing() throws Exception {
        HandOutRedEnvelopeActivity form = Robolectric.buildActivity(HandOutRedEnvelopeActivity.class).setup().get();
        // Settling first lets the form's startup work finish before the mode is switched with tv2.
        Start.settle();
        form.findViewById(R.id.tv2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        form.findViewById(R.id.bt_confirm).performClick();
        Start.settle();
        // The form stays open and the server stores no packet.
        assertFalse(form.isFinishing());
        assertTrue(server.state.redPackets.isEmpty());
    }

    @Test
    public void aUserInTheRoomGrabsAShare() throws Exception {
        String giver = (String) server.state.addAccount("5551503", "pw", "giver").get("user_id");
        server.state.setBalance(giver, 3000);
        // UserManager.user_id is static, so it is switched to giver for the post and set back to
        // me before the grab.
        UserManager.user_id = giver;
        // The listener does nothing; the test learns of the result by polling redPackets instead.
        PublicApi.postHandOutRed(roomId, "3000", 0, 1, "1", 0, "0", null, "2", 0, new ResponseListener<Object>() {
            @Override
            public void success(Object o) {
            }

            @Override
            public void error(String msg) {
            }
        });
        await(() -> !server.state.redPackets.isEmpty());
        UserManager.user_id = me;

        // The notice names the room and packet "1", the packet just posted.
        IMbean notice = GsonUtil.fromJson("{\"room_id\":\"" + roomId + "\",\"packet_id\":\"1\",\"nickname\":\"giver\"}", IMbean.class);
        new NewRedPacketDialog(notice).show(room.getSupportFragmentManager());
        shadowOf(Looper.getMainLooper()).idle();
        // iv_open on the packet dialog leads to a BaseSystemTitleDialog, whose tv_y confirms the
        // grab.
        Start.find(room.getSupportFragmentManager().getFragments(), NewRedPacketDialog.class).getView().findViewById(R.id.iv_open).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Start.find(room.getSupportFragmentManager().getFragments(), BaseSystemTitleDialog.class).getView().findViewById(R.id.tv_y).performClick();
        // Worked numbers: the share here is 1500, so 1000 + 1500 = 2500, and one share stays in
        // the packet.
        await(() -> ((Number) server.state.users.get(me).get("diamond_balance")).longValue() > 1000);
        assertEquals(2500L, server.state.users.get(me).get("diamond_balance"));
        assertEquals(1, server.state.redPackets.get(0).get("remain_num"));
    }
}
