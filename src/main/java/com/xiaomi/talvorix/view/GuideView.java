/*
 * Paints a translucent dark overlay across the view, then erases the stored highlight shape from
 * it so the content underneath shows through a hole. setHightLight supplies the shape that onDraw
 * reads, and initView prepares the erasing paint.
 */
package com.xiaomi.talvorix.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.shape.ShapeItem;

/**
 * 新手引导页view
 */
public class GuideView extends ConstraintLayout {

    private Paint paint;
    private ShapeItem highLight;
    /**
     * ARGB color where alpha 0x99 is 153 of 255, so the overlay is about 60% opaque black.
     */
    private int overlayColor = 0x99000000;

    public GuideView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        // CLEAR makes every covered pixel fully transparent, so shapes drawn with this paint cut
        // holes instead of painting.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        // The software layer gives the view its own bitmap, so CLEAR erases only the overlay.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        setWillNotDraw(false);
    }

    private void initView() {
        initPaint();
        setWillNotDraw(false);
        setClickable(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The overlay must be drawn before the shape, since CLEAR can only remove pixels that are
        // already there.
        canvas.drawColor(overlayColor);
        if (highLight == null) {
            return;
        }
        RectF bounds = highLight.bounds;
        switch (highLight.shape) {
            case OVAL:
                canvas.drawOval(bounds, paint);
                break;
            case CIRCLE:
                // scale is the circle radius here and the corner radius for ROUND_RECTANGLE;
                // RECTANGLE falls to the default plain rectangle.
                canvas.drawCircle(bounds.centerX(), bounds.centerY(), highLight.scale, paint);
                break;
            case ROUND_RECTANGLE:
                canvas.drawRoundRect(bounds, highLight.scale, highLight.scale, paint);
                break;
            default:
                canvas.drawRect(bounds, paint);
                break;
        }
    }

    public GuideView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    public void setHightLight(ShapeItem highLight) {
        this.highLight = highLight;
    }
}
