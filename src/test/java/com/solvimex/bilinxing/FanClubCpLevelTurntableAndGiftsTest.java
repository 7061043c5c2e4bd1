package com.solvimex.bilinxing;

import static start.Start.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;


import com.solvimex.bilinxing.activity.RadioStationActivity;
import com.solvimex.bilinxing.activity.VoiceChatActivity;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.base.MessageBean;
import com.solvimex.bilinxing.business.room.radiostationfanclub.FanClubDialog;
import com.solvimex.bilinxing.business.room.radiostationfanclub.FanClubFragment;
import com.solvimex.bilinxing.manager.RoogYunIMManager;
import com.solvimex.bilinxing.manager.room.RoomManager;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BooleanSupplier;

import start.BackendRule;
import start.Start;

/**
 * From the data file alone: a fan club member's level, bar and intimacy; the CP level
 * screen's rings and bar; the turntable of a room kind that has it; two gifts in a row both play their animation.
 * "bob" calls the server as the app would.
 */
@RunWith(RobolectricTestRunner.class)
public class FanClubCpLevelTurntableAndGiftsTest {

    @Rule
    public final BackendRule server = new BackendRule();
    private String me;
    private String bob;

    @Before
    public void start() throws Exception {
        Map<String, Object> user = server.state.addAccount("5553901", "pw", "me");
        server.state.setBalance((String) user.get("user_id"), 100);
        me = BackendRule.signInForRoom(user);
        bob = (String) server.state.addAccount("5553902", "pw", "bob").get("user_id");
        server.state.setBalance(bob, 1000);
        RoogYunIMManager.getInstance().setOnReceiveMessageListener();
    }

    @After
    public void stop() {
        RoomManager.getInstance().leaveRoom(0);
    }

    /** Runs the main looper and its clock on until done holds, for at most 15 s of its clock. */
    private static void play(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 150 && !done.getAsBoolean(); i++) {
            Start.idle(100);
        }
    }

    private static String text(View root, int id) {
        return String.valueOf(((TextView) root.findViewById(id)).getText());
    }

    @Test
    public void aFanClubMemberSeesLevelBarAndIntimacy() throws Exception {
        server.state.signings.put(bob, Map.<String, Object>of("status", "1")); // a signed host: his room shows the fan club tag
        String roomId = (String) server.state.addRoom(bob, "radio").get("room_id");
        RadioStationActivity room = BackendRule.enterRoom(RadioStationActivity.class, roomId, "1");
        View tag = room.findViewById(R.id.ivFanClub);
        await(() -> tag.getVisibility() == View.VISIBLE);
        tag.performClick();
        Start.idle(10);
        FanClubDialog dialog = Start.find(room.getSupportFragmentManager().getFragments(), FanClubDialog.class);
        await(() -> Start.find(dialog.getChildFragmentManager().getFragments(), FanClubFragment.class) != null);
        View club = Start.find(dialog.getChildFragmentManager().getFragments(), FanClubFragment.class).getView();
        await(() -> !text(club, R.id.tvDiamondNum).isEmpty()); // the club's details have come: the join tap is wired

        // I join with the club's join gift (10 diamonds, 10 intimacy): level 1 of 0-100, 90 to level 2
        club.findViewById(R.id.llJoinFanClub).performClick();
        String left = String.format(room.getString(R.string.shengjihaichaxqinmidu), "90");
        await(() -> left.equals(text(club, R.id.tvIntimacyValue)));
        assertEquals(left, text(club, R.id.tvIntimacyValue));
        assertEquals(String.format(room.getString(R.string.lvfjkldsjflsdjlf), "1"), text(club, R.id.tvLevelLeft));
        assertEquals(String.format(room.getString(R.string.lvfjkldsjflsdjlf), "2"), text(club, R.id.tvLevelRight));
        assertEquals(1000000, ((ProgressBar) club.findViewById(R.id.progressBar)).getMax());
    }

    /** A non-member's club details come with no fans info: a tap on the member count or the host's nickname is ignored. */
    @Test
    public void tapsOnClubDetailsWithoutFansInfoAreIgnored() throws Exception {
        server.state.signings.put(bob, Map.<String, Object>of("status", "1"));
        String roomId = (String) server.state.addRoom(bob, "radio").get("room_id");
        RadioStationActivity room = BackendRule.enterRoom(RadioStationActivity.class, roomId, "1");
        View tag = room.findViewById(R.id.ivFanClub);
        await(() -> tag.getVisibility() == View.VISIBLE);
        tag.performClick();
        Start.idle(10);
        FanClubDialog dialog = Start.find(room.getSupportFragmentManager().getFragments(), FanClubDialog.class);
        await(() -> Start.find(dialog.getChildFragmentManager().getFragments(), FanClubFragment.class) != null);
        View club = Start.find(dialog.getChildFragmentManager().getFragments(), FanClubFragment.class).getView();
        await(() -> !text(club, R.id.tvDiamondNum).isEmpty()); // the club's details have come

        club.findViewById(R.id.llCount).performClick();
        club.findViewById(R.id.tvAnchorNickname).performClick();
        Start.idle(10);
        assertNull(shadowOf(room).getNextStartedActivity());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** The club's details asked again (as after a join) and the dialog closed before they come: no error shows. */
    @Test
    public void closingTheClubBeforeItsDetailsComeShowsNoError() throws Exception {
        server.state.signings.put(bob, Map.<String, Object>of("status", "1"));
        String roomId = (String) server.state.addRoom(bob, "radio").get("room_id");
        RadioStationActivity room = BackendRule.enterRoom(RadioStationActivity.class, roomId, "1");
        View tag = room.findViewById(R.id.ivFanClub);
        await(() -> tag.getVisibility() == View.VISIBLE);
        tag.performClick();
        Start.idle(10);
        FanClubDialog dialog = Start.find(room.getSupportFragmentManager().getFragments(), FanClubDialog.class);
        await(() -> Start.find(dialog.getChildFragmentManager().getFragments(), FanClubFragment.class) != null);
        View club = Start.find(dialog.getChildFragmentManager().getFragments(), FanClubFragment.class).getView();
        await(() -> !text(club, R.id.tvDiamondNum).isEmpty());
        Start.settle();
        ShadowToast.reset();

        MessageBean reload = new MessageBean();
        reload.setMes_code(86);
        EventBus.getDefault().post(reload);
        dialog.dismiss();
        room.getSupportFragmentManager().executePendingTransactions();
        Start.settle();
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theCpLevelScreenShowsItsRingsAndBar() throws Exception {
        LauncherActivity.goToCpLevel(RuntimeEnvironment.getApplication(), 500); // as a friend's row with CP intimacy 500 opens it
        Activity screen = Start.open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        await(() -> text(screen.getWindow().getDecorView(), R.id.tv_lv1).equals("ring_1"));
        assertEquals("ring_1", text(screen.getWindow().getDecorView(), R.id.tv_lv1));
        assertEquals("ring_2", text(screen.getWindow().getDecorView(), R.id.tv_lv2));
        assertEquals(1000000, ((ProgressBar) screen.findViewById(R.id.pb_cp_level)).getMax());
        Start.settle();
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theMorePanelOffersTheTurntableOfARoomKindThatHasIt() throws Exception {
        String roomId = (String) server.state.addRoom(me, "mine").get("room_id");
        RadioStationActivity radio = BackendRule.enterRoom(RadioStationActivity.class, roomId, "1");

        // the settings' room kind: room_type_2
        BackendRule.chooseRoomKind(radio, "room_type_2");
        await(() -> RoomManager.getInstance().getmRoomBean().getRoom_type().getId() == 2);
        Start.settle();

        // back in the room, now a chat room: the host's panel offers to open the turntable
        RoomManager.getInstance().leaveRoom(0);
        VoiceChatActivity room = BackendRule.enterRoom(VoiceChatActivity.class, roomId, "2");
        List<String> names = BackendRule.names(BackendRule.morePanel(room));
        assertTrue(names.toString(), names.contains(room.getString(R.string.dakaizhuanpan)));
    }

    @Test
    public void twoGiftsInARowBothPlay() throws Exception {
        String roomId = (String) server.state.addRoom(bob, "radio").get("room_id");
        RadioStationActivity room = BackendRule.enterRoom(RadioStationActivity.class, roomId, "1");
        FrameLayout fl = room.findViewById(R.id.fl);
        Set<View> played = new HashSet<>();
        fl.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                if (child instanceof ImageView) {
                    played.add(child); // one frame view a gift's animation (the player adds it again for each frame)
                }
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
            }
        });

        // bob gives me two gifts at once: the second waits for the first's animation, then plays
        server.call(bob, "api/getRoomJoin", "room_id=" + roomId);
        server.call(bob, "api/getGiftGive", "type=1&room_id=" + roomId + "&to_user_ids=" + me + "%23&gift_id=1&num=1");
        server.call(bob, "api/getGiftGive", "type=1&room_id=" + roomId + "&to_user_ids=" + me + "%23&gift_id=2&num=1");
        play(() -> played.size() == 2 && fl.getChildCount() == 0);
        assertEquals(2, played.size());
        assertEquals(0, fl.getChildCount());
    }
}
