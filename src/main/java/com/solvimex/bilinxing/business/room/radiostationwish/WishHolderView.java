/*
 * Fills one banner page with a wish-gift entry, picking one of three layouts by the entry's custom
 * type. initView caches the child views once per holder. updateUI runs for each bound entry, shows
 * exactly one of the three containers and hides the other two.
 */
package com.solvimex.bilinxing.business.room.radiostationwish;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.business.room.bean.RadioStationWishGiftListBean;
import com.solvimex.bilinxing.util.GlideUtil;

public class WishHolderView extends Holder<RadioStationWishGiftListBean.ListBean> {
    private RelativeLayout rlNoSetting;
    private RelativeLayout rlWish;
    private RelativeLayout rlWeekTask;
    private ImageView ivGift;
    private TextView tvGiftName;
    private TextView tvAlreadyGet;
    private TextView tvTotal;

    public WishHolderView(View itemView) {
        super(itemView);
    }

    @Override
    protected void initView(View itemView) {
        rlNoSetting = itemView.findViewById(R.id.rlNoSetting);
        rlWish = itemView.findViewById(R.id.rlWish);
        ivGift = itemView.findViewById(R.id.ivGift);
        tvGiftName = itemView.findViewById(R.id.tvGiftName);
        tvAlreadyGet = itemView.findViewById(R.id.tvAlreadyGet);
        tvTotal = itemView.findViewById(R.id.tvTotal);
        rlWeekTask = itemView.findViewById(R.id.rlWeekTask);
    }

    @Override
    public void updateUI(RadioStationWishGiftListBean.ListBean listbean) {
        // A null entry leaves the views as the last entry set them.
        if (listbean != null) {
            // Type "1" shows the not-set panel. Type "2" shows the wish with its image, name and
            // progress; for example finish_num 3 and need_num 10 give the texts "3" and "10". Any
            // other value, null included, shows the weekly task panel.
            if ("1".equals(listbean.getCustomType())) {
                rlNoSetting.setVisibility(View.VISIBLE);
                rlWish.setVisibility(View.GONE);
                rlWeekTask.setVisibility(View.GONE);
                rlNoSetting.setBackground(rlNoSetting.getContext().getResources().getDrawable(R.drawable.shape_d8d8d8_4));
            } else if ("2".equals(listbean.getCustomType())) {
                GlideUtil.getInstance().loadImage(ivGift.getContext(), ivGift, listbean.getImage());
                tvGiftName.setText(listbean.getName());
                tvAlreadyGet.setText("" + listbean.getFinish_num());
                tvTotal.setText(listbean.getNeed_num() + "");
                rlNoSetting.setVisibility(View.GONE);
                rlWish.setVisibility(View.VISIBLE);
                rlWeekTask.setVisibility(View.GONE);
                // The drawable is loaded through rlNoSetting's context, which is the same item
                // view's context as rlWish's.
                rlWish.setBackground(rlNoSetting.getContext().getResources().getDrawable(R.drawable.shape_d8d8d8_4));
            } else {
                rlNoSetting.setVisibility(View.GONE);
                rlWish.setVisibility(View.GONE);
                rlWeekTask.setVisibility(View.VISIBLE);
                rlWeekTask.setBackground(rlNoSetting.getContext().getResources().getDrawable(R.drawable.shape_solid_transparent_cors_4));
            }
        }
    }
}
