package com.solvimex.bilinxing;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.solvimex.bilinxing.activity.RadioStationActivity;
import com.solvimex.bilinxing.business.room.radiostationfanclub.FanClubDialog;
import com.solvimex.bilinxing.helper.loading.LoadingDialog;
import com.solvimex.bilinxing.main.MainActivity;
import com.solvimex.bilinxing.manager.RoogYunIMManager;
import com.solvimex.bilinxing.manager.UserManager;
import com.solvimex.bilinxing.manager.room.RoomManager;

import java.io.File;
import java.util.Arrays;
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

import start.BackendRule;
import start.Start;

/**
 * Issue 53 (1), the radio room (room kind 1) on the start's 320x470 window, entered by its host from the home's hot row:
 * the top bar's controls lie apart and a touch at each one's centre opens its own screen (music, rankings, notice), the
 * host seat, the seats, the wish bar and the fan club lie inside the window, and a line typed and sent shows in the chat list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Issue53RadioRoomTest {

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
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Start.await(() -> {
            RecyclerView list = main.findViewById(R.id.rvHotContent);
            return list != null && list.getChildCount() > 0 && list.getChildAt(list.getChildCount() - 1).findViewById(R.id.cvRoot) != null;
        });
        RecyclerView hot = main.findViewById(R.id.rvHotContent);
        Start.settle();
        Start.touch(hot.getChildAt(hot.getChildCount() - 1).findViewById(R.id.marqueeTextView));
        Intent enter = Start.waitNext(main, 10000);
        assertEquals(RadioStationActivity.class.getName(), enter.getComponent().getClassName());
        RadioStationActivity radio = (RadioStationActivity) Start.open(enter);
        View music = radio.findViewById(R.id.llYinYue), rankings = radio.findViewById(R.id.iv_rank_au), notice = radio.findViewById(R.id.tv_fjgg);
        View fanClub = radio.findViewById(R.id.ivFanClub), wish = radio.findViewById(R.id.llRadioStationWish);
        // the host's answers: on the host seat (music), the signing (fan club), the wish bar
        Start.await(() -> RoomManager.getInstance().isLiveRoom && music.isShown() && fanClub.isShown() && wish.isShown());
        Start.settle();
        Start.png(radio, new File("/tmp/issue53-radio.png"));
        Start.apart(music, rankings, notice, fanClub, radio.findViewById(R.id.iv_fz_hear), radio.findViewById(R.id.title_tv));
        Start.apart(radio.findViewById(R.id.iv_zc), radio.findViewById(R.id.tv_zc_name), wish, radio.findViewById(R.id.chat_user_1),
                radio.findViewById(R.id.chat_user_4), radio.findViewById(R.id.chat_user_5), radio.findViewById(R.id.chat_user_8),
                radio.findViewById(R.id.srv_image), radio.findViewById(R.id.ed), radio.findViewById(R.id.tv_fs), radio.findViewById(R.id.ivLw));
        // each control of the top bar, and the wish bar, opens its own screen; the user comes back to the room from it
        Object[][] controls = {{music, "MyMusicActivity"}, {rankings, "RoomBangdanActivity"}, {notice, "NoticeEditActivity"},
                {wish, "RadioStationWishActivity WeekChallengeActivity"}}; // the wish bar's page: the wishes or the week's challenge
        for (Object[] c : controls) {
            Start.touch((View) c[0]);
            Intent next = Start.waitNext(radio, 10000);
            assertNotNull((String) c[1], next);
            String name = next.getComponent().getShortClassName().replaceAll(".*\\.", "");
            assertTrue(name, Arrays.asList(((String) c[1]).split(" ")).contains(name));
            Activity opened = Start.open(next);
            Start.settle();
            opened.finish();
            Start.settle();
        }
        Start.touch(fanClub); // the fan club's dialog
        Start.await(() -> Start.find(radio.getSupportFragmentManager().getFragments(), FanClubDialog.class) != null);
        FanClubDialog club = Start.find(radio.getSupportFragmentManager().getFragments(), FanClubDialog.class);
        assertNotNull(club);
        Start.settle();
        club.dismiss();
        Start.settle();
        // a line typed and sent shows in the chat list, inside the window
        EditText ed = radio.findViewById(R.id.ed);
        Start.touch(ed);
        ed.setText("hello radio 53");
        Start.touch(radio.findViewById(R.id.tv_fs));
        RecyclerView chat = radio.findViewById(R.id.srv_image);
        Start.await(() -> Start.find(chat, "hello radio 53") != null);
        Start.settle();
        Start.png(radio, new File("/tmp/issue53-radio-chat.png"));
        View line = Start.find(chat, "hello radio 53");
        assertNotNull(line);
        Start.inWindow(line);
    }
}
