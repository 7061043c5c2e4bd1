/*
 * Shows a system text message as a normal bubble with the portrait, taking its text from the
 * payload's getN. The conversation summary uses the same text but falls back to the im_czcg string
 * when the text is missing.
 */
package com.solvimex.bilinxing.im.provi;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;

import com.hjq.base.utils.Utils;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.im.CustomizeMessageItemProvider;
import com.solvimex.bilinxing.im.IMbean;
import com.solvimex.bilinxing.im.mess.KKSysTextMessage;

import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.MessageContent;

public class KKSysTextMessageItemProvider extends CustomizeMessageItemProvider<KKSysTextMessage> {




    @Override
    public int getLayoutId() {
        return R.layout.item_kk_systextmess_common;
    }


    public KKSysTextMessageItemProvider() {
     // Shows the portrait and keeps the bubble off-center. The summary line is not prefixed with
     // the sender's name.
     mConfig.showPortrait = true;
     mConfig.centerInHorizontal = false;
     mConfig.showSummaryWithName = false;
    }

    @Override
    public void baisBindView(ViewHolder holder, int position, KKSysTextMessage content, UiMessage uiMessage) {

        IMbean mIMbean = content.getmContent();
        // The bubble shows getN of the payload, or empty text when the payload is null. No fallback string is applied here, unlike the summary.
        holder.setText(R.id.tv_mes, mIMbean == null ? "" : mIMbean.getN());


    }



    @Override
    protected boolean isMessageViewType(MessageContent messageContent) {
        return messageContent instanceof KKSysTextMessage;
    }



    @Override
    public Spannable getSummarySpannable(Context context, KKSysTextMessage content) {
        // Any of three cases gives the fallback summary: a null content, a null payload, or getN
        // being null or empty. For example, getN returning "" yields the im_czcg string here,
        // while the bubble would show empty text.
        if (content == null || content.getmContent() == null || TextUtils.isEmpty(content.getmContent().getN())) {
            return new SpannableString(Utils.getContext().getString(R.string.im_czcg));
        }

        IMbean mIMbean = content.getmContent();
        return new SpannableString(mIMbean.getN());
    }

}
