/*
 * Robolectric tests of RoomBillDetailActivity under a BackendRule. Each test builds a
 * GuildRoomBillBean and passes it, along with a token and time range, in a Bundle under the extra
 * "bundle". After setup, each test idles the main looper, finds the tab indicator's views by id
 * with collect, and clicks the nearest ancestor that has a click listener. The first test checks
 * the title, the list, the empty-bill toast and the tab switch. The second checks the download URL
 * that the report button opens on the second tab.
 */
package com.solvimex.bilinxing.business.my.union.unionconsume;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.hjq.bar.TitleBar;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.bean.GuildBillBean;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import start.BackendRule;

/**
 * A guild room's bill screen: its title bar shows the room name cut to 12 characters, the report button
 * toasts on an empty bill, the tab indicator lays out both tabs, a tap on a tab switches the pager and marks it.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomBillDetailTitleToastTabsTest {

    /**
     * BackendRule wraps each test as a JUnit rule, and the field must be public for JUnit to apply
     * it.
     */
    @Rule
    public final BackendRule server = new BackendRule();

    /**
     * A depth-first walk that adds v, and each descendant whose id equals id, to out in tree
     * order, so out.get(0) belongs to the first tab and out.get(1) to the second.
     */
    private static void collect(View v, int id, List<View> out) {
        if (v.getId() == id) {
            out.add(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), id, out);
            }
        }
    }

    @Test
    public void titleToastAndTabsWork() {
        GuildBillBean.GuildRoomBillBean room = new GuildBillBean().new GuildRoomBillBean();
        room.setName("Room with a long name");
        room.setRoom_id("3");
        room.setTotal_val("0");
        Bundle bundle = new Bundle();
        bundle.putSerializable("GuildRoomBillBean", room);
        bundle.putString("down_token", "t");
        bundle.putLong("start", 0);
        // A range of one day in milliseconds, from 0 to 86400000.
        bundle.putLong("end", 86400000L);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RoomBillDetailActivity.class).putExtra("bundle", bundle);
        RoomBillDetailActivity screen = Robolectric.buildActivity(RoomBillDetailActivity.class, intent).setup().get();
        // Idling the main looper runs posted work, so the title, list and tabs are in place before
        // the checks.
        shadowOf(Looper.getMainLooper()).idle();

        // "Room with a long name" is cut to its first 12 characters, "Room with a ", which keeps
        // the trailing space.
        assertEquals("Room with a ", ((TitleBar) screen.findViewById(R.id.titleBar)).getTitleView().getText().toString());
        assertEquals(5, ((RecyclerView) screen.findViewById(R.id.rvBillContent)).getAdapter().getItemCount());

        screen.findViewById(R.id.tvReport).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // With total_val "0", the report tap shows this toast instead of starting a download.
        assertEquals("common_union_dangqianliushuishiling", ShadowToast.getTextOfLatestToast());

        View indicator = screen.findViewById(R.id.magicIndicator);
        List<View> names = new ArrayList<>();
        collect(indicator, R.id.tvIndicatorName, names);
        List<View> marks = new ArrayList<>();
        collect(indicator, R.id.tvIndicator, marks);
        assertEquals(2, names.size());
        // There are two tab names, and the second is the red-packet details tab.
        assertEquals("union_red_details", ((TextView) names.get(1)).getText().toString());
        // Before any tap, the first tab's mark is visible.
        assertEquals(View.VISIBLE, marks.get(0).getVisibility());
        View tab = names.get(1);
        // Climbs parent by parent from the tab's text to the first view that has a click listener,
        // and that view is then tapped.
        while (!tab.hasOnClickListeners()) {
            tab = (View) tab.getParent();
        }
        tab.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = screen.findViewById(R.id.viewPager);
        // The tap moved the pager to page 1, and the visible mark moved from the first tab to the
        // second.
        assertEquals(1, pager.getCurrentItem());
        assertEquals(View.VISIBLE, marks.get(1).getVisibility());
        assertTrue(marks.get(0).getVisibility() != View.VISIBLE);
    }

    @Test
    public void reportOnTheRedPacketTabAsksForRedPacketRecords() {
        GuildBillBean.GuildRoomBillBean room = new GuildBillBean().new GuildRoomBillBean();
        room.setName("Room");
        room.setRoom_id("3");
        // A total of "5" is not zero, so the report tap starts a download instead of toasting.
        room.setTotal_val("5");
        Bundle bundle = new Bundle();
        bundle.putSerializable("GuildRoomBillBean", room);
        bundle.putString("down_token", "t");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RoomBillDetailActivity.class).putExtra("bundle", bundle);
        RoomBillDetailActivity screen = Robolectric.buildActivity(RoomBillDetailActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        List<View> names = new ArrayList<>();
        collect(screen.findViewById(R.id.magicIndicator), R.id.tvIndicatorName, names);
        View tab = names.get(1);
        while (!tab.hasOnClickListeners()) {
            tab = (View) tab.getParent();
        }
        tab.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.tvReport).performClick();
        // The started activity's data is the download URL, which on the red-packet tab contains
        // the room red-packet log path.
        String url = shadowOf(screen).getNextStartedActivity().getDataString();
        assertTrue(url, url.contains("red/packet/room/log/down"));
    }
}
