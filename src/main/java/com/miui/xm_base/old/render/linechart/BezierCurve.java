/*
 * Holds the four points of one cubic Bezier segment, storing the given PointF objects themselves
 * as start, two controls and end.
 */
package com.miui.xm_base.old.render.linechart;

import android.graphics.PointF;

public class BezierCurve {

    public BezierCurve(PointF start, PointF control1, PointF control2, PointF end) {
        this.start = start;
        this.control1 = control1;
        this.control2 = control2;
        this.end = end;
    }
    PointF start;
    PointF control1;
    PointF control2;
    PointF end;
}
