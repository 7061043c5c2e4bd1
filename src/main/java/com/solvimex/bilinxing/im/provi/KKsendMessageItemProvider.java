/*
 * Displays KKSendMessage gift messages. It picks sender-side or receiver-side wording by comparing
 * the payload's suid with the logged-in user id in UserManager. It then shows a count line and
 * loads a picture whose source field depends on the payload's k value. The conversation-list
 * summary for these messages is a fixed string.
 */
package com.solvimex.bilinxing.im.provi;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.widget.ImageView;

import com.hjq.base.utils.Utils;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.im.CustomizeMessageItemProvider;
import com.solvimex.bilinxing.im.IMbean;
import com.solvimex.bilinxing.im.mess.KKSendMessage;
import com.solvimex.bilinxing.manager.UserManager;
import com.solvimex.bilinxing.util.GlideUtil;

import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.MessageContent;

public class KKsendMessageItemProvider extends CustomizeMessageItemProvider<KKSendMessage> {

    public KKsendMessageItemProvider() {
        mConfig.showPortrait = true;
        mConfig.centerInHorizontal = false;
        mConfig.showSummaryWithName = false;
    }

    @Override
    public void baisBindView(ViewHolder viewHolder, int i, KKSendMessage bean, UiMessage uiMessage) {
        IMbean mbean = bean.getmContent();
        // suid is turned into a String by appending an empty string before the comparison. For
        // example, user_id "123" and suid 123 give "123".equals("123"), which is true, so the
        // songchu and songligeita texts are used.
        if (UserManager.user_id.equals(mbean.getSuid() + "")) {
            viewHolder.setText(R.id.tv_mess, String.format(Utils.getContext().getString(R.string.songchu), mbean.getGn()));
            viewHolder.setText(R.id.tvSendOrReceive, Utils.getContext().getString(R.string.songligeita));
        } else {
            viewHolder.setText(R.id.tv_mess, String.format(Utils.getContext().getString(R.string.shoudao), mbean.getGn()));
            viewHolder.setText(R.id.tvSendOrReceive, Utils.getContext().getString(R.string.ninshoudaoletadeliwu));
        }

        // The count is x followed directly by gc and then gn, with no separator. For example, gc 3
        // and gn "G" give "x3G".
        viewHolder.setText(R.id.tv_gift_num, "x" + mbean.getGc() + mbean.getGn());

        ImageView ivPhoto = viewHolder.getView(R.id.iv);
        // k 70001 loads img, and k 70002 through 70004 load gbimg. Any other k loads nothing,
        // which leaves the iv view untouched by this bind.
        switch (mbean.getK()) {
            case 70001:
                GlideUtil.getInstance().loadImage(ivPhoto.getContext(),
                        ivPhoto
                        , mbean.getImg());
                break;
            case 70002:
            case 70003:
            case 70004:
                GlideUtil.getInstance().loadImage(ivPhoto.getContext(),
                        ivPhoto
                        , mbean.getGbimg());
                break;
        }

    }

    @Override
    protected boolean isMessageViewType(MessageContent messageContent) {
        return messageContent instanceof KKSendMessage;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_kk_send_im;
    }

    @Override
    public Spannable getSummarySpannable(Context context, KKSendMessage bean) {
        // Like the row text, the summary does not depend on the message, and the context argument
        // is unused.
        String s = Utils.getContext().getString(R.string.main_message_lwxx);
        SpannableString sp = new SpannableString(s);
        return sp;
    }
}
