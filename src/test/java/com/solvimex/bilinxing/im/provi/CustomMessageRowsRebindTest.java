/*
 * Robolectric tests for the custom chat message providers. Most bind two messages into the same
 * ViewHolder one after the other and check that the row shows only the second message's state;
 * others check the text one bind produces, or what a tap shows when the server answers with a
 * failure. A BackendRule serves the backend, and each test signs in and connects the Rong client
 * before it runs. The row helper inflates a provider's layout the way the conversation list does.
 * The received helper stores the content as an incoming private message, so every bind gets a
 * UiMessage with a real message id. Checks on toasts wait first, because the server answers after
 * the click.
 */
package com.solvimex.bilinxing.im.provi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static start.Start.await;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.im.CustomizeMessageItemProvider;
import com.solvimex.bilinxing.im.mess.KKActivityMessage;
import com.solvimex.bilinxing.im.mess.KKApplyJoinUnionMsgMessage;
import com.solvimex.bilinxing.im.mess.KKAppointJoinUnionMsgMessage;
import com.solvimex.bilinxing.im.mess.KKChatMessage;
import com.solvimex.bilinxing.im.mess.KKCpReqMessage;
import com.solvimex.bilinxing.im.mess.KKGroupMsgNoticeUserAction;
import com.solvimex.bilinxing.im.mess.KKGroupUserRankSuccess;
import com.solvimex.bilinxing.im.mess.KKOrderNewDingdanTextMessage;
import com.solvimex.bilinxing.im.mess.KKPrivateChatRedpacketSendMessage;
import com.solvimex.bilinxing.im.mess.KKRechargeMessage;
import com.solvimex.bilinxing.im.mess.KKRoleAddMessage;
import com.solvimex.bilinxing.im.mess.KKSysTextMessage;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import start.BackendRule;

/** The chat's custom message rows bind each message on its own, also into a row that showed another one. */
@RunWith(RobolectricTestRunner.class)
public class CustomMessageRowsRebindTest {

    /**
     * JUnit requires the rule field to be public; the rule provides both the sign-in and the
     * server state that the union tests change.
     */
    @Rule
    public final BackendRule server = new BackendRule();
    /**
     * Id of the signed-in user: it is the accompany user in the order test and the member that the
     * union offer names.
     */
    private String me;

    @Before
    public void start() {
        me = server.signIn("5558401", "me");
        RongIMClient.connect(me, null);
    }

    /** A row of the provider's layout, as the conversation list makes it. */
    private static ViewHolder row(CustomizeMessageItemProvider<?> provider) {
        Context c = RuntimeEnvironment.getApplication();
        // The layout is inflated against a FrameLayout parent with attachToRoot false, so the
        // root's layout params are resolved but the row stays unattached, as in a list.
        return new ViewHolder(c, LayoutInflater.from(c).inflate(provider.getLayoutId(), new FrameLayout(c), false));
    }

    /** The content received from another user and stored, as the chat lists it. */
    private static UiMessage received(MessageContent content) {
        // Inserting the message into the client's store gives it a message id; the CP test uses
        // that id to set the message's extra.
        return new UiMessage(RongIMClient.getInstance().insertIncomingMessage(Conversation.ConversationType.PRIVATE, "other", "other",
                new Message.ReceivedStatus(0), content, 0, null));
    }

    /**
     * Throws ClassCastException when the id does not name a TextView.
     */
    private static String text(ViewHolder row, int id) {
        return ((TextView) row.getView(id)).getText().toString();
    }

    @Test
    public void activityRowWithUrlAfterOneWithoutShowsItsAction() {
        KKActivityMessageItemProvider provider = new KKActivityMessageItemProvider();
        ViewHolder row = row(provider);
        KKActivityMessage plain = new KKActivityMessage("{\"n\":\"plain\"}".getBytes());
        KKActivityMessage linked = new KKActivityMessage("{\"n\":\"linked\",\"url\":\"http://a\"}".getBytes());
        // The first bind has no url; the assert after the second bind checks that no action state
        // left by the first bind sticks to the linked message.
        provider.baisBindView(row, 0, plain, received(plain));
        provider.baisBindView(row, 1, linked, received(linked));
        assertEquals(View.VISIBLE, row.getView(R.id.tv_go).getVisibility());
    }

    @Test
    public void orderRowWithoutItsFieldsAfterAnotherShowsNoOldNotice() {
        KKOrderNewDingdanMessageItemProvider provider = new KKOrderNewDingdanMessageItemProvider();
        ViewHolder row = row(provider);
        KKOrderNewDingdanTextMessage order = new KKOrderNewDingdanTextMessage(("{\"type\":1,\"item_name\":\"song\",\"number\":\"2\","
                + "\"accompany_user_id\":\"" + me + "\"}").getBytes());
        // Only the type is set here, so after the full order was bound, the message text must come
        // out empty, not left over from the first bind.
        KKOrderNewDingdanTextMessage empty = new KKOrderNewDingdanTextMessage("{\"type\":1}".getBytes());
        provider.baisBindView(row, 0, order, received(order));
        provider.baisBindView(row, 1, empty, received(empty));
        assertEquals("", text(row, R.id.tv_mes));
    }

    /** An answered CP request, then a pending one in the same row: the card is back on the layout's own background. */
    @Test
    public void pendingCpRequestAfterAnAnsweredOneHasThePendingCard() {
        KKCpReqMessageItemProvider provider = new KKCpReqMessageItemProvider();
        ViewHolder row = row(provider);
        // Captured before any bind; assertSame requires the very same drawable object to be back,
        // not an equal-looking one.
        Drawable own = row.getView(R.id.cl_bg).getBackground();
        KKCpReqMessage answered = new KKCpReqMessage("{\"uid\":1,\"nn\":\"a\"}".getBytes());
        UiMessage first = received(answered);
        // Extra "1" on the first stored message is what makes it the answered request here; the
        // second message has no extra and stays pending.
        RongIMClient.getInstance().setMessageExtra(first.getMessageId(), "1", null);
        KKCpReqMessage pending = new KKCpReqMessage("{\"uid\":2,\"nn\":\"b\"}".getBytes());
        provider.baisBindView(row, 0, answered, first);
        provider.baisBindView(row, 1, pending, received(pending));
        assertSame(own, row.getView(R.id.cl_bg).getBackground());
    }

    /** Agree on one appointment, the row shows another before the answer: the other keeps its buttons. */
    @Test
    public void appointmentAnswerAfterTheRowMovedOnLeavesTheOtherMessage() throws Exception {
        // The union offers a place to me, so the agree click on the first appointment can succeed
        // on the server.
        server.state.addUnion("u", "owner");
        server.state.unions.get(0).put("offers", new LinkedHashSet<>(Set.of(me)));
        KKAppointUnionMsgMessageItemProvider provider = new KKAppointUnionMsgMessageItemProvider();
        ViewHolder row = row(provider);
        KKAppointJoinUnionMsgMessage first = new KKAppointJoinUnionMsgMessage("{\"status\":\"0\",\"role_id\":\"2\"}".getBytes());
        KKAppointJoinUnionMsgMessage second = new KKAppointJoinUnionMsgMessage("{\"status\":\"0\",\"role_id\":\"3\"}".getBytes());
        provider.baisBindView(row, 0, first, received(first));
        // The agree click is made while the first message is bound, and the row is rebound to the
        // second message before the server answers.
        row.getView(R.id.btnTongyiController).performClick();
        provider.baisBindView(row, 1, second, received(second));
        String done = RuntimeEnvironment.getApplication().getString(R.string.regieter_chenggong);
        // Once the success toast is shown, the answer has been handled, and the second message
        // must still show its agree button with its status hidden.
        await(() -> done.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(done, ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, row.getView(R.id.btnTongyiController).getVisibility());
        assertEquals(View.GONE, row.getView(R.id.tvStatusApply).getVisibility());
    }

    /** The same for a union owner letting an applicant in. */
    @Test
    public void joinAnswerAfterTheRowMovedOnLeavesTheOtherMessage() throws Exception {
        server.state.addUnion("u", me);
        // The union owned by me has a pending application from user 7, so agreeing to the first
        // message (auid 7) succeeds, while the second message is about user 8.
        server.state.unions.get(0).put("applies", new LinkedHashSet<>(Set.of("7")));
        KKApplyJoinUnionMsgMessageItemProvider provider = new KKApplyJoinUnionMsgMessageItemProvider();
        ViewHolder row = row(provider);
        KKApplyJoinUnionMsgMessage first = new KKApplyJoinUnionMsgMessage("{\"status\":\"0\",\"auid\":\"7\",\"apply_user_id\":\"7\",\"timestemp\":\"1\"}".getBytes());
        KKApplyJoinUnionMsgMessage second = new KKApplyJoinUnionMsgMessage("{\"status\":\"0\",\"auid\":\"8\",\"apply_user_id\":\"8\",\"timestemp\":\"1\"}".getBytes());
        provider.baisBindView(row, 0, first, received(first));
        row.getView(R.id.btnTongyiController).performClick();
        provider.baisBindView(row, 1, second, received(second));
        String done = RuntimeEnvironment.getApplication().getString(R.string.regieter_chenggong);
        await(() -> done.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(done, ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, row.getView(R.id.btnTongyiController).getVisibility());
        assertEquals(View.GONE, row.getView(R.id.tvStatusController).getVisibility());
    }

    @Test
    public void groupJoinedNoticeOfAMemberSaysJoined() {
        KKGroupMsgNoticeUserActionProvider provider = new KKGroupMsgNoticeUserActionProvider();
        ViewHolder row = row(provider);
        KKGroupMsgNoticeUserAction joined = new KKGroupMsgNoticeUserAction(
                "{\"op_type\":\"success\",\"k\":110002,\"nickname\":\"kay\",\"group_chat_name\":\"fans\"}".getBytes());
        provider.baisBindView(row, 0, joined, received(joined));
        // Expected text: the nickname, then "invite_succent", then the group name in brackets,
        // with no spaces between the parts.
        assertEquals("kayinvite_succent[fans]", text(row, R.id.family_tv));
    }

    @Test
    public void rechargeNoticeShowsThePriceInWholeUnits() {
        KKRechargeMessageItemProvider provider = new KKRechargeMessageItemProvider();
        ViewHolder row = row(provider);
        // Traced: price 199 is shown as 1.99, that is divided by 100 with two decimals, and amount
        // 10 is shown unchanged.
        KKRechargeMessage paid = new KKRechargeMessage("{\"k\":40002,\"price\":199,\"amount\":10}".getBytes());
        provider.baisBindView(row, 0, paid, received(paid));
        assertEquals("im_gxnczdshdds 1.99 10", text(row, R.id.tv_mes));
    }

    @Test
    public void roleNoticeForARoomNamedWithAPercentSignIsShown() {
        KKRoleAddMessageItemProvider provider = new KKRoleAddMessageItemProvider();
        ViewHolder row = row(provider);
        // The room name holds a '%'; the expected text has it verbatim, so the name must not be
        // read as a format specifier.
        KKRoleAddMessage role = new KKRoleAddMessage("{\"rn\":\"100% fun\"}".getBytes());
        provider.baisBindView(row, 0, role, received(role));
        assertEquals("im_gxncwsdefjgly 100% fun", text(row, R.id.tv_mes));
    }

    @Test
    public void systemTextWithoutPayloadIsShownEmpty() {
        KKSysTextMessageItemProvider provider = new KKSysTextMessageItemProvider();
        ViewHolder row = row(provider);
        // An empty byte array gives a message with no JSON at all; binding it must not throw and
        // must leave the text empty.
        KKSysTextMessage blank = new KKSysTextMessage(new byte[0]);
        provider.baisBindView(row, 0, blank, received(blank));
        assertEquals("", text(row, R.id.tv_mes));
    }

    /** A greeting tap on a notice with no greetings sends nothing and does not throw. */
    @Test
    public void greetingTapWithNoGreetingsSendsNothing() {
        KKGroupUserRankSuccessProvider provider = new KKGroupUserRankSuccessProvider();
        ViewHolder row = row(provider);
        // rand_text is an empty array, so the greeting tap has no greeting to pick.
        KKGroupUserRankSuccess rank = new KKGroupUserRankSuccess("{\"nickname\":\"kay\",\"msg\":\" up\",\"user_id\":\"9\",\"rand_text\":[]}".getBytes());
        UiMessage ui = received(rank);
        provider.baisBindView(row, 0, rank, ui);
        // The history is counted before and after the tap; equal counts mean the tap stored no new
        // message.
        int stored = history().size();
        row.getView(R.id.tv_mess_v).performClick();
        assertEquals(stored, history().size());
    }

    /**
     * Reads up to 50 messages of the group conversation with target "other"; the list is filled
     * only if the client answers before getHistoryMessages returns, and an error leaves it empty.
     */
    private static List<Message> history() {
        List<Message> all = new ArrayList<>();
        RongIMClient.getInstance().getHistoryMessages(Conversation.ConversationType.GROUP, "other", -1, 50,
                new RongIMClient.ResultCallback<List<Message>>() {
                    @Override
                    public void onSuccess(List<Message> messages) {
                        all.addAll(messages);
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode e) {
                    }
                });
        return all;
    }

    /** A tap on a red packet whose detail the server refuses shows the server's message. */
    @Test
    public void redPacketTapThatFailsSaysSo() throws Exception {
        KKPrivateChatRedpacketSendItemProvider provider = new KKPrivateChatRedpacketSendItemProvider();
        // The server refuses packet 404, and the expected toast "red" is the server's message for
        // that refusal.
        KKPrivateChatRedpacketSendMessage red = new KKPrivateChatRedpacketSendMessage("{\"packet_id\":\"404\",\"packet_name\":\"p\"}".getBytes());
        List<UiMessage> list = new ArrayList<>(List.of(received(red)));
        // Here the full bindView is used, not baisBindView; the view it returns for a fresh
        // FrameLayout parent is clicked directly.
        provider.bindView(new FrameLayout(RuntimeEnvironment.getApplication()), list.get(0), 0, list, null).performClick();
        await(() -> "red".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("red", ShadowToast.getTextOfLatestToast());
    }

    /** Accepting an invitation into a group the server does not know shows the server's message. */
    @Test
    public void groupInviteAcceptThatFailsSaysSo() throws Exception {
        KKRechargeChatMessageItemProvider provider = new KKRechargeChatMessageItemProvider();
        ViewHolder row = row(provider);
        // Group 404 is unknown to the server, so tapping accept must show the server's message
        // "group".
        KKChatMessage invite = new KKChatMessage("{\"op_type\":\"invite\",\"k\":110001,\"group_id\":404}".getBytes());
        provider.baisBindView(row, 0, invite, received(invite));
        row.getView(R.id.yes_tv).performClick();
        await(() -> "group".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("group", ShadowToast.getTextOfLatestToast());
    }
}
