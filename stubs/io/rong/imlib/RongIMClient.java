/* Stand-in for RongCloud IMLib's RongIMClient (not available here): an in-process IM service. It keeps
   conversations and messages in memory, encodes each sent message and decodes it again by its
   registered object name (as the wire would), and hands a received copy to the receive listeners
   when this client is a recipient: a chatroom or group it is in, or a private chat with itself.
   The token is taken as the user id. Only the members this project calls. */
package io.rong.imlib;

import android.util.Log;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class RongIMClient {
    private static final String TAG = "RongIMClient";
    private static final RongIMClient INSTANCE = new RongIMClient();
    private static final Map<String, Class<? extends MessageContent>> TYPES = new HashMap<>();
    private static final List<OnReceiveMessageWrapperListener> RECEIVERS = new ArrayList<>();
    private static ConnectionStatusListener statusListener;

    static {
        // The SDK's own message types are known without registering them.
        registerMessageType(List.of(io.rong.message.TextMessage.class, io.rong.message.ImageMessage.class,
                io.rong.message.VoiceMessage.class, io.rong.message.FileMessage.class, io.rong.message.RichContentMessage.class));
    }

    private final Map<String, Conversation> conversations = new LinkedHashMap<>();
    private final List<Message> messages = new ArrayList<>();
    private final Set<String> chatRooms = new HashSet<>();
    private ConnectionStatusListener.ConnectionStatus status = ConnectionStatusListener.ConnectionStatus.UNCONNECTED;
    private String userId;
    private int nextId = 1;

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    public enum ErrorCode {
        UNKNOWN(-1), NOT_IN_CHATROOM(23406), PARAMETER_ERROR(33003), RC_MSG_UNREGISTERED(34003);

        private final int code;

        ErrorCode(int code) {
            this.code = code;
        }

        public int getValue() {
            return code;
        }

        /**
         * The message here is only the constant's name in lower case, where the real enum gives
         * each code its own description.
         */
        public String getMessage() {
            return name().toLowerCase();
        }
    }

    public enum ConnectionErrorCode {
        RC_CONN_TOKEN_INCORRECT, RC_CONN_USER_BLOCKED, RC_CONNECTION_EXIST
    }

    public enum DatabaseOpenStatus {
        DATABASE_OPEN_SUCCESS, DATABASE_OPEN_ERROR
    }

    public interface ConnectionStatusListener {
        enum ConnectionStatus {
            NETWORK_UNAVAILABLE, CONNECTED, CONNECTING, UNCONNECTED, KICKED_OFFLINE_BY_OTHER_CLIENT,
            TOKEN_INCORRECT, CONN_USER_BLOCKED, SIGN_OUT, SUSPEND, TIMEOUT, DISCONNECTED
        }

        void onChanged(ConnectionStatus status);
    }

    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode e);
    }

    public abstract static class OperationCallback {
        public abstract void onSuccess();

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class ConnectCallback {
        public abstract void onSuccess(String userId);

        public abstract void onError(ConnectionErrorCode errorCode);

        public abstract void onDatabaseOpened(DatabaseOpenStatus code);
    }

    public abstract static class SendImageMessageCallback {
        public abstract void onAttached(Message message);

        public abstract void onError(Message message, ErrorCode code);

        public abstract void onSuccess(Message message);

        public abstract void onProgress(Message message, int progress);
    }

    public abstract static class OnReceiveMessageWrapperListener extends IRongCoreListener.OnReceiveMessageWrapperListener {
    }

    // ---- setup and connection ----

    public static void setServerInfo(String naviServer, String fileServer) {
        Log.i(TAG, "server info ignored: the IM service runs in process");
    }

    public static void registerMessageType(List<Class<? extends MessageContent>> types) {
        for (Class<? extends MessageContent> type : types) registerMessageType(type);
    }

    public static void registerMessageType(Class<? extends MessageContent> type) {
        MessageTag tag = type.getAnnotation(MessageTag.class);
        if (tag != null) TYPES.put(tag.value(), type);
    }

    public static void setConnectionStatusListener(ConnectionStatusListener listener) {
        statusListener = listener;
    }

    public static void addOnReceiveMessageListener(OnReceiveMessageWrapperListener listener) {
        RECEIVERS.add(listener);
    }

    /**
     * Unlike the real client, which checks the token with the server and answers later, this
     * accepts any non-empty token and calls onDatabaseOpened and onSuccess before it returns.
     */
    public static void connect(String token, ConnectCallback callback) {
        RongIMClient c = INSTANCE;
        if (token == null || token.isEmpty()) {
            c.setStatus(ConnectionStatusListener.ConnectionStatus.TOKEN_INCORRECT);
            if (callback != null) callback.onError(ConnectionErrorCode.RC_CONN_TOKEN_INCORRECT);
            return;
        }
        c.setStatus(ConnectionStatusListener.ConnectionStatus.CONNECTING);
        c.userId = token;
        if (callback != null) callback.onDatabaseOpened(DatabaseOpenStatus.DATABASE_OPEN_SUCCESS);
        c.setStatus(ConnectionStatusListener.ConnectionStatus.CONNECTED);
        if (callback != null) callback.onSuccess(c.userId);
    }

    /** Signs the user out: no message reaches them and they are in no chatroom until the next connect. */
    public void logout() {
        userId = null;
        chatRooms.clear();
        setStatus(ConnectionStatusListener.ConnectionStatus.SIGN_OUT);
    }

    private void setStatus(ConnectionStatusListener.ConnectionStatus s) {
        status = s;
        if (statusListener != null) statusListener.onChanged(s);
    }

    public ConnectionStatusListener.ConnectionStatus getCurrentConnectionStatus() {
        return status;
    }

    /**
     * The show flag is ignored and success is reported at once, where the real client saves this
     * push setting on the server.
     */
    public void setPushContentShowStatus(boolean show, OperationCallback callback) {
        if (callback != null) callback.onSuccess();
    }

    // ---- chatrooms ----

    public void joinChatRoom(String roomId, int historyCount, OperationCallback callback) {
        chatRooms.add(roomId);
        if (callback != null) callback.onSuccess();
    }

    public void quitChatRoom(String roomId, OperationCallback callback) {
        chatRooms.remove(roomId);
        if (callback != null) callback.onSuccess();
    }

    // ---- sending and inserting ----

    public void sendMessage(Message message, String pushContent, String pushData, IRongCallback.ISendMessageCallback callback) {
        MessageContent content = message.getContent();
        if (message.getObjectName() == null && content != null) message.setObjectName(objectName(content));
        message.setSenderUserId(userId);
        message.setMessageDirection(Message.MessageDirection.SEND);
        if (message.getSentTime() == 0) message.setSentTime(System.currentTimeMillis());
        message.setSentStatus(Message.SentStatus.SENDING);
        if (isPersisted(message.getObjectName())) store(message, false);
        if (callback != null) callback.onAttached(message);
        if (message.getConversationType() == Conversation.ConversationType.CHATROOM && !chatRooms.contains(message.getTargetId())) {
            message.setSentStatus(Message.SentStatus.FAILED);
            if (callback != null) callback.onError(message, ErrorCode.NOT_IN_CHATROOM);
            return;
        }
        Message copy = transmit(message);
        message.setSentStatus(Message.SentStatus.SENT);
        if (callback != null) callback.onSuccess(message);
        if (copy != null && isRecipient(message)) receive(copy);
    }

    /**
     * Nothing is uploaded: the content goes out as it is, and onProgress gets 100 once, just
     * before onSuccess. The real client uploads the picture first and reports progress as it goes.
     */
    public void sendImageMessage(Conversation.ConversationType type, String targetId, MessageContent content, String pushContent, String pushData, SendImageMessageCallback callback) {
        Message message = Message.obtain(targetId, type, content);
        sendMessage(message, pushContent, pushData, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message m) {
                if (callback != null) callback.onAttached(m);
            }

            @Override
            public void onSuccess(Message m) {
                if (callback != null) {
                    callback.onProgress(m, 100);
                    callback.onSuccess(m);
                }
            }

            @Override
            public void onError(Message m, ErrorCode e) {
                if (callback != null) callback.onError(m, e);
            }
        });
    }

    public Message insertOutgoingMessage(Conversation.ConversationType type, String targetId, Message.SentStatus sentStatus, MessageContent content, long sentTime, ResultCallback<Message> callback) {
        Message m = Message.obtain(targetId, type, content);
        m.setObjectName(objectName(content));
        m.setSenderUserId(userId);
        m.setMessageDirection(Message.MessageDirection.SEND);
        m.setSentStatus(sentStatus);
        m.setSentTime(sentTime > 0 ? sentTime : System.currentTimeMillis());
        store(m, false);
        if (callback != null) callback.onSuccess(m);
        return m;
    }

    public Message insertIncomingMessage(Conversation.ConversationType type, String targetId, String senderId, Message.ReceivedStatus receivedStatus, MessageContent content, long sentTime, ResultCallback<Message> callback) {
        Message m = Message.obtain(targetId, type, content);
        m.setObjectName(objectName(content));
        m.setSenderUserId(senderId);
        m.setMessageDirection(Message.MessageDirection.RECEIVE);
        m.setReceivedStatus(receivedStatus);
        m.setSentTime(sentTime > 0 ? sentTime : System.currentTimeMillis());
        m.setReceivedTime(System.currentTimeMillis());
        store(m, !receivedStatus.isRead() && isCounted(m.getObjectName()));
        if (callback != null) callback.onSuccess(m);
        return m;
    }

    // ---- the server's side ----

    /**
     * What the IM service pushes: content that senderId sends into a conversation (to this user in a private or
     * system conversation, a group, or a chatroom) reaches this client, on its main thread, when it is a
     * recipient (a private message this user sends through the server is synced into the user's own chat and its listeners told, as for any message delivered). The backend stand-in calls it for what the server sends (room events, notices), as a server
     * calls its IM provider; a test playing another user calls it for that user's messages.
     */
    public static void deliver(Conversation.ConversationType type, String targetId, String senderId, MessageContent content) {
        Message sent = Message.obtain(targetId, type, content);
        sent.setObjectName(objectName(content));
        sent.setSenderUserId(senderId);
        sent.setSentTime(System.currentTimeMillis());
        new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> {
            RongIMClient c = INSTANCE;
            Message copy = c.transmit(sent);
            boolean toUser = type == Conversation.ConversationType.PRIVATE || type == Conversation.ConversationType.SYSTEM;
            if (copy != null && type == Conversation.ConversationType.PRIVATE && senderId.equals(c.userId) && !targetId.equals(c.userId)) {
                // what the server sends as this user to another (a gift or red packet card) is synced into this user's chat too
                copy.setMessageDirection(Message.MessageDirection.SEND);
                if (isPersisted(copy.getObjectName())) c.store(copy, false);
                for (OnReceiveMessageWrapperListener l : new ArrayList<>(RECEIVERS)) l.onReceived(copy, 0, false, false);
                return;
            }
            if (copy == null || (toUser && !targetId.equals(c.userId))
                    || (type == Conversation.ConversationType.CHATROOM && !c.chatRooms.contains(targetId))) return;
            if (toUser) copy.setTargetId(senderId);
            c.receive(copy);
        });
    }

    /** The wire: the content goes out as bytes and comes back decoded by its registered type. */
    private Message transmit(Message sent) {
        MessageContent content = sent.getContent();
        Class<? extends MessageContent> type = TYPES.get(sent.getObjectName());
        if (content == null || type == null) return null;
        MessageContent decoded;
        try {
            decoded = type.getConstructor(byte[].class).newInstance((Object) content.encode());
        } catch (ReflectiveOperationException e) {
            Log.e(TAG, "cannot decode " + sent.getObjectName(), e);
            return null;
        }
        Message m = Message.obtain(sent.getTargetId(), sent.getConversationType(), decoded);
        m.setObjectName(sent.getObjectName());
        m.setSenderUserId(sent.getSenderUserId());
        m.setMessageDirection(Message.MessageDirection.RECEIVE);
        m.setSentStatus(Message.SentStatus.SENT);
        m.setSentTime(sent.getSentTime());
        m.setReceivedTime(System.currentTimeMillis());
        m.setExtra(sent.getExtra());
        // The UId is the object name, a colon and the sent time, not an id the server assigns as
        // in the real service.
        m.setUId(sent.getObjectName() + ":" + sent.getSentTime());
        return m;
    }

    /** Whether what this client sends comes back to it: a group message goes to the other members only. */
    private boolean isRecipient(Message m) {
        switch (m.getConversationType()) {
            case CHATROOM:
                return true;
            case PRIVATE:
                return m.getTargetId() != null && m.getTargetId().equals(userId);
            default:
                return false;
        }
    }

    private void receive(Message m) {
        if (isPersisted(m.getObjectName()) && m.getConversationType() != Conversation.ConversationType.CHATROOM) {
            store(m, isCounted(m.getObjectName()));
        }
        for (OnReceiveMessageWrapperListener l : new ArrayList<>(RECEIVERS)) l.onReceived(m, 0, false, false);
    }

    private static String objectName(MessageContent content) {
        MessageTag tag = content == null ? null : content.getClass().getAnnotation(MessageTag.class);
        return tag == null ? null : tag.value();
    }

    private static int flag(String objectName) {
        Class<? extends MessageContent> type = objectName == null ? null : TYPES.get(objectName);
        MessageTag tag = type == null ? null : type.getAnnotation(MessageTag.class);
        return tag == null ? MessageTag.ISPERSISTED : tag.flag();
    }

    private static boolean isPersisted(String objectName) {
        return (flag(objectName) & (MessageTag.ISPERSISTED | MessageTag.ISCOUNTED)) != 0;
    }

    private static boolean isCounted(String objectName) {
        return (flag(objectName) & MessageTag.ISCOUNTED) != 0;
    }

    private static String key(Conversation.ConversationType type, String targetId) {
        return type + "/" + targetId;
    }

    private void store(Message m, boolean unread) {
        m.setMessageId(nextId++);
        messages.add(m);
        String k = key(m.getConversationType(), m.getTargetId());
        Conversation c = conversations.get(k);
        if (c == null) {
            c = new Conversation();
            c.setConversationType(m.getConversationType());
            c.setTargetId(m.getTargetId());
            conversations.put(k, c);
        }
        c.setLatestMessage(m.getContent());
        c.setLatestMessageId(m.getMessageId());
        c.setObjectName(m.getObjectName());
        c.setSenderUserId(m.getSenderUserId());
        c.setSentTime(m.getSentTime());
        c.setReceivedTime(m.getReceivedTime());
        if (unread) c.setUnreadMessageCount(c.getUnreadMessageCount() + 1);
    }

    // ---- reading ----

    /** Conversations of the given types (all when none given), pinned first, then newest first. */
    List<Conversation> conversations(Conversation.ConversationType... types) {
        List<Conversation> out = new ArrayList<>();
        for (Conversation c : conversations.values()) {
            boolean match = types == null || types.length == 0;
            if (!match) for (Conversation.ConversationType t : types) if (t == c.getConversationType()) match = true;
            if (match) out.add(c);
        }
        out.sort((a, b) -> a.isTop() != b.isTop() ? (a.isTop() ? -1 : 1) : Long.compare(b.getSentTime(), a.getSentTime()));
        return out;
    }

    public void getConversationList(ResultCallback<List<Conversation>> callback, Conversation.ConversationType... types) {
        callback.onSuccess(conversations(types));
    }

    public Conversation getConversation(Conversation.ConversationType type, String targetId) {
        return conversations.get(key(type, targetId));
    }

    /** Messages of one conversation older than oldestMessageId (-1: from the newest), newest first, at most count. */
    public void getHistoryMessages(Conversation.ConversationType type, String targetId, int oldestMessageId, int count, ResultCallback<List<Message>> callback) {
        List<Message> out = new ArrayList<>();
        for (int i = messages.size() - 1; i >= 0 && out.size() < count; i--) {
            Message m = messages.get(i);
            if (m.getConversationType() == type && m.getTargetId().equals(targetId)
                    && (oldestMessageId < 0 || m.getMessageId() < oldestMessageId)) out.add(m);
        }
        callback.onSuccess(out);
    }

    /** The server keeps what this service keeps: messages sent before dateTime (0: from the newest). */
    public void getRemoteHistoryMessages(Conversation.ConversationType type, String targetId, long dateTime, int count, ResultCallback<List<Message>> callback) {
        List<Message> out = new ArrayList<>();
        for (int i = messages.size() - 1; i >= 0 && out.size() < count; i--) {
            Message m = messages.get(i);
            if (m.getConversationType() == type && m.getTargetId().equals(targetId)
                    && (dateTime <= 0 || m.getSentTime() < dateTime)) out.add(m);
        }
        callback.onSuccess(out);
    }

    public void getMessage(int messageId, ResultCallback<Message> callback) {
        for (Message m : messages) {
            if (m.getMessageId() == messageId) {
                callback.onSuccess(m);
                return;
            }
        }
        callback.onSuccess(null);
    }

    public void setMessageExtra(int messageId, String extra, ResultCallback<Boolean> callback) {
        boolean found = false;
        for (Message m : messages) {
            if (m.getMessageId() == messageId) {
                m.setExtra(extra);
                found = true;
            }
        }
        if (callback != null) callback.onSuccess(found);
    }

    // ---- changing ----

    public void clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        Conversation c = getConversation(type, targetId);
        if (c != null) c.setUnreadMessageCount(0);
        for (Message m : messages) {
            if (m.getConversationType() == type && m.getTargetId().equals(targetId)) m.getReceivedStatus().setRead();
        }
        if (callback != null) callback.onSuccess(true);
    }

    public void setConversationToTop(Conversation.ConversationType type, String targetId, boolean top, ResultCallback<Boolean> callback) {
        Conversation c = getConversation(type, targetId);
        if (c != null) c.setTop(top);
        if (callback != null) callback.onSuccess(c != null);
    }

    public void setConversationNotificationStatus(Conversation.ConversationType type, String targetId, Conversation.ConversationNotificationStatus s, ResultCallback<Conversation.ConversationNotificationStatus> callback) {
        Conversation c = getConversation(type, targetId);
        if (c == null) {
            c = new Conversation();
            c.setConversationType(type);
            c.setTargetId(targetId);
            conversations.put(key(type, targetId), c);
        }
        c.setNotificationStatus(s);
        if (callback != null) callback.onSuccess(s);
    }

    public void getConversationNotificationStatus(Conversation.ConversationType type, String targetId, ResultCallback<Conversation.ConversationNotificationStatus> callback) {
        Conversation c = getConversation(type, targetId);
        callback.onSuccess(c == null ? Conversation.ConversationNotificationStatus.NOTIFY : c.getNotificationStatus());
    }

    public void removeConversation(Conversation.ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        boolean removed = conversations.remove(key(type, targetId)) != null;
        if (callback != null) callback.onSuccess(removed);
    }

    public void deleteMessages(int[] messageIds, ResultCallback<Boolean> callback) {
        Set<Integer> ids = new HashSet<>();
        for (int id : messageIds) ids.add(id);
        boolean removed = messages.removeIf(m -> ids.contains(m.getMessageId()));
        if (callback != null) callback.onSuccess(removed);
    }

    /** Deletes the messages here and on the server, which are one store in this service. */
    public void deleteRemoteMessages(Conversation.ConversationType type, String targetId, Message[] list, OperationCallback callback) {
        int[] ids = new int[list.length];
        for (int i = 0; i < list.length; i++) ids[i] = list[i].getMessageId();
        deleteMessages(ids, null);
        if (callback != null) callback.onSuccess();
    }

    public void clearMessages(Conversation.ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        cleanHistoryMessages(type, targetId, 0, false, null);
        if (callback != null) callback.onSuccess(true);
    }

    /** Deletes a conversation's messages sent before recordTime (0: all); the conversation stays, emptied. */
    public void cleanHistoryMessages(Conversation.ConversationType type, String targetId, long recordTime, boolean cleanRemote, OperationCallback callback) {
        // cleanRemote makes no difference, as this service keeps one store; the real client also
        // clears the server's copy when it is true.
        for (Iterator<Message> it = messages.iterator(); it.hasNext(); ) {
            Message m = it.next();
            if (m.getConversationType() == type && m.getTargetId().equals(targetId)
                    && (recordTime <= 0 || m.getSentTime() < recordTime)) it.remove();
        }
        Conversation c = getConversation(type, targetId);
        if (c != null && recordTime <= 0) {
            c.setLatestMessage(null);
            c.setUnreadMessageCount(0);
        }
        if (callback != null) callback.onSuccess();
    }
}
