/*
 * Robolectric tests of the user home page, the me tab, the friends list and the CP slot, run
 * against the backend state that JMeRig exposes. Each test seeds rig.backend.state with users,
 * follows, CPs, skills or gifts, then opens a screen. It polls with JMeRig.waitFor until the
 * server's answer reaches the views, then checks both the views and the backend state that the
 * clicks changed. A new JMeRig is built before each test and stopped after it.
 */
package com.solvimex.bilinxing.business.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.hjq.bar.TitleBar;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.business.my.JMeRig;
import com.solvimex.bilinxing.main.MainActivity;

import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import start.Start;

/**
 * J27: a user's home page shows the server's profile and follows them; one's own page has no follow button; the
 * me tab shows the profile as edited.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class J27UserHomeTest {

    /**
     * Built fresh for each test. rig.me is the signed-in user, and rig.backend.state is the data
     * the screens read and change.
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

    /**
     * Opens UserHomeActivity on the user code passed in the USER_CODE extra. The page loads that
     * user's profile from the server, so callers wait for the name before they read other views.
     */
    private UserHomeActivity home(String userCode) {
        return JMeRig.open(UserHomeActivity.class, new Intent(RuntimeEnvironment.getApplication(), UserHomeActivity.class)
                .putExtra(UserHomeActivity.USER_CODE, userCode));
    }

    @Test
    public void otherUsersHomeShowsProfileAndFollows() throws Exception {
        String other = rig.addUser("5551003", "other_user");
        // Seeds one skill offer by the other user with status "1", so the page has a skill to
        // show. The skill-tab check below relies on this row.
        rig.backend.state.userSkills.add(java.util.Map.of("user_item_id", "71", "user_id", other, "item_id", "1", "price", "10", "status", "1"));
        UserHomeActivity page = home(other);
        // Waiting for the name first means the profile answer has arrived before the follow button
        // is checked.
        assertTrue(JMeRig.waitFor(() -> "other_user".equals(JMeRig.text(page, R.id.tv_name))));
        // one who offers an open skill (accompany "2") has the skill tab
        assertTrue(JMeRig.waitFor(() -> start.Start.texts(page).contains(page.getString(R.string.jineng))));
        View follow = page.findViewById(R.id.tv_gz);
        assertEquals(View.VISIBLE, follow.getVisibility());
        // A click on follow must hide the button and record the follow in the backend.
        follow.performClick();
        assertTrue(JMeRig.waitFor(() -> follow.getVisibility() == View.GONE));
        // follows maps a user to the set of users they follow. The set must be exactly {other}, so
        // any extra followed user fails the check.
        assertEquals(Set.of(other), rig.backend.state.follows.get(rig.me));

        // The same screen opened on the signed-in user's own code has no follow button.
        UserHomeActivity mine = home(rig.me);
        assertTrue(JMeRig.waitFor(() -> "me_user".equals(JMeRig.text(mine, R.id.tv_name))));
        assertEquals(View.GONE, mine.findViewById(R.id.tv_gz).getVisibility());
    }

    /** A nickname saved on the edit screen shows on the me tab: the save reloads the signed-in user from the server. */
    @Test
    public void editedNicknameShowsOnTheMeTab() throws Exception {
        // setup() runs create, start and resume, so the main screen's tabs exist before ll_mian_xw
        // is clicked to show the me tab.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        View main = c.get().getWindow().getDecorView();
        c.get().findViewById(R.id.ll_mian_xw).performClick();
        assertTrue(JMeRig.waitFor(() -> Start.find(main, "me_user") != null));
        // Opened with no intent, so the edit screen works on the signed-in user.
        UserInfoBJActivity edit = JMeRig.open(UserInfoBJActivity.class, null);
        ((TextView) edit.findViewById(R.id.tv_nic)).setText("new_nick");
        ((TitleBar) edit.findViewById(R.id.title)).getRightView().performClick();
        // The title bar's right view is the save action. The screen finishing is taken as the sign
        // that the server took the new nickname.
        assertTrue(JMeRig.waitFor(edit::isFinishing));
        // The main activity is paused and resumed so that the me tab reloads. The check below
        // waits for the new nickname to appear after that reload.
        c.pause().resume();
        assertTrue(JMeRig.waitFor(() -> Start.find(main, "new_nick") != null));
    }

    @Test
    public void friendsListShowsTheCpAndTheIntimacyOfEach() throws Exception {
        String cp = rig.addUser("5551005", "cp_friend"), friend = rig.addUser("5551006", "gift_friend");
        for (String f : java.util.List.of(cp, friend)) {
            // Follows are seeded in both directions, which makes each of the two users a mutual
            // friend. computeIfAbsent creates an empty LinkedHashSet the first time a user
            // appears.
            rig.backend.state.follows.computeIfAbsent(rig.me, k -> new java.util.LinkedHashSet<>()).add(f);
            rig.backend.state.follows.computeIfAbsent(f, k -> new java.util.LinkedHashSet<>()).add(rig.me);
        }
        // The CP bond is stored in both directions, as the unbind test does too.
        rig.backend.state.cps.put(rig.me, cp);
        rig.backend.state.cps.put(cp, rig.me);
        // One gift of value 100 from me to the gift friend. Its row is expected to show 100 as the
        // intimacy.
        rig.backend.state.giftLog.add(java.util.Map.of("room_id", "1", "from", rig.me, "to", friend, "gift_id", 2, "gift_name", "gift_2", "num", 1,
                "value", 100L, "time", 0L, "kind", "gift"));
        MyFriendActivity page = JMeRig.open(MyFriendActivity.class, null);
        androidx.recyclerview.widget.RecyclerView list = page.findViewById(R.id.recyclerView);
        // Exactly two rows are expected, one for each mutual follow.
        assertTrue(JMeRig.waitFor(() -> list.getAdapter().getItemCount() == 2));
        // The row order isn't fixed, so each check below looks for any row whose texts match.
        java.util.List<View> rows = java.util.List.of(start.Start.row(list, 0), start.Start.row(list, 1));
        // the CP friend shows the CP mark, the other the intimacy (the gifts between the two)
        assertTrue(rows.stream().anyMatch(r -> texts(r).containsAll(java.util.List.of("cp_friend", page.getString(R.string.room_open_hut_chat_cp)))));
        assertTrue(rows.stream().anyMatch(r -> texts(r).containsAll(java.util.List.of("gift_friend", "100"))));
    }

    /** After the owner unbinds the CP on the home page, the CP slot is empty: a tap on it opens the friends list, not the former partner's home. */
    @Test
    public void unboundCpLeavesTheCpSlotEmpty() throws Exception {
        String cp = rig.addUser("5551007", "cp_user");
        rig.backend.state.cps.put(rig.me, cp);
        rig.backend.state.cps.put(cp, rig.me);
        UserHomeActivity mine = home(rig.me);
        // tv_jcgx is visible only once the page knows of a bound CP, so the test waits for it
        // before clicking.
        View unbind = mine.findViewById(R.id.tv_jcgx);
        assertTrue(JMeRig.waitFor(() -> unbind.getVisibility() == View.VISIBLE));
        unbind.performClick();
        assertTrue(JMeRig.waitFor(() -> unbind.getVisibility() == View.GONE));
        // After the unbind, rig.me has no CP entry left in the backend.
        assertEquals(null, rig.backend.state.cps.get(rig.me));
        mine.findViewById(R.id.iv_cp).performClick();
        // The slot's click target is compared by class name. The friends list opens instead of the
        // former partner's home.
        assertEquals(MyFriendActivity.class.getName(), JMeRig.next(mine));
    }

    /**
     * Collects, depth-first, the text of each visible TextView in v and below it. For example, a
     * row with a visible name and a GONE mark gives just the name. Visibility is checked only on
     * the TextViews themselves, so children of a hidden group are still walked.
     */
    private static java.util.List<String> texts(View v) {
        java.util.List<String> out = new java.util.ArrayList<>();
        if (v instanceof android.widget.TextView && v.getVisibility() == View.VISIBLE) {
            out.add(((android.widget.TextView) v).getText().toString());
        }
        // The ViewGroup test sits in the loop condition, so a view that is not a group adds no
        // children.
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            out.addAll(texts(((android.view.ViewGroup) v).getChildAt(i)));
        }
        return out;
    }
}
