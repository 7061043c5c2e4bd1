package com.solvimex.bilinxing;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.helper.loading.LoadingDialog;
import com.solvimex.bilinxing.manager.UserManager;

import java.io.File;
import java.util.Map;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import start.BackendRule;
import start.Start;

/**
 * On the start's 320x470 window: on another user's page with two skills, and with more than the tab
 * page holds, a finger's drag brings each skill row of the skill tab into the window (the page, then the list), and a
 * touch on it opens the skill's details.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UserHomeSkillRowsDragTest {

    @Rule
    public final BackendRule server = new BackendRule();

    @After
    public void stop() {
        LoadingDialog.stop();
        UserManager.getInstance().logout(null);
    }

    /** A finger's drag up by 200 px from near the window's foot, dispatched to the screen's window root. */
    private static void dragUp(Activity screen) throws InterruptedException {
        float x = 160, y = 420;
        long t = SystemClock.uptimeMillis();
        View root = screen.getWindow().getDecorView();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            root.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE, x, y - 20 * i, 0));
        }
        for (int i = 1; i <= 5; i++) { // the finger stops before it lifts: the page stays where it is let go
            root.dispatchTouchEvent(MotionEvent.obtain(t, t + 200 + 40 * i, MotionEvent.ACTION_MOVE, x, y - 200, 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 420, MotionEvent.ACTION_UP, x, y - 200, 0));
        Start.idle(100);
    }

    /** Whether the view lies whole inside the 320x470 window. */
    private static boolean whole(View v) {
        Rect r = new Rect();
        return v != null && v.isShown() && v.getGlobalVisibleRect(r) && r.width() == v.getWidth() && r.height() == v.getHeight() && r.bottom <= 470;
    }

    /**
     * Another user with the count of skills; on the user's page the skill tab is touched, then each skill row in turn
     * is dragged into the window and touched: it opens the skill's details.
     */
    private void everyRowByADrag(String phone, int count) throws Exception {
        String companion = (String) server.state.addAccount(phone, "pw", "companion" + count).get("user_id");
        for (int n = 1; n <= count; n++) {
            server.state.userSkills.add(Map.of("user_item_id", phone + n, "user_id", companion, "item_id", String.valueOf(n), "item_name", "skill_" + n,
                    "price", "50", "single_spec", "hour", "status", "1", "item_img", "", "label_name", ""));
        }
        Activity from = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LauncherActivity.goToUserHomeActivity(from, companion);
        Activity page = Start.openNext(from);
        View[] tab = new View[1];
        Start.await(() -> (tab[0] = Start.find(page.getWindow().getDecorView(), page.getString(R.string.jineng))) != null);
        Start.touchInWindow(tab[0]);
        ViewPager pages = page.findViewById(R.id.viewPager);
        assertEquals(2, pages.getCurrentItem());
        RecyclerView skills = pages.findViewById(R.id.rvSkill);
        Start.await(() -> Start.shownRow(skills, "skill_1") != null);
        Start.settle();
        for (int n = 1; n <= count; n++) {
            String name = "skill_" + n;
            for (int i = 0; i < 10 && !whole(Start.shownRow(skills, name)); i++) {
                dragUp(page);
            }
            if (n == 1 || n == count) {
                Start.png(page, new File("/tmp/skill-rows-drag-" + count + "-" + n + ".png"));
            }
            Start.inWindow(Start.shownRow(skills, name));
            Start.touchInWindow(Start.find(skills, name));
            assertEquals(name, "SkillDetailsActivity", Start.nextName(page));
        }
    }

    @Test
    public void everySkillRowComesIntoTheWindowByADragAndOpensItsDetails() throws Exception {
        server.signIn("13800064001", "me64");
        everyRowByADrag("13800064002", 2);
        everyRowByADrag("13800064003", 8);
    }
}
