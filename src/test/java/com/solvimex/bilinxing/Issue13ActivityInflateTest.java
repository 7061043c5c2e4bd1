package com.solvimex.bilinxing;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.solvimex.bilinxing.api.Api;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.helper.loading.LoadingDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import backend.BackendServer;

/**
 * Every activity of the manifest is set up (created, started, resumed) and none throws. Those that read extras are
 * opened through their callers' calls, with the values these pass; the others get a blank Intent.
 */
@RunWith(RobolectricTestRunner.class)
public class Issue13ActivityInflateTest {

    private BackendServer server;

    @Before
    public void start() throws Exception {
        server = BackendServer.start(0);
        Api.BaseUrl = server.baseUrl();
    }

    @After
    public void stop() {
        server.stop();
    }

    /** The callers' own calls, with the values they pass, for activities that read their extras on opening. */
    private static final Map<String, Consumer<Context>> CALLERS = new HashMap<>();

    static {
        CALLERS.put("com.solvimex.bilinxing.activity.RankingListActivity", c -> LauncherActivity.goToBdActivity(c, "1"));
        CALLERS.put("com.solvimex.bilinxing.business.login.RegisterActivity", c -> LauncherActivity.goToRegisterActivity(c, "3", "886"));
        CALLERS.put("com.solvimex.bilinxing.business.login.RegisterSmsActivity", c -> LauncherActivity.goToRegisterSmsActivity(c, "912345678", "3", "886"));
        CALLERS.put("com.solvimex.bilinxing.business.login.PasswordActivity", c -> LauncherActivity.goToPasswordActivity(c, "912345678", "1234", "2", "886"));
        CALLERS.put("com.solvimex.bilinxing.business.message.FriendNotisActivity", c -> LauncherActivity.goToFriendNotisActivity(c, "2"));
        CALLERS.put("com.solvimex.bilinxing.business.my.guanxi.GuanXiActivity", c -> LauncherActivity.goToGuanXiActivity(c, "1"));
        CALLERS.put("com.solvimex.bilinxing.business.my.mall.AttireActivity", c -> LauncherActivity.goToAttireActivity(c, "mall"));
        CALLERS.put("com.solvimex.bilinxing.business.my.mall.DIYMallActivity", c -> LauncherActivity.goToDIYMallActivity(c, "mall"));
        CALLERS.put("com.solvimex.bilinxing.business.my.wallet.ChongZhiActivity", c -> LauncherActivity.goToChongZhiActivityFinal(c, "1"));
        CALLERS.put("com.solvimex.bilinxing.business.order.OrderDetailsActivity", c -> LauncherActivity.goToOrdeDetailsActivity(c, "1"));
        CALLERS.put("com.solvimex.bilinxing.business.order.SkillAuthTrueActivity", c -> LauncherActivity.goToSkillAuthTrueActivity(c, ""));
        CALLERS.put("com.solvimex.bilinxing.business.my.bind.BindQqActivity", c -> LauncherActivity.goToBindQqActivity(activity(), "1"));
        CALLERS.put("com.solvimex.bilinxing.business.my.bind.BindWeiBoActivity", c -> LauncherActivity.goToBindWeiBoActivity(activity(), "1"));
    }

    /** Screens outside rooms and orders. */
    static {
    }

    /** Room and order screens. */
    static {
    }

    /** A plain activity for the callers that start from one. */
    private static Activity activity() {
        return Robolectric.buildActivity(Activity.class).create().get();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void everyActivityInflatesItsLayout() throws Exception {
        ActivityInfo[] activities = RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        List<String> failures = new ArrayList<>();
        for (ActivityInfo info : activities) {
            ActivityController<? extends Activity> controller = null;
            try {
                Intent intent = new Intent();
                if (CALLERS.containsKey(info.name)) {
                    Application app = RuntimeEnvironment.getApplication();
                    CALLERS.get(info.name).accept(app);
                    intent = java.util.Objects.requireNonNull(shadowOf(app).getNextStartedActivity(), "no intent");
                }
                controller = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(info.name), intent);
                controller.setup();
                shadowOf(Looper.getMainLooper()).idle();
            } catch (Throwable t) {
                failures.add(info.name + ": " + t + " at " + where(t));
            }
            try {
                if (controller != null) {
                    controller.destroy();
                }
            } catch (Throwable ignored) {
                // only creation is checked here
            }
            // the app-wide loading dialog an activity may have put up must not outlive this test's looper
            LoadingDialog.stop();
        }
        System.out.println(activities.length + " activities, inflate failures:\n" + String.join("\n", failures));
        assertTrue(String.join("\n", failures), failures.isEmpty());
    }

    /** The first frame of the app's own code, to tell where the lookup was made. */
    private static String where(Throwable t) {
        for (StackTraceElement e : t.getStackTrace()) {
            if (e.getClassName().startsWith("com.solvimex")) {
                return e.toString();
            }
        }
        return "";
    }
}
