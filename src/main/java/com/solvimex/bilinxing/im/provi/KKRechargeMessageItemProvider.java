/*
 * Draws a recharge notice for KKRechargeMessage, with a portrait and not centered. The price is
 * converted from hundredths into a plain decimal string and, together with the amount, filled into
 * one of two strings chosen by K. The conversation list shows a fixed summary for it instead of
 * the message text.
 */
package com.solvimex.bilinxing.im.provi;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;

import com.hjq.base.utils.Utils;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.im.CustomizeMessageItemProvider;
import com.solvimex.bilinxing.im.IMbean;
import com.solvimex.bilinxing.im.mess.KKRechargeMessage;

import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.MessageContent;

import java.math.BigDecimal;

public class KKRechargeMessageItemProvider extends CustomizeMessageItemProvider<KKRechargeMessage> {

    public KKRechargeMessageItemProvider() {
        mConfig.showPortrait = true;
        mConfig.centerInHorizontal = false;
        mConfig.showSummaryWithName = false;
    }

    @Override
    public void baisBindView(ViewHolder holder, int position, KKRechargeMessage content, UiMessage uiMessage) {
        IMbean bean = content.getmContent();
        // movePointLeft(2) divides by 100, and stripTrailingZeros with toPlainString drops zero
        // decimals without scientific notation. So 1050 becomes "10.5", and 1000 becomes "10"
        // rather than "1E+1".
        BigDecimal bigDecimal = BigDecimal.valueOf(bean.getPrice()).movePointLeft(2).stripTrailingZeros();
        String price = bigDecimal.toPlainString();
        // K equal to 40002 takes the first string; every other K, unknown ones included, takes the
        // second.
        if (bean.getK() == 40002) {
            holder.setText(R.id.tv_mes, String.format(Utils.getContext().getString(R.string.im_gxnczdshdds, price, bean.getAmount() + "")));
        } else {
            holder.setText(R.id.tv_mes, String.format(Utils.getContext().getString(R.string.im_gxnczdshdjd, price, bean.getAmount() + "")));
        }

    }

    @Override
    protected boolean isMessageViewType(MessageContent messageContent) {
        return messageContent instanceof KKRechargeMessage;

    }

    @Override
    public Spannable getSummarySpannable(Context context, KKRechargeMessage kkTextMessage) {
        return new SpannableString(Utils.getContext().getString(R.string.im_czcg));
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_kk_recharge;
    }


}
