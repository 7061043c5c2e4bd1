/*
 * Drives the me-area screens end to end against the rig's backend. Each test seeds
 * rig.backend.state, signs a user in where it needs one, opens activities with JMeRig.open, taps
 * views and polls with JMeRig.waitFor until the screen or the backend state shows the outcome. A
 * fresh rig is made before each test and stopped after it, so seeded users, balances and follows
 * never carry over. The static helpers find views by exact text or by id, either in an activity's
 * window or in showing dialog fragments. Tests that act as another user either switch
 * UserManager.user_id or call rig.signIn with that user's code.
 */
package com.solvimex.bilinxing.business.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.bar.TitleBar;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.business.homepage.UserHomeActivity;
import com.solvimex.bilinxing.business.my.mall.BuyFriendListActivity;
import com.solvimex.bilinxing.business.my.mall.DIYMallActivity;
import com.solvimex.bilinxing.business.my.union.UnionDetailsActivity;
import com.solvimex.bilinxing.business.my.union.unionconsume.UnionBillActivity;
import com.solvimex.bilinxing.business.my.wallet.MyQianBaoActivity;
import com.solvimex.bilinxing.business.my.wallet.ZhuanshiMinXiActivity;
import com.solvimex.bilinxing.manager.UserManager;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** J28, J29, J31, J33 through the app's screens: visitors and the blacklist, the diamond ledger, a mall gift to a friend, a union's bills. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class MeAreaTest {

    /**
     * Set in start before every test, so each test works on its own backend state.
     */
    private JMeRig rig;

    @Before
    public void start() throws Exception {
        rig = new JMeRig();
    }

    @After
    public void stop() {
        // JUnit runs this after failed tests as well, so the rig is stopped even when an assertion
        // throws.
        rig.stop();
    }

    @Test
    public void visitShowsInTheVisitedUsersVisitors() throws Exception {
        // addUser returns the new user's code, which UserHomeActivity reads from its user_code
        // extra.
        String other = rig.addUser("5551010", "other_user");
        UserHomeActivity home = JMeRig.open(UserHomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UserHomeActivity.class).putExtra("user_code", other));
        // Waiting for the profile's name makes sure the page's load has run before the test
        // switches to the visited user and looks for the visit.
        assertTrue(JMeRig.waitFor(() -> text(home.getWindow().getDecorView(), "other_user") != null));
        // Signed in as the visited user, FangKeActivity lists that user's visitors, where rig.me's
        // name me_user should now appear.
        rig.signIn(other);
        Activity visitors = JMeRig.open(FangKeActivity.class, null);
        assertTrue(JMeRig.waitFor(() -> text(visitors.getWindow().getDecorView(), "me_user") != null));
    }

    /** Needs asynchronous fragment commits: the share dialog's block item dismisses the dialog before it reads its strings. */
    @Test
    public void blockedUserShowsInTheBlacklist() throws Exception {
        String other = rig.addUser("5551010", "other_user");
        UserHomeActivity home = JMeRig.open(UserHomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UserHomeActivity.class).putExtra("user_code", other));
        TitleBar bar = home.findViewById(R.id.title_jia);
        // Clicks the title bar's right view only while the dialog with "lahei" is absent, so a
        // click that has not yet produced the dialog is retried on the next poll without stacking
        // a second dialog.
        assertTrue(JMeRig.waitFor(() -> {
            if (dialogText(home, "lahei") == null) {
                bar.getRightView().performClick();
            }
            return dialogText(home, "lahei") != null;
        }));
        // clickRow climbs to the row that owns the listener, since the matched TextView itself may
        // have none.
        clickRow(dialogText(home, "lahei"));
        assertTrue(JMeRig.waitFor(() -> dialogView(home, R.id.tv_y) != null));
        dialogView(home, R.id.tv_y).performClick();
        // getOrDefault with an empty set keeps the poll from failing with a null before rig.me has
        // any blacklist entry.
        assertTrue(JMeRig.waitFor(() -> rig.backend.state.blacklists.getOrDefault(rig.me, Set.of()).contains(other)));
        Activity blacklist = JMeRig.open(UserHeiMindanActivity.class, null);
        assertTrue(JMeRig.waitFor(() -> text(blacklist.getWindow().getDecorView(), "other_user") != null));
    }

    @Test
    public void ledgerListsTheExchangeJustMade() throws Exception {
        rig.backend.state.setBalance(rig.me, 1000);
        rig.signIn();
        MyQianBaoActivity wallet = JMeRig.open(MyQianBaoActivity.class, null);
        // The wallet must show the seeded balance before the exchange, so the later "700" can only
        // come from this exchange.
        assertTrue(JMeRig.waitFor(() -> "1000".equals(JMeRig.text(wallet, R.id.tv_zs_num))));
        wallet.findViewById(R.id.tv_yhj).performClick();
        assertTrue(JMeRig.waitFor(() -> dialogView(wallet, R.id.edit_duihuan) != null));
        ((EditText) dialogView(wallet, R.id.edit_duihuan)).setText("300");
        dialogView(wallet, R.id.tv_queding_kk).performClick();
        // 1000 seeded minus the 300 typed into the exchange field leaves 700.
        assertTrue(JMeRig.waitFor(() -> "700".equals(JMeRig.text(wallet, R.id.tv_zs_num))));

        Activity ledger = JMeRig.open(ZhuanshiMinXiActivity.class, null);
        // The ledger row must show the signed amount, and its kind diamond_to_pearl is checked on
        // the same screen.
        assertTrue(JMeRig.waitFor(() -> text(ledger.getWindow().getDecorView(), "-300") != null));
        assertTrue(text(ledger.getWindow().getDecorView(), "diamond_to_pearl") != null);
    }

    @Test
    public void mallGiftForAFriendLandsInTheFriendsItems() throws Exception {
        String friend = rig.addUser("5551011", "friend_user");
        // Both follows are added so the friend counts as mutual, which the gift friend list is
        // expected to list.
        rig.backend.state.follows.computeIfAbsent(rig.me, k -> new LinkedHashSet<>()).add(friend);
        rig.backend.state.follows.computeIfAbsent(friend, k -> new LinkedHashSet<>()).add(rig.me);
        rig.backend.state.setBalance(rig.me, 1000);
        rig.signIn();
        DIYMallActivity mall = JMeRig.open(DIYMallActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DIYMallActivity.class).putExtra(DIYMallActivity.DIY_TYPE, DIYMallActivity.DIY_MAll));
        RecyclerView goods = mall.findViewById(R.id.list);
        // The first row using the head-frame layout shows that the mall's goods have loaded.
        assertTrue(JMeRig.waitFor(() -> goods.getAdapter().getItemViewType(0) == R.layout.item_head_frame));
        mall.findViewById(R.id.tv_zs).performClick();
        // The click is only recorded by Robolectric and not launched, so the test opens
        // BuyFriendListActivity itself with the recorded intent.
        Intent give = shadowOf(mall).getNextStartedActivity();
        assertEquals(BuyFriendListActivity.class.getName(), give.getComponent().getClassName());
        BuyFriendListActivity friends = JMeRig.open(BuyFriendListActivity.class, give);
        assertTrue(JMeRig.waitFor(() -> text(friends.getWindow().getDecorView(), "friend_user") != null));
        // With one friend listed, the first tv_zs found in the window is that friend's give
        // button.
        friends.findViewById(R.id.tv_zs).performClick();
        assertTrue(JMeRig.waitFor(() -> dialogView(friends, R.id.tv_y) != null));
        dialogView(friends, R.id.tv_y).performClick();
        assertTrue(JMeRig.waitFor(() -> rig.backend.state.attires.containsKey(friend)));
        // The gift costs the giver 1000 minus 700, the 300 price, while the frame goes to the
        // friend and not to rig.me.
        assertEquals(700L, ((Number) rig.backend.state.users.get(rig.me).get("diamond_balance")).longValue());
        assertEquals(null, rig.backend.state.attires.get(rig.me));

        rig.signIn(friend);
        DIYMallActivity items = JMeRig.open(DIYMallActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DIYMallActivity.class).putExtra(DIYMallActivity.DIY_TYPE, DIYMallActivity.DIY_USER));
        RecyclerView owned = items.findViewById(R.id.list);
        // DIY_USER lists the signed-in user's own items: exactly one frame row is expected.
        assertTrue(JMeRig.waitFor(() -> owned.getAdapter().getItemCount() == 1 && owned.getAdapter().getItemViewType(0) == R.layout.item_head_frame));
        @SuppressWarnings("unchecked")
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = owned.getAdapter();
        // Creates and binds a holder straight from the adapter, so the row's texts can be read
        // without waiting for the list to lay it out.
        RecyclerView.ViewHolder h = adapter.onCreateViewHolder(owned, adapter.getItemViewType(0));
        adapter.onBindViewHolder(h, 0);
        View row = h.itemView;
        assertEquals("frame_1", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        String left = ((TextView) row.findViewById(R.id.tv_day)).getText().toString();
        // Either form is accepted because the remaining time may read a shade under seven days
        // when it is bound.
        assertTrue(left, left.matches("main_my_hs(7天0|6天23)小时")); // 7 days from now
    }

    @Test
    public void unionPresidentApprovesASigningAsk() throws Exception {
        // rig.me is passed as the union's owner, which makes rig.me the one who later approves.
        String union = rig.backend.state.addUnion("union_s", rig.me);
        String asker = rig.addUser("5551013", "asker_user");
        UserManager.user_id = asker; // the asker asks to sign for 3 months through the app's call
        PublicApi.getUNSign(union, "3", new ResponseListener<Object>() {
            @Override
            public void success(Object data) {
            }

            @Override
            public void error(String msg) {
            }
        });
        // The app call runs asynchronously, so the test polls the backend for the asker's signing
        // request.
        assertTrue(JMeRig.waitFor(() -> rig.backend.state.signings.containsKey(asker)));
        // Back as rig.me before opening the requests screen, so it lists the asks made to rig.me's
        // union.
        UserManager.user_id = rig.me;
        com.solvimex.bilinxing.business.my.signingsystem.SigApplyActivity asks = JMeRig.open(com.solvimex.bilinxing.business.my.signingsystem.SigApplyActivity.class, null);
        RecyclerView list = asks.findViewById(R.id.list);
        assertTrue(JMeRig.waitFor(() -> list.getAdapter().getItemCount() == 1));
        // The accept button on the only request row opens a confirm dialog whose tv_y button
        // carries out the approval.
        start.Start.row(list, 0).findViewById(R.id.tv_ty).performClick();
        assertTrue(JMeRig.waitFor(() -> dialogView(asks, R.id.tv_y) != null));
        dialogView(asks, R.id.tv_y).performClick();
        // Approval sets the request's status to "1" and adds the asker to the only union made in
        // this test.
        assertTrue(JMeRig.waitFor(() -> "1".equals(rig.backend.state.signings.get(asker).get("status"))));
        assertTrue(((java.util.Set<?>) rig.backend.state.unions.get(0).get("members")).contains(asker));
    }

    @Test
    public void unionPresidentSeesTheBills() throws Exception {
        String member = rig.addUser("5551012", "member_user");
        String union = rig.backend.state.addUnion("union_c", rig.me, member);
        String room = (String) rig.backend.state.addRoom(member, "room_c").get("room_id");
        // Replacing the union's rooms with this one room ties the member's spending in it to the
        // union's bills.
        rig.backend.state.unions.get(0).put("rooms", new LinkedHashSet<>(List.of(room)));
        rig.backend.state.setBalance(member, 1000);
        // the member gives five of gift_2 (100 each) and a red packet of 100 in the room, through the app's calls
        UserManager.user_id = member;
        // The empty listener ignores both results; the outcome is read from the backend state
        // instead.
        ResponseListener<Object> quiet = new ResponseListener<Object>() {
            @Override
            public void success(Object data) {
            }

            @Override
            public void error(String msg) {
            }
        };
        PublicApi.getGiftGive("1", room, rig.me, "2", "5", null, quiet);
        PublicApi.postHandOutRed(room, "100", 0, 1, "1", 0, "", "red_c", 1, 0, quiet);
        // Both calls are asynchronous, so the test waits until each has left exactly one record.
        assertTrue(JMeRig.waitFor(() -> rig.backend.state.giftLog.size() == 1 && rig.backend.state.redPackets.size() == 1));
        UserManager.user_id = rig.me;
        // a minute ago: the bill screen asks up to the current minute
        rig.backend.state.giftLog.get(0).put("time", System.currentTimeMillis() / 1000 - 60);
        // Times are in seconds; going back 60 seconds always lands in an earlier clock minute than
        // the current one.
        rig.backend.state.redPackets.get(0).put("time", System.currentTimeMillis() / 1000 - 60);

        UnionDetailsActivity details = JMeRig.open(UnionDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UnionDetailsActivity.class).putExtra("union_id_key", union));
        assertTrue(JMeRig.waitFor(() -> text(details.getWindow().getDecorView(), "union_c") != null));
        details.findViewById(R.id.ivMore).performClick();
        assertTrue(JMeRig.waitFor(() -> dialogView(details, R.id.tvUnionConsumeDetails) != null));
        dialogView(details, R.id.tvUnionConsumeDetails).performClick();
        Intent bills = shadowOf(details).getNextStartedActivity();
        // If the dialog started the bill screen through another context, the activity's shadow
        // records nothing, so the application's shadow is checked instead.
        bills = bills != null ? bills : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(UnionBillActivity.class.getName(), bills.getComponent().getClassName());
        Activity bill = JMeRig.open(UnionBillActivity.class, bills);
        // Five gift_2 at 100 each plus the red packet of 100 make 600.
        assertTrue(JMeRig.waitFor(() -> text(bill.getWindow().getDecorView(), "600") != null));
        assertTrue(text(bill.getWindow().getDecorView(), "room_c") != null);
        assertTrue(text(bill.getWindow().getDecorView(), "60") != null);
    }

    /** A shown TextView holding exactly the text, under root. */
    static TextView text(View root, String s) {
        // Casts the match from start.Start.find, so a non-TextView holding the text would fail
        // here.
        return (TextView) start.Start.find(root, s);
    }

    /**
     * Returns the first match in fragment order among dialog fragments whose dialog exists and is
     * showing, or null; dismissed dialogs and ones not yet created are skipped.
     */
    static TextView dialogText(androidx.fragment.app.FragmentActivity a, String s) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null && ((DialogFragment) f).getDialog().isShowing()) {
                TextView t = text(((DialogFragment) f).getDialog().getWindow().getDecorView(), s);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /** The view of the newest shown dialog that has it. */
    static View dialogView(androidx.fragment.app.FragmentActivity a, int id) {
        List<Fragment> all = a.getSupportFragmentManager().getFragments();
        // Walks the fragments newest first, so when a confirm dialog sits over another dialog with
        // the same id, such as tv_y, the top one's view is returned.
        for (int i = all.size() - 1; i >= 0; i--) {
            Fragment f = all.get(i);
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null && ((DialogFragment) f).getDialog().isShowing()) {
                View v = ((DialogFragment) f).getDialog().getWindow().getDecorView().findViewById(id);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    /** Clicks the nearest clickable view holding v. */
    static void clickRow(View v) {
        // Stops at the first ancestor with a listener, or at the root, whose parent is not a View;
        // the root is clicked even if it has no listener.
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
    }
}
