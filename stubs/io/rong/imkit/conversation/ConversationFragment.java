/* Stand-in for RongCloud IMKit's ConversationFragment (not available here): one conversation's messages,
   oldest first, each drawn by the first registered template (item provider) that takes its content
   (the kit's own for a picture; else a plain row: sender's name, if known, and text; one that failed to go marked "not sent"), new messages added as they come, and the extension bar below.
   As the kit's conversation screen, it marks the conversation read when shown and as messages come in while it is. */
package io.rong.imkit.conversation;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import io.rong.imkit.RongIM;
import io.rong.imkit.config.ConversationClickListener;
import io.rong.imkit.conversation.extension.RongExtension;
import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider;
import io.rong.imkit.model.UiMessage;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ConversationFragment extends Fragment {
    private String targetId;
    private Conversation.ConversationType conversationType;
    private final List<UiMessage> shown = new ArrayList<>();
    private LinearLayout list;
    private RongExtension extension;
    private final RongIMClient.OnReceiveMessageWrapperListener observer = new RongIMClient.OnReceiveMessageWrapperListener() {
        @Override
        public boolean onReceived(Message m, int left, boolean hasPackage, boolean offline) {
            if (list != null && m.getConversationType() == conversationType && m.getTargetId().equals(targetId)) {
                show(m);
                RongIMClient.getInstance().clearMessagesUnreadStatus(conversationType, targetId, null);
            }
            return false;
        }
    };

    public void initConversation(String targetId, Conversation.ConversationType conversationType, Bundle bundle) {
        this.targetId = targetId;
        this.conversationType = conversationType;
        if (list != null) reload();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context c = inflater.getContext();
        LinearLayout root = new LinearLayout(c);
        root.setOrientation(LinearLayout.VERTICAL);
        ScrollView scroll = new ScrollView(c);
        list = new LinearLayout(c);
        list.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(list);
        root.addView(scroll, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        extension = new RongExtension(c);
        root.addView(extension, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        RongIM.addMessageObserver(observer);
        if (targetId != null) reload();
        return root;
    }

    @Override
    public void onDestroyView() {
        RongIM.removeMessageObserver(observer);
        list = null;
        super.onDestroyView();
    }

    private void reload() {
        list.removeAllViews();
        shown.clear();
        extension.bind(this, conversationType, targetId);
        RongIMClient.getInstance().clearMessagesUnreadStatus(conversationType, targetId, null);
        RongIMClient.getInstance().getHistoryMessages(conversationType, targetId, -1, 50, new RongIMClient.ResultCallback<List<Message>>() {
            @Override
            public void onSuccess(List<Message> messages) {
                Collections.reverse(messages);
                for (Message m : messages) show(m);
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {
            }
        });
    }

    /** A tap on the message's row goes to the conversation click listener. */
    private static void clicks(View row, Message m) {
        row.setOnClickListener(v -> {
            ConversationClickListener l = RongIM.getConversationClickListener();
            if (l != null) l.onMessageClick(v.getContext(), v, m);
        });
    }

    /** Only stored messages are shown, each once. */
    private void show(Message m) {
        if (m.getMessageId() <= 0) return;
        for (UiMessage u : shown) if (u.getMessageId() == m.getMessageId()) return;
        UiMessage ui = new UiMessage(m);
        shown.add(ui);
        BaseMessageItemProvider<?> provider = RongIM.findTemplate(m.getContent());
        View row;
        if (provider != null) {
            row = provider.bindView(list, ui, shown.size() - 1, shown, null);
        } else {
            TextView tv = new TextView(list.getContext());
            UserInfo sender = RongIM.getUserInfo(m.getSenderUserId());
            String text = m.getContent() instanceof TextMessage ? ((TextMessage) m.getContent()).getContent() : m.getObjectName();
            tv.setText(sender == null ? text : sender.getName() + ": " + text);
            clicks(tv, m);
            row = tv;
        }
        if (m.getSentStatus() == Message.SentStatus.FAILED) { // as the kit marks a message that did not go: a mark beside it
            LinearLayout failed = new LinearLayout(list.getContext());
            TextView mark = new TextView(list.getContext());
            mark.setText("not sent");
            mark.setTextColor(0xFFE53935);
            mark.setPadding(8, 0, 8, 0);
            failed.addView(row, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            failed.addView(mark);
            row = failed;
        }
        list.addView(row);
    }
}
