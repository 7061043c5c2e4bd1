/*
 * Binds a recommended room record to the item_new_main_recommand row. The row shows a rounded
 * cover, the name and description, the iv_great_no badge when liang is 1, and a coloured tag when
 * both the tag colour and the tag name are set. Tapping the row opens the room's voice chat using
 * its room id as a string and its image.
 */
package com.solvimex.bilinxing.item;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.base.adapter.BaseViewHolder;
import com.solvimex.bilinxing.base.adapter.IMultiItem;
import com.solvimex.bilinxing.bean.MainSyntheticalBean;
import com.solvimex.bilinxing.util.GlideUtil;
import com.solvimex.bilinxing.util.Utlis;

/**
 * 发现推荐项目
 */

public class CBDItemRecommand implements IMultiItem {

    /**
     * The room record, read at bind time and again when the row is tapped.
     */
    MainSyntheticalBean roomBean;
    Context context;


    public CBDItemRecommand(MainSyntheticalBean roomBean, Context context) {
        this.roomBean = roomBean;
        this.context = context;

    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_new_main_recommand;
    }

    @Override
    public int getSpanSize() {
        return 100;
    }

    @Override
    public void convert(BaseViewHolder holder) {
        TextView nameTv;
        ImageView photoIv;
        TextView descriptionTv;
        TextView tagNameTv;
        ImageView iv_great_no;

        nameTv = holder.findText(R.id.tv_name);
        iv_great_no = holder.findImage(R.id.iv_great_no);
        photoIv = holder.findImage(R.id.iv_photo);
        descriptionTv = holder.findText(R.id.tv_desc);
        tagNameTv = holder.findText(R.id.tv_tag);

        // The corner radius is the qb_px_8 dimension in pixels.
        GlideUtil.getInstance().loadCornerImage(context, photoIv, roomBean.getImage(), context.getResources().getDimensionPixelSize(R.dimen.qb_px_8));
        nameTv.setText(roomBean.getName());
        descriptionTv.setText(roomBean.getDesc());

        // Visibility is set in both branches, so a recycled row does not keep the badge of a
        // previous room.
        if (roomBean.getLiang() == 1) {
            iv_great_no.setVisibility(View.VISIBLE);
        } else {
            iv_great_no.setVisibility(View.GONE);
        }
        // tag_text
        if (!Utlis.isEmp(roomBean.getTag_color()) && !TextUtils.isEmpty(roomBean.getTag_name())) {
            // The tag is set only when both colour and name are present; otherwise tv_tag is
            // cleared. parseColor throws IllegalArgumentException on an
            // unrecognised colour string.
            tagNameTv.setText(roomBean.getTag_name());
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setShape(GradientDrawable.RECTANGLE);
            gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
            // Passes fixed 7.0f radii, where CBDItemRoom uses the qb_px_8 dimension.
            Utlis.setCornerRadii(gradientDrawable, 7.0f, 0f, 7.0f, 0f);
            gradientDrawable.setColor(Color.parseColor(roomBean.getTag_color()));
            tagNameTv.setBackground(gradientDrawable);
        } else {
            // Resetting text and background clears a tag a recycled row showed before.
            tagNameTv.setText("");
            tagNameTv.setBackground(null);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // room_id is turned into a string by concatenation; the last argument is null.
                LauncherActivity.goToVoiceChatActivity(context, roomBean.getRoom_id() + "", roomBean.getImage(), null);
            }
        });

    }

}
