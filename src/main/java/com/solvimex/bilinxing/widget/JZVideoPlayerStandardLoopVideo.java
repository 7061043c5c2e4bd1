package com.solvimex.bilinxing.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import cn.jzvd.JzvdStd;

/**
 * The inline trend video player: a blurred cover behind the thumbnail and a fullscreen button.
 * The player below it plays nothing here, so startVideo leaves the cover showing.
 */
public class JZVideoPlayerStandardLoopVideo extends JzvdStd {
    public ImageView voidImage;
    public ImageView fullscreenButton;

    public JZVideoPlayerStandardLoopVideo(Context context) {
        this(context, null);
    }

    public JZVideoPlayerStandardLoopVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
        voidImage = new ImageView(context);
        voidImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(voidImage, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        fullscreenButton = new ImageView(context);
        int size = (int) (32 * getResources().getDisplayMetrics().density);
        addView(fullscreenButton, new LayoutParams(size, size, android.view.Gravity.END | android.view.Gravity.BOTTOM));
    }

    public void setUp(String url, String title, int screen) {
        setUp(url, title);
    }

    public void startVideo() {
    }
}
