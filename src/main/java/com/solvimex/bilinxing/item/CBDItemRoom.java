/*
 * Binds a room record to the item_room_classify row through the VerMainMultiItem base, much like
 * CBDItemRecommand but with a popularity figure. The hot value is shortened with the yi or wang
 * suffix string above fixed thresholds. The tag's background corners come from qb_px_8, and
 * tapping the row opens the room's voice chat.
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
import com.solvimex.bilinxing.bean.MainSyntheticalBean;
import com.solvimex.bilinxing.util.GlideUtil;
import com.solvimex.bilinxing.util.Utlis;

import java.text.DecimalFormat;

/**
 * 分类中房间项目
 */

public class CBDItemRoom extends VerMainMultiItem {

    /**
     * The room record, read during bind and again in the click handler.
     */
    MainSyntheticalBean roomBean;
    Context context;

    /**
     * Leaves roomBean and context null; convert reads both, so only items built with the
     * two-argument constructor can be bound.
     */
    public CBDItemRoom() {

    }

    public CBDItemRoom(MainSyntheticalBean roomBean, Context context) {
        this.roomBean = roomBean;
        this.context = context;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_room_classify;
    }

    @Override
    public int getVerMunMultiTime() {
        return 2;
    }

    @Override
    public void convert(BaseViewHolder holder) {
        ImageView iv_great_no;
        TextView tv_tag;
        TextView tv_popularity;

        iv_great_no = holder.findImage(R.id.iv_great_no);
        tv_tag = holder.findText(R.id.tv_tag);
        tv_popularity = holder.findText(R.id.tv_popularity);
        // The corner radius is qb_px_8 in pixels.
        GlideUtil.getInstance().loadCornerImage(context, holder.findImage(R.id.iv_photo), roomBean.getImage(),context.getResources().getDimensionPixelSize(R.dimen.qb_px_8));

        // "#.00" always prints two decimals; values here are at least 1 once divided.
        DecimalFormat df = new DecimalFormat("#.00");
        // From 100000000 up, the value is divided by 100000000 with the yi string appended
        // (123456789 gives 1.23). From 10000 up, it is divided by 10000 with the wang string
        // (25000 gives 2.50). Below that the raw number is shown (9999 stays 9999).
        if (roomBean.getHot() >= 100000000) {
            tv_popularity.setText(df.format((double) roomBean.getHot() / 100000000) + context.getResources().getString(R.string.yi));
        } else if(roomBean.getHot() >= 10000){
            tv_popularity.setText(df.format((double) roomBean.getHot() / 10000) + context.getResources().getString(R.string.wang));
        }else{
            tv_popularity.setText(roomBean.getHot() + "");
        }
        holder.findText(R.id.tv_desc).setText(roomBean.getDesc());
        holder.findText(R.id.tv_title).setText(roomBean.getName());

        // Visibility is set both ways, so recycled rows lose an old badge.
        if (roomBean.getLiang() == 1) {
            iv_great_no.setVisibility(View.VISIBLE);
        } else {
            iv_great_no.setVisibility(View.GONE);
        }
        // The tag appears only when both colour and name are present; Color.parseColor throws
        // IllegalArgumentException for an unrecognised colour string.
        if (!Utlis.isEmp(roomBean.getTag_color()) && !TextUtils.isEmpty(roomBean.getTag_name())) {
            tv_tag.setText(roomBean.getTag_name());
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setShape(GradientDrawable.RECTANGLE);
            gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
            // Two radii taken from qb_px_8 in pixels and two zeros, in the order
            // Utlis.setCornerRadii takes them.
            Utlis.setCornerRadii(gradientDrawable, context.getResources().getDimensionPixelSize(R.dimen.qb_px_8), 0f, context.getResources().getDimensionPixelSize(R.dimen.qb_px_8), 0f);
            gradientDrawable.setColor(Color.parseColor(roomBean.getTag_color()));
            tv_tag.setBackground(gradientDrawable);
        } else {
            // Clears any tag left on a recycled row.
            tv_tag.setText("");
            tv_tag.setBackground(null);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The same navigation as CBDItemRecommand: room id as a string, the cover image,
                // and null.
                LauncherActivity.goToVoiceChatActivity(context, roomBean.getRoom_id() + "", roomBean.getImage(), null);
            }
        });
    }


}
