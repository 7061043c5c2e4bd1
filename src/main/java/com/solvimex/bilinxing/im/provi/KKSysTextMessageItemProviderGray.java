/*
 * Shows a grey system notice as a centered bubble without a portrait, with the payload's getN as
 * its text. Its conversation summary ignores the message and is always the im_czcg string.
 */
package com.solvimex.bilinxing.im.provi;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;

import com.hjq.base.utils.Utils;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.im.CustomizeMessageItemProvider;
import com.solvimex.bilinxing.im.IMbean;
import com.solvimex.bilinxing.im.mess.KKSysTextMessageGray;

import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.MessageContent;

public class KKSysTextMessageItemProviderGray extends CustomizeMessageItemProvider<KKSysTextMessageGray> {




    @Override
    public int getLayoutId() {
        return R.layout.item_kk_systextmess_common_gray;
    }



    public KKSysTextMessageItemProviderGray() {
        // Hides the portrait, centers the bubble and keeps the sender's name out of the summary.
        mConfig.showPortrait = false;
        mConfig.centerInHorizontal = true;
        mConfig.showSummaryWithName = false;
    }

    @Override
    public void baisBindView(ViewHolder holder, int position, KKSysTextMessageGray content, UiMessage uiMessage) {

        IMbean mIMbean = content.getmContent();
        // Unlike the summary, the bubble shows the message's own text from getN, or empty text
        // when the payload is null.
        holder.setText(R.id.tv_mes, mIMbean == null ? "" : mIMbean.getN());

    }



    @Override
    protected boolean isMessageViewType(MessageContent messageContent) {
        return messageContent instanceof KKSysTextMessageGray;
    }



    @Override
    public Spannable getSummarySpannable(Context context, KKSysTextMessageGray content) {
        // The same fixed string is returned for every message. Neither context nor content is
        // read, so a null content still produces this summary.
        return new SpannableString(Utils.getContext().getString(R.string.im_czcg));
    }

}
