/*
 * View that fills the lower segment of a circle whose diameter is the view's width; content comes
 * from the first styleable attribute and has a getter and setter.
 */
package com.solvimex.bilinxing.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.solvimex.bilinxing.R;

public class CustomHalfCircleView extends View {

    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public CustomHalfCircleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomHalfCircleView);
        // getString returns null when the attribute is not set in XML.
        content = typedArray.getString(0);
        typedArray.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        //实例化画笔
        Paint schedule = new Paint();
        //抗锯齿
        schedule.setAntiAlias(true);
        //设置画笔样式（填充还是边框）空心：Paint.Style.STROKE;实心：Paint.Style.FILL
        schedule.setStyle(Paint.Style.FILL);
        //设置画笔的宽度
        schedule.setStrokeWidth(3);
        //设置画笔的颜色
        schedule.setColor(getResources().getColor(R.color.black_66000000));
        //实例化路径
        Path path = new Path();
        // Square bounds of side getWidth(). With forceMoveTo true, arcTo starts a new contour at
        // 20 degrees, leaving the moveTo point out, and sweeps 140 degrees clockwise to 160; close
        // adds the chord back, giving the lower segment. Height is not used, so a view shorter
        // than this square clips it.
        RectF rect = new RectF(0f,0f,getWidth(),getWidth());
        //从ArcTo开始顺时针方向绘制
        //移动路径的初始位置
        path.moveTo(getWidth(),getWidth()/2);
        //添加圆弧到这条路径
        path.arcTo(rect,20,140,true);
        //结束绘制
        path.close();
        //绘制路径
        canvas.drawPath(path, schedule);
    }

}
