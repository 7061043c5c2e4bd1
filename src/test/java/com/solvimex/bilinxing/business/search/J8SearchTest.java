/*
 * Exercises the search screen against the backend rule's server state. Before each test a searcher
 * is signed in, and a target account is stored with two rooms. The first test types text, waits
 * for the matching room, switches to the user tab, opens the target's page and checks that the
 * text was saved as history. The second test searches for a lone comma. The third seeds
 * comma-separated history in shared preferences and checks the chip row, searching again from a
 * chip, and clearing. The private waitFor helper polls the screen's texts and returns the view
 * that shows the text.
 */
package com.solvimex.bilinxing.business.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.util.SharedPreferenceUtil;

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
 * Search screen: typed text is searched in the stand-in, rooms and users show in their tabs, a user row opens the user's
 * page and keeps the text in the history; the history's chips are unique, search again, and clear.
 */
@RunWith(RobolectricTestRunner.class)
public class J8SearchTest {

    @Rule
    public final BackendRule backend = new BackendRule();
    /**
     * User id of the account the searches should find; the user-page intent must carry it as
     * user_code.
     */
    private String target;

    @Before
    public void startBackend() throws Exception {
        // The searcher's name "finder" has no "zeta", so it must stay off the user tab.
        backend.signIn("13800000021", "finder");
        target = (String) backend.state.addAccount("13800000022", "pw", "zeta_user").get("user_id");
        backend.state.addRoom(target, "zeta_room");
        // other_room has the same owner but a non-matching name, so it is the room that must
        // disappear once the query applies.
        backend.state.addRoom(target, "other_room");
    }

    @Test
    public void findsRoomsAndUsersAndKeepsHistory() throws Exception {
        FindActivity find = Robolectric.buildActivity(FindActivity.class).setup().get();
        ((EditText) find.findViewById(R.id.ed)).setText("zeta");
        waitFor(find, "zeta_room");
        // the tab may first list every room (no query yet); the answer to the typed text replaces it
        Start.await(100, () -> !Start.texts(find).contains("other_room"));
        assertFalse(Start.texts(find).contains("other_room"));

        Start.click(Start.find(find.findViewById(R.id.mag_title), find.getString(R.string.main_home_yh)));
        // Index 1 of the pager is the user tab, which the click on the main_home_yh label must
        // select.
        assertEquals(1, ((ViewPager) find.findViewById(R.id.vp)).getCurrentItem());
        View row = waitFor(find, "zeta_user");
        assertFalse(Start.texts(find).contains("finder"));

        Start.click(row);
        // getNextStartedActivity is read right after the click, with no waiting, so the row click
        // must start the user page at once.
        Intent next = shadowOf(find).getNextStartedActivity();
        assertEquals("com.solvimex.bilinxing.business.homepage.UserHomeActivity", next.getComponent().getClassName());
        assertEquals(target, next.getStringExtra("user_code"));
        // After one search for "zeta", the history preference holds just that text with no
        // separator.
        assertEquals("zeta", SharedPreferenceUtil.get(find, FindActivity.FIND_USER_INFO_LIST, ""));
    }

    @Test
    public void aCommaOnlyQueryOpensTheTappedUser() throws Exception {
        // The account name contains a comma, the same character that separates history entries,
        // and the query is that comma alone.
        String comma = (String) backend.state.addAccount("13800000023", "pw", "a,b").get("user_id");
        FindActivity find = Robolectric.buildActivity(FindActivity.class).setup().get();
        ((EditText) find.findViewById(R.id.ed)).setText(",");
        Start.click(Start.find(find.findViewById(R.id.mag_title), find.getString(R.string.main_home_yh)));
        Start.click(waitFor(find, "a,b"));
        assertEquals(comma, shadowOf(find).getNextStartedActivity().getStringExtra("user_code"));
        // Lets pending work finish before the test ends.
        Start.settle();
    }

    @Test
    public void historyChipsAreUniqueSearchAgainAndCanBeCleared() throws Exception {
        // The stored history has "zeta" twice.
        SharedPreferenceUtil.put(RuntimeEnvironment.getApplication(), FindActivity.FIND_USER_INFO_LIST, "zeta,a,zeta");
        FindActivity find = Robolectric.buildActivity(FindActivity.class).setup().get();
        ViewGroup flow = find.findViewById(R.id.flow);
        // The three entries become two chips, "zeta" and "a", because the duplicate is dropped.
        assertEquals(2, flow.getChildCount());
        Start.find(flow, "zeta").performClick();
        assertEquals("zeta", ((EditText) find.findViewById(R.id.ed)).getText().toString());
        // Tapping a chip fills the search box and shows the results area, rl_inc.
        assertEquals(View.VISIBLE, find.findViewById(R.id.rl_inc).getVisibility());
        waitFor(find, "zeta_room");

        ((EditText) find.findViewById(R.id.ed)).setText("");
        assertEquals(View.VISIBLE, flow.getVisibility());
        assertEquals(View.GONE, find.findViewById(R.id.rl_inc).getVisibility());
        find.findViewById(R.id.tv_qk).performClick();
        assertEquals(0, flow.getChildCount());
        // The default "x" is used, so the assertion fails if the key is missing; clearing must
        // store an empty string.
        assertEquals("", SharedPreferenceUtil.get(find, FindActivity.FIND_USER_INFO_LIST, "x"));
    }

    /**
     * Polls for up to 100 rounds, then asserts with the screen's full text list as the failure
     * message and returns the first view showing the text.
     */
    private static View waitFor(FindActivity find, String text) throws InterruptedException {
        Start.await(100, () -> Start.texts(find).contains(text));
        assertTrue(Start.texts(find).toString(), Start.texts(find).contains(text));
        return Start.find(find.getWindow().getDecorView(), text);
    }
}
