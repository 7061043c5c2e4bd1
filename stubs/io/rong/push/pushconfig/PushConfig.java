/* Stand-in for RongCloud push's PushConfig (not available here): which push channels are enabled. */
package io.rong.push.pushconfig;

public class PushConfig {
    private final boolean fcm;

    private PushConfig(boolean fcm) {
        this.fcm = fcm;
    }

    public boolean isFCMEnabled() {
        return fcm;
    }

    public static class Builder {
        private boolean fcm;

        public Builder enableFCM(boolean enable) {
            fcm = enable;
            return this;
        }

        public PushConfig build() {
            return new PushConfig(fcm);
        }
    }
}
