package com.solvimex.bilinxing.business.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.solvimex.bilinxing.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import start.BackendRule;

/** The search screen's pager holds one list fragment per tab; a typed query fills the room tab's RecyclerView
 * with the server's rooms of that name. */
@RunWith(RobolectricTestRunner.class)
public class SearchPagerRoomListTest {

    @Rule
    public final BackendRule server = new BackendRule();

    private static void await(BooleanSupplier done, int rounds) throws InterruptedException {
        for (int i = 0; i < rounds && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The names on the rows laid out, in order; the load-more footer has none. */
    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.tv_name);
            if (name != null) {
                names.add(name.getText().toString());
            }
        }
        return names;
    }

    @Test
    public void roomTabListsTheFoundRooms() throws Exception {
        String host = (String) server.state.addAccount("5550301", "pw", "host").get("user_id");
        server.state.addRoom(host, "zz room one");
        server.state.addRoom(host, "zz room two");
        server.state.addRoom(host, "other");
        FindActivity screen = Robolectric.buildActivity(FindActivity.class).setup().get();
        ViewPager pager = screen.findViewById(R.id.vp);
        assertEquals(4, pager.getAdapter().getCount());
        Fragment rooms = screen.getSupportFragmentManager().getFragments().get(0);
        RecyclerView list = rooms.getView().findViewById(R.id.list);
        // the tab's first load, with no query yet, finds nothing; let it land before typing
        await(() -> false, 30);
        assertEquals(0, names(list).size());
        ((EditText) screen.findViewById(R.id.ed)).setText("zz");
        await(() -> names(list).size() == 2, 300);
        assertTrue(list.isShown());
        assertEquals(Arrays.asList("zz room one", "zz room two"), names(list));
    }
}
