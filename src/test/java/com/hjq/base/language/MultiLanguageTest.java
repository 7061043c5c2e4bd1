/*
 * Checks that the saved "language" preference decides the locale. With nothing saved,
 * MultiLanguage.getLocale gives the default locale. A newly built BaseLanguageActivity takes the
 * saved tag, and setApplicationLanguage applies that tag to the application's own resources.
 */
package com.hjq.base.language;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** J41: the language chosen through LanguagePreferencesUtil is the locale a BaseLanguageActivity and the application get. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MultiLanguageTest {
    /**
     * Reads the first entry of the context's configured locale list.
     */
    static Locale localeOf(Context c) {
        return c.getResources().getConfiguration().getLocales().get(0);
    }

    static Locale activityLocale() {
        // A new activity is built on each call, so it reads the preference that was saved just
        // before.
        return localeOf(Robolectric.buildActivity(BaseLanguageActivity.class).setup().get());
    }

    @Test
    public void switchingLanguageChangesActivityLocale() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(Locale.getDefault(), MultiLanguage.getLocale(app));
        LanguagePreferencesUtil.putString(app, "language", "zh-CN");
        assertEquals(Locale.SIMPLIFIED_CHINESE, activityLocale());
        // The header value is the saved tag "zh-CN" exactly as it was written.
        assertEquals("zh-CN", MultiLanguage.getLanguageForHeader(app));
        LanguagePreferencesUtil.putString(app, "language", "ar");
        assertEquals(new Locale("ar"), activityLocale());
        // Building an activity does not update the application's locale; this separate call does,
        // as the next line checks.
        MultiLanguage.setApplicationLanguage(app);
        assertEquals(new Locale("ar"), localeOf(app));
    }
}
