/*
 * Binds one BannerOtherBean into a page of the bottom carousel by choosing which of several
 * stacked image views is visible. initView looks up every view once. For each of the three handled
 * types, updateUI hides the other views before showing the chosen one, because a holder is reused
 * across pages and would otherwise keep the previous page's views.
 */
package com.solvimex.bilinxing.business.room.cell;

import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.business.room.bean.BannerOtherBean;
import com.opensource.svgaplayer.SVGAImageView;

/**
 * 描述：底部bannerOther
 */
public class BannerOtherHolderView extends Holder<BannerOtherBean> {

    private SVGAImageView redSvgaImageViewFix;
    private ImageView ivRedPackageCircleFix;
    private ImageView redImageViewFix;

    private ImageView ivZp;
    private ImageView ivFirstRecharge;
    private ImageView ivTreasureBox;

    public BannerOtherHolderView(View itemView) {
        super(itemView);
    }

    @Override
    protected void initView(View itemView) {
        redSvgaImageViewFix = itemView.findViewById(R.id.redSvgaImageViewFix);
        ivRedPackageCircleFix = itemView.findViewById(R.id.ivRedPackageCircleFix);
        redImageViewFix = itemView.findViewById(R.id.redImageViewFix);

        ivZp = itemView.findViewById(R.id.ivZp);
        ivFirstRecharge = itemView.findViewById(R.id.ivFirstRecharge);
        ivTreasureBox = itemView.findViewById(R.id.ivTreasureBox);
    }

    @Override
    public void updateUI(BannerOtherBean data) {
        // A null bean leaves the page as it was last bound.
        if (data == null) {
            return;
        }

        // Types other than "0", "2" and "3" match no branch, so the views keep whatever visibility
        // the previous binding set.
        final String data_Type = data.getType();

        //type : 0代表大转盘,2代表红包,3代表首充礼包
        if ("2".equals(data_Type)) { //红包
            String showRedStartType = data.getShowRedStartType();
            // Only "1" picks the animated form: the circle and the SVGA view show and the static
            // image hides. Any other value, such as "0", shows the static red packet image
            // instead.
            if (!showRedStartType.isEmpty() && "1".equals(showRedStartType)) {
                //1：SVGA动画
                redImageViewFix.setVisibility(View.GONE);
                ivZp.setVisibility(View.GONE);
                ivFirstRecharge.setVisibility(View.GONE);

                ivRedPackageCircleFix.setVisibility(View.VISIBLE);
                redSvgaImageViewFix.setVisibility(View.VISIBLE);
            } else {
                //重置状态  然后恢复显示
                ivRedPackageCircleFix.setVisibility(View.GONE);
                redSvgaImageViewFix.setVisibility(View.GONE);

                ivZp.setVisibility(View.GONE);
                ivFirstRecharge.setVisibility(View.GONE);

                redImageViewFix.setVisibility(View.VISIBLE);
            }

        } else if ("0".equals(data_Type)) {
            //转盘
            //重置全部状态
            ivRedPackageCircleFix.setVisibility(View.GONE);
            redSvgaImageViewFix.setVisibility(View.GONE);

            redImageViewFix.setVisibility(View.GONE);
            ivFirstRecharge.setVisibility(View.GONE);
            ivZp.setVisibility(View.VISIBLE);

        } else if ("3".equals(data_Type)) {
            //首充
            //重置全部状态
            ivRedPackageCircleFix.setVisibility(View.GONE);
            redSvgaImageViewFix.setVisibility(View.GONE);

            redImageViewFix.setVisibility(View.GONE);
            ivZp.setVisibility(View.GONE);
            ivFirstRecharge.setVisibility(View.VISIBLE);
        }

    }
}
