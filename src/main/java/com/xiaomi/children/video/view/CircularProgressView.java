/*
 * Draws a filled circle, a ring around it and a clockwise progress arc that starts at the top.
 * Sizes and colors come from the CircleProgressView styleable at construction. onDraw recomputes
 * the center from the current size on each frame, and setProgress stores a value out of
 * mMaxProgress and requests a redraw.
 */
package com.xiaomi.children.video.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.xiaomi.children.R;

public class CircularProgressView extends View {
    private float mArcRadius;
    private float mCenterY;
    private float mCenterX;

    private Paint mCenterPaint,mBackgroundPaint,mProgressPaint,mTextPaint;

    private int mCenterColor;
    private int mBackgroundColor ;
    private int mProgressColor ;
    private float mTextHeight;

    /**
     * mMaxProgress is fixed at 100, so progress reads as a percentage. mProgress starts at 0,
     * which draws no arc.
     */
    private int mMaxProgress = 100, mProgress;

    private float mRadius, mStrokeWidth;

    public CircularProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);

        //读取自定义属性
        readAttributes(context, attrs);
        //初始化Paint相关
        initPaints();
    }
    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.getTheme()
                .obtainStyledAttributes(attrs, R.styleable.CircleProgressView, 0, 0);

        // Attributes are read by styleable index, with defaults of 80 px radius, 10 px stroke and
        // white for all three colors.
        mRadius = typedArray.getDimension(1, 80);
        mStrokeWidth = typedArray.getDimension(4, 10);

        mCenterColor = typedArray.getColor(0,
                                            Color.WHITE);
        mProgressColor = typedArray.getColor(3,
                                                Color.WHITE);
        mBackgroundColor = typedArray.getColor(2,
                                                Color.WHITE);

        // The ring is centered half a stroke outside the fill so its inner edge meets it: radius
        // 80 and stroke 10 give arc radius 85, painting from 80 to 90.
        mArcRadius =mRadius+mStrokeWidth/2;
        // Recycling returns the TypedArray to its pool, so it must follow the last read.
        typedArray.recycle();
    }

    private void initPaints() {
        mCenterPaint = new Paint();
        mCenterPaint.setAntiAlias(true);
        mCenterPaint.setColor(mCenterColor);
        mCenterPaint.setStyle(Paint.Style.FILL);

        mBackgroundPaint = new Paint();
        mBackgroundPaint.setAntiAlias(true);
        mBackgroundPaint.setColor(mBackgroundColor);
        mBackgroundPaint.setStyle(Paint.Style.STROKE);
        mBackgroundPaint.setStrokeWidth(mStrokeWidth);

        mProgressPaint = new Paint();
        mProgressPaint.setAntiAlias(true);
        mProgressPaint.setColor(mProgressColor);
        mProgressPaint.setStyle(Paint.Style.STROKE);
        mProgressPaint.setStrokeWidth(mStrokeWidth);

        mTextPaint = new Paint();
        mTextPaint.setAntiAlias(true);
        mTextPaint.setStyle(Paint.Style.FILL);
        mTextPaint.setColor(mProgressColor);
        mTextPaint.setTextSize(mRadius / 2);

        Paint.FontMetrics fontMetrics = mTextPaint.getFontMetrics();
        mTextHeight = (int) Math.ceil(fontMetrics.descent - fontMetrics.ascent);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        //圆心的x，y坐标
        mCenterX = getWidth() / 2;
        // Both center coordinates use integer division before widening, so an odd size of 201
        // gives 100.0.
        mCenterY = getHeight() / 2;

        //绘制圆心
        canvas.drawCircle(mCenterX, mCenterY, mRadius, mCenterPaint);
        //绘制底层圆弧背景
        RectF rectF=new RectF();
        rectF.left = mCenterX - mArcRadius;
        rectF.top = mCenterY - mArcRadius;
        // Left edge plus twice the arc radius is center plus mArcRadius; e.g. center 100 and arc
        // radius 85 give a box from 15 to 185.
        rectF.right = mCenterX - mArcRadius + mArcRadius * 2;
        rectF.bottom = mCenterY - mArcRadius + mArcRadius * 2;
        // The full 360-degree track is drawn first so the progress arc paints over it.
        canvas.drawArc(rectF, 0, 360, false, mBackgroundPaint);

        //绘制进度圆弧
        if (mProgress > 0) {
            RectF rectF2 =new RectF();
            rectF2.left = mCenterX - mArcRadius;
            rectF2.top = mCenterY - mArcRadius;
            rectF2.right = mCenterX - mArcRadius + mArcRadius * 2;
            rectF2.bottom = mCenterY - mArcRadius + mArcRadius * 2;
            // Casting before dividing keeps the fraction, so 25 of 100 gives 90 degrees where
            // integer division would give 0. Starting at -90 begins at the top, and a positive
            // sweep runs clockwise.
            float sweepAngle = (float) mProgress / mMaxProgress * 360;
            canvas.drawArc(rectF2, -90, sweepAngle, false, mProgressPaint);
        }


    }

    public void setProgress(int progress) {
        // The value is stored unchanged; the postInvalidate call below schedules onDraw and may be
        // made from a non-UI thread.
        mProgress = progress;

        //调用此方法，会调用onDraw()方法
        postInvalidate();
    }

}
