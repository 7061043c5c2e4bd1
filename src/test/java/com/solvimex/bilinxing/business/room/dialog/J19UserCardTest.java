package com.solvimex.bilinxing.business.room.dialog;

import static start.Start.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.solvimex.bilinxing.ErBanApp;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.activity.VoiceChatActivity;
import com.solvimex.bilinxing.api.Api;
import com.solvimex.bilinxing.bean.UserBean;
import com.solvimex.bilinxing.gson.GsonUtil;
import com.solvimex.bilinxing.manager.UserManager;
import com.solvimex.bilinxing.manager.room.RoomManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;
import java.util.Set;

import backend.BackendServer;

/** A tap on the host's seat opens the host's card; its follow button follows and, tapped again, unfollows on the server. */
@RunWith(RobolectricTestRunner.class)
public class J19UserCardTest {

    private BackendServer server;

    @Before
    public void start() throws Exception {
        server = BackendServer.start(0);
        Api.BaseUrl = server.baseUrl();
    }

    @After
    public void stop() {
        RoomManager.getInstance().leaveRoom(0);
        server.stop();
    }

    private static boolean shows(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return true;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (shows(((ViewGroup) v).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void hostCardFollowsAndUnfollows() throws Exception {
        Map<String, Object> user = server.state.addAccount("5551901", "pw", "me");
        String me = (String) user.get("user_id");
        UserManager.getInstance().resetUserBeaniiiiiiiiiii(GsonUtil.fromJson(GsonUtil.toJson(user), UserBean.class), null);
        UserManager.user_id = me;
        ErBanApp.rong_token = me;
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        String host = (String) server.state.addAccount("5551902", "pw", "host").get("user_id");
        Map<String, Object> r = server.state.addRoom(host, "card");
        r.put("room_type", Map.of("id", 3, "type_name", ""));
        VoiceChatActivity room = Robolectric.buildActivity(VoiceChatActivity.class, new Intent()
                .putExtra("room_id", (String) r.get("room_id")).putExtra("room_Type", "3")).setup().get();
        await(() -> RoomManager.getInstance().isLiveRoom);

        room.findViewById(R.id.iv_host).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        UserHomeFixDialog card = null;
        for (Fragment f : room.getSupportFragmentManager().getFragments()) {
            card = f instanceof UserHomeFixDialog ? (UserHomeFixDialog) f : card;
        }
        assertNotNull(card);
        TextView follow = card.getView().findViewById(R.id.tvFollow);
        UserHomeFixDialog shown = card;
        await(() -> shows(shown.getView(), "host"));
        Thread.sleep(600); // taps closer than 500 ms count as one
        follow.performClick();
        await(() -> server.state.follows.getOrDefault(me, Set.of()).contains(host));
        assertTrue(server.state.follows.get(me).contains(host));
        await(() -> room.getString(R.string.ygz).contentEquals(follow.getText()));
        assertEquals(room.getString(R.string.ygz), follow.getText().toString());

        Thread.sleep(600);
        follow.performClick();
        await(() -> !server.state.follows.get(me).contains(host));
        assertFalse(server.state.follows.get(me).contains(host));
    }
}
