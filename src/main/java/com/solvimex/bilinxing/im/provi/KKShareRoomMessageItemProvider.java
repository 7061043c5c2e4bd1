/*
 * Renders a shared-room card for KKShareRoomMessage and opens that room's voice chat when tapped.
 * Binding toggles the left or right label by message direction, loads Rimg with only the top
 * corners rounded and shows Rn as the title. A tap passes Rid and Rimg straight to the voice chat
 * launcher, with no server request first.
 */
package com.solvimex.bilinxing.im.provi;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.base.GlideRoundTransform;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.im.CustomizeMessageItemProvider;
import com.solvimex.bilinxing.im.IMbean;
import com.solvimex.bilinxing.im.mess.KKShareRoomMessage;
import com.solvimex.bilinxing.util.GlideUtil;

import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

import java.util.List;

public class KKShareRoomMessageItemProvider extends CustomizeMessageItemProvider<KKShareRoomMessage> {

    /**
     * As in the post-share provider, only the summary-name flag is set; portrait and centering
     * stay as the base class leaves them.
     */
    public KKShareRoomMessageItemProvider() {
        mConfig.showSummaryWithName = false;

    }

    @Override
    public void baisBindView(ViewHolder holder, int position, KKShareRoomMessage content, UiMessage uiMessage) {
        IMbean bean = content.getmContent();

        ImageView ivFM = holder.getView(R.id.iv);
        TextView tvTitle = holder.getView(R.id.tv_name);

        TextView le = holder.getView(R.id.tv_le);
        TextView re = holder.getView(R.id.tv_re);

        // Sent messages show tv_re and received ones show tv_le, so exactly one label is visible
        // for each bind.
        if (uiMessage.getMessageDirection() == Message.MessageDirection.SEND) {
            le.setVisibility(View.GONE);
            re.setVisibility(View.VISIBLE);
        } else {
            le.setVisibility(View.VISIBLE);
            re.setVisibility(View.GONE);
        }

        // Only the top corners of the image are rounded; the bottom edge meets the title row
        // square.
        GlideUtil.getInstance().loadCornerImage(ivFM.getContext(), ivFM, bean.getRimg(), GlideRoundTransform.CornerType.TOP);
        tvTitle.setText(bean.getRn());

    }

    @Override
    protected boolean isMessageViewType(MessageContent messageContent) {
        return messageContent instanceof KKShareRoomMessage;
    }


    @Override
    protected boolean onItemClick(ViewHolder holder, KKShareRoomMessage kkShareRoomMessage, UiMessage message, int position, List<UiMessage> data, IViewProviderListener<UiMessage> listener) {
        IMbean bean = kkShareRoomMessage.getmContent();
        // Rid is stringified by concatenation, and Rimg is passed along with it, where the
        // room-start provider passes an empty string. The method returns false after launching.
        LauncherActivity.goToVoiceChatActivity(holder.getContext(), bean.getRid() + "", bean.getRimg(), null);
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_kk_share_room;
    }
}
