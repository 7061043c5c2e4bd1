/*
 * Three Robolectric checks against the app backed by a BackendServer on a free port: blocking
 * another user from the share sheet on their home page, a wrong SMS code on the login screen, and
 * the maintenance answer at start. The helpers find a share-sheet option by scrolling its
 * RecyclerView, wait for a DialogFragment of a given type to show, and count toast views whose
 * text matches. The @After method stops whichever backend the test stored in the field, so every
 * test must set backend before it can fail.
 */
package com.solvimex.bilinxing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.solvimex.bilinxing.bean.UserHomeBean;
import com.solvimex.bilinxing.business.homepage.UserHomeActivity;
import com.solvimex.bilinxing.business.my.JMeRig;
import com.solvimex.bilinxing.business.other.WeiHuActivity;
import com.solvimex.bilinxing.dialog.LoadingContextDialog;
import com.solvimex.bilinxing.dialog.ShareDialog;
import com.solvimex.bilinxing.helper.loading.LoadingDialog;
import com.solvimex.bilinxing.manager.UserManager;
import com.solvimex.bilinxing.widget.BaseSystemTitleDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;
import start.Start;

/**
 * A dialog's work after its own dismiss() (blocking a user from the share sheet), a server refusal
 * shown once with the loading dialog closed, and the maintenance notice when the server is down.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class BlockSmsRefusalAndMaintenanceTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private BackendServer backend;

    @After
    public void stop() {
        // Pending main-thread work runs before the loading dialog and the server are stopped.
        shadowOf(Looper.getMainLooper()).idle();
        LoadingDialog.stop();
        backend.stop();
    }

    private void startBackend() throws Exception {
        // Resets Start's statics, starts a server on a free port and points the app at its base
        // URL. The blocking test skips this and takes its backend from JMeRig.
        Start.resetStatics();
        backend = BackendServer.start(0);
        Start.useBackend(backend.baseUrl());
    }

    @Test
    public void blockingAUserFromTheirPageAsksAndBlocks() throws Exception {
        JMeRig rig = new JMeRig();
        // The rig's backend is kept in the field so that stop() can stop it.
        backend = rig.backend;
        // addUser returns the user code that the home page is opened with.
        String other = rig.addUser("5552201", "other_user");
        UserHomeActivity page = JMeRig.open(UserHomeActivity.class, new Intent(app, UserHomeActivity.class)
                .putExtra(UserHomeActivity.USER_CODE, other));
        // The page has loaded the other user once the name view shows "other_user".
        assertTrue(JMeRig.waitFor(() -> "other_user".equals(JMeRig.text(page, R.id.tv_name))));

        option(page, "lahei").performClick(); // the sheet closes itself, then builds the confirm dialog
        Dialog confirm = shown(page, BaseSystemTitleDialog.class);
        // The confirm dialog's content view must show this exact text.
        assertEquals("main_my_qrlhdfmlhhbhsddffldxx", ((TextView) confirm.findViewById(R.id.content)).getText().toString());
        // Confirming sends the block. The private userHomeBean is then read by reflection until
        // isIs_block turns true.
        confirm.findViewById(R.id.tv_y).performClick();
        java.lang.reflect.Field bean = UserHomeActivity.class.getDeclaredField("userHomeBean");
        bean.setAccessible(true);
        assertTrue(JMeRig.waitFor(() -> {
            try {
                return ((UserHomeBean) bean.get(page)).isIs_block(); // the sheet's listener heard the server's yes
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }));
        // Reopening the sheet now finds the option labelled quxiaolahei, so the sheet's labels
        // follow the block state.
        assertNotNull(option(page, "quxiaolahei"));
    }

    @Test
    public void aWrongSmsCodeShowsTheServersMessageOnceAndClosesTheLoadingDialog() throws Exception {
        startBackend();
        UserManager.getInstance().logout(null);
        // logout starts an activity, which Start.open brings up as the login screen.
        Activity login = Start.open(shadowOf(app).getNextStartedActivity());
        // This click switches the screen to phone-number login before the number is typed.
        login.findViewById(R.id.rl_change_phone_login).performClick();
        ((EditText) login.findViewById(R.id.cellPhone).findViewById(R.id.etPhone)).setText("13900002201");
        login.findViewById(R.id.cellBtn).performClick();
        // cellBtn asks for a code, and the test waits until the server has recorded one for the
        // number.
        Start.await(() -> backend.state.smsCodes.containsKey("13900002201"));
        // The wrong code is whichever of 000000 and 111111 differs from the code the server
        // issued.
        String wrong = "000000".equals(backend.state.smsCodes.get("13900002201")) ? "111111" : "000000";
        ((EditText) login.findViewById(R.id.cellVerificationCode).findViewById(R.id.etVerificationCode)).setText(wrong);
        View decor = login.getWindow().getDecorView();
        // Setting the code text is the only step after typing the number, and the refusal arrives
        // as a toast that says "code".
        Start.await(() -> count(decor, "code") > 0);
        assertEquals(1, count(decor, "code"));
        boolean loading = false;
        // getShownDialogs also lists dialogs that have since closed, so a LoadingContextDialog
        // must be found in it and must no longer be showing.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof LoadingContextDialog) {
                loading = true;
                assertFalse(d.isShowing());
            }
        }
        assertTrue(loading);
    }

    @Test
    public void maintenanceOpensTheNoticeWithItsMessage() throws Exception {
        startBackend();
        // Every answer from the server now carries this maintenance message.
        backend.state.maintenance = "back_at_noon";
        Activity first = Start.launch();
        Intent notice = null;
        // Skips other started activities for up to 50 waits of 100 ms each, about 5 s, until
        // WeiHuActivity starts.
        for (int i = 0; i < 50 && notice == null; i++) {
            Intent next = Start.waitNext(first, 100);
            if (next != null && WeiHuActivity.class.getName().equals(next.getComponent().getClassName())) {
                notice = next;
            }
        }
        assertNotNull(notice);
        int more = 0; // every request of the start meets the maintenance answer: one notice still
        // Drains the activities started later, stopping after 500 ms with none.
        for (Intent next = Start.waitNext(first, 500); next != null; next = Start.waitNext(first, 500)) {
            more += WeiHuActivity.class.getName().equals(next.getComponent().getClassName()) ? 1 : 0;
        }
        assertEquals(0, more);
        // The opened notice shows the server's message among its texts.
        Activity weiHu = Start.open(notice);
        assertTrue(Start.texts(weiHu).contains("back_at_noon"));
        assertEquals(View.GONE, weiHu.findViewById(R.id.img_buttom_weihu).getVisibility()); // type "2": no way out
    }

    /** The share sheet of the page (opened if not open) and its option with the given label. */
    private static View option(UserHomeActivity page, String label) throws InterruptedException {
        // Clicks right_back_imahe only when no ShareDialog is showing, so a sheet that is already
        // open is used as it is.
        if (!showing(page, ShareDialog.class)) {
            page.findViewById(R.id.right_back_imahe).performClick();
        }
        RecyclerView grid = shown(page, ShareDialog.class).findViewById(R.id.rvContent);
        // The grid is measured and laid out at 720 by 1280 by hand, because without a layout
        // findViewHolderForAdapterPosition finds no holders.
        grid.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 720, 1280);
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            // Positions are scrolled into view one by one. A null holder is skipped, and the
            // search moves on to the next position.
            grid.scrollToPosition(i);
            JMeRig.waitFor(() -> true);
            RecyclerView.ViewHolder h = grid.findViewHolderForAdapterPosition(i);
            if (h != null && label.contentEquals(((TextView) h.itemView.findViewById(R.id.tvShareName)).getText())) {
                return h.itemView;
            }
        }
        // No row carried the label, so the test fails and the message names it.
        throw new AssertionError("no share option " + label);
    }

    /**
     * A DialogFragment counts only when its dialog exists and is showing, so a dismissed sheet
     * still held by the fragment manager does not count.
     */
    private static boolean showing(FragmentActivity screen, Class<? extends DialogFragment> type) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && ((DialogFragment) f).getDialog() != null && ((DialogFragment) f).getDialog().isShowing()) {
                return true;
            }
        }
        return false;
    }

    /** Waits for a dialog fragment of the type to show on the screen; returns its dialog. */
    private static Dialog shown(FragmentActivity screen, Class<? extends DialogFragment> type) throws InterruptedException {
        // waitFor must turn true, or the assertion fails with the type's simple name as its
        // message.
        assertTrue(type.getSimpleName(), JMeRig.waitFor(() -> showing(screen, type)));
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && ((DialogFragment) f).getDialog() != null && ((DialogFragment) f).getDialog().isShowing()) {
                return ((DialogFragment) f).getDialog();
            }
        }
        throw new AssertionError();
    }

    /** How many toasts (XToast views) over the screen say the text. */
    private static int count(View v, String text) {
        // A view counts once when its id is tvToastMessage and its text equals the given text. The
        // recursion then adds the counts of every child of a ViewGroup, so the whole decor tree is
        // searched.
        int n = v.getId() == R.id.tvToastMessage && text.contentEquals(((TextView) v).getText()) ? 1 : 0;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            n += count(((ViewGroup) v).getChildAt(i), text);
        }
        return n;
    }
}
