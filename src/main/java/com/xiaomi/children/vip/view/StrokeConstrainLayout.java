/*
 * Draws a horizontal stroke across the full width of the layout, placed one stroke-width below its
 * bottom edge. The line is painted before super.onDraw, so anything the layout itself draws goes
 * on top of it. Colour and width come from app resources each time the view draws.
 */
package com.xiaomi.children.vip.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.miui.lib_common.AppResources;
import com.xiaomi.kidspace.R;

public class StrokeConstrainLayout extends ConstraintLayout {

    public StrokeConstrainLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StrokeConstrainLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Paint paint = new Paint();
        paint.setColor(AppResources.INSTANCE.getColorValue(R.color.color_FFD27B));
        // The same dimension sets both the stroke thickness and the line's offset below the bottom
        // edge. For a height of 200 and a dimension of 6, the line runs at y = 206.
        paint.setStrokeWidth(AppResources.INSTANCE.getDimenOffset(R.dimen.detail_size_px6));
        int viewWidth = getWidth();
        int viewHeight = getHeight();
        canvas.drawLine(0,
                viewHeight + AppResources.INSTANCE.getDimenOffset(R.dimen.detail_size_px6),
                viewWidth,
                viewHeight + AppResources.INSTANCE.getDimenOffset(R.dimen.detail_size_px6),
                paint);

        super.onDraw(canvas);
    }
}
