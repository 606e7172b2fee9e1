package com.miui.xm_base.old.render.linechart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Line chart of the weekly board: one point per week (its total usage), labels under the points
 * and on the value axis. A tap picks the nearest point and reports its index.
 */
public class LineChart extends View {
    public interface OnPointClickListener {
        void onPointClick(int index);
    }

    /** Whether the line is drawn growing in; the board draws it at once. */
    public boolean showAnimation = true;

    private final List<String> xLabels = new ArrayList<>();
    private final List<Long> yData = new ArrayList<>();
    private final List<String> yLabels = new ArrayList<>();
    private final List<PointF> points = new ArrayList<>();
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int selectedIndex = -1;
    private OnPointClickListener pointClickListener;

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setColor(Color.rgb(0x2f, 0x7f, 0xe0));
        linePaint.setStrokeWidth(4f);
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        setMinimumHeight((int) (120 * getResources().getDisplayMetrics().density));
    }

    public void setXLabel(List<String> labels) {
        xLabels.clear();
        if (labels != null) xLabels.addAll(labels);
    }

    public void setYData(List<Long> data) {
        yData.clear();
        if (data != null) {
            for (Long value : data) yData.add(value == null ? 0L : value);
        }
    }

    public void setYLabel(List<String> labels) {
        yLabels.clear();
        if (labels != null) yLabels.addAll(labels);
    }

    public List<String> getXLabels() {
        return xLabels;
    }

    public List<String> getYLabels() {
        return yLabels;
    }

    public void initChart() {
        points.clear();
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    /** Places one point per value, spread over the width and scaled to the largest value. */
    public void calculatePoints() {
        points.clear();
        int width = Math.max(getWidth(), 1);
        int height = Math.max(getHeight(), 1);
        long max = 1;
        for (Long value : yData) max = Math.max(max, value);
        for (int i = 0; i < yData.size(); i++) {
            float x = (i + 0.5f) * width / yData.size();
            float y = height - (float) height * 0.8f * yData.get(i) / max - height * 0.1f;
            points.add(new PointF(x, y));
        }
    }

    public void refresh() {
        invalidate();
    }

    public void setOnPointClickListener(OnPointClickListener listener) {
        pointClickListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        calculatePoints();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && !yData.isEmpty() && getWidth() > 0) {
            int index = (int) (event.getX() * yData.size() / getWidth());
            index = Math.max(0, Math.min(yData.size() - 1, index));
            selectedIndex = index;
            invalidate();
            if (pointClickListener != null) {
                pointClickListener.onPointClick(index);
            }
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i + 1 < points.size(); i++) {
            PointF a = points.get(i);
            PointF b = points.get(i + 1);
            canvas.drawLine(a.x, a.y, b.x, b.y, linePaint);
        }
        for (int i = 0; i < points.size(); i++) {
            PointF p = points.get(i);
            canvas.drawCircle(p.x, p.y, i == selectedIndex ? 10f : 6f, linePaint);
            if (i < xLabels.size() && xLabels.get(i) != null) {
                canvas.drawText(xLabels.get(i), p.x - textPaint.measureText(xLabels.get(i)) / 2, getHeight() - 4, textPaint);
            }
        }
    }
}
