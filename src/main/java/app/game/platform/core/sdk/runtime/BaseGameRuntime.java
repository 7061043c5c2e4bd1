package app.game.platform.core.sdk.runtime;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import app.game.platform.core.sdk.config.RuntimeConfig;

import java.util.HashMap;
import java.util.Map;

import tech.sud.mgp.core.ISudFSTAPP;
import tech.sud.mgp.core.ISudListenerNotifyStateChange;
import tech.sud.mgp.logger.SudLogger;

/**
 * What a game runtime offers its app (ISudFSTAPP): its view, the game's lifecycle and the state
 * exchange. App states are kept by name; player states are what the game reported.
 */
public abstract class BaseGameRuntime implements ISudFSTAPP {
    public final Context context;
    public final String userId;
    public final ViewGroup container;
    public final RuntimeConfig runtimeConfig;
    public boolean destroyed;
    /** The game's lifecycle: "created", "started", "playing", "paused", "stopped", "destroyed". */
    public String lifecycle = "created";
    public final Map<String, String> appStates = new HashMap<>();
    public final Map<String, String> playerStates = new HashMap<>();

    protected BaseGameRuntime(Context context, String userId, ViewGroup container, RuntimeConfig runtimeConfig) {
        this.context = context;
        this.userId = userId;
        this.container = container;
        this.runtimeConfig = runtimeConfig;
    }

    protected abstract String tag();

    /** The view the game draws in; null before the game is started. */
    protected abstract View view();

    private boolean move(String to) {
        if (destroyed) return false;
        SudLogger.d(tag(), lifecycle + " -> " + to);
        lifecycle = to;
        return true;
    }

    @Override
    public View getGameView() { return view(); }

    @Override
    public boolean startMG() { return move("started"); }

    @Override
    public boolean playMG() { return move("playing"); }

    @Override
    public boolean pauseMG() { return move("paused"); }

    @Override
    public boolean stopMG() { return move("stopped"); }

    @Override
    public boolean destroyMG() {
        boolean ok = move("destroyed");
        destroyed = true;
        return ok;
    }

    /** The player's reported state (JSON), or null. */
    @Override
    public String getPlayerState(String userId, String state) {
        return playerStates.get(userId + "/" + state);
    }

    @Override
    public boolean notifyStateChange(String state, String dataJson, ISudListenerNotifyStateChange listener) {
        if (destroyed) {
            if (listener != null) listener.onFailure(-1, "game destroyed");
            return false;
        }
        appStates.put(state, dataJson);
        if (listener != null) listener.onSuccess(dataJson);
        return true;
    }
}
