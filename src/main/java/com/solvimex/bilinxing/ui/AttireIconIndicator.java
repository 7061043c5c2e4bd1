/*
 * Pager indicator for MagicIndicator that draws one filled dot under the selected tab. The
 * navigator hands in per-tab PositionData through onPositionDataProvide; onPageSelected moves the
 * dot's x to that tab's center and onDraw paints it. The scroll callbacks do nothing, so the dot
 * jumps on selection instead of sliding.
 */
package com.solvimex.bilinxing.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

public class AttireIconIndicator extends View implements IPagerIndicator {

    private List<PositionData> mDataList;
    private Paint mPaint;
    private float mRadius;
    private float mYOffset;
    private float mCircleCenterX;
    /**
     * Defaults to 0, a fully transparent ARGB color, and mRadius also starts at 0, so nothing
     * shows until both are set.
     */
    private int mDotColor;

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    public AttireIconIndicator(Context context) {
        super(context);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    @Override
    public void onPageSelected(int position) {
        // Ignores selections made before position data arrives; position must be a valid index
        // into the list.
        if (mDataList == null || mDataList.isEmpty()) {
            return;
        }
        PositionData current = mDataList.get(position);
        // Tab center, e.g. mLeft 100 and width 60 give x = 130.
        mCircleCenterX = current.mLeft + current.width() / 2;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        mDataList = dataList;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mPaint.setColor(mDotColor);
        // The circle's bottom edge sits mYOffset above the view's bottom: height 40, offset 4 and
        // radius 3 give center y 33.
        canvas.drawCircle(mCircleCenterX, getHeight() - mYOffset - mRadius, mRadius, mPaint);

    }

    public List<PositionData> getmDataList() {
        return mDataList;
    }

    public void setmDataList(List<PositionData> mDataList) {
        this.mDataList = mDataList;
    }

    public float getmRadius() {
        return mRadius;
    }

    /**
     * These setters do not invalidate, so new values appear only on the next redraw.
     */
    public void setmRadius(float mRadius) {
        this.mRadius = mRadius;
    }

    public float getmYOffset() {
        return mYOffset;
    }

    public void setmYOffset(float mYOffset) {
        this.mYOffset = mYOffset;
    }

    public float getmCircleCenterX() {
        return mCircleCenterX;
    }

    public void setmCircleCenterX(float mCircleCenterX) {
        this.mCircleCenterX = mCircleCenterX;
    }

    public int getmDotColor() {
        return mDotColor;
    }

    public void setmDotColor(int mDotColor) {
        this.mDotColor = mDotColor;
    }

    public Paint getmPaint() {
        return mPaint;
    }

    public void setmPaint(Paint mPaint) {
        this.mPaint = mPaint;
    }
}
