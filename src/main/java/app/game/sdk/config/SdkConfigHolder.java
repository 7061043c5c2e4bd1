/*
 * Holds the host's loading-UI switches in one static, mutable Config that every reader shares.
 */
package app.game.sdk.config;

/** Loading UI switches of the host. */
public class SdkConfigHolder {
    /**
     * Replacing this object or changing its fields affects all later reads.
     */
    public static Config config = new Config();

    public static Config getConfig() {
        return config;
    }

    public static class Config {
        public boolean showLoadingGameBg = true;
        public boolean showCustomLoading;

        public boolean getShowLoadingGameBg() { return showLoadingGameBg; }

        public boolean getShowCustomLoading() { return showCustomLoading; }
    }
}
