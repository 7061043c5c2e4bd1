/*
 * Game runtime for web games. Its view is the root layout of a GameView that is assigned from
 * outside, so it has no view until then. It also provides a message handler that forwards the
 * game's custom commands to a listener. By default, custom commands and game events are only
 * logged.
 */
package app.game.platform.core.sdk.runtime.web;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import app.game.engine.GameView;
import app.game.platform.core.sdk.config.RuntimeConfig;
import app.game.platform.core.sdk.runtime.BaseGameRuntime;

/**
 * Runtime of web (engine 1) games: the launcher gives it a GameView in its container.
 */
public class WebGameRuntime extends BaseGameRuntime {
    public static final String TAG = "SudMGP web";

    /** Gets the game's custom commands. */
    public interface CustomCommandListener {
        void onCustomCommand(String data);
    }

    /**
     * Assigned from outside after construction. While it is null, view() and getGameView return
     * null.
     */
    public GameView gameView;
    /**
     * Both defaults only log; replace them to act on commands or events.
     */
    public CustomCommandListener customCommandListener =
            data -> tech.sud.mgp.logger.SudLogger.d(TAG, "custom command " + data);
    public GameView.EventListener eventListener =
            (name, data) -> tech.sud.mgp.logger.SudLogger.d(TAG, "game event " + name + " " + data);

    public WebGameRuntime(Context context, String userId, ViewGroup container, RuntimeConfig runtimeConfig) {
        super(context, userId, container, runtimeConfig);
    }

    @Override
    protected String tag() { return TAG; }

    @Override
    protected View view() { return gameView == null ? null : gameView.rootLayout; }

    /** Passes the game's "custom.CustomCommand" messages to the listener. */
    public static class CustomCommandHandler implements GameView.MessageHandler {
        private final CustomCommandListener listener;

        public CustomCommandHandler(CustomCommandListener listener) {
            this.listener = listener;
        }

        @Override
        public void handle(String data) {
            if (listener != null) listener.onCustomCommand(data);
        }
    }
}
