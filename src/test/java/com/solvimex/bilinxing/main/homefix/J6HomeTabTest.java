package com.solvimex.bilinxing.main.homefix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.main.MainActivity;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import start.BackendRule;
import start.Start;

/** Home tab of MainActivity: its page tabs switch the pages, the entertainment page lists the rooms, the head opens search and rankings. */
@RunWith(RobolectricTestRunner.class)
public class J6HomeTabTest {

    @Rule
    public final BackendRule backend = new BackendRule();
    private String me;

    @Before
    public void startBackend() throws Exception {
        me = backend.signIn("13800000011", "home_user");
        // the entertainment page lists the rooms of type 3
        backend.state.addRoom(me, "room_fun").put("room_type", Map.of("id", 3, "type_name", "fun"));
    }

    @Test
    public void pagesSwitchAndHeadOpensSearchAndRankings() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Start.idle(200);
        ViewPager pager = main.findViewById(R.id.viewPager);
        Start.click(Start.find(main.findViewById(R.id.magicIndicator), main.getString(R.string.homepage_recreation_game)));
        Start.idle(100);
        assertEquals(2, pager.getCurrentItem());
        Start.await(100, () -> Start.texts(main).contains("room_fun"));
        assertTrue(Start.texts(main).toString(), Start.texts(main).contains("room_fun"));
        Start.click(Start.find(main.findViewById(R.id.magicIndicator), main.getString(R.string.common_huodong)));
        Start.idle(100);
        assertEquals(3, pager.getCurrentItem());

        main.findViewById(R.id.ivSearch).performClick();
        assertEquals("com.solvimex.bilinxing.business.search.FindActivity", next(main));
        Start.idle(100);
        main.findViewById(R.id.ivRanking).performClick();
        assertEquals("com.solvimex.bilinxing.business.bangdan.NewFhBangActivity", next(main));
    }

    @Test
    public void nestOnlineFriendWithoutPicturesOpensHisRoom() throws Exception {
        // a friend (mutual follows) in his own room, a new account: no pictures
        String friend = (String) backend.state.addAccount("13800000012", "pw", "friend_user").get("user_id");
        String room = (String) backend.state.addRoom(friend, "friend_room").get("room_id");
        backend.state.roomMembers.get(room).add(friend);
        backend.state.follows.put(me, new LinkedHashSet<>(List.of(friend)));
        backend.state.follows.put(friend, new LinkedHashSet<>(List.of(me)));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Start.click(Start.find(main.findViewById(R.id.magicIndicator), main.getString(R.string.yule)));
        RecyclerView online = main.findViewById(R.id.recyclerview_online);
        Start.await(() -> Start.shownRow(online, "friend_user") != null);
        Start.settle();
        Start.resetStatics();
        Start.shownRow(online, "friend_user").performClick();
        Intent open = Start.waitNext(main, 3000);
        assertEquals(room, open.getStringExtra("room_id"));
    }

    private static String next(Activity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        return i == null ? null : i.getComponent().getClassName();
    }
}
