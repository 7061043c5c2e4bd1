package app.game.sdk.state;

import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import app.game.sdk.client.GameSdk;
import app.game.sdk.model.LoadingConfig;

import java.util.Locale;

/**
 * The game SDK's current state: the client, the load mode, the UI locale and the loader texts.
 */
public class GameState {
    public static GameSdk sdk;
    public static int loadMode;
    public static String locale = Locale.getDefault().toLanguageTag();
    public static LoadingConfig.LoaderInfo loader;

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static LoadingConfig.LoaderInfo currentLoader() {
        return loader;
    }

    public static boolean isRtl() {
        return TextUtils.getLayoutDirectionFromLocale(Locale.forLanguageTag(locale)) == View.LAYOUT_DIRECTION_RTL;
    }
}
