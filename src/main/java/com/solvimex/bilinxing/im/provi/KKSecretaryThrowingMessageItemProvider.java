/*
 * Displays a notice for KKSecretaryThrowingMessage in the shared item_kk_recharge layout, with a
 * portrait and not centered. It fills Nickname, Price and Name into one format string in that
 * order. Its conversation summary is the same fixed im_czcg text that the recharge and role-add
 * providers return.
 */
package com.solvimex.bilinxing.im.provi;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;

import com.hjq.base.utils.Utils;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.im.CustomizeMessageItemProvider;
import com.solvimex.bilinxing.im.IMbean;
import com.solvimex.bilinxing.im.mess.KKSecretaryThrowingMessage;

import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.MessageContent;

public class KKSecretaryThrowingMessageItemProvider extends CustomizeMessageItemProvider<KKSecretaryThrowingMessage> {

    public KKSecretaryThrowingMessageItemProvider() {
        mConfig.showPortrait = true;
        mConfig.centerInHorizontal = false;
        mConfig.showSummaryWithName = false;
    }

    @Override
    public void baisBindView(ViewHolder holder, int position, KKSecretaryThrowingMessage content, UiMessage uiMessage) {
        IMbean bean = content.getmContent();
        // Price becomes a String by concatenation and is shown as stored, with no conversion from
        // hundredths as in the recharge provider.
        holder.setText(R.id.tv_mes, Utils.getContext().getString(R.string.kk_secretary_throwing_content, bean.getNickname(), bean.getPrice() + "", bean.getName()));

    }

    @Override
    protected boolean isMessageViewType(MessageContent messageContent) {
        return messageContent instanceof KKSecretaryThrowingMessage;

    }

    @Override
    public Spannable getSummarySpannable(Context context, KKSecretaryThrowingMessage kkTextMessage) {
        return new SpannableString(Utils.getContext().getString(R.string.im_czcg));
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_kk_recharge;
    }


}
