/*
 * Binds one room card for a grid: cover image, name, description, an optional colored tag, a mark
 * shown when liang is 1, and a metric chosen by type. The type picks either heat, formatted with
 * yi or wang suffixes, or the online count, each with its own white icon. Tapping the card opens
 * the voice chat screen for the room. It follows the same steps as CBDItemList but extends
 * VerMainMultiItem, uses the item_heat_selection layout and writes the metric into tv_num.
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

public class CBDItemBigSquare extends VerMainMultiItem {
    public static final int HOT = 1;           //室友最热
    public static final int POPULARITY = 2;    //室友人气

    MainSyntheticalBean roomBean;

    Context context;

    /**
     * Stays 0 until setType is called, and 0 matches neither HOT nor POPULARITY.
     */
    private int type;

    public CBDItemBigSquare(MainSyntheticalBean roomBean, Context context) {
        this.roomBean = roomBean;
        this.context = context;
    }

    public CBDItemBigSquare() {

    }

    /**
     * Returns this so the type can be chained onto the constructor call.
     */
    public CBDItemBigSquare setType(int type) {
        this.type = type;
        return this;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_heat_selection;
    }

    @Override
    public int getVerMunMultiTime() {
        return 3;
    }

    @Override
    public void convert(BaseViewHolder holder) {
        ImageView ivHp = holder.findImage(R.id.iv_hp);
        ImageView ivGreato = holder.findImage(R.id.iv_great_no);
        holder.findText(R.id.tv_desc).setText(roomBean.getDesc());
        holder.findText(R.id.tv_title).setText(roomBean.getName());
        TextView tvTag = holder.findText(R.id.tv_tag);
        TextView tvHot = holder.findText(R.id.tv_num);
        GlideUtil.getInstance().loadCornerImage(context, holder.findImage(R.id.iv_photo), roomBean.getImage(), context.getResources().getDimensionPixelSize(R.dimen.qb_px_8));
        // Only liang equal to 1 shows iv_great_no. Any other value hides it, so a reused view is
        // reset either way.
        if (roomBean.getLiang() == 1) {
            ivGreato.setVisibility(View.VISIBLE);
        } else {
            ivGreato.setVisibility(View.GONE);
        }
        // The tag shows only when both color and name are non-empty; otherwise it is hidden.
        if (!Utlis.isEmp(roomBean.getTag_color()) && !TextUtils.isEmpty(roomBean.getTag_name())){
            tvTag.setVisibility(View.VISIBLE);
            tvTag.setText(roomBean.getTag_name());
            GradientDrawable myGrad = new GradientDrawable();
            myGrad.setShape(GradientDrawable.RECTANGLE);
            // Because setColor supplies a single color, the fill is solid and the linear gradient
            // type has no visible effect. Color.parseColor throws IllegalArgumentException for a
            // string it cannot parse.
            myGrad.setGradientType(GradientDrawable.LINEAR_GRADIENT);
            myGrad.setCornerRadius(context.getResources().getDimensionPixelSize(R.dimen.qb_px_8));
            myGrad.setColor(Color.parseColor(roomBean.getTag_color()));
            tvTag.setBackground(myGrad);
        } else {
            tvTag.setVisibility(View.GONE);
        }
        // With type 0 neither case runs, so this bind does not touch the icon or count views.
        switch (type) {
            case HOT:
                ivHp.setImageDrawable(context.getResources().getDrawable(R.drawable.room_hot_white));
                DecimalFormat decimalFormat = new DecimalFormat("#.00");
                // Heat at or above 100000000 is divided by 100000000 and given the yi suffix. From
                // 10000 up it is divided by 10000 and given the wang suffix. Below that the raw
                // number is shown. For example, 12345 takes the wang branch and 9999 prints as
                // 9999. The #.00 pattern always writes two fraction digits.
                if (roomBean.getHot() >= 100000000){
                    tvHot.setText(decimalFormat.format(roomBean.getHot()/100000000)+context.getResources().getString(R.string.yi));
                }else if (roomBean.getHot() >= 10000){
                    tvHot.setText(decimalFormat.format(roomBean.getHot()/10000)+context.getResources().getString(R.string.wang));
                }else{
                    tvHot.setText(roomBean.getHot()+"");
                }

                break;
            case POPULARITY:
                ivHp.setImageDrawable(context.getResources().getDrawable(R.drawable.room_popularity_white));
                tvHot.setText(roomBean.getOnline_count() + "");
                break;
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // room_id is converted to a String for the launcher and passed along with the
                // cover image; the last argument is null.
                LauncherActivity.goToVoiceChatActivity(context, roomBean.getRoom_id() + "", roomBean.getImage(), null);
            }
        });
    }

}
