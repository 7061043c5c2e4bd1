/*
 * Robolectric tests in which the BackendRule server answers the app's calls and Start drives each
 * screen on its 320x470 window. Each test fills the server's state (accounts, rooms, gift log),
 * builds a screen directly or catches the intent a caller fires, and waits with Start.await until
 * the served data shows. It then settles layout, saves a PNG and checks placement: Start.apart for
 * neighbouring views, belowTheActionBar for the content's top, and explicit padding values. The
 * collect helper gathers shown views by id for the home's tab strip.
 */
package com.solvimex.bilinxing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.hjq.bar.TitleBar;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.business.homepage.InfoEditItem1Activity;
import com.solvimex.bilinxing.business.search.FindActivity;
import com.solvimex.bilinxing.helper.loading.LoadingDialog;
import com.solvimex.bilinxing.main.MainActivity;
import com.solvimex.bilinxing.manager.UserManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import start.BackendRule;
import start.Start;

/**
 * On the start's 320x470 window: once laid out, views keep the padding their layout or code gives
 * them and each screen's content starts below the action bar; the nickname screen's back control, touched at its
 * place, returns the new name; the titles of the home's, the mall's and the rankings' tab strips stand apart; the
 * search's user row, the home's hot row and the party's ranking strip read their parts apart.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PaddingActionBarAndTabTitlesTest {

    @Rule
    public final BackendRule server = new BackendRule();

    @After
    public void stop() {
        // Closes any loading dialog and logs out after every test, so no screen or session carries
        // into the next one.
        LoadingDialog.stop();
        UserManager.getInstance().logout(null);
    }

    @Test
    public void theNicknameScreensBackControlReturnsTheNewName() throws Exception {
        server.signIn("13800059001", "me59");
        // Built straight from an intent carrying type 0 and the current name, with no screen
        // opening it, so its result is read from its shadow.
        InfoEditItem1Activity nick = Robolectric.buildActivity(InfoEditItem1Activity.class,
                new Intent(RuntimeEnvironment.getApplication(), InfoEditItem1Activity.class).putExtra("type", 0).putExtra("data", "me59")).setup().get();
        Start.settle();
        Start.png(nick, new File("/tmp/padding-nick.png"));
        TitleBar bar = nick.findViewById(R.id.title);
        View back = bar.getLeftView();
        // 12dp in pixels: density 1 gives 12, density 2 gives 24.
        int pad = Math.round(12 * nick.getResources().getDisplayMetrics().density); // the bar's own padding of its left view
        assertEquals(pad, back.getPaddingLeft());
        // With pad 12 the view must be wider than 24 pixels, leaving room for its mark inside the
        // padding.
        assertTrue(back.getWidth() > 2 * pad); // its mark between
        belowTheActionBar(nick);
        EditText ed = nick.findViewById(R.id.ed);
        // The field is touched first so it takes focus, as a user's edit would, before its text
        // changes.
        Start.touchInWindow(ed);
        ed.setText("Nova Reed");
        // The back control finishes the screen, and the result checked next must carry the edited
        // text, not the name it opened with.
        Start.touchInWindow(back);
        assertTrue(nick.isFinishing());
        assertEquals(InfoEditItem1Activity.RESULT_CODE, shadowOf(nick).getResultCode());
        assertEquals("Nova Reed", shadowOf(nick).getResultIntent().getStringExtra("data"));
    }

    @Test
    public void theTabStripsTitlesStandApart() throws Exception {
        server.signIn("13800059101", "me59");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        List<View> home = new ArrayList<>();
        // The lambda reruns collect on each poll until more than one shown tvIndicator is gathered
        // under the strip.
        Start.await(() -> collect(main.findViewById(R.id.magicIndicator), R.id.tvIndicator, home).size() > 1);
        Start.settle();
        Start.png(main, new File("/tmp/padding-home.png"));
        belowTheActionBar(main);
        assertEquals(Math.round(8 * main.getResources().getDisplayMetrics().density), home.get(0).getPaddingLeft()); // its 8dp
        // Compares the tab containers two levels up, not just their text views.
        Start.apart((View) home.get(0).getParent().getParent(), (View) home.get(1).getParent().getParent()); // their tabs

        // A bare activity acts as the caller so the intent the launcher helper fires can be caught
        // with waitNext.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        LauncherActivity.goToAttireActivity(caller, "mall");
        Activity mall = Start.open(Start.waitNext(caller, 3000));
        Start.settle();
        Start.png(mall, new File("/tmp/padding-mall.png"));
        belowTheActionBar(mall);
        Start.apart(Start.find(mall.getWindow().getDecorView(), mall.getString(R.string.zhuangban)),
                Start.find(mall.getWindow().getDecorView(), mall.getString(R.string.prop)));

        LauncherActivity.goToRoomBangdanActivity(caller, "", false, "1");
        Activity rankings = Start.open(Start.waitNext(caller, 3000));
        Start.settle();
        Start.png(rankings, new File("/tmp/padding-rankings.png"));
        View charm = Start.find(rankings.getWindow().getDecorView(), rankings.getString(R.string.mlb));
        // The label's view must be wider than its measured text, so the title is not clipped.
        assertTrue(charm.getWidth() > ((TextView) charm).getPaint().measureText(rankings.getString(R.string.mlb)));
        Start.apart(Start.find(rankings.getWindow().getDecorView(), rankings.getString(R.string.gongxianbang)), charm);
    }

    @Test
    public void theSearchHotAndRankingRowsReadApart() throws Exception {
        String me = server.signIn("13800059201", "me59");
        Map<String, Object> zora = server.state.addAccount("13800059202", "pw", "Zora Bell");
        String host = (String) server.state.addAccount("13800059203", "pw", "Omar").get("user_id");
        server.state.addRoom(host, "Evening Songs");
        // A gift from this user to Zora, with its time in seconds, gives the party's ranking strip
        // a row naming both.
        server.state.giftLog.add(Map.of("room_id", "1", "from", me, "to", zora.get("user_id"), "gift_id", 1, "gift_name", "gift_1", "num", 3,
                "value", 30, "time", System.currentTimeMillis() / 1000));

        // the home's hot row: the room's name, then its tag
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Start.await(() -> Start.find(main.findViewById(R.id.rvHotContent), "Evening Songs") != null);
        Start.settle();
        View name = Start.find(main.findViewById(R.id.rvHotContent), "Evening Songs");
        Start.png(main, new File("/tmp/padding-hot.png"));
        // The name's parent row also holds its tag.
        Start.apart(name, ((View) name.getParent()).findViewById(R.id.tvTag));

        // the party's ranking strip: the count and gift, who got it, who gave it
        Start.touchInWindow(main.findViewById(R.id.ll_mian_fx));
        Start.await(() -> Start.find(main.getWindow().getDecorView(), "Zora Bell") != null);
        Start.settle();
        View got = Start.find(main.getWindow().getDecorView(), "Zora Bell");
        ViewGroup strip = (ViewGroup) got.getParent();
        Start.png(main, new File("/tmp/padding-party.png"));
        // All three parts belong to the row whose recipient is Zora.
        Start.apart(strip.findViewById(R.id.tvNum), got, strip.findViewById(R.id.tvSendName));

        // the search's user row: the user's id, then the name
        FindActivity find = Robolectric.buildActivity(FindActivity.class).setup().get();
        EditText ed = find.findViewById(R.id.ed);
        Start.touchInWindow(ed);
        ed.setText("Zora");
        // Opens the tab titled with the main_home_yh string so the search lists users.
        Start.touchInWindow(Start.find(find.findViewById(R.id.mag_title), find.getString(R.string.main_home_yh)));
        Start.await(() -> Start.find(find.findViewById(R.id.vp), "Zora Bell") != null);
        Start.settle();
        View user = Start.find(find.findViewById(R.id.vp), "Zora Bell");
        Start.png(find, new File("/tmp/padding-search.png"));
        Start.apart(((View) user.getParent()).findViewById(R.id.tv_id_pt), user);
    }

    /** The screen's content (inside the root of its layout) starts below the window's action bar. */
    private static void belowTheActionBar(Activity screen) {
        // Child 0 of android.R.id.content is the root of the screen's own layout.
        View root = ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        int[] at = new int[2];
        root.getLocationInWindow(at);
        // A hidden bar or one of height 0 would let the next check pass trivially.
        assertTrue(screen.getActionBar().isShowing() && screen.getActionBar().getHeight() > 0);
        // A root at y 0 with top padding 56 passes under a bar 56 high, and fails under one 60
        // high.
        assertTrue(at[1] + root.getPaddingTop() + " under the bar", at[1] + root.getPaddingTop() >= screen.getActionBar().getHeight());
    }

    /**
     * Walks the tree depth-first, adding each shown view with the id to out, and returns that same
     * list; a null view adds nothing.
     */
    private static List<View> collect(View v, int id, List<View> out) {
        if (v == null) {
            return out;
        }
        if (v.getId() == id && v.isShown()) {
            out.add(v);
        }
        // Repeats the instanceof check on every pass, so a plain view ends the loop at once.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            collect(((ViewGroup) v).getChildAt(i), id, out);
        }
        return out;
    }
}
