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

    private JMeRig rig;

    @Before
    public void start() throws Exception {
        rig = new JMeRig();
    }

    @After
    public void stop() {
        rig.stop();
    }

    private UserHomeActivity home(String userCode) {
        return JMeRig.open(UserHomeActivity.class, new Intent(RuntimeEnvironment.getApplication(), UserHomeActivity.class)
                .putExtra(UserHomeActivity.USER_CODE, userCode));
    }

    @Test
    public void otherUsersHomeShowsProfileAndFollows() throws Exception {
        String other = rig.addUser("5551003", "other_user");
        UserHomeActivity page = home(other);
        assertTrue(JMeRig.waitFor(() -> "other_user".equals(JMeRig.text(page, R.id.tv_name))));
        View follow = page.findViewById(R.id.tv_gz);
        assertEquals(View.VISIBLE, follow.getVisibility());
        follow.performClick();
        assertTrue(JMeRig.waitFor(() -> follow.getVisibility() == View.GONE));
        assertEquals(Set.of(other), rig.backend.state.follows.get(rig.me));

        UserHomeActivity mine = home(rig.me);
        assertTrue(JMeRig.waitFor(() -> "me_user".equals(JMeRig.text(mine, R.id.tv_name))));
        assertEquals(View.GONE, mine.findViewById(R.id.tv_gz).getVisibility());
    }

    /** A nickname saved on the edit screen shows on the me tab: the save reloads the signed-in user from the server. */
    @Test
    public void editedNicknameShowsOnTheMeTab() throws Exception {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        View main = c.get().getWindow().getDecorView();
        c.get().findViewById(R.id.ll_mian_xw).performClick();
        assertTrue(JMeRig.waitFor(() -> Start.find(main, "me_user") != null));
        UserInfoBJActivity edit = JMeRig.open(UserInfoBJActivity.class, null);
        ((TextView) edit.findViewById(R.id.tv_nic)).setText("new_nick");
        ((TitleBar) edit.findViewById(R.id.title)).getRightView().performClick();
        assertTrue(JMeRig.waitFor(edit::isFinishing));
        c.pause().resume();
        assertTrue(JMeRig.waitFor(() -> Start.find(main, "new_nick") != null));
    }
}
