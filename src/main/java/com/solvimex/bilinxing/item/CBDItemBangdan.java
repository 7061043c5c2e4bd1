/*
 * Binds a row of up to three tappable images taken from the first three entries of a
 * TemplateBlockBean's result_data. Each slot (iv_1, iv_2, iv_3) gets an image and a click handler
 * only if the list is long enough to hold that index. A tap forwards that entry's action, with the
 * stored context and FragmentManager, to Utlis.dealWithAction.
 */
package com.solvimex.bilinxing.item;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.base.adapter.BaseViewHolder;
import com.solvimex.bilinxing.base.adapter.IMultiItem;
import com.solvimex.bilinxing.bean.MainSyntheticalBean;
import com.solvimex.bilinxing.bean.TemplateBlockBean;
import com.solvimex.bilinxing.util.GlideUtil;
import com.solvimex.bilinxing.util.Utlis;

public class CBDItemBangdan implements IMultiItem {

    /**
     * The context, block and FragmentManager are kept from construction so that convert and the
     * click handlers can use them later.
     */
    Context context;

    TemplateBlockBean templateBlockBean;

    FragmentManager fragmentManager;

    public CBDItemBangdan(Context context, TemplateBlockBean templateBlockBean, FragmentManager fragmentManager) {
        this.context = context;
        this.templateBlockBean = templateBlockBean;
        this.fragmentManager = fragmentManager;
    }

    @Override
    public void convert(BaseViewHolder holder) {
        // Each size check guards its own slot. For example, a list of two fills iv_1 and iv_2 and
        // gives iv_3 no new image or listener. Entries past the third are never shown.
        if (templateBlockBean.getResult_data().size() > 0) {
            GlideUtil.getInstance().loadImage(context, holder.findImage(R.id.iv_1), templateBlockBean.getResult_data().get(0).getImage());

            holder.findImage(R.id.iv_1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The entry is looked up again when tapped, so it uses whatever result_data
                    // holds at that moment.
                    Utlis.dealWithAction(context, templateBlockBean.getResult_data().get(0).getAction(), fragmentManager);
                }
            });
        }
        if (templateBlockBean.getResult_data().size() > 1) {
            GlideUtil.getInstance().loadImage(context, holder.findImage(R.id.iv_2), templateBlockBean.getResult_data().get(1).getImage());

            holder.findImage(R.id.iv_2).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utlis.dealWithAction(context, templateBlockBean.getResult_data().get(1).getAction(), fragmentManager);
                }
            });
        }

        if (templateBlockBean.getResult_data().size() > 2) {
            GlideUtil.getInstance().loadImage(context, holder.findImage(R.id.iv_3), templateBlockBean.getResult_data().get(2).getImage());

            holder.findImage(R.id.iv_3).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utlis.dealWithAction(context, templateBlockBean.getResult_data().get(2).getAction(), fragmentManager);
                }
            });
        }


    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_main_bangdan;
    }

    /**
     * Returns 100, the same span size as CBDItemBanner, CBDItemBillboard and CBDItemList.
     */
    @Override
    public int getSpanSize() {
        return 100;
    }
}
