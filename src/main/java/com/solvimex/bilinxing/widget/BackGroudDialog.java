/*
 * A centered bottom dialog that shows a background image and a foreground preview image from two
 * URLs given at construction. bindView loads each URL only when it is non-empty.
 */
package com.solvimex.bilinxing.widget;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.ani.BaisAniUtil;
import com.solvimex.bilinxing.base.BaseBottomDialog;
import com.solvimex.bilinxing.util.GlideUtil;
import com.opensource.svgaplayer.SVGAImageView;

public class BackGroudDialog extends BaseBottomDialog {
    @BindView(R.id.img_bj)
    SVGAImageView imgBj;
    @BindView(R.id.img_f)
    ImageView imgF;

    private String pic_url = "",preview_url= "";

    /**
     * With this no-argument form both URLs stay empty, so bindView loads nothing.
     */
    public BackGroudDialog() {

        setGravity(Gravity.CENTER);
    }

    public BackGroudDialog(String pic_url, String preview_url) {
        this.pic_url = pic_url;

        this.preview_url = preview_url;
        setGravity(Gravity.CENTER);
    }

    @Override
    public void bindView(View v) {

        if (!"".equals(pic_url)) {
            // A URL ending in .svga goes to the SVGA loader; any other URL is loaded by Glide into
            // the same SVGAImageView.
            if(pic_url.endsWith(".svga")){
                BaisAniUtil.getInstance().loadSvgaImage(imgBj,pic_url);
            }else {
                GlideUtil.getInstance().loadImage(getContext(),imgBj,pic_url);
            }

        }
        if (!preview_url.equals("")) {
            GlideUtil.getInstance().loadImage(getContext(),imgF,preview_url);
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_back_groud;
    }

}
