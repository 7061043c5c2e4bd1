package com.solvimex.bilinxing.business.my;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import backend.BackendServer;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import start.BackendRule;
import start.Start;

/** For the me-tab job tests: the backend stand-in, one signed-in account, and bounded waits. */
public class JMeRig {

    public final BackendServer backend;
    public final String me;

    public JMeRig() throws Exception {
        Start.resetStatics();
        backend = BackendServer.start(0);
        Start.useBackend(backend.baseUrl());
        me = (String) backend.state.addAccount("5551000", "pw", "me_user").get("user_id");
        signIn();
    }

    /** Saves the stand-in's copy of the account as the signed-in user, as a login does. */
    public void signIn() {
        signIn(me);
    }

    /** Saves the stand-in's copy of the user's account as the signed-in user. */
    public void signIn(String id) {
        BackendRule.signIn(backend.state.users.get(id));
    }

    public String addUser(String phone, String nick) {
        return (String) backend.state.addAccount(phone, "pw", nick).get("user_id");
    }

    /** Lets the screens' requests and posts settle (layout passes of open windows included) so none outlives the test. */
    public void stop() {
        Start.settle();
        backend.stop();
    }

    public static <T extends Activity> T open(Class<T> c, Intent intent) {
        return Robolectric.buildActivity(c, intent == null ? new Intent(RuntimeEnvironment.getApplication(), c) : intent).setup().get();
    }

    /** Runs the main looper and its clock (50 ms a round) until the condition holds, for at most 15 s; returns the condition. */
    public static boolean waitFor(BooleanSupplier cond) throws InterruptedException {
        Start.await(50, cond);
        return cond.getAsBoolean();
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Runs what is due on the main looper; then the next activity the screen or the app started, or null for none. */
    public static Intent started(Activity a) {
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent i = org.robolectric.Shadows.shadowOf(a).getNextStartedActivity();
        return i != null ? i : org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Runs what is due on the main looper; then the class name of the next activity the screen or the app started, or "" for none. */
    public static String next(Activity a) {
        Intent i = started(a);
        return i == null || i.getComponent() == null ? "" : i.getComponent().getClassName();
    }
}
