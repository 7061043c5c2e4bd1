package com.solvimex.bilinxing.main.party;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import backend.BackendServer;

import com.google.android.material.tabs.TabLayout;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.bean.UserBean;
import com.solvimex.bilinxing.gson.GsonUtil;
import com.solvimex.bilinxing.main.MainActivity;
import com.solvimex.bilinxing.manager.UserManager;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import start.Start;

/** Party tab of MainActivity: one tab per room type of the stand-in between recommend and small rooms; a type's tab lists only its rooms. */
@RunWith(RobolectricTestRunner.class)
public class J7PartyTabTest {

    private BackendServer backend;

    @Before
    public void startBackend() throws Exception {
        Start.resetStatics();
        backend = BackendServer.start(0);
        Start.useBackend(backend.baseUrl());
        Map<String, Object> me = backend.state.addAccount("13800000041", "pw", "party_user");
        String id = (String) me.get("user_id");
        backend.state.addRoom(id, "room_music").put("room_type", Map.of("id", 2, "type_name", "music"));
        backend.state.addRoom(id, "room_chat").put("room_type", Map.of("id", 3, "type_name", "chat"));
        UserManager.getInstance().resetUserBeaniiiiiiiiiii(GsonUtil.fromJson(GsonUtil.toJson(me), UserBean.class), null);
        UserManager.user_id = id;
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void roomTypeTabsListTheirRooms() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ll_mian_fx).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MainActivity.TAB_PARTY, main.getCurrentIndex());
        View party = main.getSupportFragmentManager().getFragments().get(MainActivity.TAB_PARTY).getView();
        TabLayout tabs = party.findViewById(R.id.tabLayoutParty);
        for (int i = 0; i < 50 && tabs.getTabCount() == 0; i++) {
            Start.idle(100);
        }
        assertEquals(4, tabs.getTabCount());
        assertEquals("music", tabs.getTabAt(1).getText().toString());
        assertEquals("chat", tabs.getTabAt(2).getText().toString());

        tabs.getTabAt(2).select();
        assertEquals(2, ((ViewPager) party.findViewById(R.id.viewPager)).getCurrentItem());
        for (int i = 0; i < 50 && !Start.texts(main).contains("room_chat"); i++) {
            Start.idle(100);
        }
        assertTrue(Start.texts(main).toString(), Start.texts(main).contains("room_chat"));
        assertFalse(Start.texts(main).contains("room_music"));
    }
}
