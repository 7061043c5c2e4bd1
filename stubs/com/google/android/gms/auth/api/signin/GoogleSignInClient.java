/* Stand-in for Google Sign-In's GoogleSignInClient (not available here): the sign-in intent and sign-out. */
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.tasks.Task;

public class GoogleSignInClient {
    public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";

    /** There is no Google account screen here: the intent opens nothing, and its result is what GoogleSignIn reports. */
    public Intent getSignInIntent() {
        return new Intent(ACTION_SIGN_IN);
    }

    public Task<Void> signOut() {
        GoogleSignIn.setTestAccount(null);
        return new Task<>(null, null);
    }
}
