/*
 * Renders a notice for KKRoomStartMessage in which Rn is formatted into im_kbsszdxc. That same
 * string is used for both the bubble and the conversation summary, so the two read alike. The
 * tv_ck button opens the voice chat screen for Rid.
 */
package com.solvimex.bilinxing.im.provi;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;

import com.hjq.base.utils.Utils;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.im.CustomizeMessageItemProvider;
import com.solvimex.bilinxing.im.IMbean;
import com.solvimex.bilinxing.im.mess.KKRoomStartMessage;

import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.MessageContent;

public class KKRoomStartMessageItemProvider extends CustomizeMessageItemProvider<KKRoomStartMessage> {

    public KKRoomStartMessageItemProvider() {
        mConfig.showPortrait = true;
        mConfig.centerInHorizontal = false;
        mConfig.showSummaryWithName = false;
    }

    @Override
    public void baisBindView(ViewHolder holder, int position, KKRoomStartMessage content, UiMessage uiMessage) {
        IMbean bean = content.getmContent();
        holder.setText(R.id.tv_mess, String.format(Utils.getContext().getString(R.string.im_kbsszdxc), bean.getRn()));
        // A new listener replaces the previous one on every bind, so a reused holder opens the
        // room of the message it now shows. The empty string and null passed with the room id are
        // fixed values.
        holder.getView(R.id.tv_ck).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LauncherActivity.goToVoiceChatActivity(v.getContext(), bean.getRid() + "", "", null);
            }
        });
    }

    @Override
    protected boolean isMessageViewType(MessageContent messageContent) {
        return messageContent instanceof KKRoomStartMessage;
    }

    @Override
    public Spannable getSummarySpannable(Context context, KKRoomStartMessage kkTextMessage) {
        // The summary is built exactly like the bubble text, so it needs the same IMbean field,
        // Rn, to be present.
        IMbean bean = kkTextMessage.getmContent();
        return new SpannableString(String.format(Utils.getContext().getString(R.string.im_kbsszdxc), bean.getRn()));
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_kk_room_start;
    }


}
