package app.game.launcher;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import tech.sud.mgp.core.GameInfo;
import tech.sud.mgp.logger.SudLogger;

/**
 * Base class for a loading-screen view that the launcher can host. Subclasses override the
 * launcher callbacks they need.
 */
public class BaseLoadingView implements GameLauncher.Listener {
    public static final String LOG_TAG = "SudMGP this";
    /**
     * GameLoadingView casts this to LoadingController.RetryHandler.
     */
    public LoadingStateListener listener;
    public Bundle extras = new Bundle();
    /**
     * GameLoadingView casts this to LoadingController.HostAdapter.
     */
    public LoadingHost host;
    /**
     * The latest onMessage text, used as a prefix in the download tip. It stays empty until a
     * message arrives.
     */
    public String tipText = "";

    /** Handles reload requests from the view. */
    public interface LoadingStateListener {
    }

    /** Receives loading progress from the view. */
    public interface LoadingHost {
    }

    /**
     * The context is not kept. Subclasses store it themselves.
     */
    public BaseLoadingView(Context context) { }

    /** The view to show; none by default. */
    public View getView() { return null; }

    public void setReportTag(String gameId) { }

    @Override public void onLoadFinished() {
        SudLogger.d(LOG_TAG, "loading complete");
    }

    @Override public void onStageFinished(Stage stage) { }

    @Override public void onError(Stage stage, int errorCode, Throwable error) { }

    @Override public void onGameReady(Stage stage) { }

    @Override public void onProgress(Stage stage, long current, long total) { }

    @Override public void onMessage(String message) { }

    public void onProgressJson(String progressJson) { }

    @Override public void onGameInfo(GameInfo gameInfo) { }

    @Override public void onStart() { }

    /** No-op unless overridden. */
    public void setErrorCode(int errorCode) { }

    /** Upload loading timing stats. No-op unless overridden. */
    public void reportSteps() { }

    /** Show the loading picture. No-op unless overridden. */
    @Override public void showLoadingPic(String loadingPicUrl, String placeholder) { }
}
