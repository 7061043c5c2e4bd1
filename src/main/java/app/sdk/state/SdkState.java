package app.sdk.state;

import app.sdk.config.SdkConfig;

/** The SDK's current settings; null until set. */
public class SdkState {
    public static SdkConfig config;
}
