/*
 * Opens the rankings screen on its charm page and switches through the day, week and month tabs in
 * turn. For each tab it collects the seeded users' names in display order. The users get different
 * charm per period, so each tab must produce its own order. Recursive helpers find a tab title by
 * its text and gather the visible names from a page's view tree.
 */
package com.solvimex.bilinxing.business.bangdan;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.solvimex.bilinxing.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import start.BackendRule;
import start.Start;

/** Rankings screen, charm board: the day, week and month tabs each rank the users by that period's charm. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class J27RankingPeriodsTest {

    @Rule
    public final BackendRule backend = new BackendRule();

    @Before
    public void startBackend() throws Exception {
        // The two users trade places between periods. Day is a 300 over b 100, week is b 900 over
        // a 400, and only a has month charm.
        Map<String, Object> a = backend.state.addAccount("13800002721", "pw", "period_a");
        Map<String, Object> b = backend.state.addAccount("13800002722", "pw", "period_b");
        a.put("charm_day", 300L);
        b.put("charm_day", 100L);
        a.put("charm_week", 400L);
        b.put("charm_week", 900L);
        a.put("charm_month", 1000L);
        // Signs in as a.
        BackendRule.signIn(a);
    }

    @Test
    public void dayWeekAndMonthTabsRankByTheirOwnPeriod() throws Exception {
        // With TYPE_BD false the screen opens on the boards where the charm page is first.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewFhBangActivity.class).putExtra("TYPE_BD", false);
        NewFhBangActivity bang = Robolectric.buildActivity(NewFhBangActivity.class, intent).setup().get();
        // The outer pager's first page is the charm board, which has its own pager for the
        // periods.
        View charm = page(bang.findViewById(R.id.vp), 0);
        ViewPager periods = charm.findViewById(R.id.vp);
        // The tab titles are matched by the exact text they show.
        String[] tabs = {"homepage_ranking_ribang", "homepage_ranking_zhoubang", "homepage_ranking_yuebang"};
        List<List<String>> ranked = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            Start.click(find(charm, tabs[i]));
            int tab = i;
            // Waits for both the switch to this tab and its page to show names, so a stale page is
            // never read.
            Start.await(() -> periods.getCurrentItem() == tab && names(page(periods, tab)).size() > 0);
            ranked.add(names(page(periods, tab)));
        }
        // Month holds only period_a, because a user without that period's charm is not ranked.
        assertEquals(List.of(List.of("period_a", "period_b"), List.of("period_b", "period_a"), List.of("period_a")), ranked);
    }

    /** The seeded users' names in the order shown. */
    private static List<String> names(View v) {
        List<String> out = new ArrayList<>();
        // Only shown TextViews starting with "period_" count, so hidden views and other labels are
        // skipped. The walk is depth first, so the names keep their on-screen order.
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().startsWith("period_")) {
            out.add(((TextView) v).getText().toString());
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            out.addAll(names(((ViewGroup) v).getChildAt(i)));
        }
        return out;
    }

    /**
     * Goes through the adapter's fragment for that position and returns its view, which is null
     * until the fragment has been created.
     */
    private static View page(ViewPager pager, int i) {
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(i).getView();
    }

    /** The tab title showing text. */
    private static View find(View v, String text) {
        // A depth-first search that returns the first matching title, or null if none is found.
        if (v instanceof ClipPagerTitleView && text.equals(((ClipPagerTitleView) v).getText())) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), text);
            if (f != null) {
                return f;
            }
        }
        return null;
    }
}
