/* Stand-in for the Sud game runtime's native player interface tech.sud.runtime.a.a_2 (not available
   here): set up with options, named handlers, a game surface and an optional console. */
package tech.sud.runtime.a;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import java.util.Map;

public interface a_2 {
    /** A handler the game script can call by name. */
    interface a_3 {
        String a(String argsJson);
    }

    /** Sets the player up in the activity with its options. */
    void a(Activity activity, Map<String, String> options);

    /** Versions of the player's Java part and native part. */
    String[] e();

    /** Registers a handler by name. */
    void a(String name, a_3 handler);

    /** The game surface. */
    View a();

    /** Attaches the script console to the given layout. */
    void a(ViewGroup parent);
}
