/*
 * A bottom-dialog subclass that shows one image, given as a URL, at full screen width, centred,
 * over a background dimmed by half. bindView chooses the renderer from the URL: one containing
 * ".svga" is decoded by the shared SVGAParser and played in ivCoverSVGA, and anything else is
 * loaded into ivBg through GlideUtil. The click handler bound to the layout view closes the
 * dialog.
 */
package com.solvimex.bilinxing.business.room;

import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.base.BaseBottomDialog;
import com.solvimex.bilinxing.util.GlideUtil;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.net.MalformedURLException;
import java.net.URL;

public class YuLanPrivilegeCardDia extends BaseBottomDialog {


    @BindView(R.id.ivBg)
    ImageView ivBg;
    @BindView(R.id.ivCoverSVGA)
    SVGAImageView ivCoverSVGA;
    private String ivUrl;

    /**
     * ivUrl must not be null, because bindView calls contains on it.
     */
    public YuLanPrivilegeCardDia (String ivUrl) {
        this.ivUrl = ivUrl;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dia_yulan_privilege_card;
    }

    @Override
    public void bindView(View v) {
        // This is a substring test, so ".svga" anywhere in the URL, not only at its end, selects
        // the animation path.
        if (ivUrl.contains(".svga")) {
            try {
                SVGAParser.Companion.shareParser().decodeFromURL(new URL(ivUrl), new SVGAParser.ParseCompletion() {
                    @Override
                    public void onComplete(@NonNull SVGAVideoEntity videoItem) {
                        SVGADrawable drawable = new SVGADrawable(videoItem);
                        // Decoding ends in a callback, and the view field may be null by then; in
                        // that case playback is skipped.
                        if (null == ivCoverSVGA) {
                            return;
                        }
                        ivCoverSVGA.setImageDrawable(drawable);
                        ivCoverSVGA.startAnimation();
                    }

                    @Override
                    public void onError() {
                    }
                });
            } catch (MalformedURLException e) {
                // A malformed URL is only logged, and the dialog shows no image.
                e.printStackTrace();
            }
        } else {
            GlideUtil.getInstance().loadImage(getContext(), ivBg, ivUrl);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // 设置宽度为屏宽、居中显示。
        final Window window = getDialog().getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.dimAmount = 0.5f;
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // WRAP_CONTENT is -2. Any larger getHeight value, such as -1 for MATCH_PARENT or a pixel
        // size, is used as is; any other value falls back to wrap content.
        if (getHeight() > -2) {
            wlp.height = getHeight();
        } else {
            wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        }
        wlp.gravity = Gravity.CENTER;
        window.setAttributes(wlp);
    }

    @OnClick(2131299623)
    public void onViewClicked() {
        dismiss();
    }
}
