/*
 * Signs in, gives the user three rooms with falling hot values, opens the rankings and switches to
 * the room ranking page. Once all three names are bound, it checks that the podium's images, names
 * and figures don't overlap. It then checks that a touch on the first place's image starts the
 * voice chat screen. Only the first room is of kind 3, so that screen's name shows the touch
 * reached the first place and not a slot over it.
 */
package com.solvimex.bilinxing;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.solvimex.bilinxing.business.bangdan.NewFhBangActivity;
import com.solvimex.bilinxing.helper.loading.LoadingDialog;
import com.solvimex.bilinxing.manager.UserManager;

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
 * The rankings' room podium (HeaderFJCell) shows its three places apart, and a
 * touch on the first place opens the first room, not the slot drawn over it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RoomRankingPodiumTouchTest {

    @Rule
    public final BackendRule server = new BackendRule();

    @After
    public void stop() {
        LoadingDialog.stop();
        UserManager.getInstance().logout(null);
    }

    @Test
    public void roomPodiumShowsThreePlacesAndTheFirstOpensTheFirstRoom() throws Exception {
        String me = server.signIn("13800004901", "me49");
        String[] names = {"fj_a", "fj_b", "fj_c"};
        for (int i = 0; i < names.length; i++) {
            Map<String, Object> room = server.state.addRoom(me, names[i]);
            // Hot values of 900, 800 and 700 for fj_a, fj_b and fj_c.
            room.put("hot", 900 - 100 * i);
            room.put("room_type", Map.of("id", i == 0 ? 3 : 1, "type_name", "")); // only the first is a voice chat room
        }
        Activity bang = Start.open(new Intent(RuntimeEnvironment.getApplication(), NewFhBangActivity.class).putExtra("TYPE_BD", false));
        ((ViewPager) bang.findViewById(R.id.vp)).setCurrentItem(2); // the room ranking
        // fj_c is the last of the three places, so once it shows the whole podium is bound.
        Start.await(() -> Start.texts(bang).contains("fj_c"));
        Start.settle();
        Start.png(bang, new File("/tmp/room-podium.png"));
        View cell = bang.findViewById(R.id.headerFJCell);
        Start.apart(cell.findViewById(R.id.ivFirst), cell.findViewById(R.id.ivSecond), cell.findViewById(R.id.ivThird),
                cell.findViewById(R.id.tvFirstName), cell.findViewById(R.id.tvSecondName), cell.findViewById(R.id.tvThirdName),
                cell.findViewById(R.id.tvSecondNum), cell.findViewById(R.id.tvThirdNum));
        Start.touch(cell.findViewById(R.id.ivFirst));
        assertEquals("VoiceChatActivity", Start.nextName(bang));
    }
}
