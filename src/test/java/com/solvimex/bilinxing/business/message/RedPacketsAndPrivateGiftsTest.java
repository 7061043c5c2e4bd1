/*
 * Seeds two accounts with balances in server.state, drives the app's screens as one user, and acts
 * as the other through server.call on the backend API. The room test hands out a packet and waits
 * for its dialog fragment in the room activity. The private test pays a packet with the account
 * password, checks the balance map, then sends a gift back and reads the chat history for both
 * cards.
 */
package com.solvimex.bilinxing.business.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static start.Start.await;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.activity.J21PrivateChatTest;
import com.solvimex.bilinxing.activity.VoiceChatActivity;
import com.solvimex.bilinxing.dialog.NewRedPacketDialog;
import com.solvimex.bilinxing.dialog.PrintAccountPwdDIalog;
import com.solvimex.bilinxing.im.mess.KKPrivateChatRedpacketSendMessage;
import com.solvimex.bilinxing.im.mess.KKSendMessage;
import com.solvimex.bilinxing.manager.RoogYunIMManager;
import com.solvimex.bilinxing.manager.room.RoomManager;

import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;
import start.BackendRule;
import start.Start;

/**
 * Red packets and gifts between two users: a packet handed out in a room pops its dialog for a user in the room;
 * a private packet sent with the account password and a gift given in a private chat leave their cards in the chat.
 */
@RunWith(RobolectricTestRunner.class)
public class RedPacketsAndPrivateGiftsTest {

    @Rule
    public final BackendRule server = new BackendRule();

    @Test
    public void aPacketHandedOutInTheRoomPopsItsDialog() throws Exception {
        // Signs in "me" with what entering a room needs.
        server.signInForRoom("5553501", "me");
        // The IM manager's receive listener is set before the packet is handed out.
        RoogYunIMManager.getInstance().setOnReceiveMessageListener();
        String giver = (String) server.state.addAccount("5553502", "pw", "giver").get("user_id");
        // The giver is funded so the 300-diamond packet can be paid.
        server.state.setBalance(giver, 1000);
        Map<String, Object> r = server.state.addRoom(giver, "red");
        // Sets the room type to id 3, matching the "3" passed when the room is entered.
        r.put("room_type", Map.of("id", 3, "type_name", ""));
        VoiceChatActivity room = BackendRule.enterRoom(VoiceChatActivity.class, (String) r.get("room_id"), "3");
        // The giver posts a packet of price 300 split into count 2 in the room the user is in.
        server.call(giver, "api/postHandOutRed", "room_id=" + r.get("room_id") + "&price=300&minute_pos=0&p4=1&room_type=1&condition_pos=0"
                + "&condition_id=0&name=lucky&count=2&type=0");
        await(() -> Start.find(room.getSupportFragmentManager().getFragments(), NewRedPacketDialog.class) != null);
        // Repeats the awaited check so that a timed-out wait fails here.
        assertNotNull(Start.find(room.getSupportFragmentManager().getFragments(), NewRedPacketDialog.class));
        // Leaves the room so it does not outlive the test.
        RoomManager.getInstance().leaveRoom(0);
    }

    @Test
    public void aPrivatePacketAndAPrivateGiftLeaveTheirCardsInTheChat() throws Exception {
        String me = server.signIn("5553503", "me");
        // Connects the IM as "me" so the private messages land in the chat history read below.
        RongIMClient.connect(me, null);
        server.state.setBalance(me, 1000);
        // Sets the account password that is typed into the dialog further down.
        server.state.accountPasswords.put(me, "123456");
        String other = (String) server.state.addAccount("5553504", "pw", "other").get("user_id");
        server.state.setBalance(other, 1000);
        // The screen takes the recipient from a Bundle under the "bundle" extra.
        Bundle bundle = new Bundle();
        bundle.putString("user_id", other);
        SendPrivateRedPacketActivity send = Robolectric.buildActivity(SendPrivateRedPacketActivity.class,
                new Intent().putExtra("bundle", bundle)).setup().get();
        ((EditText) send.findViewById(R.id.et_num)).setText("100");
        send.findViewById(R.id.tv_confirm).performClick();
        await(() -> Start.find(send.getSupportFragmentManager().getFragments(), PrintAccountPwdDIalog.class) != null);
        ((EditText) Start.find(send.getSupportFragmentManager().getFragments(), PrintAccountPwdDIalog.class).verificationCodeView.getChildAt(0)).setText("123456");
        // The screen finishes once the payment has gone through.
        await(send::isFinishing);
        assertEquals(900L, server.state.users.get(me).get("diamond_balance"));

        // The other user gives one of gift 2 to "me"; %23 is the URL-encoded '#' closing the id
        // list.
        server.call(other, "api/getGiftGive", "type=2&room_id=&to_user_ids=" + me + "%23&gift_id=2&num=1");
        await(() -> J21PrivateChatTest.history(other).stream().anyMatch(m -> m.getContent() instanceof KKSendMessage));
        // The packet shows as a card sent by this user.
        assertTrue(J21PrivateChatTest.history(other).stream().anyMatch(m -> m.getContent() instanceof KKPrivateChatRedpacketSendMessage
                && m.getMessageDirection() == Message.MessageDirection.SEND));
        // Gift id 2 shows in the card under the name gift_2.
        assertEquals("gift_2", J21PrivateChatTest.history(other).stream().filter(m -> m.getContent() instanceof KKSendMessage).findFirst()
                .map(m -> ((KKSendMessage) m.getContent()).getmContent().getGn()).orElse(null));
    }
}
