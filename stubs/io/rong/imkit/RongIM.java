/* Stand-in for RongCloud IMKit's RongIM (not available here): the kit over the in-process IM service of
   RongIMClient. It runs the MessageInterceptor around sending, inserting and receiving, passes received
   messages to the kit's receive listeners, keeps the message templates (item providers), the user and
   group info caches and providers, and tells open conversation screens about new messages. While no
   activity of the app is started (the app is in the background) it posts a notification for a received
   message, as the kit does, through the notification interceptor of RongConfigCenter, titled with the sender's
   name (asked of the app's user info provider when not cached; the notification waits for its answer).
   Only the members this project calls. */
package io.rong.imkit;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import io.rong.imkit.config.ConversationClickListener;
import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.notification.DefaultInterceptor;
import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider;
import io.rong.imkit.conversation.messgelist.provider.ImageMessageItemProvider;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imkit.userinfo.UserDataProvider;
import io.rong.imlib.MessageTag;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.IRongCoreListener;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RongIM {
    private static final RongIM INSTANCE = new RongIM();
    private static final List<IRongCoreListener.OnReceiveMessageWrapperListener> RECEIVERS = new ArrayList<>();
    private static final List<RongIMClient.OnReceiveMessageWrapperListener> OBSERVERS = new ArrayList<>();
    private static final List<BaseMessageItemProvider<?>> TEMPLATES = new ArrayList<>();
    /** the kit's own templates, after the registered ones */
    private static final List<BaseMessageItemProvider<?>> KIT_TEMPLATES = List.of(new ImageMessageItemProvider());
    private static final Map<String, UserInfo> USERS = new HashMap<>();
    private static final Map<String, Group> GROUPS = new HashMap<>();
    /** the notifications of received messages waiting for their sender's info, by sender */
    private static final Map<String, List<Runnable>> WAITING = new HashMap<>();
    private static UserDataProvider.UserInfoProvider userInfoProvider;
    private static UserDataProvider.GroupInfoProvider groupInfoProvider;
    private static ConversationClickListener clickListener;
    private static MessageInterceptor interceptor;
    private static Context appContext;
    /** the application whose started activities the kit counts: none started is the background */
    private static Application watched;
    private static int started;
    private static int nextNotification = 1;
    private UserInfo currentUser;
    private boolean attachUserInfo;

    public static RongIM getInstance() {
        return INSTANCE;
    }

    /** Hooks the kit to the client once: received messages pass the interceptor, then reach the kit's listeners. */
    public static void init(Context context, String appKey) {
        if (appContext != null) return;
        // The appKey is never used in this stub. IMKit passes it on to initialise the client for
        // that app.
        appContext = context.getApplicationContext();
        watch(appContext instanceof Application ? (Application) appContext : null);
        RongIMClient.addOnReceiveMessageListener(new RongIMClient.OnReceiveMessageWrapperListener() {
            @Override
            public boolean onReceived(Message message, int left, boolean hasPackage, boolean offline) {
                if (interceptor != null && interceptor.interceptReceivedMessage(message, left, hasPackage, offline)) return true;
                for (IRongCoreListener.OnReceiveMessageWrapperListener l : new ArrayList<>(RECEIVERS)) {
                    l.onReceived(message, left, hasPackage, offline);
                }
                notifyObservers(message);
                if (started == 0) notifyInBackground(message);
                return false;
            }
        });
    }

    public static void connect(String token, RongIMClient.ConnectCallback callback) {
        watch(currentApplication());
        RongIMClient.connect(token, callback);
    }

    public void logout() {
        RongIMClient.getInstance().logout();
    }

    /**
     * Counts the started activities of the application (once per application: a host may make a new one, whose kit
     * starts with empty user and group caches and no notification waiting, as in a new process).
     */
    private static void watch(Application app) {
        if (app == null || app == watched) return;
        watched = app;
        started = 0;
        USERS.clear();
        GROUPS.clear();
        WAITING.clear();
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityStarted(Activity activity) {
                if (watched == app) started++;
            }

            @Override
            public void onActivityStopped(Activity activity) {
                if (watched == app) started = Math.max(0, started - 1);
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle state) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle state) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    private static Application currentApplication() {
        try {
            return (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    /**
     * The kit's notification of a received message: counted messages of a private, group or system conversation
     * not set to do-not-disturb, unless the interceptor takes it. Its channel and tap go through the interceptor;
     * the tap opens the conversation by its rong:// address.
     */
    private static void notifyInBackground(Message m) {
        DefaultInterceptor i = RongConfigCenter.notificationConfig().getInterceptor();
        Conversation.ConversationType type = m.getConversationType();
        Class<?> content = m.getContent() == null ? null : m.getContent().getClass();
        MessageTag tag = content == null ? null : content.getAnnotation(MessageTag.class);
        Conversation c = RongIMClient.getInstance().getConversation(type, m.getTargetId());
        if (watched == null || tag == null || (tag.flag() & MessageTag.ISCOUNTED) == 0 || type == Conversation.ConversationType.CHATROOM
                || c != null && c.getNotificationStatus() == Conversation.ConversationNotificationStatus.DO_NOT_DISTURB
                || i.isNotificationIntercepted(m)) return;
        boolean high = i.isHighPriorityMessage(m);
        NotificationChannel channel = i.onRegisterChannel(new NotificationChannel(high ? "rc_notification_id_high" : "rc_notification_id",
                "rc_notification", high ? NotificationManager.IMPORTANCE_HIGH : NotificationManager.IMPORTANCE_DEFAULT));
        ((NotificationManager) watched.getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(channel);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("rong://" + watched.getPackageName() + "/conversation/"
                + type.getName() + "?targetId=" + m.getTargetId())).setPackage(watched.getPackageName());
        int id = nextNotification++;
        PendingIntent tap = i.onPendingIntent(PendingIntent.getActivity(watched, id, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE), intent);
        UserInfo sender = getUserInfo(m.getSenderUserId());
        if (sender == null && userInfoProvider != null) {
            // as the kit does, the notification waits for the provider's answer (refreshUserInfoCache) to carry the sender's
            // name; if none comes within a few seconds it goes out with the app's name
            Runnable post = () -> notifyNow(id, m, tag, channel, tap, USERS.get(m.getSenderUserId()));
            WAITING.computeIfAbsent(m.getSenderUserId(), k -> new ArrayList<>()).add(post);
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                List<Runnable> waiting = WAITING.get(m.getSenderUserId());
                if (waiting != null && waiting.remove(post)) post.run();
            }, 5000);
            return;
        }
        notifyNow(id, m, tag, channel, tap, sender);
    }

    private static void notifyNow(int id, Message m, MessageTag tag, NotificationChannel channel, PendingIntent tap, UserInfo sender) {
        NotificationManager nm = (NotificationManager) watched.getSystemService(Context.NOTIFICATION_SERVICE);
        int icon = watched.getApplicationInfo().icon;
        Notification n = new Notification.Builder(watched, channel.getId())
                .setSmallIcon(icon != 0 ? icon : android.R.drawable.stat_notify_chat)
                .setContentTitle(sender != null ? sender.getName() : watched.getPackageManager().getApplicationLabel(watched.getApplicationInfo()))
                .setContentText(m.getContent() instanceof TextMessage ? ((TextMessage) m.getContent()).getContent() : tag.value())
                .setAutoCancel(true)
                .setContentIntent(tap)
                .build();
        nm.notify(id, n);
    }

    /**
     * In this stub, isCacheUserInfo is ignored and getUserInfo always caches a provider's answer.
     * In IMKit, false keeps the kit from caching user info.
     */
    public static void setUserInfoProvider(UserDataProvider.UserInfoProvider provider, boolean isCacheUserInfo) {
        userInfoProvider = provider;
    }

    /**
     * In this stub, isCacheGroupInfo is ignored and getGroupInfo always caches a provider's
     * answer. In IMKit, false keeps the kit from caching group info.
     */
    public static void setGroupInfoProvider(UserDataProvider.GroupInfoProvider provider, boolean isCacheGroupInfo) {
        groupInfoProvider = provider;
    }

    public static void setConversationClickListener(ConversationClickListener listener) {
        clickListener = listener;
    }

    public static ConversationClickListener getConversationClickListener() {
        return clickListener;
    }

    public static List<IRongCoreListener.OnReceiveMessageWrapperListener> getAllOnReceiveMessageListener() {
        return new ArrayList<>(RECEIVERS);
    }

    public static void addOnReceiveMessageListener(RongIMClient.OnReceiveMessageWrapperListener listener) {
        RECEIVERS.add(listener);
    }

    public static void removeOnReceiveMessageListener(RongIMClient.OnReceiveMessageWrapperListener listener) {
        RECEIVERS.remove(listener);
    }

    /** For the kit's own screens: told of every message that enters a conversation. */
    public static void addMessageObserver(RongIMClient.OnReceiveMessageWrapperListener observer) {
        OBSERVERS.add(observer);
    }

    public static void removeMessageObserver(RongIMClient.OnReceiveMessageWrapperListener observer) {
        OBSERVERS.remove(observer);
    }

    private static void notifyObservers(Message m) {
        for (RongIMClient.OnReceiveMessageWrapperListener o : new ArrayList<>(OBSERVERS)) o.onReceived(m, 0, false, false);
    }

    public void registerMessageTemplate(BaseMessageItemProvider<?> provider) {
        TEMPLATES.add(provider);
    }

    /** The first registered template that draws this content, else the kit's own (a picture's), or null. */
    public static BaseMessageItemProvider<?> findTemplate(MessageContent content) {
        for (BaseMessageItemProvider<?> p : TEMPLATES) if (p.isItemViewType(content)) return p;
        // Here the picture template is the kit's only built-in one. IMKit also has built-in
        // templates for text, voice, file and other messages, so in this stub such content finds
        // no template unless one is registered.
        for (BaseMessageItemProvider<?> p : KIT_TEMPLATES) if (p.isItemViewType(content)) return p;
        return null;
    }

    public void setMessageInterceptor(MessageInterceptor messageInterceptor) {
        interceptor = messageInterceptor;
    }

    public void setMessageAttachedUserInfo(boolean state) {
        attachUserInfo = state;
    }

    public void setCurrentUserInfo(UserInfo userInfo) {
        currentUser = userInfo;
        if (userInfo != null) USERS.put(userInfo.getUserId(), userInfo);
    }

    public void refreshUserInfoCache(UserInfo userInfo) {
        USERS.put(userInfo.getUserId(), userInfo);
        RongUserInfoManager.getInstance().userUpdated(userInfo);
        List<Runnable> waiting = WAITING.remove(userInfo.getUserId());
        if (waiting != null) for (Runnable post : waiting) post.run();
    }

    public void refreshGroupInfoCache(Group group) {
        GROUPS.put(group.getId(), group);
        RongUserInfoManager.getInstance().groupUpdated(group);
    }

    /** From the cache, else from the provider (which may answer later through refreshUserInfoCache). */
    public static UserInfo getUserInfo(String userId) {
        UserInfo u = USERS.get(userId);
        if (u == null && userInfoProvider != null) {
            u = userInfoProvider.getUserInfo(userId);
            if (u != null) USERS.put(userId, u);
        }
        return u;
    }

    public static Group getGroupInfo(String groupId) {
        Group g = GROUPS.get(groupId);
        if (g == null && groupInfoProvider != null) {
            g = groupInfoProvider.getGroupInfo(groupId);
            if (g != null) GROUPS.put(groupId, g);
        }
        return g;
    }

    public RongIMClient.ConnectionStatusListener.ConnectionStatus getCurrentConnectionStatus() {
        return RongIMClient.getInstance().getCurrentConnectionStatus();
    }

    /** Sends unless the interceptor takes the message; the interceptor sees it again once sent. */
    public void sendMessage(Message message, String pushContent, String pushData, IRongCallback.ISendMessageCallback callback) {
        if (interceptor != null && interceptor.interceptOnSendMessage(message)) return;
        if (attachUserInfo && currentUser != null && message.getContent() != null) message.getContent().setUserInfo(currentUser);
        RongIMClient.getInstance().sendMessage(message, pushContent, pushData, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message m) {
                if (callback != null) callback.onAttached(m);
            }

            @Override
            public void onSuccess(Message m) {
                if (interceptor != null) interceptor.interceptOnSentMessage(m);
                notifyObservers(m);
                if (callback != null) callback.onSuccess(m);
            }

            @Override
            public void onError(Message m, RongIMClient.ErrorCode e) {
                if (interceptor != null) interceptor.interceptOnSentMessage(m);
                notifyObservers(m);
                if (callback != null) callback.onError(m, e);
            }
        });
    }

    public void insertOutgoingMessage(Conversation.ConversationType type, String targetId, Message.SentStatus sentStatus, MessageContent content, RongIMClient.ResultCallback<Message> callback) {
        long time = System.currentTimeMillis();
        if (interceptor != null && interceptor.interceptOnInsertOutgoingMessage(type, targetId, sentStatus, content, time)) return;
        Message m = RongIMClient.getInstance().insertOutgoingMessage(type, targetId, sentStatus, content, time, callback);
        notifyObservers(m);
    }

    public void joinChatRoom(String roomId, int historyCount, RongIMClient.OperationCallback callback) {
        RongIMClient.getInstance().joinChatRoom(roomId, historyCount, callback);
    }

    public void quitChatRoom(String roomId, RongIMClient.OperationCallback callback) {
        RongIMClient.getInstance().quitChatRoom(roomId, callback);
    }

    public void getConversationList(RongIMClient.ResultCallback<List<Conversation>> callback, Conversation.ConversationType... types) {
        RongIMClient.getInstance().getConversationList(callback, types);
    }

    public void getHistoryMessages(Conversation.ConversationType type, String targetId, int oldestMessageId, int count, RongIMClient.ResultCallback<List<Message>> callback) {
        RongIMClient.getInstance().getHistoryMessages(type, targetId, oldestMessageId, count, callback);
    }

    public void clearMessages(Conversation.ConversationType type, String targetId, RongIMClient.ResultCallback<Boolean> callback) {
        RongIMClient.getInstance().clearMessages(type, targetId, callback);
    }

    public void deleteMessages(int[] messageIds, RongIMClient.ResultCallback<Boolean> callback) {
        RongIMClient.getInstance().deleteMessages(messageIds, callback);
    }

    public void clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId, RongIMClient.ResultCallback<Boolean> callback) {
        RongIMClient.getInstance().clearMessagesUnreadStatus(type, targetId, callback);
    }

    public void deleteRemoteMessages(Conversation.ConversationType type, String targetId, Message[] messages, RongIMClient.OperationCallback callback) {
        RongIMClient.getInstance().deleteRemoteMessages(type, targetId, messages, callback);
    }

    public void setConversationNotificationStatus(Conversation.ConversationType type, String targetId, Conversation.ConversationNotificationStatus status, RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus> callback) {
        RongIMClient.getInstance().setConversationNotificationStatus(type, targetId, status, callback);
    }

    public void getConversationNotificationStatus(Conversation.ConversationType type, String targetId, RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus> callback) {
        RongIMClient.getInstance().getConversationNotificationStatus(type, targetId, callback);
    }
}
