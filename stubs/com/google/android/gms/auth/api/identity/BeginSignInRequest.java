/* Stand-in for Google Identity's BeginSignInRequest (not available here): a one-tap sign-in request. */
package com.google.android.gms.auth.api.identity;

public class BeginSignInRequest {
    private GoogleIdTokenRequestOptions googleIdTokenRequestOptions;

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private final BeginSignInRequest request = new BeginSignInRequest();

        public Builder setGoogleIdTokenRequestOptions(GoogleIdTokenRequestOptions options) {
            request.googleIdTokenRequestOptions = options;
            return this;
        }

        /**
         * Both builders' build return the object their setters fill, so later setter calls change
         * an object already built. The library makes a new request on each build and gives getters
         * to read it.
         */
        public BeginSignInRequest build() {
            return request;
        }
    }

    public static class GoogleIdTokenRequestOptions {
        private boolean supported;
        private String serverClientId;
        private boolean filterByAuthorizedAccounts;

        public static Builder builder() {
            return new Builder();
        }

        public static class Builder {
            private final GoogleIdTokenRequestOptions options = new GoogleIdTokenRequestOptions();

            public Builder setSupported(boolean supported) {
                options.supported = supported;
                return this;
            }

            public Builder setServerClientId(String serverClientId) {
                options.serverClientId = serverClientId;
                return this;
            }

            public Builder setFilterByAuthorizedAccounts(boolean filterByAuthorizedAccounts) {
                options.filterByAuthorizedAccounts = filterByAuthorizedAccounts;
                return this;
            }

            public GoogleIdTokenRequestOptions build() {
                return options;
            }
        }
    }
}
