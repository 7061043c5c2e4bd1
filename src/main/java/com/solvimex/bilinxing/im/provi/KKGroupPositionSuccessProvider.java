/*
 * Renders a centered, portrait-less group system line made of the bean's nickname followed by its
 * msg, with only the nickname colored blue.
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
import com.solvimex.bilinxing.im.mess.KKGroupPositionSuccess;

import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.MessageContent;

public class KKGroupPositionSuccessProvider extends CustomizeMessageItemProvider<KKGroupPositionSuccess> {


    public KKGroupPositionSuccessProvider() {
        mConfig.showPortrait = false;
        mConfig.centerInHorizontal = true;
        mConfig.showSummaryWithName = false;
    }

    @Override
    protected boolean isMessageViewType(MessageContent messageContent) {
        return messageContent instanceof KKGroupPositionSuccess;
    }

    @Override
    public void baisBindView(ViewHolder holder, int i, KKGroupPositionSuccess data, UiMessage uiMessage) {
        IMbean iMbean = data.getmContent();

        // The nickname must be non-null, since its length bounds the span below.
        SpannableString spannable = new SpannableString(iMbean.getNickname()+iMbean.getMsg());
        // The span covers characters 0 up to the nickname length. With nickname "Amy" and msg
        // "xyz", only "Amy" is colored. Exclusive bounds keep text inserted at either edge from
        // picking up the color.
        spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#ff236EFF")), 0, iMbean.getNickname().length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ((TextView)holder.getView(R.id.tv_mess)).setText(spannable);

    }

    @Override
    public int getLayoutId() {
        // Uses the same item_kk_mess layout as the other group notices, filling only tv_mess.
        return R.layout.item_kk_mess;
    }
}
