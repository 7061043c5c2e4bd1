/* Stand-in for Google Sign-In's GoogleSignIn (not available here): no Google account can be reached, so a
   sign-in ends cancelled (status 12501) unless a test has set the account to report. */
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

public class GoogleSignIn {
    private static GoogleSignInAccount testAccount;

    /** For tests only: the account the next sign-ins report (null: cancel). */
    public static void setTestAccount(GoogleSignInAccount account) {
        testAccount = account;
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient();
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        if (testAccount != null) return new Task<>(testAccount, null);
        return new Task<>(null, new ApiException(12501));
    }
}
