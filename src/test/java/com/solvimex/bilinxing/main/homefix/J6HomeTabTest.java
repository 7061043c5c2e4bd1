package com.solvimex.bilinxing.main.homefix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.main.MainActivity;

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

    @Before
    public void startBackend() throws Exception {
        String me = backend.signIn("13800000011", "home_user");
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

    private static String next(Activity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        return i == null ? null : i.getComponent().getClassName();
    }
}
