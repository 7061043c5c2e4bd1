package com.solvimex.bilinxing.business.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.business.my.JMeRig;

import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** J27: a user's home page shows the server's profile and follows them; one's own page has no follow button. */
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
        rig.backend.state.userSkills.add(java.util.Map.of("user_item_id", "71", "user_id", other, "item_id", "1", "price", "10", "status", "1"));
        UserHomeActivity page = home(other);
        assertTrue(JMeRig.waitFor(() -> "other_user".equals(JMeRig.text(page, R.id.tv_name))));
        // one who offers an open skill (accompany "2") has the skill tab
        assertTrue(JMeRig.waitFor(() -> start.Start.texts(page).contains(page.getString(R.string.jineng))));
        View follow = page.findViewById(R.id.tv_gz);
        assertEquals(View.VISIBLE, follow.getVisibility());
        follow.performClick();
        assertTrue(JMeRig.waitFor(() -> follow.getVisibility() == View.GONE));
        assertEquals(Set.of(other), rig.backend.state.follows.get(rig.me));

        UserHomeActivity mine = home(rig.me);
        assertTrue(JMeRig.waitFor(() -> "me_user".equals(JMeRig.text(mine, R.id.tv_name))));
        assertEquals(View.GONE, mine.findViewById(R.id.tv_gz).getVisibility());
    }
}
