package com.hjq.base.language;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 *    desc   : 多语言切换，所选语言以 "zh-CN" 形式存于 LanguagePreferencesUtil 的 "language"
 */
public class MultiLanguage {

    /**
     * The stored choice wins; with none stored the system locale is used.
     */
    public static Locale getLocale(Context context) {
        String tag = LanguagePreferencesUtil.getString(context, "language");
        if (tag == null || tag.isEmpty()) {
            return Locale.getDefault();
        }
        String[] parts = tag.split("-");
        return parts.length > 1 ? new Locale(parts[0], parts[1]) : new Locale(parts[0]);
    }

    /**
     * A context whose resources use the chosen locale.
     */
    public static Context setLocal(Context context) {
        Configuration config = new Configuration(context.getResources().getConfiguration());
        config.setLocale(getLocale(context));
        return context.createConfigurationContext(config);
    }

    /**
     * Applies the chosen locale to the application's own resources.
     */
    public static void setApplicationLanguage(Context context) {
        Resources resources = context.getApplicationContext().getResources();
        Configuration config = resources.getConfiguration();
        config.setLocale(getLocale(context));
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }

    /**
     * The language as sent to the server, e.g. "zh-CN".
     */
    public static String getLanguageForHeader(Context context) {
        Locale locale = getLocale(context);
        return locale.getLanguage() + "-" + locale.getCountry();
    }
}
