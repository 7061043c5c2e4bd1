/*
 * Three separate tests drive real screens against the in-process backend kept by the BackendRule,
 * and each signs in first so the screens' requests carry a user. The week-challenge test seeds a
 * room that one fan has joined, opens the challenge screen, reads its task list through rows and
 * switches level with a touch. The user-page test opens profiles through home, once for a user in
 * no room and once for a host who joined a room. The version test taps check-version and compares
 * the dialog against the backend's version map.
 */
package com.solvimex.bilinxing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.solvimex.bilinxing.business.homepage.UserHomeActivity;
import com.solvimex.bilinxing.business.my.helpandfeedback.CustomServiceActivity;
import com.solvimex.bilinxing.business.room.radiostationweekchallenge.WeekChallengeActivity;
import com.solvimex.bilinxing.business.room.radiostationweekchallenge.WeekTaskFragment;
import com.solvimex.bilinxing.helper.loading.LoadingDialog;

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
import org.robolectric.shadows.ShadowDialog;

import start.BackendRule;
import start.Start;

/**
 * On a fresh stand-in with only its data file: a level of the week challenge shows its tasks and the
 * host's progress; a user page shows the in-room strip only for someone in a room; About's "check version" offers the
 * data file's optional update.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class WeekChallengeInRoomStripAndUpdateTest {

    /**
     * The backend for each test: its state maps are seeded directly, and the app's requests are
     * answered from them.
     */
    @Rule
    public final BackendRule server = new BackendRule();

    /**
     * Runs after every test so the static loading dialog does not stay open into the next one.
     */
    @After
    public void stop() {
        LoadingDialog.stop();
    }

    @Test
    public void aWeekChallengeLevelTapShowsItsTasksWithTheHostsProgress() throws Exception {
        // The signed-in user owns the room, so the challenge screen reports this host's progress.
        String me = server.signIn("13800005001", "host50");
        String roomId = (String) server.state.addRoom(me, "radio50").get("room_id");
        // A second account joins the host's room through the API, which is what makes the level's
        // visitor task read 1/5 rather than 0/5.
        server.call((String) server.state.addAccount("13800005002", "pw", "fan50").get("user_id"), "api/getRoomJoin", "room_id=" + roomId);

        FragmentActivity week = Robolectric.buildActivity(WeekChallengeActivity.class).setup().get();
        // The task rows live in the WeekTaskFragment inside the activity, so its view is found
        // among the support fragments rather than on the activity.
        View tasks = Start.find(week.getSupportFragmentManager().getFragments(), WeekTaskFragment.class).getView();
        RecyclerView list = tasks.findViewById(R.id.rvContent);
        // The list fills asynchronously, so the test polls until level 1's first task shows before
        // it touches anything.
        Start.await(() -> rows(list).contains("week_1_task_1")); // level 1 first
        // A touch at the level-2 control's place in the window, so it only acts if that control is
        // actually hit there.
        Start.touchInWindow(tasks.findViewById(R.id.level2));
        Start.await(() -> rows(list).contains("week_2_task_1"));
        // the data file's level 2, the fan who came into the host's room counted
        assertEquals(List.of("week_2_task_1", "0/180min", "week_2_task_2", "0/1000diamonds", "week_2_task_3", "1/5visitors"), rows(list));
    }

    /** The task rows' names and counts. */
    private static List<String> rows(RecyclerView list) {
        List<String> texts = new ArrayList<>();
        // The adapter is checked on every pass because it may not be set yet while the test is
        // polling; in that case the result is an empty list.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            // Start.row gives the row view for position i, so rows that are off screen are read as
            // well.
            View row = Start.row(list, i);
            texts.add(((TextView) row.findViewById(R.id.tvTitle)).getText().toString());
            texts.add(((TextView) row.findViewById(R.id.tvNumber)).getText().toString());
        }
        return texts;
    }

    @Test
    public void aUserPageShowsTheInRoomStripOnlyForSomeoneInARoom() throws Exception {
        server.signIn("13800005011", "me50");
        String away = (String) server.state.addAccount("13800005012", "pw", "away50").get("user_id");
        Activity page = home(away);
        // GONE rather than just hidden: a user in no room must not take up space for the strip.
        assertEquals(View.GONE, page.findViewById(R.id.cellInRoom).getVisibility());

        String host = (String) server.state.addAccount("13800005013", "pw", "host50").get("user_id");
        // The host joins their own new room at the server, which is what the user page's room
        // request then reports.
        server.call(host, "api/getRoomJoin", "room_id=" + server.state.addRoom(host, "room50").get("room_id"));
        Activity inRoom = home(host);
        assertTrue(inRoom.findViewById(R.id.cellInRoom).isShown());
        // Beyond the strip being shown, the room's name has to appear somewhere in the page's
        // texts.
        assertTrue(Start.texts(inRoom).contains("room50"));
    }

    /** The user's page, its answers (profile, then the current room) arrived. */
    private static Activity home(String userId) throws Exception {
        Activity page = Start.open(new Intent(RuntimeEnvironment.getApplication(), UserHomeActivity.class).putExtra(UserHomeActivity.USER_CODE, userId));
        // Settling lets both of the page's answers, the profile and the current room, arrive
        // before any assertion reads the views.
        Start.settle();
        return page;
    }

    @Test
    public void checkVersionOffersTheDataFilesOptionalUpdate() throws Exception {
        server.signIn("13800005021", "me50");
        // The expected values come from the backend's version map, so the test follows whatever
        // the data file holds.
        Map<String, Object> version = server.state.version; // as the data file has it
        Activity about = Robolectric.buildActivity(CustomServiceActivity.class).setup().get();
        Start.touchInWindow(about.findViewById(R.id.tvCheckVersion));
        // The dialog appears only after the version request returns, so the test waits for the
        // latest shown dialog.
        Start.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog update = ShadowDialog.getLatestDialog();
        // The title only has to contain the version id, since it may wrap it in other words.
        assertTrue(((TextView) update.findViewById(R.id.tv_title)).getText().toString().contains((String) version.get("version_id")));
        assertEquals(version.get("describe"), ((TextView) update.findViewById(R.id.tv_con)).getText().toString());
        assertTrue(update.findViewById(R.id.iv_fins).isShown()); // not forced: it may be closed
    }
}
