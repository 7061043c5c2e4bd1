package app.game.sdk.model;

/** Texts a host may give the loading view instead of the bundled ones. */
public class LoadingConfig {
    /** Gives a text for a locale. */
    public interface TextResolver {
        String resolve(String locale);
    }

    public static class LoaderInfo {
        public TextResolver loadingTipResolver;
        public TextResolver reloadResolver;
        public TextResolver failResolver;
        public TextResolver upgradeResolver;
    }
}
