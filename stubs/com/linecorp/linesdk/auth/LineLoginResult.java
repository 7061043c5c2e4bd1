/* Stand-in for the LINE SDK's LineLoginResult (not available here): how a LINE login ended, with the
   token and profile on success. */
package com.linecorp.linesdk.auth;

public class LineLoginResult {
    /**
     * The response code, credential, access token and profile types are nested here, while in the
     * LINE SDK they are top-level classes of com.linecorp.linesdk.
     */
    public enum LineApiResponseCode {
        SUCCESS, CANCEL, AUTHENTICATION_AGENT_ERROR, SERVER_ERROR, NETWORK_ERROR, INTERNAL_ERROR
    }

    public static class LineAccessToken {
        private final String tokenString;

        public LineAccessToken(String tokenString) {
            this.tokenString = tokenString;
        }

        public String getTokenString() {
            return tokenString;
        }
    }

    public static class LineCredential {
        private final LineAccessToken accessToken;

        public LineCredential(LineAccessToken accessToken) {
            this.accessToken = accessToken;
        }

        public LineAccessToken getAccessToken() {
            return accessToken;
        }
    }

    public static class LineProfile {
        private final String userId;

        public LineProfile(String userId) {
            this.userId = userId;
        }

        public String getUserId() {
            return userId;
        }
    }

    private final LineApiResponseCode responseCode;
    private final LineCredential lineCredential;
    private final LineProfile lineProfile;

    public LineLoginResult(LineApiResponseCode responseCode, LineCredential lineCredential, LineProfile lineProfile) {
        this.responseCode = responseCode;
        this.lineCredential = lineCredential;
        this.lineProfile = lineProfile;
    }

    public LineApiResponseCode getResponseCode() {
        return responseCode;
    }

    public LineCredential getLineCredential() {
        return lineCredential;
    }

    public LineProfile getLineProfile() {
        return lineProfile;
    }
}
