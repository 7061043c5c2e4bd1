/*
 * Binds one BannerBean into a page of the lucky banner carousel. initView looks up the image and
 * the count badge once, and updateUI, which the ConvenientBanner library calls for each page,
 * loads the image and then shows or hides the badge.
 */
package com.solvimex.bilinxing.business.room.cell;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.bean.BannerBean;

import java.util.Objects;

/**
 * 描述：底部bannerLucky
 */
public class BannerLuckyHolderView extends Holder<BannerBean> {
    private ImageView ivBannerLucky;
    private TextView tvLuckyBagNum;

    public BannerLuckyHolderView(View itemView) {
        super(itemView);
    }

    @Override
    protected void initView(View itemView) {
        ivBannerLucky = itemView.findViewById(R.id.ivBannerLucky);
        tvLuckyBagNum = itemView.findViewById(R.id.tvLuckyBagNum);
    }

    @Override
    public void updateUI(BannerBean data) {
        Glide.with(ivBannerLucky.getContext()).load(data.getImg()).into(ivBannerLucky);
        // TextUtils.isEmpty also covers null. Only the exact text "0" counts as zero, so "00" or "
        // 0" would still show the badge with that text.
        if (TextUtils.isEmpty(data.getNotice_num()) || Objects.equals(data.getNotice_num(), "0")) {
            tvLuckyBagNum.setVisibility(View.GONE);
        } else {
            tvLuckyBagNum.setText(data.getNotice_num());
            tvLuckyBagNum.setVisibility(View.VISIBLE);
        }
    }
}
