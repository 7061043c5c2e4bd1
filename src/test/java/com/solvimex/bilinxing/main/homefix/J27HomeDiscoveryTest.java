/*
 * Robolectric tests that check the main screen's home discovery pages against the fake backend
 * from BackendRule. Each test first puts accounts, skills, rooms, banners, follows or gifts into
 * backend.state and only then builds MainActivity, so the pages' first requests already see them.
 * Each assertion follows a Start.await on the same condition, which gives the page time to bind
 * the backend's answer. The private helpers find the friends-playing dialog, take the current
 * pager page and gather the shown texts of a view in tree order.
 */
package com.solvimex.bilinxing.main.homefix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.main.MainActivity;

import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import start.BackendRule;
import start.Start;

/** The main screen's discovery pages from seeded state: the home order page, the home banner, the party recommend page. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class J27HomeDiscoveryTest {

    /**
     * The fake backend whose state the tests seed; as an instance field of a JUnit rule, each test
     * gets a fresh one.
     */
    @Rule
    public final BackendRule backend = new BackendRule();
    /**
     * Id of the signed-in user, used below as the follower and as the gift sender.
     */
    private String me;

    @Before
    public void startBackend() throws Exception {
        // Signing in before each test lets MainActivity open straight onto the home pages as this
        // user.
        me = backend.signIn("13800002701", "disc_user");
    }

    @Test
    public void orderPageListsSkillTypesAndTheirUsersAndTheBannerAndFriendsPlayingShow() throws Exception {
        Map<String, Object> singerUser = backend.state.addAccount("13800002702", "pw", "singer_user");
        singerUser.put("gender", 2); // the order page shows a man (the signed-in user) the women first (default_type "2")
        String singer = (String) singerUser.get("user_id");
        String gamer = (String) backend.state.addAccount("13800002703", "pw", "gamer_user").get("user_id");
        // Two skills on different items and users: item 1 for the woman singer, item 2 for the
        // gamer, who must later be missing from the hot tab.
        backend.state.userSkills.add(Map.of("user_item_id", "51", "item_id", "1", "user_id", singer, "price", "10", "single_spec", "h", "remark", ""));
        backend.state.userSkills.add(Map.of("user_item_id", "61", "item_id", "2", "user_id", gamer, "price", "20", "single_spec", "h", "remark", ""));
        String room = (String) backend.state.addRoom(singer, "banner_room").get("room_id");
        // The banner's url is the room id; the later tap on it must open RadioStationActivity with
        // that room id as its extra.
        backend.state.banners.add(Map.of("id", 1, "img", "", "name", "banner_1", "url", room, "outside", 3));
        backend.state.follows.put(me, new java.util.LinkedHashSet<>(List.of(singer))); // a followed user in a room: "friends playing"
        // Adding the singer to the room's members puts her in a room, which both the
        // friends-playing count and the order row's in-room text depend on.
        backend.state.roomMembers.get(room).add(singer);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Banner banner = main.findViewById(R.id.bannerContent);
        // Waits until the banner shows and its first child is an ImageView, so its pages are bound
        // before the later tap.
        Start.await(() -> banner.isShown() && banner.getChildAt(0) instanceof ImageView);
        assertTrue(banner.isShown());
        // The expected label is the numberhaoyou format filled with "1", for the one followed user
        // in a room.
        String playing = String.format(main.getString(R.string.numberhaoyou), "1");
        Start.await(() -> Start.texts(main).contains(playing));
        assertTrue(Start.texts(main).toString(), Start.texts(main).contains(playing));
        main.findViewById(R.id.clFriendsListEnter).performClick(); // the friends-playing dialog's first page (1) lists the singer in the room
        // the pages' loading dialogs may open over it later on a slow machine: look in every dialog shown
        Start.await(() -> friendsDialog() != null);
        assertTrue(friendsDialog() != null);
        friendsDialog().dismiss();
        banner.getChildAt(backend.state.banners.size() - 1).performClick(); // this test's banner, after the data file's
        Intent open = Start.waitNext(main, 3000);
        assertEquals("com.solvimex.bilinxing.activity.RadioStationActivity", open.getComponent().getClassName());
        assertEquals(room, open.getStringExtra("room_id"));

        // Opens the order page by tapping its title, found by text, in the top tab strip.
        Start.click(Start.find(main.findViewById(R.id.magicIndicator), main.getString(R.string.diandan)));
        Start.await(() -> Start.texts(main).contains("skill_2") && Start.texts(main).contains("singer_user"));
        List<String> texts = Start.texts(main);
        // the hot tab first lists every skill's user of that gender (not the man with skill_2); the type tabs follow
        assertTrue(texts.toString(), texts.contains("skill_1") && texts.contains("singer_user") && !texts.contains("gamer_user"));
        // Tab 0 of the inner strip is the hot tab, so tapping skill_1 moves the pager to item 1,
        // as the await checks.
        Start.click(Start.find(main.findViewById(R.id.magicIndicatorOrder), "skill_1"));
        ViewPager pages = main.findViewById(R.id.viewPagerOrder);
        Start.await(() -> pages.getCurrentItem() == 1 && texts(page(pages)).contains("singer_user"));
        // The exact order of name, skill, in-room marker, price 10 and unit with spec h follows
        // the depth-first order of texts().
        assertEquals(List.of("singer_user", "skill_1", "common_zaifangjian", "10", "zanshiunit h"), texts(page(pages))); // the singer is in a room
    }

    @Test
    public void activitiesPageListsTheHotAndTheCommonActivitiesApart() throws Exception {
        // Nothing is seeded here, so the rows come only from the backend's data file.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Start.click(Start.find(main.findViewById(R.id.magicIndicator), main.getString(R.string.common_huodong)));
        // the data file's activities: one hot (p1 7), one common (p1 8): the big hot row and one common row
        Start.await(() -> main.findViewById(R.id.rvHuodong) != null
                && ((androidx.recyclerview.widget.RecyclerView) main.findViewById(R.id.rvHuodong)).getAdapter().getItemCount() == 2);
        assertEquals(2, ((androidx.recyclerview.widget.RecyclerView) main.findViewById(R.id.rvHuodong)).getAdapter().getItemCount());
    }

    @Test
    public void partyRecommendPageListsRoomsByHeatUnderTheGiftStrip() throws Exception {
        // One host with two rooms, heat 5 and 50; the page must list room_warm (50) above
        // room_cool (5).
        String host = (String) backend.state.addAccount("13800002704", "pw", "host_user").get("user_id");
        backend.state.addRoom(host, "room_cool").put("hot", 5);
        backend.state.addRoom(host, "room_warm").put("hot", 50);
        // The gift strip shows this entry as "3gift_1", the count joined to the gift name.
        backend.state.giftLog.add(Map.of("from", me, "to", host, "gift_name", "gift_1", "num", 3));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ll_mian_fx).performClick();
        Start.await(() -> Start.texts(main).contains("3gift_1") && Start.texts(main).contains("room_cool")); // the home tab lists the rooms too
        List<String> texts = Start.texts(main);
        // Checking indexOf >= 0 first keeps a missing room_warm, whose index would be -1, from
        // passing the order test.
        assertTrue(texts.toString(), texts.indexOf("room_warm") >= 0 && texts.indexOf("room_warm") < texts.indexOf("room_cool"));
        assertTrue(texts.toString(), texts.contains("3gift_1"));
    }

    /**
     * Scans every dialog Robolectric has seen shown and keeps the first still showing whose window
     * holds a view found by the text "zhaota"; null if none.
     */
    private static android.app.Dialog friendsDialog() {
        for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && Start.find(d.getWindow().getDecorView(), "zhaota") != null) {
                return d;
            }
        }
        return null;
    }

    /**
     * The view of the fragment the adapter returns for the current position; it is null while that
     * fragment has no view.
     */
    private static View page(ViewPager pager) {
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
    }

    /**
     * Depth-first, parent before children in child order, keeping only shown TextViews with
     * non-empty text; a non-group view adds at most its own text.
     */
    private static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        }
        return out;
    }
}
