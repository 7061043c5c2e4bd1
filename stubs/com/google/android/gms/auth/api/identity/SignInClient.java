/* Stand-in for Google Identity's SignInClient (not available here): one-tap sign-in, which cannot reach
   Google here: it ends cancelled and yields no credential. */
package com.google.android.gms.auth.api.identity;

import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

public class SignInClient {
    public Task<BeginSignInResult> beginSignIn(BeginSignInRequest request) {
        return new Task<>(null, null);
    }

    public SignInCredential getSignInCredentialFromIntent(Intent data) throws ApiException {
        throw new ApiException(16);
    }
}
