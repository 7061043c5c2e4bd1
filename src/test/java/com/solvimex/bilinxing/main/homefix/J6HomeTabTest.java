package com.solvimex.bilinxing.main.homefix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import backend.BackendServer;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.bean.UserBean;
import com.solvimex.bilinxing.gson.GsonUtil;
import com.solvimex.bilinxing.main.MainActivity;
import com.solvimex.bilinxing.manager.UserManager;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import start.Start;

/** Home tab of MainActivity: its page tabs switch the pages, the entertainment page lists the rooms, the head opens search and rankings. */
@RunWith(RobolectricTestRunner.class)
public class J6HomeTabTest {

    private BackendServer backend;

    @Before
    public void startBackend() throws Exception {
        Start.resetStatics();
        backend = BackendServer.start(0);
        Start.useBackend(backend.baseUrl());
        Map<String, Object> me = backend.state.addAccount("13800000011", "pw", "home_user");
        // the entertainment page lists the rooms of type 3
        backend.state.addRoom((String) me.get("user_id"), "room_fun").put("room_type", Map.of("id", 3, "type_name", "fun"));
        UserManager.getInstance().resetUserBeaniiiiiiiiiii(GsonUtil.fromJson(GsonUtil.toJson(me), UserBean.class), null);
        UserManager.user_id = (String) me.get("user_id");
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void pagesSwitchAndHeadOpensSearchAndRankings() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Start.idle(200);
        ViewPager pager = main.findViewById(R.id.viewPager);
        clickText(main.findViewById(R.id.magicIndicator), main.getString(R.string.homepage_recreation_game));
        Start.idle(100);
        assertEquals(2, pager.getCurrentItem());
        for (int i = 0; i < 50 && !Start.texts(main).contains("room_fun"); i++) {
            Start.idle(100);
        }
        assertTrue(Start.texts(main).toString(), Start.texts(main).contains("room_fun"));
        clickText(main.findViewById(R.id.magicIndicator), main.getString(R.string.common_huodong));
        Start.idle(100);
        assertEquals(3, pager.getCurrentItem());

        main.findViewById(R.id.ivSearch).performClick();
        assertEquals("com.solvimex.bilinxing.business.search.FindActivity", next(main));
        Start.idle(100);
        main.findViewById(R.id.ivRanking).performClick();
        assertEquals("com.solvimex.bilinxing.business.bangdan.NewFhBangActivity", next(main));
    }

    private static String next(Activity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        return i == null ? null : i.getComponent().getClassName();
    }

    /** Clicks the clickable view that holds the text view showing text. */
    private static void clickText(View root, String text) {
        View v = find(root, text);
        while (!v.isClickable()) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    private static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }
}
