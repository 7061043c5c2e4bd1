/*
 * Renders a centered, portrait-less chat card for a request to leave a union, with buttons to
 * decide on it. baisBindView reads the IMbean from the message and fills in the applicant's name
 * and ID, a line with the union name and the timestamp. The status and button fields choose
 * between the action row ll and the result row ll3. Tapping tv_ty or tv_jj calls rect, which posts
 * the decision through PublicApi.postUnionQuitStatus and, on success, asks RoogYunIMManager to
 * delete this message by its id.
 */
package com.solvimex.bilinxing.im.provi;

import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.im.CustomizeMessageItemProvider;
import com.solvimex.bilinxing.im.IMbean;
import com.solvimex.bilinxing.im.mess.KKApplyQuitUnionMsgMessage;
import com.solvimex.bilinxing.manager.RoogYunIMManager;
import com.solvimex.bilinxing.util.TimeUtil;
import com.solvimex.bilinxing.util.Utlis;

import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.MessageContent;

public class KKApplyQuitUnionMsgMessagteItemProvider extends CustomizeMessageItemProvider<KKApplyQuitUnionMsgMessage> {

    /**
     * The base-class config hides the portrait, centers the card and drops the sender name from
     * the summary, so the card reads as a system notice.
     */
    public KKApplyQuitUnionMsgMessagteItemProvider() {
        mConfig.showPortrait = false;
        mConfig.centerInHorizontal = true;
        mConfig.showSummaryWithName = false;
    }


    @Override
    public void baisBindView(ViewHolder holder, int position, KKApplyQuitUnionMsgMessage content, final UiMessage message) {
        // iMbean and message are captured by the click listeners below. A recycled holder
        // therefore always acts on the message it was last bound to.
        IMbean iMbean = content.getmContent();

        TextView tvTitle = holder.getView(R.id.tv_title);
        TextView tv_name = holder.getView(R.id.tv_name);
        LinearLayout ll2 = holder.getView(R.id.ll2);
        TextView tv_con_2 = holder.getView(R.id.tv_con_2);
        TextView tv_con_1 = holder.getView(R.id.tv_con_1);
        LinearLayout ll = holder.getView(R.id.ll);
        TextView tv_ty = holder.getView(R.id.tv_ty);
        TextView tv_jj = holder.getView(R.id.tv_jj);
        LinearLayout ll3 = holder.getView(R.id.ll3);
        TextView tv_yty = holder.getView(R.id.tv_yty);
        TextView tv_clr = holder.getView(R.id.tv_clr);
        TextView tv_time = holder.getView(R.id.tv_time);

        tvTitle.setText(tvTitle.getResources().getString(R.string.apply_of_quit_union));
        tvTitle.setTextColor(0xff067BFF);
        tv_name.setText(iMbean.getAname() + " （ID:" + iMbean.getAuuid() + ")");
        // tv_con_2 is cleared on every bind so that a recycled view cannot keep text from an
        // earlier message.
        tv_con_2.setText("");
        // Html.fromHtml renders the font tag, so the bracketed uname gets its own color after the
        // plain resource prefix.
        tv_con_1.setText(Html.fromHtml(tvTitle.getResources().getString(R.string.apply_quit_union) +
                "<font color=#3A3749 >【" + iMbean.getUname() + "】" + "</font>"));

        // Listeners are replaced on each bind. Both buttons pass auid; tv_ty sends ty true and
        // tv_jj sends ty false.
        tv_ty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rect(true, iMbean.getAuid(), message);
            }
        });

        tv_jj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rect(false, iMbean.getAuid(), message);
            }
        });

        // Status "0" shows ll only when button is exactly "1". For example, status "0" with an
        // empty or "2" button hides both ll and ll3.
        if (iMbean.getStatus().equals("0")) {
            if (!Utlis.isEmp(iMbean.getButton())) {
                if (iMbean.getButton().equals("1")) {
                    ll.setVisibility(View.VISIBLE);
                } else {
                    ll.setVisibility(View.GONE);
                }
            } else {
                ll.setVisibility(View.GONE);
            }

            ll3.setVisibility(View.GONE);
        } else {
            // Any status other than "0" hides the buttons and shows the result row. "1" picks
            // yitongyi and every other value, such as "2", picks yijujue with a different color.
            ll3.setVisibility(View.VISIBLE);
            ll.setVisibility(View.GONE);
            if (iMbean.getStatus().equals("1")) {
                tv_yty.setText(tvTitle.getResources().getString(R.string.yitongyi));
                tv_yty.setTextColor(0xff0078FF);
            } else {
                tv_yty.setText(tvTitle.getResources().getString(R.string.yijujue));
                tv_yty.setTextColor(0xffFF0E0E);
            }

            // The chuliren resource is a format string; auditname fills its placeholder.
            tv_clr.setText(String.format(tvTitle.getResources().getString(R.string.chuliren), iMbean.getAuditname()));
        }


        tv_time.setText(TimeUtil.stampToDate(iMbean.getTimestemp()));


    }

    /**
     * ty true is sent as "1" and false as "2", with a fixed third argument of 1. Only a success
     * deletes the message; nothing in this method changes the views, and the error callback does
     * nothing.
     */
    private void rect(boolean ty, String userId, UiMessage message) {
        PublicApi.postUnionQuitStatus(userId, ty ? "1" : "2", 1, new ResponseListener() {
            @Override
            public void success(Object object) {
                int[] intMessage = new int[]{message.getMessageId()};
                RoogYunIMManager.getInstance().deleteMessages(intMessage, new RongIMClient.ResultCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean aBoolean) {

                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode e) {

                    }
                });

            }

            @Override
            public void error(String errorCode) {

            }
        });
    }


    /**
     * The instanceof check makes this provider claim only KKApplyQuitUnionMsgMessage content.
     */
    @Override
    protected boolean isMessageViewType(MessageContent content) {
        return content instanceof KKApplyQuitUnionMsgMessage;
    }

    /**
     * This layout must contain every id looked up in baisBindView, or getView returns views that
     * cannot be used.
     */
    @Override
    public int getLayoutId() {
        return R.layout.item_kk_union_msg;
    }
}
