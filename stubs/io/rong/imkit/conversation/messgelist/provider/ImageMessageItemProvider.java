/* Stand-in for RongCloud IMKit's ImageMessageItemProvider (not available here): the kit's own template for a
   picture message. Its row: the sender's name, if known, and the picture (its thumbnail, else the image) loaded
   through the image loader into a picture view of at most 120dp a side, grey until it is in; a tap goes to the
   conversation click listener. Its summary in the conversation list is the kit's picture word
   (rc_conversation_summary_content_image). */
package io.rong.imkit.conversation.messgelist.provider;

import android.content.Context;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import io.rong.imkit.RongIM;
import io.rong.imkit.config.ConversationClickListener;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.ImageMessage;

import java.util.List;

public class ImageMessageItemProvider extends BaseMessageItemProvider<ImageMessage> {

    @Override
    protected boolean isMessageViewType(MessageContent messageContent) {
        return messageContent instanceof ImageMessage;
    }

    @Override
    protected ViewHolder onCreateMessageContentViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent.getContext(), new LinearLayout(parent.getContext()));
    }

    @Override
    protected void bindMessageContentViewHolder(ViewHolder holder, ViewHolder parentHolder, ImageMessage image, UiMessage uiMessage, int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        Context c = holder.getContext();
        LinearLayout row = (LinearLayout) holder.getConvertView();
        Uri uri = image.getThumUri() != null ? image.getThumUri() : image.getRemoteUri() != null ? image.getRemoteUri() : image.getLocalUri();
        UserInfo sender = RongIM.getUserInfo(uiMessage.getSenderUserId());
        if (sender != null) {
            TextView name = new TextView(c);
            name.setText(sender.getName() + ": ");
            row.addView(name);
        }
        ImageView picture = new ImageView(c);
        int most = (int) (120 * c.getResources().getDisplayMetrics().density);
        picture.setAdjustViewBounds(true);
        picture.setMaxWidth(most);
        picture.setMaxHeight(most);
        picture.setMinimumWidth(most / 3);
        picture.setMinimumHeight(most / 3);
        picture.setBackgroundColor(0xFFE0E0E0);
        if (uri != null) Glide.with(picture).load(uri.toString()).into(picture);
        picture.setOnClickListener(v -> onItemClick(holder, image, uiMessage, position, list, listener));
        row.addView(picture, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected boolean onItemClick(ViewHolder holder, ImageMessage content, UiMessage uiMessage, int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        ConversationClickListener l = RongIM.getConversationClickListener();
        return l != null && l.onMessageClick(holder.getContext(), holder.getConvertView(), uiMessage.getMessage());
    }

    @Override
    public Spannable getSummarySpannable(Context context, ImageMessage content) {
        int word = context.getResources().getIdentifier("rc_conversation_summary_content_image", "string", context.getPackageName());
        return new SpannableString(word == 0 ? "" : context.getString(word));
    }
}
