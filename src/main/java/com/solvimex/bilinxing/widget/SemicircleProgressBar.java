/*
 * Draws a ring-shaped gauge: a track in the background colour, open at the bottom, with a progress
 * arc in the progress colour laid over it that grows clockwise from the lower left. setProgress
 * clamps the target and builds new listeners, a new Handler and a new ValueAnimator. Each
 * animation frame sets mAngel to a fraction of the target and invalidates. onDraw then renders the
 * track and the progress arc into a new offscreen bitmap sized to the view and copies that bitmap
 * to the screen canvas. The progress paint uses SRC_ATOP, so it only shows where the track has
 * already been drawn into that bitmap, which means the track must be drawn first.
 */
package com.solvimex.bilinxing.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.solvimex.bilinxing.R;

public class SemicircleProgressBar extends View
{

    //底部总间距角度
    private double spaceAngle = 22.5;
    //两小部分间距角度
    private double floatAngel = 50;

    private Paint paint;
    private int width;
    private int height;
    private RectF insideArea;
    //大圆动画角度
    private double mAngel;
    //进度画笔
    private Paint shaderPaint;
    //当前进度
    private double aimPercent = 0;

    private Paint textPaint;
    private Canvas mCanvas;

    /**
     * mBitmap is recreated on every onDraw at the view's current size; mBitmapBack is decoded once
     * in initView and passed to drawInsideArc.
     */
    private Bitmap mBitmap, mBitmapBack;
    private Paint bitmapPaint;
    //底部文本大小
    private float percentTextSize;
    //动画
    private ValueAnimator mValueAnimator;
    //进度条默认动画时长
    private int defaultDuration = 0;

    private Handler mAnimatorHandler;
    //动画更新监听
    private ValueAnimator.AnimatorUpdateListener mUpdateListener;
    //动画监听
    private Animator.AnimatorListener mAnimatorListener;

    //圆环背景色
    private int backgroundColor;
    private int progressColor;
    /**
     * Half the view height, set in onDraw; it is also the vertical centre of both arcs.
     */
    private int radius;

    //外环圆角半径
    private float scrollCircleRadius;
    //外环宽度
    private float outerArcWidth;
    //内环宽度
    private float insideArcWidth;
    //内环半径
    private float insideArcRadius;
    //两段独立内环间隔
    private float spaceWidth;

    private float[] pos;
    private float[] tan;
    private Matrix mMatrix;


    public SemicircleProgressBar(Context context)
    {
        super(context);
        initView(context);
    }

    public SemicircleProgressBar(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initView(context);
    }

    public SemicircleProgressBar(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    // 初始化
    private void initView(Context context)
    {
        // Dimensions are read once as pixel offsets, truncated to whole pixels, and the colours
        // are fixed here too. Only the progress colour can be changed later, through
        // setProgressColor.
        shaderPaint = new Paint();
        textPaint = new Paint();
        paint = new Paint();
        paint.setStyle(android.graphics.Paint.Style.STROKE);
        paint.setAntiAlias(true);
        paint.setColor(Color.RED);
        bitmapPaint = new Paint();
        bitmapPaint.setStyle(android.graphics.Paint.Style.FILL);
        bitmapPaint.setAntiAlias(true);
        outerArcWidth = context.getResources().getDimensionPixelOffset(R.dimen.qb_px_2);
        insideArcWidth = context.getResources().getDimensionPixelOffset(R.dimen.qb_px_12);
        spaceWidth = context.getResources().getDimensionPixelOffset(R.dimen.qb_px_12);
        scrollCircleRadius = context.getResources().getDimensionPixelOffset(R.dimen.qb_px_4);
        percentTextSize = context.getResources().getDimensionPixelOffset(R.dimen.qb_px_8);
        backgroundColor = ContextCompat.getColor(context, R.color.color_F4F4F6);
        progressColor = ContextCompat.getColor(context, R.color.color_FEE652);
        mBitmapBack = BitmapFactory.decodeResource(context.getResources(), R.drawable.advance_enable);
        pos = new float[2];
        tan = new float[2];
        mMatrix = new Matrix();
    }

    int count = 0;
    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        long star = System.currentTimeMillis();
        count ++;
        width = getWidth();
        height = getHeight();
        // A fresh transparent layer per frame holds only the track, so the SRC_ATOP progress arc
        // is clipped to the track pixels alone before the result is copied to the view canvas.
        mBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        mCanvas = new Canvas(mBitmap);
        // The arc radius is height/2 minus scrollCircleRadius and spaceWidth, so the arc size
        // depends only on height; width only sets the horizontal centre.
        radius = height / 2;
        insideArcRadius = radius - scrollCircleRadius - spaceWidth;
        // Order matters: the track must already be in mBitmap before the progress arc, since
        // SRC_ATOP paints only over existing pixels.
        paintPercentBack(mCanvas);
        paintPercent(mAngel, aimPercent, mCanvas);
        //绘制到画布
        canvas.drawBitmap(mBitmap, 0, 0, null);
        long end = System.currentTimeMillis();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * .绘制底层
     */
    private void paintPercentBack(Canvas canvas)
    {
        paint.setColor(backgroundColor);
        paint.setStrokeWidth(outerArcWidth);
        paint.setStyle(android.graphics.Paint.Style.STROKE);
        paint.setStrokeCap(android.graphics.Paint.Cap.ROUND);
        paint.setAntiAlias(true);

        paint.setColor(backgroundColor);
        paint.setStrokeWidth(insideArcWidth);
        paint.setStyle(Paint.Style.STROKE);
        // Same bounds that drawInsideArc rebuilds, so the progress arc lies exactly on this track.
        RectF oval = new RectF(width / 2 - insideArcRadius,
                radius - insideArcRadius,
                width / 2 + insideArcRadius,
                radius + insideArcRadius);
        // Starts at 130 degrees (lower left) and sweeps 280 degrees clockwise, ending at 50
        // degrees (lower right).
        canvas.drawArc(oval, (float) (180 - floatAngel), (float) (180 + 2 * floatAngel), false, paint);
    }

    //绘制文本
    private void paintText(Canvas canvas, float x, float y)
    {
        textPaint.setColor(backgroundColor);
        canvas.drawText("LV.1", x, y, textPaint);
        canvas.drawText("LV.2", y, y, textPaint);
    }

    //绘制进度条
    private void paintPercent(double mAngel, double aimPercent, Canvas canvas)
    {
        // Converts mAngel (0 to 100) into degrees at 2.25 per percent, so 100 maps to 225 before
        // any branch offset.
        double tmpAngel = 225 * 0.01 * mAngel;
        shaderPaint.setColor(progressColor);
        shaderPaint.setStrokeCap(android.graphics.Paint.Cap.ROUND);
        shaderPaint.setAntiAlias(true);
        // SRC_ATOP keeps the destination alpha, so progress pixels appear only where the track
        // already exists in mBitmap.
        shaderPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
        // The branch is chosen from the target aimPercent, not from the animated mAngel, so one
        // offset applies for a whole animation; the first two branches give the same sweep.
        if (aimPercent <= 10)
        {
            double angel1 = tmpAngel;
            float angle1 = (float) (180 - floatAngel);
            float angle2 = (float) angel1;
            drawInsideArc(angle1, angle2, canvas, mBitmapBack, progressColor);
        }
        else if (aimPercent > 10 && aimPercent <= 20)
        {
            double angel = tmpAngel;
            float angle1 = (float) (180 - floatAngel);
            float angle2 = (float) angel;
            drawInsideArc(angle1, angle2, canvas, mBitmapBack, progressColor);
        }
        else if (aimPercent > 20 && aimPercent <= 60)
        {
            double angel = tmpAngel;
            float angle1 = (float) (180 - floatAngel);
            // Subtracting -27.5 adds 27.5 degrees. For a target of 50 the sweep ends at 112.5 +
            // 27.5 = 140 degrees.
            float angle2 = (float) (angel - (spaceAngle - floatAngel));
            drawInsideArc(angle1, angle2, canvas, mBitmapBack, progressColor);
        }
        else if (aimPercent > 60 && aimPercent <= 90)
        {
            double angel = tmpAngel;
            float angle1 = (float) (180 - floatAngel);
            float angle2 = (float) (angel - (spaceAngle - floatAngel));
            drawInsideArc(angle1, angle2, canvas, mBitmapBack, progressColor);

        }
        else
        {
            double angel = tmpAngel;
            float angle1 = (float) (180 - floatAngel);
            // Adds 55 degrees. At a target of 100 the sweep is 225 + 55 = 280, exactly the track's
            // sweep, so a full target fills the whole track.
            float angle2 = (float) (angel - (spaceAngle - floatAngel) * 2);
            drawInsideArc(angle1, angle2, canvas, mBitmapBack, progressColor);
        }

    }

    //绘制小圆弧
    private void drawInsideArc(float angle, float angel, Canvas canvas, Bitmap bitmap, int resource)
    {
        shaderPaint.setStrokeWidth(insideArcWidth);
        shaderPaint.setStyle(Paint.Style.STROKE);
        // Relies on width, radius and insideArcRadius having been set earlier in the same onDraw
        // pass.
        insideArea = new RectF(width / 2 - insideArcRadius,
                radius - insideArcRadius,
                width / 2 + insideArcRadius,
                radius + insideArcRadius); // 弧线所使用的矩形区域大小
        canvas.drawArc(insideArea, angle, angel, false, shaderPaint);
    }

    /**
     * The new colour is read in paintPercent on the next draw, which invalidate schedules.
     */
    public void setProgressColor(int progressColor)
    {
        this.progressColor = progressColor;
        invalidate();
    }

    /**
     * 外部调用改变进度
     *
     * @param percent
     */
    public void setProgress(double percent)
    {
        // Clamps to 1 to 100: values below 1 become 1, and anything over 99 becomes 100, so 99.5
        // is drawn as 100.
        if (percent < 1d)
        {
            percent = 1d;
        } else if (percent > 99d) {
            percent = 100d;
        }
        this.aimPercent = percent;
        // Order matters: initAnimator attaches the listeners that initListener has just built, and
        // the end listener posts to the Handler that initHandler creates.
        initListener();
        initHandler();
        initAnimator();
        mValueAnimator.start();
    }

    /**
     * 初始化动画监听器
     */
    private void initListener()
    {
        // 动画更新监听器
        mUpdateListener = new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation)
            {
                // Animated fraction (0 to 1) times the target. For example 0.5 * 80 = 40, which
                // paintPercent turns into 90 degrees before the branch offset.
                mAngel = (float) animation.getAnimatedValue() * aimPercent;
                //刷新界面
                invalidate();
            }
        };
        // 动画监听器
        mAnimatorListener = new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation)
            {
            }

            @Override
            public void onAnimationEnd(Animator animation)
            {
                // Posts message 0, so removing the listeners runs later on the Handler's thread,
                // after this callback has returned.
                mAnimatorHandler.sendEmptyMessage(0);
            }

            @Override
            public void onAnimationCancel(Animator animation)
            {
            }

            @Override
            public void onAnimationRepeat(Animator animation)
            {
            }
        };
    }

    /**
     * 初始化Handler
     */
    private void initHandler()
    {
        //动画结束后释放监听
        mAnimatorHandler = new Handler() {
            @Override
            public void handleMessage(Message msg)
            {
                super.handleMessage(msg);
                // Message 0 detaches both kinds of listener from the current animator; message 1
                // only forces a redraw.
                switch (msg.what)
                {
                    case 0:
                        //移除动画监听
                        mValueAnimator.removeAllUpdateListeners();
                        //移除
                        mValueAnimator.removeAllListeners();
                        break;
                    case 1:
                        invalidate();
                        break;
                    default:
                        break;
                }
            }
        };
    }


    /**
     * 初始化动画
     */
    private void initAnimator()
    {
        //设置动画时长
        mValueAnimator = ValueAnimator.ofFloat(0, 1).setDuration(defaultDuration);
        //增加监听器
        mValueAnimator.addUpdateListener(mUpdateListener);
        // The fraction runs from 0 to 1 with the default interpolator; the update listener scales
        // it by aimPercent.
        mValueAnimator.addListener(mAnimatorListener);
    }

}
