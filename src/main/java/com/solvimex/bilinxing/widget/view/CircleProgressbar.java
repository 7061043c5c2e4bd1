/*
 * Draws a circular progress indicator: a background circle, then an arc for progress out of max,
 * and optionally a dot image at the arc's end. The arc is either one colour, or a run of
 * one-degree slices shaded between a start and an end colour. Colours, widths, start angle, style
 * and the dot image come from XML attributes at construction. setProgress clamps the value and
 * requests a redraw, and each onDraw works out the centre and radius again from the current width.
 * The centre is placed at (width/2, width/2).
 */
package com.solvimex.bilinxing.widget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.solvimex.bilinxing.R;

public class CircleProgressbar extends View {


    /**
     * Serves as both the x and the y of the centre; drawBg sets it again on every draw.
     */
    private int centerX;// 园的圆心
    private float roundWidth;// 背景圆环宽度
    private float progressWidth;// 进度条的宽度
    private int roundColor;// 背景圆环颜色
    private int progressColor;// 第一圆弧颜色
    private int startColor;// 起始渐变颜色
    private int endColor;// 终止渐变颜色
    /**
     * setProgress keeps this within 0..max; it starts at 0.
     */
    private int progress;// 圆弧进度
    private int max;// 最大值
    /**
     * Worked out in drawBg, and made smaller by half the dot bitmap's width so the dot stays
     * inside the view.
     */
    private int radius;//半径
    /**
     * In degrees, passed straight to Canvas.drawArc, where 0 points to the right and angles grow
     * clockwise.
     */
    private int startAngle;//开始角度
    private int style;//绘制样式
    private boolean useGradient;//是否使用渐变色
    /**
     * These match the style attribute's values; the default of 0 selects STROKE.
     */
    public static final int STROKE    = 0;
    public static final int FILL    = 1;
    /** 提示点图片 */
    private int dotImgResources;
    /**
     * Stays null when no dot resource is set, which turns off both the radius inset and drawDot.
     */
    BitmapDrawable bitmap;

    private Paint paint;
    private Paint bgPaint;
    public  CircleProgressbar(Context context, AttributeSet attrs) {
        super(context,attrs);
        initAttrs(attrs);
        paint = new Paint();
        bgPaint = new Paint();
    }

    private void initAttrs(AttributeSet attrs) {
        // The TypedArray is read once here and recycled at the end of the method.
        TypedArray a = getContext().obtainStyledAttributes(
                attrs, R.styleable.CircleProgressbar);
        roundColor = a.getColor(R.styleable.CircleProgressbar_roundColor, Color.RED);
// 圆环的颜色
        roundWidth = a.getDimension(R.styleable.CircleProgressbar_roundWidth, 5);
//圆环的宽度
        progressColor = a.getColor(R.styleable.CircleProgressbar_progressColor, Color.GREEN);
//进度条的颜色
        startColor = a.getColor(R.styleable.CircleProgressbar_startColor, Color.GREEN);
//渐变起始色
        endColor = a.getColor(R.styleable.CircleProgressbar_endColor, Color.GREEN);
//渐变终止色
        progressWidth = a.getDimension(R.styleable.CircleProgressbar_progressWidth, 5);
//进度条的宽度
        max = a.getInteger(R.styleable.CircleProgressbar_max, 100);
//最大值
        startAngle = a.getInt(R.styleable.CircleProgressbar_startAngle, 0);
//开始角度
        style = a.getInt(R.styleable.CircleProgressbar_style, 0);
//样式，空心还是实心
        useGradient = a.getBoolean(R.styleable.CircleProgressbar_isGradient, false);
//是否使用渐变色
        dotImgResources = a.getResourceId(R.styleable.CircleProgressbar_dotImgResources, 0);
//提示点的图
        if( dotImgResources!= 0)
            bitmap = (BitmapDrawable) getResources().getDrawable(dotImgResources);
        a.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawBg(canvas);
    }

    private void drawBg(Canvas canvas) {
        // Example: width 200 and roundWidth 10 with no dot give centerX 100 and radius 95, so the
        // outer edge of the stroke reaches x = 200; a dot 20 px wide would make the radius 85.
        centerX = getWidth() / 2;
// 获取圆心的x坐标
        if(bitmap != null){
            radius = (int) (centerX - roundWidth / 2-bitmap.getBitmap().getWidth()/2);
        }else{
            radius = (int) (centerX - roundWidth / 2);
        }
        bgPaint.setStrokeWidth(roundWidth);
// // 设置圆环的宽度
        bgPaint.setColor(roundColor);
// 设置圆环的颜色
        bgPaint.setAntiAlias(true);

// 消除锯齿
        bgPaint.setStyle(Paint.Style.STROKE);
        // Any style value other than 0 or 1 keeps the STROKE set just above.
        switch (style){
            case FILL:
                bgPaint.setStyle(Paint.Style.FILL_AND_STROKE);
                break;
            case STROKE:
                bgPaint.setStyle(Paint.Style.STROKE);
                break;
        }
        canvas.drawCircle(centerX, centerX, radius, bgPaint);
// 画出圆环
        drawArc(canvas);
    }

    private void drawArc(Canvas canvas) {
        // The same paint also draws the dot bitmap in drawDot, so the settings made here carry
        // over to it.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(progressWidth);
// // 设置进度的宽度
        paint.setAntiAlias(true);
// 消除锯齿
        int progressDegress = max == 0 ? 0 : 360 * progress / max;//扫过的角度
        if (useGradient){
            RectF oval = new RectF(centerX - radius, centerX - radius,
                    centerX + radius, centerX + radius); // 用于定义的圆弧的形状和大小的界限

            //计算当前角度   精度为1度
            int count =(int) (progress *(360 / (float)max));
            // Draws count + 1 one-degree slices, with the colour fraction running from 0 to 1. The
            // count > 0 test keeps i/count from dividing by zero.
            for(int i=0; count > 0 && i<=count; i++){
                paint.setColor(getGradient( i/(float)count, startColor, endColor));
                if(style==FILL){
                    // In FILL style, useCenter is true, so each slice is a wedge from the centre.
                    canvas.drawArc(oval, startAngle+i, 1, true, paint); // 根据进度画圆弧
                }else{
                    canvas.drawArc(oval, startAngle+i, 1, false, paint); // 根据进度画圆弧
                }
            }
        }else{
            paint.setColor(progressColor);
// 设置进度的颜色
            RectF oval = new RectF(centerX - radius, centerX - radius,
                    centerX + radius, centerX + radius);
            // Passing style == FILL as useCenter turns the arc into a pie sector in FILL style.
            canvas.drawArc(oval, startAngle, progressDegress, style==FILL, paint);
        }
        // The dot is drawn last, so it lies over the arc.
        if (bitmap!= null) drawDot(canvas);
    }

    private void drawDot(Canvas canvas){
        // E.g. progress 25 of 100 with startAngle 0 gives 90 degrees; cos is 0 and sin is 1, so
        // the dot sits at the bottom centre.
        double angle = Math.round(progress / (float)max * 360) + startAngle;
        angle = Math.toRadians(angle);
        // Half of the bitmap's size; subtracting it below centres the image on the point on the
        // ring. The division is done in integers before the value becomes a float.
        float W = bitmap.getBitmap().getWidth()/2;
        float H = bitmap.getBitmap().getHeight()/2;

        double x= centerX + radius * Math.cos(angle) - W;
        double y= centerX + radius * Math.sin(angle) - H;
        canvas.drawBitmap(bitmap.getBitmap(), (float)x, (float)y, paint);
    }


    /**
     * 获取两个颜色之间的渐变色
     * @param fraction 变化率 0~1
     * @param startValue 起始值
     * @param endValue 终了值
     */
    public int getGradient(float fraction, int startValue, int endValue) {
        // Only the upper end is clamped; drawArc always passes a value from 0 to 1.
        if(fraction > 1) fraction = 1;
        int r1 = Color.red(startValue);
        int b1 = Color.blue(startValue);
        int g1 = Color.green(startValue);

        int r2 = Color.red(endValue);
        int b2 = Color.blue(endValue);
        int g2 = Color.green(endValue);

        // Example: red going from 0 to 255 at fraction 0.5 gives 127, because the cast truncates;
        // alpha is dropped, since Color.rgb returns an opaque colour.
        int currentR = (int) (r1 + (r2 - r1) * fraction);
        int currentG = (int) (g1 + (g2 - g1) * fraction);
        int currentB = (int) (b1 + (b2 - b1) * fraction);
        return Color.rgb(currentR, currentG, currentB);
    }

    /**
     * 设置进度的最大值
     *
     * @param max
     */
    public synchronized void setMax(int max) {
        // Does not clamp the current progress to the new max and does not redraw.
        if (max < 0) {
            throw new IllegalArgumentException("max not less than 0");
        }
        this.max = max;
    }

    /**
     * 获取进度
     */
    public synchronized int getProgress() {
        return progress;
    }

    /**
     * 设置进度，此为线程安全控件，由于考虑多线的问题，需要同步
     * 刷新界面调用postInvalidate()能在非UI线程刷新
     *
     */
    public synchronized void setProgress(int progress) {
        // Example: with max 100, setProgress(150) stores 100 and setProgress(-5) stores 0.
        if (progress < 0) {
            progress = 0;
        }
        if (progress > max) {
            progress = max;
        }
        this.progress = progress;
        // postInvalidate can be called from a thread other than the UI thread, so this setter may
        // be called from a worker thread.
        postInvalidate();
    }

    public int getStartColor() {
        return startColor;
    }

    /**
     * No redraw is requested; the new colour appears on the next draw.
     */
    public void setStartColor(int startColor) {
        this.startColor = startColor;
    }
    public int getEndColor() {
        return endColor;
    }

    public void setEndColor(int endColor) {
        this.endColor = endColor;
    }

    public int getDotImgResources() {
        return dotImgResources;
    }

    /**
     * The radius inset and the dot change on the next draw, because no invalidate happens here.
     */
    public void setDotImgResources(int dotImgResources) {
        this.dotImgResources = dotImgResources;
        if( dotImgResources!= 0)
            bitmap = (BitmapDrawable) getResources().getDrawable(dotImgResources);
        else
            bitmap = null;
    }
}
