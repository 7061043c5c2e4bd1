/*
 * Covers four social flows against a BackendRule backend: a same-city note, one-to-one matching
 * with its evaluation, the live one-to-one room, and anonymous chat matching. A user is signed in
 * before each test, and its id is kept in me. Screens are built directly with Robolectric; the
 * next screen's intent is captured from the shadow activity or with Start.waitNext and then built
 * in turn, so each flow is followed screen by screen. Start's helpers idle the looper, click and
 * poll until backend state or view text matches.
 */
package com.solvimex.bilinxing.business.onetoone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.activity.AnonymousChatActivity;
import com.solvimex.bilinxing.activity.AnonymousChatSceneListActivity;
import com.solvimex.bilinxing.activity.AnonymousChatWaitingActivity;
import com.solvimex.bilinxing.bean.AnonymousChatBean;
import com.solvimex.bilinxing.business.samecity.SameCityActivity;
import com.solvimex.bilinxing.business.samecity.SameCityCommitActivity;

import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import start.BackendRule;
import start.Start;

/**
 * Same city note; one-to-one meet: matching with a waiting user opens the 1:1 room, its evaluation reaches the stand-in;
 * in the room the server's beat shows the partner and the time left, a gift reaches the server, and the other's leaving ends it;
 * anonymous chat: a scene of the list leads to waiting, whose matching seats the user in a six-seat room that opens.
 */
@RunWith(RobolectricTestRunner.class)
public class J10MeetTest {

    /**
     * As an instance-field rule it is created anew for each test, since JUnit builds a new test
     * object per test.
     */
    @Rule
    public final BackendRule backend = new BackendRule();
    private String me;

    @Before
    public void signIn() {
        me = backend.signIn("13800000051", "meet_user");
    }

    @Test
    public void sameCityNoteIsSentOnlyWhenWritten() throws Exception {
        Activity intro = Robolectric.buildActivity(SameCityActivity.class).setup().get();
        intro.findViewById(R.id.bt_confirm).performClick();
        Intent next = shadowOf(intro).getNextStartedActivity();
        assertEquals(SameCityCommitActivity.class.getName(), next.getComponent().getClassName());

        Activity commit = Robolectric.buildActivity(SameCityCommitActivity.class, next).setup().get();
        // A tap with nothing written: after idling, the backend must hold no note.
        commit.findViewById(R.id.edit_opinion_bt_sure).performClick();
        Start.idle(300);
        assertTrue(backend.state.sameCityNotes.isEmpty());
        ((EditText) commit.findViewById(R.id.edt_note_text)).setText("near me");
        // Lets pending main-thread work run after the text change before the second tap.
        Start.idle(100);
        commit.findViewById(R.id.edit_opinion_bt_sure).performClick();
        Start.await(100, commit::isFinishing);
        assertTrue(commit.isFinishing());
        // The note is stored as exactly one map of the user's id and the text.
        assertEquals(List.of(Map.of("user_id", me, "note", "near me")), backend.state.sameCityNotes);
    }

    @Test
    public void matchOpensTheRoomAndItsEvaluationIsSent() throws Exception {
        String other = (String) backend.state.addAccount("13800000052", "pw", "waiting_user").get("user_id");
        // Putting the new account in the waiting list gives the match someone to pair with.
        backend.state.meetWaiting.add(other);

        Activity find = Robolectric.buildActivity(FindOneToOneActivity.class).setup().get();
        // Waits up to 5000 for the next started activity; the finder must both open the 1:1 chat
        // and finish itself.
        Intent chat = Start.waitNext(find, 5000);
        assertEquals(OneToOneChatActivity.class.getName(), chat.getComponent().getClassName());
        assertTrue(find.isFinishing());
        Map<String, Object> meet = backend.state.meets.get(OneToOneManger.getInstance().getmRoomId());
        // The meet is keyed by the room id that OneToOneManger holds; the waiting user is listed
        // first and me second.
        assertEquals(List.of(other, me), meet.get("users"));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MeetEvaluateActivity.class)
                .putExtra("smr_name", "waiting_user").putExtra("smr_url", "");
        Activity evaluate = Robolectric.buildActivity(MeetEvaluateActivity.class, intent).setup().get();
        assertTrue(Start.texts(evaluate).contains("waiting_user"));
        evaluate.findViewById(R.id.tv_submit).performClick();
        Start.await(100, evaluate::isFinishing);
        assertTrue(evaluate.isFinishing());
        // Submitted with no rating touched, the star arrives as the string "5", attributed to me.
        assertEquals("5", backend.state.evaluations.get(0).get("star"));
        assertEquals(me, backend.state.evaluations.get(0).get("user_id"));
    }

    @Test
    public void theMeetShowsThePartnerAndTimeTakesAGiftAndEndsForBothWhenTheOtherLeaves() throws Exception {
        backend.state.setBalance(me, 1000);
        // Room sign-in and the IM listener are set up before the chat screen is built.
        BackendRule.signInForRoom(backend.state.users.get(me));
        com.solvimex.bilinxing.manager.RoogYunIMManager.getInstance().setOnReceiveMessageListener();
        String other = (String) backend.state.addAccount("13800000053", "pw", "partner").get("user_id");
        backend.state.meetWaiting.add(other);
        Activity find = Robolectric.buildActivity(FindOneToOneActivity.class).setup().get();
        Activity chat = Robolectric.buildActivity(OneToOneChatActivity.class, Start.waitNext(find, 5000)).setup().get();
        TextView partner = chat.findViewById(R.id.tv_smr);
        TextView time = chat.findViewById(R.id.tv_time);
        // Waits for both the partner's name and a non-empty timer text, which arrive from the
        // server.
        Start.await(() -> "partner".contentEquals(partner.getText()) && time.getText().length() > 0);
        assertEquals("partner", partner.getText().toString());
        // The time left must read 02:ss or 03:ss, for example "02:59".
        assertTrue(time.getText().toString().matches("0[23]:\\d\\d"));

        Start.await(() -> ((TextView) chat.findViewById(R.id.tv_gift_name)).getText().length() > 0); // the gifts are in
        chat.findViewById(R.id.iv_gift).performClick();
        Start.await(() -> ((Number) backend.state.users.get(me).get("diamond_balance")).longValue() < 1000);
        // One gift tap moves the balance from 1000 to 990.
        assertEquals(990L, backend.state.users.get(me).get("diamond_balance"));

        // The partner's leave is sent as raw HTTP with the partner's user_id header, not through
        // the app, as if from the other device.
        java.net.HttpURLConnection leave = (java.net.HttpURLConnection) new java.net.URL(backend.baseUrl() + "api/getMeetLeave?room_id="
                + OneToOneManger.getInstance().getmRoomId()).openConnection();
        leave.setRequestProperty("user_id", other);
        // The server must accept the leave (its JSON starts with code 0) before the chat is
        // expected to finish.
        assertTrue(new String(leave.getInputStream().readAllBytes()).startsWith("{\"code\":0"));
        Start.await(chat::isFinishing);
        Intent evaluate = shadowOf(chat).getNextStartedActivity();
        assertEquals(MeetEvaluateActivity.class.getName(), evaluate.getComponent().getClassName());
        // Finishing opens the evaluation, carrying the partner's name.
        assertEquals("partner", evaluate.getStringExtra("smr_name"));
    }

    @Test
    public void anonymousSceneMatchSeatsTheUserInASixSeatRoom() throws Exception {
        Activity list = Robolectric.buildActivity(AnonymousChatSceneListActivity.class).setup().get();
        Start.await(100, () -> Start.texts(list).contains("scene_1"));
        Start.click(Start.find(list.getWindow().getDecorView(), "scene_1"));
        Intent wait = shadowOf(list).getNextStartedActivity();
        assertEquals(AnonymousChatWaitingActivity.class.getName(), wait.getComponent().getClassName());
        // The scene tapped as "scene_1" is passed on with scene_id "1" in the "bundle" extra.
        assertEquals("1", wait.getBundleExtra("bundle").getString("scene_id"));

        Activity waiting = Robolectric.buildActivity(AnonymousChatWaitingActivity.class, wait).setup().get();
        waiting.findViewById(R.id.tv_confirm).performClick();
        Intent room = Start.waitNext(waiting, 5000);
        assertEquals(AnonymousChatActivity.class.getName(), room.getComponent().getClassName());
        assertTrue(waiting.isFinishing());
        AnonymousChatBean bean = (AnonymousChatBean) room.getBundleExtra("bundle").getSerializable("anony");
        assertEquals(6, bean.getMic().size());
        assertEquals(me, bean.getMic().get(0).getUser_id());
        assertTrue(backend.state.anonymousRooms.containsKey(bean.getRoom_id()));

        // the room opens and seats me; my voice shows once the engine reports it after joining
        BackendRule.signInForRoom(backend.state.users.get(me));
        Activity anonymous = Robolectric.buildActivity(AnonymousChatActivity.class, room).setup().get();
        Start.await(() -> com.solvimex.bilinxing.manager.room.RoomManager.getInstance().isLiveRoom);
        // Idles for three of the voice engine's volume beats, then requires the room to still be
        // live and the screen not finishing.
        Start.idle(3 * rtc.RtcVoiceEngine.VOLUME_BEAT_MS);
        assertTrue(!anonymous.isFinishing() && com.solvimex.bilinxing.manager.room.RoomManager.getInstance().isLiveRoom);
        // RoomManager is a singleton shared across tests in the JVM, so the room is left once the
        // checks are done.
        com.solvimex.bilinxing.manager.room.RoomManager.getInstance().leaveRoom(0);
    }
}
