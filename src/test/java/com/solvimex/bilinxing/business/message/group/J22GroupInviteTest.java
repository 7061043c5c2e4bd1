package com.solvimex.bilinxing.business.message.group;

import static start.Start.await;
import static start.Start.resetStatics;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.api.Api;
import com.solvimex.bilinxing.bean.UserBean;
import com.solvimex.bilinxing.gson.GsonUtil;
import com.solvimex.bilinxing.manager.UserManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import backend.BackendServer;

/** The invite screen lists the user's friends; a ticked friend, once invited, is a member of the group on the server. */
@RunWith(RobolectricTestRunner.class)
public class J22GroupInviteTest {

    private BackendServer server;
    private String me;

    @Before
    public void start() throws Exception {
        resetStatics();
        server = BackendServer.start(0);
        Api.BaseUrl = server.baseUrl();
        Map<String, Object> user = server.state.addAccount("5552211", "pw", "me");
        me = (String) user.get("user_id");
        UserManager.getInstance().resetUserBeaniiiiiiiiiii(GsonUtil.fromJson(GsonUtil.toJson(user), UserBean.class), null);
        UserManager.user_id = me;
    }

    @After
    public void stop() {
        server.stop();
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    @Test
    public void tickedFriendJoinsGroup() throws Exception {
        String friend = (String) server.state.addAccount("5552212", "pw", "friend").get("user_id");
        server.state.follows.computeIfAbsent(me, k -> new HashSet<>()).add(friend);
        String groupId = (String) server.state.addGroup(me, "friends").get("group_id");

        GroupInviteFriendsActivity page = Robolectric.buildActivity(GroupInviteFriendsActivity.class, new Intent()
                .putExtra(GroupInviteFriendsActivity.GROUP_ID, groupId)
                .putExtra(GroupInviteFriendsActivity.Member_type, "1")).setup().get();
        RecyclerView list = page.findViewById(R.id.invite_recy);
        await(() -> list.getAdapter().getItemCount() > 0);
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(list, adapter.getItemViewType(0));
        adapter.onBindViewHolder(row, 0);
        assertEquals("friend", ((TextView) row.itemView.findViewById(R.id.group_name)).getText().toString());
        row.itemView.performClick();
        page.findViewById(R.id.invaiteMembers).performClick();
        Set<String> members = server.state.groupMembers.get(groupId);
        await(page::isFinishing);
        assertTrue(page.isFinishing());
        assertTrue(members.contains(friend));
    }
}
