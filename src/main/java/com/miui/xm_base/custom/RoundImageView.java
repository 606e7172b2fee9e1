/*
 * Paints the ImageView's current drawable as a circle centred in the view, inside a circular
 * stroke border. onSizeChanged calls updateRadius to cache the view size and inner radius. onDraw
 * then takes a fresh ARGB_8888 copy of the drawable through getDrawableBitmap, draws the border
 * ring with borderPaint, and passes the bitmap to toCircleBitmap, which centre-crops, scales and
 * masks it. The constructor sets the border fields before prepareBitmap builds borderPaint, and
 * setBorderColor later changes that same paint.
 */
package com.miui.xm_base.custom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.util.AttributeSet;

import androidx.annotation.ColorInt;
import androidx.annotation.MainThread;
import androidx.appcompat.widget.AppCompatImageView;

import com.miui.lib_common.BitmapUtils;
import com.miui.lib_common.UiUtils;

public class RoundImageView extends AppCompatImageView {

    private static final int DEFAULT_BORDER_WIDTH = UiUtils.dpToPx(2.4f);
    /**
     * Gap in pixels between the inside of the border ring and the edge of the circular image;
     * onDraw subtracts it from radius.
     */
    private static final int DEFAULT_INNER_PADDING = UiUtils.dpToPx(2.6f);
    private static final int DEFAULT_BORDER_COLOR = Color.parseColor("#E7E8EB");

    private Context context;
    /**
     * Inner radius from updateRadius: half the shorter view side minus borderWidth; zero until the
     * first onSizeChanged.
     */
    private int radius;
    private boolean borderEnabled;
    private int borderWidth;
    private int borderColor;
    private int viewWidth = 0;
    private int viewHeight = 0;
    private Paint borderPaint;
    private Bitmap circleBitmap;

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        this.borderEnabled = true;
        this.borderWidth = DEFAULT_BORDER_WIDTH;
        this.borderColor = DEFAULT_BORDER_COLOR;
        prepareBitmap();
    }

    /**
     * Returns null when there is no drawable, when the view has no size yet, or when the
     * drawable's class is exactly NinePatchDrawable; subclasses pass the check. Otherwise it
     * returns a mutable ARGB_8888 copy, taken from a BitmapDrawable's bitmap or rendered by
     * BitmapUtils, so later cropping never works on the drawable's own bitmap.
     */
    private Bitmap getDrawableBitmap() {
        Drawable drawable = getDrawable();
        if (null == drawable) {
            return null;
        }
        if (getWidth() == 0 || getHeight() == 0) {
            return null;
        }
        measure(0, 0);
        if (drawable.getClass() == NinePatchDrawable.class) {
            return null;
        }
        Bitmap bitmap = ((drawable instanceof BitmapDrawable)
                ? ((BitmapDrawable) drawable).getBitmap() : BitmapUtils.drawableToBitmap(drawable))
                .copy(Bitmap.Config.ARGB_8888, true);
        return bitmap;
    }

    /**
     * Builds borderPaint only when borderEnabled, so the border fields must be set first. It runs
     * from the constructor, before layout gives the view a size, so the getDrawableBitmap call
     * here yields null.
     */
    private void prepareBitmap() {
        if (borderEnabled) {
            borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            borderPaint.setAntiAlias(true);
            borderPaint.setFilterBitmap(true);
            borderPaint.setDither(true);
            borderPaint.setColor(borderColor);
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setStrokeWidth(borderWidth);
        }
        circleBitmap = getDrawableBitmap();
    }

    private void drawBorder(Canvas canvas, int radius, int borderColor) {
        canvas.drawCircle(viewWidth / 2, viewHeight / 2, radius, borderPaint);
    }

    /**
     * For a 100x80 view with borderWidth 6, radius = min(100, 80) / 2 - 6 = 34.
     */
    private void updateRadius() {
        viewWidth = getWidth();
        viewHeight = getHeight();
        radius = Math.min(viewWidth, viewHeight) / 2 - borderWidth;
    }

    /**
     * Centre-crops the bitmap to a square, scales it to a side of 2 * radius, and returns a new
     * bitmap that is transparent outside the inscribed circle. For a 300x200 input and radius 50:
     * left = (300 - 200) / 2 = 50, the 200x200 middle is kept, then scaled to 100x100. radius must
     * be positive, since createScaledBitmap rejects a zero or negative size.
     */
    public Bitmap toCircleBitmap(Bitmap bitmap, int radius) {
        int size = radius * 2;
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        if (h > w) {
            int top = (h - w) / 2;
            bitmap = Bitmap.createBitmap(bitmap, 0, top, w, w);
        } else if (h < w) {
            int left = (w - h) / 2;
            bitmap = Bitmap.createBitmap(bitmap, left, 0, h, h);
        }
        if (bitmap.getWidth() != size || bitmap.getHeight() != size) {
            bitmap = Bitmap.createScaledBitmap(bitmap, size, size, true);
        }
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        paint.setDither(true);
        // Starts from fully transparent pixels so everything outside the circle stays clear.
        canvas.drawARGB(0, 0, 0, 0);
        canvas.drawCircle(bitmap.getWidth() / 2, bitmap.getHeight() / 2, bitmap.getWidth() / 2, paint);
        // SRC_IN keeps the bitmap's pixels only where the circle just drawn has coverage, which
        // leaves the corners transparent.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return output;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Rebuilds the bitmap on every draw and never calls super.onDraw, so the view shows
        // nothing while getDrawableBitmap returns null.
        circleBitmap = getDrawableBitmap();
        if (circleBitmap == null) {
            return;
        }
        // A stroke centred at radius + borderWidth / 2 covers the ring from radius to radius +
        // borderWidth; in the 100x80 example that is 34 to 40, which reaches the shorter edge.
        drawBorder(canvas, radius + borderWidth / 2, borderColor);
        // Image radius is radius - DEFAULT_INNER_PADDING. With padding 7 that is 27, so a 54 px
        // bitmap is drawn at (50 - 34 + 7, 40 - 34 + 7) = (23, 13) and its centre lands on the
        // view centre (50, 40).
        Bitmap bitmap = toCircleBitmap(circleBitmap, radius - DEFAULT_INNER_PADDING);
        canvas.drawBitmap(bitmap, viewWidth / 2 - radius + DEFAULT_INNER_PADDING, viewHeight / 2 - radius + DEFAULT_INNER_PADDING, null);
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Keeps viewWidth, viewHeight and radius in step with the new size before the next onDraw.
        updateRadius();
    }

    @MainThread
    public void setBorderColor(@ColorInt int newColor) {
        // borderPaint exists only when borderEnabled, so this return also keeps the paint from
        // being touched when it was never built.
        if (!borderEnabled) {
            return;
        }
        this.borderColor = newColor;
        borderPaint.setColor(newColor);
        invalidate();
    }
}
