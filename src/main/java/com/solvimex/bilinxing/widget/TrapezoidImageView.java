/*
 * An image view that clips its drawing to a custom outline built from dp sizes: rounded top and
 * bottom-left corners, and a right edge that slants inward toward a curved bottom-right corner.
 */
package com.solvimex.bilinxing.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.solvimex.bilinxing.ErBanApp;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.util.DensityUtil;

public class TrapezoidImageView extends AppCompatImageView {

    /**
     * Corner radius used for the top corners and the bottom-left corner; converted from 12dp once
     * per instance.
     */
    private int arc = DensityUtil.dip2px(ErBanApp.instance, 12);
    private int bottomRightSquareHeight = DensityUtil.dip2px(ErBanApp.instance, 11);
    private int bottomRightSquareWidth = DensityUtil.dip2px(ErBanApp.instance, 6);
    private int bottomLine1 = DensityUtil.dip2px(ErBanApp.instance, 18);
    private int bottomLine2 = DensityUtil.dip2px(ErBanApp.instance, 10.88f);
    private int bottomLine3 = DensityUtil.dip2px(ErBanApp.instance, 1.12f);
    private int bottomLine4 = DensityUtil.dip2px(ErBanApp.instance, 7.12f);

    public TrapezoidImageView(Context context) {
        super(context);
    }

    public TrapezoidImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TrapezoidImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(getResources().getColor(R.color.transparent));
        Path path = new Path();
        // Path runs clockwise from just right of the top-left corner. The right edge goes from
        // (width, arc) in by 6dp and up from the bottom by 11dp, then curves to a point 18dp left
        // of the right edge on the bottom line.
        path.moveTo(arc, 0);
        path.lineTo(width - arc, 0);
        path.quadTo(width, 0, width, arc);
        path.lineTo(width - bottomRightSquareWidth, height - bottomRightSquareHeight);
        path.quadTo(width - bottomLine4, height, width - bottomLine1, height);
        path.lineTo(arc, height);
        path.quadTo(0, height, 0, height - arc);
        path.lineTo(0, arc);
        path.quadTo(0, 0, arc, 0);
        path.close();
        // Fills the whole canvas with the colour resource before the clip, so this fill is not
        // limited to the outline.
        canvas.drawPaint(paint);
        // The clip must come before super.onDraw so the image is only drawn inside the path.
        canvas.clipPath(path);
        super.onDraw(canvas);
    }
}
