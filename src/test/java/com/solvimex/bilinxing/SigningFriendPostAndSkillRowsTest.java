/*
 * Each test seeds the BackendRule's state with accounts, unions, signings, follows, posts,
 * comments or skills, then opens one screen, either from a bare caller activity through
 * LauncherActivity's navigators or by building it with Robolectric. It waits for the first list
 * row, saves a PNG under /tmp and passes the row's views to Start.apart. Where a row carries an
 * action, the test touches it and then either waits until server.state changes (union membership,
 * signing status, a post like, a new comment) or checks the simple name of the next started
 * activity. Every test signs a user in first, so the screens load that user's data.
 */
package com.solvimex.bilinxing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.solvimex.bilinxing.api.ApiConstant;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.bean.DongTaiBean;
import com.solvimex.bilinxing.business.my.guanxi.GuanXiActivity;
import com.solvimex.bilinxing.business.my.signingsystem.SigApplyFixActivity;
import com.solvimex.bilinxing.business.my.signingsystem.SigInfoActivity;
import com.solvimex.bilinxing.business.order.SkillDetailsActivity;
import com.solvimex.bilinxing.dialog.BottomPopupOption;
import com.solvimex.bilinxing.business.trends.DongTaiXQActivity;
import com.solvimex.bilinxing.business.homepage.MyDongTaiActivity;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import start.BackendRule;
import start.Start;

/**
 * Rows that stood as one horizontal line of ten or more views, filled with the
 * stand-in's data on the start's 320x470 window: a union's join, signing and release asks, the user's own signing,
 * a friend, a post and its comment, the comments panel of a voice post, and a skill's "guess you like" rows. What the
 * code fills lies whole in the window, and a touch at a tappable view's centre reaches its listener.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SigningFriendPostAndSkillRowsTest {

    /**
     * Every test both seeds server.state directly and reads it back afterwards to see what the
     * screen's touches sent.
     */
    @Rule
    public final BackendRule server = new BackendRule();

    /**
     * A bare FragmentActivity taken through setup, used only as the context that
     * LauncherActivity's static methods start from; Start.openNext then opens the intent it
     * started.
     */
    private static Activity caller() {
        return Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    /** The first row the list shows, once it shows one. */
    private static View firstRow(RecyclerView list) throws InterruptedException {
        // isShown is required as well as a child, so a list inside a page or ancestor that is not
        // visible is not taken.
        Start.await(() -> list.isShown() && list.getChildCount() > 0);
        Start.idle(100);
        // Repeats the count check, so the test fails here if no row ever appeared.
        assertTrue(list.getChildCount() > 0);
        return list.getChildAt(0);
    }

    /**
     * Returns the views in the same order as the ids; an id not found in the row leaves null at
     * that index, as findViewById returns null.
     */
    private static View[] in(View row, int... ids) {
        View[] out = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            out[i] = row.findViewById(ids[i]);
        }
        return out;
    }

    @Test
    public void unionAndSigningAsksShowTheirButtons() throws Exception {
        // The boss is the signed-in user and owns the union; joiner and signer exist only as
        // accounts and send their asks through server.call under their own ids.
        String boss = server.signIn("5554901", "boss");
        String union = server.state.addUnion("union_b", boss);
        String joiner = (String) server.state.addAccount("5554902", "pw", "joiner").get("user_id");
        String signer = (String) server.state.addAccount("5554903", "pw", "signer").get("user_id");
        // The sign request needs a month value as p2, so "3" is added only when no month is
        // seeded; the first entry is used either way.
        if (server.state.signMonths.isEmpty()) {
            server.state.signMonths.add("3");
        }
        server.call(joiner, ApiConstant.GET_UNION_APPLY_JOIN, "union_id=" + union);
        server.call(signer, ApiConstant.GET_UNSIGN, "un_id=" + union + "&p2=" + server.state.signMonths.get(0));
        Activity from = caller();
        LauncherActivity.goToSigApplyActivity(from);
        Activity asks = Start.openNext(from);
        ViewPager pages = asks.findViewById(R.id.viewPager);

        View join = firstRow(asks.findViewById(R.id.rvUnionApply)); // item_sign_union_apply
        Start.png(asks, new File("/tmp/long-rows-union-apply.png"));
        Start.apart(in(join, R.id.ivCover, R.id.tvName, R.id.tvID, R.id.btnJujueController, R.id.btnTongyiController));
        // Agreeing to the join ask must put the joiner into the members set of the first union in
        // server.state, which here is the one just added.
        Start.touchInWindow(join.findViewById(R.id.btnTongyiController));
        Start.await(() -> ((Set<?>) server.state.unions.get(0).get("members")).contains(joiner));
        assertTrue(((Set<?>) server.state.unions.get(0).get("members")).contains(joiner));

        // Page 1 holds the signing asks; only their layout is checked, with no touch.
        pages.setCurrentItem(1);
        View sign = firstRow(asks.findViewById(R.id.rvSignUpApply)); // item_sign_qianyue_apply
        Start.png(asks, new File("/tmp/long-rows-sign-apply.png"));
        Start.apart(in(sign, R.id.ivCover, R.id.tvName, R.id.tvID, R.id.btnJujueController, R.id.btnTongyiController));

        pages.setCurrentItem(2);
        View release = firstRow(asks.findViewById(R.id.rvJieyueApply)); // item_sign_jieyue
        Start.png(asks, new File("/tmp/long-rows-jieyue.png"));
        Start.apart(in(release, R.id.ivCover, R.id.tvName, R.id.tvID, R.id.btnJujueController, R.id.btnTongyiController));
        // Agreeing to the release ask must set the signer's signing record to status "1".
        Start.touchInWindow(release.findViewById(R.id.btnTongyiController));
        Start.await(() -> "1".equals(server.state.signings.get(signer).get("status")));
        assertEquals("1", server.state.signings.get(signer).get("status"));
        Start.settle();
    }

    @Test
    public void ownSigningShowsItsUnionChairmanAndRelease() throws Exception {
        // Here the boss is only an account and the signed-in user is the one who signs, so the
        // info screen shows the user's own signing.
        String boss = (String) server.state.addAccount("5554911", "pw", "boss").get("user_id");
        String union = server.state.addUnion("union_s", boss);
        String me = server.signIn("5554912", "me");
        if (server.state.signMonths.isEmpty()) {
            server.state.signMonths.add("3");
        }
        server.call(me, ApiConstant.GET_UNSIGN, "un_id=" + union + "&p2=" + server.state.signMonths.get(0));
        Activity from = caller();
        LauncherActivity.goToSigInfoActivity(from, "1");
        Activity info = Start.openNext(from);
        View row = firstRow(info.findViewById(R.id.list)); // item_sig_nu
        Start.png(info, new File("/tmp/long-rows-sig-info.png"));
        Start.apart(in(row, R.id.iv, R.id.tv_name, R.id.tv_type, R.id.iv_hz, R.id.tv_hz_name, R.id.iv_lxhz));
        ((RecyclerView) info.findViewById(R.id.list)).scrollBy(0, row.getHeight()); // the rest of the row, where the list is shorter
        Start.idle(100);
        // These views are checked only after the scroll, since before it they lie below the list's
        // visible part.
        Start.apart(in(row, R.id.tv_time_qy, R.id.tv_time, R.id.tv_wyjy));
        Start.touchInWindow(row.findViewById(R.id.tv_wyjy));
        // Touching the release text adds a fragment; the wait only sees that some fragment
        // appeared, and the assertion then needs one of them to be a DialogFragment.
        Start.await(() -> !((FragmentActivity) info).getSupportFragmentManager().getFragments().isEmpty());
        assertTrue(((FragmentActivity) info).getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof androidx.fragment.app.DialogFragment));
        Start.settle();
    }

    @Test
    public void friendRowShowsItsIntimacy() throws Exception {
        String me = server.signIn("5554921", "me");
        String friend = (String) server.state.addAccount("5554922", "pw", "friend_with_a_long_name").get("user_id");
        // Follows are added in both directions, so each account follows the other; computeIfAbsent
        // keeps any set already present.
        server.state.follows.computeIfAbsent(me, k -> new java.util.LinkedHashSet<>()).add(friend);
        server.state.follows.computeIfAbsent(friend, k -> new java.util.LinkedHashSet<>()).add(me);
        GuanXiActivity screen = Robolectric.buildActivity(GuanXiActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GuanXiActivity.class).putExtra(GuanXiActivity.TYPE, "1")).setup().get();
        // The list has no id used here, so it is found by walking the window's views until a shown
        // RecyclerView with an adapter exists.
        Start.await(() -> find(screen.getWindow().getDecorView()) != null);
        RecyclerView list = find(screen.getWindow().getDecorView());
        View row = firstRow(list); // item_my_friend
        Start.png(screen, new File("/tmp/long-rows-friend.png"));
        Start.apart(in(row, R.id.iv_head, R.id.tv_name, R.id.ll_close));
        // Only the value's place in the window is checked; the touch goes to its enclosing
        // ll_close, which must start CloseDetailActivity.
        Start.inWindow(row.findViewById(R.id.tv_close_value));
        Start.touchInWindow(row.findViewById(R.id.ll_close));
        assertEquals("CloseDetailActivity", Start.nextName(screen));
    }

    /** The shown list holding a friend row. */
    private static RecyclerView find(View v) {
        // Depth-first and parent before children: returns the first RecyclerView met that is shown
        // and has an adapter, and null when the tree has none.
        if (v instanceof RecyclerView && v.isShown() && ((RecyclerView) v).getAdapter() != null) {
            return (RecyclerView) v;
        }
        // A view that is not a ViewGroup ends the loop at once, so leaves are tested only by the
        // check above.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            RecyclerView f = find(((ViewGroup) v).getChildAt(i));
            if (f != null) {
                return f;
            }
        }
        return null;
    }

    private DongTaiBean post(int id, String text) throws Exception {
        // The phone is "55549" plus the id, so post(32, …) makes account "5554932"; tests that
        // call this must use distinct ids.
        String other = (String) server.state.addAccount("55549" + id, "pw", "poster").get("user_id");
        // Map.of gives an immutable map, so each record is copied into a HashMap that can still
        // change; the comment id is 90 plus the post id, e.g. 122 for post 32.
        server.state.posts.add(new HashMap<>(Map.of("content_id", id, "c_type", 1, "c_content", text,
                "user", server.state.users.get(other), "create_timestamp", 1700000000L, "topic", List.of())));
        server.state.comments.add(new HashMap<>(Map.of("comment_id", 90 + id, "content_id", id, "comment_text", "a first comment",
                "user", server.state.users.get(other))));
        // The bean comes from the app's own PublicApi.getDongtai answered by the backend, so the
        // screens get a post parsed the way the app parses it.
        DongTaiBean bean = (DongTaiBean) BackendRule.answer(l -> PublicApi.getDongtai(id, null, null, l));
        assertNotNull(bean);
        return bean;
    }

    @Test
    public void postAndCommentRowsShowTheirActions() throws Exception {
        server.signIn("5554931", "me");
        DongTaiBean bean = post(32, "hello");
        Activity from = caller();
        LauncherActivity.goToDongTaiXQActivity(from, bean);
        Activity detail = Start.openNext(from);
        RecyclerView list = detail.findViewById(R.id.list);
        // More than one child means the post row and at least one comment row are laid out.
        Start.await(() -> list.getChildCount() > 1);
        Start.idle(100);
        Start.png(detail, new File("/tmp/long-rows-post.png"));
        View head = list.getChildAt(0); // item_new_dongtai
        Start.apart(in(head, R.id.iv_us, R.id.tv_name, R.id.iv_more));
        View actions = head.findViewById(R.id.iv_xh);
        // Bottom of the action icons inside the post row (its bottom plus its parent's top), less
        // 300: a bottom of 500 under a parent at 40 scrolls 240; 300 or less gives 0, no scroll.
        list.scrollBy(0, Math.max(0, actions.getBottom() + ((View) actions.getParent()).getTop() - 300));
        Start.idle(100);
        Start.png(detail, new File("/tmp/long-rows-post2.png"));
        // After the scroll the post row is still child 0, now with its action icons in the window.
        View first = list.getChildAt(0);
        Start.apart(in(first, R.id.iv_xh, R.id.iv_pl, R.id.iv_fx));
        Start.touchInWindow(first.findViewById(R.id.iv_xh));
        // Likes are keyed by the post id as text, "32" here.
        Start.await(() -> server.state.postLikes.containsKey("32"));
        assertTrue(server.state.postLikes.containsKey("32"));
        Start.settle(); // the post row redrawn with its like
        // A scroll far past any content brings the list to its end, so the last child is the
        // comment row.
        list.scrollBy(0, 10000);
        Start.idle(100);
        View comment = list.getChildAt(list.getChildCount() - 1); // item_dongtai_xiangq
        Start.apart(in(comment, R.id.iv_user, R.id.tv_name, R.id.tv_con, R.id.tv_time, R.id.iv_dz));
    }

    @Test
    public void feedRowShowsItsAuthorAndActions() throws Exception {
        server.signIn("5554961", "me");
        DongTaiBean bean = post(62, "a post in the feed");
        // The feed is opened for the poster's user id, so it lists the post just added.
        MyDongTaiActivity feed = Robolectric.buildActivity(MyDongTaiActivity.class,
                new Intent().putExtra("user_code", bean.getUser().getUser_id())).setup().get();
        View row = firstRow(feed.findViewById(R.id.list)); // item_dt_home
        Start.png(feed, new File("/tmp/long-rows-feed.png"));
        Start.apart(in(row, R.id.iv_user, R.id.tv_name, R.id.tv_time, R.id.ivMore, R.id.tv_con, R.id.llPraise, R.id.tv_pls));
        Start.touchInWindow(row.findViewById(R.id.llPraise));
        Start.await(() -> server.state.postLikes.containsKey("62"));
        assertTrue(server.state.postLikes.containsKey("62"));
        Start.settle();
    }

    @Test
    public void commentsPanelKeepsItsListAndInputInTheWindow() throws Exception {
        String me = server.signIn("5554941", "me");
        DongTaiBean bean = post(42, "voice");
        // The panel is added into an empty RelativeLayout, standing as the host screen's content.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RelativeLayout box = new RelativeLayout(host);
        host.setContentView(box);
        new BottomPopupOption(host, bean).setAddview(host, box); // as PhonographtActivity's comments button does
        RecyclerView list = box.findViewById(R.id.list);
        View row = firstRow(list); // item_dongtai_xiangq in popwindow_comments_item
        Start.png(host, new File("/tmp/long-rows-comments.png"));
        // The list must sit directly inside the srl view.
        assertTrue(list.getParent() == box.findViewById(R.id.srl));
        Start.apart(list, box.findViewById(R.id.ed_fb), box.findViewById(R.id.iv_ly), box.findViewById(R.id.tv_fb));
        Start.apart(in(row, R.id.iv_user, R.id.tv_name, R.id.tv_con, R.id.tv_time, R.id.iv_dz));
        ((EditText) box.findViewById(R.id.ed_fb)).setText("nice");
        Start.touchInWindow(box.findViewById(R.id.tv_fb));
        // The reads of comments are made under the state's lock, as the comment is added while
        // they run.
        Start.await(() -> { // the server thread adds the comment while this reads
            synchronized (server.state) {
                return server.state.comments.stream().anyMatch(c -> "nice".equals(c.get("comment_text")));
            }
        });
        // The new comment must be stored under the signed-in user; String.valueOf compares the id
        // whatever type the record holds it as.
        assertTrue(server.state.comments.stream().anyMatch(c -> "nice".equals(c.get("comment_text")) && me.equals(String.valueOf(((Map<?, ?>) c.get("user")).get("user_id")))));
        Start.settle();
    }

    @Test
    public void guessYouLikeRowsOpenTheSkill() throws Exception {
        server.signIn("5554951", "me");
        String first = null;
        // Two owners each get a skill of item "1", with user_item_id "11" and "12"; the first
        // owner's id is kept for the details screen.
        for (String[] k : new String[][]{{"5554952", "owner_one", "11"}, {"5554953", "owner_two_with_a_long_name", "12"}}) {
            String owner = (String) server.state.addAccount(k[0], "pw", k[1]).get("user_id");
            first = first == null ? owner : first;
            server.state.userSkills.add(Map.of("user_item_id", k[2], "user_id", owner, "item_id", "1", "item_name", "skill_" + k[2],
                    "price", "50", "single_spec", "hour", "status", "1", "item_img", "", "label_name", "a label", "remark", "a few words of the skill"));
        }
        // Opens the details of skill "11" of the first owner; its guess-you-like list then holds
        // rows of item "1".
        Bundle b = new Bundle();
        b.putString("item_id", "1");
        b.putString("accompany_user_id", first);
        b.putString("user_item_id", "11");
        Activity from = caller();
        LauncherActivity.startActivity(from, SkillDetailsActivity.class, b);
        Activity skill = Start.openNext(from);
        RecyclerView likes = skill.findViewById(R.id.rvYouLike);
        Start.await(() -> likes.getChildCount() > 0);
        // Climbs from the list until its grandparent is a ScrollView or NestedScrollView; p is
        // then a direct child of the scroll view's content.
        View p = likes;
        while (!(p.getParent().getParent() instanceof android.widget.ScrollView) && !(p.getParent().getParent() instanceof androidx.core.widget.NestedScrollView)) {
            p = (View) p.getParent();
        }
        ((View) p.getParent().getParent()).scrollTo(0, p.getTop());
        Start.idle(100);
        View row = likes.getChildAt(0); // item_home_order_new
        Start.png(skill, new File("/tmp/long-rows-guess.png"));
        Start.apart(in(row, R.id.ivHead, R.id.tvNickName, R.id.tvContent, R.id.tvDiamond));
        Start.inWindow(row.findViewById(R.id.rlRoot));
        Start.touchInWindow(row.findViewById(R.id.ivHead));
        // A touch on a row's head opens another SkillDetailsActivity.
        assertEquals("SkillDetailsActivity", Start.nextName(skill));
    }
}
