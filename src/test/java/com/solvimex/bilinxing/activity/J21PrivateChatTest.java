package com.solvimex.bilinxing.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.solvimex.bilinxing.ErBanApp;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.bean.InitBean;
import com.solvimex.bilinxing.bean.UserBean;
import com.solvimex.bilinxing.business.login.J2PhoneLoginTest;
import com.solvimex.bilinxing.business.message.FriendNotisActivity;
import com.solvimex.bilinxing.gson.GsonUtil;
import com.solvimex.bilinxing.im.mess.KKDynamicMessage;
import com.solvimex.bilinxing.im.mess.KKSysTextMessage;
import com.solvimex.bilinxing.main.message.HomeXiaoXIItemFragment;
import com.solvimex.bilinxing.main.message.IMXiaoXIFragment;
import com.solvimex.bilinxing.manager.RoogYunIMManager;
import com.solvimex.bilinxing.manager.UserManager;
import com.solvimex.bilinxing.widget.BaisTitleDialog;
import com.solvimex.bilinxing.widget.GiftAllDialog;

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

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;
import start.BackendRule;
import start.Start;

/**
 * A private chat opened through RoogYunIMManager (server leave asked first) sends the typed text through the IM;
 * the message is stored as sent, echoed back and shown, and the message tab lists the conversation after its titled
 * system notices; the
 * charging rule keeps a stranger's message back.
 */
@RunWith(RobolectricTestRunner.class)
public class J21PrivateChatTest {

    @Rule
    public final BackendRule server = new BackendRule();
    private String me;

    @Before
    public void start() throws Exception {
        me = server.signIn("5552101", "me");
        RongIMClient.connect(me, null);
    }

    @After
    public void stop() {
        ErBanApp.initBean = new InitBean();
        // what the chat screen's back press undoes: its global click listener and send interceptor
        RongIM.setConversationClickListener(null);
        RongIM.getInstance().setMessageInterceptor(null);
    }

    private static <T extends View> void collect(View v, Class<T> type, List<T> out) {
        if (type.isInstance(v)) {
            out.add(type.cast(v));
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), type, out);
            }
        }
    }

    /** Opens the chat the way the app does (RoogYunIMManager asks the server for leave first), types and sends. */
    public static IMConversationActivity openAndSend(String target, String text) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        RoogYunIMManager.getInstance().startConversation(app, Conversation.ConversationType.PRIVATE, target, "t", null);
        Intent[] open = new Intent[1];
        Start.await(() -> (open[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertNotNull(open[0]);
        IMConversationActivity activity = Robolectric.buildActivity(IMConversationActivity.class, open[0]).setup().get();
        View root = activity.getWindow().getDecorView();
        Button[] send = new Button[1];
        Start.await(() -> { // the kit's input row
            List<Button> buttons = new ArrayList<>();
            collect(root, Button.class, buttons);
            for (Button b : buttons) {
                send[0] = "send".contentEquals(b.getText()) ? b : send[0];
            }
            return send[0] != null;
        });
        assertNotNull(send[0]);
        List<EditText> edits = new ArrayList<>();
        collect(root, EditText.class, edits);
        edits.get(edits.size() - 1).setText(text);
        send[0].performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The private chat's stored messages with the target, oldest first. */
    public static List<Message> history(String target) {
        List<Message> stored = new ArrayList<>();
        RongIMClient.getInstance().getHistoryMessages(Conversation.ConversationType.PRIVATE, target, -1, 20,
                new RongIMClient.ResultCallback<List<Message>>() {
                    @Override
                    public void onSuccess(List<Message> messages) {
                        stored.addAll(messages);
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode e) {
                    }
                });
        return stored;
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    @Test
    public void chatOpensSendsAndShowsTheEcho() throws Exception {
        IMConversationActivity activity = openAndSend(me, "hi there");
        Message sent = null;
        Message echo = null;
        for (Message m : history(me)) {
            if (m.getMessageDirection() == Message.MessageDirection.SEND) {
                sent = m;
            } else {
                echo = m;
            }
        }
        assertEquals(Message.SentStatus.SENT, sent.getSentStatus());
        assertEquals("hi there", ((TextMessage) sent.getContent()).getContent());
        assertEquals("hi there", ((TextMessage) echo.getContent()).getContent());
        List<TextView> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), TextView.class, texts);
        int shown = 0;
        for (TextView t : texts) {
            shown += t.getText().toString().contains("hi there") ? 1 : 0;
        }
        assertEquals(2, shown);

        // The message tab lists the conversation with its last text; a tap opens the chat again.
        RongIMClient.deliver(Conversation.ConversationType.SYSTEM, me, "1", new KKSysTextMessage("{\"n\":\"notice_1\"}".getBytes()));
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        IMXiaoXIFragment tab = new IMXiaoXIFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rows = tab.getView().findViewById(R.id.rv_message);
        // first the five system notices ("2", "3", "4", "5", "1"): "3" and "4" titled as FriendNotisActivity titles them,
        // each with its latest message
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            titles.add(((TextView) Start.row(rows, i).findViewById(R.id.tv_name)).getText().toString());
        }
        assertEquals(List.of("im_xitongxx", "im_hyts", "trends_publish__title_hdtz", "im_xitongxx", "im_xitongxx"), titles);
        assertEquals("notice_1", ((TextView) Start.row(rows, 4).findViewById(R.id.tv_mes)).getText().toString());
        Start.row(rows, 1).performClick();
        assertEquals("1", shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("TYPE"));
        RecyclerView.Adapter adapter = rows.getAdapter();
        View row = null;
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder h = adapter.onCreateViewHolder(rows, adapter.getItemViewType(i));
            adapter.onBindViewHolder(h, i);
            // the row is titled with the user's name, which the app's user info provider gives
            row = "me".equals(((TextView) h.itemView.findViewById(R.id.tv_name)).getText().toString()) ? h.itemView : row;
        }
        assertEquals("hi there", ((TextView) row.findViewById(R.id.tv_mes)).getText().toString());
        row.performClick();
        Intent[] again = new Intent[1];
        Start.await(() -> (again[0] = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(me, again[0].getData().getQueryParameter("targetId"));
    }

    /** A stranger whose wealth and charm are below the limits of the server's init data may not send
     *  until the server clears the chat: the message stays on this side, marked failed. */
    @Test
    public void strangerBelowTheLimitsCannotSend() throws Exception {
        ErBanApp.initBean = GsonUtil.fromJson("{\"wealth_limit\":100,\"charm_limit\":100}", InitBean.class);
        server.state.init.put("chat_limit", 0); // no messages to a stranger before the server clears the chat
        String other = (String) server.state.addAccount("5552102", "pw", "other").get("user_id");
        openAndSend(other, "hello?");
        List<Message> stored = new ArrayList<>();
        for (Message m : history(other)) {
            if ("hello?".equals(((TextMessage) m.getContent()).getContent())) {
                stored.add(m);
            }
        }
        assertEquals(1, stored.size());
        assertEquals(Message.SentStatus.FAILED, stored.get(0).getSentStatus());
    }

    /** A long press on one friend notice deletes that notice alone: the other stays stored and listed again on reopening. */
    @Test
    public void deletingOneFriendNoticeKeepsTheOther() throws Exception {
        for (String nick : new String[]{"first", "second"}) {
            RongIMClient.deliver(Conversation.ConversationType.SYSTEM, me, "3",
                    new KKDynamicMessage(("{\"k\":60004,\"nn\":\"" + nick + "\",\"uid\":1}").getBytes()));
        }
        shadowOf(Looper.getMainLooper()).idle();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), FriendNotisActivity.class).putExtra(FriendNotisActivity.TYPE_NO, "1");
        FragmentActivity notices = (FragmentActivity) Start.open(open);
        RecyclerView rows = notices.findViewById(R.id.list);
        Start.await(() -> rows.getAdapter().getItemCount() == 2 && Start.shownRow(rows, "first") != null);
        Start.shownRow(rows, "first").performLongClick();
        BaisTitleDialog[] confirm = new BaisTitleDialog[1];
        Start.await(() -> (confirm[0] = Start.find(notices.getSupportFragmentManager().getFragments(), BaisTitleDialog.class)) != null
                && confirm[0].getDialog() != null);
        confirm[0].getDialog().findViewById(R.id.tv_y).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, rows.getAdapter().getItemCount());
        List<Message> stored = new ArrayList<>();
        RongIMClient.getInstance().getHistoryMessages(Conversation.ConversationType.SYSTEM, "3", -1, 20,
                new RongIMClient.ResultCallback<List<Message>>() {
                    @Override
                    public void onSuccess(List<Message> messages) {
                        stored.addAll(messages);
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode e) {
                    }
                });
        assertEquals(1, stored.size());
        Start.settle();
        RecyclerView again = Start.open(open).findViewById(R.id.list);
        Start.await(() -> again.getAdapter().getItemCount() == 1);
        assertEquals(1, again.getAdapter().getItemCount());
        Start.settle();
    }

    /** A long press on a followed user's row in the message tab's follow list asks to unfollow and opens no chat behind the question. */
    @Test
    public void longPressOnAFollowedUserAsksToUnfollowWithoutOpeningTheChat() throws Exception {
        String other = (String) server.state.addAccount("5552104", "pw", "followed").get("user_id");
        server.state.follows.computeIfAbsent(me, k -> new java.util.LinkedHashSet<>()).add(other);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HomeXiaoXIItemFragment follows = new HomeXiaoXIItemFragment(2);
        List<String> opened = new ArrayList<>();
        follows.setOnClickConvsLister((type, id, name) -> opened.add(id));
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, follows).commitNow();
        RecyclerView rows = follows.getView().findViewById(R.id.list);
        Start.await(() -> Start.shownRow(rows, "followed") != null);
        android.graphics.Rect r = new android.graphics.Rect();
        Start.shownRow(rows, "followed").findViewById(R.id.tv_name).getGlobalVisibleRect(r);
        long t = SystemClock.uptimeMillis();
        View root = rows.getRootView();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, r.exactCenterX(), r.exactCenterY(), 0));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
        root.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, r.exactCenterX(), r.exactCenterY(), 0));
        Start.await(() -> Start.find(host.getSupportFragmentManager().getFragments(), BaisTitleDialog.class) != null);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(Start.find(host.getSupportFragmentManager().getFragments(), BaisTitleDialog.class));
        assertEquals(List.of(), opened);
        Start.settle();
    }

    /** The chat's gift panel (built as the gift plugin builds it): a shop gift lowers the diamonds by its price, also
     *  when the backpack tab is opened before the purchase is answered. */
    @Test
    public void shopGiftLowersDiamondsAlsoWhenTheTabChangesFirst() throws Exception {
        server.state.setBalance(me, 1000);
        BackendRule.signIn(server.state.users.get(me));
        UserBean to = new UserBean();
        to.setUser_id((String) server.state.addAccount("5552103", "pw", "other").get("user_id"));
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        new GiftAllDialog(new ArrayList<>(), to, null).show(host.getSupportFragmentManager());
        View[] gift = new View[1];
        Start.await(() -> {
            GiftAllDialog panel = Start.find(host.getSupportFragmentManager().getFragments(), GiftAllDialog.class);
            return panel != null && panel.getView() != null && (gift[0] = Start.find(panel.getView(), "gift_1")) != null;
        });
        Start.settle();
        View panel = Start.find(host.getSupportFragmentManager().getFragments(), GiftAllDialog.class).getView();
        Start.click(gift[0]);
        panel.findViewById(R.id.tv_fs).performClick();
        J2PhoneLoginTest.releaseClickDebouncer(); // the tab is tapped a frame later, before the purchase is answered
        panel.findViewById(R.id.tv_bb).performClick();
        Start.await(() -> "990".contentEquals(((TextView) panel.findViewById(R.id.tv_zs_num)).getText()));
        assertEquals("990", ((TextView) panel.findViewById(R.id.tv_zs_num)).getText().toString());
        assertEquals("990", UserManager.getInstance().getUserBean().getDiamond_balance());
        Start.settle();
        // the gift's card in the chat with that user would meet the next test's user of the same id
        RongIMClient.getInstance().clearMessages(Conversation.ConversationType.PRIVATE, to.getUser_id(), null);
        RongIMClient.getInstance().removeConversation(Conversation.ConversationType.PRIVATE, to.getUser_id(), null);
    }
}
