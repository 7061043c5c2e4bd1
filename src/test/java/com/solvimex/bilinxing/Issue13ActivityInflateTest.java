package com.solvimex.bilinxing;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Looper;
import android.view.InflateException;

import com.solvimex.bilinxing.api.Api;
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
import java.util.List;

import backend.BackendServer;

/** Every activity of the manifest is set up (created, started, resumed) with a blank Intent; none may fail for a missing resource or a view of the wrong type. */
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

    @Test
    @SuppressWarnings("unchecked")
    public void everyActivityInflatesItsLayout() throws Exception {
        ActivityInfo[] activities = RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        List<String> failures = new ArrayList<>();
        for (ActivityInfo info : activities) {
            ActivityController<? extends Activity> controller = null;
            try {
                controller = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(info.name), new Intent());
                controller.setup();
                shadowOf(Looper.getMainLooper()).idle();
            } catch (Throwable t) {
                for (Throwable c = t; c != null; c = c.getCause()) {
                    if (c instanceof Resources.NotFoundException || c instanceof InflateException || c instanceof ClassCastException) {
                        failures.add(info.name + ": " + c + " at " + where(c));
                        break;
                    }
                }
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
