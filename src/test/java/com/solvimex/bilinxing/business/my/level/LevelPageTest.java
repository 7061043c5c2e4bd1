package com.solvimex.bilinxing.business.my.level;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static start.Start.await;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.solvimex.bilinxing.ErBanApp;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.main.MainActivity;
import com.solvimex.bilinxing.manager.UserManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.Map;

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
        await(() -> ErBanApp.instance.wealRankList != null); // the wealth levels the main screen asked for are in
        main.findViewById(R.id.cl_level).performClick();
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity page = Robolectric.buildActivity(NewLevelActivity.class, open).setup().get();
        TextView next = page.findViewById(R.id.tv_next);
        await(() -> next.getText().length() > 0);
        assertEquals(page.getString(R.string.main_my_jlsjhxcfz) + server.state.wealthRanks.get(0).get("max_value"), next.getText().toString());
        Start.idle(100); // the pages lay out their bars
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theWealthRingShowsTheProgressMadeInTheLevel() throws Exception {
        Map<String, Object> me = server.state.addAccount("5553602", "pw", "me");
        me.put("wealth_balance", 5000L); // half way through the first level, 0 to 9999: the arc runs from 0 to 180 degrees
        BackendRule.signIn(me);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ll_mian_xw).performClick();
        await(() -> main.findViewById(R.id.cl_level) != null && main.findViewById(R.id.cl_level).isShown());
        await(() -> ErBanApp.instance.wealRankList != null); // the wealth levels the main screen asked for are in
        main.findViewById(R.id.cl_level).performClick();
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        NewLevelActivity page = Robolectric.buildActivity(NewLevelActivity.class, open).setup().get();
        await(() -> wealthPage(page) != null && ((TextView) wealthPage(page).findViewById(R.id.tv_next)).getText().length() > 0);
        Start.idle(100); // the pages lay out their bars
        View ring = wealthPage(page).findViewById(R.id.pro_bar);
        Bitmap drawn = Bitmap.createBitmap(ring.getWidth(), ring.getHeight(), Bitmap.Config.ARGB_8888);
        ring.draw(new Canvas(drawn));
        boolean arc = false; // the progress colour (green by default) at the ring's bottom, 90 degrees
        for (int y = ring.getWidth() / 2; y < ring.getHeight(); y++) {
            arc |= drawn.getPixel(ring.getWidth() / 2, y) == Color.GREEN;
        }
        assertTrue(arc);
    }

    /** The charm levels not in (the main screen's request for them failed): the charm page opens with an empty bar. */
    @Test
    public void theCharmPageOpensWithoutTheCharmLevels() throws Exception {
        server.signIn("5553603", "me");
        Bundle bundle = new Bundle();
        bundle.putSerializable("UserBean", UserManager.getInstance().getUserBean());
        bundle.putInt("type", 2);
        NewLevelActivity page = Robolectric.buildActivity(NewLevelActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NewLevelActivity.class).putExtra("bundle", bundle)).setup().get();
        Start.idle(100); // the pages lay out their bars
        CharmLevelFragment charm = Start.find(page.getSupportFragmentManager().getFragments(), CharmLevelFragment.class);
        assertEquals(0, charm.getView().findViewById(R.id.progressInside).getLayoutParams().width);
    }

    private static View wealthPage(NewLevelActivity page) {
        WealthLevelFragment f = Start.find(page.getSupportFragmentManager().getFragments(), WealthLevelFragment.class);
        return f == null ? null : f.getView();
    }
}
