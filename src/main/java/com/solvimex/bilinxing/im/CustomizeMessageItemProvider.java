/*
 * Base view provider for custom chat rows that draw their own layout with no content bubble and no
 * read-state marker. A subclass supplies getLayoutId and baisBindView. The SDK inflates that
 * layout in onCreateMessageContentViewHolder, then bindMessageContentViewHolder passes the row's
 * content to baisBindView.
 */
package com.solvimex.bilinxing.im;

import android.content.Context;
import android.text.Spannable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.MessageContent;

import java.util.List;

public abstract class CustomizeMessageItemProvider<T extends MessageContent> extends BaseMessageItemProvider<T> {
    public CustomizeMessageItemProvider() {
        // Written into the inherited mConfig, so each subclass instance starts with the bubble and
        // read state turned off.
        mConfig.showContentBubble = false;
        mConfig.showReadState = false;
    }

    @Override
    protected boolean isMessageViewType(MessageContent messageContent) {
        // Returns false for every content, so a message reaches this provider only where a
        // subclass overrides this check.
        return false;
    }

    @Override
    protected ViewHolder onCreateMessageContentViewHolder(ViewGroup group, int viewType) {
        // attachToRoot is false because the adapter adds the view itself; group still supplies the
        // layout params.
        View view = LayoutInflater.from(group.getContext()).inflate(getLayoutId(), group, false);
        return new ViewHolder(group.getContext(), view);
    }

    @Override
    protected void bindMessageContentViewHolder(ViewHolder holder, ViewHolder parentHolder, T content, final UiMessage message, final int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        baisBindView(holder, position, content, message);
    }

    @Override
    protected boolean onItemClick(ViewHolder viewHolder, T t, UiMessage uiMessage, int i, List<UiMessage> list, IViewProviderListener<UiMessage> iViewProviderListener) {
        return false;
    }

    public abstract void baisBindView(ViewHolder viewHolder, int i, T content, UiMessage uiMessage);

    public abstract int getLayoutId();

    @Override
    public Spannable getSummarySpannable(Context context, T content) {
        return null;
    }
}
