/*
 * Seeds five users with charm balances and opens the rankings screens to check what each board
 * shows after loads, pulls and taps. The podium takes the top three and the list starts at rank 4,
 * each entry showing its gap to the one above. One test checks users and rooms without a picture.
 * Others check that rows rebound after a refresh do not open what they showed before, and that CP
 * ranks continue across pages. The state is changed under its own lock between loads. board opens
 * a RankingListActivity page, and refreshOf finds the pull layout around a shown name.
 */
package com.solvimex.bilinxing.business.bangdan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.activity.RankingListActivity;

import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import start.BackendRule;
import start.Start;

/**
 * Rankings screen: its first list is the charm ranking from the stand-in, top three in the header and the rest in the
 * list from rank 4, each with its gap to the one above; users without charm are not ranked.
 */
@RunWith(RobolectricTestRunner.class)
public class J9RankingTest {

    @Rule
    public final BackendRule backend = new BackendRule();

    /**
     * Each seeded user's state map, by name, so tests can change balances after setup.
     */
    private final Map<String, Map<String, Object>> users = new java.util.HashMap<>();

    @Before
    public void startBackend() throws Exception {
        Map<String, Object> me = null;
        String[] names = {"rank_c", "rank_a", "rank_none", "rank_b", "rank_d"};
        // rank_none gets 0, so the charm board must leave it out.
        long[] charm = {650, 900, 0, 700, 100};
        for (int i = 0; i < names.length; i++) {
            me = backend.state.addAccount("1380000003" + i, "pw", names[i]);
            me.put("charm_balance", charm[i]);
            users.put(names[i], me);
        }
        // The loop leaves me on the last account, so rank_d is the signed-in user.
        BackendRule.signIn(me);
    }

    @Test
    public void charmRankingShowsTopThreeThenTheRestWithGaps() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewFhBangActivity.class).putExtra("TYPE_BD", false);
        Activity bang = Robolectric.buildActivity(NewFhBangActivity.class, intent).setup().get();
        Start.await(100, () -> Start.texts(bang).contains("rank_c"));
        List<String> texts = Start.texts(bang);
        assertTrue(texts.toString(), texts.indexOf("rank_a") >= 0 && texts.indexOf("rank_b") >= 0 && texts.indexOf("rank_c") >= 0);
        assertTrue(texts.toString(), !texts.contains("rank_none"));
        // 900, 700, 650: the second is 200 below the first, the third 50 below the second
        String below = bang.getString(R.string.jushang);
        assertEquals(below + "200", texts.get(texts.indexOf("rank_b") + 1));
        assertEquals(below + "50", texts.get(texts.indexOf("rank_c") + 1));
        // the rest in the list below, ranked from 4: rank_d 550 below rank_c
        int d = texts.indexOf("rank_d");
        // The list row reads rank, name, gap. rank_d is fourth, and 650 minus 100 gives 550.
        assertEquals(List.of("4", "rank_d", "550"), texts.subList(d - 1, d + 2));
    }

    @Test
    public void usersAndRoomsWithoutAPictureAreRankedOnTheDailyBoards() throws Exception {
        // The seed changes are made while holding the state object's lock.
        synchronized (backend.state) {
            for (Map<String, Object> u : users.values()) {
                // The heads are removed, and wealth copies charm so the wealth order matches the
                // charm order.
                u.put("head", null);
                u.put("wealth_balance", u.get("charm_balance"));
            }
            for (int i = 1; i <= 4; i++) {
                Map<String, Object> room = backend.state.addRoom((String) users.get("rank_a").get("user_id"), "room_" + i);
                room.put("image", null);
                // hot runs 9, 8, 7, 6, so room_1 leads and room_4 is fourth.
                room.put("hot", 10 - i);
            }
        }
        // charm, rooms, celebrity and reputation: the top three in the header, the fourth in a row below
        String[][] shown = {{"rank_a", "rank_d"}, {"room_1", "room_4"}, {"rank_a", "rank_d"}, {"rank_a", "rank_d"}};
        // Pages 1 to 4 are charm, rooms, celebrity and reputation. The wealth board at index 0 is
        // not part of this loop.
        for (int page = 1; page <= 4; page++) {
            Activity board = board(page);
            String[] names = shown[page - 1];
            Start.await(() -> Start.texts(board).containsAll(List.of(names)));
            assertTrue(page + " " + Start.texts(board), Start.texts(board).containsAll(List.of(names)));
            // Lets the board finish its work before the next screen is opened.
            Start.settle();
        }
    }

    @Test
    public void aCharmBoardOfOneShowsAllThreeAfterAPullOnceTheyRank() throws Exception {
        synchronized (backend.state) {
            // Only rank_a keeps charm, since rank_none already has none, so the first load shows a
            // podium of one.
            users.get("rank_b").put("charm_balance", 0L);
            users.get("rank_c").put("charm_balance", 0L);
            users.get("rank_d").put("charm_balance", 0L);
        }
        Activity board = board(1);
        Start.await(() -> Start.texts(board).contains("rank_a"));
        Start.settle();
        synchronized (backend.state) {
            // b and c start to rank only on the server. The board can only show them after the
            // pull.
            users.get("rank_b").put("charm_balance", 700L);
            users.get("rank_c").put("charm_balance", 650L);
        }
        Start.pull(refreshOf(board, "rank_a"));
        Start.await(() -> Start.texts(board).containsAll(List.of("rank_b", "rank_c")));
        assertTrue(Start.texts(board).toString(), Start.texts(board).containsAll(List.of("rank_a", "rank_b", "rank_c")));
    }

    @Test
    public void aTapOnFirstPlaceWhileAPullIsOnItsWayOpensThatUser() throws Exception {
        Activity board = board(1);
        Start.await(() -> Start.texts(board).contains("rank_d"));
        Start.settle();
        SwipeRefreshLayout refresh = refreshOf(board, "rank_a");
        Start.pull(refresh);
        // the reply has not been handled yet: the looper has not run since the pull
        refresh.findViewById(R.id.img_jin_icon).performClick();
        Intent home = Start.waitNext(board, 3000);
        assertNotNull(home);
        assertEquals(users.get("rank_a").get("user_id"), home.getStringExtra("user_code"));
    }

    @Test
    public void aWealthRowReboundToAUserWithoutAPictureDoesNotOpenTheUserShownBefore() throws Exception {
        synchronized (backend.state) {
            for (Map<String, Object> u : users.values()) {
                u.put("wealth_balance", u.get("charm_balance"));
            }
            // rank_d alone gets a picture, served by the backend's files path.
            users.get("rank_d").put("head", backend.baseUrl() + "files/rank_d.png");
        }
        // Board 0 is wealth.
        Activity board = board(0);
        Start.await(() -> Start.texts(board).contains("rank_d"));
        Start.settle();
        // rank_none, without a picture, goes fourth: its row is the one rank_d had
        synchronized (backend.state) {
            // With 200, rank_none ranks between rank_c at 650 and rank_d at 100.
            users.get("rank_none").put("wealth_balance", 200L);
        }
        SwipeRefreshLayout refresh = refreshOf(board, "rank_a");
        Start.pull(refresh);
        Start.await(() -> Start.texts(board).contains("rank_none"));
        Start.settle();
        View row = Start.shownRow(refresh.findViewById(R.id.list), "rank_none");
        // The rebound row's picture belongs to a user with no picture, so touching it must start
        // nothing.
        Start.touch(row.findViewById(R.id.img_paiming_icon));
        assertNull(Start.waitNext(board, 1000));
    }

    @Test
    public void aChestRowReboundToAUserOutOfARoomDoesNotOpenTheRoomShownBefore() throws Exception {
        synchronized (backend.state) {
            // The room belongs to rank_b, with rank_a added as a member, so the first prize's row
            // points into a room.
            Map<String, Object> room = backend.state.addRoom((String) users.get("rank_b").get("user_id"), "chest_room");
            backend.state.roomMembers.get(room.get("room_id")).add((String) users.get("rank_a").get("user_id"));
            backend.state.chestPrizes.add(new java.util.HashMap<>(Map.of("user_id", users.get("rank_a").get("user_id"), "type", 1, "name", "gem_a", "num", 1, "create_time", 1L)));
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewFhBangActivity.class).putExtra("TYPE_BD", false);
        Activity bang = Robolectric.buildActivity(NewFhBangActivity.class, intent).setup().get();
        Start.settle();
        // Switches to the chest board by tapping its title.
        Start.click(Start.find(bang.getWindow().getDecorView(), bang.getString(R.string.common_shouqibang)));
        Start.await(() -> Start.texts(bang).contains("gem_a"));
        Start.settle();
        // rank_d, in no room, wins the newest prize: its row is the one rank_a had
        synchronized (backend.state) {
            backend.state.chestPrizes.add(new java.util.HashMap<>(Map.of("user_id", users.get("rank_d").get("user_id"), "type", 1, "name", "gem_d", "num", 1, "create_time", 2L)));
        }
        View rows = Start.find(bang.getWindow().getDecorView(), "gem_a");
        // Walks up from the prize text to the list that holds it.
        while (!(rows instanceof RecyclerView)) {
            rows = (View) rows.getParent();
        }
        // The newer prize, create_time 2, takes the top row on refresh.
        Start.pull(rows);
        Start.await(() -> Start.texts(bang).contains("gem_d"));
        Start.settle();
        Start.touch(Start.shownRow((RecyclerView) rows, "gem_d"));
        // No screen may start for rank_d's row, because rank_d is in no room.
        assertNull(Start.waitNext(bang, 3000));
    }

    @Test
    public void cpRanksGoOnFromTheFirstPageWhenMoreAreLoaded() throws Exception {
        synchronized (backend.state) {
            // 22 pairs make 44 users, with cps linked both ways. Phone suffixes run from 10000 and
            // 10001 for i 0 up to 10042 and 10043 for i 21, so every phone is distinct.
            for (int i = 0; i < 22; i++) {
                String a = (String) backend.state.addAccount("139000" + (10000 + 2 * i), "pw", "cp_a" + i).get("user_id");
                String b = (String) backend.state.addAccount("139000" + (10001 + 2 * i), "pw", "cp_b" + i).get("user_id");
                backend.state.cps.put(a, b);
                backend.state.cps.put(b, a);
            }
        }
        // With TYPE_BD true the screen shows the CP board in rcv.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewFhBangActivity.class).putExtra("TYPE_BD", true);
        Activity bang = Robolectric.buildActivity(NewFhBangActivity.class, intent).setup().get();
        RecyclerView rcv = bang.findViewById(R.id.rcv);
        // the first page of 20: three on the podium, ranks 4 to 20 in the list; then the last two, 21 and 22
        Start.await(() -> rcv.getAdapter().getItemCount() == 17);
        Start.settle();
        // the last row of the first page shown asks for the next page
        assertEquals("20", ((TextView) Start.row(rcv, 16).findViewById(R.id.tv_num)).getText().toString());
        // The next page adds the two remaining pairs, numbered from 21.
        Start.await(() -> rcv.getAdapter().getItemCount() == 19);
        Start.settle();
        assertEquals("21", ((TextView) Start.row(rcv, 17).findViewById(R.id.tv_num)).getText().toString());
    }

    /** The ranking pages on the day's period, showing the board of that index (0 wealth, 1 charm, 2 rooms, 3 celebrity, 4 reputation). */
    private static Activity board(int page) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RankingListActivity.class)
                .putExtra(RankingListActivity.TYPE, "1").putExtra(RankingListActivity.CHILDTYPE, page);
        return Robolectric.buildActivity(RankingListActivity.class, intent).setup().get();
    }

    /** The pull-to-refresh layout around the shown text. */
    private static SwipeRefreshLayout refreshOf(Activity screen, String text) {
        View v = Start.find(screen.getWindow().getDecorView(), text);
        // Climbs the parents from the shown text until it reaches the pull layout.
        while (!(v instanceof SwipeRefreshLayout)) {
            v = (View) v.getParent();
        }
        return (SwipeRefreshLayout) v;
    }
}
