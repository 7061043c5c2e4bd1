package app.game.platform.env;

import java.util.Locale;

/** Environment of the platform: 1 production, 2 test (games show a test badge); UI language. */
public class EnvConfig {
    public static int env = 1;
    public static String language = Locale.getDefault().toLanguageTag();
}
