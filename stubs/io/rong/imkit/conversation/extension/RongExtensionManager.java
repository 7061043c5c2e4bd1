/* Stand-in for RongCloud IMKit's RongExtensionManager (not available here): holds the extension config
   that conversation screens take their plugins from. */
package io.rong.imkit.conversation.extension;

public class RongExtensionManager {
    private static final RongExtensionManager INSTANCE = new RongExtensionManager();
    private DefaultExtensionConfig config = new DefaultExtensionConfig();

    public static RongExtensionManager getInstance() {
        return INSTANCE;
    }

    public void setExtensionConfig(DefaultExtensionConfig extensionConfig) {
        config = extensionConfig;
    }

    public DefaultExtensionConfig getExtensionConfig() {
        return config;
    }
}
