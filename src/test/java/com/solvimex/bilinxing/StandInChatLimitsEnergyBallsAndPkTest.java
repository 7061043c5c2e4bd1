/*
 * Robolectric tests of chat limits, energy ball purchases and room options against a BackendRule
 * server with only its seeded data. chat opens a conversation screen from an intent and settles
 * it, and send types into the input beside the "send" view and taps it. Each test then checks
 * message history through RongIMClient, the texts shown on screen, or the balances and room maps
 * in the server state. The @After clears the init bean, the RongIM listener and interceptor, and
 * the current room, all of which live in statics or singletons that the next test would otherwise
 * inherit.
 */
package com.solvimex.bilinxing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static start.Start.await;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.solvimex.bilinxing.activity.IMConversationActivity;
import com.solvimex.bilinxing.activity.J21PrivateChatTest;
import com.solvimex.bilinxing.activity.RadioStationActivity;
import com.solvimex.bilinxing.bean.InitBean;
import com.solvimex.bilinxing.business.message.group.GroupChatActivity;
import com.solvimex.bilinxing.business.room.alpha.AlphaProjectDialog;
import com.solvimex.bilinxing.business.room.apollo.ApolloPlanEntryDialog;
import com.solvimex.bilinxing.manager.RoogYunIMManager;
import com.solvimex.bilinxing.manager.room.RoomManager;
import com.solvimex.bilinxing.util.Utlis;
import com.solvimex.bilinxing.widget.PkChosesDialog;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import start.BackendRule;
import start.Start;

/**
 * On a fresh stand-in with only its data file: a group member below the init's limits sends in the
 * group; a stranger's chat lets the data file's few messages go, then holds one back, marked not sent; the alpha and
 * apollo dialogs buy energy balls; a room of a kind with the cross-room PK offers it in the "more" panel.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class StandInChatLimitsEnergyBallsAndPkTest {

    @Rule
    public final BackendRule server = new BackendRule();
    /**
     * Used for starting conversations and for reading started intents through shadowOf.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void stop() {
        ErBanApp.initBean = new InitBean();
        // The conversation click listener and message interceptor are set on RongIM, so they are
        // cleared here to keep them from outlasting the test.
        RongIM.setConversationClickListener(null);
        RongIM.getInstance().setMessageInterceptor(null);
        // Leaves any room a test entered, since RoomManager is a singleton.
        RoomManager.getInstance().leaveRoom(0);
    }

    /** Opens the chat screen the intent names and lets the server's answers (the charging rule's leave) arrive. */
    private static IMConversationActivity chat(Intent intent) {
        IMConversationActivity chat = Robolectric.buildActivity(IMConversationActivity.class, intent).setup().get();
        Start.settle();
        return chat;
    }

    /** Types the text into the chat's input and taps send. */
    private static void send(Activity chat, String text) {
        // The send control is found by its text. The input is taken to be the first child of the
        // same parent.
        View send = Start.find(chat.getWindow().getDecorView(), "send");
        ((EditText) ((ViewGroup) send.getParent()).getChildAt(0)).setText(text);
        send.performClick();
        // Settles after the tap, so the send's result and any "not sent" mark are on screen before
        // assertions read them.
        Start.settle();
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void aGroupMemberBelowTheLimitsSendsInTheGroup() throws Exception {
        String me = server.signIn("13800004501", "me45");
        // Here the init is loaded after signing in, before the group screen opens.
        BackendRule.loadInit();
        String owner = (String) server.state.addAccount("13800004502", "pw", "owner45").get("user_id");
        // The group belongs to the owner, with the signed-in user as a member.
        String groupId = (String) server.state.addGroup(owner, "friends45", me).get("group_id");

        GroupChatActivity groups = Robolectric.buildActivity(GroupChatActivity.class).setup().get();
        RecyclerView list = groups.findViewById(R.id.list);
        await(() -> list.getAdapter().getItemCount() > 0);
        Start.row(list, 0).performClick();
        Intent[] open = new Intent[1];
        // A single poll assigns the intent, so the first non-null one is kept.
        await(() -> (open[0] = shadowOf(app).getNextStartedActivity()) != null);
        IMConversationActivity chat = chat(open[0]);
        send(chat, "hi all");

        List<Message> group = new ArrayList<>();
        // Asks for up to 20 of the group's latest messages. The size check right after relies on
        // the callback having run before the call returns.
        RongIMClient.getInstance().getHistoryMessages(Conversation.ConversationType.GROUP, groupId, -1, 20, new RongIMClient.ResultCallback<List<Message>>() {
            @Override
            public void onSuccess(List<Message> messages) {
                group.addAll(messages);
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {
            }
        });
        assertEquals(1, group.size());
        assertEquals(Message.SentStatus.SENT, group.get(0).getSentStatus());
        assertTrue(J21PrivateChatTest.history(groupId).isEmpty()); // no failed private message to the group's id
        // The sent line, prefixed with the sender's nickname, must appear exactly once.
        assertEquals(1, Collections.frequency(Start.texts(chat), "me45: hi all"));
        assertFalse(Start.texts(chat).contains("not sent"));
    }

    @Test
    public void aStrangerGetsTheDataFilesFewMessagesThenOneIsHeldBackAndShownNotSent() throws Exception {
        String me = server.signIn("13800004511", "me45");
        BackendRule.loadInit();
        RongIMClient.connect(me, null);
        String other = (String) server.state.addAccount("13800004512", "pw", "other45").get("user_id");
        // The number of free messages comes from the init's chat_limit.
        int limit = ((Number) server.state.init.get("chat_limit")).intValue();

        // the chat opened as the app opens it (the server's leave asked first): the allowance goes
        RoogYunIMManager.getInstance().startConversation(app, Conversation.ConversationType.PRIVATE, other, "other45", null);
        Intent[] open = new Intent[1];
        await(() -> (open[0] = shadowOf(app).getNextStartedActivity()) != null);
        IMConversationActivity chat = chat(open[0]);
        // Sends exactly chat_limit messages, m1 up to m<limit>, and every one of them must end up
        // sent.
        for (int i = 1; i <= limit; i++) {
            send(chat, "m" + i);
        }
        for (Message m : J21PrivateChatTest.history(other)) {
            assertEquals(Message.SentStatus.SENT, m.getSentStatus());
        }
        assertFalse(Start.texts(chat).contains("not sent"));
        // The screen is finished and then rebuilt from the same intent, so the allowance is
        // checked again on opening.
        chat.finish();

        // opened again, the allowance is used up: the next one stays here, marked not sent
        IMConversationActivity again = chat(open[0]);
        send(again, "one more");
        // Index 0 is taken as the latest message, the one just held back.
        Message held = J21PrivateChatTest.history(other).get(0);
        assertEquals("one more", ((TextMessage) held.getContent()).getContent());
        assertEquals(Message.SentStatus.FAILED, held.getSentStatus());
        assertEquals(1, Collections.frequency(Start.texts(again), "not sent"));
    }

    @Test
    public void theAlphaAndApolloDialogsBuyEnergyBalls() throws Exception {
        Map<String, Object> user = server.state.addAccount("13800004521", "pw", "me45");
        server.state.setBalance((String) user.get("user_id"), 1000);
        // Returns the user id used for the room, which is also the key for the balance checks
        // below.
        String me = BackendRule.signInForRoom(user);
        String roomId = (String) server.state.addRoom(me, "room45").get("room_id");
        RadioStationActivity room = BackendRule.enterRoom(RadioStationActivity.class, roomId, "1");

        // the alpha dialog (its room ad's action): the first pack, 10 energy balls for 100 diamonds; it stays open
        Utlis.dealWithAction(room, "kkaudio://alpha", room.getSupportFragmentManager());
        await(() -> Start.find(room.getSupportFragmentManager().getFragments(), AlphaProjectDialog.class) != null);
        View alpha = Start.find(room.getSupportFragmentManager().getFragments(), AlphaProjectDialog.class).getView();
        // Waits until the first pack's price of 100 shows before buying.
        await(() -> "100".equals(text(alpha, R.id.tv_price1)));
        alpha.findViewById(R.id.iv_buy1).performClick();
        Start.settle();
        assertNotNull(Start.find(room.getSupportFragmentManager().getFragments(), AlphaProjectDialog.class));
        // 1000 minus the pack's 100 leaves 900.
        assertEquals(900L, ((Number) server.state.users.get(me).get("diamond_balance")).longValue());
        // Closed before the apollo dialog opens, so only one dialog is in the manager.
        Start.find(room.getSupportFragmentManager().getFragments(), AlphaProjectDialog.class).dismiss();
        Start.settle();

        // the apollo dialog lists the energy-ball packs; it counts the luck draw's balls, not the alpha's: 0, and buying adds 10
        Utlis.dealWithAction(room, "kkaudio://apollo?type=1", room.getSupportFragmentManager());
        await(() -> Start.find(room.getSupportFragmentManager().getFragments(), ApolloPlanEntryDialog.class) != null);
        View apollo = Start.find(room.getSupportFragmentManager().getFragments(), ApolloPlanEntryDialog.class).getView();
        await(() -> "energy_ball_10".equals(text(apollo, R.id.tv_type1)));
        Start.settle();
        // Read after settling, so the count reflects the server's answer.
        assertEquals("0", text(apollo, R.id.tv_hammer_mine_num));
        assertEquals("100", text(apollo, R.id.tv_price));
        apollo.findViewById(R.id.tv_confirm).performClick();
        Start.settle();
        assertEquals("10", text(apollo, R.id.tv_hammer_mine_num));
        assertNotNull(Start.find(room.getSupportFragmentManager().getFragments(), ApolloPlanEntryDialog.class));
        // A second purchase of 100: 900 minus 100 leaves 800.
        assertEquals(800L, ((Number) server.state.users.get(me).get("diamond_balance")).longValue());
    }

    @Test
    public void aRoomOfAKindWithTheCrossRoomPkOffersIt() throws Exception {
        String me = server.signInForRoom("13800004531", "me45");
        Map<String, Object> mine = server.state.addRoom(me, "mine45");
        String roomId = (String) mine.get("room_id");
        RadioStationActivity radio = BackendRule.enterRoom(RadioStationActivity.class, roomId, "1");

        // the settings' room kind: room_type_1
        BackendRule.chooseRoomKind(radio, "room_type_1");
        // mine is the map that addRoom returned, so the wait sees the server update its room_type
        // in place.
        await(() -> "room_type_1".equals(((Map<?, ?>) mine.get("room_type")).get("type_name")));
        Start.settle();

        // back in the room: its "more" panel offers the cross-room PK, which opens the room chooser
        RoomManager.getInstance().leaveRoom(0);
        FragmentActivity room = BackendRule.enterRoom(RadioStationActivity.class, roomId, "1");
        RecyclerView grid = BackendRule.morePanel(room);
        // The assertion's message lists the panel's names, so a failure shows what was offered.
        assertTrue(BackendRule.names(grid).toString(), BackendRule.names(grid).contains(room.getString(R.string.kuafangpk)));
        BackendRule.tap(grid, room.getString(R.string.kuafangpk));
        // A short idle lets the chooser dialog attach before it is looked up.
        Start.idle(10);
        assertNotNull(Start.find(room.getSupportFragmentManager().getFragments(), PkChosesDialog.class));
        Start.settle();
    }
}
