/*
 * Base application that, while its context is attached, stores the MultiLanguage locale as
 * language-country text under two preference keys, attaches a context wrapped with that locale,
 * then installs MultiDex; onCreate sets up swipe-back support.
 */
package com.solvimex.bilinxing.base;

import android.app.Application;
import android.content.Context;

import androidx.multidex.MultiDex;

import cn.bingoogolapple.swipebacklayout.BGASwipeBackHelper;

import com.hjq.base.language.LanguagePreferencesUtil;
import com.hjq.base.language.MultiLanguage;

import java.util.Locale;

public abstract class UIApplication extends Application {
    @Override
    protected void attachBaseContext(Context base) {
        Locale locale = MultiLanguage.getLocale(base);
        LanguagePreferencesUtil.putString(base, "default_language", locale.getLanguage() + "-" + locale.getCountry());
        LanguagePreferencesUtil.putString(base, "language", locale.getLanguage() + "-" + locale.getCountry());
        super.attachBaseContext(MultiLanguage.setLocal(base));
        // Runs after super.attachBaseContext so this application already has a base context when
        // MultiDex reads it.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // 侧滑返回
        BGASwipeBackHelper.init(this, null);
    }
}
