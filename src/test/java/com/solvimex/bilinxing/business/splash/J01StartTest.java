package com.solvimex.bilinxing.business.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.solvimex.bilinxing.bean.UserBean;
import com.solvimex.bilinxing.gson.GsonUtil;
import com.solvimex.bilinxing.manager.UserManager;

import java.util.Map;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import start.BackendRule;
import start.Start;

/**
 * The start with a saved user: a kekebilinxing link opens JumpActivity (by the manifest's filter), which
 * leads through FirstActivity (the saved user restored from the server) to MainActivity and on to the user
 * the link names; a saved user without a filled-in profile is sent to BasicData instead.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class J01StartTest {

    @Rule
    public final BackendRule backend = new BackendRule();

    @After
    public void stopBackend() {
        UserManager.getInstance().logout(null);
    }

    private static Intent next(Activity screen, String expected) throws Exception {
        Intent next = Start.waitNext(screen, 5000);
        assertNotNull(screen.getClass().getSimpleName() + " opened no screen", next);
        assertEquals(expected, next.getComponent().getClassName());
        return next;
    }

    @Test
    public void savedUserAndDeepLinkAndNewUser() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        backend.signIn("13800000011", "saved_user");
        String other = (String) backend.state.addAccount("13800000012", "pw", "linked_user").get("user_id");

        FirstActivity.is_begain = false; // a fresh process
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("kekebilinxing://open?type=1&tid=" + other));
        ResolveInfo ri = app.getPackageManager().resolveActivity(link, 0);
        assertEquals("com.solvimex.bilinxing.activity.JumpActivity", ri.activityInfo.name);
        link.setClassName(app, ri.activityInfo.name);
        Intent first = next(Start.open(link), FirstActivity.class.getName());
        Intent main = next(Start.open(first), "com.solvimex.bilinxing.main.MainActivity");
        Intent user = next(Start.open(main), "com.solvimex.bilinxing.business.homepage.UserHomeActivity");
        assertEquals(other, user.getStringExtra("user_code"));

        // A saved user whose profile (birthday) is still empty on the server goes to BasicData.
        Map<String, Object> fresh = backend.state.addAccount("13800000013", "pw", "new_user");
        fresh.put("birthday", 0L);
        BackendRule.signIn(fresh);
        next(Start.launch(), "com.solvimex.bilinxing.business.login.BasicDataNewActivity");
    }

    /** A saved user the server no longer knows is logged out at the start: login opens and the saved user is gone. */
    @Test
    public void savedUserTheServerRefusesIsLoggedOut() throws Exception {
        UserManager.getInstance().resetUserBean(GsonUtil.fromJson("{\"user_id\":\"999999\",\"birthday\":946684800}", UserBean.class), null);
        next(Start.launch(), "com.solvimex.bilinxing.business.login.LoginActivityNew");
        assertEquals("", UserManager.user_id);
        UserManager.getInstance().initUserBean(false, new UserManager.UserLoginListener() {
            @Override
            public void success(Object o) {
                throw new AssertionError("the refused user was kept");
            }

            @Override
            public void error(String msg) {
            }
        });
    }
}
