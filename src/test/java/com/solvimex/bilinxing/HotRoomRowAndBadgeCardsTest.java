/*
 * Robolectric tests with native graphics that fill list rows from the backend rule's server state.
 * They check the filled views with Start.apart and reach listeners by touch. The hot-room test
 * creates a host's room, signs in a second user, starts MainActivity, and tests the last row of
 * the hot list. The badge test gives a fan club a member who wears its badge. On "my badges" it
 * takes the badge off, then opens the card's menu and its delete warning. It then enters the
 * host's radio room, turns the fan club dialog to its badge page, and opens the same menu and
 * warning there. The @After step clears singletons that would otherwise carry one test's session
 * into the next.
 */
package com.solvimex.bilinxing;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.solvimex.bilinxing.activity.RadioStationActivity;
import com.solvimex.bilinxing.business.my.fanclub.MyBadgeForAnchorActivity;
import com.solvimex.bilinxing.business.my.fanclub.MyBadgeFragment;
import com.solvimex.bilinxing.business.room.radiostationfanclub.DeleteWarningDialog;
import com.solvimex.bilinxing.business.room.radiostationfanclub.FanClubDialog;
import com.solvimex.bilinxing.business.room.radiostationfanclub.FansBadgeFragment;
import com.solvimex.bilinxing.helper.loading.LoadingDialog;
import com.solvimex.bilinxing.main.MainActivity;
import com.solvimex.bilinxing.manager.RoogYunIMManager;
import com.solvimex.bilinxing.manager.UserManager;
import com.solvimex.bilinxing.manager.room.RoomManager;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.After;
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
 * Rows of ten or more views, on the start's 320x470 window with the stand-in's data: a home hot room row
 * (item_home_hot_room) and the fan club badge cards of "my badges" (item_fanclub_my_badge) and of a radio room's fan
 * club dialog (item_radiostation_fanclub_badge) show what they are filled with whole in the window, and a touch at a
 * tappable view's centre reaches its listener.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HotRoomRowAndBadgeCardsTest {

    @Rule
    public final BackendRule server = new BackendRule();

    @After
    public void stop() {
        LoadingDialog.stop();
        // RoomManager and UserManager are reached through getInstance, so the room left and the
        // user logged out here would otherwise stay in place for the next test.
        RoomManager.getInstance().leaveRoom(0);
        UserManager.getInstance().logout(null);
    }

    @Test
    public void homeHotRoomRowShowsWholeAndOpensItsRoom() throws Exception {
        String host = (String) server.state.addAccount("13800049201", "pw", "host49").get("user_id");
        Map<String, Object> room = server.state.addRoom(host, "Friday night music club");
        room.put("desc", "songs and talk every Friday");
        // Adds the host to the room's server-side member list, so the hot row is built for a room
        // that has its host in it.
        server.state.roomMembers.get((String) room.get("room_id")).add(host);
        server.signIn("13800049202", "me49");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The list is looked up again on each poll because it may not exist yet. The wait ends
        // only when the last child holds cvRoot, the view used here to tell that a hot room row
        // has been laid out.
        Start.await(() -> { // the hot list's page comes with the home's own answers
            RecyclerView list = main.findViewById(R.id.rvHotContent);
            return list != null && list.getChildCount() > 0 && list.getChildAt(list.getChildCount() - 1).findViewById(R.id.cvRoot) != null;
        });
        RecyclerView hot = main.findViewById(R.id.rvHotContent);
        Start.settle();
        png(main, "home");
        // The last child is the row whose cvRoot ended the wait above.
        View row = hot.getChildAt(hot.getChildCount() - 1);
        Start.apart(row.findViewById(R.id.ivNormalCover), row.findViewById(R.id.marqueeTextView), row.findViewById(R.id.tvNormalContent),
                row.findViewById(R.id.tvNormalTag),
                row.findViewById(R.id.niceImageView), row.findViewById(R.id.tvNormalHotNum));
        Start.touch(row.findViewById(R.id.marqueeTextView)); // the row's own listener
        // A started screen within 3000 ms shows that the touch reached the row's listener.
        assertNotNull(Start.waitNext(main, 3000));
    }

    @Test
    public void fanClubBadgeCardsShowWholeAndTakeTheirTouches() throws Exception {
        String host = (String) server.state.addAccount("13800049301", "pw", "host49").get("user_id");
        Map<String, Object> user = server.state.addAccount("13800049302", "pw", "me49");
        String me = (String) user.get("user_id");
        // The map copy is shallow, but members and worn are replaced with new collections, so the
        // shared fanClubStart entries are left untouched.
        Map<String, Object> club = new LinkedHashMap<>(server.state.fanClubStart); // a member wearing its badge
        club.put("members", new LinkedHashMap<>(Map.of(me, 120)));
        club.put("worn", new LinkedHashSet<>(List.of(me)));
        server.state.fanClubs.put(host, club);
        // my badges (the me tab's fans badge page)
        BackendRule.signInForRoom(user);
        Bundle b = new Bundle();
        // fromType "2" is passed inside a Bundle under the extra "bundle", the form
        // MyBadgeForAnchorActivity is opened with here.
        b.putString("fromType", "2");
        Activity badges = Start.open(new Intent(RuntimeEnvironment.getApplication(), MyBadgeForAnchorActivity.class).putExtra("bundle", b));
        RecyclerView list = badges.findViewById(R.id.rvBadge);
        Start.await(() -> list.getChildCount() > 0);
        Start.settle();
        png(badges, "my-badges");
        View card = list.getChildAt(0);
        Start.apart(card.findViewById(R.id.niceHead), card.findViewById(R.id.tvNickName), card.findViewById(R.id.cellBadge),
                card.findViewById(R.id.ivMore), card.findViewById(R.id.tvTodayGrowthValue), card.findViewById(R.id.progressBar),
                card.findViewById(R.id.tvAction));
        // The label is saved before the touch so that the wait below can see it change.
        String wearing = ((TextView) card.findViewById(R.id.tvAction)).getText().toString();
        Start.touch(card.findViewById(R.id.tvAction)); // takes the badge off: the card says so when the answer comes
        // Both sides must change: the server drops the user from worn, and the first card's action
        // text differs from the saved label.
        Start.await(() -> !((Set<?>) club.get("worn")).contains(me) && list.getChildCount() > 0
                && !wearing.contentEquals(((TextView) list.getChildAt(0).findViewById(R.id.tvAction)).getText()));
        assertFalse(((Set<?>) club.get("worn")).contains(me));
        // The first child is fetched again, because the card may have been rebound or replaced
        // after the answer came.
        View shown = list.getChildAt(0);
        Start.touch(shown.findViewById(R.id.ivMore)); // its menu, then delete: the warning
        Start.touchInWindow(shown.findViewById(R.id.rlDelete));
        // The warning is looked for in MyBadgeFragment's child fragment manager, not in the
        // activity's own manager.
        Fragment mine = Start.find(((FragmentActivity) badges).getSupportFragmentManager().getFragments(), MyBadgeFragment.class);
        Start.await(() -> Start.find(mine.getChildFragmentManager().getFragments(), DeleteWarningDialog.class) != null);
        assertNotNull(Start.find(mine.getChildFragmentManager().getFragments(), DeleteWarningDialog.class));
        // the radio room's fan club dialog, its badge page
        RoogYunIMManager.getInstance().setOnReceiveMessageListener();
        // Gives the host a signing record with status "1" before the room is entered.
        server.state.signings.put(host, Map.<String, Object>of("status", "1"));
        RadioStationActivity room = BackendRule.enterRoom(RadioStationActivity.class, (String) server.state.addRoom(host, "radio").get("room_id"), "1");
        View tag = room.findViewById(R.id.ivFanClub);
        // the entry also asks the app's tables: the badge page reads the fan club levels
        Start.await(() -> tag.getVisibility() == View.VISIBLE && ErBanApp.instance.fansClubLevelList != null);
        tag.performClick();
        Start.idle(10);
        FanClubDialog dialog = Start.find(room.getSupportFragmentManager().getFragments(), FanClubDialog.class);
        Start.await(() -> dialog.getView() != null);
        ((ViewPager) dialog.getView().findViewById(R.id.viewPager)).setCurrentItem(1);
        // The pager creates page fragments and their views only after it runs, so the test waits
        // for the FansBadgeFragment and for its view.
        Start.await(() -> Start.find(dialog.getChildFragmentManager().getFragments(), FansBadgeFragment.class) != null
                && Start.find(dialog.getChildFragmentManager().getFragments(), FansBadgeFragment.class).getView() != null);
        FansBadgeFragment badgePage = Start.find(dialog.getChildFragmentManager().getFragments(), FansBadgeFragment.class);
        // rvBadge is searched from the page's own view, since the same id is also used by the "my
        // badges" list.
        RecyclerView grid = badgePage.getView().findViewById(R.id.rvBadge);
        Start.await(() -> grid.getChildCount() > 0);
        Start.settle();
        Start.png(dialog.getDialog().getWindow().getDecorView(), new File("/tmp/badge-rows-radio-badges.png"));
        View cell = grid.getChildAt(0);
        Start.apart(cell.findViewById(R.id.ivHead), cell.findViewById(R.id.tvNickName), cell.findViewById(R.id.ivMore));
        Start.touch(cell.findViewById(R.id.ivMore));
        Start.touchInWindow(cell.findViewById(R.id.rlDelete));
        // Here the warning sits in the badge page's child fragment manager.
        Start.await(() -> Start.find(badgePage.getChildFragmentManager().getFragments(), DeleteWarningDialog.class) != null);
        assertNotNull(Start.find(badgePage.getChildFragmentManager().getFragments(), DeleteWarningDialog.class));
    }

    private static void png(Activity screen, String name) throws Exception {
        // Writes /tmp/badge-rows-<name>.png, for example /tmp/badge-rows-home.png.
        Start.png(screen, new File("/tmp/badge-rows-" + name + ".png"));
    }
}
