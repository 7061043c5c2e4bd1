/* Stand-in for the LINE SDK's LineLoginApi (not available here): LINE cannot be reached, so a login ends
   cancelled unless a test has set the result to report. */
package com.linecorp.linesdk.auth;

import android.content.Context;
import android.content.Intent;

public class LineLoginApi {
    private static LineLoginResult testResult;

    /** For tests only: the result the next logins report (null: cancel). */
    public static void setTestResult(LineLoginResult result) {
        testResult = result;
    }

    /** There is no LINE screen here: the intent opens nothing, and its result is what getLoginResultFromIntent reports. */
    public static Intent getLoginIntent(Context context, String channelId, LineAuthenticationParams params) {
        return new Intent("com.linecorp.linesdk.LOGIN").putExtra("channelId", channelId);
    }

    public static LineLoginResult getLoginResultFromIntent(Intent data) {
        if (testResult != null) return testResult;
        return new LineLoginResult(LineLoginResult.LineApiResponseCode.CANCEL, null, null);
    }
}
