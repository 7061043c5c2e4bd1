/*
 * Binds one user card row from a single MainSyntheticalBean: the first image as a rounded photo,
 * the uid with an "ID:" prefix, the nickname, and a badge shown only when getV() is 1. Tapping the
 * row opens that user's home page through LauncherActivity, passing the user id as a string.
 */
package com.solvimex.bilinxing.item;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.base.adapter.BaseViewHolder;
import com.solvimex.bilinxing.base.adapter.IMultiItem;
import com.solvimex.bilinxing.bean.MainSyntheticalBean;
import com.solvimex.bilinxing.util.GlideUtil;

public class CBDItemStar implements IMultiItem {
    MainSyntheticalBean mainSyntheticalBean;
    Context context;

    public CBDItemStar(MainSyntheticalBean mainSyntheticalBean, Context context) {
        this.mainSyntheticalBean = mainSyntheticalBean;
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder holder) {
        ImageView ivV = holder.findImage(R.id.iv_v);
        // The photo is loaded only when the image list has at least one entry; with an empty list
        // no load is issued and iv_photo is left as it is.
        if (mainSyntheticalBean.getImages().size() > 0) {
            GlideUtil.getInstance().loadCornerImage(context, holder.findImage(R.id.iv_photo), mainSyntheticalBean.getImages().get(0), context.getResources().getDimensionPixelSize(R.dimen.qb_px_8));
        }
        holder.findText(R.id.tv_id).setText("ID:" + mainSyntheticalBean.getUser_uid());
        holder.findText(R.id.tv_name).setText(mainSyntheticalBean.getNickname());
        // Any value other than 1, such as 0 or 2, hides the badge with GONE, so it takes no layout
        // space.
        if (mainSyntheticalBean.getV() == 1) {
            ivV.setVisibility(View.VISIBLE);
        } else {
            ivV.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // user_id is joined to an empty string to pass it as a String, so 42 becomes "42".
                LauncherActivity.goToUserHomeActivity(context,mainSyntheticalBean.getUser_id()+"");
            }
        });
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_cbd_star;
    }

    @Override
    public int getSpanSize() {
        return 100;
    }
}
