/*
 * Holds one activity's game player start options and string settings, plus the player once it
 * exists and whether it is ready. Handlers can wait in pendingHandlers until a player is there.
 * setOption adds a setting and logs it.
 */
package app.game.engine;

import android.app.Activity;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import tech.sud.mgp.logger.SudLogger;
import tech.sud.runtime.a.a_2;

/**
 * The game player's settings and the player itself once created; handlers registered before the
 * player exists wait in pendingHandlers.
 */
public class GameRuntime {
    public static final String TAG = "SudMGP runtime";
    public final Activity activity;
    public final Options options = new Options();
    /**
     * LinkedHashMap keeps settings in insertion order. Setting a key again replaces its value but
     * keeps its position.
     */
    public final Map<String, String> settings = new LinkedHashMap<>();
    public HashMap<String, String> extraOptions;
    public final HashMap<String, a_2.a_3> pendingHandlers = new HashMap<>();
    public a_2 player;
    public boolean playerReady;

    public static class Options {
        public boolean showFps;
        public long fpsLogTime;
        public boolean disableNativeRender;
        public String cachePath;
        public String preloadPath;
        public boolean immersiveMode;
        public boolean useCutout;
    }

    public GameRuntime(Activity activity) {
        this.activity = activity;
    }

    public void setOption(String key, String value) {
        settings.put(key, value);
        SudLogger.v(TAG, "option " + key + "=" + value);
    }
}
