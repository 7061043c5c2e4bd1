package app.game.launcher;

/**
 * The loading stages, in the order the loading view's progress milestones follow them.
 */
public enum Stage {
    GetMGInfo, LoadCore, LoadPackage, LoadGame
}
