/*
 * Renders a chat card for a shared user profile, using the IMbean payload carried by a
 * KKShareUserMessage. The payload supplies the cover image, the text shown as the nickname (from
 * getN) and the uid used on click. Binding picks which of the two side labels is visible by
 * message direction, loads the image with rounded corners and sets a fixed type label. Tapping the
 * card opens that user's home page through LauncherActivity. Only KKShareUserMessage contents are
 * claimed by this provider.
 */
package com.solvimex.bilinxing.im.provi;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.im.CustomizeMessageItemProvider;
import com.solvimex.bilinxing.im.IMbean;
import com.solvimex.bilinxing.im.mess.KKShareUserMessage;
import com.solvimex.bilinxing.util.GlideUtil;

import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

import java.util.List;

public class KKShareUserMessageItemProvider extends CustomizeMessageItemProvider<KKShareUserMessage> {

    @Override
    public int getLayoutId() {
        return R.layout.item_kk_share_user;
    }


    public KKShareUserMessageItemProvider() {
        // Clears showSummaryWithName on the inherited config; the other config flags keep their
        // inherited values.
        mConfig.showSummaryWithName = false;
    }

    @Override
    public void baisBindView(ViewHolder holder, int position, KKShareUserMessage content, UiMessage uiMessage) {

        IMbean mIMbean = content.getmContent();

        ImageView ivFm = (ImageView) holder.getView(R.id.iv_fm);
        TextView tvNickname = (TextView) holder.getView(R.id.tv_nickname);
        TextView tvType = (TextView) holder.getView(R.id.tv_type);
        TextView tvLe = holder.getView(R.id.tv_le);
        TextView tvRe = holder.getView(R.id.tv_re);


        // Sent messages show tvRe and hide tvLe, and received ones do the reverse. Both
        // visibilities are set in each branch, so the result depends only on this message's
        // direction and not on an earlier bind.
        if (uiMessage.getMessageDirection() ==  Message.MessageDirection.SEND) {
            tvLe.setVisibility(View.GONE);
            tvRe.setVisibility(View.VISIBLE);
        } else {
            tvLe.setVisibility(View.VISIBLE);
            tvRe.setVisibility(View.GONE);
        }

        Context context=ivFm.getContext();
        // The corner radius is the qb_px_8 dimension converted to pixels by getDimensionPixelSize,
        // so it scales with screen density.
        GlideUtil.getInstance().loadCornerImage(context, ivFm, mIMbean.getImg(), context.getResources().getDimensionPixelSize(R.dimen.qb_px_8));
        tvType.setText(tvType.getContext().getString(R.string.ckgrzl));
        tvNickname.setText(mIMbean.getN());

    }



    @Override
    protected boolean isMessageViewType(MessageContent messageContent) {
        return messageContent instanceof KKShareUserMessage;
    }


    @Override
    protected boolean onItemClick(ViewHolder holder, KKShareUserMessage content, UiMessage uiMessage, int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
       IMbean mIMbean = content.getmContent();

        // Concatenating with an empty string turns the uid into its string form, whatever type
        // getUid returns, because the launcher call takes a String id.
        LauncherActivity.goToUserHomeActivity(holder.getContext(),""+mIMbean.getUid());
        return false;
    }


}
