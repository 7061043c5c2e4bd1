/*
 * Shows a centered card with a circular portrait and message text; tapping tv_ck opens the voice
 * chat activity for the room id carried in the message.
 */
package com.solvimex.bilinxing.im.provi;

import android.view.View;
import android.widget.ImageView;

import com.solvimex.bilinxing.ErBanApp;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.im.CustomizeMessageItemProvider;
import com.solvimex.bilinxing.im.IMbean;
import com.solvimex.bilinxing.im.mess.KKCallOtherMessage;
import com.solvimex.bilinxing.util.GlideUtil;

import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.MessageContent;

public class KKCallOtherMessageItemProvider extends CustomizeMessageItemProvider<KKCallOtherMessage> {


    public KKCallOtherMessageItemProvider() {
        mConfig.showPortrait = false;
        mConfig.centerInHorizontal = true;
        mConfig.showSummaryWithName = false;
    }


    @Override
    public void baisBindView(ViewHolder holder, int position, KKCallOtherMessage content, final UiMessage message) {
        IMbean iMbean = content.getmContent();

        ImageView iv = holder.getView(R.id.iv);
        // The image load uses the application instance as its context, not the view's context.
        GlideUtil.getInstance().loadCircleImage(ErBanApp.instance, iv, iMbean.getPortrait());
        holder.setText(R.id.tv_mess, iMbean.getCont());

        holder.getView(R.id.tv_ck).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Concatenating with "" turns rid into a String whatever its declared type. The
                // portrait is passed along and the last argument is null.
                LauncherActivity.goToVoiceChatActivity(v.getContext(), "" + iMbean.getRid(), iMbean.getPortrait(), null);
            }
        });
    }


    @Override
    protected boolean isMessageViewType(MessageContent content) {
        return content instanceof KKCallOtherMessage;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_call_other_message;
    }
}
