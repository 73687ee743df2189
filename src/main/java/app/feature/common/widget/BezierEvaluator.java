/*
 * Computes points on a cubic Bezier curve for property animations. The animator's start and end
 * values are the end points, and the two control points are fixed at construction.
 */
package app.feature.common.widget;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

public class BezierEvaluator implements TypeEvaluator<PointF> {

    private PointF control1;
    private PointF control2;

    public BezierEvaluator(PointF control1, PointF control2) {
        this.control1 = control1;
        this.control2 = control2;
    }

    @Override
    public PointF evaluate(float t, PointF startValue,
                           PointF endValue) {
        // Each axis uses the weights (1-t)^3, 3(1-t)^2 t, 3(1-t) t^2 and t^3. At t = 0.5 these are
        // 0.125, 0.375, 0.375 and 0.125, and they always sum to 1.
        float timeLeft = 1.0f - t;
        PointF point = new PointF();//结果

        //控制点
        PointF point0 = startValue;//起点
        PointF point1 = control1;//控制点1
        PointF point2 = control2;//控制点2

        PointF point3 = endValue;//终点

        //代入公式
        point.x = timeLeft * timeLeft * timeLeft * (point0.x)
                + 3 * timeLeft * timeLeft * t * (point1.x)
                + 3 * timeLeft * t * t * (point2.x)
                + t * t * t * (point3.x);

        point.y = timeLeft * timeLeft * timeLeft * (point0.y)
                + 3 * timeLeft * timeLeft * t * (point1.y)
                + 3 * timeLeft * t * t * (point2.y)
                + t * t * t * (point3.y);
        return point;
    }

}
