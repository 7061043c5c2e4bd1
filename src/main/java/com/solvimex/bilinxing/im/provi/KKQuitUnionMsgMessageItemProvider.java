/*
 * Renders a quit-union notice card in item_kk_union_msg for KKQuitUnionMsgMessage items, centred
 * and without an avatar. The bind fills a red title from the tuihuitongzhi resource and a name
 * line built from aname and auuid. It then adds an HTML line with the tuichulegonghui text
 * followed by uname in dark brackets. The time is formatted from the payload timestamp by
 * TimeUtil, and the ll and ll3 blocks of the layout are hidden.
 */
package com.solvimex.bilinxing.im.provi;

import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.im.CustomizeMessageItemProvider;
import com.solvimex.bilinxing.im.IMbean;
import com.solvimex.bilinxing.im.mess.KKQuitUnionMsgMessage;
import com.solvimex.bilinxing.util.TimeUtil;

import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.MessageContent;

public class KKQuitUnionMsgMessageItemProvider extends CustomizeMessageItemProvider<KKQuitUnionMsgMessage> {


    public KKQuitUnionMsgMessageItemProvider() {
        mConfig.showPortrait = false;
        mConfig.centerInHorizontal = true;
        mConfig.showSummaryWithName = false;
    }

    @Override
    public void baisBindView(ViewHolder holder, int position, KKQuitUnionMsgMessage message, UiMessage uiMessage) {
        IMbean mbean = message.getmContent();

        TextView tv_title = holder.getView(R.id.tv_title);
        TextView tv_name = holder.getView(R.id.tv_name);
        TextView tv_con_2 = holder.getView(R.id.tv_con_2);
        TextView tv_con_1 = holder.getView(R.id.tv_con_1);
        TextView tv_ty = holder.getView(R.id.tv_ty);
        TextView tv_jj = holder.getView(R.id.tv_jj);
        TextView tv_yty = holder.getView(R.id.tv_yty);
        TextView tv_clr = holder.getView(R.id.tv_clr);
        TextView tv_time = holder.getView(R.id.tv_time);
        LinearLayout ll_2 = holder.getView(R.id.ll2);
        LinearLayout ll = holder.getView(R.id.ll);
        LinearLayout ll_3 = holder.getView(R.id.ll3);
        tv_title.setText(tv_title.getResources().getString(R.string.tuihuitongzhi));
        // 0xFFFF2121 is an ARGB value with full alpha, so the title is drawn in opaque red.
        tv_title.setTextColor(0xFFFF2121);

        // For aname "Ann" and auuid 1001, this line reads Ann （ID:1001).
        tv_name.setText(mbean.getAname() + " （ID:" + mbean.getAuuid() + ")");


        // tv_con_2 is cleared on every bind, so a recycled card shows no leftover second line.
        tv_con_2.setText("");
        // Only the bracketed uname is wrapped in a font tag, so it alone is drawn in #3A3749.
        tv_con_1.setText(Html.fromHtml(tv_title.getResources().getString(R.string.tuichulegonghui)+"<font color=#3A3749 >【" + mbean.getUname() + "】</font>"));
        // Both blocks are hidden on every bind, so this card never shows them, whatever state a
        // recycled holder was in.
        ll.setVisibility(View.GONE);
        ll_3.setVisibility(View.GONE);

        // The stamp is passed straight to TimeUtil.stampToDate, which decides its unit and output
        // format.
        tv_time.setText(TimeUtil.stampToDate(mbean.getTimestemp()));

    }

    @Override
    protected boolean isMessageViewType(MessageContent messageContent) {
        return messageContent instanceof KKQuitUnionMsgMessage;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_kk_union_msg;
    }
}
