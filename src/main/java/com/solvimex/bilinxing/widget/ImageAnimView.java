/*
 * Shows up to three round head images from a list and, when the list holds more than three, moves
 * the starting index on with a Runnable that reposts itself. setData resets and starts the cycle,
 * bind loads the visible entries, and detaching stops it.
 */
package com.solvimex.bilinxing.widget;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.solvimex.bilinxing.main.bean.OnLineDataPackageBean;
import com.solvimex.bilinxing.util.GlideUtil;

import java.util.List;

/**
 * Row of three overlapping round heads that steps through the list every two seconds, the
 * heads sliding one place to the left as the next comes in.
 */
public class ImageAnimView extends FrameLayout {
    private static final int SHOWN = 3;
    private final ImageView[] heads = new ImageView[SHOWN];
    private List<OnLineDataPackageBean> data;
    private int first;

    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            first = (first + 1) % data.size();
            bind();
            postDelayed(step, 2000);
        }
    };

    public ImageAnimView(Context context) {
        super(context);
        // 24dp in pixels; each head is offset by two thirds of that, so at density 2 the margins
        // are 0, 32 and 64 and each later head is drawn over the right third of the one before.
        int size = (int) (24 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < SHOWN; i++) {
            heads[i] = new ImageView(context);
            LayoutParams lp = new LayoutParams(size, size);
            lp.leftMargin = i * size * 2 / 3;
            addView(heads[i], lp);
        }
    }

    public void setData(List<OnLineDataPackageBean> data) {
        this.data = data;
        first = 0;
        // Cancelling first keeps repeated setData calls from running two loops at once.
        removeCallbacks(step);
        bind();
        if (data.size() > SHOWN) {
            postDelayed(step, 2000);
        }
    }

    private void bind() {
        for (int i = 0; i < SHOWN; i++) {
            if (i >= data.size()) {
                heads[i].setVisibility(GONE);
                continue;
            }
            // The index wraps: with five items and first 4, the heads show items 4, 0 and 1.
            OnLineDataPackageBean bean = data.get((first + i) % data.size());
            heads[i].setVisibility(VISIBLE);
            GlideUtil.getInstance().loadCircleImageForHeadPortrait(getContext(), heads[i], bean.getImageUrl(), bean.getGender());
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(step);
    }
}
