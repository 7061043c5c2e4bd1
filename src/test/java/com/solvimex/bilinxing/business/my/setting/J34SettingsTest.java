/*
 * Robolectric tests of the settings screen and the account-binding screens it leads to, each on a
 * fresh JMeRig. The first test taps each settings row and reads the activity it started through
 * JMeRig.next. It then logs out and checks that UserManager can no longer restore a user. The
 * second test follows the WeChat row through BindActivity to BindWeiXinActivity. The third runs a
 * local HttpServer as the backend for the unbind request and checks the parameters it received.
 */
package com.solvimex.bilinxing.business.my.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.api.ApiConstant;
import com.solvimex.bilinxing.business.my.JMeRig;
import com.solvimex.bilinxing.business.my.bind.BindActivity;
import com.solvimex.bilinxing.business.my.bind.BindWeiXinActivity;
import com.solvimex.bilinxing.manager.UserManager;
import com.solvimex.bilinxing.widget.BaisTitleDialog;
import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import start.Start;

/** J34: the settings rows open their screens; logout forgets the saved user and goes back to login. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class J34SettingsTest {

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
    public void rowsOpenTheirScreensAndLogoutReturnsToLogin() throws Exception {
        SettingActivity settings = JMeRig.open(SettingActivity.class, null);
        // The condition never holds and the result is ignored, so the call only spends the full
        // wait, which lets the screen's startup work run before the taps.
        JMeRig.waitFor(() -> false);
        settings.findViewById(R.id.rlSettingManyLanguage).performClick();
        // Each tap is checked right after it with JMeRig.next, so each assertion sees the activity
        // started by that tap.
        assertEquals(LanguageSettingActivity.class.getName(), JMeRig.next(settings));
        settings.findViewById(R.id.rl_setting_ppsz).performClick();
        assertEquals(GiftSettingActivity.class.getName(), JMeRig.next(settings));
        settings.findViewById(R.id.rl_setting_hmd).performClick();
        assertEquals("com.solvimex.bilinxing.business.my.UserHeiMindanActivity", JMeRig.next(settings));
        settings.findViewById(R.id.rl_delete_account).performClick();
        // Only the package prefix is matched, so any screen in the deleteaccount package passes.
        assertTrue(JMeRig.next(settings).startsWith("com.solvimex.bilinxing.business.my.setting.deleteaccount."));

        settings.findViewById(R.id.btn_logout).performClick();
        assertEquals("com.solvimex.bilinxing.business.login.LoginActivityNew", JMeRig.next(settings));
        // Logout both starts the login screen and finishes the settings screen.
        assertTrue(settings.isFinishing());
        assertEquals("", UserManager.user_id);
        String[] restored = {null};
        // initUserBean is expected to call error when no saved user remains. The array records
        // which callback ran, and the assertion needs that callback to have run before
        // initUserBean returned.
        UserManager.getInstance().initUserBean(false, new UserManager.UserLoginListener() {
            @Override
            public void success(Object o) {
                restored[0] = "restored";
            }

            @Override
            public void error(String msg) {
                restored[0] = "none";
            }
        });
        assertEquals("none", restored[0]);
    }

    @Test
    public void weChatRowOfAnAccountWithoutWeChatOffersBinding() throws Exception {
        SettingActivity settings = JMeRig.open(SettingActivity.class, null);
        settings.findViewById(R.id.rl_setting_zhbd).performClick();
        Intent opened = JMeRig.started(settings);
        assertEquals(BindActivity.class.getName(), opened.getComponent().getClassName());
        BindActivity bind = JMeRig.open(BindActivity.class, opened);
        // Waits for the bind screen to load the account: first the phone text appears, then the
        // WeChat row reads as not bound.
        assertTrue(JMeRig.waitFor(() -> JMeRig.text(bind, R.id.bind_phone).length() > 0));
        assertTrue(JMeRig.waitFor(() -> bind.getString(R.string.weibangding).equals(JMeRig.text(bind, R.id.bind_weixin))));
        bind.findViewById(R.id.rl_bind_weixin).performClick();
        Intent binding = JMeRig.started(bind);
        assertEquals(BindWeiXinActivity.class.getName(), binding.getComponent().getClassName());
        assertEquals("2", binding.getBundleExtra("from_bundle").getString(BindWeiXinActivity.TYPE)); // the unbound state, which offers binding
    }

    /** Unbinding WeChat on its binding screen names WeChat's source (2; 5 is Facebook's) to the server. */
    @Test
    public void unbindingWeChatUnbindsWeChat() throws Exception {
        // With FROM_TYPE and TYPE both "1", the screen opens in the bound state, so its button
        // offers unbinding.
        Bundle bound = new Bundle();
        bound.putString(BindWeiXinActivity.FROM_TYPE, "1");
        bound.putString(BindWeiXinActivity.TYPE, "1");
        BindWeiXinActivity screen = JMeRig.open(BindWeiXinActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BindWeiXinActivity.class).putExtra(BindWeiXinActivity.FROM_BUNDLE, bound));
        // the server as the app sees it: keeps each bind request's parameters and answers it done
        List<List<String>> binds = new CopyOnWriteArrayList<>();
        // Binds to loopback on port 0, which picks a free port; the handler below is registered
        // only for the share-bind path.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/" + ApiConstant.GET_USER_SHARE_BIND, ex -> {
            // Records each request's query split on "&" into name=value strings, such as
            // [platform=2, access_token=2].
            binds.add(Arrays.asList(ex.getRequestURI().getQuery().split("&")));
            byte[] done = "{\"code\":0,\"msg\":\"\",\"data\":{}}".getBytes(StandardCharsets.UTF_8);
            // The length comes from the encoded bytes, so the Content-Length sent with status 200
            // matches the body written next.
            ex.sendResponseHeaders(200, done.length);
            ex.getResponseBody().write(done);
            ex.close();
        });
        server.start();
        // Points the app's requests at this server; the trailing slash lets path constants be
        // appended directly.
        Start.useBackend("http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort() + "/");
        try {
            screen.findViewById(R.id.tv_bd_weixin).performClick();
            assertTrue(JMeRig.waitFor(() -> confirm(screen) != null));
            confirm(screen).getView().findViewById(R.id.tv_y).performClick(); // the confirm-labelled button unbinds
            // Once the unbind is done, the button text changes to the bd string resource.
            assertTrue(JMeRig.waitFor(() -> screen.getString(R.string.bd).equals(JMeRig.text(screen, R.id.tv_bd_weixin))));
            // Exactly one bind request reached the server.
            assertEquals(1, binds.size());
            assertTrue(binds.get(0).toString(), binds.get(0).containsAll(List.of("platform=2", "access_token=2"))); // act 2 (unbind), source 2 (WeChat)
        } finally {
            // settle runs pending callbacks while the server can still answer, and finally makes
            // this happen even when an assertion fails.
            Start.settle();
            server.stop(0);
        }
    }

    /**
     * Returns the first BaisTitleDialog among the screen's fragments whose view exists, or null.
     */
    private static BaisTitleDialog confirm(BindWeiXinActivity screen) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof BaisTitleDialog && f.getView() != null) {
                return (BaisTitleDialog) f;
            }
        }
        return null;
    }
}
