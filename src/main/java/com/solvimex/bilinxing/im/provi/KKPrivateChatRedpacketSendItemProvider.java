/*
 * Shows a private-chat red packet as a normal chat bubble with an avatar, labelled with the packet
 * name, and handles taps on it. A tap asks the server for the packet's detail through
 * PublicApi.getPrivateRedDetail using the payload's packet id, and the callback decides what
 * happens next. When the receiver taps an unclaimed packet, the packet is posted to EventBus under
 * message code 55. Every other case opens PrivateRedConsoleActivity with the packet id and the
 * fetched detail. A failed request is shown as a short toast.
 */
package com.solvimex.bilinxing.im.provi;

import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.widget.Toast;

import com.hjq.base.utils.Utils;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.activity.PrivateRedConsoleActivity;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.base.MessageBean;
import com.solvimex.bilinxing.bean.PrivateRedPacketBean;
import com.solvimex.bilinxing.im.CustomizeMessageItemProvider;
import com.solvimex.bilinxing.im.IMbean;
import com.solvimex.bilinxing.im.mess.KKPrivateChatRedpacketSendMessage;
import com.solvimex.bilinxing.manager.UserManager;

import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.MessageContent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class KKPrivateChatRedpacketSendItemProvider extends CustomizeMessageItemProvider<KKPrivateChatRedpacketSendMessage> {
    /**
     * Unlike the centred system notices, this item keeps the avatar and normal left or right
     * alignment.
     */
    public KKPrivateChatRedpacketSendItemProvider() {
        mConfig.showPortrait = true;
        mConfig.centerInHorizontal = false;
        mConfig.showSummaryWithName = false;
    }

    @Override
    public void baisBindView(ViewHolder holder, int position, KKPrivateChatRedpacketSendMessage KKPrivateChatRedpacketSendMessage, UiMessage message) {
        IMbean mbean = KKPrivateChatRedpacketSendMessage.getmContent();

        // Only tv_name is bound. The other views of item_private_chat_red keep what the layout
        // defines.
        holder.setText(R.id.tv_name, mbean.getPacket_name());
    }

    @Override
    protected boolean isMessageViewType(MessageContent messageContent) {
        return messageContent instanceof KKPrivateChatRedpacketSendMessage;
    }

    @Override
    public Spannable getSummarySpannable(Context context, KKPrivateChatRedpacketSendMessage KKPrivateChatRedpacketSendMessage) {
        return new SpannableString(Utils.getContext().getString(R.string.main_message_hbxx));
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_private_chat_red;
    }


    /**
     * The tap only starts the network request. Navigation happens later in the callback, and false
     * is returned to the adapter at once.
     */
    @Override
    protected boolean onItemClick(ViewHolder holder, KKPrivateChatRedpacketSendMessage data, UiMessage message, int position, List<UiMessage> uiMessages, IViewProviderListener<UiMessage> listener) {
        IMbean iMbean = data.getmContent();

        PublicApi.getPrivateRedDetail(iMbean.getPacket_id(), new ResponseListener() {
            @Override
            public void success(Object data) {
                PrivateRedPacketBean privateRedPacketBean = (PrivateRedPacketBean) data;
                // Both conditions must hold for the event to be posted: the server status is "0",
                // and the viewer's id equals the receiver id as text. For example, status "0" with
                // ruid 7 and user id "7" posts code 55, while status "1" opens the console screen.
                if ("0".equals(privateRedPacketBean.getStatus()) && UserManager.user_id.equals("" + iMbean.getRuid())) {

                    // The event carries the original IMbean from the message, not the detail
                    // fetched from the server.
                    MessageBean messageBean = new MessageBean();
                    messageBean.setBean(iMbean);
                    messageBean.setMes_code(55);
                    EventBus.getDefault().post(messageBean);

                    return;
                }

                Bundle bundle = new Bundle();
                bundle.putString("packet_id", iMbean.getPacket_id());
                bundle.putSerializable("privateRedPacketBean", privateRedPacketBean);
                // The screen is launched with the holder's context, and the bundle keys packet_id
                // and privateRedPacketBean are what the activity receives.
                LauncherActivity.startActivity(holder.getContext(), PrivateRedConsoleActivity.class, bundle);
            }

            @Override
            public void error(String message) {
                // The message text from the error callback is shown as it is.
                Toast.makeText(holder.getContext(), message, Toast.LENGTH_SHORT).show();
            }
        });

        return false;
    }
}
