/*
 * Binds a centered, portrait-less invitation card for KKChatMessage. The inviter's circular
 * avatar, nickname and bracketed group name are filled on every bind. The pair of Op_type and K
 * then picks which of two panels shows and what status text family_tv carries. The tongyi_rl panel
 * holds the canael_tv and yes_tv buttons. Each button calls the server with the group id and, on
 * success, deletes this card from local storage by its message id. The card is matched only by
 * message class and drawn from private_chat_message_item.
 */
package com.solvimex.bilinxing.im.provi;

import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.hjq.base.utils.Utils;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.im.CustomizeMessageItemProvider;
import com.solvimex.bilinxing.im.IMbean;
import com.solvimex.bilinxing.im.mess.KKChatMessage;
import com.solvimex.bilinxing.manager.RoogYunIMManager;
import com.solvimex.bilinxing.util.GlideUtil;

import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.MessageContent;

public class KKRechargeChatMessageItemProvider extends CustomizeMessageItemProvider<KKChatMessage> {

    /**
     * The card has no avatar and is centered horizontally, and the conversation summary leaves out
     * the sender's name.
     */
    public KKRechargeChatMessageItemProvider() {
        mConfig.showPortrait = false;
        mConfig.centerInHorizontal = true;
        mConfig.showSummaryWithName = false;
    }

    @Override
    public void baisBindView(ViewHolder holder, int position, KKChatMessage content, UiMessage uiMessage) {

        // Every value shown below is read from this IMbean, including inside the click callbacks,
        // which capture it at bind time.
        IMbean bean = content.getmContent();

        ImageView imageView = holder.getView(R.id.name_image);
        RelativeLayout tongyi_rl = holder.getView(R.id.tongyi_rl);

        GlideUtil.getInstance().loadCircleImage(imageView.getContext(), imageView, bean.getImage());
        holder.setText(R.id.name_text, bean.getNickname());
        // room_text is the fixed invite string followed by the group name in square brackets, so
        // group "abc" ends in "[abc]".
        holder.setText(R.id.room_text,
                Utils.getContext().getString(R.string.main_message_yqnjrr)+
                        "["+bean.getGroup_chat_name()+"]");
        TextView family_tv = holder.getView(R.id.family_tv);
        LinearLayout jujue_ll = holder.getView(R.id.jujue_ll);

        // Op_type selects the case: "invite", "agree", "refuse", with any other value falling to
        // the last branch. Within each branch only K values 110001 and 110002 change the views.
        // Any other K leaves the panels and text as a previous bind set them.
        if(bean.getOp_type().equals("invite")) {
            if(bean.getK()==110001){
                // For "invite" with 110001 the action panel is shown and family_tv is not touched,
                // so its text only matters in the other cases.
                tongyi_rl.setVisibility(View.VISIBLE);
                jujue_ll.setVisibility(View.GONE);
            }else if(bean.getK()==110002){
                tongyi_rl.setVisibility(View.GONE);
                jujue_ll.setVisibility(View.VISIBLE);
                // Html.fromHtml renders the nickname in orange between the invite prefix and the
                // agree suffix. The nickname is inserted into the markup as it is.
                family_tv.setText(Html.fromHtml(Utils.getContext().getString(R.string.invite_message)+"<font color='#FF881C'>"+
                        bean.getNickname()+"</font>"+Utils.getContext().getString(R.string.invite_agree)));
            }
        }else if(bean.getOp_type().equals("agree")){//同意
            if(bean.getK()==110001){
               jujue_ll.setVisibility(View.VISIBLE);
               tongyi_rl.setVisibility(View.GONE);
               // The 110001 form is plain text without the nickname, while the 110002 form below
               // puts the orange nickname before the same string.
               family_tv.setText(Utils.getContext().getString(R.string.invite_agree));
            }else if(bean.getK()==110002){
                jujue_ll.setVisibility(View.VISIBLE);
                tongyi_rl.setVisibility(View.GONE);
                family_tv.setText(Html.fromHtml("<font color='#FF881C'>"+
                        bean.getNickname()+"</font>"+Utils.getContext().getString(R.string.invite_agree)));
            }
        } else if(bean.getOp_type().equals("refuse")){//拒绝
            if(bean.getK()==110001){
                jujue_ll.setVisibility(View.VISIBLE);
                tongyi_rl.setVisibility(View.GONE);
                // The 110001 refusal is plain text plus the bracketed group name. The 110002 form
                // adds the orange nickname in front.
                family_tv.setText(Utils.getContext().getString(R.string.invite_refuse)+
                        "["+bean.getGroup_chat_name()+"]");
            }else if(bean.getK()==110002){
                jujue_ll.setVisibility(View.VISIBLE);
                tongyi_rl.setVisibility(View.GONE);
                family_tv.setText(Html.fromHtml("<font color='#FF881C'>"+
                        bean.getNickname()+"</font>"+Utils.getContext().getString(R.string.invite_refuse)+
                        "["+bean.getGroup_chat_name()+"]"));
            }
        }else{//已被同意已同意
            // In this fallback branch both K values produce the same text: the success string plus
            // the bracketed group name.
            if(bean.getK()==110001){
                jujue_ll.setVisibility(View.VISIBLE);
                tongyi_rl.setVisibility(View.GONE);
                family_tv.setText(Utils.getContext().getString(R.string.invite_succent)+
                        "["+bean.getGroup_chat_name()+"]");
            }else if(bean.getK()==110002){
                jujue_ll.setVisibility(View.VISIBLE);
                tongyi_rl.setVisibility(View.GONE);
                family_tv.setText(Utils.getContext().getString(R.string.invite_succent)+
                        "["+bean.getGroup_chat_name()+"]");
            }
        }

        // Decline sends "0" with the group id, and on success the card is deleted locally by its
        // message id. A failed server call is shown as a toast; a failed delete is ignored, and the card stays.
        holder.getView(R.id.canael_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The call takes the same three arguments as the accept call below; only the
                // endpoint differs.
                PublicApi.getInviteRefuse("0",bean.getGroup_id(),"", new ResponseListener<Object>() {

                    @Override
                    public void success(Object bean) {
                        // The id comes from the UiMessage captured when this row was bound, so the
                        // card deleted is the one whose button was pressed.
                        int id = uiMessage.getMessageId();
                        int[] idss = {id};
                        RoogYunIMManager.getInstance().deleteMessages(idss, new RongIMClient.ResultCallback<Boolean>() {
                            @Override
                            public void onSuccess(Boolean aBoolean) {

                            }

                            @Override
                            public void onError(RongIMClient.ErrorCode e) {

                            }
                        });
                    }

                    @Override
                    public void error(String msg) {
                        // The toast uses the clicked view's context, so it shows over the screen
                        // hosting the list.
                        Toast.makeText(view.getContext(), msg, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });

        // Accept mirrors decline. It calls getInviteAgree with "0", the group id and "", deletes
        // the card locally by message id on success, and shows the server message as a toast on
        // failure.
        holder.getView(R.id.yes_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PublicApi.getInviteAgree("0",bean.getGroup_id(),"", new ResponseListener<Object>() {

                    @Override
                    public void success(Object bean) {
                        int id = uiMessage.getMessageId();
                        int[] idss = {id};
                        RoogYunIMManager.getInstance().deleteMessages(idss, new RongIMClient.ResultCallback<Boolean>() {
                            @Override
                            public void onSuccess(Boolean aBoolean) {

                            }

                            @Override
                            public void onError(RongIMClient.ErrorCode e) {

                            }
                        });
                    }

                    @Override
                    public void error(String msg) {
                        Toast.makeText(view.getContext(), msg, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    @Override
    protected boolean isMessageViewType(MessageContent messageContent) {
        // Matching is by class alone, so each KKChatMessage in a conversation is drawn with this
        // card.
        return messageContent instanceof KKChatMessage;
    }

    @Override
    public int getLayoutId() {
        return R.layout.private_chat_message_item;
    }
}
