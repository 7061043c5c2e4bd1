/*
 * Robolectric tests of phone login on LoginActivityNew, run against a BackendRule's state. Before
 * each test the user is logged out, the login screen that logout starts is opened, and the phone
 * panel is chosen. Tests type into cells and click, then poll with awaitTrue or awaitDialog. SMS
 * and captcha codes are read straight from the backend state. Each test checks the next started
 * screen, its extras and UserManager.user_id. After each test the static ButterKnife debouncer is
 * released and LoadingDialog is stopped. The static helpers awaitDialog, awaitTrue and
 * releaseClickDebouncer are also used by the other login tests.
 */
package com.solvimex.bilinxing.business.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import backend.BackendState;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.dialog.VerifyCodeDialog;
import com.solvimex.bilinxing.dialog.pictureVerificationDialog;
import com.solvimex.bilinxing.widget.BaseSystemTitleDialog;
import com.solvimex.bilinxing.helper.loading.LoadingDialog;
import com.solvimex.bilinxing.manager.UserManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import start.BackendRule;
import start.Start;

/** Phone login on LoginActivityNew (opened by UserManager.logout): the SMS path and the server's error codes. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class J2PhoneLoginTest {

    /**
     * Gives each test its backend. state is a short name for backend.state, set in open().
     */
    @Rule
    public final BackendRule backend = new BackendRule();
    private BackendState state;
    private Activity login;

    @Before
    public void open() throws Exception {
        state = backend.state;
        // logout(null) starts the login screen. Its intent is taken from the shadow application
        // and opened by hand, since Robolectric only records started activities.
        UserManager.getInstance().logout(null);
        Intent intent = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        login = Start.open(intent);
        assertEquals(LoginActivityNew.class, login.getClass());
        // Every test here starts on the phone login panel.
        login.findViewById(R.id.rl_change_phone_login).performClick();
    }

    @After
    public void stop() throws Exception {
        // This is reset again after the test, so a click that this test left pending cannot
        // swallow the next test's first click.
        releaseClickDebouncer();
        LoadingDialog.stop();
    }

    /**
     * Looks the field up inside the given cell, because cells reuse field ids: etPhone is found in
     * both cellPhone and cellPhonePassword.
     */
    private void text(int cell, int field, String value) {
        ((EditText) login.findViewById(cell).findViewById(field)).setText(value);
    }

    /**
     * Switches to the password panel and fills that panel's own phone and password cells. The
     * submit target is the rlRoot inside cellBtnPassword.
     */
    private void passwordLogin(String phone, String password) {
        login.findViewById(R.id.tv_change_password).performClick();
        text(R.id.cellPhonePassword, R.id.etPhone, phone);
        text(R.id.cellPassword, R.id.etPassword, password);
        login.findViewById(R.id.cellBtnPassword).findViewById(R.id.rlRoot).performClick();
    }

    /** Waits for a dialog fragment of the type to show on the screen; returns its dialog. */
    static Dialog awaitDialog(Activity screen, Class<? extends DialogFragment> type) throws InterruptedException {
        // A one-element array lets the lambda hand the dialog out. If several matching dialogs are
        // showing, the last fragment in the manager's list wins.
        Dialog[] shown = new Dialog[1];
        awaitTrue(() -> {
            for (Fragment f : ((FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
                // getDialog() is null until the fragment has built its dialog, so a fragment that
                // is only added, or not yet showing, keeps the wait going.
                if (type.isInstance(f) && ((DialogFragment) f).getDialog() != null && ((DialogFragment) f).getDialog().isShowing()) {
                    shown[0] = ((DialogFragment) f).getDialog();
                }
            }
            return shown[0] != null;
        });
        return shown[0];
    }

    /** Runs the main looper until done holds, for at most 10 s. */
    public static void awaitTrue(java.util.function.BooleanSupplier done) throws InterruptedException {
        // The deadline is wall-clock time, 10000 ms from now. Each round calls Start.idle(100)
        // before checking again.
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Start.idle(100);
        }
        // The check runs once more after the loop, so a timeout fails here as an assertion instead
        // of returning quietly.
        assertTrue(done.getAsBoolean());
    }

    /**
     * ButterKnife's click debouncer is static: a click in an earlier test whose looper was dropped before the
     * debouncer was let go again would swallow this test's first click.
     */
    public static void releaseClickDebouncer() throws ReflectiveOperationException {
        // Reads the private static field by reflection. setBoolean is given null as the target
        // because the field is static.
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    @Test
    public void smsCodeLoginOfANewPhoneOpensBasicData() throws Exception {
        // SMS path: the backend keeps each code it sent under its phone number, so the test can
        // type that code back.
        text(R.id.cellPhone, R.id.etPhone, "13900000001");
        login.findViewById(R.id.cellBtn).performClick();
        awaitTrue(() -> state.smsCodes.containsKey("13900000001"));
        // No click follows the code: entering it is enough for the screen to log in and start the
        // next screen.
        text(R.id.cellVerificationCode, R.id.etVerificationCode, state.smsCodes.get("13900000001"));
        Intent next = Start.waitNext(login, 5000);
        assertNotNull(next);
        assertEquals(BasicDataNewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("4", next.getStringExtra("register"));
        // accounts maps a phone to an array whose element 1 is the user id.
        assertEquals(state.accounts.get("13900000001")[1], UserManager.user_id);
    }

    @Test
    public void banAndPendingDeletionCodes() throws Exception {
        // addAccount returns the new user's map. Its user_id is put in banned, so this password
        // login is refused.
        String banned = (String) state.addAccount("13900000002", "pw", "banned").get("user_id");
        state.banned.add(banned);
        passwordLogin("13900000002", "pw");
        Dialog ban = awaitDialog(login, BaseSystemTitleDialog.class);
        // Only the start of the ban text is compared; whatever the server adds after it is not
        // checked.
        assertTrue(((TextView) ban.findViewById(R.id.content)).getText().toString().startsWith(login.getString(R.string.main_my_ndzhyywgybfh)));
        // No screen starts within 300 ms, so a banned user stays on login.
        assertNull(Start.waitNext(login, 300));

        String leaving = (String) state.addAccount("13900000003", "pw", "leaving").get("user_id");
        state.pendingDeletion.add(leaving);
        passwordLogin("13900000003", "pw");
        // The earlier ban dialog's tv_y is clicked first. awaitDialog returns any showing dialog
        // of this type, and the title check needs the pending-deletion one.
        ban.findViewById(R.id.tv_y).performClick();
        Dialog confirm = awaitDialog(login, BaseSystemTitleDialog.class);
        assertEquals(login.getString(R.string.zhuxiaozhanhao), ((TextView) confirm.findViewById(R.id.title)).getText().toString());
        // Confirming goes on to the main screen, and the backend removes the account from
        // pendingDeletion.
        confirm.findViewById(R.id.tv_y).performClick();
        Intent next = Start.waitNext(login, 5000);
        assertNotNull(next);
        assertEquals("com.solvimex.bilinxing.main.MainActivity", next.getComponent().getClassName());
        assertFalse(state.pendingDeletion.contains(leaving));
        assertEquals(leaving, UserManager.user_id);
    }

    @Test
    public void smsRequestAsksForTheCaptchaOrTheVerifyCodeFirst() throws Exception {
        // smsChecks makes the SMS request for this phone answer with the captcha code instead of
        // sending a code.
        state.smsChecks.put("13900000004", BackendState.CODE_CAPTCHA);
        text(R.id.cellPhone, R.id.etPhone, "13900000004");
        login.findViewById(R.id.cellBtn).performClick();
        Dialog captcha = awaitDialog(login, pictureVerificationDialog.class);
        awaitTrue(() -> ((ImageView) captcha.findViewById(R.id.picture_image)).getDrawable() != null); // the code is read off its picture
        ((EditText) captcha.findViewById(R.id.et_yz)).setText(state.captchas.get("13900000004"));
        captcha.findViewById(R.id.determineTv).performClick();
        // With the right captcha, the backend sends the SMS code.
        awaitTrue(() -> state.smsCodes.containsKey("13900000004"));

        // Code 12: a wrong verify code shows the server's word, the right one lets the SMS code come and log in.
        String known = (String) state.addAccount("13900000005", "pw", "verified").get("user_id");
        state.smsChecks.put("13900000005", BackendState.CODE_SMS_VERIFY);
        text(R.id.cellPhone, R.id.etPhone, "13900000005");
        login.findViewById(R.id.cellBtn).performClick();
        Dialog verify = awaitDialog(login, VerifyCodeDialog.class);
        // The verify dialog comes before any SMS is sent, and a wrong code sends none either.
        assertFalse(state.smsCodes.containsKey("13900000005"));
        ((EditText) verify.findViewById(R.id.et_code)).setText("00000");
        verify.findViewById(R.id.tv_confirm).performClick();
        // The latest toast must be the backend's message for the wrong code.
        awaitTrue(() -> "code".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(state.smsCodes.containsKey("13900000005"));
        // A second request opens a new verify dialog, so the dialog is looked up again.
        login.findViewById(R.id.cellBtn).performClick();
        verify = awaitDialog(login, VerifyCodeDialog.class);
        ((EditText) verify.findViewById(R.id.et_code)).setText(state.captchas.get("13900000005"));
        verify.findViewById(R.id.tv_confirm).performClick();
        awaitTrue(() -> state.smsCodes.containsKey("13900000005"));
        text(R.id.cellVerificationCode, R.id.etVerificationCode, state.smsCodes.get("13900000005"));
        Intent next = Start.waitNext(login, 5000);
        assertNotNull(next);
        assertEquals("com.solvimex.bilinxing.main.MainActivity", next.getComponent().getClassName());
        assertEquals(known, UserManager.user_id);
    }

    /** Forgot password on the password panel takes the area code picked on that panel to the reset screen. */
    @Test
    public void forgotPasswordTakesTheAreaCodePickedForThePassword() throws Exception {
        login.findViewById(R.id.tv_change_password).performClick();
        login.findViewById(R.id.cellPhonePassword).findViewById(R.id.rlAreaCode).performClick();
        // Robolectric does not run started activities or deliver their results. So the area screen
        // is opened from the recorded intent, and its result is handed back with receiveResult.
        Intent pick = shadowOf(login).getNextStartedActivity();
        Activity area = Start.open(pick);
        awaitTrue(() -> ((android.view.ViewGroup) area.findViewById(R.id.rv_area_code)).getChildCount() > 0);
        ((android.view.ViewGroup) area.findViewById(R.id.rv_area_code)).getChildAt(0).performClick();
        shadowOf(login).receiveResult(pick, shadowOf(area).getResultCode(), shadowOf(area).getResultIntent());
        login.findViewById(R.id.tvForgetPassword).performClick();
        Intent reset = Start.waitNext(login, 3000);
        assertEquals(RegisterActivity.class.getName(), reset.getComponent().getClassName());
        // The reset screen receives the code picked on the password panel as area_code.
        assertEquals("63", reset.getStringExtra("area_code"));
    }
}
