/*
 * Shows a notice for KKRoleAddMessage, with a portrait and not centered. It reuses the recharge
 * layout item_kk_recharge and its tv_mes field. Rn is filled into a single string, and the
 * conversation summary is the same fixed text the recharge provider returns.
 */
package com.solvimex.bilinxing.im.provi;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;

import com.hjq.base.utils.Utils;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.im.CustomizeMessageItemProvider;
import com.solvimex.bilinxing.im.IMbean;
import com.solvimex.bilinxing.im.mess.KKRoleAddMessage;

import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.MessageContent;

public class KKRoleAddMessageItemProvider extends CustomizeMessageItemProvider<KKRoleAddMessage> {

    public KKRoleAddMessageItemProvider() {
        mConfig.showPortrait = true;
        mConfig.centerInHorizontal = false;
        mConfig.showSummaryWithName = false;
    }

    @Override
    public void baisBindView(ViewHolder holder, int position, KKRoleAddMessage content, UiMessage uiMessage) {
        IMbean bean = content.getmContent();
        // Rn is concatenated with "" so it reaches the string's format arguments as a String,
        // whatever type the getter returns.
        holder.setText(R.id.tv_mes, Utils.getContext().getString(R.string.im_gxncwsdefjgly, bean.getRn() + ""));

    }

    @Override
    protected boolean isMessageViewType(MessageContent messageContent) {
        return messageContent instanceof KKRoleAddMessage;

    }

    @Override
    public Spannable getSummarySpannable(Context context, KKRoleAddMessage kkTextMessage) {
        return new SpannableString(Utils.getContext().getString(R.string.im_czcg));
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_kk_recharge;
    }


}
