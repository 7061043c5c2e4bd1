/*
 * Holds everything about one game being loaded into a container: the caller's context, user,
 * container and SDK settings, and the game info and runtime the launcher fills in later. A
 * main-thread handler carries the start-timeout task. release marks the session finished and
 * withdraws that task.
 */
package app.game.platform.core.sdk.session;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import app.game.launcher.GameLauncher;
import app.game.platform.core.sdk.config.RuntimeConfig;
import app.sdk.config.SdkConfig;

import tech.sud.mgp.core.GameInfo;
import tech.sud.mgp.core.ISudFSTAPP;
import tech.sud.mgp.logger.SudLogger;

/**
 * One game being loaded and run in a container: the launcher fills in its info and runtime.
 */
public class GameSession {
    public static final String TAG = "SudMGP session";

    public interface GameSessionCallback extends GameLauncher.Callback {
        GameSession getSession();
    }

    public final Context context;
    public final String userId;
    public final ViewGroup gameContainer;
    public final SdkConfig sdkConfig;
    public final RuntimeConfig runtimeConfig = new RuntimeConfig();
    /**
     * Bound to the main looper so the timeout runs on the UI thread. removeCallbacks in release
     * only withdraws the task if it was posted through this same handler.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public GameInfo gameInfo;
    public ISudFSTAPP fstApp;
    public boolean released;
    /** Runs when the game has not reported itself started 10 s after launch. */
    public final Runnable startTimeoutTask = () -> SudLogger.i(TAG, "game start timeout");

    public GameSession(Context context, String userId, ViewGroup gameContainer, SdkConfig sdkConfig) {
        this.context = context;
        this.userId = userId;
        this.gameContainer = gameContainer;
        this.sdkConfig = sdkConfig;
    }

    /**
     * Does not destroy fstApp; it only flags the session and cancels the pending timeout.
     */
    public void release() {
        released = true;
        handler.removeCallbacks(startTimeoutTask);
    }
}
