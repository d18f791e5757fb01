/*
 * Supplies positions along a curve to a ValueAnimator, with the two control points fixed at
 * construction and the start and end passed in on every frame.
 */
package com.lorbevia.mango.ui.widget.loveview;

import android.animation.TypeEvaluator;
import android.graphics.PointF;


/**
 * Evaluates a cubic Bezier curve between the start and end values using two control points.
 */
public class BezierEvaluator implements TypeEvaluator<PointF> {

    private PointF controlPoint1;
    private PointF controlPoint2;

    public BezierEvaluator(PointF pointF, PointF pointF1) {
        this.controlPoint1 = pointF;
        this.controlPoint2 = pointF1;
    }

    @Override
    public PointF evaluate(float time, PointF startValue, PointF endValue) {
        // The four weights sum to 1: time 0 gives startValue, time 1 gives endValue, and time 0.5
        // weights the points 0.125, 0.375, 0.375, 0.125.
        float timeLeft = 1.0f - time;
        PointF pointF = new PointF();
        pointF.x = (timeLeft * timeLeft * timeLeft * (startValue.x))
                + (3 * timeLeft * timeLeft * time * controlPoint1.x)
                + (3 * timeLeft * time * time * controlPoint2.x)
                + (time * time * time * (endValue.x));
        pointF.y = (timeLeft * timeLeft * timeLeft * (startValue.y))
                + (3 * timeLeft * timeLeft * time * controlPoint1.y)
                + (3 * timeLeft * time * time * controlPoint2.y)
                + (time * time * time * (endValue.y));
        return pointF;
    }
}
