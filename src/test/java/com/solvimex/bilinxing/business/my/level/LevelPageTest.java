package com.solvimex.bilinxing.business.my.level;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static start.Start.await;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.main.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import start.BackendRule;
import start.Start;

/** The level page opened from the me tab shows where the user stands in the server's wealth levels, which the main screen asked for. */
@RunWith(RobolectricTestRunner.class)
public class LevelPageTest {

    @Rule
    public final BackendRule server = new BackendRule();

    @Test
    public void theMeTabsLevelPageShowsTheWealthLevel() throws Exception {
        server.signIn("5553601", "me");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ll_mian_xw).performClick();
        await(() -> main.findViewById(R.id.cl_level) != null && main.findViewById(R.id.cl_level).isShown());
        main.findViewById(R.id.cl_level).performClick();
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity page = Robolectric.buildActivity(NewLevelActivity.class, open).setup().get();
        TextView next = page.findViewById(R.id.tv_next);
        await(() -> next.getText().length() > 0);
        assertEquals(page.getString(R.string.main_my_jlsjhxcfz) + server.state.wealthRanks.get(0).get("max_value"), next.getText().toString());
        Start.idle(100); // the pages lay out their bars
    }
}
