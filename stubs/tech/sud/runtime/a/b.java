/* Stand-in for the Sud game runtime's native player tech.sud.runtime.a.b (not available here): there is no
   native engine here, so the game surface is an empty FrameLayout and handlers are only kept. */
package tech.sud.runtime.a;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.Map;

public class b implements a_2 {
    private final Map<String, a_3> handlers = new HashMap<>();
    private final Map<String, String> options = new HashMap<>();
    private FrameLayout surface;

    @Override
    public void a(Activity activity, Map<String, String> opts) {
        options.putAll(opts);
        surface = new FrameLayout(activity);
    }

    @Override
    public String[] e() {
        return new String[]{"stand-in", "stand-in"};
    }

    @Override
    public void a(String name, a_3 handler) {
        handlers.put(name, handler);
    }

    @Override
    public View a() {
        return surface;
    }

    @Override
    public void a(ViewGroup parent) {
    }
}
