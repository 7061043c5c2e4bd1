/*
 * Covers four screens reached through LauncherActivity's static navigation helpers against
 * BackendRule's server. These are the report screen, the web view screen with its "keke"
 * JavaScript interface, the picture share dialog it can open, and the version check and
 * maintenance screens. Most tests call a helper, take the intent it started from the application's
 * shadow through openNext, and then check what the backend recorded or what the screen shows.
 * Bridge methods are called by reflection with String arguments. After each test,
 * J2PhoneLoginTest.releaseClickDebouncer and LoadingDialog.stop are called.
 */
package com.solvimex.bilinxing.business.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import backend.BackendState;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.business.login.J2PhoneLoginTest;
import com.solvimex.bilinxing.business.my.helpandfeedback.CustomServiceActivity;
import com.solvimex.bilinxing.helper.loading.LoadingDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import start.BackendRule;
import start.Start;

/** Report a user with a reason and a picture; a web page and its "keke" bridge; the update dialog and the maintenance screen. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class J36ReportWebUpdateTest {

    private final Application app = RuntimeEnvironment.getApplication();
    @Rule
    public final BackendRule backend = new BackendRule();
    private BackendState state;

    @Before
    public void start() throws Exception {
        // state is a shortcut to the rule's backend state. It is taken in @Before because the rule
        // has been applied by then.
        state = backend.state;
    }

    @After
    public void stop() throws Exception {
        J2PhoneLoginTest.releaseClickDebouncer();
        LoadingDialog.stop();
    }

    private Activity openNext() throws Exception {
        // Robolectric's getNextStartedActivity removes the intent it returns, so each call yields
        // the next activity started on the application.
        return Start.open(shadowOf(app).getNextStartedActivity());
    }

    /**
     * Returns the first child of a ViewGroup. getChildAt gives null for an empty list, so a click
     * on the result would throw.
     */
    private static View first(View list) {
        ViewGroup g = (ViewGroup) list;
        return g.getChildAt(0);
    }

    @Test
    public void reportWithReasonAndPictureReachesTheServer() throws Exception {
        // addAccount returns the account's map; its "user_id" is what the report is filed against.
        String target = (String) state.addAccount("13500000001", "pw", "bad_user").get("user_id");
        LauncherActivity.goTojubaoActivity(app, target, "gr");
        Activity report = openNext();
        // A real 4 by 4 PNG is written to a temp file so the chosen picture has actual bytes to
        // upload.
        File picture = File.createTempFile("evidence", ".png");
        try (FileOutputStream os = new FileOutputStream(picture)) {
            android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, os);
        }
        LocalMedia media = new LocalMedia();
        media.setPath(picture.getPath());
        media.setMimeType("image/png");
        // The picture is handed to PictureSelector.putResult before the picker is opened, so the
        // tap on the picture list below can take it.
        PictureSelector.putResult(List.of(media));
        // The media and camera permissions are granted up front, so the screen's permission checks
        // pass without a prompt.
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_MEDIA_IMAGES, android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ((TextView) report.findViewById(R.id.ed)).setText("report_text");
        first(report.findViewById(R.id.rvPic)).performClick();
        Start.idle(100);
        first(report.findViewById(R.id.src)).performClick();
        Start.idle(100);
        report.findViewById(R.id.tv_jb).performClick();
        // The report is sent asynchronously; this waits until the backend has recorded one.
        J2PhoneLoginTest.awaitTrue(() -> !state.reports.isEmpty());
        Map<String, Object> sent = state.reports.get(0);
        assertEquals(target, sent.get("user_code"));
        assertEquals("1", sent.get("final_pos"));
        // The typed report text is expected under the "p4" key.
        assertEquals("report_text", sent.get("p4"));
        // The picture's url points under the backend's files/ path and exactly one upload was
        // counted. Together these show the picture was uploaded before the report was sent.
        assertTrue(((String) sent.get("url")).startsWith(backend.baseUrl() + "files/"));
        assertEquals(1, state.uploads);
        // After a successful send the report screen finishes itself.
        J2PhoneLoginTest.awaitTrue(report::isFinishing);
    }

    @Test
    public void webPageLoadsItsUrlAndTheKekeBridgeActs() throws Exception {
        LauncherActivity.goToWebViewActivity(app, "page_title", backend.baseUrl() + "page", null);
        Activity web = openNext();
        WebView view = findWebView(web.getWindow().getDecorView());
        // startsWith lets the loaded URL carry more text after the given address.
        assertTrue(shadowOf(view).getLastLoadedUrl().startsWith(backend.baseUrl() + "page"));
        Object keke = shadowOf(view).getJavascriptInterface("keke");
        // userClicked with a user code is expected to start UserHomeActivity with that code as
        // "user_code".
        bridge(keke, "userClicked", "100001");
        Intent next = Start.waitNext(web, 1000);
        assertEquals("com.solvimex.bilinxing.business.homepage.UserHomeActivity", next.getComponent().getClassName());
        assertEquals("100001", next.getStringExtra("user_code"));
        // closeViewClicked takes no arguments, so bridge looks up a method with an empty parameter
        // list. Calling it finishes the screen.
        bridge(keke, "closeViewClicked");
        assertTrue(web.isFinishing());
    }

    /** A picture the page hands over as base64 offers its share entries (Facebook, Line). */
    @Test
    public void pictureSharedByThePageOffersItsShareEntries() throws Exception {
        LauncherActivity.goToWebViewActivity(app, "page_title", backend.baseUrl() + "page", null);
        androidx.fragment.app.FragmentActivity web = (androidx.fragment.app.FragmentActivity) openNext();
        // The base64 string is passed as the single String argument of shareImage.
        bridge(shadowOf(findWebView(web.getWindow().getDecorView())).getJavascriptInterface("keke"), "shareImage", "aGVsbG8=");
        Start.await(() -> Start.find(web.getSupportFragmentManager().getFragments(), com.solvimex.bilinxing.widget.SharePicDialog.class) != null);
        androidx.recyclerview.widget.RecyclerView grid = Start.find(web.getSupportFragmentManager().getFragments(),
                com.solvimex.bilinxing.widget.SharePicDialog.class).getDialog().findViewById(R.id.rvContent);
        assertEquals(View.VISIBLE, grid.getVisibility());
        // The share dialog's grid is expected to hold exactly two entries.
        assertEquals(2, grid.getAdapter().getItemCount());
        Start.settle();
    }

    /** Calls a method of the bridge the way the page's script does. */
    private static void bridge(Object keke, String name, String... args) throws Exception {
        // Every argument is typed as String, so getMethod finds only a public method with that
        // name and that many String parameters. For example, "userClicked" with one argument looks
        // up userClicked(String). Any other shape throws NoSuchMethodException.
        Class<?>[] types = new Class<?>[args.length];
        java.util.Arrays.fill(types, String.class);
        java.lang.reflect.Method m = keke.getClass().getMethod(name, types);
        // setAccessible lets the call go through even when the bridge's class itself is not
        // public.
        m.setAccessible(true);
        // The cast to Object[] spreads args as the method's parameters instead of passing the
        // array as one argument.
        m.invoke(keke, (Object[]) args);
    }

    /**
     * Searches depth first from v and returns the first WebView found, or null if there is none.
     */
    private static WebView findWebView(View v) {
        if (v instanceof WebView) {
            return (WebView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                WebView w = findWebView(((ViewGroup) v).getChildAt(i));
                if (w != null) {
                    return w;
                }
            }
        }
        return null;
    }

    @Test
    public void newVersionShowsTheUpdateDialogAndMaintenanceHoldsTheScreen() throws Exception {
        Activity service = Robolectric.buildActivity(CustomServiceActivity.class).setup().get();
        // The backend is set to report upgrade_type 1 with a version id, so the check offers an
        // update. describe_1 is the text the dialog should show.
        state.version = Map.of("upgrade_type", 1, "download_url", "", "describe", "describe_1", "version_id", "2.0");
        service.findViewById(R.id.tvCheckVersion).performClick();
        J2PhoneLoginTest.awaitTrue(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog update = ShadowDialog.getLatestDialog();
        assertEquals("describe_1", ((TextView) update.findViewById(R.id.tv_con)).getText().toString());
        // For this upgrade_type, the test expects iv_fins to be hidden but still laid out.
        assertEquals(View.INVISIBLE, update.findViewById(R.id.iv_fins).getVisibility());

        // With "2" as the second argument, the maintenance screen ignores back and stays open.
        // With "1", tapping img_buttom_weihu finishes it.
        LauncherActivity.goToWeiHu(app, "maintenance_1", "2");
        Activity hold = openNext();
        assertTrue(Start.texts(hold).contains("maintenance_1"));
        hold.onBackPressed();
        assertFalse(hold.isFinishing());
        LauncherActivity.goToWeiHu(app, "maintenance_2", "1");
        Activity closable = openNext();
        closable.findViewById(R.id.img_buttom_weihu).performClick();
        assertTrue(closable.isFinishing());
    }
}
