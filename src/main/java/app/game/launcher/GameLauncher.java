/*
 * Loads a mini game in three ordered stages and then starts it. The constructor queues a game-info
 * loader, a package loader and an engine loader, all reporting to one shared stage callback. Each
 * finished stage advances stageIndex and triggers the next loader with the gameInfo gathered so
 * far. After the info stage, the callback copies gameInfo into the GameSession and creates a web
 * or native runtime chosen by engine number. After the last stage it builds and configures the
 * GameView and attaches the player views, while tips and errors go out through the Listener.
 */
package app.game.launcher;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.game.engine.GameRuntime;
import app.game.engine.GameView;
import app.bridge.api.ui.FeedbackOverlay;
import app.game.platform.core.sdk.concurrent.ThreadPools;
import app.game.platform.core.sdk.config.RuntimeConfig;
import app.game.platform.core.sdk.debug.DebugFlags;
import app.game.platform.core.sdk.runtime.player.NativeGameRuntime;
import app.game.platform.core.sdk.runtime.web.WebGameRuntime;
import app.game.platform.core.sdk.session.GameSession;
import app.game.platform.env.EnvConfig;
import common.android.ui.DisplayUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

import tech.sud.mgp.R;
import tech.sud.mgp.core.GameInfo;
import tech.sud.mgp.core.ISudFSTAPP;
import tech.sud.mgp.logger.SudLogger;
import tech.sud.runtime.a.a_2;
import tech.sud.runtime.a.b;

/**
 * 游戏加载器，启动游戏入口，负责协调加载三个阶段内容，并负责启动游戏
 */
public class GameLauncher implements LauncherCallbacks {
    /**
     * Log tag for the launcher's own stage messages.
     */
    public static final String TAG = "SudMGP for";
    /**
     * Passed to every loader and used for the launch tip after the last stage; that tip is skipped
     * when context is null.
     */
    public final Context context;
    public final int appType;
    public final String userId;
    /**
     * Cast to GameSession.GameSessionCallback in onStepLoaded, so any other implementation throws
     * a ClassCastException once the info stage or the last stage finishes.
     */
    public final Callback callback;

    // 所有加载阶段
    public final List<StageLoader> stages = new ArrayList<>();
    // 第几个加载阶段
    public int stageIndex = 0;

    // 游戏详细信息
    public GameInfo gameInfo;

    /**
     * The order of the add calls is the stage order, and index 0 must be the GameInfoLoader
     * because onStepLoaded casts stages.get(stageIndex) to it on Stage.GetMGInfo. stageCallback is
     * already set here because field initializers run before the constructor body, even though it
     * is declared further down.
     */
    public GameLauncher(Context context, int appType, String userId, Callback callback) {
        this.context = context;
        this.appType = appType;
        this.userId = userId;
        this.callback = callback;

        // 获取游戏详细信息
        stages.add(new GameInfoLoader(context, ThreadPools.getPool(), stageCallback));
        stages.add(new PackageLoader(context, ThreadPools.getPool(), stageCallback));
        stages.add(new EngineLoader(context, ThreadPools.getPool(), stageCallback));
    }

    /**
     * Empty interface; the object passed in must also implement GameSession.GameSessionCallback,
     * as onStepLoaded shows.
     */
    public interface Callback {
    }

    /**
     * Receives loading events; of these methods, stageCallback calls onMessage, onError,
     * onStageFinished, showLoadingPic and onLoadFinished.
     */
    public interface Listener {
        void onStart();

        void onProgress(Stage stage, long progress, long totalProgress);

        void onGameReady(Stage stage);

        void onMessage(String tips);

        void showLoadingPic(String bigPic, String smallPic);

        void onGameInfo(GameInfo gameInfo);

        void onLoadFinished();

        void onError(Stage stage, int errorCode, Throwable e);

        void onStageFinished(Stage stage);
    }

    /**
     * Set by the owner; showTip and onLoadFailed skip a null listener, but onStepLoaded calls it
     * directly, so it has to be set before the first stage completes.
     */
    public Listener listener;
    // 每一个加载阶段完成的时候回调
    public final StageCallback stageCallback = new StageCallback() {
        // Forwards loader tip text, and is also reused for the launch tip after the last stage.
        @Override
        public void showTip(String tips) {
            if (listener != null) {
                listener.onMessage(tips);
            }
        }

        // Wraps the loader's message in a Throwable so the listener gets one error shape;
        // stageIndex is not advanced here, so no later stage is started after a failure.
        @Override
        public void onLoadFailed(Stage stage, int errorCode, String errorMsg) {
            SudLogger.d(TAG, "loading failed=" + errorMsg);

            if (listener != null) {
                listener.onError(stage, errorCode, new Throwable(errorMsg));
            }
        }

        // Post-processes the finished stage, increments stageIndex, then either loads the next
        // stage or launches the game. With three stages, completions at index 0 and 1 start stages
        // 1 and 2, and the completion at index 2 makes stageIndex 3 and launches.
        @Override
        public void onStepLoaded(Stage stage) {
            listener.onStageFinished(stage);
            if (Stage.GetMGInfo == stage) {
                // Relies on the info loader being the stage at stageIndex when GetMGInfo reports,
                // which holds because it was added first.
                GameInfoLoader gameInfoLoader = (GameInfoLoader) stages.get(stageIndex);
                gameInfo = gameInfoLoader.gameInfo;
                // Loading pictures are shown as soon as the info arrives, before the package and
                // engine stages run.
                listener.showLoadingPic(gameInfo.bigLoadingPic, gameInfo.loadingPic);
                GameSession.GameSessionCallback sessionCallback = (GameSession.GameSessionCallback) callback;
                if (gameInfo != null) {
                    GameSession session = sessionCallback.getSession();
                    session.gameInfo = gameInfo;
                    // The dynamic config from gameInfo is copied into the session's RuntimeConfig
                    // before the runtime below is built from that config.
                    String dynamicConfig = gameInfo.dynamicConfig;
                    RuntimeConfig runtimeConfig = (RuntimeConfig) session.runtimeConfig;
                    SudLogger.d(RuntimeConfig.TAG, "setDynamicConfigJson dynamicConfig = " + dynamicConfig);
                    runtimeConfig.dynamicConfig = dynamicConfig;
                    String authorizationSecret = session.sdkConfig.authorizationSecret;
                    // A non-empty secret is wrapped as {"authorization_secret": ...}; a null or
                    // empty secret leaves authorizationJson unchanged.
                    if (authorizationSecret != null && authorizationSecret.length() > 0) {
                        try {
                            JSONObject object = new JSONObject();
                            object.put("authorization_secret", authorizationSecret);
                            runtimeConfig.authorizationJson = object.toString();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // 按引擎类型创建运行时
                    int engine = gameInfo.engine;
                    // Engine 1 gets the web runtime and engine 5 the native runtime; any other
                    // value leaves session.fstApp as it was, and the launch step later returns
                    // without starting anything.
                    if (1 == engine) {
                        session.fstApp = new WebGameRuntime(session.context, session.userId,
                                session.gameContainer, session.runtimeConfig);
                    } else if (5 == engine) {
                        session.fstApp = new NativeGameRuntime(session.context, session.userId,
                                session.gameContainer, session.runtimeConfig);
                    }
                }
            }

            // The only place stageIndex changes, so it always points at the next stage to run.
            stageIndex++;
            // True once every queued stage has reported; in the three-stage setup that is when
            // stageIndex reaches 3.
            if (stageIndex >= stages.size()) {
                SudLogger.d(TAG, "loading finish");
                if (context != null) {
                    // The launch tip goes through showTip so it reaches listener.onMessage with
                    // the same null check.
                    showTip(context.getString(R.string.fsm_mgp_game_loading_stage_loadPackage_launch_game));
                }
                if (listener != null) {
                    listener.onLoadFinished();
                }
                // Gets the session through the same cast as the info stage; all launch work is
                // skipped if no gameInfo was loaded.
                GameSession.GameSessionCallback sessionCallback = (GameSession.GameSessionCallback) callback;
                if (gameInfo != null) {
                    GameSession session = sessionCallback.getSession();
                    String gamePath = gameInfo.gamePath;
                    SudLogger.d(GameSession.TAG, "proxy _startGame");
                    // Starting is skipped when the session was released during loading or never
                    // received gameInfo.
                    if (!session.released && session.gameInfo != null) {
                        ISudFSTAPP fstApp = session.fstApp;
                        if (fstApp != null) {
                            int engine = gameInfo.engine;
                            if (1 == engine) {
                                // The cast holds because engine 1 is exactly the case that created
                                // a WebGameRuntime above.
                                WebGameRuntime webRuntime = (WebGameRuntime) fstApp;
                                String tag = WebGameRuntime.TAG;
                                SudLogger.d(tag, "_startGame");
                                // A destroyed web runtime gets no view setup, but the test logo
                                // and start timeout below still run for it.
                                if (!webRuntime.destroyed) {
                                    // A new GameView is created on each start and inserted at
                                    // index 0 of the container, so it sits beneath views already
                                    // there.
                                    webRuntime.gameView = new GameView(webRuntime.context);
                                    // Registers the custom command channel before the view is
                                    // attached, so commands from the game reach
                                    // customCommandListener.
                                    webRuntime.gameView.registerHandler("custom.CustomCommand",
                                            new WebGameRuntime.CustomCommandHandler(webRuntime.customCommandListener));
                                    GameView gameView = webRuntime.gameView;
                                    gameView.eventListener = webRuntime.eventListener;
                                    webRuntime.container.addView(gameView.rootLayout, 0,
                                            new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                                    // A missing runtime is treated like an unsupported GPU: only
                                    // an error is logged and no player is created.
                                    GameRuntime glRuntime = webRuntime.gameView.runtime;
                                    // 检查设备是否支持 OpenGL ES 2.0
                                    if (glRuntime == null
                                            || ((ActivityManager) glRuntime.activity.getSystemService("activity"))
                                            .getDeviceConfigurationInfo().reqGlEsVersion < 131072) {
                                        SudLogger.e(tag, "_startGame This device does not support OpenGL ES 2.0.");
                                    } else {
                                        // These fields are read back below when the runtime
                                        // options and extra map are written, so they must be set
                                        // first.
                                        gameView.loadPath = "";
                                        gameView.manageSystemUi = false;
                                        gameView.activityLifecycle = false;
                                        gameView.logcatEnabled = true;
                                        // Debug builds show the FPS counter and enable the JS
                                        // console; otherwise both are off.
                                        if (DebugFlags.debug) {
                                            gameView.showFps = true;
                                            gameView.packHost = "";
                                            gameView.jsConsoleEnabled = true;
                                        } else {
                                            gameView.showFps = false;
                                            gameView.packHost = "";
                                            gameView.jsConsoleEnabled = false;
                                        }
                                        gameView.localStorageDb = "local_storage.db";
                                        gameView.pluginPath = "plugin.zip";
                                        // Per-user, per-game data directory under the app's files
                                        // dir, e.g. user "u1" and mgId 42 give
                                        // files/sud/mgp/user/u1/42/data; Locale.US keeps the
                                        // digits ASCII.
                                        String dataDir = String.format(Locale.US, "sud/mgp/user/%s/%d/data",
                                                webRuntime.userId, Long.valueOf(gameInfo.mgId));
                                        String absolutePath = new File(webRuntime.context.getFilesDir(), dataDir)
                                                .getAbsolutePath();
                                        String runtimeUserId = webRuntime.userId;
                                        String gameId = String.valueOf(gameInfo.mgId);
                                        // Becomes true only after the player views are fully
                                        // attached, so any earlier exit triggers the failure log
                                        // below.
                                        boolean gameStarted = false;
                                        if (gameView.runtime != null) {
                                            // Guards against a second start on the same GameView;
                                            // the flag is set before any work, so a start that
                                            // fails later still blocks retries.
                                            if (gameView.started) {
                                                Log.e("WXGame", "Game.start called more than once, skipped.");
                                            } else {
                                                gameView.started = true;
                                                // Cleared only when reading the orientation throws,
                                                // which skips the rest of the start.
                                                boolean orientationRead = true;
                                                try {
                                                    int orientation = gameView.orientation;
                                                    // Only these four orientations are pushed to the
                                                    // activity and flagged as the default; other values
                                                    // leave the activity's orientation unchanged.
                                                    if (orientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                                                            || orientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
                                                            || orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                                                            || orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                                                        gameView.activity.setRequestedOrientation(orientation);
                                                        gameView.runtime.setOption("defaultOrientation", "1");
                                                    }
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                    Log.e("WXGame", "read game.json failed");
                                                    orientationRead = false;
                                                }
                                                if (orientationRead) {
                                                    String identification = runtimeUserId + "_" + gameId;
                                                    // An empty path falls back to the placeholder
                                                    // template, and a relative path is resolved against
                                                    // the activity's files dir.
                                                    if (absolutePath == null || absolutePath.length() == 0) {
                                                        absolutePath = "{{USER_ID}}/{{GAME_ID}}";
                                                    }
                                                    if (!new File(absolutePath).isAbsolute()) {
                                                        absolutePath = new File(gameView.activity.getFilesDir(),
                                                                absolutePath).getAbsolutePath();
                                                    }
                                                    // A path without placeholders gets
                                                    // "{{USER_ID}}/{{GAME_ID}}" appended before both are
                                                    // substituted, e.g. .../user/u1/42/data becomes
                                                    // .../user/u1/42/data/u1/42.
                                                    String cachePath = (!absolutePath.contains("{{USER_ID}}")
                                                            && !absolutePath.contains("{{GAME_ID}}")
                                                            ? new File(absolutePath, "{{USER_ID}}/{{GAME_ID}}")
                                                            .getAbsolutePath() : absolutePath)
                                                            .replace("{{USER_ID}}", runtimeUserId)
                                                            .replace("{{GAME_ID}}", gameId);
                                                    // cachePath and showFps are stored in options
                                                    // because the extra map below reads them back from
                                                    // playerRuntime.options.
                                                    GameRuntime.Options options = gameView.runtime.options;
                                                    options.cachePath = cachePath;
                                                    options.showFps = gameView.showFps;
                                                    gameView.runtime.setOption("runtime.mode", "" + gameView.runtimeMode);
                                                    gameView.runtime.setOption("runtime.LoadPath", gameView.loadPath);
                                                    // Falls back to "{}" if building the JSON fails;
                                                    // otherwise it carries a scene number, an empty
                                                    // query string, an empty share ticket and an empty
                                                    // referrer object.
                                                    String launchOptions = "{}";
                                                    try {
                                                        JSONObject object = new JSONObject();
                                                        object.put("scene", 1001L);
                                                        object.put("query", "{}");
                                                        object.put("shareTicket", "");
                                                        object.put("referrerInfo", new JSONObject());
                                                        launchOptions = object.toString();
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                    gameView.runtime.setOption("wx.launchOptions", launchOptions);
                                                    gameView.runtime.setOption("wx.packHost", gameView.packHost);
                                                    gameView.runtime.setOption("wx.packExt", gameView.packExt);
                                                    gameView.runtime.setOption("wx.pluginPath", gameView.pluginPath);
                                                    // The identification joins user id and game id with
                                                    // "_", e.g. "u1_42".
                                                    gameView.runtime.setOption("wx.identification", identification);
                                                    gameView.runtime.setOption("wx.gameId", gameId);
                                                    gameView.runtime.setOption("wx.userId", runtimeUserId);
                                                    gameView.runtime.setOption("systemLanguage", gameView.systemLanguage);
                                                    // logcatEnabled was set true above, so noLogcat is
                                                    // not sent on this path.
                                                    if (!gameView.logcatEnabled) {
                                                        gameView.runtime.setOption("jsConsole.noLogcat", "1");
                                                    }
                                                    String localStorageDb = gameView.localStorageDb;
                                                    // The name set above has no placeholders, so the
                                                    // replace calls leave it unchanged.
                                                    if (localStorageDb != null) {
                                                        String dbPath = localStorageDb.replace("{{USER_ID}}", runtimeUserId)
                                                                .replace("{{GAME_ID}}", gameId);
                                                        gameView.runtime.setOption("localStorageDb", dbPath);
                                                    }
                                                    if (gameView.jsConsoleEnabled) {
                                                        gameView.runtime.setOption("jsConsole", "1");
                                                        gameView.runtime.setOption("jsConsole.autoCreate", "0");
                                                    }
                                                    // manageSystemUi and activityLifecycle were both set
                                                    // false above, so both of these options are sent as
                                                    // "0".
                                                    if (!gameView.manageSystemUi) {
                                                        gameView.runtime.setOption("sysUIVis", "0");
                                                    }
                                                    if (!gameView.activityLifecycle) {
                                                        gameView.runtime.setOption("activityLifecycle", "0");
                                                    }
                                                    // The extra map starts from a copy of extraOptions
                                                    // when present, so entries added here do not change
                                                    // the runtime's own map; on null it starts empty.
                                                    GameRuntime playerRuntime = gameView.runtime;
                                                    HashMap<String, String> extraOptions = playerRuntime.extraOptions;
                                                    HashMap<String, String> map;
                                                    if (extraOptions == null) {
                                                        map = new HashMap<>();
                                                    } else {
                                                        map = (HashMap<String, String>) extraOptions.clone();
                                                    }
                                                    // Entry points the player at the game path from
                                                    // gameInfo; these puts replace any entry with the
                                                    // same key copied from extraOptions.
                                                    map.put("Entry", gamePath);
                                                    map.put("loadingTimeout", "0");
                                                    // fps.logTime is added only together with fps.show,
                                                    // since both depend on options.showFps taken from
                                                    // the debug flag.
                                                    if (playerRuntime.options.showFps) {
                                                        map.put("fps.show", "true");
                                                        map.put("fps.logTime",
                                                                Long.valueOf(playerRuntime.options.fpsLogTime).toString());
                                                    }
                                                    // Boolean options are written as "YES"/"NO" or
                                                    // "1"/"0" strings, because the map only holds
                                                    // strings.
                                                    map.put("nativeRender",
                                                            playerRuntime.options.disableNativeRender ? "NO" : "YES");
                                                    map.put("nativeGLBatch", "NO");
                                                    map.put("cachePath", playerRuntime.options.cachePath);
                                                    map.put("preloadPath", playerRuntime.options.preloadPath);
                                                    map.put("transparent", "0");
                                                    map.put("immersiveMode", playerRuntime.options.immersiveMode ? "1" : "0");
                                                    map.put("useCutout", !playerRuntime.options.useCutout ? "0" : "1");
                                                    playerRuntime.activity.getWindow().setSoftInputMode(35);
                                                    Log.e("SudNative", "NativePlayerFactory precreate");
                                                    (playerRuntime.player = new b()).a(playerRuntime.activity, map);
                                                    // jar 与 so 的版本一致时才可使用播放器
                                                    String[] versions = playerRuntime.player.e();
                                                    boolean playerReady;
                                                    // The player is accepted only when its version array
                                                    // has at least two entries and the first two are
                                                    // equal, the jar and native library versions per the
                                                    // comment above.
                                                    if (versions.length >= 2 && versions[0].equals(versions[1])) {
                                                        for (Map.Entry<String, a_2.a_3> entry
                                                                : playerRuntime.pendingHandlers.entrySet()) {
                                                            String key = entry.getKey();
                                                            playerRuntime.player.a(key, entry.getValue());
                                                        }
                                                        // Handlers queued in pendingHandlers before the
                                                        // player existed are handed to it here and then
                                                        // cleared, so none is registered twice.
                                                        playerRuntime.pendingHandlers.clear();
                                                        playerRuntime.playerReady = true;
                                                        playerReady = true;
                                                    } else {
                                                        Log.w("SudNative", "Versions of jar and so are different.");
                                                        playerReady = false;
                                                    }
                                                    // On a version mismatch nothing is attached and
                                                    // gameStarted stays false.
                                                    if (playerReady) {
                                                        FrameLayout rootLayout = gameView.rootLayout;
                                                        a_2 player = gameView.runtime.player;
                                                        // Layer order in rootLayout is player view, overlay,
                                                        // then topLayer, each filling the parent; views
                                                        // added later draw on top.
                                                        rootLayout.addView(player == null ? null
                                                                        : (FrameLayout) player.a(), -1,
                                                                new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                                                        // The overlay and feedback overlay are created only
                                                        // if absent and otherwise reused.
                                                        if (gameView.overlayLayout == null) {
                                                            gameView.overlayLayout = new FrameLayout(gameView.activity);
                                                        }
                                                        gameView.rootLayout.addView(gameView.overlayLayout,
                                                                new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                                                        gameView.rootLayout.addView(gameView.topLayer,
                                                                new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                                                        if (gameView.feedbackOverlay == null) {
                                                            gameView.feedbackOverlay = new FeedbackOverlay(
                                                                    gameView.activity, gameView);
                                                        }
                                                        // With the JS console enabled, the player attaches
                                                        // its console into rootLayout after all other
                                                        // layers.
                                                        if (gameView.jsConsoleEnabled) {
                                                            a_2 consolePlayer = gameView.runtime.player;
                                                            if (consolePlayer != null) {
                                                                consolePlayer.a(gameView.rootLayout);
                                                            }
                                                        }
                                                        gameStarted = true;
                                                    }
                                                }
                                            }
                                        }
                                        // Reached for a repeated start, a failed orientation read
                                        // or a version mismatch.
                                        if (!gameStarted) {
                                            SudLogger.e(WebGameRuntime.TAG, "_game->start failed.");
                                        }
                                    }
                                }
                            } else {
                                // Engines other than 1 and 5 return here, skipping the test logo
                                // and the start timeout; engine 5 only logs, since no view setup
                                // happens in this block.
                                if (5 != engine) {
                                    return;
                                }
                                SudLogger.d(NativeGameRuntime.TAG, "_startGame");
                            }
                            // 测试环境显示“仅供测试”标识
                            if (EnvConfig.env == 2) {
                                // The logo is inflated without a parent and positioned by its own
                                // layout params; it is added last, so it draws above the
                                // container's other children.
                                View view = LayoutInflater.from(session.context)
                                        .inflate(R.layout.fsm_mgp_game_running_sud_test_logo, null);
                                // Wraps its content, with 10 dp right and bottom margins converted
                                // to pixels for the current screen density.
                                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, 8388693);
                                params.setMargins(0, 0, DisplayUtils.Dimens.dpToPx(session.context, 10),
                                        DisplayUtils.Dimens.dpToPx(session.context, 10));
                                view.setLayoutParams(params);
                                TextView testText = (TextView) view.findViewById(R.id.fsm_mgp_game_running_only_test);
                                String language = EnvConfig.language;
                                // zh-CN gets one Chinese label, other languages starting with "zh"
                                // get another, and everything else gets "Only Test".
                                testText.setText(language != null && language.substring(0, 2).equals("zh")
                                        ? EnvConfig.language.equals("zh-CN") ? "\u4ec5\u4f9b\u6d4b\u8bd5"
                                        : "\u50c5\u4f9b\u6e2c\u8a66" : "Only Test");
                                session.gameContainer.addView(view);
                            }
                            // Removing first keeps a single pending timeout, so a repeated launch
                            // restarts the 10-second window instead of stacking tasks.
                            session.handler.removeCallbacks(session.startTimeoutTask);
                            session.handler.postDelayed(session.startTimeoutTask, 10000L);
                        }
                    }
                }
            } else {
                // Each later stage receives the gameInfo saved from the info stage, plus appType
                // and userId from the constructor.
                StageLoader stageLoader = stages.get(stageIndex);
                stageLoader.load(gameInfo, appType, userId);
            }
        }
    };

}
