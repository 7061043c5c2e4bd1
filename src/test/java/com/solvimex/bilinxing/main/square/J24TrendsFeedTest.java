/*
 * Robolectric tests drive the post feed (MyDongTaiActivity), the square tab in MainActivity and
 * the post detail (DongTaiXQActivity) against a BackendRule. Each test seeds posts, comments or
 * accounts in server.state, builds an activity, and waits with await for the asynchronous loads.
 * It then acts through clicks and checks both the screen and the server's postLikes, comments,
 * follows and posts. Lists are measured and laid out at 1080 by 1920 when a test needs bound view
 * holders. firstMenuEntry opens a post's menu and taps its first entry.
 */
package com.solvimex.bilinxing.main.square;

import static start.Start.await;
import static start.Start.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.bean.DongTaiBean;
import com.solvimex.bilinxing.business.homepage.MyDongTaiActivity;
import com.solvimex.bilinxing.business.trends.DongTaiXQActivity;
import com.solvimex.bilinxing.gson.GsonUtil;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import start.BackendRule;
import start.Start;

/**
 * The square feed lists the server's posts; a tap on a post's like sends the like and the server counts it;
 * a tap on the post opens its detail, where a comment is posted to the server and shown in the list.
 */
@RunWith(RobolectricTestRunner.class)
public class J24TrendsFeedTest {

    /**
     * JUnit makes a new instance per test, so each test gets its own BackendRule.
     */
    @Rule
    public final BackendRule server = new BackendRule();
    /**
     * This is the signed-in user's id, the one expected in the like sets and follows.
     */
    private String me;

    @Before
    public void start() throws Exception {
        // Every test runs as this signed-in user.
        me = server.signIn("5552401", "me");
    }

    @Test
    public void feedShowsPostsAndLikeReachesServer() throws Exception {
        // This other account is the post's author.
        String other = (String) server.state.addAccount("5552402", "pw", "other").get("user_id");
        // The map holds the post's fields; content_id 7 becomes the key "7" in postLikes.
        Map<String, Object> post = new LinkedHashMap<>();
        post.put("content_id", 7);
        post.put("c_type", 1);
        post.put("c_content", "hello");
        post.put("user", server.state.users.get(other));
        server.state.posts.add(post);
        // An earlier comment on post 7 makes the detail list show the post row plus one comment
        // row.
        Map<String, Object> earlier = new LinkedHashMap<>();
        earlier.put("comment_id", 90);
        earlier.put("content_id", 7);
        earlier.put("comment_text", "first");
        earlier.put("user", server.state.users.get(other));
        server.state.comments.add(earlier);
        // The feed opens with the author's user_code.
        MyDongTaiActivity activity = Robolectric.buildActivity(MyDongTaiActivity.class,
                new Intent().putExtra("user_code", other)).setup().get();
        RecyclerView list = activity.findViewById(R.id.list);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        assertEquals(1, list.getAdapter().getItemCount());
        // Without a size and a layout, findViewHolderForAdapterPosition finds no holder, so the
        // list is given a 1080 by 1920 frame.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // The click on llPraise in the first row sends the like.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.llPraise).performClick();
        // postLikes is keyed by content_id as a string, and the wait ends only when the set is
        // exactly the signed-in user.
        await(() -> Set.of(me).equals(server.state.postLikes.get("7")));
        assertEquals(Set.of(me), server.state.postLikes.get("7"));

        // Tapping the row starts the detail screen, and the started intent is taken from the
        // application's shadow.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DongTaiXQActivity.class.getName(), detail.getComponent().getClassName());
        // The detail activity is built from that same intent, so it gets the extras the feed put
        // in.
        DongTaiXQActivity xq = Robolectric.buildActivity(DongTaiXQActivity.class, detail).setup().get();
        ((EditText) xq.findViewById(R.id.ed_fb)).setText("nice");
        RecyclerView comments = xq.findViewById(R.id.list);
        // More than 1 row means the post row and the earlier comment have both loaded.
        await(() -> comments.getAdapter().getItemCount() > 1);
        assertEquals(2, comments.getAdapter().getItemCount()); // the post, then its comment
        // tv_fb sends the text typed into ed_fb.
        xq.findViewById(R.id.tv_fb).performClick();
        // The server's comment list grows from 1 to 2, so the new comment is at index 1.
        await(() -> server.state.comments.size() > 1);
        assertEquals("nice", server.state.comments.get(1).get("comment_text"));
        assertEquals(7, server.state.comments.get(1).get("content_id"));
        // The third row shows up once the server has answered the send.
        await(() -> comments.getAdapter().getItemCount() > 2);
        assertEquals(3, comments.getAdapter().getItemCount());
    }

    /** The square tab's refresh reloads the page shown there, the first feed or the trends page: a post made since shows. */
    @Test
    public void squareRefreshReloadsTheShownPage() throws Exception {
        String other = (String) server.state.addAccount("5552406", "pw", "other").get("user_id");
        // The square tab is reached from MainActivity so that refresh() is the tab's own.
        com.solvimex.bilinxing.main.MainActivity main = Robolectric.buildActivity(com.solvimex.bilinxing.main.MainActivity.class).setup().get();
        main.findViewById(R.id.ll_mian_dt).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        SquareFragment square = Start.find(main.getSupportFragmentManager().getFragments(), SquareFragment.class);
        // page takes the values 0 and 2, so the loop runs twice: once on the recommend title and
        // once on the trends title.
        for (int page = 0; page < 3; page += 2) {
            // The test clicks the indicator entry whose text matches the page's title string.
            Start.click(Start.find(square.getView().findViewById(R.id.magicIndicator), main.getString(page == 0 ? R.string.trends_title_tuijian : R.string.me_personal_homepage_dongtai)));
            Start.settle();
            // Each pass uses a distinct text, "new post 0" or "new post 2", with content_id 20 or
            // 22.
            String text = "new post " + page;
            synchronized (server.state) {
                // The post is inserted at index 0 under the lock while the screen is live, so it
                // is the newest one in the list.
                server.state.posts.add(0, new LinkedHashMap<>(Map.of("content_id", 20 + page, "c_type", 1, "c_content", text, "user", server.state.users.get(other))));
            }
            // refresh() must reload whichever page is shown, and the wait succeeds only when the
            // new text appears.
            square.refresh();
            await(() -> Start.find(square.getView(), text) != null);
            Start.settle();
            assertNotNull(Start.find(square.getView(), text));
        }
    }

    /** On the detail of a post that came with no like list, a like is counted and shown, and a second tap takes it back. */
    @Test
    public void likeAndUnlikeOnAPostWithoutALikeList() throws Exception {
        String other = (String) server.state.addAccount("5552404", "pw", "other").get("user_id");
        // The post map has no like list of its own.
        Map<String, Object> post = new LinkedHashMap<>(Map.of("content_id", 10, "c_type", 1, "c_content", "hi", "user", server.state.users.get(other)));
        server.state.posts.add(post);
        // Sending the map through Gson turns it into the bean the detail screen takes, and the
        // like list is then forced to null.
        DongTaiBean bean = GsonUtil.fromJson(GsonUtil.toJson(post), DongTaiBean.class);
        bean.setLike_list(null);
        // The bean goes in the "dongtai" extra, so the screen starts from it rather than from the
        // feed.
        DongTaiXQActivity xq = Robolectric.buildActivity(DongTaiXQActivity.class, new Intent().putExtra("dongtai", bean)).setup().get();
        RecyclerView rows = xq.findViewById(R.id.list);
        await(() -> rows.getAdapter().getItemCount() > 0);
        // Row 0 is the post itself.
        View postRow = row(rows, 0);
        TextView count = postRow.findViewById(R.id.tv_ren_num);
        // iv_xh is the like control on the post row.
        postRow.findViewById(R.id.iv_xh).performClick();
        // The count must become visible with exactly this text after one like.
        await(() -> count.getVisibility() == View.VISIBLE && "gongdsdianz 1".equals(count.getText().toString()));
        assertEquals("gongdsdianz 1", count.getText().toString());
        // The server's set for post 10 now holds just the signed-in user.
        assertEquals(Set.of(me), server.state.postLikes.get("10"));
        // A second tap takes the like back.
        postRow.findViewById(R.id.iv_xh).performClick();
        // With no likes left, the count view is hidden as GONE.
        await(() -> count.getVisibility() == View.GONE);
        assertEquals(View.GONE, count.getVisibility());
        // The server keeps an empty set for post 10 rather than dropping the key.
        assertEquals(Set.of(), server.state.postLikes.get("10"));
    }

    /** On another user's post, blocking that user's comment brings the viewer's own comment up without a block button. */
    @Test
    public void ownCommentMovedUpAfterABlockShowsNoBlockButton() throws Exception {
        String other = (String) server.state.addAccount("5552405", "pw", "other").get("user_id");
        Map<String, Object> post = new LinkedHashMap<>(Map.of("content_id", 11, "c_type", 1, "c_content", "hi", "user", server.state.users.get(other)));
        server.state.posts.add(post);
        // Two comments are added in this order: 91 "theirs" by the author, then 92 "mine" by the
        // signed-in user.
        for (Object[] c : new Object[][]{{91, "theirs", other}, {92, "mine", me}}) {
            server.state.comments.add(new LinkedHashMap<>(Map.of("comment_id", c[0], "content_id", 11, "comment_text", c[1], "user", server.state.users.get(c[2]))));
        }
        DongTaiBean bean = GsonUtil.fromJson(GsonUtil.toJson(post), DongTaiBean.class);
        DongTaiXQActivity xq = Robolectric.buildActivity(DongTaiXQActivity.class, new Intent().putExtra("dongtai", bean)).setup().get();
        RecyclerView rows = xq.findViewById(R.id.list);
        // More than 2 rows means the post and both comments have loaded.
        await(() -> rows.getAdapter().getItemCount() > 2);
        // Measuring and laying out again after a data change rebinds the holders, which is why
        // this is a reusable Runnable.
        Runnable lay = () -> {
            rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            rows.layout(0, 0, 1080, 1920);
        };
        lay.run();
        // Position 1 is the first comment, the author's, and tv_pingbi is its block control.
        rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_pingbi).performClick();
        // After the block only the post and the user's own comment remain.
        await(() -> rows.getAdapter().getItemCount() == 2);
        lay.run(); // the row that showed "theirs" is bound to "mine"
        View mine = rows.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("mine", ((TextView) mine.findViewById(R.id.tv_con)).getText().toString());
        // The own comment shows tv_sc and hides tv_pingbi, even though its row was bound to the
        // blocked comment before.
        assertEquals(View.VISIBLE, mine.findViewById(R.id.tv_sc).getVisibility());
        assertEquals(View.GONE, mine.findViewById(R.id.tv_pingbi).getVisibility());
    }

    /** Taps the first entry of the post's "more" menu (a list in a bottom dialog). */
    private static void firstMenuEntry(MyDongTaiActivity activity, View postRow) {
        // ivMore opens the menu, and idle commits the dialog fragment so it is among the
        // fragments.
        postRow.findViewById(R.id.ivMore).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        List<Fragment> shown = activity.getSupportFragmentManager().getFragments();
        // The most recently added fragment is taken to be the menu dialog.
        DialogFragment menu = (DialogFragment) shown.get(shown.size() - 1);
        // This taps row 0 of the dialog's srv list.
        row(menu.getDialog().findViewById(R.id.srv), 0).performClick();
    }

    /** The menu of another user's post follows its author; the menu of the user's own post deletes it after the confirm dialog. */
    @Test
    public void postMenuFollowsAuthorOrDeletesOwnPost() throws Exception {
        String other = (String) server.state.addAccount("5552403", "pw", "other").get("user_id");
        // Post 8 is by the other account and post 9 by the signed-in user, added in that order;
        // the feed shows them at positions 0 and 1.
        for (String[] p : new String[][]{{"8", other}, {"9", me}}) {
            Map<String, Object> post = new LinkedHashMap<>();
            post.put("content_id", Integer.parseInt(p[0]));
            post.put("c_type", 1);
            post.put("c_content", "post " + p[0]);
            post.put("user", server.state.users.get(p[1]));
            server.state.posts.add(post);
        }
        // The feed is opened with no user_code, and it shows both authors' posts.
        MyDongTaiActivity activity = Robolectric.buildActivity(MyDongTaiActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.list);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 1);
        assertEquals(2, list.getAdapter().getItemCount());

        // Row 0 is the other user's post, and its first entry follows the author.
        firstMenuEntry(activity, row(list, 0));
        // follows is keyed by the follower's id.
        await(() -> Set.of(other).equals(server.state.follows.get(me)));
        assertEquals(Set.of(other), server.state.follows.get(me));

        // Row 1 is the user's own post; its first entry asks for a delete, which tv_yes_dt in the
        // latest dialog confirms.
        firstMenuEntry(activity, row(list, 1));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_yes_dt).performClick();
        await(() -> list.getAdapter().getItemCount() < 2);
        assertEquals(1, list.getAdapter().getItemCount());
        // Only post 8 is left on the server.
        assertEquals(1, server.state.posts.size());
        assertEquals(8, server.state.posts.get(0).get("content_id"));
    }
}
