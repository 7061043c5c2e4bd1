/*
 * Shows KKUpdateMessage messages as a centered row with no portrait, using the item_kk_update
 * layout exactly as inflated. It gives them a fixed conversation summary.
 */
package com.solvimex.bilinxing.im.provi;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;

import com.hjq.base.utils.Utils;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.im.CustomizeMessageItemProvider;
import com.solvimex.bilinxing.im.mess.KKUpdateMessage;

import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.MessageContent;

public class KKUpdataMessageItemProvider extends CustomizeMessageItemProvider<KKUpdateMessage> {

    public KKUpdataMessageItemProvider() {
        mConfig.showPortrait = false;
        mConfig.centerInHorizontal = true;
        mConfig.showSummaryWithName = false;
    }

    /**
     * Writes nothing, so every such row looks the same whatever the message carries.
     */
    @Override
    public void baisBindView(ViewHolder viewHolder, int i, KKUpdateMessage bean, UiMessage uiMessage) {

    }

    @Override
    protected boolean isMessageViewType(MessageContent messageContent) {
        return messageContent instanceof KKUpdateMessage;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_kk_update;

    }

    @Override
    public Spannable getSummarySpannable(Context context, KKUpdateMessage bean) {
        // The summary ignores both the context argument and the message. It always reads
        // R.string.im_sjts through Utils.getContext().
        String s = Utils.getContext().getString(R.string.im_sjts);
        SpannableString sp = new SpannableString(s);
        return sp;
    }
}
