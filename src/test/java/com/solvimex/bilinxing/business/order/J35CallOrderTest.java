/*
 * Exercises call orders end to end on a JMeRig backend whose calls map records each call's caller,
 * robbers set, accepted user and end. To act as another user, a test sets the static
 * UserManager.user_id and calls PublicApi directly, then restores rig.me before driving the
 * caller's screens. OrderChatManager is a singleton, so most tests first clear its is_live and
 * is_wating flags. Several tests wait on backend state, others on screen text, and two check that
 * the order page's java.util.Timer does not outlive a pick or the page.
 */
package com.solvimex.bilinxing.business.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.activity.OrderChatRoomActivity;
import com.solvimex.bilinxing.manager.OrderChatManager;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.business.my.JMeRig;
import com.solvimex.bilinxing.dialog.RecieveOrderDialog;
import com.solvimex.bilinxing.main.XingYuActivity;
import com.solvimex.bilinxing.manager.UserManager;

import java.util.Map;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import start.Start;

/** J35, the call order: the caller places a call on the order page, another user robs it (from the dialog a user with the skill gets), the caller takes that user into the order chat room and leaves it. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class J35CallOrderTest {

    /**
     * Built per test; start does not sign in, so each test decides whether and as whom.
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
    public void callRobbedAndAcceptedOpensTheOrderChatRoom() throws Exception {
        String robber = rig.addUser("5551030", "robber_user");
        rig.backend.state.setBalance(rig.me, 1000);
        rig.signIn();
        org.robolectric.Robolectric.buildActivity(com.solvimex.bilinxing.main.MainActivity.class).setup(); // beneath every page, as from the start
        XingYuActivity page = JMeRig.open(XingYuActivity.class, null);
        Start.await(() -> "1000".equals(JMeRig.text(page, R.id.tv_diamond)));
        // Tapping confirm places the call; the backend's calls map then holds it, and its only key
        // is taken as the call id.
        page.findViewById(R.id.tv_confirm).performClick();
        Start.await(() -> !rig.backend.state.calls.isEmpty());
        String call = rig.backend.state.calls.keySet().iterator().next();
        assertEquals(rig.me, rig.backend.state.calls.get(call).get("user_id"));

        // the robber robs it through the app's call (the IM stays the caller's, who hears kk:call 13002)
        UserManager.user_id = robber;
        // Sent while UserManager.user_id names the robber; the empty listener ignores the reply,
        // so the robbers set on the backend is polled instead.
        PublicApi.getCallRob(call, new ResponseListener() {
            @Override
            public void success(Object o) {
            }

            @Override
            public void error(String s) {
            }
        });
        // robbers is absent until the first rob, hence the empty-set default.
        Start.await(() -> ((Set<?>) rig.backend.state.calls.get(call).getOrDefault("robbers", Set.of())).contains(robber));
        // Back to the caller, whose page must then show the robber's name and the pick button.
        UserManager.user_id = rig.me;
        Start.await(() -> "robber_user".equals(JMeRig.text(page, R.id.tv_name)));
        assertEquals("robber_user", JMeRig.text(page, R.id.tv_name));
        assertEquals(View.VISIBLE, page.findViewById(R.id.iv_choose).getVisibility());

        page.findViewById(R.id.iv_choose).performClick();
        Intent[] room = new Intent[1];
        // The array keeps the first non-null intent once it is found, so later polls cannot
        // replace it.
        Start.await(() -> (room[0] = room[0] != null ? room[0] : JMeRig.started(page)) != null);
        assertEquals(OrderChatRoomActivity.class.getName(), room[0].getComponent().getClassName());
        // The backend holds a single hosted room here, with the caller as its host.
        Map<String, Object> hosted = rig.backend.state.rooms.values().iterator().next();
        assertEquals(rig.me, ((Map<?, ?>) hosted.get("host")).get("user_id"));
        // The three extras are joined in one comparison, so a mismatch shows call id, room id and
        // token together.
        assertEquals(call + " " + hosted.get("room_id") + " " + hosted.get("agora_token"),
                room[0].getStringExtra("call_id") + " " + room[0].getStringExtra("room_id") + " " + room[0].getStringExtra("token"));
        assertEquals(robber, rig.backend.state.calls.get(call).get("accepted_by"));
        // The room screen is opened with RECORD_AUDIO already granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
        OrderChatRoomActivity chat = JMeRig.open(OrderChatRoomActivity.class, room[0]);
        Start.await(() -> OrderChatManager.getInstance().getOrderRoomBean() != null);
        assertFalse(chat.isFinishing());
        assertEquals(hosted.get("room_id"), OrderChatManager.getInstance().getOrderRoomBean().getRoom_id());
        // the room's chat tells what the caller paid with (the init's props_name)
        androidx.recyclerview.widget.RecyclerView mess = chat.findViewById(R.id.recyclerview_mess);
        // Expected text of the room's second message, built from the first seeded gift's name; row
        // 1 is checked once more than one row exists.
        String paid = "me_user送出了一个" + rig.backend.state.gifts.get(0).get("name");
        Start.await(() -> mess.getAdapter().getItemCount() > 1);
        assertEquals(paid, ((TextView) Start.row(mess, 1).findViewById(R.id.tv_con)).getText().toString());

        chat.findViewById(R.id.iv_exit).performClick(); // leaving ends the call on the server and closes the room
        Start.await(chat::isFinishing);
        assertTrue(chat.isFinishing() && rig.backend.state.calls.get(call).get("ended") != null);
        // Leaving must also clear the manager's live flag, besides ending the call.
        assertFalse(OrderChatManager.getInstance().is_live);
    }

    /** The server fails the caller's quit of the order chat room: the room still closes, and no dead room is kept for the next call. */
    @Test
    public void aFailedQuitStillClosesTheOrderChatRoom() throws Exception {
        String robber = rig.addUser("5551035", "robber_user");
        // Clears singleton flags left by earlier tests in the same JVM.
        OrderChatManager.getInstance().is_live = OrderChatManager.getInstance().is_wating = false;
        org.robolectric.Robolectric.buildActivity(com.solvimex.bilinxing.main.MainActivity.class).setup(); // beneath, as from the start
        Object[] got = new Object[1];
        // A single listener for all three calls; it stores each success result in got[0].
        ResponseListener keep = new ResponseListener() {
            @Override
            public void success(Object o) {
                got[0] = o;
            }

            @Override
            public void error(String s) {
            }
        };
        // The call is placed through PublicApi directly, not through the order page.
        PublicApi.getCallCall("1", "1", "", keep);
        Start.await(() -> !rig.backend.state.calls.isEmpty());
        String call = rig.backend.state.calls.keySet().iterator().next();
        UserManager.user_id = robber;
        PublicApi.getCallRob(call, keep);
        Start.await(() -> ((Set<?>) rig.backend.state.calls.get(call).getOrDefault("robbers", Set.of())).contains(robber));
        UserManager.user_id = rig.me;
        // Cleared so the wait below only sees the accept's result.
        got[0] = null;
        PublicApi.getCallAccept(call, robber, keep);
        Start.await(() -> got[0] != null);
        // The accept yields a RoomBean whose room id and token are put in the intent the room
        // screen opens with.
        com.solvimex.bilinxing.bean.RoomBean room = (com.solvimex.bilinxing.bean.RoomBean) got[0];
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderChatRoomActivity.class)
                .putExtra("call_id", call).putExtra("room_id", room.getRoom_id()).putExtra("token", room.getToken());
        OrderChatRoomActivity chat = JMeRig.open(OrderChatRoomActivity.class, intent);
        Start.await(() -> OrderChatManager.getInstance().getOrderRoomBean() != null);
        // Lets the room finish settling before the call is removed, so the quit is the next thing
        // the server sees.
        Start.settle();
        rig.backend.state.calls.remove(call); // the server no longer knows the call: the quit fails

        chat.findViewById(R.id.iv_exit).performClick();
        // Waits for both the screen finishing and the room bean being cleared.
        Start.await(100, () -> chat.isFinishing() && OrderChatManager.getInstance().getOrderRoomBean() == null);
        assertTrue(chat.isFinishing());
        assertFalse(OrderChatManager.getInstance().is_live);
        assertEquals(null, OrderChatManager.getInstance().getOrderRoomBean());
    }

    /** On the home tab's order page, two users rob the call and the caller picks the second: no auto-pick timer is left running. */
    @Test
    public void aPickOnTheOrderPageStopsTheAutoPickTimerOfTwoRobbers() throws Exception {
        String[] robbers = {rig.addUser("5551032", "robber_one"), rig.addUser("5551033", "robber_two")};
        OrderChatManager.getInstance().is_live = OrderChatManager.getInstance().is_wating = false;
        start.BackendRule.loadInit(); // the init the app's start asks, for the home tab's pages
        com.solvimex.bilinxing.main.MainActivity main = org.robolectric.Robolectric.buildActivity(com.solvimex.bilinxing.main.MainActivity.class).setup().get();
        // Navigates the nested fragments from MainActivity's tab strip through HomeFragment and
        // NewHomeFragment to HomeOrderFragment, as a user would.
        Start.click(Start.find(main.findViewById(R.id.magicIndicator), main.getString(R.string.yule)));
        com.solvimex.bilinxing.main.homefix.HomeFragment home = Start.find(main.getSupportFragmentManager().getFragments(), com.solvimex.bilinxing.main.homefix.HomeFragment.class);
        com.solvimex.bilinxing.main.home.NewHomeFragment nest = Start.find(home.getChildFragmentManager().getFragments(), com.solvimex.bilinxing.main.home.NewHomeFragment.class);
        Start.click(Start.find(nest.getView(), "星遇"));
        Start.await(() -> Start.find(nest.getChildFragmentManager().getFragments(), com.solvimex.bilinxing.main.home.HomeOrderFragment.class) != null);
        // The order fragment's view is held in an array so the polling lambdas below can read it.
        View[] order = {Start.find(nest.getChildFragmentManager().getFragments(), com.solvimex.bilinxing.main.home.HomeOrderFragment.class).getView()};
        Start.await(() -> ((TextView) order[0].findViewById(R.id.tv_diamond)).length() > 0);
        order[0].findViewById(R.id.tv_confirm).performClick();
        Start.await(() -> !rig.backend.state.calls.isEmpty());
        String call = rig.backend.state.calls.keySet().iterator().next();
        // A snapshot of timer threads taken before any rob, so only threads started afterwards
        // count.
        Set<Thread> before = timers();
        // Each rob is confirmed before the next, so the robbers arrive in order and the second
        // shows in the page's second slot.
        for (String robber : robbers) {
            UserManager.user_id = robber;
            PublicApi.getCallRob(call, new ResponseListener() {
                @Override
                public void success(Object o) {
                }

                @Override
                public void error(String s) {
                }
            });
            Start.await(() -> ((Set<?>) rig.backend.state.calls.get(call).getOrDefault("robbers", Set.of())).contains(robber));
        }
        UserManager.user_id = rig.me;
        Start.await(() -> "robber_two".equals(((TextView) order[0].findViewById(R.id.tv_name_1)).getText().toString()));
        order[0].findViewById(R.id.iv_choose1).performClick();
        // The pick must make the second robber the accepted one and start the room.
        Start.await(() -> robbers[1].equals(rig.backend.state.calls.get(call).get("accepted_by")) && JMeRig.started(main) != null);
        // Waits until no timer thread missing from the snapshot is still alive; the assertion then
        // prints the live timers if any remain.
        Start.await(() -> !timers().stream().anyMatch(t -> !before.contains(t)));
        assertTrue(timers().toString(), before.containsAll(timers()));
    }

    /** The caller leaves the order page after a robber came: the page's auto-pick timer goes with it. */
    @Test
    public void leavingTheOrderPageAfterARobberStopsTheAutoPickTimer() throws Exception {
        String robber = rig.addUser("5551034", "robber_user");
        rig.backend.state.setBalance(rig.me, 1000);
        rig.signIn();
        OrderChatManager.getInstance().is_live = OrderChatManager.getInstance().is_wating = false;
        // The controller is kept so the page can be taken through pause, stop and destroy below.
        org.robolectric.android.controller.ActivityController<XingYuActivity> controller = org.robolectric.Robolectric.buildActivity(XingYuActivity.class).setup();
        XingYuActivity page = controller.get();
        Start.await(() -> "1000".equals(JMeRig.text(page, R.id.tv_diamond)));
        page.findViewById(R.id.tv_confirm).performClick();
        Start.await(() -> !rig.backend.state.calls.isEmpty());
        String call = rig.backend.state.calls.keySet().iterator().next();
        UserManager.user_id = robber;
        PublicApi.getCallRob(call, new ResponseListener() {
            @Override
            public void success(Object o) {
            }

            @Override
            public void error(String s) {
            }
        });
        Start.await(() -> ((Set<?>) rig.backend.state.calls.get(call).getOrDefault("robbers", Set.of())).contains(robber));
        UserManager.user_id = rig.me;
        Start.await(() -> "robber_user".equals(JMeRig.text(page, R.id.tv_name)));
        assertEquals("robber_user", JMeRig.text(page, R.id.tv_name));
        Start.settle();
        // The page's private timer field is read by reflection, so the test holds that exact Timer
        // after the page is destroyed.
        java.lang.reflect.Field field = XingYuActivity.class.getDeclaredField("timer");
        field.setAccessible(true);
        java.util.Timer autoPick = (java.util.Timer) field.get(page); // (screens of the other tests hear the robber too, with timers of their own)
        controller.pause().stop().destroy();
        // a cancelled timer takes no more tasks
        org.junit.Assert.assertThrows(IllegalStateException.class, () -> autoPick.schedule(new java.util.TimerTask() {
            @Override
            public void run() {
            }
        }, 60000));
    }

    /**
     * Timer threads are found by the "Timer-" prefix that java.util.Timer gives its unnamed
     * threads, keeping only those that are still alive.
     */
    private static Set<Thread> timers() {
        Set<Thread> live = new java.util.HashSet<>(Thread.getAllStackTraces().keySet());
        live.removeIf(t -> !t.getName().startsWith("Timer-") || !t.isAlive());
        return live;
    }

    @Test
    public void placedCallOpensTheDialogOfAUserWithTheSkillWhoIsTakenIntoTheRoom() throws Exception {
        // the app plays the one with the skill; the caller places and accepts through the app's calls
        rig.backend.state.userSkills.add(Map.of("user_item_id", "31", "user_id", rig.me, "item_id", "1", "status", "1"));
        // The caller is another account, while rig.me is the one with the skill and should get the
        // dialog.
        String caller = rig.addUser("5551031", "caller_user");
        OrderChatManager.getInstance().is_live = OrderChatManager.getInstance().is_wating = false; // the other test's call, in this JVM
        com.solvimex.bilinxing.main.MainActivity main = org.robolectric.Robolectric.buildActivity(com.solvimex.bilinxing.main.MainActivity.class).setup().get();
        // The call is placed as the caller through PublicApi; rig.me is restored once the call
        // exists.
        UserManager.user_id = caller;
        PublicApi.getCallCall("1", "1", "", new ResponseListener() {
            @Override
            public void success(Object o) {
            }

            @Override
            public void error(String s) {
            }
        });
        Start.await(() -> !rig.backend.state.calls.isEmpty());
        UserManager.user_id = rig.me;
        String call = rig.backend.state.calls.keySet().iterator().next();
        RecieveOrderDialog[] dialog = new RecieveOrderDialog[1];
        // Polls MainActivity's fragment manager for the dialog by its tag and keeps it in the
        // array for the checks after the wait.
        Start.await(() -> (dialog[0] = (RecieveOrderDialog) main.getSupportFragmentManager().findFragmentByTag("RecieveOrderDialog")) != null);
        assertEquals("caller_user", ((TextView) dialog[0].getView().findViewById(R.id.tv_name)).getText().toString());
        // The content names the first seeded gift's name and the skill.
        assertEquals("使用“" + rig.backend.state.gifts.get(0).get("name") + "”发起了skill_1星遇",
                ((TextView) dialog[0].getView().findViewById(R.id.tv_content)).getText().toString());

        // Confirming in the dialog robs the call as rig.me, which the robbers set must then
        // contain.
        dialog[0].getView().findViewById(R.id.tv_confirm).performClick();
        Start.await(() -> ((Set<?>) rig.backend.state.calls.get(call).getOrDefault("robbers", Set.of())).contains(rig.me));
        UserManager.user_id = caller;
        // The caller accepts rig.me; the room intent is then expected on MainActivity.
        PublicApi.getCallAccept(call, rig.me, new ResponseListener() {
            @Override
            public void success(Object o) {
            }

            @Override
            public void error(String s) {
            }
        });
        Intent[] room = new Intent[1];
        Start.await(() -> (room[0] = room[0] != null ? room[0] : JMeRig.started(main)) != null);
        UserManager.user_id = rig.me;
        Map<String, Object> hosted = rig.backend.state.rooms.values().iterator().next();
        assertEquals(OrderChatRoomActivity.class.getName(), room[0].getComponent().getClassName());
        assertEquals(call + " " + hosted.get("room_id") + " " + hosted.get("agora_token"),
                room[0].getStringExtra("call_id") + " " + room[0].getStringExtra("room_id") + " " + room[0].getStringExtra("token"));
        // Once the room opens, the dialog must no longer be added.
        assertFalse(dialog[0].isAdded());
    }
}
