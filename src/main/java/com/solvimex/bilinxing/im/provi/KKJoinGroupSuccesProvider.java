/*
 * Renders a centered "joined group" notice: the nickname followed by the
 * R.string.main_message_jrql text, with the nickname in blue. For other users a full-width comma
 * is appended, and a second label is shown that sends a random rand_text entry to the group. For
 * the current user the comma is dropped and the label is hidden. Tapping the main line opens the
 * user's home page when a user id is present.
 */
package com.solvimex.bilinxing.im.provi;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.hjq.base.utils.Utils;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.im.CustomizeMessageItemProvider;
import com.solvimex.bilinxing.im.IMbean;
import com.solvimex.bilinxing.im.mess.KKJoinGroupSuccess;
import com.solvimex.bilinxing.manager.RoogYunIMManager;
import com.solvimex.bilinxing.manager.UserManager;

import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.MessageContent;

public class KKJoinGroupSuccesProvider extends CustomizeMessageItemProvider<KKJoinGroupSuccess> {


    public KKJoinGroupSuccesProvider() {
        mConfig.showPortrait = false;
        mConfig.centerInHorizontal = true;
        mConfig.showSummaryWithName = false;
    }

    @Override
    protected boolean isMessageViewType(MessageContent messageContent) {
        return messageContent instanceof KKJoinGroupSuccess;
    }

    @Override
    public void baisBindView(ViewHolder holder, int i, KKJoinGroupSuccess data, UiMessage uiMessage) {
        IMbean iMbean = data.getmContent();

        // For other users the text ends with a full-width comma. For example, nickname "Amy" gives
        // "Amy" + jrql text + "，".
        SpannableString spannable = new SpannableString(iMbean.getNickname()+Utils.getContext().getString(R.string.main_message_jrql)+"，");

        // For the current user the text is rebuilt without the trailing comma, since the label
        // that would follow it is hidden below.
        if(UserManager.user_id.equals(iMbean.getUser_id())){
            spannable = new SpannableString(iMbean.getNickname()+Utils.getContext().getString(R.string.main_message_jrql));
        }

        // Applied after the choice above, so both variants color exactly the nickname's
        // characters.
        spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#ff236EFF")), 0, iMbean.getNickname().length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        TextView messView = holder.getView(R.id.tv_mess);
        TextView messVView = holder.getView(R.id.tv_mess_v);

        messVView.setOnClickListener( new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                // sends a random greeting text to the group
                if(iMbean!=null&&iMbean.getRand_text()!=null&&iMbean.getRand_text().size()>0){
                    // The index is truncated from [0, size), e.g. size 4 yields 0 to 3. An empty
                    // list sends nothing.
                    RoogYunIMManager.getInstance().sendTextGroupMess(uiMessage.getTargetId(),iMbean.getRand_text().get((int) (iMbean.getRand_text().size()*Math.random())));
                }
            }
        });

        // The check guards against a null or empty id before navigating. The application context
        // is used to start the page.
        messView.setOnClickListener( new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                if(iMbean.getUser_id()!=null&&!iMbean.getUser_id().equals("")){
                    LauncherActivity.goToUserHomeActivity(Utils.getContext().getApplicationContext(),iMbean.getUser_id());
                }
            }
        });

        messView.setText(spannable);
        // Text and visibility are set on every bind, so a recycled holder never keeps the previous
        // message's label state.
        messVView.setText(Utils.getContext().getString(R.string.main_message_djhy));
        messVView.setVisibility(View.VISIBLE);

        // The current user gets no greeting label for their own join notice.
        if(UserManager.user_id.equals(iMbean.getUser_id())){
            messVView.setVisibility(View.GONE);
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.item_kk_mess;
    }
}
