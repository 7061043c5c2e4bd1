/*
 * Drives the main screen's message tab against the rule's backend and the IM client in three
 * tests: a delivered private message raises the badge and fills a row, and is notified only once
 * the activity is paused and stopped; a reply sent from a chat opened off a row shows in the tab
 * after leaving the chat; and after a logout only the next signed-in user's message is notified.
 * Each test adds accounts to backend.state and signs one in before building MainActivity. The two
 * helpers read notification texts and walk a view tree for the chat's inputs.
 */
package com.solvimex.bilinxing.business.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.activity.IMConversationActivity;
import com.solvimex.bilinxing.main.MainActivity;
import com.solvimex.bilinxing.manager.RoogYunIMManager;
import com.solvimex.bilinxing.manager.UserManager;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import start.BackendRule;
import start.Start;

/**
 * A private message from another user: it raises the message badge and shows in the message tab under the sender's
 * name; while the app is in the background it is also posted as a notification whose tap the app's interceptor set.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class J27IncomingMessageTest {

    /**
     * Gives each test its own backend; accounts are added to its state and saved as signed in
     * through BackendRule.signIn.
     */
    @Rule
    public final BackendRule backend = new BackendRule();

    /**
     * Logs out after every test so a signed-in user does not carry into the next one.
     */
    @After
    public void stopBackend() {
        UserManager.getInstance().logout(null);
    }

    @Test
    public void messageRaisesTheBadgeAndNotifiesInTheBackground() throws Exception {
        // Each account gets its own phone number; the returned map holds the account fields, of
        // which user_id is read below.
        Map<String, Object> me = backend.state.addAccount("13800002731", "pw", "im_user");
        String other = (String) backend.state.addAccount("13800002732", "pw", "im_sender").get("user_id");
        String mine = (String) me.get("user_id");
        BackendRule.signIn(me);
        // setup() runs the activity up to resumed, so the first message arrives while the app is
        // in the foreground.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = c.get();
        // Opens the message tab; the idle lets its first rows and the badge load before the
        // starting count is read.
        main.findViewById(R.id.ll_mian_xx).performClick();
        Start.idle(100);
        TextView badge = main.findViewById(R.id.tv_mian_xx_num);
        NotificationManager nm = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);

        // Example: a hidden badge gives before = 0, so "1" is expected after hello_1 and "2" after
        // hello_2; a badge already showing "3" expects "4" and then "5".
        int before = badge.isShown() ? Integer.parseInt(badge.getText().toString()) : 0; // the IM client outlives a test

        RongIMClient.deliver(Conversation.ConversationType.PRIVATE, mine, other, TextMessage.obtain("hello_1"));
        RecyclerView list = main.findViewById(R.id.rv_message);
        // the newest private chat comes after the five system notices: scrolled to, its row shows the sender's name
        Start.await(() -> badge.isShown() && list.getAdapter().getItemCount() >= 6);
        // Index 5 is the sixth row, the chat; it is scrolled into view so it is laid out and its
        // texts can be found.
        list.scrollToPosition(5);
        Start.await(() -> Start.texts(main).contains("im_sender"));
        assertEquals(String.valueOf(before + 1), badge.getText().toString());
        assertTrue(Start.texts(main).toString(), Start.texts(main).contains("hello_1"));
        assertEquals(0, shadowOf(nm).getAllNotifications().size()); // in the foreground the kit posts none

        RoogYunIMManager.getInstance().joinChatRoom("room_1", null); // a room entered sets the app's notification interceptor
        // Pausing and stopping puts the app in the background, which is the case where the second
        // message must be posted as a notification.
        c.pause().stop();
        RongIMClient.deliver(Conversation.ConversationType.PRIVATE, mine, other, TextMessage.obtain("hello_2"));
        Start.await(() -> shadowOf(nm).getAllNotifications().size() > 0);
        List<Notification> posted = shadowOf(nm).getAllNotifications();
        // hello_1 posted nothing, so exactly one notification is expected, the one for hello_2.
        assertEquals(1, posted.size());
        assertEquals("hello_2", shadowOf(posted.get(0)).getContentText().toString());
        // The tap's pending intent must open MainActivity.
        assertEquals(MainActivity.class.getName(), shadowOf(posted.get(0).contentIntent).getSavedIntent().getComponent().getClassName());
        // The badge keeps counting while the activity is stopped: two messages above the starting
        // count.
        assertEquals(String.valueOf(before + 2), badge.getText().toString());
    }

    /** A reply sent in the chat shows in the message tab once the chat is left. */
    @Test
    public void leavingAChatReloadsTheMessageTab() throws Exception {
        Map<String, Object> me = backend.state.addAccount("13800002733", "pw", "im_reader");
        String other = (String) backend.state.addAccount("13800002734", "pw", "im_writer").get("user_id");
        BackendRule.signIn(me);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ll_mian_xx).performClick();
        // The message is delivered right after the tab is opened; the waits below cover its list
        // being created and filled.
        RongIMClient.deliver(Conversation.ConversationType.PRIVATE, (String) me.get("user_id"), other, TextMessage.obtain("question_1"));
        Start.await(() -> main.findViewById(R.id.rv_message) != null);
        RecyclerView list = main.findViewById(R.id.rv_message);
        // Five system notices plus the chat make at least six rows.
        Start.await(() -> list.getAdapter().getItemCount() >= 6);
        list.scrollToPosition(5);
        Start.await(() -> Start.texts(main).contains("question_1"));
        Start.settle(); // the tab's own answers (each reloads its rows) are in before the chat opens

        // Keeps the last visible row whose tv_mes text is question_1; if none matches, row stays
        // null and the click below fails the test.
        View row = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            row = "question_1".contentEquals(((TextView) list.getChildAt(i).findViewById(R.id.tv_mes)).getText()) ? list.getChildAt(i) : row;
        }
        row.performClick();
        Intent[] chat = {null}; // the chat is opened by its rong:// address, with no component
        // getNextStartedActivity hands out each started intent once, so it is polled until one
        // carrying a data address shows up.
        Start.await(() -> (chat[0] = shadowOf(main).getNextStartedActivity()) != null && chat[0].getData() != null);
        IMConversationActivity conversation = Robolectric.buildActivity(IMConversationActivity.class, chat[0]).setup().get();
        Start.idle(200);
        List<EditText> edits = new ArrayList<>();
        // The walk adds edit texts in tree order, so the last one found is taken as the message
        // input.
        Button send = collect(conversation.getWindow().getDecorView(), edits, null);
        edits.get(edits.size() - 1).setText("answer_1");
        send.performClick();
        Start.idle(100);
        // While the chat is open the tab still shows the question; the reply is checked only after
        // going back.
        assertTrue(Start.texts(main).toString(), Start.texts(main).contains("question_1"));
        conversation.onBackPressed();
        Start.await(() -> Start.texts(main).contains("answer_1"));
        assertTrue(Start.texts(main).toString(), Start.texts(main).contains("answer_1"));
    }

    /** Once its user logged out, the old account's private messages notify no more; the next user's do. */
    @Test
    public void loggedOutAccountIsNotNotified() throws Exception {
        // Three accounts: the one that logs out, the one signed in next, and the sender of both
        // messages.
        Map<String, Object> old = backend.state.addAccount("13800002735", "pw", "im_left");
        Map<String, Object> next = backend.state.addAccount("13800002736", "pw", "im_next");
        String other = (String) backend.state.addAccount("13800002737", "pw", "im_caller").get("user_id");
        BackendRule.signIn(old);
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        NotificationManager nm = (NotificationManager) c.get().getSystemService(Context.NOTIFICATION_SERVICE);
        RoogYunIMManager.getInstance().joinChatRoom("room_1", null); // a room entered sets the app's notification interceptor
        // Lets the sign-in's requests finish before the logout.
        Start.settle();
        UserManager.getInstance().logout(null);
        c.pause().stop();
        // Sent to the logged-out account while the app is in the background; the settle gives any
        // notification for it time to be posted.
        RongIMClient.deliver(Conversation.ConversationType.PRIVATE, (String) old.get("user_id"), other, TextMessage.obtain("for_old"));
        Start.settle();

        // The next user signs in without the activity being rebuilt.
        BackendRule.signIn(next);
        RongIMClient.deliver(Conversation.ConversationType.PRIVATE, (String) next.get("user_id"), other, TextMessage.obtain("for_next"));
        Start.await(() -> shown(nm).contains("for_next"));
        // The extra settle lets a late notification for for_old show up, so the exact list below
        // shows it never came.
        Start.settle();
        assertEquals(List.of("for_next"), shown(nm));
    }

    /**
     * Collects the content text of every notification posted so far, in the order the shadow
     * returns them.
     */
    private static List<String> shown(NotificationManager nm) {
        List<String> texts = new ArrayList<>();
        for (Notification n : shadowOf(nm).getAllNotifications()) {
            texts.add(shadowOf(n).getContentText().toString());
        }
        return texts;
    }

    /** Collects the edit texts; returns the button labelled send. */
    private static Button collect(View v, List<EditText> edits, Button send) {
        // Visits the view before its children, so edit texts are added in tree order.
        if (v instanceof EditText) {
            edits.add((EditText) v);
        }
        // A later button labelled send replaces an earlier one; the send argument carries the
        // button found so far through the recursion.
        send = v instanceof Button && "send".contentEquals(((Button) v).getText()) ? (Button) v : send;
        // The instanceof check in the condition stops the loop at once for views that are not
        // groups.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            send = collect(((ViewGroup) v).getChildAt(i), edits, send);
        }
        return send;
    }
}
