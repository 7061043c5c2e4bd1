/*
 * Renders a centered group notice of the nickname followed by msg, plus a second tappable label.
 * Tapping the main line opens the named user's home page. Tapping the label sends one random entry
 * of rand_text as a group text to this conversation's target id. The label is hidden when the
 * notice names the current user.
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
import com.solvimex.bilinxing.im.mess.KKGroupUserRankSuccess;
import com.solvimex.bilinxing.manager.RoogYunIMManager;
import com.solvimex.bilinxing.manager.UserManager;

import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.MessageContent;

public class KKGroupUserRankSuccessProvider extends CustomizeMessageItemProvider<KKGroupUserRankSuccess> {


    public KKGroupUserRankSuccessProvider() {
        mConfig.showPortrait = false;
        mConfig.centerInHorizontal = true;
        mConfig.showSummaryWithName = false;
    }

    @Override
    protected boolean isMessageViewType(MessageContent messageContent) {
        return messageContent instanceof KKGroupUserRankSuccess;
    }

    @Override
    public void baisBindView(ViewHolder holder, int i, KKGroupUserRankSuccess data, UiMessage uiMessage) {
        IMbean iMbean = data.getmContent();

        SpannableString spannable = new SpannableString(iMbean.getNickname()+iMbean.getMsg());
        // Only the leading nickname is colored. A nickname of length 3 spans indices 0 to 3.
        spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#ff236EFF")), 0, iMbean.getNickname().length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextView messView = holder.getView(R.id.tv_mess);
        TextView messVView = holder.getView(R.id.tv_mess_v);
        messVView.setOnClickListener( new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                // sends a random greeting text to the group
                if(iMbean!=null&&iMbean.getRand_text()!=null&&iMbean.getRand_text().size()>0){
                    // size()*Math.random() lies in [0, size), and the cast truncates, so size 3
                    // yields index 0, 1 or 2. An empty list sends nothing.
                    RoogYunIMManager.getInstance().sendTextGroupMess(uiMessage.getTargetId(),iMbean.getRand_text().get((int) (iMbean.getRand_text().size()*Math.random())));
                }
            }
        });
        // Opens the home page only when the bean carries a non-empty user id, using the
        // application context.
        messView.setOnClickListener( new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                if(iMbean.getUser_id()!=null&&!iMbean.getUser_id().equals("")){
                    LauncherActivity.goToUserHomeActivity(Utils.getContext().getApplicationContext(),iMbean.getUser_id());
                }
            }
        });
        messView.setText(spannable);
        // Visibility is reset on every bind because holders are recycled. Without the reset, a
        // holder that once hid the label for the current user would keep it hidden for others.
        messVView.setText(Utils.getContext().getString(R.string.main_message_djgz));
        messVView.setVisibility(View.VISIBLE);

        // Compares through the static current-user id, which must be non-null. A null bean user id
        // simply leaves the label shown.
        if(UserManager.user_id.equals(iMbean.getUser_id())){
            messVView.setVisibility(View.GONE);
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.item_kk_mess;
    }
}
