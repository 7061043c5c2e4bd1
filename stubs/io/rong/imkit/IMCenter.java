/* Stand-in for RongCloud IMKit's IMCenter (not available here): pinning conversations and the click
   listener, over the in-process IM service. */
package io.rong.imkit;

import io.rong.imkit.config.ConversationClickListener;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

public class IMCenter {
    private static final IMCenter INSTANCE = new IMCenter();

    public static IMCenter getInstance() {
        return INSTANCE;
    }

    public static void setConversationClickListener(ConversationClickListener listener) {
        RongIM.setConversationClickListener(listener);
    }

    public void setConversationToTop(Conversation.ConversationType type, String targetId, boolean isTop, boolean needCreate, RongIMClient.ResultCallback<Boolean> callback) {
        RongIMClient.getInstance().setConversationToTop(type, targetId, isTop, callback);
    }
}
