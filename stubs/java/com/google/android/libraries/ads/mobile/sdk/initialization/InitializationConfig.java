// Stand-in for the next-gen Google Mobile Ads SDK (not served): the initialization settings.
package com.google.android.libraries.ads.mobile.sdk.initialization;

public final class InitializationConfig {
    private InitializationConfig() {}

    public static final class Builder {
        /**
         * The application ID is ignored, unlike the SDK's builder.
         */
        public Builder(String applicationId) {}

        public InitializationConfig build() {
            return new InitializationConfig();
        }
    }
}
