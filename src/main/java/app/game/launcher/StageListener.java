package app.game.launcher;

/**
 * What a stage loader reports to; GameLauncher's is a LauncherCallbacks.StageCallback.
 */
public interface StageListener {
}
