/*
 * Shows quick-enter room tiles, each with a text label and an SVGA animation decoded from an app
 * asset path. The asset path is stored as a view tag, so rebinding the same asset skips the
 * decode. The decode callback checks that tag, so a late result is dropped if the view has since
 * been bound to a different asset.
 */
package com.solvimex.bilinxing.main.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.bean.HomeFastEnterRoomBean;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.util.List;

public class HomeHeaderOneAdapter extends BaseQuickAdapter<HomeFastEnterRoomBean, BaseViewHolder> {

    public HomeHeaderOneAdapter(List<HomeFastEnterRoomBean> data) {
        super(data);
        // The layout is set through the inherited field because this constructor passes only the
        // data to super.
        mLayoutResId = R.layout.item_home_quick_enter_room;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeFastEnterRoomBean item) {
        SVGAImageView ivBg = helper.getView(R.id.ivBg);
        TextView tvHotNum = helper.getView(R.id.tvHotNum);
        tvHotNum.setText(item.getContent());
        // Only decode again when the view shows a different asset
        Object tag = ivBg.getTag(R.id.ivBg);
        if (tag == null || !tag.equals(item.getAssetsPath())) {
            SVGAParser.Companion.shareParser().decodeFromAssets(item.getAssetsPath(), new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity videoItem) {
                    SVGADrawable drawable = new SVGADrawable(videoItem);
                    // The view may have been reused for another tile while decoding ran. If its
                    // tag no longer equals this item's path, the result is dropped.
                    if (ivBg == null || !item.getAssetsPath().equals(ivBg.getTag(R.id.ivBg))) {
                        return;
                    }
                    ivBg.setImageDrawable(drawable);
                    ivBg.startAnimation();
                }

                @Override
                public void onError() {

                }

            });
            // The path is stored right after starting the decode, so both the callback's check and
            // later binds with the same path see it.
            ivBg.setTag(R.id.ivBg, item.getAssetsPath());
        }

    }
}
