/*
 * Renders a KKThrowingHammerAwardMsg chat message as one line of text in the item_kk_systextmess
 * layout, beside the sender portrait. The base provider asks isMessageViewType whether a message
 * belongs here. baisBindView then fills the row from the message's IMbean payload.
 */
package com.solvimex.bilinxing.im.provi;

import com.hjq.base.utils.Utils;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.im.CustomizeMessageItemProvider;
import com.solvimex.bilinxing.im.IMbean;
import com.solvimex.bilinxing.im.mess.KKThrowingHammerAwardMsg;

import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.MessageContent;

public class KKThrowingHammerAwardProvider extends CustomizeMessageItemProvider<KKThrowingHammerAwardMsg> {

    public KKThrowingHammerAwardProvider() {
        mConfig.showPortrait = true;
        mConfig.centerInHorizontal = false;
        mConfig.showSummaryWithName = false;
    }

    @Override
    public void baisBindView(ViewHolder viewHolder, int i, KKThrowingHammerAwardMsg bean, UiMessage uiMessage) {
        IMbean mbean = bean.getmContent();

        // The sentence is built in this order: the gongxi text, the nickname, the
        // zaizadangyoulihuodongzachulechaozhiliwu text, the content, then the main_message_wz
        // text. A null nickname or content shows up as the word null, because of string
        // concatenation.
        viewHolder.setText(R.id.tv_mes, Utils.getContext().getString(R.string.gongxi)+mbean.getNickname()
                +Utils.getContext().getString(R.string.zaizadangyoulihuodongzachulechaozhiliwu) +
                mbean.getContent()+Utils.getContext().getString(R.string.main_message_wz));
    }

    @Override
    protected boolean isMessageViewType(MessageContent messageContent) {
        return messageContent instanceof KKThrowingHammerAwardMsg;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_kk_systextmess;
    }

}
