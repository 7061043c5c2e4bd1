package app.game.launcher;

import tech.sud.mgp.core.GameInfo;
import tech.sud.mgp.core.SudLoadMGMode;

/**
 * The first stage: fetches the game's info and can be cancelled. Loaded as a stage, it fetches
 * in normal mode.
 */
public interface Cancellable extends StageLoader {
    void fetchGameInfo(GameInfo info, int loadMode, String sandboxPath);

    void cancel();

    @Override
    default void load(GameInfo gameInfo, int appType, String userId) {
        fetchGameInfo(gameInfo, SudLoadMGMode.kSudLoadMGModeNormal, "");
    }
}
