/*
 * These tests touch screens the way a finger would: touch hit-tests from the window's decor view
 * at a view's centre and first asserts that the view lies within the 320x470 window, and span
 * gives a view's top and bottom in window coordinates so the tests can check where rows sit.
 * Screens are reached through LauncherActivity's launch helpers and opened from the intent the
 * shadow application or caller recorded. The tests cover a title bar's confirm button, a post's
 * detail comments and group-data rows, another user's home, and the login panel's SMS code
 * request, all against the BackendRule's state.
 */
package com.solvimex.bilinxing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hjq.bar.TitleBar;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.bean.DongTaiBean;
import com.solvimex.bilinxing.bean.UserBean;
import com.solvimex.bilinxing.business.trends.at.AtChooseUserActivity;
import com.solvimex.bilinxing.gson.GsonUtil;
import com.solvimex.bilinxing.helper.loading.LoadingDialog;
import com.solvimex.bilinxing.manager.UserManager;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import start.BackendRule;
import start.Start;

/**
 * On the default screen (320x470), by a finger's touch hit-tested from the window: a title bar's right
 * button shows its word and acts; the login screen shows one panel at a time and its get-code cell asks for the code.
 * A post's detail shows its comments in the list, the group data screen's members and, scrolled, its quit button;
 * another user's home has no edit button.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class WindowTouchScreensTest {

    /**
     * Backend state that the tests seed directly; the screens' requests are answered from it.
     */
    @Rule
    public final BackendRule backend = new BackendRule();

    @After
    public void stop() {
        // Closes the static loading dialog after every test so it does not carry over.
        LoadingDialog.stop();
    }

    /** A touch (down and up) at the view's on-screen centre, dispatched to the window's decor view. */
    static void touch(Activity screen, View v) throws InterruptedException {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        // The centre in window coordinates: for a view at (10,200) that is 100 wide and 40 high, x
        // is 10+50=60 and y is 200+20=220.
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        // A hidden, zero-sized or off-window view fails here instead of receiving a touch no user
        // could make; 320 and 470 are the window's width and height.
        assertTrue(v + " on the window", v.isShown() && v.getWidth() > 0 && v.getHeight() > 0 && x < 320 && y < 470);
        View decor = screen.getWindow().getDecorView();
        long t = SystemClock.uptimeMillis();
        // Both events go to the decor view, so the real hit-testing through the hierarchy decides
        // which view gets them, just as it would for a finger.
        decor.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up event is at the same point 50 ms after the down, so the pair counts as a tap
        // rather than a drag.
        decor.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Idling lets the click handler and anything it posts run before the test checks the
        // result.
        Start.idle(100);
    }

    @Test
    public void titleBarRightButtonShowsItsWordAndActs() throws Exception {
        backend.signIn("13800000331", "me");
        // A bare activity to launch from, so that its shadow records the intent the helper starts.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle list = new Bundle();
        // The picker is given an empty list of already chosen users under the key "list".
        list.putSerializable("list", new ArrayList<UserBean>());
        LauncherActivity.goToAtChooseUserActivity(caller, list);
        Activity picker = Start.open(shadowOf(caller).getNextStartedActivity());
        TextView confirm = ((TitleBar) picker.findViewById(R.id.title)).getRightView();
        // The right button must show the confirm word and not just exist.
        assertEquals(picker.getString(R.string.tv_confirm), confirm.getText().toString());
        touch(picker, confirm);
        assertTrue(picker.isFinishing());
        // Confirming finishes the picker with RESULT_OK, which is what a caller waiting for the
        // picked users receives.
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertTrue(picker instanceof AtChooseUserActivity);
    }

    /** Where the view lies on the window: its top and bottom. */
    private static int[] span(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        return new int[]{at[1], at[1] + v.getHeight()};
    }

    @Test
    public void postDetailAndGroupDataShowTheirRows() throws Exception {
        String me = backend.signIn("13800000332", "me");
        String other = (String) backend.state.addAccount("13800000333", "pw", "other").get("user_id");
        // A post with content_id 7, authored by the other user's stored record.
        Map<String, Object> post = new LinkedHashMap<>(Map.of("content_id", 7, "c_type", 1, "c_content", "hello", "user", backend.state.users.get(other)));
        backend.state.posts.add(post);
        // The comment's content_id 7 ties it to the post above, so the detail screen's comment
        // request returns it.
        backend.state.comments.add(new LinkedHashMap<>(Map.of("comment_id", 90, "content_id", 7, "comment_text", "first comment", "user", backend.state.users.get(other))));
        Application app = RuntimeEnvironment.getApplication();
        // Round-tripping through JSON turns the seeded map into the DongTaiBean that the launch
        // helper takes.
        LauncherActivity.goToDongTaiXQActivity(app, GsonUtil.fromJson(GsonUtil.toJson(post), DongTaiBean.class));
        Activity detail = Start.open(shadowOf(app).getNextStartedActivity());
        Start.await(() -> Start.find(detail.getWindow().getDecorView(), "first comment") != null);
        View comment = Start.find(detail.getWindow().getDecorView(), "first comment");
        // The comment must start below the window's top and end no lower than the bottom of the
        // detail's list, so it is actually inside the list.
        assertTrue(comment != null && span(comment)[0] > 0 && span(comment)[1] <= span(detail.findViewById(R.id.list))[1]);

        LauncherActivity.goToGroupDataActivity(app, (String) backend.state.addGroup(me, "group", other).get("group_id"));
        Activity group = Start.open(shadowOf(app).getNextStartedActivity());
        RecyclerView members = group.findViewById(R.id.members_recy);
        // More than one child means the member rows have been bound, not just the first.
        Start.await(() -> members.getChildCount() > 1);
        assertTrue(members.getHeight() > 0);
        ((ScrollView) group.findViewById(R.id.tuichu).getParent().getParent()).fullScroll(View.FOCUS_DOWN);
        Start.idle(100);
        // After the scroll, the button's bottom has to be within the 470-pixel window height.
        assertTrue(span(group.findViewById(R.id.tuichu))[1] <= 470);
    }

    @Test
    public void anotherUsersHomeHidesTheEditButton() throws Exception {
        backend.signIn("13800000334", "me");
        LauncherActivity.goToUserHomeActivity(RuntimeEnvironment.getApplication(), (String) backend.state.addAccount("13800000335", "pw", "other").get("user_id"));
        Activity home = Start.open(shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // Half a second lets the profile answer arrive and the page decide whether the edit button
        // shows.
        Start.idle(500);
        assertEquals(View.GONE, home.findViewById(R.id.tv_bjzhuye).getVisibility());
    }

    @Test
    public void loginShowsOnePanelAndGetCodeTapAsksForTheCode() throws Exception {
        // Logging out makes the app start the login screen, which the next line opens from the
        // recorded intent.
        UserManager.getInstance().logout(null);
        Activity login = Start.open(shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // Switches the login screen from its password panel to the SMS panel.
        touch(login, login.findViewById(R.id.rl_change_phone_login));
        assertEquals(View.VISIBLE, login.findViewById(R.id.ll_account_sms).getVisibility());
        // Only one panel at a time: the password cell and the switch button are both hidden now.
        assertTrue(!login.findViewById(R.id.cellPhonePassword).isShown() && !login.findViewById(R.id.rl_change_phone_login).isShown());
        ((EditText) login.findViewById(R.id.cellPhone).findViewById(R.id.etPhone)).setText("13900000331");
        Start.idle(100);
        touch(login, login.findViewById(R.id.cellBtn));
        // The backend records a code for the number once the app asks for one, so the test waits
        // for that entry.
        Start.await(() -> backend.state.smsCodes.containsKey("13900000331"));
        assertTrue(backend.state.smsCodes.containsKey("13900000331"));
    }
}
