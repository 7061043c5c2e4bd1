/*
 * Fetches a game's info, checks its engine, then asks the game loader whether the game is
 * installed, and reports the outcome to a stage listener. fetchGameInfo announces the GetMGInfo
 * stage and builds one callback object. It sends that callback to the SDK directly or, in
 * cross-auth mode, through a posted task. A successful reply flows through onSuccess into
 * loader.loadGame, whose answer arrives in applyInstalled. The cancelled flag is shared by all
 * these callbacks: cancel() sets it, the next fetchGameInfo clears it, and while it is set no
 * stage callback reaches the listener.
 */
package app.game.launcher;

import android.content.Context;
import android.os.Looper;

import app.game.sdk.client.GameSdk;
import app.game.sdk.client.GetMgInfoTask;
import app.game.sdk.loading.core.debug.DebugFlags;
import app.game.sdk.loading.core.installer.MgLoader;
import app.game.sdk.loading.core.installer.remote.MgRequester;
import app.game.sdk.state.GameState;

import tech.sud.mgp.R;
import tech.sud.mgp.core.GameInfo;
import tech.sud.mgp.core.ISudListenerGetMGInfo;
import tech.sud.mgp.core.SudLoadMGMode;
import tech.sud.mgp.logger.SudLogger;

public class GameInfoLoader implements Cancellable {

    public static final String LOG_TAG = "SudMGP try";

    public final Context context;
    public final StageListener listener;
    /**
     * Taken from the MgLoader at construction; it reports the install state back through
     * applyInstalled.
     */
    public final MgRequester loader;

    /**
     * Holds the latest reply from onSuccess; applyInstalled writes the install fields into it, so
     * onSuccess must have set it first.
     */
    public GameInfo gameInfo;
    /**
     * Each callback checks this before calling the listener.
     */
    public boolean cancelled = false;

    public GameInfoLoader(
            Context context,
            MgLoader loader,
            StageListener listener) {
        this.context = context;
        this.listener = listener;
        this.loader = loader.getRequester();
    }

    @Override
    public void fetchGameInfo(GameInfo info, int loadMode, String sandboxPath) {
        // Cleared here so a loader that was cancelled earlier can run a new fetch.
        cancelled = false;
        ((GameLauncher.StageCallback) listener).onStageStart(
                context.getString(R.string.fsm_mgp_game_loading_stage_get_mginfo));
        long mgId = info.mgId;
        ISudListenerGetMGInfo getMGInfoListener =
                new ISudListenerGetMGInfo() {

                    private void applyInstalled(boolean isInstalled, String gamePath, boolean isLocalGame) {
                            SudLogger.i(
                                    LOG_TAG, "isGameInstalled isInstalled=" + isInstalled);
                        // With debug flags on and load mode 4, a local game is forced to count as
                        // not installed, and its path is left unset.
                        if (isLocalGame && DebugFlags.enabled && GameState.loadMode == 4) {
                            gameInfo.isInstalled = false;
                        } else {
                            gameInfo.isInstalled = isInstalled;
                            gameInfo.gamePath = gamePath;
                        }
                        // The install state is stored even after a cancel; only the stage
                        // notification is skipped.
                        if (cancelled) {
                            return;
                        }
                        ((GameLauncher.StageCallback) GameInfoLoader.this.listener).onStageFinished(Stage.GetMGInfo);
                    }

                    @Override
                    public void onFailure(int retCode, String retMsg) {
                            SudLogger.e(
                                    LOG_TAG,
                                    "getMGInfo failure retCode="
                                            + retCode
                                            + " retMsg="
                                            + retMsg);
                        if (cancelled) {
                            return;
                        }
                        ((GameLauncher.StageCallback) listener).onStageError(Stage.GetMGInfo, retCode, retMsg);
                    }

                    @Override
                    public void onSuccess(GameInfo gami) {
                        SudLogger.i(LOG_TAG, "getMGInfo success " + gami.toString());
                        // Stored before the cancel check, so a late reply is still kept.
                        gameInfo = gami;
                        if (cancelled) {
                            return;
                        }

                        int engine = gami.engine;
                        // Only engine 1 goes on to loading. Any other value ends the stage with
                        // error -10100, which GameLoadingView answers with its upgrade tip.
                        boolean isSupportedEngine = 1 == engine;
                        if (!isSupportedEngine) {
                            String message =
                                    String.format(
                                            "This sdk not support engine=%d unityFrameworkType=%d of game runtime.",
                                            engine, gameInfo.unityFrameworkType);
                            ((GameLauncher.StageCallback) listener).onStageError(
                                    Stage.GetMGInfo,
                                    -10100,
                                    message);
                            return;
                        }

                        // applyInstalled is passed as the result callback and fills in the
                        // gameInfo stored above.
                        loader.loadGame(engine, gami.mgId, gami.version, this::applyInstalled);
                    }
                };

        if (SudLoadMGMode.kSudLoadMGModeNormal == loadMode) {
            // Thread errors take the same onFailure path, so the listener sees them as a GetMGInfo
            // stage error with code -1.
            if (!GameState.isMainThread()) {
                getMGInfoListener.onFailure(-1, "Please call on UI or Main thread");
                return;
            }
            GameSdk sdk = (GameSdk) GameState.sdk;
            sdk.loadMgInfo(mgId, getMGInfoListener);
        } else if (SudLoadMGMode.kSudLoadMGModeAppCrossAuth == loadMode) {
            if (!GameState.isMainThread()) {
                getMGInfoListener.onFailure(-1, "Please call on UI or Main thread");
                return;
            }
            GameSdk sdk = (GameSdk) GameState.sdk;
            // Cross-auth mode also needs the SDK to have finished init before any request is made.
            if (!sdk.initialized) {
                getMGInfoListener.onFailure(-1, "Please call initSDK first successfully");
                return;
            }

            // The calling main thread's looper is handed to the task together with the callback.
            Looper looper = Looper.myLooper();
            String appId = sdk.appId;
            sdk.postTask(new GetMgInfoTask(sdk, mgId, appId, sandboxPath, looper, getMGInfoListener));
        } else {
            // Any other mode is only logged, and no stage callback follows.
            SudLogger.e(LOG_TAG, "getMGInfo not support loadMgMode=" + loadMode);
        }
    }

    @Override
    public void cancel() {
        // A request already in flight keeps running; its callbacks still execute but skip the
        // listener.
        cancelled = true;
    }
}
