package app.game.sdk.loading.core.debug;

/** Debug switches of the loading UI. */
public class DebugFlags {
    public static boolean enabled;
}
