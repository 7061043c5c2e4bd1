/* Stand-in for Google Identity's BeginSignInRequest (not available here): a one-tap sign-in request. */
package com.google.android.gms.auth.api.identity;

public class BeginSignInRequest {
}
