/* Stand-in for RongCloud IMKit's BaseMessageItemProvider (not available here): a message template that
   says which content it draws, makes a row for it and binds the message to it. bindView is what the
   conversation screen calls for each message. */
package io.rong.imkit.conversation.messgelist.provider;

import android.content.Context;
import android.text.Spannable;
import android.view.View;
import android.view.ViewGroup;

import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.MessageContent;

import java.util.List;

public abstract class BaseMessageItemProvider<T extends MessageContent> {
    /** How the screen frames the row. */
    public static class MessageItemProviderConfig {
        public boolean showPortrait = true;
        public boolean centerInHorizontal = false;
        public boolean showContentBubble = true;
        public boolean showReadState = true;
        public boolean showSummaryWithName = true;
    }

    protected MessageItemProviderConfig mConfig = new MessageItemProviderConfig();

    public MessageItemProviderConfig getConfig() {
        return mConfig;
    }

    protected abstract boolean isMessageViewType(MessageContent messageContent);

    protected abstract ViewHolder onCreateMessageContentViewHolder(ViewGroup parent, int viewType);

    protected abstract void bindMessageContentViewHolder(ViewHolder holder, ViewHolder parentHolder, T content, UiMessage uiMessage, int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener);

    protected abstract boolean onItemClick(ViewHolder holder, T content, UiMessage uiMessage, int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener);

    public abstract Spannable getSummarySpannable(Context context, T content);

    public boolean isItemViewType(MessageContent content) {
        return content != null && isMessageViewType(content);
    }

    /** Makes the row for one message, binds it, and routes a click on it to onItemClick. */
    @SuppressWarnings("unchecked")
    public View bindView(ViewGroup parent, UiMessage message, int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        ViewHolder holder = onCreateMessageContentViewHolder(parent, 0);
        T content = (T) message.getContent();
        bindMessageContentViewHolder(holder, holder, content, message, position, list, listener);
        holder.getConvertView().setOnClickListener(v -> onItemClick(holder, content, message, position, list, listener));
        return holder.getConvertView();
    }
}
