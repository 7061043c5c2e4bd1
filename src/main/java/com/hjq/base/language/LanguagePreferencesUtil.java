/*
 * Reads and writes string values in one private SharedPreferences file named preferences_language,
 * which both methods share.
 */
package com.hjq.base.language;

import android.content.Context;

/**
 *    desc   : SharedPreferences 工具类
 */
public class LanguagePreferencesUtil {

    private static final String PREFERENCES_NAME = "preferences_language";

    public static void putString(Context context, String key, String value) {
        // apply() writes to disk in the background and returns at once, while later reads through
        // the same preferences already see the new value.
        context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
                .edit()
                .putString(key, value)
                .apply();
    }

    public static String getString(Context context, String key) {
        // A key that was never stored yields an empty string.
        return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
                .getString(key, "");
    }
}
