/*
 * Computes points on a cubic Bezier curve for an Android animator. The two control points are
 * fixed when the object is built, while each evaluate call supplies the fraction t and the start
 * and end points, and gets back a new PointF.
 */
package com.solvimex.bilinxing.widget.view;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

//贝塞尔给坐标点的类
public class BezierTypeEvaluator implements TypeEvaluator<PointF> {
    private PointF pointF1;
    private PointF pointF2;
    public BezierTypeEvaluator(PointF pointF1,PointF pointF2){
        this.pointF1 = pointF1;
        this.pointF2 = pointF2;
    }
    //估值器
    @Override
    public PointF evaluate(float t, PointF startValue, PointF endValue) {
        //结果坐标
        PointF point = new PointF();
        //贝塞尔过程中，x和y的运算是独立进行的
        //因为所使用的数学公式是:B(t) = p0 * (1-t) ^ 3 + 3 * p1 * t * (1-t) ^ 2 + 3 * p2 * t^2 * (1-t) + p3 * t^3
        point.x = (startValue.x) * (1-t) * (1-t) * (1-t)+
                3 * pointF1.x * t * (1 - t) * (1 - t) +
                3 * pointF2.x * t * t * (1 - t)+
                endValue.x * t * t * t;
        // At t = 0.5 the four weights are 1/8, 3/8, 3/8 and 1/8, so the result is a weighted blend
        // of all four points.
        point.y = (startValue.y) * (1-t) * (1-t) * (1-t)+
                3 * pointF1.y * t * (1 - t) * (1 - t) +
                3 * pointF2.y * t * t * (1 - t)+
                endValue.y * t * t * t;
        return point;
    }
}
