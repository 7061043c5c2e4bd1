/*
 * Turns a group update message into a centered one-line notice: the nickname followed by msg, with
 * the nickname colored blue and no portrait.
 */
package com.solvimex.bilinxing.im.provi;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.im.CustomizeMessageItemProvider;
import com.solvimex.bilinxing.im.IMbean;
import com.solvimex.bilinxing.im.mess.KKGroupUpdateSuccess;

import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.MessageContent;

public class KKGroupUpdateSuccessProvider extends CustomizeMessageItemProvider<KKGroupUpdateSuccess> {


    public KKGroupUpdateSuccessProvider() {
        mConfig.showPortrait = false;
        mConfig.centerInHorizontal = true;
        mConfig.showSummaryWithName = false;
    }

    @Override
    protected boolean isMessageViewType(MessageContent messageContent) {
        // Only KKGroupUpdateSuccess content is bound here.
        return messageContent instanceof KKGroupUpdateSuccess;
    }

    @Override
    public void baisBindView(ViewHolder holder, int i, KKGroupUpdateSuccess data, UiMessage uiMessage) {
        IMbean iMbean = data.getmContent();

        // Nickname and msg are joined with no separator, so any spacing must come from msg itself.
        SpannableString spannable = new SpannableString(iMbean.getNickname()+iMbean.getMsg());
        // The color span runs from 0 to the nickname length. Nickname "Bo" with msg "xyz" colors
        // only "Bo". A null nickname would throw here.
        spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#ff236EFF")), 0, iMbean.getNickname().length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ((TextView)holder.getView(R.id.tv_mess)).setText(spannable);

    }

    @Override
    public int getLayoutId() {
        return R.layout.item_kk_mess;
    }
}
