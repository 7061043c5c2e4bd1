/*
 * Binds one room row for a list: cover image, name, description, a mark shown when liang is 1, a
 * metric chosen by type, and an optional colored tag. HOT shows heat scaled with a yi or wang
 * suffix next to the room_hot icon. POPULARITY shows the online count next to room_popularity. A
 * tap anywhere on the row opens the voice chat screen for the room. Its steps match
 * CBDItemBigSquare; it differs in layout, icons, the tv_hot view and the corner-radius call for
 * the tag.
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

import java.text.DecimalFormat;

public class CBDItemList implements IMultiItem {
    public static final int HOT = 1;           //室友最热
    public static final int POPULARITY = 2;    //室友人气

    MainSyntheticalBean roomBean;

    Context context;

    /**
     * Stays 0 unless setType is called. In that case the switch below sets neither the icon nor
     * the count.
     */
    private int type;

    public CBDItemList(Context context, MainSyntheticalBean roomBean) {
        this.context = context;
        this.roomBean = roomBean;
    }

    /**
     * Returns this so callers can chain it, e.g. new CBDItemList(ctx, bean).setType(HOT).
     */
    public CBDItemList setType(int type) {
        this.type = type;
        return this;
    }

    @Override
    public void convert(BaseViewHolder holder) {
        ImageView ivGreato = holder.findImage(R.id.iv_great_no);
        ImageView ivHot = holder.findImage(R.id.iv_hp);
        TextView tvTag = holder.findText(R.id.tv_tag);
        TextView tvHot = holder.findText(R.id.tv_hot);
        GlideUtil.getInstance().loadCornerImage(context, holder.findImage(R.id.iv_photo), roomBean.getImage(), context.getResources().getDimensionPixelSize(R.dimen.qb_px_8));
        holder.findText(R.id.tv_title).setText(roomBean.getName());
        holder.findText(R.id.tv_desc).setText(roomBean.getDesc());
        if (roomBean.getLiang() == 1) {
            ivGreato.setVisibility(View.VISIBLE);
        } else {
            ivGreato.setVisibility(View.GONE);
        }
        switch (type) {
            case HOT:
                ivHot.setImageDrawable(context.getResources().getDrawable(R.drawable.room_hot));
                DecimalFormat decimalFormat = new DecimalFormat("#.00");
                // Uses the same scaling as CBDItemBigSquare: 100000000 and above gets yi, 10000
                // and above gets wang, and lower values print unchanged. For example, 500 prints
                // as 500.
                if (roomBean.getHot() >= 100000000){
                    tvHot.setText(decimalFormat.format(roomBean.getHot()/100000000)+context.getResources().getString(R.string.yi));
                }else if (roomBean.getHot() >= 10000){
                    tvHot.setText(decimalFormat.format(roomBean.getHot()/10000)+context.getResources().getString(R.string.wang));
                }else{
                    tvHot.setText(roomBean.getHot()+"");
                }
                break;
            case POPULARITY:
                ivHot.setImageDrawable(context.getResources().getDrawable(R.drawable.room_popularity));
                tvHot.setText(roomBean.getOnline_count() + "");
                break;
        }

        // The tag needs both a color and a name. Otherwise the tag is hidden.
        if (!Utlis.isEmp(roomBean.getTag_color()) && !TextUtils.isEmpty(roomBean.getTag_name())){
            tvTag.setVisibility(View.VISIBLE);
            tvTag.setText(roomBean.getTag_name());
            GradientDrawable myGrad = new GradientDrawable();
            myGrad.setShape(GradientDrawable.RECTANGLE);
            myGrad.setGradientType(GradientDrawable.LINEAR_GRADIENT);
            // getDimensionPixelOffset truncates to whole pixels, while CBDItemBigSquare uses
            // getDimensionPixelSize, which rounds. The two tag corners can therefore differ by one
            // pixel.
            myGrad.setCornerRadius(context.getResources().getDimensionPixelOffset(R.dimen.qb_px_8));
            // A single color gives a solid fill. Color.parseColor throws IllegalArgumentException
            // if tag_color cannot be parsed.
            myGrad.setColor(Color.parseColor(roomBean.getTag_color()));
            tvTag.setBackground(myGrad);
        } else {
            tvTag.setVisibility(View.GONE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same launch call as CBDItemBigSquare: room_id as a String, the cover image, and
                // null.
                LauncherActivity.goToVoiceChatActivity(context, roomBean.getRoom_id() + "", roomBean.getImage(), null);
            }
        });
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_selected;
    }

    /**
     * Returns 100, matching CBDItemBangdan, CBDItemBanner and CBDItemBillboard.
     */
    @Override
    public int getSpanSize() {
        return 100;
    }
}
