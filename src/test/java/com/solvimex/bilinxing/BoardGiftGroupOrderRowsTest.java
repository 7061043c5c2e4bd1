/*
 * Robolectric UI tests that seed BackendRule's server state with accounts, gifts, a group, a skill
 * order or a CP pair, then drive real screens with Start's touch, await and settle helpers. Each
 * test checks the layout of one kind of row, cell or card with Start.apart, Start.inOrder and
 * Start.whole, and writes PNG snapshots under /tmp through png or Start.png. The helpers fromMeTab
 * and cells are shared by the tests, and stop runs after each one to reset process-wide
 * singletons.
 */
package com.solvimex.bilinxing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.solvimex.bilinxing.activity.IMConversationActivity;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.helper.loading.LoadingDialog;
import com.solvimex.bilinxing.main.MainActivity;
import com.solvimex.bilinxing.manager.RoogYunIMManager;
import com.solvimex.bilinxing.manager.UserManager;
import com.solvimex.bilinxing.widget.GiftAllDialog;
import com.solvimex.bilinxing.widget.SharePicDialog;

import java.io.File;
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

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import start.BackendRule;
import start.Start;

/**
 * Rows and cards on the start's 320x470 window with the stand-in's data: the wealth board from 4th
 * place (item_cf_bd: rank, picture, name, value), the private chat's gift sheet (dia_gift_all: whole cells with names
 * and prices), the group page's members and invite cell and the members page's names (group_members_item), an order
 * row's time on one line (item_order_record) and the shared CP card's background (activity_share_cp).
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BoardGiftGroupOrderRowsTest {

    /**
     * Tests mutate server.state before opening any screen, because the screens read that state
     * when they load.
     */
    @Rule
    public final BackendRule server = new BackendRule();

    /**
     * Runs after every test because LoadingDialog, RongIM and UserManager are static singletons,
     * so one test's listener, interceptor and login would otherwise carry into the next.
     */
    @After
    public void stop() {
        LoadingDialog.stop();
        RongIM.setConversationClickListener(null);
        RongIM.getInstance().setMessageInterceptor(null);
        UserManager.getInstance().logout(null);
    }

    @Test
    public void wealthBoardFourthRowReadsRankPictureNameValue() throws Exception {
        server.signIn("13800059001", "me59");
        // Balances fall by 100 per index: Zoe 500, Yan 400, Xia 300, Ava 200, Bob 100. Their
        // numbers run from 13800059100 to 13800059104, apart from the signed-in account.
        String[] names = {"Zoe", "Yan", "Xia", "Ava", "Bob"}; // by wealth: Ava 4th
        for (int i = 0; i < names.length; i++) {
            server.state.addAccount("1380005910" + i, "pw", names[i]).put("wealth_balance", 500L - 100 * i);
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Start.settle();
        Start.touchInWindow(main.findViewById(R.id.ivRanking));
        Activity bang = Start.openNext(main);
        Start.settle();
        View wealth = Start.find(bang.findViewById(R.id.title_bar), bang.getString(R.string.homepage_ranking_fuhao));
        Start.scrollIntoView(wealth);
        Start.touchInWindow(wealth);
        // The board fills in after its request returns, so the test waits for Ava's text before
        // taking the picture or measuring.
        Start.await(() -> Start.onScreen(bang.getWindow().getDecorView(), "Ava") != null);
        Start.settle();
        png(bang, "wealth");
        // The row is taken as the direct parent of Ava's name view, which depends on how
        // item_cf_bd nests its views.
        View row = (View) Start.onScreen(bang.getWindow().getDecorView(), "Ava").getParent();
        View rank = row.findViewById(R.id.tv_num), value = row.findViewById(R.id.tv_cp_num);
        // A rank of "4" confirms the row is drawn by the list part of the board and not the
        // top-three area.
        assertEquals("4", ((TextView) rank).getText().toString());
        View[] words = {rank, row.findViewById(R.id.iv), row.findViewById(R.id.tv_name), value};
        Start.apart(words);
        Start.inOrder(false, words);
    }

    @Test
    public void chatGiftSheetShowsWholeCells() throws Exception {
        String me = server.signIn("13800059101", "me59");
        // The IM client connects with the id signIn returned, before the private conversation is
        // started.
        RongIMClient.connect(me, null);
        String other = (String) server.state.addAccount("13800059102", "pw", "Omar").get("user_id");
        for (int i = 0; i < 6; i++) { // eight gifts: a whole page, two rows of four
            // Each new gift copies gift 0, so it keeps the other fields, and overrides only
            // gift_id (90 to 95), goods_id ("90" to "95") and the name (gift_90 to gift_95).
            Map<String, Object> g = new java.util.HashMap<>(server.state.gifts.get(0));
            g.putAll(Map.of("gift_id", 90 + i, "goods_id", "9" + i, "name", "gift_9" + i));
            server.state.gifts.add(g);
        }
        Application app = RuntimeEnvironment.getApplication();
        RoogYunIMManager.getInstance().startConversation(app, Conversation.ConversationType.PRIVATE, other, "Omar", null);
        // The one-element array lets the lambda store the captured Intent. startConversation
        // starts the chat through the Application, so the shadow's next started activity is that
        // Intent.
        Intent[] open = new Intent[1];
        Start.await(() -> (open[0] = shadowOf(app).getNextStartedActivity()) != null);
        // Robolectric does not run a started Intent, so the chat activity is built from the
        // captured Intent.
        FragmentActivity chat = Robolectric.buildActivity(IMConversationActivity.class, open[0]).setup().get();
        String gift = chat.getString(R.string.im_lw);
        Start.await(() -> Start.find(chat.getWindow().getDecorView(), gift) != null);
        Start.settle();
        Start.touchInWindow(Start.find(chat.getWindow().getDecorView(), gift));
        // The gift sheet is a fragment in the chat's FragmentManager, so the test polls the
        // fragment list until a GiftAllDialog is there.
        Start.await(() -> Start.find(chat.getSupportFragmentManager().getFragments(), GiftAllDialog.class) != null);
        GiftAllDialog sheet = Start.find(chat.getSupportFragmentManager().getFragments(), GiftAllDialog.class);
        View root = sheet.getDialog().getWindow().getDecorView();
        // cells stays null until the page on screen has a grid with children, so the count below
        // is not read from an empty or off-screen page.
        Start.await(() -> cells(root) != null);
        Start.settle();
        Start.png(root, new File("/tmp/board-gift-rows-gifts.png"));
        RecyclerView grid = cells(root);
        // Eight children are one full page, two rows of four.
        assertEquals(8, grid.getChildCount());
        for (int i = 0; i < grid.getChildCount(); i++) {
            View cell = grid.getChildAt(i), picture = cell.findViewById(R.id.iv_gift);
            TextView name = cell.findViewById(R.id.tv_gift_name), price = cell.findViewById(R.id.tv_git_money);
            Start.inWindow(cell);
            Start.apart(picture, name, price);
            // The failure message carries the cell's name and price, so the cell that fails is
            // named. The price must also be non-empty.
            assertTrue(name.getText() + " " + price.getText(), Start.whole(name) && Start.whole(price) && price.length() > 0);
        }
        // The first cell must show gift 0's name, so the grid keeps the order of
        // server.state.gifts.
        assertEquals(server.state.gifts.get(0).get("name"), ((TextView) grid.getChildAt(0).findViewById(R.id.tv_gift_name)).getText().toString());
    }

    @Test
    public void groupPageShowsMembersAndInviteAndMembersPageWholeNames() throws Exception {
        String me = server.signIn("13800059201", "me59");
        String ava = (String) server.state.addAccount("13800059202", "pw", "Ava").get("user_id");
        String bob = (String) server.state.addAccount("13800059203", "pw", "Bob").get("user_id");
        // The group is made with the signed-in user and two others, so it has three members in
        // all.
        String group = (String) server.state.addGroup(me, "friends", ava, bob).get("group_id");
        // The app is launched, the test waits up to 15000 ms for the next Intent, then that screen
        // is opened.
        Activity main = Start.open(Start.waitNext(Start.launch(), 15000)); // the app's start: the first screen, then the home
        Start.settle();
        LauncherActivity.goToGroupDataActivity(main, group);
        Activity page = Start.openNext(main);
        RecyclerView members = page.findViewById(R.id.members_recy);
        // Four children: the three members plus the invite cell, which is the last cell.
        Start.await(() -> members.getChildCount() == 4);
        Start.settle();
        Start.scrollIntoView(members);
        png(page, "group");
        View[] cells = new View[4];
        for (int i = 0; i < 4; i++) {
            cells[i] = members.getChildAt(i);
        }
        Start.apart(cells);
        for (int i = 0; i < 3; i++) {
            assertTrue(Start.whole(cells[i].findViewById(R.id.memebers_name)));
        }
        Start.touchInWindow(cells[3].findViewById(R.id.foot_ll)); // the invite cell
        // nextName gives the class of the activity started by the touch, so this checks that the
        // invite cell leads to the invite screen.
        assertEquals("GroupInviteFriendsActivity", Start.nextName(page));

        Start.scrollIntoView(page.findViewById(R.id.all_members));
        Start.touchInWindow(page.findViewById(R.id.all_members));
        Activity all = Start.openNext(page);
        RecyclerView grid = all.findViewById(R.id.recyclerView);
        // The full members page shows only the three members and no invite cell.
        Start.await(() -> grid.getChildCount() == 3);
        Start.settle();
        png(all, "members");
        for (int i = 0; i < 3; i++) {
            View cell = grid.getChildAt(i);
            Start.apart(cell.findViewById(R.id.members_image), cell.findViewById(R.id.memebers_name));
            assertTrue(Start.whole(cell.findViewById(R.id.memebers_name)));
        }
    }

    @Test
    public void orderRowShowsItsTimeOnOneLine() throws Exception {
        // The account map is built first so that "accompany" is set before the static signIn uses
        // it.
        Map<String, Object> boss = server.state.addAccount("13800059301", "pw", "me59");
        boss.put("accompany", "0"); // one who offers no skill: the orders placed only
        String me = BackendRule.signIn(boss);
        String owner = (String) server.state.addAccount("13800059302", "pw", "Omar").get("user_id");
        // Creates one skill order from the signed-in user to Omar, which becomes the single row
        // checked below.
        server.state.addSkillOrder(me, owner, "singing");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Activity orders = fromMeTab(main, R.id.cellMyOrderCenter);
        View root = orders.getWindow().getDecorView();
        Start.await(() -> Start.onScreen(root, "Omar") != null);
        Start.settle();
        png(orders, "orders");
        // Three getParent steps climb from Omar's name view to the row, which matches
        // item_order_record's nesting.
        View row = (View) Start.onScreen(root, "Omar").getParent().getParent().getParent();
        TextView time = row.findViewById(R.id.tvTime);
        Start.apart(time, row.findViewById(R.id.tvStatus), row.findViewById(R.id.ivAvatar), row.findViewById(R.id.tvNickname),
                row.findViewById(R.id.tvSkillLabel), row.findViewById(R.id.tvDiamond), row.findViewById(R.id.tvBtnRight));
        // The time must be non-empty as well as whole, so an empty TextView cannot pass.
        assertTrue(time.getText().toString(), time.length() > 0 && Start.whole(time));
    }

    @Test
    public void sharedCardPictureHasABackground() throws Exception {
        String me = server.signIn("13800059401", "me59");
        String ava = (String) server.state.addAccount("13800059402", "pw", "Ava").get("user_id");
        // The pair is stored both ways, so each user reads the other as their CP.
        server.state.cps.put(me, ava);
        server.state.cps.put(ava, me);
        BackendRule.loadInit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Activity home = fromMeTab(main, R.id.goto_userhome);
        View share = home.findViewById(R.id.iv_eax);
        Start.await(share::isShown);
        Start.settle();
        Start.scrollIntoView(share);
        Start.touchInWindow(share);
        FragmentActivity card = (FragmentActivity) Start.openNext(home);
        // The card is pictured only after its CP name has been filled in.
        Start.await(() -> ((TextView) card.findViewById(R.id.tv_cp_name)).length() > 0);
        Start.settle();
        png(card, "card");
        Start.touchInWindow(card.findViewById(R.id.tv_share));
        Start.await(() -> Start.find(card.getSupportFragmentManager().getFragments(), SharePicDialog.class) != null);
        // SharePicDialog's private bitmap field is read by reflection to get the exact picture
        // handed to the dialog.
        java.lang.reflect.Field f = SharePicDialog.class.getDeclaredField("bitmap");
        f.setAccessible(true);
        Bitmap picture = (Bitmap) f.get(Start.find(card.getSupportFragmentManager().getFragments(), SharePicDialog.class));
        try (java.io.FileOutputStream os = new java.io.FileOutputStream("/tmp/board-gift-rows-shared.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        // The bottom-right pixel must equal Color.WHITE, which is 0xFFFFFFFF, so a transparent or
        // tinted corner fails. The hex string shows the actual value.
        int corner = picture.getPixel(picture.getWidth() - 1, picture.getHeight() - 1); // beside the words, right of them
        assertEquals(Integer.toHexString(corner), Color.WHITE, corner);
    }

    /** From the home's "me" tab, a touch at the control: the screen it opens, its answers settled. */
    private static Activity fromMeTab(Activity main, int control) throws Exception {
        // Touches the "me" tab and waits until the control is shown, since the tab's content is
        // laid out after the touch.
        Start.touch(main.findViewById(R.id.ll_mian_xw));
        Start.await(() -> main.findViewById(control) != null && main.findViewById(control).isShown());
        Start.settle();
        View v = main.findViewById(control);
        Start.scrollIntoView(v);
        Start.touchInWindow(v);
        Activity next = Start.openNext(main);
        Start.settle();
        return next;
    }


    /** The gift sheet's grid on its shown page, once it has cells, or null. */
    private static RecyclerView cells(View root) {
        // The pager can keep neighbouring pages as children. getGlobalVisibleRect returns false
        // for a grid that is fully clipped, so only the grid on screen is returned.
        ViewGroup pager = root.findViewById(R.id.vp);
        for (int i = 0; i < pager.getChildCount(); i++) {
            RecyclerView grid = pager.getChildAt(i).findViewById(R.id.rcy);
            if (grid != null && grid.getChildCount() > 0 && grid.getGlobalVisibleRect(new Rect())) {
                return grid;
            }
        }
        return null;
    }

    /**
     * Snapshots go to /tmp/board-gift-rows-<name>.png.
     */
    private static void png(Activity screen, String name) throws Exception {
        Start.png(screen, new File("/tmp/board-gift-rows-" + name + ".png"));
    }
}
