/*
 * Drives the app from its launch screen under Robolectric, with a per-test backend held by the
 * BackendRule field. One test checks only that the chain of screens reached through Start.follow
 * ends at the login activity. The other seeds two accounts and two rooms into backend.state before
 * launching. It then fills and submits the phone-and-password form, opens the intent the login
 * screen starts, and polls, scrolling as needed, until both room names appear on the main
 * activity.
 */
package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.solvimex.bilinxing.R;

import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The start path: launcher to login with no saved user; password login there to the home tab and its rooms. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartPathTest {

    /**
     * Activities are compared by class-name string, so the test holds no compile-time reference to
     * the app's activity classes.
     */
    private static final String LOGIN = "com.solvimex.bilinxing.business.login.LoginActivityNew";
    private static final String MAIN = "com.solvimex.bilinxing.main.MainActivity";

    /**
     * JUnit 4 makes a new test instance for each test method, so each test gets its own
     * BackendRule and state.
     */
    @Rule
    public final BackendRule backend = new BackendRule();

    @Test
    public void launcherReachesLogin() throws Exception {
        Activity last = Start.follow(Start.launch(), Start.MAX_SCREENS);
        assertEquals(LOGIN, last.getClass().getName());
    }

    @Test
    public void passwordLoginOpensHomeWithRooms() throws Exception {
        // Both rooms are added under the host's user_id, yet the login below uses the second
        // account's phone and password, and the assertions still expect both room names.
        Map<String, Object> host = backend.state.addAccount("13800000001", "secret1", "host_user");
        backend.state.addRoom((String) host.get("user_id"), "room_one");
        backend.state.addRoom((String) host.get("user_id"), "room_two");
        backend.state.addAccount("13800000002", "secret2", "guest_user");

        Activity login = Start.follow(Start.launch(), Start.MAX_SCREENS);
        assertEquals(LOGIN, login.getClass().getName());
        // Each field is looked up inside its enclosing cell view, because the same inner ids
        // (etPhone, etPassword, rlRoot) are reached through different cells.
        login.findViewById(R.id.rl_change_phone_login).performClick();
        login.findViewById(R.id.tv_change_password).performClick();
        ((EditText) login.findViewById(R.id.cellPhonePassword).findViewById(R.id.etPhone)).setText("13800000002");
        ((EditText) login.findViewById(R.id.cellPassword).findViewById(R.id.etPassword)).setText("secret2");
        // The click goes to the rlRoot child of the button cell, not to the cell itself.
        login.findViewById(R.id.cellBtnPassword).findViewById(R.id.rlRoot).performClick();

        // A null result means the login started no screen and fails the assertion below with that
        // message.
        Intent next = Start.waitNext(login, 5000);
        assertTrue("login opened no screen", next != null);
        assertEquals(MAIN, next.getComponent().getClassName());
        Activity main = Start.open(next);
        // getCurrentIndex is called by reflection because the main activity's type is not
        // referenced at compile time; index 0 is the home tab.
        assertEquals(0, main.getClass().getMethod("getCurrentIndex").invoke(main));
        // Once room_one is visible, each poll scrolls the shown lists a little further, so
        // repeated checks bring the second row into view before room_two is looked for.
        Start.await(100, () -> {
            if (Start.texts(main).contains("room_one")) {
                scrollDown(main.getWindow().getDecorView()); // the second room's row lies below the window
            }
            return Start.texts(main).contains("room_two");
        });
        Start.print(main);
        assertTrue(Start.texts(main).contains("room_one"));
        assertTrue(Start.texts(main).contains("room_two"));
    }

    /** Scrolls each shown list that can scroll further down by a little. */
    private static void scrollDown(View v) {
        // Only visible lists that can still move down are scrolled, by 100 pixels per call. A
        // hidden tab's list, or a list already at its end, is left as it is.
        if (v instanceof RecyclerView && v.isShown() && v.canScrollVertically(1)) {
            v.scrollBy(0, 100);
        }
        // The loop condition also guards the cast, so a plain View runs no iterations.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            scrollDown(((ViewGroup) v).getChildAt(i));
        }
    }
}
