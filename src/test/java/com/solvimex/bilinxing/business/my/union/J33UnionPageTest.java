/*
 * A Robolectric test of GongHuiActivity's web view on a fresh JMeRig. It opens the page at the
 * backend's base URL plus "union", then calls the WebViewClient taken from the view's shadow
 * directly, with no page actually loaded.
 */
package com.solvimex.bilinxing.business.my.union;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.business.my.JMeRig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** J33: the union's web page with the "keke" bridge keeps its own site's links; a link to another site opens in the browser. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class J33UnionPageTest {

    private JMeRig rig;

    @Before
    public void start() throws Exception {
        rig = new JMeRig();
    }

    @After
    public void stop() {
        rig.stop();
    }

    @Test
    public void otherSitesOpenInTheBrowser() throws Exception {
        Intent in = new Intent(RuntimeEnvironment.getApplication(), GongHuiActivity.class)
                .putExtra(GongHuiActivity.URL_WEB, rig.backend.baseUrl() + "union");
        GongHuiActivity page = JMeRig.open(GongHuiActivity.class, in);
        WebView view = page.findViewById(R.id.wb);
        WebViewClient client = shadowOf(view).getWebViewClient();
        // A link under the backend's base URL returns false, so the web view loads it itself and
        // no activity is started.
        assertFalse(client.shouldOverrideUrlLoading(view, rig.backend.baseUrl() + "union/bill"));
        assertEquals(null, JMeRig.started(page));

        // A link to another host returns true and starts an ACTION_VIEW intent that carries that
        // exact URL.
        assertTrue(client.shouldOverrideUrlLoading(view, "https://example.com/news"));
        Intent out = JMeRig.started(page);
        assertEquals(Intent.ACTION_VIEW, out.getAction());
        assertEquals("https://example.com/news", out.getDataString());
    }
}
