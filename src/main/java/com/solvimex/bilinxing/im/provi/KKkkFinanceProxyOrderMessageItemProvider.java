/*
 * Renders KKFinanceProxyOrderMessage chat messages as a card with a fixed title, a message body
 * and a tappable action label. The same label serves as the conversation-list summary.
 * baisBindView reads the IMbean payload once and fills all three views from it. The click handler
 * hands the payload's action to Utlis.dealWithAction together with the tapped view's context.
 */
package com.solvimex.bilinxing.im.provi;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;
import android.widget.TextView;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.im.CustomizeMessageItemProvider;
import com.solvimex.bilinxing.im.IMbean;
import com.solvimex.bilinxing.im.mess.KKFinanceProxyOrderMessage;
import com.solvimex.bilinxing.util.Utlis;

import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.MessageContent;

public class KKkkFinanceProxyOrderMessageItemProvider extends CustomizeMessageItemProvider<KKFinanceProxyOrderMessage> {

    public KKkkFinanceProxyOrderMessageItemProvider() {
        mConfig.showSummaryWithName = false;
        mConfig.showPortrait = true;
        mConfig.centerInHorizontal = false;
    }

    @Override
    public void baisBindView(ViewHolder viewHolder, int i, KKFinanceProxyOrderMessage bean, UiMessage uiMessage) {
        IMbean mbean = bean.getmContent();
        // The title comes from R.string.daichongtixing, not from the payload, so it is the same
        // for every message.
        TextView tvTitle = ((TextView) viewHolder.getView(R.id.tv_title));
        tvTitle.setText(tvTitle.getContext().getString(R.string.daichongtixing));
        viewHolder.setText(R.id.tv_ck, mbean.getAction_text());
        viewHolder.setText(R.id.tv_mess, mbean.getMsg());
        // setOnClickListener replaces any earlier listener, so a recycled ViewHolder always acts
        // on the action of the message bound last. The listener captures mbean, and getAction is
        // read at tap time.
        viewHolder.getView(R.id.tv_ck).setOnClickListener(new View.OnClickListener() {
                                                              @Override
                                                              public void onClick(View view) {
                                                                  Utlis.dealWithAction(view.getContext(), mbean.getAction());
                                                              }
                                                          }
        );
    }

    @Override
    protected boolean isMessageViewType(MessageContent messageContent) {
        return messageContent instanceof KKFinanceProxyOrderMessage;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_kk_room_start;

    }

    @Override
    public Spannable getSummarySpannable(Context context, KKFinanceProxyOrderMessage bean) {
        // The summary is the same action_text shown on the tv_ck label, not the msg body.
        IMbean iMbean = bean.getmContent();
        SpannableString sp = new SpannableString(iMbean.getAction_text());
        return sp;
    }
}
