/*
 * Binds a full-width banner row: it loads the bean's image with corners rounded by the qb_px_8
 * dimension and, on tap, hands the bean's action string to Utlis.dealWithAction along with the
 * stored FragmentManager.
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

public class CBDItemWideImage implements IMultiItem{
    Context context;
    MainSyntheticalBean mainSyntheticalBean;
    /**
     * Kept only to pass on to dealWithAction when the row is tapped.
     */
    FragmentManager fragmentManager;
    public CBDItemWideImage(Context context,MainSyntheticalBean mainSyntheticalBean,FragmentManager fragmentManager){
        this.context=context;
        this.mainSyntheticalBean=mainSyntheticalBean;
        this.fragmentManager=fragmentManager;

    }
    @Override
    public void convert(BaseViewHolder holder) {
        // getDimensionPixelSize turns the dimension resource into whole pixels for the corner
        // radius, with any nonzero value giving at least 1 pixel.
        GlideUtil.getInstance().loadCornerImage(context,holder.findImage(R.id.imageView),mainSyntheticalBean.getImage(),context.getResources().getDimensionPixelSize(R.dimen.qb_px_8));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utlis.dealWithAction(context,mainSyntheticalBean.getAction(),fragmentManager);
            }
        });

    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_wide_image;
    }

    @Override
    public int getSpanSize() {
        return 100;
    }
}
