/*
 * Robolectric tests that drive the app against a BackendRule server: each test seeds accounts,
 * balances, rooms or game records in server.state, opens screens, touches views where they are
 * drawn in the window, and waits with Start.await until the UI or the server state changes.
 * Assertions read both the views and the same server.state maps the app's requests changed, such
 * as diamond_balance, gameTickets and a room's microphone seats. The room tests go through
 * BackendRule.signInForRoom and enterRoom, and openPlan chains those into ApolloPlanActivity.
 * Private fields are read by reflection, so renaming them in the dialog or the framework breaks
 * these tests.
 */
package com.solvimex.bilinxing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solvimex.bilinxing.activity.GameChatActivity;
import com.solvimex.bilinxing.activity.RadioStationActivity;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.business.room.apollo.ApolloPlanActivity;
import com.solvimex.bilinxing.business.room.apollo.ApolloPlanEntryDialog;
import com.solvimex.bilinxing.business.room.apollo.ApolloPlanResultActivity;
import com.solvimex.bilinxing.business.room.apollo.BuyPropDialog;
import com.solvimex.bilinxing.business.room.apollo.CollectRecordDialog;
import com.solvimex.bilinxing.business.room.apollo.gashaponpurple.GashaponPurpleHomeActivity;
import com.solvimex.bilinxing.business.room.apollo.gashaponpurple.GashaponPurpleResultDialog;
import com.solvimex.bilinxing.business.search.FindActivity;
import com.solvimex.bilinxing.dialog.ConfirmWithCountDownDialog;
import com.solvimex.bilinxing.dialog.LoadingContextDialog;
import com.solvimex.bilinxing.helper.loading.LoadingDialog;
import com.solvimex.bilinxing.main.MainActivity;
import com.solvimex.bilinxing.manager.UserManager;
import com.solvimex.bilinxing.manager.room.RoomManager;
import com.solvimex.bilinxing.util.Utlis;

import java.io.File;
import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import start.BackendRule;
import start.Start;

/**
 * From the start with the stand-ins' own data: a picture or background the code clears
 * (color_00000000) is clear, here the search page's unselected tabs; leaving the game room while its mic invite counts
 * down leaves no timer behind; the energy balls bought in a room's apollo entry dialog are the ones its "use" screen
 * (ApolloPlanActivity) shows and a draw spends.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SearchTabGameInviteAndApolloTest {

    /**
     * JUnit 4 builds a new instance of the class for each test method, so each test gets its own
     * rule and seeded state; seed it before any screen opens, since screens load on start.
     */
    @Rule
    public final BackendRule server = new BackendRule();

    /**
     * The managers are reached through getInstance, so their state can outlive one test; stopping
     * the loader, leaving any room and logging out here keeps a session or room from leaking into
     * the next test.
     */
    @After
    public void stop() {
        LoadingDialog.stop();
        RoomManager.getInstance().leaveRoom(0);
        UserManager.getInstance().logout(null);
    }

    @Test
    public void theSearchPagesUnselectedTabIsClear() throws Exception {
        // Signed in before MainActivity is built, so the home comes up with a session.
        server.signIn("13800054101", "me54");
        // setup() runs create, start and resume at once; the search icon may still be bound later,
        // hence the await on it being shown.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Start.await(() -> main.findViewById(R.id.ivSearch) != null && main.findViewById(R.id.ivSearch).isShown());
        Start.settle();
        // A window touch needs the view laid out and on screen, which is why it follows the await
        // and settle.
        Start.touchInWindow(main.findViewById(R.id.ivSearch));
        // waitNext returns the Intent that main started within 3000 ms; open then launches that
        // screen.
        FindActivity find = (FindActivity) Start.open(Start.waitNext(main, 3000));
        View tabs = find.findViewById(R.id.mag_title);
        // The tab is found by its title text, so this waits until the tab titles are bound.
        Start.await(() -> Start.find(tabs, find.getString(R.string.main_home_yh)) != null);
        Start.settle();
        Start.png(find, new File("/tmp/search-unselected-tab.png"));
        TextView users = (TextView) Start.find(tabs, find.getString(R.string.main_home_yh)); // the second tab, not selected
        // The cast throws ClassCastException unless the background is a plain ColorDrawable; the
        // colour must be fully clear (Color.TRANSPARENT is 0).
        assertEquals(Color.TRANSPARENT, ((ColorDrawable) users.getBackground()).getColor());
        // A new ARGB_8888 bitmap starts fully transparent, so any alpha read back comes only from
        // what the tab itself draws.
        Bitmap drawn = Bitmap.createBitmap(users.getWidth(), users.getHeight(), Bitmap.Config.ARGB_8888);
        users.draw(new Canvas(drawn)); // its corner, away from the name: nothing painted
        // Pixel (1,1) lies in the corner, away from the centred title, so a nonzero alpha there
        // can only come from a painted background.
        assertEquals(0, Color.alpha(drawn.getPixel(1, 1)));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void leavingTheGameRoomWhileTheMicInviteCountsLeavesNoTimer() throws Exception {
        server.signInForRoom("13800054201", "me54");
        String host = (String) server.state.addAccount("13800054202", "pw", "host54").get("user_id");
        Map<String, Object> r = server.state.addRoom(host, "game54");
        // The first seeded room type that has a "game" key makes the room a game room; get()
        // throws if none is seeded.
        Map<String, Object> kind = server.state.roomTypes.stream().filter(t -> t.get("game") != null).findFirst().get();
        r.put("room_type", kind);
        r.put("free_micro", 1); // seats taken freely: 5 s after entry the room invites the user up
        // Waits until the app reports its game setup finished before the game room screen is
        // built.
        Start.await(() -> ErBanApp.instance.isInitSuccessGame());
        // The type's id goes in as text through String.valueOf, under the "room_Type" key the
        // screen reads.
        ActivityController<GameChatActivity> screen = Robolectric.buildActivity(GameChatActivity.class,
                new Intent().putExtra("room_id", (String) r.get("room_id")).putExtra("room_Type", String.valueOf(kind.get("id")))).setup();
        GameChatActivity room = screen.get();
        // The dialog fragment is listed before its view exists, so both are awaited before the
        // dialog is read.
        Start.await(200, () -> Start.find(room.getSupportFragmentManager().getFragments(), ConfirmWithCountDownDialog.class) != null
                && Start.find(room.getSupportFragmentManager().getFragments(), ConfirmWithCountDownDialog.class).getView() != null);
        ConfirmWithCountDownDialog invite = Start.find(room.getSupportFragmentManager().getFragments(), ConfirmWithCountDownDialog.class);
        // countDownTimer is a private field, reached by reflection; renaming it fails the test
        // with NoSuchFieldException.
        Field f = ConfirmWithCountDownDialog.class.getDeclaredField("countDownTimer");
        f.setAccessible(true);
        CountDownTimer timer = (CountDownTimer) f.get(invite);
        Start.settle();
        assertTrue(invite.getDialog().isShowing()); // still counting its 5 s down

        // the user leaves the room (the leave its leave buttons call) and its screen goes; then the invite's 5 s pass
        RoomManager.getInstance().leaveRoom(0);
        // The lifecycle is driven in order down to destroy, as when the screen goes away after a
        // leave.
        screen.pause().stop().destroy();
        // Measured from after the destroy; 6000 ms is one second past the invite's 5 s, so an
        // uncancelled timer would have finished by the end of the wait.
        long left = SystemClock.uptimeMillis();
        Start.await(500, () -> SystemClock.uptimeMillis() > left + 6000);
        // mCancelled is the framework CountDownTimer's private flag that cancel() sets; true means
        // the timer was cancelled rather than left to finish.
        Field cancelled = CountDownTimer.class.getDeclaredField("mCancelled");
        cancelled.setAccessible(true);
        assertTrue(cancelled.getBoolean(timer));
        // The unchecked cast is why the method carries @SuppressWarnings; a user on any seat would
        // mean the invite accepted after the room was left.
        for (Map<String, Object> seat : (List<Map<String, Object>>) r.get("microphone")) { // nor did it accept for the user
            assertNull(seat.get("user"));
        }
        Start.settle();
    }

    @Test
    public void energyBallsBoughtInTheApolloEntryAreTheOnesItsDrawShowsAndSpends() throws Exception {
        Map<String, Object> user = server.state.addAccount("13800054301", "pw", "me54");
        String me = (String) user.get("user_id");
        // 1000 diamonds, so the 100-diamond buy below leaves 900.
        server.state.setBalance(me, 1000);
        BackendRule.signInForRoom(user);
        String roomId = (String) server.state.addRoom(me, "room54").get("room_id");
        // "1" is passed as the room type for the radio room.
        RadioStationActivity room = BackendRule.enterRoom(RadioStationActivity.class, roomId, "1");

        // the room games' banner: its apollo page, touched when it turns up
        List<Map<String, Object>> games = server.state.roomAds.stream().filter(a -> Integer.valueOf(10).equals(a.get("position"))).toList();
        int apollo = games.indexOf(games.stream().filter(a -> "game_apollo".equals(a.get("name"))).findFirst().get());
        ViewGroup banner = room.findViewById(R.id.bannerGame);
        // Waits for that child to exist, be shown and have a width, because a window touch needs a
        // measured view.
        Start.await(500, () -> banner.getChildCount() > apollo && banner.getChildAt(apollo).isShown() && banner.getChildAt(apollo).getWidth() > 0);
        Start.touchInWindow(banner.getChildAt(apollo));
        Start.await(() -> Start.find(room.getSupportFragmentManager().getFragments(), ApolloPlanEntryDialog.class) != null);
        ApolloPlanEntryDialog entry = Start.find(room.getSupportFragmentManager().getFragments(), ApolloPlanEntryDialog.class);
        View dialog = entry.getView();
        TextView mine = dialog.findViewById(R.id.tv_hammer_mine_num);
        // Buying only after the dialog shows 0 owned and a price of 100 makes the later "10" a
        // result of this buy.
        Start.await(() -> "0".contentEquals(mine.getText()) && "100".contentEquals(((TextView) dialog.findViewById(R.id.tv_price)).getText()));
        Start.settle();
        Start.png(entry.getDialog().getWindow().getDecorView(), new File("/tmp/apollo-entry.png"));
        Start.touchInWindow(dialog.findViewById(R.id.tv_confirm)); // 10 balls for 100 diamonds
        Start.await(() -> "10".contentEquals(mine.getText()));
        Start.settle();
        // 1000 - 100 = 900; the balance may be stored as Integer or Long, so it is read through
        // Number.
        assertEquals(900L, ((Number) server.state.users.get(me).get("diamond_balance")).longValue());

        // "use": the apollo plan shows the 10 and a draw spends one of them
        Start.touchInWindow(dialog.findViewById(R.id.tv_to_use));
        ApolloPlanActivity plan = (ApolloPlanActivity) Start.open(Start.waitNext(room, 3000));
        TextView balls = plan.findViewById(R.id.tv_ball_num);
        // Compared through the format resource with 10, so the check follows the string's own
        // wording.
        Start.await(() -> plan.getString(R.string.energy_ball_, 10).contentEquals(balls.getText()));
        Start.settle();
        Start.png(plan, new File("/tmp/apollo-plan.png"));
        assertEquals(plan.getString(R.string.energy_ball_, 10), balls.getText().toString());
        // A single draw: the balls go 10 to 9, and the server's luck1 count must match.
        Start.touchInWindow(plan.findViewById(R.id.iv_open_1));
        Start.await(() -> plan.getString(R.string.energy_ball_, 9).contentEquals(balls.getText()));
        Start.settle();
        assertEquals(9, (int) server.state.gameTickets.get(me).get("luck1"));
        assertEquals(plan.getString(R.string.energy_ball_, 9), balls.getText().toString());
        // No BuyPropDialog shows, since balls remained and the draw did not ask to buy.
        assertNull(Start.find(plan.getSupportFragmentManager().getFragments(), BuyPropDialog.class));
        assertNotNull(server.state.backpacks.get(me)); // the prize went into the backpack
    }

    @Test
    public void theApolloRecordListsTheWinsOfItsLastPage() throws Exception {
        Map<String, Object> user = server.state.addAccount("13800054401", "pw", "me54");
        String me = (String) user.get("user_id");
        for (int i = 0; i < 25; i++) { // 25 wins: a full page of 20, then 5
            // Each win gets a distinct time by adding i, so the 25 records stay apart.
            server.state.gameWins.add(Map.of("game", "luck1", "user_id", me, "gift_id", "1", "num", 1, "time", 1700000000L + i));
        }
        ApolloPlanActivity plan = openPlan(user);
        Start.settle();
        Start.click(plan.findViewById(R.id.tv_record)); // the placeholder layout puts it below the window
        Start.await(() -> Start.find(plan.getSupportFragmentManager().getFragments(), CollectRecordDialog.class) != null);
        RecyclerView list = Start.find(plan.getSupportFragmentManager().getFragments(), CollectRecordDialog.class).getView().findViewById(R.id.list);
        // The first page holds 20 rows.
        Start.await(() -> list.getAdapter().getItemCount() == 20);
        // Position 19 is the last of the first page; reaching it makes the list ask for the next.
        list.scrollToPosition(19); // to the end: the next page loads
        Start.await(() -> list.getAdapter().getItemCount() == 25);
        Start.settle();
        assertEquals(25, list.getAdapter().getItemCount());
    }

    @Test
    public void aGashaponDrawShowsItsPrizesAndLeavesNoLoader() throws Exception {
        Map<String, Object> user = server.state.addAccount("13800054501", "pw", "me54");
        server.state.setBalance((String) user.get("user_id"), 1000);
        BackendRule.signInForRoom(user);
        String roomId = (String) server.state.addRoom((String) user.get("user_id"), "room54").get("room_id");
        RadioStationActivity room = BackendRule.enterRoom(RadioStationActivity.class, roomId, "1");
        // Opens the gashapon screen through the same action handler that room banners use.
        Utlis.dealWithAction(room, "kkaudio://gashapon?id=1", room.getSupportFragmentManager()); // as a room banner hands it on
        GashaponPurpleHomeActivity home = (GashaponPurpleHomeActivity) Start.open(Start.waitNext(room, 3000));
        Start.settle();
        // After settling, no LoadingContextDialog may still be showing over the home.
        assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof LoadingContextDialog && d.isShowing()));
        Start.touchInWindow(home.findViewById(R.id.ivOne)); // no balls yet: 10 diamonds buy one, then it draws
        Start.await(() -> Start.find(home.getSupportFragmentManager().getFragments(), GashaponPurpleResultDialog.class) != null);
        Start.settle();
        assertNotNull(Start.find(home.getSupportFragmentManager().getFragments(), GashaponPurpleResultDialog.class));
    }

    @Test
    public void aSingleDrawTappedDuringTheTenDrawLeavesItsResultsToShow() throws Exception {
        Map<String, Object> user = server.state.addAccount("13800054601", "pw", "me54");
        String me = (String) user.get("user_id");
        // 11 balls: the ten-draw leaves 1, which the single draw then spends.
        server.state.gameTickets.computeIfAbsent(me, k -> new java.util.HashMap<>()).put("luck1", 11);
        ApolloPlanActivity plan = openPlan(user);
        TextView balls = plan.findViewById(R.id.tv_ball_num);
        Start.await(() -> plan.getString(R.string.energy_ball_, 11).contentEquals(balls.getText()));
        Start.settle();
        Start.touchInWindow(plan.findViewById(R.id.iv_open_10));
        // The ten-draw has spent its balls once the count reads 1, while its result is still being
        // shown.
        Start.await(() -> plan.getString(R.string.energy_ball_, 1).contentEquals(balls.getText()));
        long tapped = System.currentTimeMillis(); // the next tap past the double-tap guard, while the box still opens
        Start.await(() -> System.currentTimeMillis() > tapped + 600);
        // A single draw tapped while the ten-draw's box is still opening.
        Start.touchInWindow(plan.findViewById(R.id.iv_open_1));
        Start.settle();
        Intent next = Start.waitNext(plan, 3000);
        // The next screen must be the result screen; the null check turns a missing start into a
        // plain assertion failure instead of a NullPointerException.
        assertEquals(ApolloPlanResultActivity.class.getName(), next == null ? null : next.getComponent().getClassName());
    }

    /** Signs the user in, enters their radio room and opens the apollo plan, as the entry dialog's "use" does. */
    private ApolloPlanActivity openPlan(Map<String, Object> user) throws Exception {
        // Each call creates a new room for the user, so openPlan is called once per test.
        BackendRule.signInForRoom(user);
        String roomId = (String) server.state.addRoom((String) user.get("user_id"), "room54").get("room_id");
        RadioStationActivity room = BackendRule.enterRoom(RadioStationActivity.class, roomId, "1");
        Bundle b = new Bundle();
        // Both extras are "1", as the entry dialog passes them.
        b.putString("fromType", "1");
        b.putString("type", "1");
        LauncherActivity.startActivity(room, ApolloPlanActivity.class, b);
        // The plan screen is opened from the Intent the room started within 3000 ms.
        return (ApolloPlanActivity) Start.open(Start.waitNext(room, 3000));
    }
}
