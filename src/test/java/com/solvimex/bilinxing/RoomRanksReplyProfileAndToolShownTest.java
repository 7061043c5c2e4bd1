/*
 * Each test sets up data on the backend rule's server and opens a screen the way the app does. It
 * waits until the answer is bound, saves a screenshot under target, and checks that the bound
 * views lie inside the window and answer a touch. The two ranking tests enter a kind 3 room first
 * and build the ranking from giftLog entries; the charm test then adds entries and pulls to
 * refresh so the page rebinds. The reply, profile and mall tests open their screens from a bare
 * Robolectric activity and take the next started activity.
 */
package com.solvimex.bilinxing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.solvimex.bilinxing.activity.RoomBanDangActivity;
import com.solvimex.bilinxing.activity.VoiceChatActivity;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.bean.PingLunBean;
import com.solvimex.bilinxing.business.my.mall.AttireActivity;
import com.solvimex.bilinxing.business.my.mall.PropFragment;
import com.solvimex.bilinxing.frags.RoomMlFragment;
import com.solvimex.bilinxing.gson.GsonUtil;
import com.solvimex.bilinxing.manager.room.RoomManager;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import start.BackendRule;
import start.Start;

/**
 * On the start's 320x470 window: what the server's answers bind lies whole inside the
 * window and answers a finger's touch: the room rankings' podium, a reply page's comment and a sent reply, the
 * edit profile's nick and sign (its last row by scrolling), and a mall tool's name and price.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RoomRanksReplyProfileAndToolShownTest {

    @Rule
    public final BackendRule server = new BackendRule();

    @After
    public void stop() {
        // Leaves whatever room a test entered, since RoomManager is shared across tests.
        RoomManager.getInstance().leaveRoom(0);
    }

    @Test
    public void roomRankingsShowThePodium() throws Exception {
        server.signInForRoom("5554001", "me");
        String host = (String) server.state.addAccount("5554002", "pw", "host").get("user_id");
        String leo = (String) server.state.addAccount("5554003", "pw", "Leo").get("user_id");
        String mia = (String) server.state.addAccount("5554004", "pw", "Mia").get("user_id");
        String ann = (String) server.state.addAccount("5554005", "pw", "Ann").get("user_id");
        Map<String, Object> r = server.state.addRoom(host, "ranked");
        r.put("room_type", Map.of("id", 3, "type_name", ""));
        // The givers' totals are Leo 300, Mia 20, Ann 10 and host 5. So Leo takes gold, Mia silver
        // and Ann the third place, and the host falls to a fourth row below the podium.
        server.state.giftLog.add(new LinkedHashMap<>(Map.of("room_id", r.get("room_id"), "from", leo, "to", host, "value", 300L)));
        server.state.giftLog.add(new LinkedHashMap<>(Map.of("room_id", r.get("room_id"), "from", mia, "to", host, "value", 20L)));
        server.state.giftLog.add(new LinkedHashMap<>(Map.of("room_id", r.get("room_id"), "from", ann, "to", host, "value", 10L)));
        server.state.giftLog.add(new LinkedHashMap<>(Map.of("room_id", r.get("room_id"), "from", host, "to", leo, "value", 5L)));
        VoiceChatActivity room = BackendRule.enterRoom(VoiceChatActivity.class, (String) r.get("room_id"), "3");
        LauncherActivity.goToRoomBangdanActivity(room, null, true, "1");
        // openNext picks up the activity that goToRoomBangdanActivity started from the room.
        Activity ranks = Start.openNext(room);
        // The host, fourth with 5, is the row waited for below the podium.
        Start.await(() -> Start.find(ranks.getWindow().getDecorView(), "host") != null);
        Start.png(ranks, new File("target/bound-ranks.png"));
        Start.inWindow(ranks.findViewById(R.id.tv_jin_name), ranks.findViewById(R.id.tv_jin_zs), ranks.findViewById(R.id.img_jin_icon),
                ranks.findViewById(R.id.tv_yin_name), ranks.findViewById(R.id.tv_yin_zs), ranks.findViewById(R.id.img_yin_icon),
                Start.find(ranks.getWindow().getDecorView(), "host"), ranks.findViewById(R.id.tv_meilizhi)); // 4th, a row below
        // The gold figure carries Leo's 300.
        assertTrue(((TextView) ranks.findViewById(R.id.tv_jin_zs)).getText().toString().contains("300"));
        Start.touchInWindow(ranks.findViewById(R.id.img_jin_icon));
        // The gold icon's touch must start another screen within 3 seconds.
        assertNotNull(Start.waitNext(ranks, 3000)); // Leo's home
    }

    @Test
    public void roomCharmRankingPullShowsTheNewSecondAndThirdPlaces() throws Exception {
        server.signInForRoom("5554021", "me");
        String host = (String) server.state.addAccount("5554022", "pw", "host").get("user_id");
        String leo = (String) server.state.addAccount("5554023", "pw", "Leo").get("user_id");
        String mia = (String) server.state.addAccount("5554024", "pw", "Mia").get("user_id");
        Map<String, Object> r = server.state.addRoom(host, "ranked");
        r.put("room_type", Map.of("id", 3, "type_name", ""));
        server.state.giftLog.add(new LinkedHashMap<>(Map.of("room_id", r.get("room_id"), "from", leo, "to", host, "value", 300L)));
        VoiceChatActivity room = BackendRule.enterRoom(VoiceChatActivity.class, (String) r.get("room_id"), "3");
        Activity ranks = Start.open(new Intent(room, RoomBanDangActivity.class));
        ranks.findViewById(R.id.tv_mlzb).performClick(); // the charm page: one receiver, the host; no second and third places
        // A one-element array lets the await lambda hand the charm page's view to the rest of the
        // test.
        View[] page = new View[1];
        Start.await(() -> {
            RoomMlFragment charm = Start.find(((FragmentActivity) ranks).getSupportFragmentManager().getFragments(), RoomMlFragment.class);
            // The fragment may not be attached yet, or its view not created yet, so either null
            // just keeps the wait going.
            return (page[0] = charm == null ? null : charm.getView()) != null && Start.find(page[0], "host") != null;
        });
        Start.settle();
        // Both entries are added while holding server.state's monitor. After them the receivers
        // rank host 300, Leo 20 and Mia 10.
        synchronized (server.state) { // Leo and Mia are given gifts too
            server.state.giftLog.add(new LinkedHashMap<>(Map.of("room_id", r.get("room_id"), "from", host, "to", leo, "value", 20L)));
            server.state.giftLog.add(new LinkedHashMap<>(Map.of("room_id", r.get("room_id"), "from", host, "to", mia, "value", 10L)));
        }
        // The pull on the swipe refresh layout asks the server again; Mia, third with 10, is the
        // name waited for.
        Start.pull(page[0].findViewById(R.id.srl));
        Start.await(() -> Start.find(page[0], "Mia") != null);
        Start.settle();
        assertEquals(View.VISIBLE, page[0].findViewById(R.id.rl_ys).getVisibility()); // the second and third places show again
        assertEquals(View.VISIBLE, page[0].findViewById(R.id.rl_ts).getVisibility());
    }

    @Test
    public void replyPageShowsTheCommentAndASentReply() throws Exception {
        server.signIn("5554011", "me");
        Map<String, Object> comment = new LinkedHashMap<>(Map.of("comment_id", 90, "content_id", 7, "comment_text", "the comment",
                "user", server.state.users.get(server.state.addAccount("5554012", "pw", "other").get("user_id"))));
        server.state.comments.add(comment);
        // A bare Robolectric activity serves only as the caller that starts the screen under test.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // A JSON round trip through GsonUtil turns the stored comment map into the PingLunBean the
        // reply page is launched with.
        LauncherActivity.goToHuiFuXQActivity(caller, GsonUtil.fromJson(GsonUtil.toJson(comment), PingLunBean.class));
        Activity page = Start.openNext(caller);
        RecyclerView list = page.findViewById(R.id.list);
        Start.await(() -> Start.find(list, "the comment") != null);
        ((EditText) page.findViewById(R.id.ed_fb)).setText("my reply");
        // Touching tv_fb sends the text typed into ed_fb; the reply is then waited for in the same
        // list as the comment.
        Start.touchInWindow(page.findViewById(R.id.tv_fb));
        Start.await(() -> Start.find(list, "my reply") != null);
        Start.png(page, new File("target/bound-reply.png"));
        Start.inWindow(Start.find(list, "the comment"), Start.find(list, "my reply"), page.findViewById(R.id.ed_fb));
    }

    @Test
    public void editProfileShowsNickAndSign() throws Exception {
        Map<String, Object> me = server.state.addAccount("5554021", "pw", "my nick");
        // The sign is put on the account before signing in, so the profile answer carries it.
        me.put("sign", "my sign");
        BackendRule.signIn(me);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        LauncherActivity.goToUserInfoBJActivity(caller);
        Activity edit = Start.openNext(caller);
        Start.png(edit, new File("target/bound-edit.png"));
        TextView nick = edit.findViewById(R.id.tv_nic), sign = edit.findViewById(R.id.tv_grqm);
        assertTrue("my nick".contentEquals(nick.getText()) && "my sign".contentEquals(sign.getText()));
        Start.inWindow(nick, sign);
        Start.touchInWindow(edit.findViewById(R.id.rl_grqm));
        // The touch on the sign's row must start another screen within 3 seconds.
        assertNotNull(Start.waitNext(edit, 3000)); // the sign's editor
        View last = edit.findViewById(R.id.iv_close_cp);
        // The scroll view is the third parent up from the nick row.
        ScrollView scroll = (ScrollView) edit.findViewById(R.id.rl_nic).getParent().getParent().getParent();
        // With smooth scrolling off, fullScroll jumps straight to the bottom, and the short idle
        // lets layout settle before the last row is checked.
        scroll.setSmoothScrollingEnabled(false);
        scroll.fullScroll(View.FOCUS_DOWN);
        Start.idle(100);
        Start.inWindow(last);
    }

    @Test
    public void mallToolShowsItsNameAndPrice() throws Exception {
        server.signIn("5554031", "me");
        // Renames the server's first tool so its row can be found by its text.
        server.state.tools.get(0).put("goods_name", "Lucky hammer");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        LauncherActivity.goToAttireActivity(caller, "mall");
        AttireActivity mall = (AttireActivity) Start.openNext(caller);
        ((ViewPager) mall.findViewById(R.id.viewpager)).setCurrentItem(1); // the tools tab
        PropFragment[] tools = new PropFragment[1];
        // Waits until the tools fragment exists, has a view and shows the renamed tool; tools[0]
        // keeps the found fragment for the lines below.
        Start.await(() -> (tools[0] = Start.find(mall.getSupportFragmentManager().getFragments(), PropFragment.class)) != null
                && tools[0].getView() != null && Start.find(tools[0].getView(), "Lucky hammer") != null);
        Start.idle(100);
        Start.png(mall, new File("target/bound-tools.png"));
        View row = ((RecyclerView) tools[0].getView().findViewById(R.id.recyclerView)).getChildAt(0);
        TextView name = row.findViewById(R.id.tv_name);
        Start.inWindow(name, row.findViewById(R.id.tv_price), row.findViewById(R.id.iv));
        // The tool's name must fit on one line.
        assertTrue(name.getLineCount() == 1);
        Start.touchInWindow(row);
        assertTrue(tools[0].getView().findViewById(R.id.tv_prop_desc).getVisibility() == View.VISIBLE); // the header shows the chosen tool
    }
}
