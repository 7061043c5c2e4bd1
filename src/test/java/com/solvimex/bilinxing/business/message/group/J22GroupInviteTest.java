/*
 * Signs in "me" before each test, makes a friend through server.state.follows and adds a group
 * owned by "me". It opens the invite screen for that group, binds the first row by hand, ticks the
 * friend and invites, then checks that the page finishes and the server's member set holds the
 * friend.
 */
package com.solvimex.bilinxing.business.message.group;

import static start.Start.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solvimex.bilinxing.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.Set;

import start.BackendRule;

/** The invite screen lists the user's friends; a ticked friend, once invited, is a member of the group on the server. */
@RunWith(RobolectricTestRunner.class)
public class J22GroupInviteTest {

    @Rule
    public final BackendRule server = new BackendRule();
    private String me;

    @Before
    public void start() throws Exception {
        me = server.signIn("5552211", "me");
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    @Test
    public void tickedFriendJoinsGroup() throws Exception {
        String friend = (String) server.state.addAccount("5552212", "pw", "friend").get("user_id");
        // "me" following the account is what puts it on the invite list.
        server.state.follows.computeIfAbsent(me, k -> new HashSet<>()).add(friend);
        String groupId = (String) server.state.addGroup(me, "friends").get("group_id");

        // The page gets the group id and a member type of "1".
        GroupInviteFriendsActivity page = Robolectric.buildActivity(GroupInviteFriendsActivity.class, new Intent()
                .putExtra(GroupInviteFriendsActivity.GROUP_ID, groupId)
                .putExtra(GroupInviteFriendsActivity.Member_type, "1")).setup().get();
        RecyclerView list = page.findViewById(R.id.invite_recy);
        await(() -> list.getAdapter().getItemCount() > 0);
        RecyclerView.Adapter adapter = list.getAdapter();
        // Creates and binds row 0 directly to read its name and tap it.
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(list, adapter.getItemViewType(0));
        adapter.onBindViewHolder(row, 0);
        assertEquals("friend", ((TextView) row.itemView.findViewById(R.id.group_name)).getText().toString());
        // The first tap ticks the friend; the second sends the invite.
        row.itemView.performClick();
        page.findViewById(R.id.invaiteMembers).performClick();
        // Read once right after the invite; the check at the end uses this same set.
        Set<String> members = server.state.groupMembers.get(groupId);
        await(page::isFinishing);
        assertTrue(page.isFinishing());
        assertTrue(members.contains(friend));
    }
}
