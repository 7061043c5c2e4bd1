package com.solvimex.bilinxing;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.solvimex.bilinxing.activity.VoiceChatActivity;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.business.bangdan.BangdanExplainActivity;
import com.solvimex.bilinxing.business.bangdan.NewFhBangActivity;
import com.solvimex.bilinxing.business.homepage.UserHomeActivity;
import com.solvimex.bilinxing.business.my.level.NewLevelActivity;
import com.solvimex.bilinxing.business.order.OrderCenterActivity;
import com.solvimex.bilinxing.manager.UserManager;
import com.solvimex.bilinxing.manager.room.RoomManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import start.BackendRule;
import start.Start;

/**
 * A page the system brings back (after a rotation, or when it restores the app's process) is made through its
 * public no-argument constructor and given the arguments the page had: it shows what the screen's own page showed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class FragmentsRecreatedTest {

    @Rule
    public final BackendRule server = new BackendRule();

    @Test
    public void rankingBoardPagesShowTheSameRanks() throws Exception {
        Map<String, Object> me = server.state.addAccount("5557001", "pw", "me");
        me.put("charm_day", 30L);
        me.put("wealth_day", 40L);
        BackendRule.signIn(me);
        server.state.addRoom((String) me.get("user_id"), "day_room").put("wealth_day", 50L);
        server.state.addRoom((String) me.get("user_id"), "week_room").put("wealth_week", 70L);
        server.state.guards.put((String) me.get("user_id"), Map.of((String) server.state.addAccount("5557011", "pw", "guard_user").get("user_id"), 1));
        NewFhBangActivity bang = Robolectric.buildActivity(NewFhBangActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NewFhBangActivity.class)).setup().get();
        ViewPager boards = bang.findViewById(R.id.vp);
        String[] first = {"me", "me", "day_room", null, null, "guard_user"}; // a name each board's day page lists (null: none seeded)
        for (int i = 0; i < first.length; i++) {
            boards.setCurrentItem(i);
            Fragment board = page(boards, i);
            Fragment day = page(board.getView().findViewById(R.id.vp), 0);
            String name = first[i];
            Start.await(() -> name == null || shows(day.getView()).contains(name));
            Start.settle();
            sameWhenRecreated(board);
            sameWhenRecreated(day);
        }
        boards.setCurrentItem(2);
        ViewPager periods = page(boards, 2).getView().findViewById(R.id.vp);
        periods.setCurrentItem(1); // the rooms' week page
        Fragment week = page(periods, 1);
        Start.await(() -> shows(week.getView()).contains("week_room"));
        sameWhenRecreated(week);
    }

    @Test
    public void rankingExplanationPageLoadsTheSameAddress() throws Exception {
        server.signIn("5557002", "me");
        BackendRule.loadInit();
        BangdanExplainActivity explain = Robolectric.buildActivity(BangdanExplainActivity.class).setup().get();
        ViewPager pages = explain.findViewById(R.id.viewPager);
        pages.setCurrentItem(3); // the guards' explanation
        Fragment guards = page(pages, 3);
        Start.await(() -> !shows(guards.getView()).isEmpty());
        sameWhenRecreated(guards);
    }

    @Test
    public void userHomePagesShowTheSameUser() throws Exception {
        server.signIn("5557003", "me");
        Map<String, Object> other = server.state.addAccount("5557004", "pw", "other_user");
        other.put("sign", "other_sign");
        server.state.userSkills.add(Map.of("user_item_id", "71", "user_id", other.get("user_id"), "item_id", "1", "price", "10", "status", "1"));
        server.state.posts.add(new HashMap<>(Map.of("content_id", 1, "c_type", "1", "c_content", "other_post", "user", other)));
        UserHomeActivity home = Robolectric.buildActivity(UserHomeActivity.class, new Intent(RuntimeEnvironment.getApplication(), UserHomeActivity.class)
                .putExtra(UserHomeActivity.USER_CODE, (String) other.get("user_id"))).setup().get();
        ViewPager tabs = home.findViewById(R.id.viewPager);
        Start.await(() -> tabs.getAdapter() != null && tabs.getAdapter().getCount() == 4);
        Fragment info = page(tabs, 0);
        Start.await(() -> shows(info.getView()).contains("other_sign"));
        sameWhenRecreated(info);
        tabs.setCurrentItem(1); // the posts
        Fragment posts = page(tabs, 1);
        Start.await(() -> shows(posts.getView()).contains("other_post"));
        sameWhenRecreated(posts);
        tabs.setCurrentItem(2); // the skills
        Fragment skills = page(tabs, 2);
        Start.await(() -> shows(skills.getView()).contains("10"));
        sameWhenRecreated(skills);
    }

    @Test
    public void levelPageShowsTheSameLevel() throws Exception {
        server.signIn("5557005", "me");
        BackendRule.loadInit();
        Bundle bundle = new Bundle();
        bundle.putSerializable("UserBean", UserManager.getInstance().getUserBean());
        bundle.putInt("type", 1);
        NewLevelActivity level = Robolectric.buildActivity(NewLevelActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NewLevelActivity.class).putExtra("bundle", bundle)).setup().get();
        ViewPager pages = level.findViewById(R.id.viewpager);
        Fragment wealth = page(pages, 0);
        Start.await(() -> !shows(wealth.getView()).isEmpty());
        sameWhenRecreated(wealth);
        pages.setCurrentItem(1);
        Fragment charm = page(pages, 1);
        Start.await(() -> !shows(charm.getView()).isEmpty());
        sameWhenRecreated(charm);
    }

    @Test
    public void orderRecordPageShowsTheSameOrders() throws Exception {
        Map<String, Object> me = server.state.addAccount("5557006", "pw", "me");
        me.put("accompany", "0");
        BackendRule.signIn(me);
        String owner = (String) server.state.addAccount("5557007", "pw", "owner_user").get("user_id");
        server.state.addSkillOrder((String) me.get("user_id"), owner, "skill_one");
        OrderCenterActivity center = Robolectric.buildActivity(OrderCenterActivity.class).setup().get();
        Fragment placed = page(center.findViewById(R.id.viewPager), 0); // the orders the user placed
        Start.await(() -> shows(placed.getView()).contains("owner_user"));
        sameWhenRecreated(placed);
        sameWhenRecreated(page(placed.getView().findViewById(R.id.viewPager), 0));
    }

    @Test
    public void roomRankingPagesShowTheSameRanks() throws Exception {
        server.signInForRoom("5557008", "me");
        String host = (String) server.state.addAccount("5557009", "pw", "host").get("user_id");
        String leo = (String) server.state.addAccount("5557010", "pw", "Leo").get("user_id");
        Map<String, Object> r = server.state.addRoom(host, "ranked");
        r.put("room_type", Map.of("id", 3, "type_name", ""));
        server.state.giftLog.add(new LinkedHashMap<>(Map.of("room_id", r.get("room_id"), "from", leo, "to", host, "value", 300L)));
        VoiceChatActivity room = BackendRule.enterRoom(VoiceChatActivity.class, (String) r.get("room_id"), "3");
        LauncherActivity.goToRoomBangdanActivity(room, null, true, "1");
        FragmentActivity ranks = (FragmentActivity) Start.openNext(room);
        Fragment contribution = page(ranks.findViewById(R.id.viewPager), 0);
        Fragment day = page(contribution.getView().findViewById(R.id.viewPager), 0);
        Start.await(() -> shows(day.getView()).contains("Leo"));
        sameWhenRecreated(day);
        sameWhenRecreated(contribution);
        Start.settle();
        RoomManager.getInstance().leaveRoom(0);
    }

    /**
     * Does what the system does: a new page of the class through its public no-argument constructor, given the
     * shown page's arguments, in a host of its own; once its answers are in, it shows what the shown page shows.
     */
    private static void sameWhenRecreated(Fragment shown) throws Exception {
        Fragment again = shown.getClass().getConstructor().newInstance();
        again.setArguments(shown.getArguments());
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, again).commitNow();
        Start.await(() -> shows(again.getView()).equals(shows(shown.getView())));
        Start.settle();
        assertEquals(shows(shown.getView()), shows(again.getView()));
    }

    private static Fragment page(ViewPager pager, int i) {
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(i);
    }

    /** The texts of the shown TextViews and the addresses the WebViews loaded, in view-tree order. */
    private static List<String> shows(View v) {
        List<String> out = new ArrayList<>();
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof WebView && shadowOf((WebView) v).getLastLoadedUrl() != null) {
            out.add(shadowOf((WebView) v).getLastLoadedUrl());
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            out.addAll(shows(((ViewGroup) v).getChildAt(i)));
        }
        return out;
    }
}
