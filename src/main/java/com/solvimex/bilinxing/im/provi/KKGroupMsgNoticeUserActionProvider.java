/*
 * Renders a centered notice about a group invitation, with no portrait. It picks the text and the
 * visibility of jujue_ll from the bean's op_type ("invite", "agree", "refuse", or anything else)
 * and its k value (110001 or 110002). The 110002 branches wrap the nickname in an orange font tag
 * and pass it through Html.fromHtml. The 110001 branches set plain text or none. Jujue_ll is
 * hidden only for invite with 110001 and shown in every other matched branch.
 */
package com.solvimex.bilinxing.im.provi;

import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hjq.base.utils.Utils;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.im.CustomizeMessageItemProvider;
import com.solvimex.bilinxing.im.IMbean;
import com.solvimex.bilinxing.im.mess.KKGroupMsgNoticeUserAction;

import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.MessageContent;

public class KKGroupMsgNoticeUserActionProvider extends CustomizeMessageItemProvider<KKGroupMsgNoticeUserAction> {


    public KKGroupMsgNoticeUserActionProvider() {
        mConfig.showPortrait = false;
        mConfig.centerInHorizontal = true;
        mConfig.showSummaryWithName = false;
    }

    @Override
    protected boolean isMessageViewType(MessageContent messageContent) {
        return messageContent instanceof KKGroupMsgNoticeUserAction;
    }

    @Override
    public void baisBindView(ViewHolder holder, int i, KKGroupMsgNoticeUserAction kkGroupMsgNoticeUserAction, UiMessage uiMessage) {
        IMbean bean = kkGroupMsgNoticeUserAction.getmContent();

        TextView familyTv = holder.getView(R.id.family_tv);
        LinearLayout jujueLl = holder.getView(R.id.jujue_ll);

        // Requires a non-null bean and op_type, because equals is called on op_type directly.
        if(bean.getOp_type().equals("invite")){
            // A k value other than 110001 or 110002 leaves both views untouched in every op_type
            // branch.
            if(bean.getK()==110001){
                // This branch hides the row but sets no text on family_tv.
                jujueLl.setVisibility(View.GONE);
            }else if(bean.getK()==110002){

                jujueLl.setVisibility(View.VISIBLE);
                // The text is R.string.invite_message, then the nickname in #FF881C, then
                // R.string.invite_agree, all parsed as HTML.
                familyTv.setText(Html.fromHtml(Utils.getContext().getString(R.string.invite_message)+"<font color='#FF881C'>"+bean.getNickname()+"</font>"+Utils.getContext().getString(R.string.invite_agree)));

            }
        }else if(bean.getOp_type().equals("agree")){

            if(bean.getK()==110001){
                jujueLl.setVisibility(View.VISIBLE);
                familyTv.setText(Utils.getContext().getString(R.string.invite_agree));
            }else if(bean.getK()==110002){
                jujueLl.setVisibility(View.VISIBLE);
                familyTv.setText(Html.fromHtml("<font color='#FF881C'>"+bean.getNickname()+"</font>"+Utils.getContext().getString(R.string.invite_agree)));

            }

        }else if(bean.getOp_type().equals("refuse")){
            if(bean.getK()==110001){
                jujueLl.setVisibility(View.VISIBLE);
                // The group chat name is appended in square brackets. For example, a group named
                // "Fans" ends the text with "[Fans]".
                familyTv.setText(Utils.getContext().getString(R.string.invite_refuse)+"["+bean.getGroup_chat_name()+"]");
            }else if(bean.getK()==110002){
                jujueLl.setVisibility(View.VISIBLE);
                familyTv.setText(Html.fromHtml("<font color='#FF881C'>"+bean.getNickname()+"</font>"+Utils.getContext().getString(R.string.invite_refuse)+"["+bean.getGroup_chat_name()+"]"));

            }
        }else{
            // Reached by any op_type other than the three above, including unknown ones.
            if(bean.getK()==110001){
                jujueLl.setVisibility(View.VISIBLE);
                familyTv.setText(Utils.getContext().getString(R.string.invite_succent)+"["+bean.getGroup_chat_name()+"]");
            }else if(bean.getK()==110002){
                jujueLl.setVisibility(View.VISIBLE);
                familyTv.setText(Html.fromHtml("<font color='#FF881C'>"+bean.getNickname()+"</font>"+Utils.getContext().getString(R.string.invite_succent)+"["+bean.getGroup_chat_name()+"]"));

            }
        }


    }

    @Override
    public int getLayoutId() {
        return R.layout.group_itemuser_action_item;
    }
}
