/* Stand-in for RongCloud IMLib's RongCoreClient (not available here): paged conversation list over the
   in-process IM service of RongIMClient. */
package io.rong.imlib;

import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

public class RongCoreClient {
    private static final RongCoreClient INSTANCE = new RongCoreClient();

    public static RongCoreClient getInstance() {
        return INSTANCE;
    }

    public void enableSingleProcess(boolean enable) {
    }

    /** Conversations of the given types whose latest message is older than timestamp (0: newest), at most count. */
    public void getConversationListByPage(IRongCoreCallback.ResultCallback<List<Conversation>> callback, long timestamp, int count, Conversation.ConversationType... types) {
        List<Conversation> page = new ArrayList<>();
        for (Conversation c : RongIMClient.getInstance().conversations(types)) {
            if (page.size() >= count) break;
            if (timestamp <= 0 || c.getSentTime() < timestamp) page.add(c);
        }
        callback.onSuccess(page);
    }
}
