/*
 * Binds one image from a MainSyntheticalBean. When the image is tapped, it runs that bean's action
 * through Utlis.dealWithAction, passing the stored context and FragmentManager.
 */
package com.solvimex.bilinxing.item;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.base.adapter.BaseViewHolder;
import com.solvimex.bilinxing.base.adapter.IMultiItem;
import com.solvimex.bilinxing.bean.MainSyntheticalBean;
import com.solvimex.bilinxing.util.GlideUtil;
import com.solvimex.bilinxing.util.Utlis;

public class CBDItemBillboard implements IMultiItem {
    Context context;

    MainSyntheticalBean mainSyntheticalBean;

    FragmentManager fragmentManager;

    public CBDItemBillboard(Context context, MainSyntheticalBean mainSyntheticalBean, FragmentManager fragmentManager) {
        this.context = context;
        this.mainSyntheticalBean = mainSyntheticalBean;
        this.fragmentManager = fragmentManager;
    }

    @Override
    public void convert(BaseViewHolder holder) {
        GlideUtil.getInstance().loadImage(context, holder.findImage(R.id.iv_1), mainSyntheticalBean.getImage());

        // The listener is set on iv_1 itself, not on the whole row, so only taps on the image
        // trigger the action.
        holder.findImage(R.id.iv_1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utlis.dealWithAction(context, mainSyntheticalBean.getAction(), fragmentManager);
            }
        });

    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_main_billboard;
    }

    /**
     * Returns 100, matching CBDItemBangdan, CBDItemBanner and CBDItemList.
     */
    @Override
    public int getSpanSize() {
        return 100;
    }
}
