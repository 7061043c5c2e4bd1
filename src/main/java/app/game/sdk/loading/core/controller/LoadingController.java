package app.game.sdk.loading.core.controller;

import android.view.View;

import app.game.launcher.BaseLoadingView;
import app.game.launcher.Cancellable;
import app.game.launcher.GameLauncher;
import app.game.platform.core.sdk.session.GameSession;

import tech.sud.mgp.core.GameInfo;
import tech.sud.mgp.logger.SudLogger;

/**
 * Runs a game's loading: shows the loading view in the session's container, drives a
 * GameLauncher through its stages (view as listener), and restarts on the view's reload.
 */
public class LoadingController {
    public static final String TAG = "SudMGP loading";

    /** What a load is started with. */
    public static class LoadArgs {
        public final GameInfo gameInfo;
        public final int loadMode;
        public final String sandboxPath;

        public LoadArgs(GameInfo gameInfo, int loadMode, String sandboxPath) {
            this.gameInfo = gameInfo;
            this.loadMode = loadMode;
            this.sandboxPath = sandboxPath;
        }
    }

    /** Told of the loading state: 1 started, 2 progress (errorCode 0) or failed (errorCode set). */
    public interface StateListener {
        void onState(int state, int errorCode, int progress);
    }

    /** The loading view's host: passes its states on. */
    public static class HostAdapter implements BaseLoadingView.LoadingHost {
        public StateListener listener;
        public int progress;

        public void notifyState(int state, int errorCode, int progress) {
            this.progress = progress;
            SudLogger.d(TAG, "state=" + state + " errorCode=" + errorCode + " progress=" + progress);
            if (listener != null) listener.onState(state, errorCode, progress);
        }
    }

    /** The loading view's reload target. */
    public static class RetryHandler implements BaseLoadingView.LoadingStateListener {
        public final LoadingController controller;

        public RetryHandler(LoadingController controller) {
            this.controller = controller;
        }
    }

    public final GameSession session;
    public final BaseLoadingView loadingView;
    public final HostAdapter hostAdapter = new HostAdapter();
    public GameLauncher launcher;
    public LoadArgs loadArgs;

    public LoadingController(GameSession session, BaseLoadingView loadingView) {
        this.session = session;
        this.loadingView = loadingView;
        loadingView.host = hostAdapter;
        loadingView.listener = new RetryHandler(this);
        if (loadingView.getView() != null) session.gameContainer.addView(loadingView.getView());
        reset();
    }

    /** Drops the current launcher (cancelling its info fetch) for a fresh one. */
    public void reset() {
        if (launcher != null) ((Cancellable) launcher.stages.get(0)).cancel();
        GameSession.GameSessionCallback callback = () -> session;
        launcher = new GameLauncher(session.context, 0, session.userId, callback);
        launcher.listener = loadingView;
        launcher.stageCallback.progressListener = loadingView;
    }

    public void startLoading(LoadArgs args) {
        loadArgs = args;
        setLoadingVisible(this, true);
        loadingView.onStart();
        loadingView.onGameInfo(args.gameInfo);
        ((Cancellable) launcher.stages.get(0)).fetchGameInfo(args.gameInfo, args.loadMode, args.sandboxPath);
    }

    public static void setLoadingVisible(LoadingController controller, boolean visible) {
        View v = controller.loadingView.getView();
        if (v != null) v.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
