/*
 * Signs in "me" before each test, then seeds a group that includes "me" and one that does not in
 * server.state. The test builds the group list and binds its first row by hand, follows the
 * started intent into the conversation to send a message, then opens the group page and confirms
 * quitting. It checks the IM conversation's unread count and the server's member set.
 */
package com.solvimex.bilinxing.business.message.group;

import static start.Start.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.activity.IMConversationActivity;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import start.BackendRule;
import start.Start;

/**
 * The group list shows the server's groups of the user and a tap opens the group conversation, where one's own
 * message shows once and unread-free; the group
 * page shows its name, id, member count and member previews; quitting (after the confirm dialog) takes the
 * user out of the group on the server and closes the page.
 */
@RunWith(RobolectricTestRunner.class)
public class J22GroupChatTest {

    @Rule
    public final BackendRule server = new BackendRule();
    private String me;

    @Before
    public void start() throws Exception {
        me = server.signIn("5552201", "me");
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    @Test
    public void listOpensChatAndGroupPageQuits() throws Exception {
        String owner = (String) server.state.addAccount("5552202", "pw", "owner").get("user_id");
        // "me" is added as a member of "friends" only; "not mine" leaves them out, so exactly one
        // group is expected in the list.
        String groupId = (String) server.state.addGroup(owner, "friends", me).get("group_id");
        server.state.addGroup(owner, "not mine");
        Application app = RuntimeEnvironment.getApplication();

        GroupChatActivity list = Robolectric.buildActivity(GroupChatActivity.class).setup().get();
        // list.list is the activity's own RecyclerView.
        await(() -> list.list.getAdapter().getItemCount() > 0);
        RecyclerView.Adapter adapter = list.list.getAdapter();
        assertEquals(1, adapter.getItemCount());
        // Creates and binds a holder for row 0 directly, so the row can be read without waiting
        // for layout.
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(list.list, adapter.getItemViewType(0));
        adapter.onBindViewHolder(row, 0);
        assertEquals("friends", ((TextView) row.itemView.findViewById(R.id.text_name)).getText().toString());
        row.itemView.performClick();
        Intent[] chat = new Intent[1];
        // Polls the application's started activities until the tap's intent comes in.
        await(() -> (chat[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals("group", chat[0].getData().getLastPathSegment());
        assertEquals(groupId, chat[0].getData().getQueryParameter("targetId"));
        // One's own message shows once and counts as read: the IM delivers it to the other members only.
        IMConversationActivity talk = Robolectric.buildActivity(IMConversationActivity.class, chat[0]).setup().get();
        // Finds the send view by its text; the message input is the first child of the same
        // parent.
        View send = Start.find(talk.getWindow().getDecorView(), "send");
        ((EditText) ((ViewGroup) send.getParent()).getChildAt(0)).setText("hi all");
        send.performClick();
        Start.idle(100);
        // Exactly one "me: hi all" line means the sent message is not also shown a second time as
        // received.
        assertEquals(1, java.util.Collections.frequency(Start.texts(talk), "me: hi all"));
        assertEquals(0, RongIMClient.getInstance().getConversation(Conversation.ConversationType.GROUP, groupId).getUnreadMessageCount());

        GroupDataActivity page = Robolectric.buildActivity(GroupDataActivity.class,
                new Intent().putExtra(GroupDataActivity.GROUP_ID, groupId)).setup().get();
        TextView name = page.findViewById(R.id.group_name);
        await(() -> "friends".contentEquals(name.getText()));
        assertEquals("friends", name.getText().toString());
        // The group's two members are the owner and "me".
        assertEquals("(2)", ((TextView) page.findViewById(R.id.group_number)).getText().toString());
        // The member list holds three items while the count reads (2).
        assertEquals(3, ((RecyclerView) page.findViewById(R.id.members_recy)).getAdapter().getItemCount());

        page.findViewById(R.id.tuichu).performClick();
        // Runs the posted work so the confirm dialog fragment is added; it is taken as the last
        // fragment.
        shadowOf(Looper.getMainLooper()).idle();
        List<Fragment> shown = page.getSupportFragmentManager().getFragments();
        DialogFragment confirm = (DialogFragment) shown.get(shown.size() - 1);
        // A second idle lets the dialog be created, so getDialog is not null.
        shadowOf(Looper.getMainLooper()).idle();
        // right_tv confirms the quit.
        confirm.getDialog().findViewById(R.id.right_tv).performClick();
        await(page::isFinishing);
        assertTrue(page.isFinishing());
        // The server no longer lists "me" in the group.
        assertFalse(server.state.groupMembers.get(groupId).contains(me));
    }
}
