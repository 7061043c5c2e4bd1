/*
 * Game runtime for native-player games. It uses the container it was given as the game's view and
 * adds no behaviour of its own to the base lifecycle and state handling.
 */
package app.game.platform.core.sdk.runtime.player;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import app.game.platform.core.sdk.config.RuntimeConfig;
import app.game.platform.core.sdk.runtime.BaseGameRuntime;

/**
 * Runtime of native-player (engine 5) games; it draws in its container directly.
 */
public class NativeGameRuntime extends BaseGameRuntime {
    public static final String TAG = "SudMGP native";

    public NativeGameRuntime(Context context, String userId, ViewGroup container, RuntimeConfig runtimeConfig) {
        super(context, userId, container, runtimeConfig);
    }

    @Override
    protected String tag() { return TAG; }

    /**
     * Returns the container itself, so getGameView gives the same view before and after startMG.
     */
    @Override
    protected View view() { return container; }
}
