/*
 * Renders a room notice row: it hands the message bean's bg_img to GlideUtil's loadDian9Tu for the
 * ll container, then fills tv_content with coloured HTML spans built from the bean's text_float
 * parts.
 */
package com.solvimex.bilinxing.business.room.items;

import android.text.Html;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.base.adapter.BaseViewHolder;
import com.solvimex.bilinxing.base.adapter.IMultiItem;
import com.solvimex.bilinxing.im.IMbean;
import com.solvimex.bilinxing.manager.room.RoomImMessageBean;
import com.solvimex.bilinxing.util.GlideUtil;
import com.solvimex.bilinxing.util.Utlis;

public class VipInItem implements IMultiItem {
    RoomImMessageBean roomImMessageBean;

    public VipInItem(RoomImMessageBean roomImMessageBean) {
        this.roomImMessageBean = roomImMessageBean;
    }

    @Override
    public void convert(BaseViewHolder holder) {
        LinearLayout ll = (LinearLayout) holder.find(R.id.ll);
        TextView textView = holder.findText(R.id.tv_content);
        // The background load is skipped when Utlis.isEmp reports bg_img empty, leaving ll as the
        // layout defines it.
        if (!Utlis.isEmp(roomImMessageBean.getBg_img())) {
            GlideUtil.getInstance().loadDian9Tu(ll.getContext(),ll,roomImMessageBean.getBg_img());
        }
        StringBuilder colorText = new StringBuilder();
        // Each TextFloatBean becomes one font span with an unquoted colour value, e.g. parts (red,
        // "Hi ") and (blue, "Bob") build <font color=red >Hi </font><font color=blue >Bob</font>.
        for (IMbean.TextFloatBean textfloatbean : roomImMessageBean.getText_float()) {
            colorText.append("<font color=");
            colorText.append(textfloatbean.getColor());
            colorText.append(" >");
            colorText.append(textfloatbean.getWords());
            colorText.append("</font>");
        }
        // Html.fromHtml turns the joined spans into styled text, so each part shows in its own
        // colour.
        textView.setText(Html.fromHtml(colorText.toString()));
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_room_vip_in_notice;
    }

    @Override
    public int getSpanSize() {
        return 0;
    }
}
