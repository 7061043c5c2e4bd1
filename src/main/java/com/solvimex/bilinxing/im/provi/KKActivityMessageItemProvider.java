/*
 * Renders KKActivityMessage items in a conversation as centred cards without a portrait and routes
 * taps by the message's outside value. Binding fills the text, a rounded cover image and the go
 * view from the IMbean returned by getmContent. Clicking reads the same bean again, so binding and
 * clicking work from the same fields.
 */
package com.solvimex.bilinxing.im.provi;

import android.view.View;
import android.widget.ImageView;

import com.hjq.base.utils.Utils;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.im.CustomizeMessageItemProvider;
import com.solvimex.bilinxing.im.IMbean;
import com.solvimex.bilinxing.im.mess.KKActivityMessage;
import com.solvimex.bilinxing.util.GlideUtil;
import com.solvimex.bilinxing.util.Utlis;

import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.MessageContent;

import java.util.List;

public class KKActivityMessageItemProvider extends CustomizeMessageItemProvider<KKActivityMessage> {

    /**
     * Turns off the sender portrait and showSummaryWithName, and centres the card horizontally.
     */
    public KKActivityMessageItemProvider() {
        mConfig.showPortrait = false;
        mConfig.centerInHorizontal = true;
        mConfig.showSummaryWithName = false;
    }
    @Override
    public void baisBindView(ViewHolder viewHolder, int i, KKActivityMessage message, UiMessage uiMessage) {
        IMbean mbean =message.getmContent();
        viewHolder.setText(R.id.tv_mess,mbean.getN());
        ImageView iv_title=viewHolder.getView(R.id.iv_title);
        // The corner radius is the qb_px_5 dimension converted to pixels by getDimensionPixelSize,
        // read through the application context from Utils.
        GlideUtil.getInstance().loadCornerImage(iv_title.getContext(),iv_title,mbean.getImg(),Utils.getContext().getResources().getDimensionPixelSize(R.dimen.qb_px_5));
        // The go view is hidden when the message has no url and shown otherwise.
        if( Utlis.isEmp(mbean.getUrl())){
            viewHolder.getView(R.id.tv_go).setVisibility(View.GONE);
        } else {
            viewHolder.getView(R.id.tv_go).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_kk_activity;
    }

    @Override
    protected boolean isMessageViewType(MessageContent messageContent) {
        return messageContent instanceof KKActivityMessage;
    }

    @Override
    protected boolean onItemClick(ViewHolder holder, KKActivityMessage message, UiMessage uiMessage, int i, List<UiMessage> list, IViewProviderListener<UiMessage> iViewProviderListener) {
        IMbean mbean =message.getmContent();
        // Each outside value picks a destination. 0 opens the web view titled with n, 1 opens url
        // through goToOpenWebViewActivity, 2 passes url to goToUserHomeActivity, and 3 passes url
        // and img to the voice chat screen. Any other value opens nothing.
        switch (mbean.getOutside()){
            case 0:
                LauncherActivity.goToWebViewActivity( holder.getContext(),mbean.getN(),mbean.getUrl(),  null);
                break;
            case 1:
                LauncherActivity.goToOpenWebViewActivity( holder.getContext(),   mbean.getUrl());
                break;
            case 2:
                LauncherActivity.goToUserHomeActivity(holder.getContext(),mbean.getUrl());
                break;
            case 3:
                LauncherActivity.goToVoiceChatActivity(holder.getContext(),mbean.getUrl(),mbean.getImg(),null);
                break;
        }



        // Returns false for every outside value, whether or not a screen was opened.
        return false;
    }

}
