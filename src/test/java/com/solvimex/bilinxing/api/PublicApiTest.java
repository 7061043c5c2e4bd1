/*
 * Exercises PublicApi against the local backend run by BackendRule: password and SMS login, gift
 * giving, following and the follow list. Each call reports through a recorder listener that turns
 * success, error and numeric-code replies into strings in the shared events list, and await(n)
 * runs until n of them have arrived. A last test saves a signed-in user, restores it through
 * UserManager, then logs out and checks that the login screen was started. Before each test, Utils
 * is initialised, one account is added and the signed-in id is cleared.
 */
package com.solvimex.bilinxing.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.hjq.base.utils.Utils;
import com.solvimex.bilinxing.bean.FollowUserBean;
import com.solvimex.bilinxing.bean.UserBean;
import com.solvimex.bilinxing.manager.UserManager;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import start.BackendRule;
import start.Start;

/**
 * Requests go through PublicApi to the backend stand-in on a loopback port and come back through their
 * ResponseListener on the main thread; UserManager restores a saved user and logout opens the login screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PublicApiTest {

    @Rule
    public final BackendRule server = new BackendRule();
    /**
     * Records one line per reply, prefixed with "success", "error", "code" or a test's own word,
     * in arrival order.
     */
    private final List<String> events = new ArrayList<>();
    /**
     * The id of the account seeded in start(). The login tests compare replies against it.
     */
    private String me;

    @Before
    public void start() throws Exception {
        // Utils is given the application before any request is made.
        Utils.init(RuntimeEnvironment.getApplication());
        me = (String) server.state.addAccount("5550001", "secret", "nick").get("user_id");
        // Clears the signed-in id so that each test starts signed out and sets its own user where
        // needed.
        UserManager.user_id = "";
    }

    /**
     * Reduces a UserBean reply to its user id and prints any other data as it is. onCodeError
     * keeps server result codes apart from plain errors.
     */
    private ResponseListener<Object> recorder() {
        return new ResponseListener<Object>() {
            @Override
            public void success(Object data) {
                events.add("success " + (data instanceof UserBean ? ((UserBean) data).getUser_id() : data));
            }

            @Override
            public void error(String msg) {
                events.add("error " + msg);
            }

            @Override
            public void onCodeError(int code) {
                events.add("code " + code);
            }
        };
    }

    /** Runs the main looper until n results have arrived. */
    private void await(int n) throws InterruptedException {
        Start.await(() -> events.size() >= n);
        assertEquals(n, events.size());
    }

    @Test
    public void passwordLoginAnswersTheUserOrTheWrongPasswordCode() throws Exception {
        // Correct credentials must come back as a success carrying the seeded user's id.
        PublicApi.getPassWordLogin("5550001", "secret", "1", "86", recorder());
        await(1);
        assertEquals("success " + me, events.get(0));
        // The same phone with a bad password must reach onCodeError with the backend's
        // wrong-password code, not error.
        PublicApi.getPassWordLogin("5550001", "wrong", "1", "86", recorder());
        await(2);
        assertEquals("code " + backend.BackendState.CODE_WRONG_PASSWORD, events.get(1));
    }

    @Test
    public void smsLoginTakesTheCodeTheServerSent() throws Exception {
        // Asking for a code makes the backend store one under the phone in smsCodes, where the
        // test reads it.
        PublicApi.getUserSmsCode("5550002", "7", "86", recorder());
        await(1);
        String code = server.state.smsCodes.get("5550002");
        assertNotNull(code);
        // Picks a code that cannot match. If the server sent "000000" it sends "111111", otherwise
        // "000000".
        PublicApi.postUserLoainSmscode("5550002", "000000".equals(code) ? "111111" : "000000", "1", "86", "", recorder());
        await(2);
        assertEquals("code " + backend.BackendState.CODE_FAIL, events.get(1));
        PublicApi.postUserLoainSmscode("5550002", code, "1", "86", "", recorder());
        await(3);
        // The phone had no account before this call, so a successful SMS login must have created
        // one. Element 1 of its accounts entry is compared with the returned user id.
        assertEquals("success " + server.state.accounts.get("5550002")[1], events.get(2));
    }

    @Test
    public void giftNeedsBalanceAndAFollowShowsInTheList() throws Exception {
        String other = (String) server.state.addAccount("5550009", "x", "other").get("user_id");
        // The gift is sent as this user, who has no balance yet.
        UserManager.user_id = me;
        PublicApi.getGiftGive("1", "", other + "#", "2", "1", "0", recorder());
        await(1);
        // With no balance the backend answers the balance code, not a success.
        assertEquals("code " + backend.BackendState.CODE_BALANCE, events.get(0));
        server.state.setBalance(me, 1000);
        PublicApi.getGiftGive("1", "", other + "#", "2", "1", "0", recorder());
        await(2);
        // Once the balance is set, the gift reply's data prints as an empty object.
        assertEquals("success {}", events.get(1));
        PublicApi.followUser(other, "0", recorder());
        // Only the arrival of the follow reply is awaited. Its content is not checked.
        await(3);
        PublicApi.getFollowUserlist("0", "1", new ResponseListener<FollowUserBean>() {
            @Override
            public void success(FollowUserBean data) {
                // The list's first entry must be the user just followed.
                events.add("follows " + data.getList().get(0).getUser_id());
            }

            @Override
            public void error(String msg) {
                events.add("error " + msg);
            }
        });
        await(4);
        assertEquals("follows " + other, events.get(3));
    }

    @Test
    public void savedUserIsRestoredAndLogoutOpensLogin() throws Exception {
        Map<String, Object> user = server.state.users.get(me);
        // Saves the seeded user as the signed-in one. Clearing user_id afterwards means the
        // restored id can only come from that saved user.
        BackendRule.signIn(user);
        UserManager.user_id = "";
        UserManager.getInstance().initUserBean(true, new UserManager.UserLoginListener() {
            @Override
            public void success(Object o) {
                events.add("restored " + UserManager.user_id);
            }

            @Override
            public void error(String msg) {
                events.add("error " + msg);
            }
        });
        await(1);
        assertEquals("restored " + me, events.get(0));
        // Logging out must start the login screen from the application context and clear the
        // signed-in id.
        UserManager.getInstance().logout(null);
        Intent next = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.solvimex.bilinxing.business.login.LoginActivityNew", next.getComponent().getClassName());
        assertEquals("", UserManager.user_id);
    }
}
