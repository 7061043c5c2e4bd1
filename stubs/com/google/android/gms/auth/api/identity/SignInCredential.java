/* Stand-in for Google Identity's SignInCredential (not available here): a one-tap sign-in's result. */
package com.google.android.gms.auth.api.identity;

public class SignInCredential {
    private final String id;
    private final String googleIdToken;

    public SignInCredential(String id, String googleIdToken) {
        this.id = id;
        this.googleIdToken = googleIdToken;
    }

    public String getId() {
        return id;
    }

    public String getGoogleIdToken() {
        return googleIdToken;
    }
}
