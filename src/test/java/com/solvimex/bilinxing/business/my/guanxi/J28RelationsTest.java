/*
 * Checks the follow relations screen and the me tab's badges against the rig's backend. Tests put
 * follows and visits into rig.backend.state, then open GuanXiActivity with a TYPE extra, or
 * MainActivity, and poll until rows are bound. The TYPE "3" intent is searched for FansFragment
 * and the TYPE "2" intent for GuanZhuFragment. list waits for a tab fragment whose view exists and
 * returns its RecyclerView. row yields null for a position not laid out, which the polls treat as
 * not ready yet, and followReport scans the backend's recorded reports while holding the state's
 * lock.
 */
package com.solvimex.bilinxing.business.my.guanxi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.business.my.JMeRig;
import com.solvimex.bilinxing.main.MainActivity;
import com.solvimex.bilinxing.main.my.NewMyCenterFragement;

import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** J28: the relations screen lists the server's fans; following a fan back makes the follow mutual there and in the follows tab. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class J28RelationsTest {

    /**
     * Recreated before every test, so each test's follows and visits start from its own backend.
     */
    private JMeRig rig;

    @Before
    public void start() throws Exception {
        rig = new JMeRig();
    }

    @After
    public void stop() {
        rig.stop();
    }

    @Test
    public void fanFollowedBackBecomesMutual() throws Exception {
        String fan = rig.addUser("5551001", "fan_user");
        String idol = rig.addUser("5551002", "idol_user");
        // The fan follows rig.me and rig.me follows the idol, so the fans tab starts with one
        // one-way fan and the follows tab ends with two entries.
        rig.backend.state.follows.computeIfAbsent(fan, k -> new LinkedHashSet<>()).add(rig.me);
        rig.backend.state.follows.computeIfAbsent(rig.me, k -> new LinkedHashSet<>()).add(idol);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GuanXiActivity.class).putExtra(GuanXiActivity.TYPE, "3");
        GuanXiActivity screen = JMeRig.open(GuanXiActivity.class, intent);
        RecyclerView fans = list(screen, FansFragment.class);
        assertTrue(JMeRig.waitFor(() -> row(fans, 0) != null));
        assertEquals(1, fans.getAdapter().getItemCount());
        assertEquals("fan_user", ((TextView) row(fans, 0).findViewById(R.id.tv_name)).getText().toString());
        TextView follow = row(fans, 0).findViewById(R.id.tv_follow);
        // Before following back, the fan's button offers to follow back; after the click it reads
        // follow_each_other.
        assertEquals("re_follow", follow.getText().toString());
        follow.performClick();
        assertTrue(JMeRig.waitFor(() -> "follow_each_other".equals(follow.getText().toString())));
        Set<String> mine = rig.backend.state.follows.get(rig.me);
        assertTrue(mine.contains(fan) && mine.contains(idol));

        // putExtra changes the same intent, so the second screen opens with TYPE "2" in place of
        // "3".
        GuanXiActivity again = JMeRig.open(GuanXiActivity.class, intent.putExtra(GuanXiActivity.TYPE, "2"));
        RecyclerView following = list(again, GuanZhuFragment.class);
        // Two rows are expected in the follows tab: the fan followed back and the idol.
        assertTrue(JMeRig.waitFor(() -> following.getAdapter() != null && following.getAdapter().getItemCount() == 2 && row(following, 0) != null));
        assertEquals("focus_on_each_other", ((TextView) row(following, 0).findViewById(R.id.tv_follow)).getText().toString());
        // findViewHolderForAdapterPosition returns null for positions not laid out, so the list is
        // scrolled to make the second row bound before it is read.
        following.scrollToPosition(1);
        assertTrue(JMeRig.waitFor(() -> row(following, 1) != null));
        assertEquals("yiguan", ((TextView) row(following, 1).findViewById(R.id.tv_follow)).getText().toString());
    }

    /** Following a fan back is reported to the server as a follow, not as a cancel. */
    @Test
    public void fanFollowedBackIsReportedAsAFollow() throws Exception {
        String fan = rig.addUser("5551004", "fan_user");
        rig.backend.state.follows.computeIfAbsent(fan, k -> new LinkedHashSet<>()).add(rig.me);
        GuanXiActivity screen = JMeRig.open(GuanXiActivity.class, new Intent(RuntimeEnvironment.getApplication(), GuanXiActivity.class).putExtra(GuanXiActivity.TYPE, "3"));
        RecyclerView fans = list(screen, FansFragment.class);
        assertTrue(JMeRig.waitFor(() -> row(fans, 0) != null));
        row(fans, 0).findViewById(R.id.tv_follow).performClick();
        // A one-element array lets the lambda store the report it found for the assertion that
        // follows.
        Map<String, Object>[] sent = new Map[1];
        assertTrue(JMeRig.waitFor(() -> (sent[0] = followReport()) != null));
        assertEquals("analytics_follow_confirm", sent[0].get("event_type"));
    }

    /** The follow event the app reported to the server, or null. */
    private Map<String, Object> followReport() {
        // Locks the same state object the tests lock when seeding it, so the scan does not overlap
        // writes made under that lock.
        synchronized (rig.backend.state) {
            for (Map<String, Object> r : rig.backend.state.reports) {
                if ("follow_bundle".equals(r.get("event_name"))) {
                    return r;
                }
            }
        }
        return null;
    }

    /** The me tab shows the server's counts of new visitors and of new friends in their badges. */
    @Test
    public void meTabBadgesShowNewVisitorsAndFans() throws Exception {
        String fan = rig.addUser("5551003", "new_fan");
        synchronized (rig.backend.state) {
            // One visit to rig.me and a mutual follow with the same user are expected to show as 1
            // in each badge.
            rig.backend.state.visits.add(Map.of("from", fan, "to", rig.me, "time", 1L));
            rig.backend.state.follows.computeIfAbsent(fan, k -> new LinkedHashSet<>()).add(rig.me);
            rig.backend.state.follows.computeIfAbsent(rig.me, k -> new LinkedHashSet<>()).add(fan);
        }
        MainActivity main = JMeRig.open(MainActivity.class, null);
        main.findViewById(R.id.ll_mian_xw).performClick();
        // The array lets the polling lambda keep the fragment it found for the visibility checks
        // after the wait.
        Fragment[] me = {null};
        assertTrue(JMeRig.waitFor(() -> (me[0] = find(main, NewMyCenterFragement.class)) != null
                && "1".contentEquals(((TextView) me[0].getView().findViewById(R.id.tv_new_vis_num)).getText())
                && "1".contentEquals(((TextView) me[0].getView().findViewById(R.id.tv_new_fan_num)).getText())));
        assertEquals(View.VISIBLE, me[0].getView().findViewById(R.id.tv_new_vis_num).getVisibility());
        assertEquals(View.VISIBLE, me[0].getView().findViewById(R.id.tv_new_fan_num).getVisibility());
    }

    private static RecyclerView list(GuanXiActivity screen, Class<? extends Fragment> tab) throws InterruptedException {
        // The wait's result is not checked here, so find below relies on the tab having appeared
        // within the wait.
        JMeRig.waitFor(() -> find(screen, tab) != null);
        return find(screen, tab).getView().findViewById(R.id.list);
    }

    private static Fragment find(androidx.fragment.app.FragmentActivity screen, Class<? extends Fragment> tab) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            // Fragments of the class whose view is not created yet are skipped, so callers get a
            // fragment they can search.
            if (tab.isInstance(f) && f.getView() != null) {
                return f;
            }
        }
        return null;
    }

    private static View row(RecyclerView list, int i) {
        RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(i);
        return h == null ? null : h.itemView;
    }
}
