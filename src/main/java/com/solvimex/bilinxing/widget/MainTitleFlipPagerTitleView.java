/*
 * A pager title whose text scales with the indicator's progress: entering grows it from mMinScale
 * to full size, and leaving shrinks it back. Example with the default 0.66: halfway through
 * onEnter the scale is 0.66 + 0.34 * 0.5 = 0.83, and halfway through onLeave it is the same.
 * setMinScale changes the small end of that range.
 */
package com.solvimex.bilinxing.widget;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class MainTitleFlipPagerTitleView extends SimplePagerTitleView {
    private float mMinScale = 0.66f;

    public MainTitleFlipPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {  // 进入
        super.onEnter(index, totalCount, enterPercent, leftToRight);
        setScaleX(mMinScale + (1.0f - mMinScale) * enterPercent);
        setScaleY(mMinScale + (1.0f - mMinScale) * enterPercent);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {  // 离开
        super.onLeave(index, totalCount, leavePercent, leftToRight);
        setScaleX(1.0f + (mMinScale - 1.0f) * leavePercent);
        setScaleY(1.0f + (mMinScale - 1.0f) * leavePercent);
    }

    public float getMinScale() {
        return mMinScale;
    }

    public void setMinScale(float minScale) {
        mMinScale = minScale;
    }
}
