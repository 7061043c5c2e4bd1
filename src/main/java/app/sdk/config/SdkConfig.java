package app.sdk.config;

/**
 * SDK settings: the runtime cores' download addresses and the game authorization secret.
 */
public class SdkConfig {
    public Cfgs cfgs;
    public String authorizationSecret;

    public static class Cfgs {
        public SudCfg sudCfg;
        public UtCfg utCfg;
    }

    /** Where the web runtime core is downloaded from, per ABI, and its version and key. */
    public static class SudCfg {
        public String arm64Url;
        public String armeabiUrl;
        public String x86Url;
        public String x8664Url;
        public String version;
        public String key;
    }

    /** The same for the Unity runtime core. */
    public static class UtCfg extends SudCfg {
    }
}
