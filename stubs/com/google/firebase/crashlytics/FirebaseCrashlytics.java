/* Stand-in for Firebase Crashlytics (not served from Maven Central): logs each report and does nothing else. */
package com.google.firebase.crashlytics;

import android.util.Log;

public class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void recordException(Throwable t) {
        Log.w("FirebaseCrashlytics", "recorded", t);
    }
}
