package app.game.platform.core.sdk.debug;

/** Debug switch of the game runtime (FPS counter, JS console). */
public class DebugFlags {
    public static boolean debug;
}
