/*
 * Checks the comment reply page, HuiFuXQActivity, against the backend rule's server state. Each
 * test signs in as "me" and stores another account plus a comment with id 90 directly in
 * server.state.comments. It opens the page with that comment, converted through Gson into a
 * PingLunBean extra. The first test sends a typed reply and checks the stored reply's fields and
 * that the list grew by one. The second stores a reply beforehand, lays out the list so row views
 * exist, likes the reply row and checks that the like is kept under the reply's id.
 */
package com.solvimex.bilinxing.business.trends;

import static start.Start.await;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.bean.PingLunBean;
import com.solvimex.bilinxing.gson.GsonUtil;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import start.BackendRule;

/** The reply page of a comment shows the comment; a typed reply is stored on the server for that comment and shown below it. */
@RunWith(RobolectricTestRunner.class)
public class J24ReplyTest {

    @Rule
    public final BackendRule server = new BackendRule();
    /**
     * User id of the signed-in account; the second test expects it as the reply's author and as
     * the only liker.
     */
    private String me;

    @Before
    public void start() throws Exception {
        me = server.signIn("5552411", "me");
    }

    @Test
    public void replyReachesServerAndList() throws Exception {
        String other = (String) server.state.addAccount("5552412", "pw", "other").get("user_id");
        Map<String, Object> comment = new LinkedHashMap<>();
        comment.put("comment_id", 90);
        comment.put("content_id", 7);
        comment.put("comment_text", "first");
        // The comment's author map is taken from server.state.users; a reply sent from the page
        // must name this account as to_user.
        comment.put("user", server.state.users.get(other));
        server.state.comments.add(comment);

        // The comment map goes to JSON and back into a PingLunBean, so the extra carries the same
        // fields the server holds.
        HuiFuXQActivity page = Robolectric.buildActivity(HuiFuXQActivity.class, new Intent().putExtra(HuiFuXQActivity.PINGLUN,
                GsonUtil.fromJson(GsonUtil.toJson(comment), PingLunBean.class))).setup().get();
        RecyclerView list = page.findViewById(R.id.list);
        // Waits until the list has loaded its first rows, so the row count taken next is the count
        // before the reply.
        await(() -> list.getAdapter().getItemCount() > 0);
        int rows = list.getAdapter().getItemCount();
        ((EditText) page.findViewById(R.id.ed_fb)).setText("thanks");
        // tv_fb sends the text typed into ed_fb.
        page.findViewById(R.id.tv_fb).performClick();
        await(() -> list.getAdapter().getItemCount() > rows);
        assertEquals(1, server.state.replies.size());
        Map<String, Object> reply = server.state.replies.get(0);
        assertEquals("thanks", reply.get("reply_content"));
        // The reply is stored against comment 90, the comment the page was opened with.
        assertEquals(90, reply.get("comment_id"));
        assertEquals(other, ((Map<?, ?>) reply.get("to_user")).get("user_id"));
        // Exactly one row is added, for the new reply.
        assertEquals(rows + 1, list.getAdapter().getItemCount());
    }

    /** A like on a reply row is stored for that reply, not for the comment above it. */
    @Test
    public void likeOnReplyReachesThatReply() throws Exception {
        Map<String, Object> other = server.state.addAccount("5552412", "pw", "other");
        Map<String, Object> comment = new LinkedHashMap<>();
        comment.put("comment_id", 90);
        comment.put("content_id", 7);
        comment.put("comment_text", "first");
        // Here the comment's user is the account map returned by addAccount itself.
        comment.put("user", other);
        server.state.comments.add(comment);
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("reply_id", 5);
        reply.put("comment_id", 90);
        reply.put("from_user", server.state.users.get(me));
        reply.put("to_user", other);
        reply.put("reply_content", "hi");
        server.state.replies.add(reply);

        HuiFuXQActivity page = Robolectric.buildActivity(HuiFuXQActivity.class, new Intent().putExtra(HuiFuXQActivity.PINGLUN,
                GsonUtil.fromJson(GsonUtil.toJson(comment), PingLunBean.class))).setup().get();
        RecyclerView list = page.findViewById(R.id.list);
        // More than one item means both the comment row and the stored reply row have loaded.
        await(() -> list.getAdapter().getItemCount() > 1);
        // Measuring and laying out the list at 1080×1920 creates the row views; without this,
        // findViewHolderForAdapterPosition has no holder to return.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // Position 1 is the reply row; position 0 is the comment.
        View row = list.findViewHolderForAdapterPosition(1).itemView;
        row.findViewById(R.id.iv_dz).performClick();
        TextView likes = row.findViewById(R.id.tv_dz);
        await(() -> "1".equals(likes.getText().toString()));
        // replyLikes is keyed by the reply id as a string, "5", and holds the set of liking user
        // ids, so the comment's own likes are not involved.
        assertEquals(Set.of(me), server.state.replyLikes.get("5"));
    }
}
