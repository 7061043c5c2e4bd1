/*
 * Robolectric tests that open another user's home page, open its share sheet and check what three
 * of its options do. The friends option starts the friend-share screen with type "90002". The
 * Facebook option shows a toast and starts nothing until a package named com.facebook.katana is in
 * the shadow package manager, and after that it starts BBFacebookActivity. The copy option puts
 * the user share link, with its placeholders filled, on the clipboard. The option helper opens the
 * sheet through the page's button when no showing ShareDialog is found, forces a layout on the
 * sheet's grid and scans its rows by label.
 */
package com.solvimex.bilinxing.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.solvimex.bilinxing.ErBanApp;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.bean.InitBean;
import com.solvimex.bilinxing.business.homepage.UserHomeActivity;
import com.solvimex.bilinxing.business.my.JMeRig;
import com.solvimex.bilinxing.share.BBFacebookActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import start.BackendRule;
import start.Start;

/**
 * J37: the share sheet of a user's home page shares the user to friends, and to Facebook only where the
 * Facebook app is installed (otherwise it says so and opens nothing).
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class J37ShareTest {

    /**
     * Created fresh before each test and stopped after it, so users and sign-in state set up
     * through it do not carry over between tests.
     */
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
    public void userPageSharesToFriendsAndToFacebookOnlyWhenInstalled() throws Exception {
        String other = rig.addUser("5551005", "shared_user");
        BackendRule.loadInit(); // as the start does: the init settings hold the link to share
        UserHomeActivity page = JMeRig.open(UserHomeActivity.class, new Intent(RuntimeEnvironment.getApplication(), UserHomeActivity.class)
                .putExtra(UserHomeActivity.USER_CODE, other));
        // The sheet is opened only after the name view shows the added user, so the page has
        // loaded that user before any option is tapped.
        assertTrue(JMeRig.waitFor(() -> "shared_user".equals(JMeRig.text(page, R.id.tv_name))));

        option(page, "kekehaoyou").performClick();
        // Starts made by the page are read from the application's shadow, which queues every
        // started intent in order.
        Intent friends = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.solvimex.bilinxing.activity.ShareFriendImActivity", friends.getComponent().getClassName());
        assertEquals("90002", friends.getStringExtra("type"));

        option(page, "main_my_bangding_fackbook").performClick();
        // With no Facebook package installed, the next start must be empty and the toast must
        // carry this label.
        assertEquals("", JMeRig.next(page));
        assertEquals("main_my_nhmyazdsfqqwaz", ShadowToast.getTextOfLatestToast());

        PackageInfo facebook = new PackageInfo();
        facebook.packageName = "com.facebook.katana";
        // A PackageInfo holding only the package name is enough for the page to treat the Facebook
        // app as installed.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(facebook);
        option(page, "main_my_bangding_fackbook").performClick();
        Intent share = JMeRig.started(page);
        assertEquals("com.solvimex.bilinxing.share.BBFacebookActivity", share.getComponent().getClassName());
        // the Facebook share shows (here no Facebook screen answers: it ends cancelled) and its screen closes
        assertTrue(JMeRig.open(BBFacebookActivity.class, share).isFinishing());
    }

    @Test
    public void userShareLinkFetchedWhenSheetOpensHasItsPlaceholdersFilled() throws Exception {
        String other = rig.addUser("5551006", "linked_user");
        // The signed-in user's record gets code K7, which is the value expected in the {c} slot of
        // the link.
        rig.backend.state.users.get(rig.me).put("code", "K7");
        rig.signIn();
        rig.backend.state.init.put("share_user_url", "https://share.example/u?c={c}&uid={uid}&s={suid}");
        UserHomeActivity page = JMeRig.open(UserHomeActivity.class, new Intent(RuntimeEnvironment.getApplication(), UserHomeActivity.class)
                .putExtra(UserHomeActivity.USER_CODE, other));
        assertTrue(JMeRig.waitFor(() -> "linked_user".equals(JMeRig.text(page, R.id.tv_name))));
        // Pending work is run before the init settings are cleared on the next line, so the sheet
        // has to fetch them again.
        Start.settle();
        ErBanApp.initBean = new InitBean(); // the init settings are not loaded: the sheet fetches them

        // Asking for an option opens the sheet, and that starts the fetch of the init settings;
        // the click waits until the fetched link is there.
        View copy = option(page, "trends_share_actionbar_fzlj");
        assertTrue(JMeRig.waitFor(() -> ErBanApp.initBean.getShare_user_url() != null));
        copy.performClick();
        ClipboardManager clip = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // Traced: {c} becomes my code K7, {uid} the viewed user's id and {suid} my own id, so each
        // placeholder is replaced by a value from a different source.
        assertEquals("https://share.example/u?c=K7&uid=" + other + "&s=" + rig.me, clip.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /** Opens the page's share sheet (if not open) and returns the option with the given label. */
    private static View option(UserHomeActivity page, String label) throws InterruptedException {
        // A click is made only when no showing sheet is found, so a second call reuses the sheet
        // that is already open.
        if (sheet(page) == null) {
            // Queued main-thread work runs before the click, so the page is idle when the button
            // is pressed.
            shadowOf(android.os.Looper.getMainLooper()).idle();
            page.findViewById(R.id.right_back_imahe).performClick();
        }
        assertTrue(JMeRig.waitFor(() -> sheet(page) != null));
        RecyclerView grid = sheet(page).getDialog().findViewById(R.id.rvContent);
        if (grid.getWidth() == 0) { // the sheet's window gets no layout pass here: lay the grid out as shown
            grid.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
            grid.layout(0, 0, 720, 1280);
        }
        // Each position is scrolled into view in turn, because the grid binds a holder only for
        // rows it has laid out and the lookup returns null for the others.
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            grid.scrollToPosition(i);
            // A wait whose condition is already true is used as a pause between the scroll and the
            // holder lookup.
            JMeRig.waitFor(() -> true);
            RecyclerView.ViewHolder h = grid.findViewHolderForAdapterPosition(i);
            if (h != null && label.equals(((TextView) h.itemView.findViewById(R.id.tvShareName)).getText().toString())) {
                return h.itemView;
            }
        }
        // Reached when no bound row has the label, so the failure message names the missing
        // option.
        throw new AssertionError("no share option " + label);
    }

    /**
     * Returns the first ShareDialog whose dialog exists and is showing, or null; a dismissed sheet
     * that stays in the fragment manager is skipped.
     */
    private static ShareDialog sheet(UserHomeActivity page) {
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (f instanceof ShareDialog && ((ShareDialog) f).getDialog() != null && ((ShareDialog) f).getDialog().isShowing()) {
                return (ShareDialog) f;
            }
        }
        return null;
    }
}
