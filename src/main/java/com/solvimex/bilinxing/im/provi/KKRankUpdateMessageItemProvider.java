/*
 * Shows a rank update as a chat bubble with an avatar in the item_kk_recharge layout. The bind
 * formats the im_gxnddjtsz resource with the payload's rn value as text. The summary uses the
 * im_czcg resource.
 */
package com.solvimex.bilinxing.im.provi;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;

import com.hjq.base.utils.Utils;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.im.CustomizeMessageItemProvider;
import com.solvimex.bilinxing.im.IMbean;
import com.solvimex.bilinxing.im.mess.KKRankUpdateMessage;

import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.MessageContent;

public class KKRankUpdateMessageItemProvider extends CustomizeMessageItemProvider<KKRankUpdateMessage> {

    public KKRankUpdateMessageItemProvider() {
        mConfig.showPortrait = true;
        mConfig.centerInHorizontal = false;
        mConfig.showSummaryWithName = false;
    }

    @Override
    public void baisBindView(ViewHolder holder, int position, KKRankUpdateMessage KkRankUpdateMessage, UiMessage message) {
        IMbean mbean = KkRankUpdateMessage.getmContent();

        // rn is joined to an empty string, so a numeric value becomes a text format argument. For
        // example, an rn of 5 is passed as "5".
        holder.setText(R.id.tv_mes, Utils.getContext().getString(R.string.im_gxnddjtsz, mbean.getRn() + ""));
    }

    @Override
    protected boolean isMessageViewType(MessageContent messageContent) {
        return messageContent instanceof KKRankUpdateMessage;
    }

    @Override
    public Spannable getSummarySpannable(Context context, KKRankUpdateMessage KKRechargeMessage) {
        return new SpannableString(Utils.getContext().getString(R.string.im_czcg));
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_kk_recharge;
    }
}
