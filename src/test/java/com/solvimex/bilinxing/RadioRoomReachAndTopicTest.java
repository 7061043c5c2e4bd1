package com.solvimex.bilinxing;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.solvimex.bilinxing.activity.RadioStationActivity;
import com.solvimex.bilinxing.business.room.radiostationfanclub.FanClubDialog;
import com.solvimex.bilinxing.helper.loading.LoadingDialog;
import com.solvimex.bilinxing.manager.RoogYunIMManager;
import com.solvimex.bilinxing.manager.UserManager;
import com.solvimex.bilinxing.manager.room.RoomManager;
import com.solvimex.bilinxing.business.room.radiostationweekchallenge.WeekChallengeActivity;
import com.solvimex.bilinxing.business.room.radiostationwish.RadioStationWishActivity;
import com.solvimex.bilinxing.business.room.NoticeEditActivity;
import com.solvimex.bilinxing.business.room.dialog.RadioStationTopicShowEditDialog;
import com.solvimex.bilinxing.business.room.bangdan.RoomBangdanActivity;
import com.solvimex.bilinxing.business.room.music.MyMusicActivity;

import java.io.File;
import java.util.Map;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import start.BackendRule;
import start.Start;

/**
 * The radio room (room kind 1) on the start's 320x470 window, entered by its host from the home's hot row:
 * the top bar's controls lie apart and a touch at each one's centre opens its own screen (music, rankings, notice), the
 * host seat, the seats, the wish bar and the fan club lie inside the window, and a line typed and sent shows in the chat list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RadioRoomReachAndTopicTest {

    @Rule
    public final BackendRule server = new BackendRule();

    @After
    public void stop() {
        LoadingDialog.stop();
        RoomManager.getInstance().leaveRoom(0);
        UserManager.getInstance().logout(null);
    }

    @Test
    public void hostEntersFromTheHomeRowAndReachesTheTopBarSeatsAndChat() throws Exception {
        Map<String, Object> host = server.state.addAccount("13800053101", "pw", "host53");
        String hostId = (String) host.get("user_id");
        Map<String, Object> room = server.state.addRoom(hostId, "Radio fifty-three");
        server.state.roomMembers.get((String) room.get("room_id")).add(hostId);
        server.state.signings.put(hostId, Map.<String, Object>of("status", "1")); // the fan club tag shows for a signed host
        BackendRule.signInForRoom(host);
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO); // the music player's ask
        RoogYunIMManager.getInstance().setOnReceiveMessageListener();
        Intent enter = BackendRule.fromHotRow("Radio fifty-three", 10000);
        assertNotNull(enter);
        assertEquals(RadioStationActivity.class.getName(), enter.getComponent().getClassName());
        RadioStationActivity radio = (RadioStationActivity) Start.open(enter);
        View music = radio.findViewById(R.id.llYinYue), rankings = radio.findViewById(R.id.iv_rank_au), notice = radio.findViewById(R.id.tv_fjgg);
        View fanClub = radio.findViewById(R.id.ivFanClub), wish = radio.findViewById(R.id.llRadioStationWish);
        // the host's answers: on the host seat (music), the signing (fan club), the wish bar
        Start.await(() -> RoomManager.getInstance().isLiveRoom && music.isShown() && fanClub.isShown() && wish.isShown());
        Start.settle();
        Start.png(radio, new File("/tmp/top-bar-radio.png"));
        Start.apart(music, rankings, notice, fanClub, radio.findViewById(R.id.iv_fz_hear), radio.findViewById(R.id.title_tv));
        Start.apart(radio.findViewById(R.id.iv_zc), radio.findViewById(R.id.tv_zc_name), wish, radio.findViewById(R.id.chat_user_1),
                radio.findViewById(R.id.chat_user_4), radio.findViewById(R.id.chat_user_5), radio.findViewById(R.id.chat_user_8),
                radio.findViewById(R.id.srv_image), radio.findViewById(R.id.ivLw), radio.findViewById(R.id.tvSendPublicScreenMsg));
        // each control of the top bar, and the wish bar, opens its own screen; the user comes back to the room from it
        BackendRule.opensAndBack(radio, 10000, music, MyMusicActivity.class);
        BackendRule.opensAndBack(radio, 10000, rankings, RoomBangdanActivity.class);
        BackendRule.opensAndBack(radio, 10000, notice, NoticeEditActivity.class);
        // the wish bar's page: the wishes or the week's challenge
        BackendRule.opensAndBack(radio, 10000, wish, RadioStationWishActivity.class, WeekChallengeActivity.class);
        Start.touch(fanClub); // the fan club's dialog
        Start.await(() -> Start.find(radio.getSupportFragmentManager().getFragments(), FanClubDialog.class) != null);
        FanClubDialog club = Start.find(radio.getSupportFragmentManager().getFragments(), FanClubDialog.class);
        assertNotNull(club);
        Start.settle();
        club.dismiss();
        Start.settle();
        // a line typed and sent shows in the chat list, inside the window
        BackendRule.sendsALine(radio, "hello radio 53");
        Start.png(radio, new File("/tmp/top-bar-radio-chat.png"));
    }

    /** The host saves a topic and closes its dialog before the answer comes: the answer still keeps the topic and closes the editor. */
    @Test
    public void topicSavedThenDialogClosedBeforeTheAnswer() throws Exception {
        Map<String, Object> host = server.state.addAccount("13800053102", "pw", "host53t");
        Map<String, Object> room = server.state.addRoom((String) host.get("user_id"), "Radio topic 53");
        server.state.roomMembers.get((String) room.get("room_id")).add((String) host.get("user_id"));
        BackendRule.signInForRoom(host);
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO);
        RoogYunIMManager.getInstance().setOnReceiveMessageListener();
        RadioStationActivity radio = (RadioStationActivity) Start.open(BackendRule.fromHotRow("Radio topic 53", 10000));
        Start.await(() -> RoomManager.getInstance().isLiveRoom);
        Start.settle();
        NoticeEditActivity edit = (NoticeEditActivity) Start.tap(radio, radio.findViewById(R.id.tv_ht));
        ((EditText) edit.findViewById(R.id.ed)).setText("topic 53");
        Start.touchInWindow(edit.findViewById(R.id.tvPublish));
        Start.await(() -> Start.find(edit.getSupportFragmentManager().getFragments(), RadioStationTopicShowEditDialog.class) != null);
        Start.settle();
        View dialog = Start.find(edit.getSupportFragmentManager().getFragments(), RadioStationTopicShowEditDialog.class).getView();
        Start.click(dialog.findViewById(R.id.tv_no)); // save, and close at once (the taps' guard lets the next tap in on the next turn)
        shadowOf(Looper.getMainLooper()).idle();
        Start.click(dialog.findViewById(R.id.iv_close));
        Start.settle();
        assertEquals("topic 53", room.get("topic"));
        assertEquals("topic 53", RoomManager.getInstance().getmRoomBean().getTopic());
        assertTrue(edit.isFinishing());
    }
}
