/*
 * Draws one dashed line through the centre of the view, either horizontally or vertically. The
 * dash length, gap, thickness, colour and direction are read from XML attributes in the
 * constructor, which builds the Paint once. setBgColor only changes that Paint's colour and
 * redraws.
 */
package com.xiaomi.businesslib.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PathEffect;
import android.util.AttributeSet;
import android.view.View;

import com.xiaomi.businesslib.R;

public class DividerView extends View {
    private Paint paint;
    private int orientation;//分割线方向
    public static int horizontalOrientation =0;//分割线水平方向

    public DividerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int dashGap;//间隔
        int dashLength;//长度
        int dashThickness;//宽度
        int color;
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.DividerView, 0, 0);
        try {
            // Pixel defaults when an attribute is absent: a 5 px dash, a 5 px gap and a 3 px
            // stroke in opaque black, and the orientation defaults to horizontal.
            dashGap = a.getDimensionPixelSize(R.styleable.DividerView_dashGap, 5);
            dashLength = a.getDimensionPixelSize(R.styleable.DividerView_dashLength, 5);
            dashThickness = a.getDimensionPixelSize(R.styleable.DividerView_dashThickness, 3);
            color = a.getColor(R.styleable.DividerView_divider_line_color, 0xff000000);
            orientation=a.getInt(R.styleable.DividerView_divider_orientation,horizontalOrientation);
        } finally {
            a.recycle();
        }

        //设置画笔属性
        paint = new Paint();
        paint.setAntiAlias(true); // 抗锯齿
        paint.setColor(color);// 画笔颜色
        paint.setStyle(Paint.Style.STROKE); // 设置样式，STROKE--只进行轮廓绘制
        paint.setStrokeWidth(dashThickness); // 设置画笔宽度
        //创建带间隔的虚线
        //分别用来定义实线的长度，间隔的长度，以及 phase 偏移量
        PathEffect effects = new DashPathEffect(new float[] {dashLength, dashGap}, 0);
        paint.setPathEffect(effects);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Any orientation value other than horizontalOrientation draws vertically. For a 100 x 10
        // view the horizontal line runs from (0, 5) to (100, 5), and the stroke is centred on it,
        // so a 3 px stroke spans y 3.5 to 6.5.
        if (orientation==horizontalOrientation){
            // 水平居中
            float middle = getHeight() * .5f;
            canvas.drawLine(0, middle, getWidth(), middle, paint);
        }else {
            // 垂直居中
            float middle = getWidth() * .5f;
            canvas.drawLine(middle, 0, middle, getHeight(), paint);
        }
    }
    public void setBgColor(int color){
        paint.setColor(color);
        invalidate();
    }
}
