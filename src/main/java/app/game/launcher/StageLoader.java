package app.game.launcher;

import tech.sud.mgp.core.GameInfo;

/**
 * One stage of GameLauncher; it reports start, progress, finish or error to its StageCallback.
 */
public interface StageLoader {
    void load(GameInfo gameInfo, int appType, String userId);
}
