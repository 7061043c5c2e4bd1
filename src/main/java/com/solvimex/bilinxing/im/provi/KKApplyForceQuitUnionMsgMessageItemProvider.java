/*
 * Renders KKApplyForceQuitUnionMsgMessage as a centred card without a portrait and lets the viewer
 * decide on it through the tv_ty and tv_jj controls. On each bind, baisBindView fills every view
 * from the message's IMbean and wires both controls to rect, which posts the decision with
 * PublicApi.postUnionQuitStatus. When the server accepts it, or answers with one specific code,
 * the message is deleted from the local store. The card itself is never restyled after a click;
 * its look comes only from status at bind time.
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
import com.solvimex.bilinxing.im.mess.KKApplyForceQuitUnionMsgMessage;
import com.solvimex.bilinxing.manager.RoogYunIMManager;
import com.solvimex.bilinxing.util.TimeUtil;

import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.MessageContent;

public class KKApplyForceQuitUnionMsgMessageItemProvider extends CustomizeMessageItemProvider<KKApplyForceQuitUnionMsgMessage> {

    public KKApplyForceQuitUnionMsgMessageItemProvider() {
        mConfig.showPortrait = false;
        mConfig.centerInHorizontal = true;
        mConfig.showSummaryWithName = false;
    }



    @Override
    public int getLayoutId() {
        return R.layout.item_kk_union_msg;
    }

    @Override
    protected boolean isMessageViewType(MessageContent messageContent) {
        return messageContent instanceof KKApplyForceQuitUnionMsgMessage;
    }


    @Override
    public void baisBindView(ViewHolder holder, int i, KKApplyForceQuitUnionMsgMessage message, UiMessage uiMessage) {
// tv_title   tv_name   tv_con_2  tv_con_1  tv_ty   tv_jj


        IMbean iMbean = message.getmContent();
        TextView tv_title  = holder.getView(R.id.tv_title);

        TextView tv_name  = holder.getView(R.id.tv_name );

        TextView tv_con_2  = holder.getView(R.id.tv_con_2 );

        TextView tv_con_1  = holder.getView(R.id.tv_con_1 );
        TextView tv_ty  = holder.getView(R.id.tv_ty );

        TextView tv_jj  = holder.getView(R.id.tv_jj);

        TextView tv_yty  = holder.getView(R.id.tv_yty );

        TextView   tv_clr  = holder.getView(R.id.tv_clr);
        TextView   tv_time  = holder.getView(R.id.tv_time);
        LinearLayout ll2  = holder.getView(R.id.ll2);

        LinearLayout ll  = holder.getView(R.id.ll);

        LinearLayout ll3  = holder.getView(R.id.ll3);


        tv_title.setText(tv_title.getResources().getString(R.string.apply_force_quit_union));
        tv_title.setTextColor(0xff067BFF);
        // With aname "A" and auuid "12", the text is "A （ID:12)".
        tv_name.setText(iMbean.getAname() + " （ID:"+iMbean.getAuuid() +")");
        // tv_con_2 is cleared and ll hidden on every bind, so a recycled row keeps nothing from an
        // earlier item.
        tv_con_2.setText(   "");
        ll.setVisibility(View.GONE);
        // Html.fromHtml parses the font tag, so uname appears after the title text inside 【】 in
        // its own colour.
        tv_con_1.setText(      Html.fromHtml(tv_title.getResources().getString(R.string.apply_force_quit_union) +"<font color=#3A3749 >【"+ iMbean.getUname() +"】</font>"));
        // These listeners are set on each bind, replacing the previous item's listeners and
        // capturing this bind's IMbean and UiMessage. tv_ty calls rect with true and tv_jj with
        // false, both for auid.
        tv_ty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rect(true,iMbean.getAuid(),uiMessage);
            }
        });
        tv_jj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rect(false,iMbean.getAuid(),uiMessage);
            }
        });

        // getStatus must be non-null, since equals is called on it. "0" hides ll3. Any other value
        // shows it, with "1" shown as yitongyi, every other value as yijujue, and auditname in the
        // chuliren format.
        if(iMbean.getStatus().equals("0")){
            ll3.setVisibility(View.GONE);

        }else{
            ll3.setVisibility(View.VISIBLE);
            if(iMbean.getStatus().equals("1")){
                tv_yty.setText(tv_title.getResources().getString(   R.string.yitongyi));
                tv_yty.setTextColor(0xff0078FF);
            }else{
                tv_yty.setText(tv_title.getResources().getString(R.string.yijujue));
                tv_yty.setTextColor(   0xffff0E0E);
            }
            tv_clr.setText(String.format(tv_title.getResources().getString(R.string.chuliren) ,iMbean.getAuditname()));

        }

        tv_time.setText(TimeUtil.stampToDate(iMbean.getTimestemp()));


    }


    /**
     * istype true posts "1" and false posts "2", always with the fixed third argument 2. The local
     * copy of the message is deleted by its id on success and when onCodeError reports 100012.
     * error and any other code leave it in place, and the delete result is ignored.
     */
    private void rect(boolean istype ,String  user_id,   final UiMessage uiMessage) {
        PublicApi.postUnionQuitStatus(  user_id,(istype?"1":"2"),2  ,new ResponseListener() {
            @Override
            public void success(Object o) {
                int[] s = new int[1];
                s[0] = uiMessage.getMessageId();
                RoogYunIMManager.getInstance().deleteMessages(s, new RongIMClient.ResultCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean aBoolean) {  }

                    @Override
                    public void onError(RongIMClient.ErrorCode e) {   }
                });
            }

            @Override
            public void error(String msg) {

            }

            @Override
            public void onCodeError(int code) {
                if(code == 100012){
                    int[] s = new int[1];
                    s[0] = uiMessage.getMessageId();
                    RoogYunIMManager.getInstance().deleteMessages(s, new RongIMClient.ResultCallback<Boolean>() {
                        @Override
                        public void onSuccess(Boolean aBoolean) {
                        }

                        @Override
                        public void onError(RongIMClient.ErrorCode e) {
                        }
                    });

                }
            }
        });

    }


}
