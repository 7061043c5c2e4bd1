/*
 * Renders a request message with accept and refuse buttons, and keeps the answer in the stored
 * message's extra field. On each bind it loads the stored Message by id, which is asynchronous. It
 * then picks a layout from the extra and the direction: empty extra when sending shows the sent
 * text, empty extra when receiving shows the buttons, and "1" or "0" when receiving shows a result
 * background and status. The buttons call PublicApi and, on success, update the view and write "1"
 * or "0" into the extra, so later binds show the answer. The message id kept as a view tag lets
 * late callbacks skip a holder that now shows another message.
 */
package com.solvimex.bilinxing.im.provi;

import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.hjq.base.utils.Utils;
import com.hjq.toast.ToastUtils;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.im.CustomizeMessageItemProvider;
import com.solvimex.bilinxing.im.IMbean;
import com.solvimex.bilinxing.im.mess.KKCpReqMessage;
import com.solvimex.bilinxing.widget.BaseSystemTitleDialog;

import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

public class KKCpReqMessageItemProvider extends CustomizeMessageItemProvider<KKCpReqMessage> {

    public KKCpReqMessageItemProvider(){
        mConfig.showSummaryWithName = false;

    }

    @Override
    protected boolean isMessageViewType(MessageContent messageContent) {
        // The provider claims a message only when its content is a KKCpReqMessage.
        return messageContent instanceof KKCpReqMessage;
    }

    @Override
    public void baisBindView(ViewHolder holder, int parentPosition, KKCpReqMessage data, UiMessage uiMessage) {

        TextView tv_cont = (TextView) holder.getView(R.id.tv_cont);
        ConstraintLayout cl_bg = (ConstraintLayout) holder.getView(R.id.cl_bg);
        LinearLayout ll_receive = (LinearLayout) holder.getView(R.id.ll_receive);
        TextView tv_send = (TextView) holder.getView(R.id.tv_send);
        TextView tv_status = (TextView) holder.getView(R.id.tv_status);

        // Captured by the asynchronous callbacks and click listeners below, so they all act on
        // this bind's bean.
        IMbean iMbean = data.getmContent();

        int msgId = uiMessage.getMessageId();

        // The first bind of a holder stores its layout background in a one-element array under the
        // R.id.ll_receive tag. Later binds of the recycled holder can then restore it after an
        // accept or refuse drawable has replaced it.
        if(cl_bg.getTag(R.id.ll_receive) == null){
            cl_bg.setTag(R.id.ll_receive, new Drawable[]{cl_bg.getBackground()});
        }
        // Marks which message this holder currently shows. Every asynchronous callback below
        // compares against this tag before touching views.
        cl_bg.setTag(R.id.cl_bg, msgId);

        // The extra is read from the stored message rather than from uiMessage, so a value written
        // by setMessageExtra after an earlier answer is seen here.
        RongIMClient.getInstance().getMessage( msgId, new RongIMClient.ResultCallback<Message>() {
            @Override
            public void onSuccess(Message message) {
                // If the holder was rebound while the lookup ran, the tag no longer matches and
                // the result is dropped. For example, a lookup for id 12 returning after the
                // holder was rebound to id 15 changes nothing.
                if(!Integer.valueOf(msgId).equals(cl_bg.getTag(R.id.cl_bg))) return;
                // An empty or null extra means no answer has been stored yet.
                if(TextUtils.isEmpty(message.getExtra())){
                    if(uiMessage.getMessageDirection() == Message.MessageDirection.SEND){
                        ll_receive.setVisibility(View.GONE);
                        tv_send.setVisibility(View.VISIBLE);
                        tv_status.setVisibility(View.GONE);
                        tv_cont.setText(Html.fromHtml(Utils.getContext().getString(R.string.cpqingqiuyifasong)));

                    }else{
                        // Puts back the cached original background, since this holder may earlier
                        // have shown an answered message with a result drawable.
                        cl_bg.setBackground(((Drawable[]) cl_bg.getTag(R.id.ll_receive))[0]);
                        ll_receive.setVisibility(View.VISIBLE);
                        tv_send.setVisibility(View.GONE);
                        tv_status.setVisibility(View.GONE);
                        // Shows the receiver's text built from the sender's nickname, with the two
                        // action buttons visible.
                        setTextContent(tv_cont, iMbean);
                    }

                }else{

                    // the message extra holds the answer: "1" accepted, "0" refused
                    switch(message.getExtra()){
                        // Only received messages change in these cases. A sent message, or an
                        // extra other than "1" and "0", leaves the views as they are.
                        case "1":
                            if(uiMessage.getMessageDirection() == Message.MessageDirection.RECEIVE){
                                ll_receive.setVisibility(View.GONE);
                                tv_status.setVisibility(View.GONE);
                                setTextContent(tv_cont, iMbean);
                                cl_bg.setBackground(ContextCompat.getDrawable(cl_bg.getContext(), R.drawable.kk_cp_inv_bg_fix_jieshou));
                                tv_status.setVisibility(View.VISIBLE);
                                tv_status.setText(tv_status.getContext().getString(R.string.yijieshou));
                            }
                            break;
                        case "0":
                            if(uiMessage.getMessageDirection() == Message.MessageDirection.RECEIVE){
                                ll_receive.setVisibility(View.GONE);
                                tv_status.setVisibility(View.GONE);
                                setTextContent(tv_cont, iMbean);
                                cl_bg.setBackground(ContextCompat.getDrawable(cl_bg.getContext(), R.drawable.kk_cp_inv_bg_fix_jujue));
                                tv_status.setVisibility(View.VISIBLE);
                                tv_status.setText(tv_status.getContext().getString(R.string.yijujue));
                            }
                            break;

                    }


                }

            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

                // A failed lookup only shows the error code as a toast, and the views keep their
                // state from the previous bind.
                ToastUtils.show(errorCode.toString());

            }
        });

        // Refuse button. The uid is turned into a string by concatenating it with "".
        holder.getView(R.id.tv_jj).setOnClickListener((v)->{

            PublicApi.getcpRefused(iMbean.getUid()+"",new ResponseListener(){

                @Override
                public void success(Object data) {
                    // The direction and tag checks keep a late response from restyling a holder
                    // that has since been rebound to another message.
                    if(uiMessage.getMessageDirection() == Message.MessageDirection.RECEIVE && Integer.valueOf(msgId).equals(cl_bg.getTag(R.id.cl_bg))){

                        ll_receive.setVisibility(View.GONE);
                        tv_send.setVisibility(View.GONE);
                        cl_bg.setBackground(ContextCompat.getDrawable(cl_bg.getContext(), R.drawable.kk_cp_inv_bg_fix_jujue));
                        tv_status.setVisibility(View.VISIBLE);
                        tv_status.setText(tv_status.getContext().getString(R.string.yijujue));
                    }


                    // The captured msgId is written whether or not the view was updated, so the
                    // stored message always gets "0". The next bind then takes case "0". Both
                    // callback outcomes are ignored.
                    RongIMClient.getInstance().setMessageExtra(msgId, "0", new RongIMClient.ResultCallback<Boolean>() {
                        @Override
                        public void onSuccess(Boolean aBoolean) {

                        }

                        @Override
                        public void onError(RongIMClient.ErrorCode errorCode) {

                        }
                    });

                }

                @Override
                public void error(String msg) {
                    ToastUtils.show(msg);

                }

                @Override
                public void onCodeError(int code) {
                    super.onCodeError(code);
                    // Before the dialog, the parent handler runs for every code. Only code 7001
                    // adds a one-button dialog whose button just dismisses it.
                    if(code == 7001){

                        BaseSystemTitleDialog baisTitleDialog = new BaseSystemTitleDialog();

                        baisTitleDialog.setCon(Utils.getContext().getString(R.string.main_message_ndqyycpryjjxcpxyxjcyycpfkjs));
                        baisTitleDialog.setyClick(Utils.getContext().getResources().getString(R.string.logon_button_qd),new View.OnClickListener(){
                            @Override
                            public void onClick(View view) {
                                baisTitleDialog.dismiss();
                            }
                        });
                        // Requires the button's context to be a FragmentActivity, since the cast
                        // would throw otherwise.
                        baisTitleDialog.show(((FragmentActivity) v.getContext()).getSupportFragmentManager());

                    }
                }
            });



        });

        // Accept button, which mirrors refuse but writes "1" and shows a success toast.
        holder.getView(R.id.tv_jies).setOnClickListener((v)->{
            PublicApi.getcpAccept(iMbean.getUid()+"", new ResponseListener() {
                @Override
                public void success(Object data) {
                    if(uiMessage.getMessageDirection() == Message.MessageDirection.RECEIVE && Integer.valueOf(msgId).equals(cl_bg.getTag(R.id.cl_bg))){


                    ll_receive.setVisibility(View.GONE);
                    tv_send.setVisibility(View.GONE);
                    cl_bg.setBackground(ContextCompat.getDrawable(cl_bg.getContext(), R.drawable.kk_cp_inv_bg_fix_jieshou));
                        tv_status.setVisibility(View.VISIBLE);
                        tv_status.setText(tv_status.getContext().getString(R.string.yijieshou));

                    }


                    // The success toast shows even when the view check above failed.
                    ToastUtils.show(Utils.getContext().getString(R.string.cpjianlichenggong));


                    RongIMClient.getInstance().setMessageExtra(msgId, "1", new RongIMClient.ResultCallback<Boolean>() {
                        @Override
                        public void onSuccess(Boolean aBoolean) {
                        }

                        @Override
                        public void onError(RongIMClient.ErrorCode errorCode) {
                        }
                    });

                }

                @Override
                public void error(String msg) {
                    ToastUtils.show(msg);

                }

                });


                });


            }
    /**
     * Leaves the text unchanged when the bean is null or has no nickname. A nickname longer than
     * five characters is cut to five plus "...". For example, "ABCDEFG" becomes "[ABCDE...]"
     * followed by the R.string.ssqingqiunichengweicp text. A five-character name is kept whole.
     * The result is parsed by Html.fromHtml, so markup in the string resource takes effect.
     */
    private void setTextContent(TextView tv_cont, IMbean iMbean){
        if(iMbean == null || TextUtils.isEmpty(iMbean.getNn()))  return;
        String nickname = iMbean.getNn();
        if(nickname.length() > 5){
            nickname =nickname.substring(0,5)+"...";
        }
        nickname = "["+nickname+"]"+tv_cont.getContext().getString(R.string.ssqingqiunichengweicp);
        tv_cont.setText(Html.fromHtml(nickname));


    }


    @Override
    public int getLayoutId() {
        return R.layout.item_kk_cp_req;
    }

}
