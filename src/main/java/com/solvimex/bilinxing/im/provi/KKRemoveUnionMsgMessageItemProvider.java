/*
 * Fills a centered, portrait-less removal notice for KKRemoveUnionMsgMessage in the
 * item_kk_union_msg layout. Every bind sets the red title, the subject's name and ID, the
 * bracketed Uname, the handler name and the time. It also shows the ll3 panel and hides ll, so a
 * reused holder never keeps another state.
 */
package com.solvimex.bilinxing.im.provi;

import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.im.CustomizeMessageItemProvider;
import com.solvimex.bilinxing.im.IMbean;
import com.solvimex.bilinxing.im.mess.KKRemoveUnionMsgMessage;
import com.solvimex.bilinxing.util.TimeUtil;

import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.MessageContent;

public class KKRemoveUnionMsgMessageItemProvider extends CustomizeMessageItemProvider<KKRemoveUnionMsgMessage> {

    public KKRemoveUnionMsgMessageItemProvider() {
        mConfig.showPortrait = false;
        mConfig.centerInHorizontal = true;
        mConfig.showSummaryWithName = false;
    }

    @Override
    public void baisBindView(ViewHolder holder, int position, KKRemoveUnionMsgMessage content, UiMessage uiMessage) {

        IMbean bean = content.getmContent();

        TextView tvTitle = holder.getView(R.id.tv_title);

        TextView tvName = holder.getView(R.id.tv_name);

        TextView tvCon2 = holder.getView(R.id.tv_con_2);

        TextView tvCon1 = holder.getView(R.id.tv_con_1);

        TextView tvTy = holder.getView(R.id.tv_ty);

        TextView tvJj = holder.getView(R.id.tv_jj);

        TextView tvYty = holder.getView(R.id.tv_yty);

        TextView tvClr = holder.getView(R.id.tv_clr);

        TextView tvTime = holder.getView(R.id.tv_time);

        LinearLayout ll2 = holder.getView(R.id.ll2);

        LinearLayout ll = holder.getView(R.id.ll);

        LinearLayout ll3 = holder.getView(R.id.ll3);

        // Title text and color are set on each bind instead of relying on layout defaults, so the
        // result does not depend on what a reused holder last held.
        tvTitle.setText(tvTitle.getResources().getString(R.string.yichutongzhi));
        tvTitle.setTextColor(0xFFFF2121);
        // Aname "abc" with Auuid 123 gives "abc （ID:123)". The mix of full-width and ASCII
        // parentheses is literal.
        tvName.setText(bean.getAname()+" （ID:"+bean.getAuuid()+")");
        // tv_con_2 and tv_yty are blanked so no text stays from an earlier bind of the same
        // holder.
        tvCon2.setText("");
        // Uname is appended in brackets with a dark font color through Html.fromHtml, after the
        // removal string.
        tvCon1.setText(Html.fromHtml(tvTitle.getResources().getString(R.string.yibeiyidhuegonghui)
        + "<font color=#3A3749 > 【"+bean.getUname()+"】</font>"));
        ll3.setVisibility(View.VISIBLE);
        ll.setVisibility(View.GONE);
        tvYty.setText("");
        // chuliren is a format string whose placeholder receives Auditname.
        tvClr.setText(String.format(tvTitle.getResources().getString(R.string.chuliren),bean.getAuditname()));
        tvTime.setText(TimeUtil.stampToDate(bean.getTimestemp()));
    }

    @Override
    protected boolean isMessageViewType(MessageContent messageContent) {
        return messageContent instanceof KKRemoveUnionMsgMessage;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_kk_union_msg;
    }
}
