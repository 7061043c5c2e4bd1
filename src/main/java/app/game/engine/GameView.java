package app.game.engine;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.bridge.api.ApiBase;
import app.bridge.api.ApiHost;
import app.bridge.api.ui.FeedbackOverlay;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

/**
 * A web game's view: the root layout holding the player surface, the overlay layer and the top
 * layer, the player's start settings, and the host of the game's bridge calls (shown on the
 * feedback overlay).
 */
public class GameView extends ApiHost {
    /** Gets messages the game posts under a registered name. */
    public interface MessageHandler {
        void handle(String data);
    }

    /** Gets the game's events. */
    public interface EventListener {
        void onEvent(String name, String data);
    }

    public final Activity activity;
    public final FrameLayout rootLayout;
    public final FrameLayout topLayer;
    public FrameLayout overlayLayout;
    public FeedbackOverlay feedbackOverlay;
    public final GameRuntime runtime;
    public EventListener eventListener;
    public final Map<String, MessageHandler> handlers = new HashMap<>();

    public String loadPath;
    public String packHost;
    public String packExt = ".zip";
    public String pluginPath;
    public String localStorageDb;
    public String systemLanguage = Locale.getDefault().toLanguageTag();
    public int runtimeMode;
    /** Requested screen orientation (ActivityInfo value); -1 leaves the activity's. */
    public int orientation = -1;
    public boolean manageSystemUi;
    public boolean activityLifecycle;
    public boolean logcatEnabled;
    public boolean showFps;
    public boolean jsConsoleEnabled;
    public boolean started;

    public GameView(Context context) {
        activity = (Activity) context;
        rootLayout = new FrameLayout(activity);
        topLayer = new FrameLayout(activity);
        runtime = new GameRuntime(activity);
    }

    public void registerHandler(String name, MessageHandler handler) {
        handlers.put(name, handler);
    }

    /** A message the game posts: goes to the handler registered under its name. */
    public boolean postMessage(String name, String data) {
        MessageHandler h = handlers.get(name);
        if (h != null) h.handle(data);
        return h != null;
    }

    @Override
    public ViewGroup container() {
        return overlayLayout != null ? overlayLayout : rootLayout;
    }

    @Override
    public void call(String name, ApiBase api, JSONObject params) {
        overlay = feedbackOverlay;
        super.call(name, api, params);
    }
}
