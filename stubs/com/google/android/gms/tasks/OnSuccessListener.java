/* Stand-in for Google Play services' OnSuccessListener (not available here). */
package com.google.android.gms.tasks;

public interface OnSuccessListener<TResult> {
    void onSuccess(TResult result);
}
