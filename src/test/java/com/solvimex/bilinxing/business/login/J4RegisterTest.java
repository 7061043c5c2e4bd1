/*
 * Robolectric tests of the password-reset chain, the basic-data form, phone registration with an
 * area code and an invitation code, and a head upload under a comma-decimal locale, all against a
 * BackendRule's state. Each test walks the screens by waiting for the next started intent and
 * opening it with Start.open. SMS codes are read from the backend, and the backend's accounts,
 * users and upload count are checked afterwards. The static click debouncer and the loading dialog
 * are reset after each test.
 */
package com.solvimex.bilinxing.business.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import backend.BackendState;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.helper.loading.LoadingDialog;
import com.solvimex.bilinxing.manager.UserManager;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Map;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import start.BackendRule;
import start.Start;

/** Forgotten password (RegisterActivity, RegisterSmsActivity, PasswordActivity) and the new user's basic data. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class J4RegisterTest {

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
    }

    /**
     * Looks the field up inside its cell, since cells reuse the same field ids.
     */
    private static void type(Activity screen, int cell, int field, String value) {
        ((EditText) screen.findViewById(cell).findViewById(field)).setText(value);
    }

    /**
     * Returns only the next screen's class name without opening it, for ends of a flow that are
     * not driven further.
     */
    private static String nextName(Activity screen) throws Exception {
        Intent next = Start.waitNext(screen, 15000); // a busy machine answers slowly
        assertNotNull(next);
        return next.getComponent().getClassName();
    }

    private static Activity next(Activity screen, Class<?> expected) throws Exception {
        Intent next = Start.waitNext(screen, 15000); // a busy machine answers slowly
        assertNotNull(next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return Start.open(next);
    }

    @Test
    public void forgottenPasswordIsResetWithTheSmsCode() throws Exception {
        // The account starts with the password "old", so the later check shows that it really
        // changed.
        state.addAccount("13600000001", "old", "forgetful");
        Activity login = Robolectric.buildActivity(LoginActivityNew.class).setup().get();
        login.findViewById(R.id.tvForgetPassword).performClick();
        Activity register = next(login, RegisterActivity.class);
        type(register, R.id.cellPhone, R.id.etPhone, "13600000001");
        register.findViewById(R.id.cellBtn).findViewById(R.id.rlRoot).performClick();
        Activity sms = next(register, RegisterSmsActivity.class);
        type(sms, R.id.cellVerificationCode, R.id.etVerificationCode, state.smsCodes.get("13600000001"));
        Activity password = next(sms, PasswordActivity.class);
        type(password, R.id.cellPassword1, R.id.etPassword, "new-secret");
        type(password, R.id.cellPassword2, R.id.etPassword, "new-secret");
        password.findViewById(R.id.cellBtn).findViewById(R.id.rlRoot).performClick();
        // Waits on RegisterActivity, the first screen of the chain. The final check needs both it
        // and the password screen to have finished.
        J2PhoneLoginTest.awaitTrue(register::isFinishing);
        // Element 0 of a phone's accounts entry is its password.
        assertEquals("new-secret", state.accounts.get("13600000001")[0]);
        assertEquals(true, password.isFinishing() && register.isFinishing());
    }

    @Test
    public void basicDataSavesNicknameGenderBirthdayAndHead() throws Exception {
        Map<String, Object> fresh = state.addAccount("13600000002", "pw", "13600000002");
        // birthday is set to 0 so the last check shows the form saved a real birthday.
        fresh.put("birthday", 0L);
        // Makes this account the signed-in user without going through the login screens.
        BackendRule.signIn(fresh);
        Activity basic = Robolectric.buildActivity(BasicDataNewActivity.class,
                new Intent().putExtra("register", "4")).setup().get();
        // Settles before typing, so the head chosen from the server's list is in place before the
        // save.
        Start.settle(); // the head list's answer picks the head that the form asks for
        ((EditText) basic.findViewById(R.id.clear_edit_nick_name)).setText("new_nick");
        basic.findViewById(R.id.tv_gender).performClick();
        J2PhoneLoginTest.awaitDialog(basic, com.solvimex.bilinxing.dialog.AgeDialog.class).findViewById(R.id.tv_y).performClick();
        Start.idle(100); // ButterKnife's click debouncer lets the next click through once the looper ran
        basic.findViewById(R.id.tv_sge).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tx_finish).performClick();
        Start.idle(100);
        basic.findViewById(R.id.cellBtn).performClick();
        assertEquals("com.solvimex.bilinxing.main.MainActivity", nextName(basic));
        assertEquals("new_nick", fresh.get("nick_name"));
        // The AgeDialog's tv_y leads to gender 2 being saved.
        assertEquals(2, fresh.get("gender"));
        // The saved head is the first entry in the backend's heads list.
        assertEquals(state.heads.get(0), fresh.get("head"));
        assertNotEquals(0L, fresh.get("birthday"));
    }

    @Test
    public void newPhoneTakesThePickedAreaCodeAndAnInvitationCode() throws Exception {
        // invitationRequired sends a new phone to InvitationCodeActivity after its SMS code. INV1
        // is the only code the backend accepts.
        state.invitationRequired = true;
        state.invitationCodes.add("INV1");
        Activity login = Robolectric.buildActivity(LoginActivityNew.class).setup().get();
        login.findViewById(R.id.rl_change_phone_login).performClick();
        login.findViewById(R.id.cellPhone).findViewById(R.id.rlAreaCode).performClick();
        Intent pick = shadowOf(login).getNextStartedActivity();
        Activity area = Start.open(pick);
        J2PhoneLoginTest.awaitTrue(() -> ((android.view.ViewGroup) area.findViewById(R.id.rv_area_code)).getChildCount() > 0);
        ((android.view.ViewGroup) area.findViewById(R.id.rv_area_code)).getChildAt(0).performClick();
        // The area screen finishes on the pick, and its result is then passed back to the login
        // screen by hand.
        assertEquals(true, area.isFinishing());
        shadowOf(login).receiveResult(pick, shadowOf(area).getResultCode(), shadowOf(area).getResultIntent());

        type(login, R.id.cellPhone, R.id.etPhone, "13600000003");
        login.findViewById(R.id.cellBtn).performClick();
        J2PhoneLoginTest.awaitTrue(() -> state.smsCodes.containsKey("13600000003"));
        type(login, R.id.cellVerificationCode, R.id.etVerificationCode, state.smsCodes.get("13600000003"));
        Intent invite = Start.waitNext(login, 5000);
        assertEquals(InvitationCodeActivity.class.getName(), invite.getComponent().getClassName());
        // The area code travels inside a Bundle extra named "bundle", not as a top-level extra.
        assertEquals("63", invite.getBundleExtra("bundle").getString("area_code"));
        Activity invitation = Start.open(invite);
        ((EditText) invitation.findViewById(R.id.etVerificationCode)).setText("INV1");
        invitation.findViewById(R.id.tvNext).performClick();
        assertEquals(BasicDataNewActivity.class.getName(), nextName(invitation));
        // The new phone's account, created with the invitation code, is the signed-in user.
        assertEquals(state.accounts.get("13600000003")[1], UserManager.user_id);
    }

    /** On a device whose locale writes decimals with a comma, a picked head is still uploaded. */
    @Test
    public void headIsUploadedUnderACommaDecimalLocale() throws Exception {
        BackendRule.signIn(state.addAccount("13600000004", "pw", "13600000004"));
        // A three-byte temp file is enough, since only the upload count is checked.
        File head = File.createTempFile("head", ".jpg");
        Files.write(head.toPath(), new byte[]{1, 2, 3});
        LocalMedia media = new LocalMedia();
        media.setPath(head.getAbsolutePath());
        media.setMimeType("image/jpeg");
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        Locale was = Locale.getDefault();
        // Locale.GERMANY writes decimals with a comma. The old default is restored in finally, so
        // later tests run under it even if this one fails.
        Locale.setDefault(Locale.GERMANY);
        try {
            BasicDataActivity basic = Robolectric.buildActivity(BasicDataActivity.class).setup().get();
            Start.settle();
            // onActivityResult is called directly with request code 188 and the picked media under
            // PictureConfig.EXTRA_RESULT_SELECTION, as if the picker had returned.
            basic.onActivityResult(188, Activity.RESULT_OK,
                    new Intent().putParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION, picked));
            // Waits for the first upload, then settles once more so that a second upload would
            // also be counted; exactly one is expected.
            Start.await(() -> state.uploads > 0);
            Start.settle();
        } finally {
            Locale.setDefault(was);
        }
        assertEquals(1, state.uploads);
    }
}
