/*
 * Each test drives a screen until a page (a fragment or dialog fragment) shows loaded data, then
 * hands that page to sameWhenRecreated. That helper builds a fresh instance through the public
 * no-argument constructor, gives it the shown page's arguments, hosts it in a new
 * FragmentActivity, and waits until its visible texts and WebView addresses equal the shown
 * page's. The comparison rests on shows, which walks a view tree in pre-order. It also rests on
 * page, which reads the pager adapter's getItem for a position. Backend data is seeded in
 * server.state before the screen is built. Tests that enter a room through BackendRule.enterRoom
 * end by calling RoomManager.leaveRoom(0).
 */
package com.solvimex.bilinxing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.reflect.TypeToken;
import com.solvimex.bilinxing.activity.IMConversationActivity;
import com.solvimex.bilinxing.activity.RoomBanDangActivity;
import com.solvimex.bilinxing.activity.VoiceChatActivity;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.bean.GiftListBean;
import com.solvimex.bilinxing.business.bangdan.BangdanExplainActivity;
import com.solvimex.bilinxing.business.bangdan.NewFhBangActivity;
import com.solvimex.bilinxing.business.homepage.UserHomeActivity;
import com.solvimex.bilinxing.business.my.level.NewLevelActivity;
import com.solvimex.bilinxing.business.onetoone.FindOneToOneActivity;
import com.solvimex.bilinxing.business.onetoone.OneToOneChatActivity;
import com.solvimex.bilinxing.business.onetoone.OneToOneManger;
import com.solvimex.bilinxing.business.order.OrderCenterActivity;
import com.solvimex.bilinxing.business.room.radiostationfanclub.FanClubDialog;
import com.solvimex.bilinxing.business.room.radiostationwish.RadioStationWishGiftSetActivity;
import com.solvimex.bilinxing.business.room.radiostationwish.WishGiftItemFragment;
import com.solvimex.bilinxing.dialog.MeetHelpDialog;
import com.solvimex.bilinxing.dialog.RecieveOrderDialog;
import com.solvimex.bilinxing.frags.GiftListFragment;
import com.solvimex.bilinxing.frags.RoomDetailFragment;
import com.solvimex.bilinxing.gson.GsonUtil;
import com.solvimex.bilinxing.im.IMbean;
import com.solvimex.bilinxing.listener.CompleteListener;
import com.solvimex.bilinxing.main.MainActivity;
import com.solvimex.bilinxing.main.message.HomeXiaoXIItemFragment;
import com.solvimex.bilinxing.main.message.IMXiaoXIFragment;
import com.solvimex.bilinxing.main.message.ImOptionsFixDialog;
import com.solvimex.bilinxing.main.party.PartyFragment;
import com.solvimex.bilinxing.manager.RoogYunIMManager;
import com.solvimex.bilinxing.manager.UserManager;
import com.solvimex.bilinxing.manager.room.RoomManager;
import com.solvimex.bilinxing.widget.BaseSystemTitleDialog;
import com.solvimex.bilinxing.widget.GiftAllDialog;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import start.BackendRule;
import start.Start;

/**
 * A page the system brings back (after a rotation, or when it restores the app's process) is made through its
 * public no-argument constructor and given the arguments the page had: it shows what the screen's own page showed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class FragmentsRecreatedTest {

    /**
     * Each test seeds this rule's state (accounts, rooms, gift logs, follows, clubs) before
     * building a screen. addAccount returns a map whose user_id becomes the key used in later
     * entries such as guards, follows and giftLog.
     */
    @Rule
    public final BackendRule server = new BackendRule();

    @Test
    public void rankingBoardPagesShowTheSameRanks() throws Exception {
        // Day charm 30 and day wealth 40 on the signed-in account give the first two boards a "me"
        // row. The two rooms feed the rooms board's day and week periods, and the guard map gives
        // the last board one entry.
        Map<String, Object> me = server.state.addAccount("5557001", "pw", "me");
        me.put("charm_day", 30L);
        me.put("wealth_day", 40L);
        BackendRule.signIn(me);
        server.state.addRoom((String) me.get("user_id"), "day_room").put("wealth_day", 50L);
        server.state.addRoom((String) me.get("user_id"), "week_room").put("wealth_week", 70L);
        server.state.guards.put((String) me.get("user_id"), Map.of((String) server.state.addAccount("5557011", "pw", "guard_user").get("user_id"), 1));
        // The outer pager is read only after setup, so the adapter exists when page() is called
        // below.
        NewFhBangActivity bang = Robolectric.buildActivity(NewFhBangActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NewFhBangActivity.class)).setup().get();
        ViewPager boards = bang.findViewById(R.id.vp);
        String[] first = {"me", "me", "day_room", null, null, "guard_user"}; // a name each board's day page lists (null: none seeded)
        // For each of the six boards, the outer pager moves to it so that the board's view, with
        // its inner period pager, is built. Then the day page at inner position 0 is taken.
        for (int i = 0; i < first.length; i++) {
            boards.setCurrentItem(i);
            Fragment board = page(boards, i);
            Fragment day = page(board.getView().findViewById(R.id.vp), 0);
            String name = first[i];
            // When name is null (boards 3 and 4), the wait passes at once and the pages are
            // compared without expecting any row.
            Start.await(() -> name == null || shows(day.getView()).contains(name));
            // Settling lets loads still running finish, so the shown page does not change while
            // its copy is compared with it.
            Start.settle();
            // The board itself is recreated as well as its day page. The board's arguments alone
            // must therefore rebuild an inner pager whose first page shows the same rows.
            sameWhenRecreated(board);
            sameWhenRecreated(day);
        }
        // Board 2, whose day page listed day_room, is revisited to check a period other than the
        // first. Its inner position 1 must list week_room, seeded with wealth_week 70.
        boards.setCurrentItem(2);
        ViewPager periods = page(boards, 2).getView().findViewById(R.id.vp);
        periods.setCurrentItem(1); // the rooms' week page
        Fragment week = page(periods, 1);
        Start.await(() -> shows(week.getView()).contains("week_room"));
        sameWhenRecreated(week);
    }

    @Test
    public void giftPagesShowTheSameGifts() throws Exception {
        // signIn returns the user id, kept for the chat connection further down.
        String me = server.signIn("5557012", "me");
        // The wish screen reads a Bundle from the "bundle" extra, with the room under "roomId".
        Bundle room = new Bundle();
        room.putString("roomId", "1");
        FragmentActivity wish = Robolectric.buildActivity(RadioStationWishGiftSetActivity.class, new Intent().putExtra("bundle", room)).setup().get();
        ViewPager wishPages = wish.findViewById(R.id.viewPager);
        // The wait needs a non-empty adapter and also visible text on page 0, so the copy is
        // compared against a filled page rather than an empty one.
        Start.await(() -> wishPages.getAdapter().getCount() > 0 && !shows(page(wishPages, 0).getView()).isEmpty());
        sameWhenRecreated(page(wishPages, 0));
        Fragment again = new WishGiftItemFragment(); // brought back on the wish screen: a tap reaches the screen
        again.setArguments(page(wishPages, 0).getArguments());
        // The copy is added into the wish screen's own content rather than a blank host, so a tap
        // on its rows can reach that activity.
        wish.getSupportFragmentManager().beginTransaction().add(android.R.id.content, again).commitNow();
        // tvOne is clicked before the copied page's first row. The tvConfirm text color is then
        // expected to be color_E0FF5A, which shows that the row tap in the copy reached the
        // screen.
        wish.findViewById(R.id.tvOne).performClick();
        Start.row(again.getView().findViewById(R.id.rvContent), 0).performClick();
        assertEquals(wish.getColor(R.color.color_E0FF5A), ((TextView) wish.findViewById(R.id.tvConfirm)).getCurrentTextColor());
        RongIMClient.connect(me, null); // the chat's gift panel, opened from a private chat
        String other = (String) server.state.addAccount("5557013", "pw", "other").get("user_id");
        // startConversation starts an activity instead of returning one. The next started intent
        // is read from the application's Robolectric shadow.
        RoogYunIMManager.getInstance().startConversation(RuntimeEnvironment.getApplication(), Conversation.ConversationType.PRIVATE, other, "other", null);
        Intent[] open = new Intent[1];
        // The intent is stored through a one-element array, because a lambda can only assign
        // through an effectively final reference.
        Start.await(() -> (open[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        // The captured intent builds the conversation screen, so its extras are the ones the
        // manager set.
        FragmentActivity chat = Robolectric.buildActivity(IMConversationActivity.class, open[0]).setup().get();
        Start.await(() -> Start.find(chat.getWindow().getDecorView(), chat.getString(R.string.im_lw)) != null);
        Start.settle();
        // The view whose text is the im_lw string is touched inside the window to open the
        // GiftAllDialog. The dialog is then looked up among the activity's fragments.
        Start.touchInWindow(Start.find(chat.getWindow().getDecorView(), chat.getString(R.string.im_lw)));
        Start.await(() -> Start.find(chat.getSupportFragmentManager().getFragments(), GiftAllDialog.class) != null);
        ViewPager giftPages = Start.find(chat.getSupportFragmentManager().getFragments(), GiftAllDialog.class).getView().findViewById(R.id.vp);
        // Page 0 can have no view until the dialog's pager attaches it, so the view is checked for
        // null before its text is read.
        Start.await(() -> giftPages.getAdapter().getCount() > 0 && page(giftPages, 0).getView() != null && !shows(page(giftPages, 0).getView()).isEmpty());
        sameWhenRecreated(page(giftPages, 0));
    }

    @Test
    public void meetHelpShowsTheSameTextInTheMiddle() throws Exception {
        // signInForRoom is used, and the partner is put in meetWaiting, so the find screen has
        // someone to match. Start.waitNext returns the intent it starts, waiting up to 5000.
        server.signInForRoom("5557014", "me");
        String other = (String) server.state.addAccount("5557015", "pw", "partner").get("user_id");
        server.state.meetWaiting.add(other);
        FragmentActivity find = Robolectric.buildActivity(FindOneToOneActivity.class).setup().get();
        FragmentActivity chat = Robolectric.buildActivity(OneToOneChatActivity.class, Start.waitNext(find, 5000)).setup().get();
        // The tv_bz click opens MeetHelpDialog as a fragment of the chat activity. The wait below
        // finds it there.
        Start.click(chat.findViewById(R.id.tv_bz));
        Start.await(() -> Start.find(chat.getSupportFragmentManager().getFragments(), MeetHelpDialog.class) != null);
        MeetHelpDialog shown = Start.find(chat.getSupportFragmentManager().getFragments(), MeetHelpDialog.class);
        // The copy is built as sameWhenRecreated builds one, but kept typed, so the gravity of its
        // dialog window can be asserted as well as its text.
        MeetHelpDialog again = MeetHelpDialog.class.getConstructor().newInstance();
        again.setArguments(shown.getArguments());
        // The copy is shown in a separate host activity. Its centering must therefore come from
        // the dialog class, not from the chat screen.
        again.show(Robolectric.buildActivity(FragmentActivity.class).setup().get().getSupportFragmentManager());
        Start.await(() -> again.getView() != null && again.getDialog().isShowing());
        assertEquals(shows(shown.getView()), shows(again.getView()));
        assertEquals(Gravity.CENTER, again.getDialog().getWindow().getAttributes().gravity);
        // The partner leaves through getMeetLeave with the current room id. The test then waits
        // for the chat screen to finish, so no one-to-one session outlives the test.
        server.call(other, "api/getMeetLeave", "room_id=" + OneToOneManger.getInstance().getmRoomId());
        Start.await(chat::isFinishing);
    }

    @Test
    public void roomDetailPageShowsTheSameRoom() throws Exception {
        server.signInForRoom("5557016", "me");
        Map<String, Object> r = server.state.addRoom((String) server.state.addAccount("5557017", "pw", "host").get("user_id"), "detailed");
        // room_type is a map with id 3, matching the type "3" passed to enterRoom.
        r.put("room_type", Map.of("id", 3, "type_name", "kind"));
        BackendRule.enterRoom(VoiceChatActivity.class, (String) r.get("room_id"), "3");
        // This page is made through a constructor that takes a listener. The recreated copy gets
        // only the arguments and must still show the room name "detailed".
        Fragment detail = new RoomDetailFragment(new CompleteListener() {});
        Robolectric.buildActivity(FragmentActivity.class).setup().get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, detail).commitNow();
        Start.await(() -> shows(detail.getView()).contains("detailed"));
        sameWhenRecreated(detail);
        Start.settle();
        // Leaving after settle lets the room page's pending requests complete first.
        RoomManager.getInstance().leaveRoom(0);
    }

    @Test
    public void rankingExplanationPageLoadsTheSameAddress() throws Exception {
        server.signIn("5557002", "me");
        // loadInit runs after sign-in and before the screen is built.
        BackendRule.loadInit();
        BangdanExplainActivity explain = Robolectric.buildActivity(BangdanExplainActivity.class).setup().get();
        ViewPager pages = explain.findViewById(R.id.viewPager);
        pages.setCurrentItem(3); // the guards' explanation
        Fragment guards = page(pages, 3);
        // The guards' page may show nothing but a WebView. shows counts its last loaded address as
        // content, so the copy must load the same address.
        Start.await(() -> !shows(guards.getView()).isEmpty());
        sameWhenRecreated(guards);
    }

    @Test
    public void userHomePagesShowTheSameUser() throws Exception {
        server.signIn("5557003", "me");
        Map<String, Object> other = server.state.addAccount("5557004", "pw", "other_user");
        other.put("sign", "other_sign");
        // One skill priced "10" and one post are seeded for the other user, giving the skills and
        // posts tabs rows to wait on.
        server.state.userSkills.add(Map.of("user_item_id", "71", "user_id", other.get("user_id"), "item_id", "1", "price", "10", "status", "1"));
        server.state.posts.add(new HashMap<>(Map.of("content_id", 1, "c_type", "1", "c_content", "other_post", "user", other)));
        // The user's id travels in the USER_CODE extra. The screen fills its pager later, hence
        // the wait for an adapter with exactly four tabs.
        UserHomeActivity home = Robolectric.buildActivity(UserHomeActivity.class, new Intent(RuntimeEnvironment.getApplication(), UserHomeActivity.class)
                .putExtra(UserHomeActivity.USER_CODE, (String) other.get("user_id"))).setup().get();
        ViewPager tabs = home.findViewById(R.id.viewPager);
        Start.await(() -> tabs.getAdapter() != null && tabs.getAdapter().getCount() == 4);
        Fragment info = page(tabs, 0);
        // The info tab is matched on the seeded sign text, so the copy must load the same user
        // from its arguments.
        Start.await(() -> shows(info.getView()).contains("other_sign"));
        sameWhenRecreated(info);
        tabs.setCurrentItem(1); // the posts
        Fragment posts = page(tabs, 1);
        Start.await(() -> shows(posts.getView()).contains("other_post"));
        sameWhenRecreated(posts);
        tabs.setCurrentItem(2); // the skills
        Fragment skills = page(tabs, 2);
        // The skills tab is matched on the price text "10" of the seeded skill.
        Start.await(() -> shows(skills.getView()).contains("10"));
        sameWhenRecreated(skills);
        tabs.setCurrentItem(3); // the follows, guards, rides and rooms
        Fragment follows = page(tabs, 3);
        // The last tab waits only for some text, because no follows, guards, rides or rooms are
        // seeded for this user.
        Start.await(() -> follows.getView() != null && !shows(follows.getView()).isEmpty());
        Start.settle();
        sameWhenRecreated(follows);
    }

    @Test
    public void giftGridPageShowsTheSameGifts() throws Exception {
        // Two gifts are parsed through a TypeToken so GsonUtil yields a typed list. "ring", the
        // second, is the text waited for.
        List<GiftListBean.ListBean> gifts = GsonUtil.fromJson("[{\"name\":\"rose\",\"price\":\"10\",\"gift_type\":1},"
                + "{\"name\":\"ring\",\"price\":\"99\",\"gift_type\":0}]", new TypeToken<List<GiftListBean.ListBean>>() {});
        // The gift list and the two flags go into the constructor. The copy receives only
        // arguments, so the comparison passes only if the list is also carried in them.
        Fragment grid = new GiftListFragment(gifts, bean -> { }, true, false);
        Robolectric.buildActivity(FragmentActivity.class).setup().get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, grid).commitNow();
        Start.await(() -> shows(grid.getView()).contains("ring"));
        sameWhenRecreated(grid);
    }

    @Test
    public void fanClubPageShowsTheSameClub() throws Exception {
        String me = server.signIn("5557022", "me");
        String host = (String) server.state.addAccount("5557023", "pw", "club_host").get("user_id");
        // The club is a copy of fanClubStart with a member map that holds only me, at 10, keyed by
        // the host's id.
        Map<String, Object> club = new LinkedHashMap<>(server.state.fanClubStart); // I am a member of the host's club
        club.put("members", new LinkedHashMap<>(Map.of(me, 10)));
        server.state.fanClubs.put(host, club);
        // The dialog takes the host's id in its constructor. Its copy must find the same host from
        // its arguments.
        FanClubDialog dialog = new FanClubDialog(false, host, "1"); // the club page and the badge page in a dialog
        dialog.show(Robolectric.buildActivity(FragmentActivity.class).setup().get().getSupportFragmentManager());
        // shows returns a list. Searching its toString lets "club_host" match when it is only part
        // of a longer text.
        Start.await(() -> dialog.getView() != null && shows(dialog.getView()).toString().contains("club_host"));
        Start.settle();
        // Each child page of the dialog is recreated on its own, before the dialog itself is
        // recreated.
        for (Fragment page : dialog.getChildFragmentManager().getFragments()) {
            sameWhenRecreated(page);
        }
        ((DialogFragment) sameWhenRecreated(dialog)).dismiss();
        // The original is dismissed last, so its views stay in place while every copy compares
        // against them.
        dialog.dismiss();
    }

    @Test
    public void followsPageShowsTheSameUsers() throws Exception {
        String me = server.signIn("5557024", "me");
        // computeIfAbsent creates me's follow set on first use, so a second follow would join the
        // same set.
        server.state.follows.computeIfAbsent(me, k -> new java.util.LinkedHashSet<>()).add((String) server.state.addAccount("5557025", "pw", "followed").get("user_id"));
        // Built with the argument 2. The copy must reach the same followed user from its arguments
        // alone.
        Fragment follows = new HomeXiaoXIItemFragment(2);
        Robolectric.buildActivity(FragmentActivity.class).setup().get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, follows).commitNow();
        Start.await(() -> shows(follows.getView()).contains("followed"));
        sameWhenRecreated(follows);
    }

    @Test
    public void callDialogShowsTheSameCall() throws Exception {
        // The dialog's content comes from an IMbean parsed from JSON and passed to its
        // constructor. That is why this test signs no one in.
        RecieveOrderDialog call = new RecieveOrderDialog(GsonUtil.fromJson("{\"from_user_nickname\":\"caller\",\"from_user_gender\":\"1\",\"pay_name\":\"rose\",\"call_id\":\"1\"}", IMbean.class));
        call.show(Robolectric.buildActivity(FragmentActivity.class).setup().get().getSupportFragmentManager());
        Start.await(() -> call.getView() != null && shows(call.getView()).contains("caller"));
        ((DialogFragment) sameWhenRecreated(call)).dismiss();
        // Both the copy, dismissed on the value sameWhenRecreated returns, and the original are
        // dismissed.
        call.dismiss();
    }

    @Test
    public void levelPageShowsTheSameLevel() throws Exception {
        server.signIn("5557005", "me");
        BackendRule.loadInit();
        Bundle bundle = new Bundle();
        // The screen reads a Bundle from the "bundle" extra that holds the signed-in user's
        // UserBean and type 1.
        bundle.putSerializable("UserBean", UserManager.getInstance().getUserBean());
        bundle.putInt("type", 1);
        NewLevelActivity level = Robolectric.buildActivity(NewLevelActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NewLevelActivity.class).putExtra("bundle", bundle)).setup().get();
        ViewPager pages = level.findViewById(R.id.viewpager);
        Fragment wealth = page(pages, 0);
        Start.await(() -> !shows(wealth.getView()).isEmpty());
        sameWhenRecreated(wealth);
        // Page 1 is made current before it is read, so the pager has built its view.
        pages.setCurrentItem(1);
        Fragment charm = page(pages, 1);
        Start.await(() -> !shows(charm.getView()).isEmpty());
        sameWhenRecreated(charm);
    }

    @Test
    public void orderRecordPageShowsTheSameOrders() throws Exception {
        Map<String, Object> me = server.state.addAccount("5557006", "pw", "me");
        // accompany is set to "0" before sign-in, and one skill order from me to owner_user is
        // seeded. The placed orders page waits on the owner's name.
        me.put("accompany", "0");
        BackendRule.signIn(me);
        String owner = (String) server.state.addAccount("5557007", "pw", "owner_user").get("user_id");
        server.state.addSkillOrder((String) me.get("user_id"), owner, "skill_one");
        OrderCenterActivity center = Robolectric.buildActivity(OrderCenterActivity.class).setup().get();
        Fragment placed = page(center.findViewById(R.id.viewPager), 0); // the orders the user placed
        Start.await(() -> shows(placed.getView()).contains("owner_user"));
        sameWhenRecreated(placed);
        // The placed page holds its own inner pager, and that pager's first page is recreated too.
        sameWhenRecreated(page(placed.getView().findViewById(R.id.viewPager), 0));
    }

    @Test
    public void roomRankingPagesShowTheSameRanks() throws Exception {
        server.signInForRoom("5557008", "me");
        String host = (String) server.state.addAccount("5557009", "pw", "host").get("user_id");
        String leo = (String) server.state.addAccount("5557010", "pw", "Leo").get("user_id");
        Map<String, Object> r = server.state.addRoom(host, "ranked");
        r.put("room_type", Map.of("id", 3, "type_name", ""));
        // One gift of value 300 from Leo to the host in this room gives the day list its single
        // entry.
        server.state.giftLog.add(new LinkedHashMap<>(Map.of("room_id", r.get("room_id"), "from", leo, "to", host, "value", 300L)));
        VoiceChatActivity room = BackendRule.enterRoom(VoiceChatActivity.class, (String) r.get("room_id"), "3");
        // The ranking screen is started from the room. Start.openNext builds the activity the room
        // started next.
        LauncherActivity.goToRoomBangdanActivity(room, null, true, "1");
        FragmentActivity ranks = (FragmentActivity) Start.openNext(room);
        Fragment contribution = page(ranks.findViewById(R.id.viewPager), 0);
        Fragment day = page(contribution.getView().findViewById(R.id.viewPager), 0);
        Start.await(() -> shows(day.getView()).contains("Leo"));
        // The day page is compared before its parent page, whose recreated copy must rebuild the
        // same inner pager.
        sameWhenRecreated(day);
        sameWhenRecreated(contribution);
        Start.settle();
        RoomManager.getInstance().leaveRoom(0);
    }

    @Test
    public void roomRankingPagesShowTheSameGiversAndCharm() throws Exception {
        server.signInForRoom("5557012", "me");
        String host = (String) server.state.addAccount("5557013", "pw", "host").get("user_id");
        String ann = (String) server.state.addAccount("5557014", "pw", "Ann").get("user_id");
        Map<String, Object> r = server.state.addRoom(host, "given");
        r.put("room_type", Map.of("id", 3, "type_name", ""));
        server.state.giftLog.add(new LinkedHashMap<>(Map.of("room_id", r.get("room_id"), "from", ann, "to", host, "value", 300L)));
        BackendRule.enterRoom(VoiceChatActivity.class, (String) r.get("room_id"), "3");
        // This screen is built directly, with no intent. It relies on the room entered just
        // before.
        RoomBanDangActivity ranks = Robolectric.buildActivity(RoomBanDangActivity.class).setup().get();
        Fragment givers = page(ranks.findViewById(R.id.viewpagers), 0);
        Start.await(() -> shows(givers.getView()).contains("Ann"));
        sameWhenRecreated(givers);
        ((ViewPager) ranks.findViewById(R.id.viewpagers)).setCurrentItem(1); // the charm page beside it
        Fragment charm = page(ranks.findViewById(R.id.viewpagers), 1);
        // The charm page waits on "host", the receiver of the seeded gift.
        Start.await(() -> charm.getView() != null && shows(charm.getView()).contains("host"));
        sameWhenRecreated(charm);
        RoomManager.getInstance().leaveRoom(0);
    }

    /** A refresh that brings two more givers shows the podium's second and third places again. */
    @Test
    public void roomContributionPodiumShowsSecondAndThirdAfterARefresh() throws Exception {
        server.signInForRoom("5557019", "me");
        String host = (String) server.state.addAccount("5557020", "pw", "host").get("user_id");
        Map<String, Object> r = server.state.addRoom(host, "given");
        r.put("room_type", Map.of("id", 3, "type_name", ""));
        // Ann gives 300 before the screen opens.
        String[] names = {"Ann", "Bea", "Cal"};
        server.state.giftLog.add(new LinkedHashMap<>(Map.of("room_id", r.get("room_id"), "from",
                server.state.addAccount("5557021", "pw", names[0]).get("user_id"), "to", host, "value", 300L)));
        BackendRule.enterRoom(VoiceChatActivity.class, (String) r.get("room_id"), "3");
        RoomBanDangActivity ranks = Robolectric.buildActivity(RoomBanDangActivity.class).setup().get();
        Fragment givers = page(ranks.findViewById(R.id.viewpagers), 0);
        Start.await(() -> shows(givers.getView()).contains("Ann"));
        // The loop adds i=1 as account 5557022 "Bea" giving 299, and i=2 as 5557023 "Cal" giving
        // 298. Both stay below Ann, so the three fill first, second and third.
        for (int i = 1; i < names.length; i++) { // two more give, less than Ann
            server.state.giftLog.add(new LinkedHashMap<>(Map.of("room_id", r.get("room_id"), "from",
                    server.state.addAccount("555702" + (1 + i), "pw", names[i]).get("user_id"), "to", host, "value", 300L - i)));
        }
        // Start.pull acts on the srl layout to refresh the list, so the new givers arrive without
        // rebuilding the page.
        Start.pull(givers.getView().findViewById(R.id.srl));
        Start.await(() -> shows(givers.getView()).contains("Cal"));
        // Settling before the visibility checks lets the refreshed rows update the podium views.
        Start.settle();
        assertEquals(View.VISIBLE, givers.getView().findViewById(R.id.rl_ys).getVisibility()); // the second place
        assertEquals(View.VISIBLE, givers.getView().findViewById(R.id.rl_ts).getVisibility()); // the third
        RoomManager.getInstance().leaveRoom(0);
    }

    @Test
    public void partyRoomTypePageShowsTheSameRooms() throws Exception {
        server.signIn("5557015", "me");
        server.state.addRoom((String) server.state.addAccount("5557016", "pw", "host").get("user_id"), "typed_room");
        // The ll_mian_fx click leads to the PartyFragment.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ll_mian_fx).performClick();
        ViewPager[] types = new ViewPager[1];
        // The wait also stores the party page's pager in a one-element array, so the lambda can
        // hand it out once its adapter is set.
        Start.await(() -> {
            PartyFragment party = Start.find(main.getSupportFragmentManager().getFragments(), PartyFragment.class);
            return party != null && party.getView() != null && (types[0] = party.getView().findViewById(R.id.viewPager)).getAdapter() != null;
        });
        types[0].setCurrentItem(1); // the first room type's page
        Fragment rooms = page(types[0], 1);
        Start.await(() -> shows(rooms.getView()).contains("typed_room"));
        sameWhenRecreated(rooms);
    }

    @Test
    public void conversationSheetDeletesTheSameConversation() throws Exception {
        String me = server.signIn("5557017", "me");
        // Connecting with me's id comes before the delivery, so the message lands in me's
        // conversation list.
        RongIMClient.connect(me, null);
        String other = (String) server.state.addAccount("5557018", "pw", "other_user").get("user_id");
        // A private text "other_line" between me and other is delivered, creating the conversation
        // that the list shows.
        RongIMClient.deliver(Conversation.ConversationType.PRIVATE, me, other, TextMessage.obtain("other_line"));
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        IMXiaoXIFragment list = new IMXiaoXIFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
        RecyclerView rows = list.getView().findViewById(R.id.rv_message);
        rows.scrollToPosition(5); // below the five system notices
        Start.await(() -> Start.shownRow(rows, "other_line") != null);
        // A long click on that row opens the options sheet as a child fragment of the list.
        Start.shownRow(rows, "other_line").performLongClick();
        ImOptionsFixDialog[] sheet = new ImOptionsFixDialog[1];
        Start.await(() -> (sheet[0] = Start.find(list.getChildFragmentManager().getFragments(), ImOptionsFixDialog.class)) != null
                && !shows(sheet[0].getView()).isEmpty());
        ImOptionsFixDialog shown = sheet[0];
        // The options are read before the shown sheet is dismissed, because its view is gone
        // afterwards.
        List<String> options = shows(shown.getView());
        // the system brings the sheet back on the same list, made anew with the shown sheet's arguments
        ImOptionsFixDialog again = ImOptionsFixDialog.class.getConstructor().newInstance();
        again.setArguments(shown.getArguments());
        // The shown sheet is dismissed before the copy is shown under the same tag, so a single
        // ImOptionsFixDialog is among the list's child fragments.
        shown.dismiss();
        again.show(list.getChildFragmentManager(), "ImOptionsFixDialog");
        Start.await(() -> again.getView() != null && options.equals(shows(again.getView())));
        assertEquals(options, shows(again.getView()));
        // Deleting from the copy must act on the same conversation. tv_y confirms, then the row
        // and the RongIMClient conversation must both be gone.
        again.getView().findViewById(R.id.tvDelete).performClick();
        BaseSystemTitleDialog[] confirm = new BaseSystemTitleDialog[1];
        Start.await(() -> (confirm[0] = Start.find(list.getChildFragmentManager().getFragments(), BaseSystemTitleDialog.class)) != null
                && confirm[0].getDialog() != null);
        confirm[0].getDialog().findViewById(R.id.tv_y).performClick();
        Start.await(() -> Start.shownRow(rows, "other_line") == null);
        assertNull(Start.shownRow(rows, "other_line"));
        assertNull(RongIMClient.getInstance().getConversation(Conversation.ConversationType.PRIVATE, other));
    }

    /**
     * Does what the system does: a new page of the class through its public no-argument constructor, given the
     * shown page's arguments, in a host of its own; once its answers are in, it shows what the shown page shows.
     */
    private static Fragment sameWhenRecreated(Fragment shown) throws Exception {
        // getConstructor throws NoSuchMethodException when the class has no public no-argument
        // constructor, which fails the test.
        Fragment again = shown.getClass().getConstructor().newInstance();
        again.setArguments(shown.getArguments());
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // A dialog fragment is shown with a null tag, which adds it and opens its dialog. Other
        // pages are added into android.R.id.content, and commitNow builds the view before the
        // wait.
        if (again instanceof DialogFragment) {
            ((DialogFragment) again).show(host.getSupportFragmentManager(), null);
        } else {
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, again).commitNow();
        }
        // Both trees are read again on each try, so the shown page is compared as it stands at
        // that moment. After settle, the assertion repeats the comparison once the copy has
        // stopped changing.
        Start.await(() -> again.getView() != null && shows(again.getView()).equals(shows(shown.getView())));
        Start.settle();
        assertEquals(shows(shown.getView()), shows(again.getView()));
        // The copy is returned so that callers with dialogs can dismiss it.
        return again;
    }

    /**
     * The caller reads this page's view, so the test relies on the adapter's getItem handing back
     * the instance the pager hosts.
     */
    private static Fragment page(ViewPager pager, int i) {
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(i);
    }

    /** The texts of the shown TextViews and the addresses the WebViews loaded, in view-tree order. */
    private static List<String> shows(View v) {
        // A null view passes none of the checks and yields an empty list. That is why several
        // waits test getView() for null before calling this.
        List<String> out = new ArrayList<>();
        // Views that are not shown, including those under a hidden parent, and empty texts add
        // nothing. Buttons and other TextView subclasses count like any TextView.
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        // A WebView contributes the last URL it loaded, as recorded by the Robolectric shadow.
        if (v instanceof WebView && shadowOf((WebView) v).getLastLoadedUrl() != null) {
            out.add(shadowOf((WebView) v).getLastLoadedUrl());
        }
        // The ViewGroup check sits in the loop condition, so a leaf view runs no iterations. The
        // recursion lists a parent's entries before its children's, in child order.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            out.addAll(shows(((ViewGroup) v).getChildAt(i)));
        }
        return out;
    }
}
