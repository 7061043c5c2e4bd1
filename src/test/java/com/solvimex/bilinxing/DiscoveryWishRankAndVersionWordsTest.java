package com.solvimex.bilinxing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.solvimex.bilinxing.business.login.LoginActivityNew;
import com.solvimex.bilinxing.helper.loading.LoadingDialog;
import com.solvimex.bilinxing.main.MainActivity;
import com.solvimex.bilinxing.manager.UserManager;
import com.solvimex.bilinxing.manager.room.RoomManager;

import java.io.File;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import start.BackendRule;
import start.Start;

/**
 * Rows and dialogs whose words read apart, on the start's 320x470 window with the stand-in's data: the
 * nest home's discovery grid (item_nest_discovery: picture above a one-line name), the wish wall it opens
 * (item_wish_wall: who, the wish, its words, then the gift and its count), the rankings from 4th place
 * (item_abd_buttom_fff_frag: rank, picture, name, value), the version dialog of "about" (dialog_version_update: title
 * first, no progress) and the login screen after a Google sign-in and logout (activity_login_new: the "last used"
 * marker on empty space above the Google button).
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DiscoveryWishRankAndVersionWordsTest {

    @Rule
    public final BackendRule server = new BackendRule();

    @After
    public void stop() {
        LoadingDialog.stop();
        RoomManager.getInstance().leaveRoom(0);
        UserManager.getInstance().logout(null);
        GoogleSignIn.setTestAccount(null);
    }

    @Test
    public void homeGridWishWallAndRankingRowsReadApartInOrder() throws Exception {
        server.signIn("13800054001", "me54");
        String omar = (String) server.state.addAccount("13800054002", "pw", "Omar").get("user_id");
        server.call(omar, "api/postWishCreate", "title_et=A+signed+record&content_et=the+blue+album,+please&gift_id=1&gift_num=3");
        String[] names = {"Zoe", "Yan", "Xia", "Ava", "Bob"}; // by wealth: Ava 4th
        for (int i = 0; i < names.length; i++) {
            server.state.addAccount("1380005410" + i, "pw", names[i]).put("wealth_balance", 500L - 100 * i);
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Start.settle();

        // the nest home (its title scrolled into the strip): six cells in the window, each its picture above its one-line name
        title(main, "yule");
        RecyclerView grid = main.findViewById(R.id.recyclerview_discovery);
        Start.await(() -> grid.isShown() && grid.getChildCount() == 6);
        Start.settle();
        png(main, "nest");
        for (int i = 0; i < grid.getChildCount(); i++) {
            View cell = grid.getChildAt(i), picture = cell.findViewById(R.id.iv);
            TextView name = cell.findViewById(R.id.tv);
            Start.apart(picture, name);
            Rect c = Start.at(cell), p = Start.at(picture), n = Start.at(name);
            assertTrue(name.getText() + " " + p + " " + n, p.bottom <= n.top && c.contains(p) && c.contains(n));
            assertEquals(name.getText().toString(), 1, name.getLineCount());
        }
        Start.touchInWindow(Start.find(grid, "wish_wall"));
        Activity wall = Start.openNext(main);
        RecyclerView wishes = wall.findViewById(R.id.rv_wish);
        Start.await(() -> wishes.getChildCount() > 0 && "Omar".contentEquals(((TextView) wishes.getChildAt(0).findViewById(R.id.tv_nickname)).getText()));
        Start.settle();
        png(wall, "wish-wall");
        View wish = wishes.getChildAt(0);
        View[] wishWords = {wish.findViewById(R.id.tv_nickname), wish.findViewById(R.id.tv_title), wish.findViewById(R.id.tv_content)};
        Start.apart(wishWords[0], wishWords[1], wishWords[2], wish.findViewById(R.id.iv_gift), wish.findViewById(R.id.tv_gift_num));
        Start.inOrder(true, wishWords);
        Start.inOrder(false, wishWords[2], wish.findViewById(R.id.iv_gift), wish.findViewById(R.id.tv_gift_num));
        wall.onBackPressed();
        Start.settle();

        // the rankings of the "all" page (its title scrolled into the strip): the 4th place's row
        title(main, "common_zongbang");
        Start.await(() -> main.findViewById(R.id.lin_fax_phb) != null && main.findViewById(R.id.lin_fax_phb).isShown());
        Start.touch(main.findViewById(R.id.lin_fax_phb));
        Activity ranks = Start.openNext(main);
        Start.await(() -> Start.onScreen(ranks.getWindow().getDecorView(), "Ava") != null);
        Start.settle();
        png(ranks, "ranks");
        View row = (View) Start.onScreen(ranks.getWindow().getDecorView(), "Ava").getParent().getParent();
        assertEquals("4", ((TextView) row.findViewById(R.id.tv_paiming)).getText().toString());
        View[] rankWords = {row.findViewById(R.id.tv_paiming), row.findViewById(R.id.img_paiming_icon), row.findViewById(R.id.tv_pm_name),
                row.findViewById(R.id.img_bz), row.findViewById(R.id.tv_meilizhi)};
        Start.apart(rankWords);
        Start.inOrder(false, rankWords);
    }

    @Test
    public void afterAGoogleSignInTheVersionDialogAndTheLastUsedMarkerReadApart() throws Exception {
        String known = (String) server.state.addAccount("13800054201", "pw", "google_user").get("user_id");
        server.state.thirdAccounts.put("6:g-54", known);
        GoogleSignIn.setTestAccount(new GoogleSignInAccount("g-54", "g-token", "g@example.com"));
        Activity login = Start.openNext(Start.launch());
        assertEquals(LoginActivityNew.class, login.getClass());
        Start.settle();
        Start.touch(login.findViewById(R.id.ivGoogle));
        Intent signIn = shadowOf(login).getNextStartedActivity(); // Google's own screen: its stand-in's account comes back
        shadowOf(login).receiveResult(signIn, Activity.RESULT_OK, new Intent());
        Intent next = Start.waitNext(login, 15000);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        Activity main = Start.open(next);
        Start.settle();

        // me, settings, about: checking the version finds the stand-in's newer one
        Start.touch(main.findViewById(R.id.ll_mian_xw));
        Start.await(() -> main.findViewById(R.id.cellMySetting) != null && main.findViewById(R.id.cellMySetting).isShown());
        Start.settle();
        Activity settings = Start.tap(main, main.findViewById(R.id.cellMySetting));
        Activity about = Start.tap(settings, settings.findViewById(R.id.llAboutBlx));
        Start.touchInWindow(about.findViewById(R.id.tvCheckVersion));
        Start.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog update = ShadowDialog.getLatestDialog();
        Start.settle();
        Start.png(update.getWindow().getDecorView(), new File("/tmp/words-apart-version.png"));
        TextView title = update.findViewById(R.id.tv_title);
        assertTrue(title.getText().toString().contains((String) server.state.version.get("version_id")));
        View[] words = {title, update.findViewById(R.id.tv_con), update.findViewById(R.id.tv_ok)};
        Start.apart(update.findViewById(R.id.iv_title), title, update.findViewById(R.id.iv_fins), words[1], words[2]);
        Start.inOrder(true, words);
        assertFalse(update.findViewById(R.id.check_version_progress).isShown());
        Start.touch(update.findViewById(R.id.iv_fins));
        assertFalse(update.isShowing());
        about.onBackPressed();
        Start.settle();

        // log out: the login screen marks Google, on the empty space above its button
        View logout = settings.findViewById(R.id.btn_logout);
        Activity again = Start.tap(settings, logout);
        assertEquals(LoginActivityNew.class, again.getClass());
        View marker = again.findViewById(R.id.login_history), google = again.findViewById(R.id.ivGoogle);
        Start.await(() -> marker.isShown() && marker.getY() > 0); // placed after the layout
        Start.settle();
        png(again, "login");
        View phone = again.findViewById(R.id.rl_change_phone_login);
        Start.apart(phone, marker, google, again.findViewById(R.id.cellThirdLogin));
        Start.inOrder(true, phone, marker, google);
    }

    /** Scrolls the home's title strip to the title with the text and touches it. */
    private static void title(Activity main, String text) throws InterruptedException {
        View title = Start.find(main.getWindow().getDecorView(), text);
        Start.scrollIntoView(title);
        Start.touch(title);
    }

    /** Scrolls v into its screen, touches it and opens the screen it starts. */
    private static void png(Activity screen, String name) throws Exception {
        Start.png(screen, new File("/tmp/words-apart-" + name + ".png"));
    }
}
