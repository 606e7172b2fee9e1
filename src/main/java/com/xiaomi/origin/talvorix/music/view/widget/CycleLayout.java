/*
 * A RelativeLayout that clips its children to a rounded rectangle or a circle and can draw a
 * border along that outline. The constructor reads the corner radii, stroke and circle settings
 * from XML attributes. onSizeChanged turns them into clipPath and the matching clipRegion.
 * dispatchDraw draws the children into an offscreen layer and masks them with clipPath, and
 * dispatchTouchEvent uses clipRegion to drop touches outside the shape, so both rely on
 * onSizeChanged having run first.
 */
package com.xiaomi.origin.talvorix.music.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Region;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.miui.talvorix.R;

public class CycleLayout extends RelativeLayout {

    private Region clipRegion;
    private Path clipPath;
    /**
     * Four x/y radius pairs in Path.addRoundRect order: top-left, top-right, bottom-right,
     * bottom-left.
     */
    private float[] radii = new float[8];

    private RectF bounds;
    private Paint paint;
    private boolean roundAsCircle = false;
    private int strokeColor;
    private int strokeWidth;

    /**
     * Every entry gets the same value, but radii are read only when onSizeChanged rebuilds
     * clipPath, and invalidate redraws with the existing path.
     */
    public void setRadius(int r) {
        for (int i = 0; i < radii.length; ++i) {
            radii[i] = r;
        }
        invalidate();
    }

    private int offset = 10;

    public CycleLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CycleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CycleLayout);
        roundAsCircle = typedArray.getBoolean(R.styleable.CycleLayout_round_as_circle, false);
        strokeColor = typedArray.getColor(R.styleable.CycleLayout_stroke_color, 0xFFFFFFFF);
        strokeWidth = typedArray.getDimensionPixelSize(R.styleable.CycleLayout_stroke_width, 0);

        int roundCorner = typedArray.getDimensionPixelSize(R.styleable.CycleLayout_round_corner, 0);
        // Each corner falls back to round_corner, so setting only round_corner rounds all four
        // corners equally.
        int roundCornerTopLeft = typedArray.getDimensionPixelSize(R.styleable.CycleLayout_round_corner_top_left, roundCorner);
        int roundCornerTopRight = typedArray.getDimensionPixelSize(R.styleable.CycleLayout_round_corner_top_right, roundCorner);
        int roundCornerBottomLeft = typedArray.getDimensionPixelSize(R.styleable.CycleLayout_round_corner_bottom_left, roundCorner);
        int roundCornerBottomRight = typedArray.getDimensionPixelSize(R.styleable.CycleLayout_round_corner_bottom_right, roundCorner);
        typedArray.recycle();

        radii[0] = radii[1] = roundCornerTopLeft;
        radii[2] = radii[3] = roundCornerTopRight;
        radii[4] = radii[5] = roundCornerBottomRight;
        radii[6] = radii[7] = roundCornerBottomLeft;

        clipPath = new Path();
        clipRegion = new Region();
        paint = new Paint();
        paint.setColor(0xFFFFFFFF);
        paint.setAntiAlias(true);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The offscreen layer keeps the Porter-Duff masking below limited to this view's own
        // pixels, leaving what is already on the canvas untouched.
        canvas.saveLayer(bounds, null, Canvas.ALL_SAVE_FLAG);
        super.dispatchDraw(canvas);
        if (strokeWidth > 0) {
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
            // The stroke is centred on the path and its outer half is masked away afterwards, so
            // doubling it leaves strokeWidth pixels visible inside the shape.
            paint.setStrokeWidth(strokeWidth * 2);
            paint.setColor(strokeColor);
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawPath(clipPath, paint);
        }
        paint.setColor(0xFFFFFFFF);
        paint.setStyle(Paint.Style.FILL);
        // Up to Android 8.1, DST_IN keeps layer pixels only where the filled clipPath lies. Newer
        // versions fill the full rectangle minus clipPath with DST_OUT, which erases everything
        // outside the shape.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1) {
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
            canvas.drawPath(clipPath, paint);
        } else {
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
            Path inversePath = new Path();
            inversePath.addRect(0, 0, (int)bounds.width(), (int)bounds.height(), Path.Direction.CW);
            inversePath.op(clipPath, Path.Op.DIFFERENCE);
            canvas.drawPath(inversePath, paint);
        }
        canvas.restore();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int x = (int) ev.getX();
        int y = (int) ev.getY();
        if (!clipRegion.contains(x, y)) {
            // Returning false outside the shape means neither this view nor its children consume
            // the touch, so it can reach views behind it.
            return false;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        bounds = new RectF(0, 0, w, h);
        RectF rect = new RectF();
        rect.left = getPaddingLeft();
        rect.top = getPaddingTop();
        rect.right = w - getPaddingRight();
        rect.bottom = h - getPaddingBottom();

        clipPath.reset();
        if (roundAsCircle) {
            // The radius is half the shorter padded side, while the centre is the full view's
            // centre. For example, w=200 and h=120 with no padding give radius 60 at (100, 60).
            float radius = rect.width() < rect.height() ? rect.width() / 2 : rect.height() / 2;
            PointF center = new PointF(w / 2, h / 2);
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1) {
                clipPath.addCircle(center.x, center.y, radius, Path.Direction.CW);
                clipPath.moveTo(-offset, -offset);
                clipPath.moveTo(w + offset, h + offset);
            } else {
                // deltaY + radius equals center.y, so this draws the same circle as the older
                // branch.
                float deltaY = center.y - radius;
                clipPath.moveTo(rect.left, deltaY); // 重置笔的位置到边界 ----------------- 似乎无用
                clipPath.addCircle(center.x * 1.0f, deltaY + radius, radius, Path.Direction.CW);
            }
        } else {
            clipPath.addRoundRect(rect, radii, Path.Direction.CW);
        }
        // setPath clips the region to the padded rectangle, so touches in the padding fall outside
        // clipRegion.
        Region pathReg = new Region((int) rect.left, (int) rect.top, (int) rect.right, (int) rect.bottom);
        clipRegion.setPath(clipPath, pathReg);
    }

    public void setStrokeColor(int color) {
        strokeColor = color;
        invalidate();
    }

    /**
     * The width is in pixels, and a value of 0 or less skips the border in dispatchDraw.
     */
    public void setStrokeWidth(int w) {
        strokeWidth = w;
        invalidate();
    }
}
