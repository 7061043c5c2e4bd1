/*
 * Renders a centered group notice with no portrait, built as the nickname followed by msg, with
 * the nickname shown in blue.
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
import com.solvimex.bilinxing.im.mess.KKGroupUnionPositionSuccess;

import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.MessageContent;

public class KKGroupUnionPositionSuccessProvider extends CustomizeMessageItemProvider<KKGroupUnionPositionSuccess> {


    public KKGroupUnionPositionSuccessProvider() {
        mConfig.showPortrait = false;
        mConfig.centerInHorizontal = true;
        // The notice shows without the sender name in the summary, and is centered like a system
        // line.
        mConfig.showSummaryWithName = false;
    }

    @Override
    protected boolean isMessageViewType(MessageContent messageContent) {
        return messageContent instanceof KKGroupUnionPositionSuccess;
    }

    @Override
    public void baisBindView(ViewHolder holder, int i, KKGroupUnionPositionSuccess data, UiMessage uiMessage) {
        IMbean iMbean = data.getmContent();

        // Concatenation with a null nickname would read "null", but the length call below would
        // throw, so the nickname must be present.
        SpannableString spannable = new SpannableString(iMbean.getNickname()+iMbean.getMsg());
        // Colors exactly the first nickname-length characters. For example, nickname "Li" and msg
        // "abc" color "Li" and leave "abc" plain.
        spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#ff236EFF")), 0, iMbean.getNickname().length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ((TextView)holder.getView(R.id.tv_mess)).setText(spannable);

    }

    @Override
    public int getLayoutId() {
        return R.layout.item_kk_mess;
    }
}
