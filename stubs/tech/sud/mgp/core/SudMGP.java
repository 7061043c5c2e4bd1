/* Stand-in for the Sud MGP game SDK's SudMGP (not available here): setup always succeeds, and a loaded
   game is a local one: an empty view that, on the main thread, asks for its config and view size,
   reports that it started, and answers each state the app sends with the matching player state
   (self in, ready, playing, captain; a kick takes the kicked player out). */
package tech.sud.mgp.core;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Handles SDK calls locally, with callbacks posted to the main looper. initSDK ignores appId,
 * appKey and isTestEnv and always reports success, whereas the real SDK checks those credentials
 * with its service and can report failure. loadMG ignores code, mgId and language and builds a
 * LocalGame that never downloads or runs a game package, whereas the real SDK loads the game that
 * mgId names. getVersion returns a fixed string rather than the SDK's version.
 */
public class SudMGP {
    private static final String TAG = "SudMGP";
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final ISudCfg CFG = new ISudCfg() {
    };
    private static ISudLogger logger;
    private static int logLevel;

    public static void initSDK(Context context, String appId, String appKey, boolean isTestEnv, ISudListenerInitSDK listener) {
        MAIN.post(listener::onSuccess);
    }

    public static void uninitSDK(ISudListenerUninitSDK listener) {
        MAIN.post(listener::onSuccess);
    }

    /** No game server here: the list is empty. */
    public static void getMGList(ISudListenerGetMGList listener) {
        MAIN.post(() -> listener.onSuccess("{\"mg_info_list\":[]}"));
    }

    public static ISudFSTAPP loadMG(Activity activity, String userId, String roomId, String code, long mgId, String language, ISudFSMMG fsmmg) {
        return new LocalGame(activity, userId, roomId, fsmmg);
    }

    public static boolean destroyMG(ISudFSTAPP app) {
        return app != null && app.destroyMG();
    }

    public static String getVersion() {
        return "stand-in";
    }

    public static ISudCfg getCfg() {
        return CFG;
    }

    public static void setLogLevel(int level) {
        logLevel = level;
        if (logger != null) logger.setLogLevel(level);
    }

    public static void setLogger(ISudLogger l) {
        logger = l;
    }

    private static void log(String msg) {
        if (logger != null) logger.log(Log.DEBUG, TAG, msg);
        else Log.d(TAG, msg);
    }

    private static class LocalGame implements ISudFSTAPP {
        private final String selfId;
        private final ISudFSMMG fsmmg;
        private final FrameLayout view;
        private final Map<String, Map<String, String>> playerStates = new HashMap<>();
        private final ISudFSMStateHandle handle = new ISudFSMStateHandle() {
            @Override
            public void success(String dataJson) {
                log("app answered " + dataJson);
            }

            @Override
            public void failure(String dataJson) {
                log("app failed " + dataJson);
            }
        };
        private boolean destroyed;

        LocalGame(Activity activity, String selfId, String roomId, ISudFSMMG fsmmg) {
            this.selfId = selfId;
            this.fsmmg = fsmmg;
            this.view = new FrameLayout(activity);
            MAIN.post(() -> {
                if (destroyed) return;
                fsmmg.onGameLoadingProgress(3, 0, 100);
                fsmmg.onGetGameCfg(handle, "{}");
                fsmmg.onGetGameViewInfo(handle, "{}");
                fsmmg.onGameStarted();
            });
        }

        @Override
        public View getGameView() {
            return view;
        }

        @Override
        public boolean startMG() {
            return !destroyed;
        }

        @Override
        public boolean playMG() {
            return !destroyed;
        }

        @Override
        public boolean pauseMG() {
            return !destroyed;
        }

        @Override
        public boolean stopMG() {
            return !destroyed;
        }

        @Override
        public boolean destroyMG() {
            if (destroyed) return false;
            destroyed = true;
            MAIN.post(fsmmg::onGameDestroyed);
            return true;
        }

        @Override
        public String getPlayerState(String userId, String state) {
            Map<String, String> states = playerStates.get(userId);
            return states == null ? null : states.get(state);
        }

        @Override
        public boolean notifyStateChange(String state, String dataJson, ISudListenerNotifyStateChange listener) {
            if (destroyed) return false;
            try {
                JSONObject in = new JSONObject(dataJson);
                switch (state) {
                    case "app_common_self_in":
                        setPlayerState(selfId, "mg_common_player_in", dataJson);
                        break;
                    case "app_common_self_ready":
                        setPlayerState(selfId, "mg_common_player_ready", dataJson);
                        break;
                    case "app_common_self_playing":
                        setPlayerState(selfId, "mg_common_player_playing", dataJson);
                        break;
                    case "app_common_self_captain":
                        setPlayerState(in.optString("curCaptainUID"), "mg_common_player_captain", "{\"isCaptain\":true}");
                        break;
                    case "app_common_self_kick":
                        JSONObject out = new JSONObject().put("isIn", false).put("reason", 1).put("kickUID", selfId);
                        setPlayerState(in.optString("kickedUID"), "mg_common_player_in", out.toString());
                        break;
                    default:
                        log("state kept: " + state);
                }
            } catch (JSONException e) {
                if (listener != null) MAIN.post(() -> listener.onFailure(-1, e.getMessage()));
                return false;
            }
            if (listener != null) MAIN.post(() -> listener.onSuccess("{}"));
            return true;
        }

        private void setPlayerState(String userId, String state, String dataJson) {
            playerStates.computeIfAbsent(userId, k -> new HashMap<>()).put(state, dataJson);
            MAIN.post(() -> fsmmg.onPlayerStateChange(handle, userId, state, dataJson));
        }
    }
}
