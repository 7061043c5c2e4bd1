/*
 * Runs Robolectric screen checks with native graphics against a BackendRule server. Each test
 * seeds the server's state, opens a screen from a bare activity, the launcher or an intent, and
 * waits with Start.await until the data shows. It then saves a PNG under /tmp, checks placement
 * with Start.apart and Start.inWindow, touches controls, and asserts on the server's state or the
 * latest toast. fragment and awaitFragment find dialogs anywhere in a fragment tree, and userHome
 * opens a user's page and waits for its name. The @After resets the static fields that tests
 * change, since statics outlive a single test.
 */
package com.solvimex.bilinxing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.business.homepage.UserHomeActivity;
import com.solvimex.bilinxing.business.order.dialog.PlaceOrderDialog;
import com.solvimex.bilinxing.business.order.dialog.SelectSkillListDialog;
import com.solvimex.bilinxing.dialog.ShareDialog;
import com.solvimex.bilinxing.helper.loading.LoadingDialog;
import com.solvimex.bilinxing.main.MainActivity;
import com.solvimex.bilinxing.main.home.HomeOrderFragment;
import com.solvimex.bilinxing.manager.OrderChatManager;
import com.solvimex.bilinxing.manager.UserManager;
import com.solvimex.bilinxing.util.SharedPreferenceUtil;

import java.io.File;
import java.util.Map;
import java.util.Set;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import start.BackendRule;
import start.Start;

/**
 * On the start's 320x470 window, with the stand-in's data: a companion's skill rows
 * draw on the user page and in the order dialog's skill choice; the home tab's call order page shows its controls
 * under a one-row header; the password form's button stands below its fields; the login screen shows one of each
 * third-party button with its word and the "last used" marker; a user page's report and share button is a finger's
 * size.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SkillOrderPasswordAndLoginShownTest {

    /**
     * The rule wraps every test. Its state field holds the accounts, skills, calls and balances
     * that tests seed before opening a screen and read afterwards.
     */
    @Rule
    public final BackendRule server = new BackendRule();

    @After
    public void stop() {
        // Stops whatever loading dialog a screen left behind, so the next test does not start with
        // it.
        LoadingDialog.stop();
        // The order test switches user_id to another account partway through. Clearing it keeps
        // the next test from starting as that user.
        UserManager.user_id = null;
    }

    /** The first shown fragment of the type with a view, in the activity or below any fragment. */
    private static <T> T fragment(FragmentManager fm, Class<T> type) {
        // Searches depth first and returns the first match in getFragments order.
        for (Fragment f : fm.getFragments()) {
            // A fragment whose view does not exist yet is never returned. A dialog that is still
            // being created therefore stays invisible to awaitFragment until it has a view.
            if (type.isInstance(f) && f.getView() != null) {
                return type.cast(f);
            }
            // Child managers are searched only under fragments that have a view, so a detached
            // parent hides its children too.
            T in = f.getView() == null ? null : fragment(f.getChildFragmentManager(), type);
            if (in != null) {
                return in;
            }
        }
        return null;
    }

    /**
     * Polls until a matching fragment has a view, then looks it up again, because the lambda's
     * result is not kept. If no fragment turns up, the assertion fails with the type's simple name
     * as its message.
     */
    private static <T> T awaitFragment(FragmentActivity a, Class<T> type) throws InterruptedException {
        Start.await(() -> fragment(a.getSupportFragmentManager(), type) != null);
        T f = fragment(a.getSupportFragmentManager(), type);
        assertNotNull(type.getSimpleName(), f);
        return f;
    }

    private UserHomeActivity userHome(String user) throws Exception {
        // goToUserHomeActivity needs an activity to launch from. A plain set-up FragmentActivity
        // serves, and Start.openNext builds the screen from the intent it started.
        Activity from = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LauncherActivity.goToUserHomeActivity(from, user);
        UserHomeActivity page = (UserHomeActivity) Start.openNext(from);
        // The name only gets text once the profile has arrived. Waiting for that keeps the layout
        // checks below from running on an empty page.
        Start.await(() -> page.findViewById(R.id.tv_name) != null && ((TextView) page.findViewById(R.id.tv_name)).getText().length() > 0);
        Start.idle(100);
        return page;
    }

    @Test
    public void companionSkillRowsDrawOnTheUserPageAndInTheOrderDialog() throws Exception {
        server.signIn("5554901", "me");
        // The companion's id is read from the account map that addAccount returns.
        String companion = (String) server.state.addAccount("5554902", "pw", "companion").get("user_id");
        // Exactly two skills are seeded for the companion, so both the skill list and the choice
        // dialog must reach two rows, and row 0 is expected to be skill_one.
        for (String[] k : new String[][]{{"91", "1", "skill_one"}, {"92", "2", "skill_two"}}) {
            server.state.userSkills.add(Map.of("user_item_id", k[0], "user_id", companion, "item_id", k[1], "item_name", k[2],
                    "price", "50", "single_spec", "hour", "status", "1", "item_img", "", "label_name", ""));
        }
        UserHomeActivity page = userHome(companion);
        ViewPager pages = page.findViewById(R.id.viewPager);
        Start.await(() -> Start.find(page.getWindow().getDecorView(), page.getString(R.string.jineng)) != null);
        ((NestedScrollView) pages.getParent().getParent()).scrollTo(0, pages.getTop() - page.findViewById(R.id.mag_title).getHeight());
        Start.idle(100);
        View tab = Start.find(page.getWindow().getDecorView(), page.getString(R.string.jineng));
        Start.inWindow(tab);
        Start.touch(tab);
        // Touching the R.string.jineng tab must move the pager to page index 2.
        assertEquals(2, pages.getCurrentItem());
        RecyclerView skills = pages.findViewById(R.id.rvSkill);
        // Waits for both seeded rows to be laid out before the first row's views are read.
        Start.await(() -> skills.getChildCount() == 2);
        Start.idle(100);
        Start.png(page, new File("/tmp/drawn-skills.png"));
        View row = skills.getChildAt(0);
        Start.apart(row.findViewById(R.id.ivSkill), row.findViewById(R.id.tvSkillName), row.findViewById(R.id.tvPlaceOrder));
        assertEquals("skill_one", ((TextView) row.findViewById(R.id.tvSkillName)).getText().toString());
        // The place-order button of the first row, skill_one, opens the order dialog.
        Start.touchInWindow(row.findViewById(R.id.tvPlaceOrder));

        PlaceOrderDialog order = awaitFragment(page, PlaceOrderDialog.class);
        TextView service = order.getView().findViewById(R.id.tvServiceContent);
        // The service row must start out filled with the skill whose row was tapped.
        Start.await(() -> "skill_one".contentEquals(service.getText()));
        Start.touchInWindow(service);
        // awaitFragment searches child managers too, so the choice dialog is found even when a
        // fragment below the activity's own manager shows it.
        SelectSkillListDialog choice = awaitFragment(page, SelectSkillListDialog.class);
        RecyclerView list = choice.getView().findViewById(R.id.rvSkillList);
        Start.await(() -> list.getChildCount() == 2);
        Start.idle(100);
        Start.png(choice.getView().getRootView(), new File("/tmp/drawn-skillchoice.png"));
        View second = list.getChildAt(1);
        Start.apart(second.findViewById(R.id.tvSkillName), second.findViewById(R.id.tvPlaceOrder));
        // The second row's button chooses skill_two, which the assertion below checks on the first
        // dialog's service row.
        Start.touchInWindow(second.findViewById(R.id.tvPlaceOrder));
        assertEquals("skill_two", service.getText().toString()); // the dialog's service row takes the chosen skill
    }

    @Test
    public void homeTabOrderPageShowsItsControlsUnderAOneRowHeader() throws Exception {
        // Loads the init data before MainActivity is built, so the home screen reads it as it is
        // created.
        BackendRule.loadInit();
        String me = server.signIn("5554911", "me");
        String robber = (String) server.state.addAccount("5554912", "pw", "robber").get("user_id");
        // The balance of 1000 is the text the wait below expects in tv_diamond.
        server.state.setBalance(me, 1000);
        // The singleton keeps these flags between tests, so is_wating and then is_live are both
        // set to false before the screen opens.
        OrderChatManager.getInstance().is_live = OrderChatManager.getInstance().is_wating = false;
        // The "type" extra of "order", with an empty bundle, is expected to open the home screen
        // on HomeOrderFragment.
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("type", "order").putExtra("bundle", new Bundle())).setup().get();
        HomeOrderFragment order = awaitFragment(main, HomeOrderFragment.class);
        View page = order.getView();
        // Both conditions are needed: the balance shows the page's data arrived, and a non-empty
        // calls map lets the call id be read from it below.
        Start.await(() -> "1000".contentEquals(((TextView) page.findViewById(R.id.tv_diamond)).getText()) && !server.state.calls.isEmpty());
        Start.idle(100);
        Start.png(main, new File("/tmp/drawn-order.png"));
        View pager = main.findViewById(R.id.vp), header = main.findViewById(R.id.ll);
        Start.inWindow(pager);
        // The limits are in pixels: a header of at most 48 and a pager of at least 200.
        assertTrue(header.getHeight() <= 48 && pager.getHeight() >= 200); // the header is one row
        Start.apart(main.findViewById(R.id.title_bar), main.findViewById(R.id.iv_find), main.findViewById(R.id.iv_phb), main.findViewById(R.id.iv_wdfj));
        Start.inWindow(page.findViewById(R.id.tv_project), page.findViewById(R.id.tv_diamond), page.findViewById(R.id.tv_confirm)); // all on the page as it opens
        String call = server.state.calls.keySet().iterator().next(); // placed by the order entry

        UserManager.user_id = robber; // another user robs the call; the caller hears it and sees the robber's slot
        // The rob request is sent while user_id is the robber's. The listener does nothing,
        // because the result is read from the server state instead.
        PublicApi.getCallRob(call, new ResponseListener() {
            @Override
            public void success(Object o) {
            }

            @Override
            public void error(String s) {
            }
        });
        // getOrDefault with an empty set lets the wait poll before the call has any "robbers"
        // entry.
        Start.await(() -> ((Set<?>) server.state.calls.get(call).getOrDefault("robbers", Set.of())).contains(robber));
        // Switched back before the caller's page reacts, so the page's later requests go out as
        // the caller.
        UserManager.user_id = me;
        TextView name = page.findViewById(R.id.tv_name);
        Start.await(() -> "robber".contentEquals(name.getText()));
        Start.idle(100);
        Start.png(main, new File("/tmp/drawn-order-robbed.png"));
        Start.inWindow(name);
        Start.touchInWindow(page.findViewById(R.id.iv_choose)); // the caller takes the robber
        // The server records the robber the caller took under "accepted_by".
        Start.await(() -> robber.equals(server.state.calls.get(call).get("accepted_by")));
        assertEquals(robber, server.state.calls.get(call).get("accepted_by"));
        // The choose button hides once the robber has been taken, and the page is given time to
        // lay out again before its lower controls are used.
        Start.await(() -> !page.findViewById(R.id.iv_choose).isShown());
        Start.idle(100);
        // tv_confirm is scrolled into view first, because the touch helper needs the view inside
        // the window.
        Start.scrollIntoView(page.findViewById(R.id.tv_confirm));
        Start.touchInWindow(page.findViewById(R.id.tv_confirm)); // a new call
        // A second entry in calls is the call that the confirm button placed.
        Start.await(() -> server.state.calls.size() == 2);
        assertEquals(2, server.state.calls.size());
        Start.scrollIntoView(page.findViewById(R.id.tv_project));
        Start.touchInWindow(page.findViewById(R.id.tv_project));
        assertNotNull(awaitFragment(main, com.solvimex.bilinxing.dialog.OrderChooseItemDialog.class));
    }

    @Test
    public void passwordFormHasItsButtonBelowItsFields() throws Exception {
        Activity from = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LauncherActivity.goToPasswordActivity(from, "13600004901", "1234", "0", "86");
        Activity form = Start.openNext(from);
        Start.png(form, new File("/tmp/drawn-password.png"));
        // The header, the two password cells and the button cell are fetched first and go to
        // Start.apart together.
        View first = form.findViewById(R.id.cellPassword1), second = form.findViewById(R.id.cellPassword2), button = form.findViewById(R.id.cellBtn);
        Start.apart(form.findViewById(R.id.cellHeader), first, second, button);
        // Positions are read in window coordinates. For example, if the second field starts at y
        // 200 and is 48 high, the button's top must be at y 248 or lower.
        int[] at = new int[2], below = new int[2];
        second.getLocationInWindow(at);
        button.getLocationInWindow(below);
        assertTrue(below[1] >= at[1] + second.getHeight());
        ((EditText) first.findViewById(R.id.etPassword)).setText("abc123");
        ((EditText) second.findViewById(R.id.etPassword)).setText("abc124");
        // Two different passwords are typed, so tapping login must answer with the
        // R.string.login_mmsrbfqcxsr toast, which ShadowToast reads.
        Start.idle(100);
        Start.touchInWindow(button.findViewById(R.id.tvLogin));
        assertEquals(form.getString(R.string.login_mmsrbfqcxsr), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loginShowsEachThirdPartyButtonOnceWithItsWordAndTheLastUsedMarker() throws Exception {
        // The stored login type is set before the app starts, so the login screen can mark the
        // Facebook button as last used.
        SharedPreferenceUtil.put(RuntimeEnvironment.getApplication(), "history_login_type", "facebook");
        // Starts the app and waits up to 5000 for the next screen's intent. That intent must name
        // the new login activity.
        Intent next = Start.waitNext(Start.launch(), 5000);
        assertEquals("com.solvimex.bilinxing.business.login.LoginActivityNew", next.getComponent().getClassName());
        Activity login = Start.open(next);
        Start.idle(200);
        Start.png(login, new File("/tmp/drawn-login.png"));
        View root = login.getWindow().getDecorView();
        View google = login.findViewById(R.id.ivGoogle), cell = login.findViewById(R.id.cellThirdLogin);
        View facebook = cell.findViewById(R.id.ivFacebook), line = cell.findViewById(R.id.ivLine), wechat = cell.findViewById(R.id.ivWechat);
        Start.apart(google, facebook, line, wechat);
        View[] buttons = {google, facebook, line, wechat};
        String[] words = {"Google", "Facebook", "LINE", "WeChat"};
        for (int i = 0; i < 4; i++) { // each button with its word on it
            // The Google button's word is searched under the button itself, and each other word
            // under its icon's parent.
            View w = hinted(buttons[i] == google ? google : (View) buttons[i].getParent(), words[i]);
            assertNotNull(words[i], w);
            android.graphics.Rect b = new android.graphics.Rect(), r = new android.graphics.Rect();
            buttons[i].getGlobalVisibleRect(b);
            w.getGlobalVisibleRect(r);
            // The word's visible rect must lie inside its button's rect. The message prints both
            // rects when the check fails.
            assertTrue(words[i] + " " + r + " on " + b, b.contains(r));
        }
        // The shown views with the four button ids must add up to exactly 4.
        assertEquals(4, count(root, R.id.ivGoogle) + count(root, R.id.ivFacebook) + count(root, R.id.ivLine) + count(root, R.id.ivWechat));
        TextView history = login.findViewById(R.id.login_history);
        Start.inWindow(history);
        // The last-used marker carries its word as a hint, not as text.
        assertTrue(history.getHint().length() > 0);
        int[] h = new int[2], f = new int[2];
        history.getLocationOnScreen(h);
        facebook.getLocationOnScreen(f);
        // The marker's bottom edge must fall within 40 pixels above the Facebook button's top. For
        // example, with the button's top at 400, the bottom must be between 360 and 400.
        assertTrue(h[1] + history.getHeight() <= f[1] && h[1] + history.getHeight() >= f[1] - 40); // just above the last used button
        Start.touchInWindow(wechat);
        assertEquals(login.getString(R.string.main_my_nhmyazdsfqqwaz), ShadowToast.getTextOfLatestToast()); // the WeChat login answers: no WeChat here
    }

    /** The shown view with the hint below v (v itself included), or null. */
    private static View hinted(View v, String hint) {
        // A null hint is compared as an empty string, so it never matches a non-empty word. Hidden
        // text views never match.
        if (v instanceof TextView && v.isShown() && hint.contentEquals(((TextView) v).getHint() == null ? "" : ((TextView) v).getHint())) {
            return v;
        }
        // The instanceof test in the loop's condition ends the walk at leaves. Children are
        // searched in order, and the first match wins.
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            View f = hinted(((android.view.ViewGroup) v).getChildAt(i), hint);
            if (f != null) {
                return f;
            }
        }
        return null;
    }

    /** How many shown views of the id lie below v. */
    private static int count(View v, int id) {
        // The view itself counts. A view under a hidden parent is not shown, so it adds 0 even
        // though it is still walked.
        int n = v.getId() == id && v.isShown() ? 1 : 0;
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            n += count(((android.view.ViewGroup) v).getChildAt(i), id);
        }
        return n;
    }

    @Test
    public void userPageReportAndShareButtonIsAFingersSize() throws Exception {
        server.signIn("5554921", "me");
        String other = (String) server.state.addAccount("5554922", "pw", "other").get("user_id");
        UserHomeActivity page = userHome(other);
        Start.png(page, new File("/tmp/drawn-userhome.png"));
        // The id is used as it stands in the layout.
        View more = page.findViewById(R.id.right_back_imahe);
        Start.inWindow(more);
        // Requires at least 32 by 32 pixels.
        assertTrue(more.getWidth() >= 32 && more.getHeight() >= 32);
        Start.touchInWindow(more);
        // Touching the button must open the ShareDialog.
        assertNotNull(awaitFragment(page, ShareDialog.class));
    }
}
