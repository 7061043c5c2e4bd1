/*
 * Drives four flows against the backend that BackendRule holds, under Robolectric. The me tab's
 * follow and visitor counts are checked before and after a follow made from another user's home
 * page. A text sent in an order chat room must show as a row, and the other side's quit must then
 * close the room. A "clicked" broadcast whose extra names a web page must start that page, and the
 * room settings' type row must show each newly picked type. Tests seed server.state or act as
 * other users through server.call, then wait on the screens with Start.await and Start.settle.
 */
package com.solvimex.bilinxing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solvimex.bilinxing.activity.OrderChatRoomActivity;
import com.solvimex.bilinxing.activity.RoomManagerActivity;
import com.solvimex.bilinxing.activity.VoiceChatActivity;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.business.homepage.UserHomeActivity;
import com.solvimex.bilinxing.business.my.JMeRig;
import com.solvimex.bilinxing.business.room.setting.ChoseRoomTypeActivity;
import com.solvimex.bilinxing.business.web.WebViewActivity;
import com.solvimex.bilinxing.main.MainActivity;
import com.solvimex.bilinxing.manager.OrderChatManager;
import com.solvimex.bilinxing.manager.room.RoomManager;

import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import start.BackendRule;
import start.Start;

/**
 * The me tab's counts from the server's answer; a text row in the order chat room, and the other side's
 * leave ending the call there too; a push tap that names a web page; the room settings' type row after a new type.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class MeCountsOrderChatPushAndRoomTypeTest {

    /**
     * Backend the tests seed through its state, sign users in with, and call its endpoints through
     * as other users.
     */
    @Rule
    public final BackendRule server = new BackendRule();
    /**
     * The push test sends its broadcast through this application and reads the started activities
     * from its shadow.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** The launcher with the saved user: FirstActivity opens the main screen. */
    private static ActivityController<MainActivity> start() throws Exception {
        // Waits up to 5000 ms for the launcher to start its next activity; with a saved user this
        // must be MainActivity, or the assertion below fails.
        Intent main = Start.waitNext(Start.launch(), 5000);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // Builds MainActivity from the launcher's own intent, so it gets the same extras, and
        // returns the controller so a test can pause, stop and restart it.
        return Robolectric.buildActivity(MainActivity.class, main).setup();
    }

    /**
     * Missing views read as "", so assertions compare strings instead of throwing; a present view
     * is cast, so the id must name a TextView.
     */
    private static String text(Activity a, int id) {
        View v = a.findViewById(id);
        return v == null ? "" : ((TextView) v).getText().toString();
    }

    /** Whether a chat row of the list (bound as its adapter binds it) shows the text. */
    private static boolean shows(RecyclerView list, String text) {
        // Start.row binds every adapter position, so rows scrolled out of view are checked too;
        // rows without tv_mess, such as other row kinds, are skipped.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            TextView t = Start.row(list, i).findViewById(R.id.tv_mess);
            if (t != null && text.equals(t.getText().toString())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void meTabShowsTheServersCountsAfterAFollow() throws Exception {
        String me = server.signIn("13800004101", "me41");
        String other = (String) server.state.addAccount("13800004102", "pw", "other41").get("user_id");
        // A seeded visit from the other user gives the visitor count 1 before the me tab first
        // loads.
        server.state.visits.add(Map.of("from", other, "to", me, "time", 1L));
        ActivityController<MainActivity> c = start();
        MainActivity main = c.get();
        // The ll_mian_xw click switches to the me tab, whose counts come from the server's answer.
        main.findViewById(R.id.ll_mian_xw).performClick();
        Start.settle();
        assertEquals("0", text(main, R.id.tv_follow_num));
        assertEquals("1", text(main, R.id.tv_visitor_num));

        // The main screen is paused and stopped so that restart and resume later make it load the
        // counts again, as returning from another screen would.
        c.pause().stop();
        UserHomeActivity page = (UserHomeActivity) Start.open(new Intent(main, UserHomeActivity.class).putExtra(UserHomeActivity.USER_CODE, other));
        Start.await(() -> page.findViewById(R.id.tv_gz).getVisibility() == View.VISIBLE);
        // tv_gz is visible only while the other user is not followed; it goes GONE once the follow
        // is answered.
        page.findViewById(R.id.tv_gz).performClick();
        Start.await(() -> page.findViewById(R.id.tv_gz).getVisibility() == View.GONE);
        Start.settle();
        page.finish();
        c.restart().resume();
        // The follow count moves from 0 to 1 while the visitor count stays at 1.
        Start.await(() -> "1".equals(text(main, R.id.tv_follow_num)) && "1".equals(text(main, R.id.tv_visitor_num)));
        assertEquals("1", text(main, R.id.tv_follow_num));
        assertEquals("1", text(main, R.id.tv_visitor_num));
    }

    @Test
    public void orderChatRoomShowsATextAndEndsWhenTheOtherSideLeaves() throws Exception {
        String me = server.signInForRoom("13800004111", "me41");
        String caller = (String) server.state.addAccount("13800004112", "pw", "caller41").get("user_id");
        MainActivity main = start().get();
        server.call(caller, "api/getCallCall", "spend_type=1&tag_id=&gender_id=");
        // calls was empty before this call was placed, so its only key is this call's id.
        String id = server.state.calls.keySet().iterator().next();
        // The signed-in user grabs the call, and the caller then accepts that user, which is the
        // order that opens the room.
        server.call(me, "api/getCallRob", "call_id=" + id);
        server.call(caller, "api/getCallAccept", "call_id=" + id + "&user_id=" + me); // the app hears kk:call 13003
        Intent[] room = new Intent[1];
        // room[0] keeps the first intent found, so later polls cannot replace it with null.
        Start.await(() -> (room[0] = room[0] != null ? room[0] : JMeRig.started(main)) != null);
        assertEquals(OrderChatRoomActivity.class.getName(), room[0].getComponent().getClassName());
        OrderChatRoomActivity chat = (OrderChatRoomActivity) Start.open(room[0]);
        // Waits for the manager to be live with a room bean, because sending a text needs the
        // room.
        Start.await(() -> OrderChatManager.getInstance().is_live && OrderChatManager.getInstance().getOrderRoomBean() != null);

        chat.findViewById(R.id.iv_mess).performClick();
        Start.idle(10); // the click debounce lets the next click through
        ((EditText) chat.findViewById(R.id.et_chat)).setText("hello41");
        // The tv_fs tap sends the text in et_chat; the row appears only once it comes back through
        // the room's list.
        chat.findViewById(R.id.tv_fs).performClick();
        RecyclerView rows = chat.findViewById(R.id.recyclerview_mess);
        Start.await(() -> shows(rows, "hello41"));
        assertTrue(shows(rows, "hello41"));
        assertFalse(chat.isFinishing());

        server.call(caller, "api/getCallQuit", "call_id=" + id); // the other side leaves by its exit: the room hears 13005
        Start.await(chat::isFinishing);
        assertTrue(chat.isFinishing());
        assertFalse(OrderChatManager.getInstance().is_live);
        // The server marks the call "ended" when the caller quits.
        assertNotNull(server.state.calls.get(id).get("ended"));
        Start.settle();
    }

    @Test
    public void pushTapWithAWebPageOpensThePage() throws Exception {
        // The broadcast is limited to the app's package; its JSON names the page in "n" and its
        // address in "url".
        app.sendBroadcast(new Intent("clicked").setPackage(app.getPackageName()).putExtra("type", "RONG")
                .putExtra("extra", "{\"outside\":0,\"n\":\"page41\",\"url\":\"http://example.invalid/41\"}"));
        Start.idle(50);
        Intent start = shadowOf(app).getNextStartedActivity(); // the other receiver's: the start
        assertEquals("com.solvimex.bilinxing.business.splash.FirstActivity", start.getComponent().getClassName());
        // The second started activity is the web page, whose "url" and "title" extras come from
        // the JSON's url and n.
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://example.invalid/41", page.getStringExtra("url"));
        assertEquals("page41", page.getStringExtra("title"));
        // No third activity is started.
        assertEquals(null, shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void roomSettingsTypeRowShowsTheChosenType() throws Exception {
        String me = server.signInForRoom("13800004131", "me41");
        Map<String, Object> r = server.state.addRoom(me, "mine41");
        // The room starts with type 0, so picks 1 and 2 each change it.
        r.put("room_type", server.state.roomTypes.get(0));
        VoiceChatActivity room = BackendRule.enterRoom(VoiceChatActivity.class, (String) r.get("room_id"), "3");
        Start.settle();
        LauncherActivity.goToRoomSettingActivity(room, "fz"); // the more panel's settings entry
        RoomManagerActivity settings = (RoomManagerActivity) Start.open(shadowOf(room).getNextStartedActivity());
        for (int pick = 1; pick <= 2; pick++) { // twice: the first answer's room refresh comes between
            settings.findViewById(R.id.rl_room_type).performClick();
            Intent chose = shadowOf(settings).getNextStartedActivity();
            ChoseRoomTypeActivity types = (ChoseRoomTypeActivity) Start.open(chose);
            RecyclerView list = types.findViewById(R.id.list);
            // Rows 1 and 2 are clicked, so the list needs at least three items.
            Start.await(() -> list.getAdapter().getItemCount() > 2);
            Start.click(Start.row(list, pick));
            Map<?, ?> wanted = server.state.roomTypes.get(pick);
            // Waits until the server holds the picked type and the chooser has set its result, so
            // the settings screen reads the new type.
            Start.await(() -> wanted.equals(r.get("room_type")) && shadowOf(types).getResultCode() == ChoseRoomTypeActivity.CHOSE_TYPE_CODE);
            types.finish();
            // The chooser's result is handed to the settings screen by hand, since it only arrives
            // through this shadow call.
            shadowOf(settings).receiveResult(chose, shadowOf(types).getResultCode(), null);
            Start.settle();
            // The type row shows the server's type_name inside the 【】 brackets.
            assertEquals("【" + wanted.get("type_name") + "】", text(settings, R.id.tv_room_type_name));
        }
        // This class has no @After, so the test leaves the room itself.
        RoomManager.getInstance().leaveRoom(0);
    }
}
