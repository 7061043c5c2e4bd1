/*
 * Shows a single text line built from the IMbean's nn field, cut to five characters, in brackets,
 * followed by the yunijiechulecp resource string. The constructor changes only
 * showSummaryWithName.
 */
package com.solvimex.bilinxing.im.provi;

import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.im.CustomizeMessageItemProvider;
import com.solvimex.bilinxing.im.IMbean;
import com.solvimex.bilinxing.im.mess.KKCpCancelMessage;

import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.MessageContent;

public class KKCpCancelMessageItemProvider extends CustomizeMessageItemProvider<KKCpCancelMessage> {

    public KKCpCancelMessageItemProvider() {
        mConfig.showSummaryWithName = false;
    }

    @Override
    public void baisBindView(ViewHolder holder, int position, KKCpCancelMessage info, final UiMessage message) {

        IMbean content = info.getmContent();
        // tv_cont is the only view bound here; the message argument is not used.
        setTextContent(holder.getView(R.id.tv_cont), content);

    }

    @Override
    protected boolean isMessageViewType(MessageContent content) {
        return content instanceof KKCpCancelMessage;
    }


    private void setTextContent(TextView view, IMbean bean) {
        // A null bean or an empty nn returns early, and tv_cont keeps whatever text it already
        // had.
        if (null == bean || TextUtils.isEmpty(bean.getNn())) {
            return;
        }

        String value = bean.getNn();
        // substring counts UTF-16 chars, so "abcdefg" becomes "abcde..." and a name of five or
        // fewer chars is kept whole.
        if (value.length() > 5) {
            value = value.substring(0, 5) + "...";
        }
        // The whole string goes through Html.fromHtml, so any markup in nn or in the resource is
        // rendered rather than shown literally.
        view.setText(Html.fromHtml("[" + value + "]"  + view.getContext().getString(R.string.yunijiechulecp)));
    }


    @Override
    public int getLayoutId() {
        return R.layout.item_kk_cp_cancel;
    }
}
