package com.solvimex.bilinxing.issue33;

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
import android.widget.TextView;

import com.hjq.bar.TitleBar;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.bean.UserBean;
import com.solvimex.bilinxing.business.trends.at.AtChooseUserActivity;
import com.solvimex.bilinxing.helper.loading.LoadingDialog;
import com.solvimex.bilinxing.manager.UserManager;

import java.util.ArrayList;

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
 * Issue 33: on the default screen (320x470), by a finger's touch hit-tested from the window: a title bar's right
 * button shows its word and acts; the login screen shows one panel at a time and its get-code cell asks for the code.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class Issue33ScreensTest {

    @Rule
    public final BackendRule backend = new BackendRule();

    @After
    public void stop() {
        LoadingDialog.stop();
    }

    /** A touch (down and up) at the view's on-screen centre, dispatched to the window's decor view. */
    static void touch(Activity screen, View v) throws InterruptedException {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        assertTrue(v + " on the window", v.isShown() && v.getWidth() > 0 && v.getHeight() > 0 && x < 320 && y < 470);
        View decor = screen.getWindow().getDecorView();
        long t = SystemClock.uptimeMillis();
        decor.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        decor.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        Start.idle(100);
    }

    @Test
    public void titleBarRightButtonShowsItsWordAndActs() throws Exception {
        backend.signIn("13800000331", "me");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle list = new Bundle();
        list.putSerializable("list", new ArrayList<UserBean>());
        LauncherActivity.goToAtChooseUserActivity(caller, list);
        Activity picker = Start.open(shadowOf(caller).getNextStartedActivity());
        TextView confirm = ((TitleBar) picker.findViewById(R.id.title)).getRightView();
        assertEquals(picker.getString(R.string.tv_confirm), confirm.getText().toString());
        touch(picker, confirm);
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertTrue(picker instanceof AtChooseUserActivity);
    }

    @Test
    public void loginShowsOnePanelAndGetCodeTapAsksForTheCode() throws Exception {
        UserManager.getInstance().logout(null);
        Activity login = Start.open(shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity());
        touch(login, login.findViewById(R.id.rl_change_phone_login));
        assertEquals(View.VISIBLE, login.findViewById(R.id.ll_account_sms).getVisibility());
        assertTrue(!login.findViewById(R.id.cellPhonePassword).isShown() && !login.findViewById(R.id.rl_change_phone_login).isShown());
        ((EditText) login.findViewById(R.id.cellPhone).findViewById(R.id.etPhone)).setText("13900000331");
        Start.idle(100);
        touch(login, login.findViewById(R.id.cellBtn));
        Start.await(() -> backend.state.smsCodes.containsKey("13900000331"));
        assertTrue(backend.state.smsCodes.containsKey("13900000331"));
    }
}
