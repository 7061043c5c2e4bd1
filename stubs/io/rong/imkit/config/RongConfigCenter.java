/* Stand-in for RongCloud IMKit's RongConfigCenter (not available here): the kit's image engine and
   notification interceptor settings. */
package io.rong.imkit.config;

import io.rong.imkit.GlideKitImageEngine;
import io.rong.imkit.notification.DefaultInterceptor;

public class RongConfigCenter {
    private static final FeatureConfig FEATURE = new FeatureConfig();
    private static final NotificationConfig NOTIFICATION = new NotificationConfig();

    public static FeatureConfig featureConfig() {
        return FEATURE;
    }

    public static NotificationConfig notificationConfig() {
        return NOTIFICATION;
    }

    public static class FeatureConfig {
        private GlideKitImageEngine imageEngine = new GlideKitImageEngine();

        public void setKitImageEngine(GlideKitImageEngine engine) {
            imageEngine = engine;
        }

        public GlideKitImageEngine getKitImageEngine() {
            return imageEngine;
        }
    }

    public static class NotificationConfig {
        private DefaultInterceptor interceptor = new DefaultInterceptor();

        public void setInterceptor(DefaultInterceptor interceptor) {
            this.interceptor = interceptor;
        }

        public DefaultInterceptor getInterceptor() {
            return interceptor;
        }
    }
}
