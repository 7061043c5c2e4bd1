/*
 * Binds an auto-playing image carousel from a TemplateBlockBean. Every result_data entry
 * contributes its image URL, in list order, and tapping a page runs that entry's action. convert
 * sets the banner's image loader, timing, images and click listener before calling start.
 */
package com.solvimex.bilinxing.item;

import android.content.Context;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.base.adapter.BaseViewHolder;
import com.solvimex.bilinxing.base.adapter.IMultiItem;
import com.solvimex.bilinxing.bean.TemplateBlockBean;
import com.solvimex.bilinxing.util.GlideUtil;
import com.solvimex.bilinxing.util.Utlis;
import com.solvimex.bilinxing.widget.BaisBanner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class CBDItemBanner implements IMultiItem {
    Context context;

    TemplateBlockBean templateBlockBean;

    FragmentManager fragmentManager;


    public CBDItemBanner(Context context, TemplateBlockBean templateBlockBean, FragmentManager fragmentManager) {

        this.context = context;
        this.templateBlockBean = templateBlockBean;
        this.fragmentManager = fragmentManager;

    }

    @Override
    public void convert(BaseViewHolder holder) {
        // The view is cast to BaisBanner, so the item_banner layout must hold that widget under
        // R.id.banner.
        BaisBanner banner = (BaisBanner) holder.find(R.id.banner);
        banner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                GlideUtil.getInstance().loadCornerImage(context, imageView, (String) path, context.getResources().getDimensionPixelSize(R.dimen.qb_px_8));
            }
        });
        banner.setDelayTime(3000);
        banner.isAutoPlay(true);
        // Positions in items match indices in result_data one for one. This is what lets the click
        // handler index result_data by page position.
        List<String> items = new ArrayList<>();
        for (int i = 0; i < templateBlockBean.getResult_data().size(); i++) {
            items.add(templateBlockBean.getResult_data().get(i).getImage());
        }
        banner.setImages(items);
        // start() is the last call in the chain, made after the loader, delay, images, indicator
        // gravity and listener are all set.
        banner.setIndicatorGravity(BannerConfig.CENTER)
                .setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        Utlis.dealWithAction(context,templateBlockBean.getResult_data().get(position).getAction(),fragmentManager);
                    }
                }).start();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_banner;
    }

    @Override
    public int getSpanSize() {
        return 100;
    }
}
