/*
 * Opens screens, dialogs and lists of the me tab and the account area with seeded backend data.
 * For each one, Start's layout checks confirm that what the code fills lies whole in the window
 * and apart from its neighbours, and a real touch proves the listener is reached. The touch's
 * effect is then asserted as a next started activity, a dialog, a toast, a fragment or a change on
 * the server. A screen opens straight from its class when it has no extras, or otherwise through
 * LauncherActivity from a bare caller activity, which Start.openNext then follows. Two local
 * helpers find the shown view of an id in a tree and scroll a ScrollView so that a row reaches its
 * top.
 */
package com.solvimex.bilinxing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.solvimex.bilinxing.activity.VoiceChatActivity;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.bean.DongTaiBean;
import com.solvimex.bilinxing.business.my.WeathRankLIstActivity;
import com.solvimex.bilinxing.business.my.giftwall.GiftWallActivity;
import com.solvimex.bilinxing.business.my.level.NewLevelActivity;
import com.solvimex.bilinxing.business.my.missioncenter.MissionActivity;
import com.solvimex.bilinxing.business.my.setting.SettingActivity;
import com.solvimex.bilinxing.business.my.union.roommanager.OpenHallLogActivity;
import com.solvimex.bilinxing.business.my.union.unionconsume.UnionBillActivity;
import com.solvimex.bilinxing.business.my.vip.VipHomeActivity;
import com.solvimex.bilinxing.business.my.wallet.RunningWaterItemActivity;
import com.solvimex.bilinxing.business.order.SkillDetailsActivity;
import com.solvimex.bilinxing.business.room.dialog.UserHomeFixDialog;
import com.solvimex.bilinxing.business.room.radiostationweekchallenge.WeekChallengeActivity;
import com.solvimex.bilinxing.main.MainActivity;
import com.solvimex.bilinxing.main.XingYuActivity;
import com.solvimex.bilinxing.manager.UserManager;
import com.solvimex.bilinxing.manager.room.RoomManager;

import java.io.File;
import java.util.HashMap;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import start.BackendRule;
import start.Start;

/**
 * Screens, dialogs and rows on the start's 320x470 window: what the code fills lies whole inside
 * the window, apart from its neighbours, and a finger's touch reaches its listener: the me tab's rows, settings, the
 * register form, the mission card, a room ledger and a union bill, VIP and intimacy, levels and medals, the wealth
 * levels, a call order, a post's pictures, a room's user card, the gift wall's tiles, a skill's page, a union room's log,
 * the account bindings, a group's data, the payment password, youth mode and
 * a radio station's week challenge.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MeTabAndAccountScreensReachTest {

    /**
     * Backend each test signs in with and seeds through its state.
     */
    @Rule
    public final BackendRule server = new BackendRule();

    /**
     * Runs after every test, so that a room entered during a test is left before the next test
     * starts.
     */
    @After
    public void stop() {
        RoomManager.getInstance().leaveRoom(0);
    }

    /**
     * A bare, set-up activity used as the starting context for LauncherActivity calls;
     * Start.openNext opens what it starts.
     */
    private static Activity caller() {
        return Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    /** Opens the screen, its extras as its callers pass them (a bundle under "bundle"). */
    @SuppressWarnings("unchecked")
    private static <T extends Activity> T open(Class<T> c, Bundle extras) throws Exception {
        // Without extras, the activity is built from an explicit intent and set up to the resumed
        // state directly.
        if (extras == null) {
            return Robolectric.buildActivity(c, new Intent(RuntimeEnvironment.getApplication(), c)).setup().get();
        }
        // With extras, the call goes through LauncherActivity.startActivity, so the bundle is
        // packed exactly as the app's callers pack it.
        Activity from = caller();
        LauncherActivity.startActivity(from, c, extras);
        // Unchecked cast: if the started screen is not a T, the ClassCastException shows up where
        // the caller assigns the result.
        return (T) Start.openNext(from);
    }

    /** The first shown view of the id below v, or null. */
    private static View shown(View v, int id) {
        // Depth-first, parent before children; isShown requires this view and every ancestor to be
        // visible, so among views that share an id, the one on screen wins.
        if (v.getId() == id && v.isShown()) {
            return v;
        }
        // Views that are not ViewGroups fail the loop's condition at once and return null below.
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            View f = shown(((android.view.ViewGroup) v).getChildAt(i), id);
            if (f != null) {
                return f;
            }
        }
        return null;
    }

    /** Scrolls the view's scroll view so the view's row is at its top (or as far as it goes). */
    private static void scrollTo(View v) throws InterruptedException {
        View p = v;
        // Climbs until p is a direct child of the ScrollView's content. In a layout of ScrollView
        // > LinearLayout > row > label, starting from the label stops at the row. v must lie at
        // least two levels below a ScrollView.
        while (!(p.getParent().getParent() instanceof ScrollView)) {
            p = (View) p.getParent();
        }
        ((ScrollView) p.getParent().getParent()).scrollTo(0, p.getTop());
        // Gives the scroll time to apply before the next position check.
        Start.idle(100);
    }

    @Test
    public void meTabRowsShowTheirWordsApart() throws Exception {
        server.signIn("5554401", "me");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The ll_mian_xw click opens the me tab, whose cells are awaited below.
        main.findViewById(R.id.ll_mian_xw).performClick();
        Start.await(() -> main.findViewById(R.id.cellMyCustomerService) != null && main.findViewById(R.id.cellMyCustomerService).isShown());
        Start.idle(100);
        // Both cells share one row layout, so the same child ids are looked up under each.
        View service = main.findViewById(R.id.cellMyCustomerService), fans = main.findViewById(R.id.cellMyFans);
        Start.png(main, new File("target/filled-me.png"));
        // Checks the icon against the name, then the name against the small text beside it.
        Start.apart(service.findViewById(R.id.iv_type), service.findViewById(R.id.tv_type_name));
        Start.apart(service.findViewById(R.id.tv_type_name), service.findViewById(R.id.tv_type_name_small));
        Start.touchInWindow(fans.findViewById(R.id.tv_type_name));
        assertNotNull(Start.waitNext(main, 3000)); // the fans badge page
    }

    @Test
    public void settingsRowsAreShownByScrolling() throws Exception {
        server.signIn("5554411", "me");
        // Opens with no extras, as a direct start.
        SettingActivity settings = open(SettingActivity.class, null);
        Start.png(settings, new File("target/filled-settings.png"));
        // These rows sit at the top and must fit without scrolling.
        Start.inWindow(settings.findViewById(R.id.rl_setting_zhbd), settings.findViewById(R.id.rl_setting_sgmm));
        View feedback = settings.findViewById(R.id.rl_setting_yjfk);
        // The feedback row is below the window, so it is scrolled to the top before it is touched.
        scrollTo(feedback);
        Start.touchInWindow(feedback);
        assertNotNull(Start.waitNext(settings, 3000)); // the feedback page
        // Looked up before scrolling, so the later checks use these same views.
        View cache = settings.findViewById(R.id.tv_huicun), about = settings.findViewById(R.id.tvAboutBlx);
        // Scrolling to the logout button brings the about row into the window along with it.
        scrollTo(settings.findViewById(R.id.btn_logout));
        Start.inWindow(about, settings.findViewById(R.id.btn_logout));
        // Scrolls back so that the clear-cache row, which holds tv_huicun, is at the top.
        scrollTo(settings.findViewById(R.id.rl_setting_qchc));
        Start.inWindow(cache);
    }

    @Test
    public void registerShowsItsTitleAndItsButtonWord() throws Exception {
        // The account exists, so the phone typed below belongs to a known user when the code is
        // sent.
        server.state.addAccount("13600004401", "old", "forgetful");
        Activity caller = caller();
        LauncherActivity.goToRegisterActivity(caller, "3", "886");
        Activity register = Start.openNext(caller);
        Start.png(register, new File("target/filled-register.png"));
        Start.inWindow(register.findViewById(R.id.tvTitleMain));
        ((EditText) register.findViewById(R.id.cellPhone).findViewById(R.id.etPhone)).setText("13600004401");
        TextView word = register.findViewById(R.id.cellBtn).findViewById(R.id.tvLogin);
        // The button's word must be filled; an empty text would leave a blank button.
        assertTrue(word.getText().length() > 0);
        Start.touchInWindow(word); // the word lies on the button, whose tap sends the code
        assertNotNull(Start.waitNext(register, 5000)); // the SMS code page
    }

    @Test
    public void missionCardShowsItsTitleAndSignButton() throws Exception {
        server.signIn("5554421", "me");
        MissionActivity missions = open(MissionActivity.class, null);
        RecyclerView list = missions.findViewById(R.id.list);
        // Waits for the first card to be bound with its tv_qd_qd view, which is touched below.
        Start.await(() -> list.getChildCount() > 0 && list.getChildAt(0).findViewById(R.id.tv_qd_qd) != null);
        Start.png(missions, new File("target/filled-missions.png"));
        View card = list.getChildAt(0);
        Start.inWindow(card.findViewById(R.id.tv_title));
        Start.touchInWindow(card.findViewById(R.id.tv_qd_qd));
        // The tap must add a fragment whose view holds bt_confirm.
        Start.await(() -> missions.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f.getView() != null && f.getView().findViewById(R.id.bt_confirm) != null));
        assertTrue(missions.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f.getView() != null && f.getView().findViewById(R.id.bt_confirm) != null));
    }

    @Test
    public void roomLedgerAndUnionBillShowTheirControlsAndFigures() throws Exception {
        String me = server.signIn("5554431", "me");
        Map<String, Object> room = server.state.addRoom(me, "mine");
        Activity caller = caller();
        // The ledger takes a "time" string and the room's id as plain extras.
        caller.startActivity(new Intent(caller, RunningWaterItemActivity.class).putExtra("time", "1700000000").putExtra("room_id", (String) room.get("room_id")));
        FragmentActivity ledger = (FragmentActivity) Start.openNext(caller);
        Start.png(ledger, new File("target/filled-ledger.png"));
        // The two time pickers' rows and the list must all lie in the window.
        Start.inWindow(ledger.findViewById(R.id.ll_q), ledger.findViewById(R.id.ll_z), ledger.findViewById(R.id.list));
        Start.touchInWindow(ledger.findViewById(R.id.ll_q));
        assertTrue(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()); // the start time's picker

        Bundle union = new Bundle();
        // addUnion returns the union's id, which the bill screen reads from "unionid".
        union.putString("unionid", server.state.addUnion("union", me));
        UnionBillActivity bill = open(UnionBillActivity.class, union);
        RecyclerView figures = bill.findViewById(R.id.rvBillContent);
        // Waits until at least three figure rows are laid out, because the loop below reads
        // children 0 to 2.
        Start.await(() -> figures.getChildCount() >= 3);
        Start.idle(100);
        Start.png(bill, new File("target/filled-unionbill.png"));
        for (int i = 0; i < 3; i++) {
            // Each figure's value must not overlap its title.
            Start.apart(figures.getChildAt(i).findViewById(R.id.tvValue), figures.getChildAt(i).findViewById(R.id.tvTitle));
        }
        // The start and end time fields and the confirm button must fit in the window together.
        Start.inWindow(bill.findViewById(R.id.tvStartTime), bill.findViewById(R.id.tvEndTime), bill.findViewById(R.id.tv_confirm));
    }

    @Test
    public void vipCardAndIntimacyShowTheirControls() throws Exception {
        server.signIn("5554441", "me");
        VipHomeActivity vip = open(VipHomeActivity.class, null);
        Start.png(vip, new File("target/filled-vip.png"));
        View why = vip.findViewById(R.id.ivLevelWenhao), renew = vip.findViewById(R.id.btnDate);
        // The help icon and the renew button must not overlap, so that each touch reaches its own
        // listener.
        Start.apart(why, renew);
        Start.touchInWindow(renew);
        // The toast's text shows which listener the touch reached; the next touch must show the
        // other one.
        assertEquals("续费", ShadowToast.getTextOfLatestToast());
        Start.touchInWindow(why);
        assertEquals("问号", ShadowToast.getTextOfLatestToast());

        String other = (String) server.state.addAccount("5554442", "pw", "other").get("user_id");
        Activity caller = caller();
        // Opens the intimacy details with the other user.
        LauncherActivity.goToCloseDetailActivity(caller, other);
        Activity close = Start.openNext(caller);
        Start.await(() -> ((TextView) close.findViewById(R.id.tv_chat_degree)).length() > 0); // the degrees come with the answer
        Start.png(close, new File("target/filled-intimacy.png"));
        Start.inWindow(close.findViewById(R.id.tv_chat_degree), close.findViewById(R.id.tv_gift_degree), close.findViewById(R.id.tv_prop_degree));
        // The tv_use tap must start another screen.
        Start.touchInWindow(close.findViewById(R.id.tv_use));
        assertNotNull(Start.waitNext(close, 3000)); // the backpack
    }

    @Test
    public void levelsMedalsAndWealthLevelsShowTheirParts() throws Exception {
        server.signIn("5554451", "me");
        Bundle b = new Bundle();
        // NewLevelActivity reads the signed-in user's bean under "UserBean" and an int "type",
        // here 1.
        b.putSerializable("UserBean", UserManager.getInstance().getUserBean());
        b.putInt("type", 1);
        NewLevelActivity levels = open(NewLevelActivity.class, b);
        View page = levels.getWindow().getDecorView();
        // Searches the whole window through the local shown helper, so only the visible tv_next
        // counts, and waits until it has text.
        Start.await(() -> shown(page, R.id.tv_next) != null && ((TextView) shown(page, R.id.tv_next)).getText().length() > 0);
        Start.png(levels, new File("target/filled-levels.png"));
        // The progress bar and the next-level text must both lie in the window.
        Start.inWindow(shown(page, R.id.pro_bar), shown(page, R.id.tv_next));

        Activity caller = caller();
        // Passes the signed-in user's id, read from UserManager's static field.
        LauncherActivity.goToXunZhangActivity(caller, UserManager.user_id);
        Activity medals = Start.openNext(caller);
        Start.png(medals, new File("target/filled-medals.png"));
        Start.inWindow(medals.findViewById(R.id.tv_name), medals.findViewById(R.id.vp));
        assertEquals(View.GONE, medals.findViewById(R.id.ll).getVisibility()); // a medal's card shows on its tap

        WeathRankLIstActivity wealth = open(WeathRankLIstActivity.class, null);
        RecyclerView list = wealth.findViewById(R.id.src);
        // Waits for the first wealth row to be bound with its user_name view.
        Start.await(() -> list.getChildCount() > 0 && list.getChildAt(0).findViewById(R.id.user_name) != null);
        Start.png(wealth, new File("target/filled-wealth.png"));
        Start.apart(list.getChildAt(0).findViewById(R.id.user_name), list.getChildAt(0).findViewById(R.id.tv_num));
    }

    @Test
    public void callOrderShowsItsOrderButton() throws Exception {
        String me = server.signIn("5554461", "me");
        // A balance of 1000 is seeded, which the page must show in tv_diamond.
        server.state.setBalance(me, 1000);
        Robolectric.buildActivity(MainActivity.class).setup(); // beneath every page, as from the start
        XingYuActivity page = open(XingYuActivity.class, null);
        Start.await(() -> "1000".contentEquals(((TextView) page.findViewById(R.id.tv_diamond)).getText()));
        Start.png(page, new File("target/filled-call.png"));
        Start.inWindow(page.findViewById(R.id.tv_diamond), page.findViewById(R.id.tv_project), page.findViewById(R.id.tv_spend));
        // Confirming the order must create a call on the server.
        Start.touchInWindow(page.findViewById(R.id.tv_confirm));
        Start.await(() -> !server.state.calls.isEmpty());
        assertFalse(server.state.calls.isEmpty());
    }

    @Test
    public void postPicturesHaveTheirPlace() throws Exception {
        server.signIn("5554471", "me");
        String other = (String) server.state.addAccount("5554472", "pw", "other").get("user_id");
        // Map.of is immutable, so it is wrapped in a HashMap. The post has id 44 and one picture,
        // served from the backend's own base URL.
        Map<String, Object> post = new HashMap<>(Map.of("content_id", 44, "c_type", "2", "c_content", "pictures", "c_imgs", server.baseUrl() + "a.png",
                "user", server.state.users.get(other), "create_timestamp", 1700000000L, "topic", List.of()));
        server.state.posts.add(post);
        // Fetches post 44 through the app's own API call, so the detail screen gets the bean in
        // the form the app parses it.
        DongTaiBean bean = (DongTaiBean) BackendRule.answer(l -> PublicApi.getDongtai(44, null, null, l));
        Activity caller = caller();
        LauncherActivity.goToDongTaiXQActivity(caller, bean);
        Activity detail = Start.openNext(caller);
        Start.await(() -> detail.findViewById(R.id.vp) != null && detail.findViewById(R.id.vp).isShown());
        Start.idle(100);
        Start.png(detail, new File("target/filled-post.png"));
        View pictures = detail.findViewById(R.id.vp);
        Start.inWindow(pictures);
        // The picture pager must have a real height of at least 48 px, not one collapsed to
        // nothing.
        assertTrue(pictures.getHeight() >= 48);
    }

    @Test
    public void roomUserCardShowsItsActions() throws Exception {
        server.signInForRoom("5554481", "me");
        String host = (String) server.state.addAccount("5554482", "pw", "host").get("user_id");
        Map<String, Object> r = server.state.addRoom(host, "card");
        // The room gets type id 3 with an empty type name, matching the "3" passed to enterRoom.
        r.put("room_type", Map.of("id", 3, "type_name", ""));
        VoiceChatActivity room = BackendRule.enterRoom(VoiceChatActivity.class, (String) r.get("room_id"), "3");
        // Tapping the host's avatar opens the host's user card.
        room.findViewById(R.id.iv_host).performClick();
        UserHomeFixDialog[] card = new UserHomeFixDialog[1];
        Start.await(() -> {
            for (Fragment f : room.getSupportFragmentManager().getFragments()) {
                // Keeps the last UserHomeFixDialog that has a view; the wait ends once the card
                // shows the host's name.
                card[0] = f instanceof UserHomeFixDialog && f.getView() != null ? (UserHomeFixDialog) f : card[0];
            }
            return card[0] != null && Start.find(card[0].getView(), "host") != null;
        });
        Start.idle(100);
        View v = card[0].getView();
        // The name, private-chat and gift actions must all lie in the window.
        Start.inWindow(Start.find(v, "host"), v.findViewById(R.id.tvSiLiao), v.findViewById(R.id.tvSongli));
        Thread.sleep(600); // taps closer than 500 ms count as one
        Start.touchInWindow(v.findViewById(R.id.tvFollow));
        // follows maps a follower to the set of users it follows; getOrDefault avoids a null
        // before the first follow arrives.
        Start.await(() -> server.state.follows.getOrDefault(UserManager.user_id, java.util.Set.of()).contains(host));
        assertTrue(server.state.follows.get(UserManager.user_id).contains(host));
    }

    @Test
    public void giftWallTilesShowTheGiftsNameAndCount() throws Exception {
        String me = server.signIn("5554491", "me");
        String other = (String) server.state.addAccount("5554492", "pw", "other").get("user_id");
        // Seeds a gift of 2 of the first gift from the other user to the signed-in user, so the
        // wall has one tile to show.
        server.state.giftLog.add(new HashMap<>(Map.of("from", other, "to", me, "gift_id", String.valueOf(server.state.gifts.get(0).get("gift_id")), "num", "2", "value", 2L)));
        Bundle b = new Bundle();
        b.putString("user_id", me);
        Activity wall = open(GiftWallActivity.class, b);
        RecyclerView tiles = wall.findViewById(R.id.rvContent);
        Start.await(() -> tiles.getChildCount() > 0 && tiles.getChildAt(0).findViewById(R.id.tvName) != null // not the row shown before the answer
                && ((TextView) tiles.getChildAt(0).findViewById(R.id.tvName)).getText().length() > 0);
        Start.png(wall, new File("target/filled-giftwall.png"));
        View tile = tiles.getChildAt(0);
        // The tile's name must sit apart from its count and from its root box.
        Start.apart(tile.findViewById(R.id.tvName), tile.findViewById(R.id.tvNumber));
        Start.apart(tile.findViewById(R.id.rlRoot), tile.findViewById(R.id.tvName));
    }

    @Test
    public void skillPageShowsItsLikesAndOrderButton() throws Exception {
        String me = server.signIn("5554501", "me");
        String first = null;
        // Seeds two owners who each have a skill of item 1, ids 11 and 12; first keeps the first
        // owner's id.
        for (String[] k : new String[][]{{"5554502", "owner_one", "11"}, {"5554503", "owner_two", "12"}}) {
            String owner = (String) server.state.addAccount(k[0], "pw", k[1]).get("user_id");
            first = first == null ? owner : first;
            server.state.userSkills.add(Map.of("user_item_id", k[2], "user_id", owner, "item_id", "1", "item_name", "skill_" + k[2],
                    "price", "50", "single_spec", "hour", "status", "1", "item_img", "", "label_name", ""));
        }
        server.state.setBalance(me, 1000);
        Bundle b = new Bundle();
        b.putString("item_id", "1");
        b.putString("accompany_user_id", first); // the other's skill of the kind is liked
        // The page opens skill 11, which belongs to the first owner.
        b.putString("user_item_id", "11");
        Activity skill = open(SkillDetailsActivity.class, b);
        RecyclerView likes = skill.findViewById(R.id.rvYouLike);
        Start.await(() -> likes.getChildCount() > 0);
        Start.png(skill, new File("target/filled-skill.png"));
        Start.inWindow(skill.findViewById(R.id.tvTitleNickName), skill.findViewById(R.id.tvBottomChat));
        // The likes list is scrolled into view, which requires it to lie two levels below a
        // ScrollView.
        scrollTo(likes);
        Start.inWindow(likes.getChildAt(0));
        Start.touchInWindow(skill.findViewById(R.id.tvBottomPlaceOrder));
        // Placing an order must add a fragment whose view holds tvPlaceOrder.
        Start.await(() -> ((FragmentActivity) skill).getSupportFragmentManager().getFragments().stream().anyMatch(f -> f.getView() != null && f.getView().findViewById(R.id.tvPlaceOrder) != null));
        assertTrue(((FragmentActivity) skill).getSupportFragmentManager().getFragments().stream().anyMatch(f -> f.getView() != null && f.getView().findViewById(R.id.tvPlaceOrder) != null));
    }

    @Test
    public void unionRoomLogShowsItsPagesAndItsFlowList() throws Exception {
        String me = server.signIn("5554511", "me");
        Bundle b = new Bundle();
        b.putString("room_id", (String) server.state.addRoom(me, "hall").get("room_id"));
        // The log opens for a room owned by the signed-in user.
        Activity log = open(OpenHallLogActivity.class, b);
        Start.png(log, new File("target/filled-halllog.png"));
        Start.inWindow(log.findViewById(R.id.viewPager), log.findViewById(R.id.tv_wodefj));
        // Touching tv_wodesc swaps the pager for the flow list, so afterwards the list is shown
        // and the pager is not.
        Start.touchInWindow(log.findViewById(R.id.tv_wodesc));
        Start.idle(100);
        Start.inWindow(log.findViewById(R.id.recyclerView));
        assertFalse(log.findViewById(R.id.viewPager).isShown());
    }

    @Test
    public void accountBindingRowsShowTheirWordsAndState() throws Exception {
        server.signIn("5554521", "me");
        Activity caller = caller();
        LauncherActivity.goToBindActivity(caller);
        Activity bind = Start.openNext(caller);
        TextView phone = bind.findViewById(R.id.bind_phone);
        // Waits for the phone row's text, which the answer fills.
        Start.await(() -> phone.getText().length() > 0);
        Start.png(bind, new File("target/filled-bind.png"));
        // The phone text must not overlap the title line.
        Start.apart(phone, bind.findViewById(R.id.title_line));
        Start.touchInWindow(phone); // in its row, whose tap opens the phone binding
        assertNotNull(Start.waitNext(bind, 3000));
    }

    @Test
    public void groupDataRowsShowTheirWords() throws Exception {
        String me = server.signIn("5554531", "me");
        String other = (String) server.state.addAccount("5554532", "pw", "other").get("user_id");
        Activity caller = caller();
        // addGroup creates a group of the signed-in user with the other user as a member and
        // returns its group_id.
        LauncherActivity.goToGroupDataActivity(caller, (String) server.state.addGroup(me, "group", other).get("group_id"));
        Activity group = Start.openNext(caller);
        Start.await(() -> ((TextView) group.findViewById(R.id.group_number)).length() > 0); // the group's details, which the rows' taps read
        Start.png(group, new File("target/filled-groupdata.png"));
        // Each row is scrolled to the top before its word is checked, because the rows do not all
        // fit in the window.
        for (int id : new int[]{R.id.all_members, R.id.clearChat, R.id.jubao_ll, R.id.tuichu}) {
            View row = group.findViewById(id);
            scrollTo(row);
            View word = ((android.view.ViewGroup) row).getChildAt(0); // a row with its word, not an empty box
            // The row's label is its hint, not its text, so the hint must be non-empty.
            assertTrue(word instanceof TextView && ((TextView) word).getHint().length() > 0);
            Start.inWindow(word);
        }
        // The loop left the last row at the top, so this scrolls back to the members row before
        // touching it.
        scrollTo(group.findViewById(R.id.all_members));
        Start.touchInWindow(group.findViewById(R.id.all_members));
        assertNotNull(Start.waitNext(group, 3000)); // all the members
    }

    @Test
    public void paymentPasswordAndYouthModeRowsShowTheirWords() throws Exception {
        server.signIn("5554541", "me");
        Activity caller = caller();
        LauncherActivity.goToSettingAccountPwd(caller);
        Activity pwd = Start.openNext(caller);
        Start.png(pwd, new File("target/filled-paypwd.png"));
        // Both rows fit without scrolling; each row's first child must be a TextView whose hint
        // carries its word.
        for (int id : new int[]{R.id.change_pwd, R.id.forget_pwd}) {
            View word = ((android.view.ViewGroup) pwd.findViewById(id)).getChildAt(0); // a row with its word, not an empty box
            assertTrue(word instanceof TextView && ((TextView) word).getHint().length() > 0);
            Start.inWindow(word);
        }
        // Tapping the forget-password row must start a new screen.
        Start.touchInWindow(pwd.findViewById(R.id.forget_pwd));
        assertNotNull(Start.waitNext(pwd, 5000)); // the code check

        // The same caller starts youth mode, and openNext takes that next start.
        LauncherActivity.goToJiaZhangSettingActivity(caller);
        Activity youth = Start.openNext(caller);
        Start.png(youth, new File("target/filled-youth.png"));
        View word = ((android.view.ViewGroup) youth.findViewById(R.id.rl_chongzhi)).getChildAt(0);
        assertTrue(word instanceof TextView && ((TextView) word).getHint().length() > 0);
        // The switch must not overlap the reset row.
        Start.apart(youth.findViewById(R.id.switch1), youth.findViewById(R.id.rl_chongzhi));
        // The touch lands on the row's word, but it must reach the row's listener and start
        // another screen.
        Start.touchInWindow(word);
        assertNotNull(Start.waitNext(youth, 3000)); // the PIN page
    }

    @Test
    public void weekChallengeShowsItsTabsLevelsAndTasks() throws Exception {
        server.signIn("5554561", "me");
        Activity week = open(WeekChallengeActivity.class, null);
        View page = week.getWindow().getDecorView();
        // Waits until rvContent is shown, which means the tab's content has loaded.
        Start.await(() -> shown(page, R.id.rvContent) != null);
        Start.idle(100);
        Start.png(week, new File("target/filled-week.png"));
        // The first tab's selected label, the second tab's unselected label, level5 and the task
        // list must all lie in the window together.
        Start.inWindow(week.findViewById(R.id.tvSelectedYes1), week.findViewById(R.id.tvSelectedNo2), shown(page, R.id.level5), shown(page, R.id.rvContent));
        assertFalse(week.findViewById(R.id.tvSelectedNo1).isShown() || week.findViewById(R.id.tvSelectedYes2).isShown()); // the first tab chosen, no words on each other
        Start.touchInWindow(week.findViewById(R.id.rbTab2));
        // After the touch on rbTab2, the second tab's selected label is shown and the first tab's
        // is hidden.
        assertTrue(week.findViewById(R.id.tvSelectedYes2).isShown() && !week.findViewById(R.id.tvSelectedYes1).isShown());
    }
}
