/* Stand-in for MagicIndicator (net.lucode.hackware, not on Maven Central): only the members this project calls. */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

/** A bottom line with a small triangle under the current title. */
public class TriangularPagerIndicator extends View implements IPagerIndicator {

    private List<PositionData> mPositions;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private int mLineHeight;
    private int mTriangleWidth;
    private int mTriangleHeight;
    private boolean mReverse;
    private float mAnchorX;

    public TriangularPagerIndicator(Context context) {
        super(context);
        float d = context.getResources().getDisplayMetrics().density;
        mLineHeight = (int) (3 * d);
        mTriangleWidth = (int) (14 * d);
        mTriangleHeight = (int) (8 * d);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mPositions == null || mPositions.isEmpty()) return;
        PositionData cur = mPositions.get(Math.min(position, mPositions.size() - 1));
        PositionData next = mPositions.get(Math.min(position + 1, mPositions.size() - 1));
        // The anchor moves linearly with positionOffset; the library's indicator first passes the
        // offset through a settable start interpolator.
        mAnchorX = cur.horizontalCenter() + (next.horizontalCenter() - cur.horizontalCenter()) * positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        mPositions = dataList;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int h = getHeight();
        // The line sits flush with the bottom edge; the library's indicator can lift the line and
        // the triangle by a y offset, which this stub lacks.
        canvas.drawRect(0, h - mLineHeight, getWidth(), h, mPaint);
        mPath.reset();
        float base = h - mLineHeight;
        float tip = mReverse ? base + mLineHeight - mTriangleHeight : base - mTriangleHeight;
        mPath.moveTo(mAnchorX - mTriangleWidth / 2f, base);
        mPath.lineTo(mAnchorX, tip);
        mPath.lineTo(mAnchorX + mTriangleWidth / 2f, base);
        mPath.close();
        canvas.drawPath(mPath, mPaint);
    }

    public void setLineColor(int lineColor) {
        mPaint.setColor(lineColor);
    }

    public void setLineHeight(int lineHeight) {
        mLineHeight = lineHeight;
    }

    public void setTriangleWidth(int triangleWidth) {
        mTriangleWidth = triangleWidth;
    }

    public void setTriangleHeight(int triangleHeight) {
        mTriangleHeight = triangleHeight;
    }

    public void setReverse(boolean reverse) {
        mReverse = reverse;
    }
}
