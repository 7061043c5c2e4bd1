package app.game.platform.core.sdk.config;

/** What a game runtime is started with besides the game: its dynamic config and authorization. */
public class RuntimeConfig {
    public static final String TAG = "SudMGP cfg";
    public String dynamicConfig;
    public String authorizationJson;
}
