/*
 * Draws a weekly progress track, as tall as giftLightWidth, with dayNum evenly spaced markers
 * joined by a line. The line fades from startColor to endColor up to day currentNum and is drawn
 * in uncheckColor after it. initAttrs reads every size, colour, image and the gift-day list once,
 * at construction. onMeasure derives the marker gap dotX from the width. onDraw then runs
 * drawLine, which lays the line down, records each marker's x and colour in day order, and draws
 * each marker's glow, arc and dot or gift over it.
 */
package com.solvimex.bilinxing.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.util.Utlis;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class WeekMissionView extends View {

    private int startColor, endColor, uncheckColor;
    /**
     * Day numbers, counted from 1, that get a gift marker instead of a plain dot.
     */
    private List<Integer> days = new ArrayList<>();
    private int dayNum, currentNum = 3;// 周任务总天数,当前到第几天
    private Paint paintMain; // 主画笔
    /**
     * startX and endX are the running pen position inside drawLine; dotX is the gap between
     * markers; lastWidth is the last marker's diameter.
     */
    private float startX, endX, dotX, lastWidth;
    private int lineHeight, dotHeight, giftHeight, dotLightWidth, giftLightWidth, giftImgWidth;
    private BitmapDrawable lightBm, giftBm;
    private int lightImgRes, giftImgRes;

    public WeekMissionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(attrs);
        paintMain = new Paint();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Height ignores the parent's spec and is always giftLightWidth.
        setMeasuredDimension(width, giftLightWidth);
        startX = getPaddingStart();
        // Puts marker dayNum lastWidth/2 inside the end padding so its circle stays in view: width
        // 720, padding 20 each side, lastWidth 40 and dayNum 7 give dotX = 660 / 7 ≈ 94.3, so the
        // last marker sits at 20 + 660 = 680.
        dotX = (getMeasuredWidth() - lastWidth / 2 - getPaddingStart() - getPaddingEnd()) / dayNum;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawLine(canvas);
    }

    private void initAttrs(AttributeSet attrs) {
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.WeekMissionView);
        startColor = ta.getColor(12, Color.WHITE);
        endColor = ta.getColor(11, Color.WHITE);
        uncheckColor = ta.getColor(10, Color.WHITE);
        dayNum = ta.getInteger(0, 0);

        // Gift days come as a comma-separated list such as '3,7'; parseInt does not trim, so '3,
        // 7' throws NumberFormatException.
        String dayStr = ta.getString(3);
        if (!Utlis.isEmp(dayStr)) {
            String[] split = dayStr.split(",");
            for (String aSplit : split) {
                days.add(Integer.parseInt(aSplit));
            }
        }
        lightImgRes = ta.getResourceId(8, 0);
        giftImgRes = ta.getResourceId(5, 0);

        lineHeight = ta.getDimensionPixelSize(9, 0);
        dotHeight = ta.getDimensionPixelSize(1, 0);
        giftHeight = ta.getDimensionPixelSize(4, 0);
        dotLightWidth = ta.getDimensionPixelSize(2, 0);
        giftLightWidth = ta.getDimensionPixelSize(7, 0);
        giftImgWidth = ta.getDimensionPixelSize(6, 0);
        ta.recycle();

        // Both images must be bitmap resources or the cast throws; an id of 0 leaves the drawable
        // null.
        if (giftImgRes != 0) {
            giftBm = (BitmapDrawable) getResources().getDrawable(giftImgRes);
        }
        if (lightImgRes != 0) {
            lightBm = (BitmapDrawable) getResources().getDrawable(lightImgRes);
        }
        // A gift day in last place makes the final marker the wider gift circle, so onMeasure
        // reserves half of giftHeight instead of half of dotHeight.
        lastWidth = days.contains(dayNum) ? giftHeight : dotHeight;
    }

    private void drawLine(Canvas canvas) {
        float y = getMeasuredHeight() / 2f;
        paintMain.setStyle(Paint.Style.FILL_AND_STROKE);
        paintMain.setStrokeCap(Paint.Cap.ROUND);
        paintMain.setAntiAlias(true);
        paintMain.setStrokeWidth(lineHeight);
        startX = getPaddingStart();
        endX = startX;
        // LinkedHashMap keeps insertion order, so the counter in the marker loop below equals the
        // day number.
        Map<Float, Integer> map = new LinkedHashMap<>();

        // 进度线的每段长度
        float currentX = currentNum * dotX / 105;
        int index = 1;
        // The reached part, currentNum * dotX long, is drawn as 105 pieces so each gets its own
        // gradient colour; with dotX 100 and currentNum 3 each piece is about 2.857 px.
        for (int i = 0; i < 105; i++) {
            endX += currentX;
            float temp = (i / 105f);
            int color = getGradient(temp, startColor, endColor);
            paintMain.setColor(color);
            canvas.drawLine(startX, y, endX, y, paintMain);
            startX = endX;
            // x记载的是当前绘制线在第几个节点
            for (int x = index; x <= currentNum; x++) {
                // Only the next unmet marker can match, since x * dotX grows with x; with padding
                // 0 and the numbers above, day 1 is recorded after the 35th piece.
                if (Math.round(startX) >= Math.round(x * dotX)) {
                    // 用于记载当前第几个点
                    map.put(startX, color);
                    index++;
                    break;
                }
            }
        }
        // Days after currentNum each get one full dotX piece in uncheckColor, and the end of each
        // piece becomes that day's marker.
        if (currentNum < dayNum) {
            for (int i = currentNum; i < dayNum; i++) {
                endX += dotX;
                paintMain.setColor(uncheckColor);
                canvas.drawLine(startX, y, endX, y, paintMain);
                startX = endX;
                map.put(startX, uncheckColor);
            }
        }
        index = 0;
        // The glow goes down first so the arc and the circle paint over it.
        for (Map.Entry<Float, Integer> entry : map.entrySet()) {
            index++;
            drawLight(canvas,index,entry.getKey());
            drawArc(canvas,index,entry.getKey());
            if (days.contains(index)) {
                drawGift(canvas, index, entry.getKey(), entry.getValue());
                drawGiftImg(canvas, entry.getKey());
            } else {
                drawDot(canvas, entry.getKey(), entry.getValue());
            }
        }
    }


    /**
     * 绘制小点
     *
     * @param canvas
     * @param temp
     * @param color
     */
    private void drawDot(Canvas canvas, float temp, int color) {
        paintMain.setStyle(Paint.Style.FILL);
        paintMain.setColor(color);
        canvas.drawCircle(temp, getMeasuredHeight() / 2, dotHeight / 2, paintMain);
    }

    /**
     * 绘制礼物
     *
     * @param canvas
     * @param index
     * @param temp
     * @param color
     */
    private void drawGift(Canvas canvas, int index, float temp, int color) {
        paintMain.setStyle(Paint.Style.FILL);
        paintMain.setColor(color);
        // 根据位置的不同画笔的颜色有所变化
        if (index > currentNum) {
            paintMain.setColor(uncheckColor);
        }
        canvas.drawCircle(temp, (float) getMeasuredHeight() / 2, giftHeight / 2, paintMain);
    }

    /**
     * 画礼物的图片
     *
     * @param canvas
     * @param x
     */
    private void drawGiftImg(Canvas canvas, float x) {
        Paint paint = new Paint();
        // A fresh scaled copy of giftBm, a giftImgWidth square centred on the marker, is made on
        // each draw, so giftBm must be set whenever a gift day is drawn.
        canvas.drawBitmap(zoomImg(giftBm.getBitmap(),giftImgWidth,giftImgWidth), x - giftImgWidth / 2f, getMeasuredHeight() / 2f - giftImgWidth / 2f, paint);
    }

    /**
     * 绘制每天的光亮
     *
     * @param canvas
     * @param index
     * @param temp
     */
    private void drawLight(Canvas canvas, int index, float temp) {
        // 如果是当前部分的点,则绘制高亮的图片
        if (index <= currentNum) {
            // Only days up to currentNum glow; gift days use the giftLightWidth size and the
            // others dotLightWidth, both from lightBm, which must then be set.
            Paint p = new Paint();//paint：画笔
            // 根据类型绘制不同的图片
            if (days.contains(index)) {
                canvas.drawBitmap(zoomImg(lightBm.getBitmap(),giftLightWidth,giftLightWidth), temp - giftLightWidth / 2f, getMeasuredHeight() / 2f - giftLightWidth / 2f, p);
            } else {
                canvas.drawBitmap(zoomImg(lightBm.getBitmap(),dotLightWidth,dotLightWidth), temp - dotLightWidth / 2f, getMeasuredHeight() / 2f - dotLightWidth / 2f, p);
            }
        }
    }

    /**
     * 绘制每个点下面的黑圈
     *
     * @param canvas
     * @param index
     * @param temp
     */
    private void drawArc(Canvas canvas, int index, float temp) {
        Paint paint = new Paint();//paint：画笔
        paint.setColor(Color.BLACK);//设置画笔的颜色为黑色
        paint.setStrokeWidth(getResources().getDimensionPixelSize(R.dimen.qb_px_1));//设置画笔宽度
        paint.setStyle(Paint.Style.STROKE);//设置空心
        RectF rectF = new RectF(temp - getResources().getDimensionPixelSize(R.dimen.qb_px_2), getMeasuredHeight() / 2f - (days.contains(index) ? giftHeight : dotHeight) / 2f
                - getResources().getDimensionPixelSize(R.dimen.qb_px_2),
                temp + (days.contains(index) ? giftHeight : dotHeight)
                        + getResources().getDimensionPixelSize(R.dimen.qb_px_2),
                getMeasuredHeight() / 2f + (days.contains(index) ? giftHeight : dotHeight) / 2f
                        + getResources().getDimensionPixelSize(R.dimen.qb_px_2));
        // Strokes a 30-degree arc from -150 to -180 degrees, the upper-left edge of the box, which
        // is padded by the qb_px_2 dimension.
        canvas.drawArc(rectF, -150, -30, false, paint);
    }

    /**
     * Blends each RGB channel linearly by ratio and returns an opaque colour, dropping alpha. Red
     * going from 0 to 255 at ratio 0.5 gives 127, as the cast truncates 127.5. drawLine passes at
     * most 104/105, so endColor itself is never reached.
     */
    private int getGradient(float ratio, int startColor, int endColor) {
        if (ratio > 1f) ratio = 1f;
        int r = 0;
        int b = 0;
        int g = 0;
        r = (int) (Color.red(startColor) + ratio * (Color.red(endColor) - Color.red(startColor)) );
        b = (int) (Color.blue(startColor) + ratio * (Color.blue(endColor) - Color.blue(startColor)) );
        g = (int) (Color.green(startColor) + ratio * (Color.green(endColor) - Color.green(startColor)) );
        return Color.rgb(r, g, b);
    }


    /**
     * 缩放Bitmap图片
     */
    public Bitmap zoomImg(Bitmap bit, int newWidth, int newHeight) {
        // 图片原来大小
        int width = bit.getWidth();
        int height = bit.getHeight();
        Matrix matrix = new Matrix();
        // 宽和高都需要变
        float scaleX = (float) newWidth / width;
        float scaleY = (float) newHeight / height;
        matrix.postScale(scaleX, scaleY);

        Bitmap resizeBitmap = Bitmap.createBitmap(bit, 0, 0, width, height, matrix, true);

        return resizeBitmap;
    }




    public int getCurrentNum() {
        return currentNum;
    }

    /**
     * Does not invalidate the view; the new value shows only on the next draw.
     */
    public void setCurrentNum(int currentNum) {
        this.currentNum = currentNum;
    }
}
