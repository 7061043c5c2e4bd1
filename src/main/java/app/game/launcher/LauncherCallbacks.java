package app.game.launcher;

import app.core.loader.CoreLoader;

/**
 * Callback types of GameLauncher.
 */
public interface LauncherCallbacks {

    /**
     * Stage loaders report through the onStage* methods; GameLauncher answers showTip,
     * onLoadFailed and onStepLoaded. Download progress goes to progressListener when set.
     */
    abstract class StageCallback implements StageListener {
        public GameLauncher.Listener progressListener;

        public abstract void showTip(String tips);

        public abstract void onLoadFailed(Stage stage, int errorCode, String errorMsg);

        public abstract void onStepLoaded(Stage stage);

        public void onStageStart(String tip) {
            showTip(tip);
        }

        public void onStageProgress(Stage stage, long current, long total) {
            if (progressListener != null) progressListener.onProgress(stage, current, total);
        }

        public void onStageFinished(Stage stage) {
            onStepLoaded(stage);
        }

        public void onStageError(Stage stage, int errorCode, String errorMsg) {
            onLoadFailed(stage, errorCode, errorMsg);
        }
    }

    /** Told the installed runtime core's directory once it is ready. */
    interface LaunchCallback extends CoreLoader.CoreHandle {
        void onInstalled(String corePath);
    }
}
