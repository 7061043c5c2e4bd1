/*
 * Robolectric tests of the Google, Facebook, LINE and WeChat buttons on LoginActivityNew. Each
 * test sets a static test result on an SDK class, taps the button with tap, and checks the next
 * screen, UserManager.user_id and the backend's thirdAccounts. A third account the backend does
 * not know leads to BasicDataNewActivity, and one it already maps leads to MainActivity. Those
 * test results, the click debouncer and the loading dialog are all static, so they are cleared
 * after each test.
 */
package com.solvimex.bilinxing.business.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.EditText;
import android.widget.ImageView;

import backend.BackendState;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.wechat.friends.Wechat;

import com.facebook.AccessToken;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.linecorp.linesdk.auth.LineLoginApi;
import com.linecorp.linesdk.auth.LineLoginResult;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.helper.loading.LoadingDialog;
import com.solvimex.bilinxing.manager.UserManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import start.BackendRule;
import start.Start;

/** Google, Facebook, LINE and WeChat buttons of LoginActivityNew: the sign-in stand-ins' result goes to the server's third login. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class J3ThirdLoginTest {

    /**
     * Compared as a class-name string against the started intent's component.
     */
    private static final String MAIN = "com.solvimex.bilinxing.main.MainActivity";

    @Rule
    public final BackendRule backend = new BackendRule();
    private BackendState state;

    @Before
    public void start() throws Exception {
        state = backend.state;
    }

    @After
    public void stop() throws Exception {
        J2PhoneLoginTest.releaseClickDebouncer();
        LoadingDialog.stop();
        // Clears every SDK test result. The cancel test depends on none being set.
        LoginManager.setTestResult(null);
        GoogleSignIn.setTestAccount(null);
        LineLoginApi.setTestResult(null);
        Platform.setTestAccount(Wechat.NAME, null);
    }

    /** Opens the login screen, taps a third-party button and hands back the sign-in screen's result if it opened one. */
    private Activity tap(int button) throws Exception {
        // A new screen is built for each tap, so intents started by an earlier tap are never seen
        // as this one's.
        Activity login = Robolectric.buildActivity(LoginActivityNew.class).setup().get();
        login.findViewById(R.id.cellThirdLogin).findViewById(button).performClick();
        // Buttons that start no activity get no result fed back.
        Intent signIn = shadowOf(login).getNextStartedActivity();
        if (signIn != null) {
            // An empty RESULT_OK intent is passed back. What follows depends on the SDK test
            // result set before the tap.
            shadowOf(login).receiveResult(signIn, Activity.RESULT_OK, new Intent());
        }
        return login;
    }

    /**
     * Checks that the next screen is of the expected class, then opens it so the flow can go on
     * there.
     */
    private static Activity next(Activity screen, Class<?> expected) throws Exception {
        Intent next = Start.waitNext(screen, 5000);
        assertNotNull(next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return Start.open(next);
    }

    private static void type(Activity screen, int cell, int field, String value) {
        ((EditText) screen.findViewById(cell).findViewById(field)).setText(value);
    }

    /**
     * Allows 15 s, longer than the 5 s in next, before the server's answer must have started a
     * screen.
     */
    private String nextScreen(Activity login) throws Exception {
        Intent next = Start.waitNext(login, 15000);
        assertNotNull(next);
        return next.getComponent().getClassName();
    }

    @Test
    public void signInResultsLogInThroughTheServer() throws Exception {
        LoginManager.setTestResult(new LoginResult(new AccessToken("fb-token", "fb-1")));
        // A Facebook id the backend doesn't know creates a new account and leads to basic data.
        // thirdAccounts then holds the new user under that key.
        assertEquals(BasicDataNewActivity.class.getName(), nextScreen(tap(R.id.ivFacebook)));
        assertEquals(state.thirdAccounts.get("5:fb-1"), UserManager.user_id);

        String known = (String) state.addAccount("13700000001", "pw", "google_user").get("user_id");
        // Mapping the Google key to an existing user makes this a known account, so login goes
        // straight to the main screen.
        state.thirdAccounts.put("6:g-1", known);
        GoogleSignIn.setTestAccount(new GoogleSignInAccount("g-1", "g-token", "g@example.com"));
        assertEquals(MAIN, nextScreen(tap(R.id.ivGoogle)));
        assertEquals(known, UserManager.user_id);

        LineLoginApi.setTestResult(new LineLoginResult(LineLoginResult.LineApiResponseCode.SUCCESS,
                new LineLoginResult.LineCredential(new LineLoginResult.LineAccessToken("line-token")),
                new LineLoginResult.LineProfile("line-1")));
        assertEquals(BasicDataNewActivity.class.getName(), nextScreen(tap(R.id.ivLine)));
        assertEquals(state.thirdAccounts.get("7:line-1"), UserManager.user_id);
    }

    @Test
    public void cancelledSignInsAndMissingWeChatReachNoServer() throws Exception {
        // With no test result set, Facebook and LINE both end in the cancel toast.
        Activity login = tap(R.id.ivFacebook);
        Start.idle(100);
        assertEquals(login.getString(R.string.logon_actionbar_qx), ShadowToast.getTextOfLatestToast());
        tap(R.id.ivLine);
        Start.idle(100);
        assertEquals(login.getString(R.string.logon_actionbar_qx), ShadowToast.getTextOfLatestToast());
        // The Google stand-in ends with status 12501; the screen names only status 16 a cancel.
        tap(R.id.ivGoogle);
        Start.idle(100);
        assertEquals(login.getString(R.string.common_wlcw), ShadowToast.getTextOfLatestToast());
        // WeChat isn't installed in this test, so the tap gives its own toast and starts nothing.
        login = tap(R.id.ivWechat);
        Start.idle(100);
        assertEquals(login.getString(R.string.main_my_nhmyazdsfqqwaz), ShadowToast.getTextOfLatestToast());
        assertNull(Start.waitNext(login, 300));
        // Because no button reached the server's third login, no third account was created.
        assertTrue(state.thirdAccounts.isEmpty());
    }

    @Test
    public void weChatSignInLogsInAndACancelToasts() throws Exception {
        // A package named com.tencent.mm is installed in the shadow package manager, so the WeChat
        // button goes on to sign in.
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        Activity login = tap(R.id.ivWechat);
        Start.idle(100);
        // No account is set for Wechat yet, so this sign-in ends in the cancel toast.
        assertEquals(login.getString(R.string.logon_actionbar_qx), ShadowToast.getTextOfLatestToast());
        assertTrue(state.thirdAccounts.isEmpty());

        String known = (String) state.addAccount("13700000002", "pw", "wechat_user").get("user_id");
        state.thirdAccounts.put("weixin:wx-1", known);
        // token and userID are put in the PlatformDb used as the WeChat sign-in's account. The
        // backend key seeded above holds the same userID.
        PlatformDb account = new PlatformDb();
        account.put("token", "wx-token");
        account.put("userID", "wx-1");
        Platform.setTestAccount(Wechat.NAME, account);
        assertEquals(MAIN, nextScreen(tap(R.id.ivWechat)));
        assertEquals(known, UserManager.user_id);
    }

    @Test
    public void newFacebookAccountBindsThePhoneItIsGivenAndEndsOnMain() throws Exception {
        J2PhoneLoginTest.releaseClickDebouncer();
        // thirdBindPhone makes the backend ask a new third account to bind a phone, which sends
        // the flow to RegisterActivity.
        state.thirdBindPhone = true;
        LoginManager.setTestResult(new LoginResult(new AccessToken("fb-token", "fb-2")));
        Activity register = next(tap(R.id.ivFacebook), RegisterActivity.class);
        type(register, R.id.cellPhone, R.id.etPhone, "13700000003");
        register.findViewById(R.id.cellBtn).findViewById(R.id.rlRoot).performClick();
        Activity sms = next(register, RegisterSmsActivity.class);
        // The SMS code is read back from the backend under the phone typed on the previous screen.
        type(sms, R.id.cellVerificationCode, R.id.etVerificationCode, state.smsCodes.get("13700000003"));
        Activity basic = next(sms, BasicDataNewActivity.class);
        String facebook = state.thirdAccounts.get("5:fb-2");
        assertEquals(facebook, UserManager.user_id);
        // After binding, the Facebook user and the phone account are the same user id.
        assertEquals(facebook, state.accounts.get("13700000003")[1]);

        ((EditText) basic.findViewById(R.id.clear_edit_nick_name)).setText("fb_nick");
        basic.findViewById(R.id.tv_gender).performClick();
        // Gender is set through the AgeDialog's tv_y and birthday through the latest dialog's
        // tx_finish. Each idle in between lets the looper run before the next click.
        J2PhoneLoginTest.awaitDialog(basic, com.solvimex.bilinxing.dialog.AgeDialog.class).findViewById(R.id.tv_y).performClick();
        Start.idle(100);
        basic.findViewById(R.id.tv_sge).performClick();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tx_finish).performClick();
        Start.idle(100);
        Start.await(() -> ((ImageView) basic.findViewById(R.id.img_face)).getDrawable() != null); // a head from the server's list
        basic.findViewById(R.id.cellBtn).performClick();
        assertEquals(MAIN, nextScreen(basic));
        assertEquals(facebook, UserManager.user_id);
        // The nickname typed on the form is saved on the backend user.
        assertEquals("fb_nick", state.users.get(facebook).get("nick_name"));
    }
}
