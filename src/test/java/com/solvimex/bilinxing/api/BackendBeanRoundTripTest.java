/*
 * Seeds a user, a room and the init settings into the BackendRule's state, then reads each back
 * through a PublicApi call and checks the fields on the parsed bean. Every reply goes through one
 * listener factory into the shared got list, and await(n) waits for the nth reply and returns it.
 * The three calls run one after another, so reply 1 is the user, reply 2 the room and reply 3 the
 * init settings.
 */
package com.solvimex.bilinxing.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.solvimex.bilinxing.bean.InitBean;
import com.solvimex.bilinxing.bean.RoomBean;
import com.solvimex.bilinxing.bean.UserBean;
import com.solvimex.bilinxing.manager.UserManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import start.BackendRule;
import start.Start;

/** What the backend stand-in writes for a user, a room and the app settings reads back through PublicApi into UserBean, RoomBean and InitBean. */
@RunWith(RobolectricTestRunner.class)
public class BackendBeanRoundTripTest {

    @Rule
    public final BackendRule server = new BackendRule();
    /**
     * Holds each reply in arrival order, and an error is stored as an "error ..." string. A failed
     * call therefore makes the cast in the test throw instead of passing.
     */
    private final List<Object> got = new ArrayList<>();

    /**
     * Both callbacks append to got, so every reply, good or bad, advances the count that await
     * watches.
     */
    private <T> ResponseListener<T> into() {
        return new ResponseListener<T>() {
            @Override
            public void success(T data) {
                got.add(data);
            }

            @Override
            public void error(String msg) {
                got.add("error " + msg);
            }
        };
    }

    /**
     * Waits until at least n replies exist, then asserts exactly n so an extra, unexpected reply
     * fails. It returns the nth reply, which is the newest one.
     */
    private Object await(int n) throws InterruptedException {
        Start.await(() -> got.size() >= n);
        assertEquals(n, got.size());
        return got.get(n - 1);
    }

    @Test
    public void userRoomAndInitReadBackWithTheirFields() throws Exception {
        String host = (String) server.state.addAccount("5550701", "pw", "hoster").get("user_id");
        UserManager.user_id = host;
        // The gender is changed in the state after the account exists, so the reply must be built
        // from the state at request time.
        server.state.users.get(host).put("gender", 2);
        String room = (String) server.state.addRoom(host, "the room").get("room_id");
        server.state.init.put("audit_switch", 1);
        // This value is above the int range, so it only comes back intact if the bean keeps it as
        // a long.
        server.state.init.put("wealth_limit", 5000000000L);
        server.state.init.put("share_user_url", "http://127.0.0.1/u");

        PublicApi.getUserInfo(host, into());
        UserBean user = (UserBean) await(1);
        assertEquals(host, user.getUser_id());
        assertEquals("hoster", user.getNick_name());
        assertEquals(2, user.getGender());
        // The birthday is never set here, so this is the value addAccount seeds for every account.
        assertEquals(946684800L, user.getBirthday());

        PublicApi.getRoomInfo(room, into());
        RoomBean bean = (RoomBean) await(2);
        assertEquals(room, bean.getRoom_id());
        assertEquals("the room", bean.getName());
        assertEquals(1, bean.getRoom_type().getId());
        // The backend builds each room's token as "token-" followed by the room id.
        assertEquals("token-" + room, bean.getAgora_token());
        // The host comes back as a nested user object inside the room.
        assertNotNull(bean.getHost());
        assertEquals("hoster", bean.getHost().getNick_name());

        PublicApi.getInit(into());
        InitBean init = (InitBean) await(3);
        assertEquals(1, init.getAudit_switch());
        assertEquals(5000000000L, init.getWealth_limit());
        assertEquals("http://127.0.0.1/u", init.getShare_user_url());
    }
}
