/*
 * Draws its drawable stretched to fill the whole view, clipped to rounded corners read from the
 * radius, topRadius and bottomRadius attributes. onDraw turns the drawable into a bitmap, then
 * drawRoundedBitmap paints it through a scaled BitmapShader. One Matrix and one anti-aliased Paint
 * are reused across draws. When there is no drawable, the default ImageView drawing runs instead.
 */
package com.xiaomi.origin.talvorix.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.miui.talvorix.R;

public class RoundImageView extends AppCompatImageView {

    private final int radius;
    private final int topRadius;
    private final int bottomRadius;
    private final Matrix shaderMatrix;
    private final Paint paint;

    public RoundImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(@NonNull Context context, @Nullable AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.RoundImageView);
        // Negative dimensions are made positive, and 0 means the attribute is absent, so that
        // value adds no rounding.
        radius = Math.abs(arr.getDimensionPixelOffset(R.styleable.RoundImageView_radius, 0));
        topRadius = Math.abs(arr.getDimensionPixelOffset(R.styleable.RoundImageView_topRadius, 0));
        bottomRadius = Math
                .abs(arr.getDimensionPixelOffset(R.styleable.RoundImageView_bottomRadius, 0));
        shaderMatrix = new Matrix();
        paint = new Paint();
        paint.setAntiAlias(true);
        arr.recycle();
    }

    private void drawRoundedBitmap(Bitmap bitmap, Canvas canvas) {
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();
        int viewWidth = getWidth();
        int viewHeight = getHeight();
        // Each axis is scaled separately so the bitmap exactly covers the view, ignoring aspect
        // ratio: a 200x100 bitmap in a 100x100 view gets scale 0.5 by 1.0.
        shaderMatrix.setScale((float) viewWidth / bitmapWidth, (float) viewHeight / bitmapHeight);
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        shader.setLocalMatrix(shaderMatrix);
        paint.setShader(shader);
        // radius wins over the other two, and equal non-zero top and bottom radii round all four
        // corners the same way.
        if (radius != 0) {
            canvas.drawRoundRect(new RectF(0, 0, viewWidth, viewHeight),
                    radius, radius, paint);
        } else if (topRadius == bottomRadius && topRadius != 0) {
            canvas.drawRoundRect(new RectF(0, 0, viewWidth, viewHeight),
                    topRadius, topRadius, paint);
        } else {
            // With different radii only the larger side is rounded. For topRadius 8 and
            // bottomRadius 0, a rounded rect 16 px tall is drawn and a square rect from y 8 down
            // covers its lower corners. When all radii are 0, the else branch draws a zero-height
            // rounded rect plus a full rect, giving square corners.
            if (topRadius > bottomRadius) {
                canvas.drawRoundRect(new RectF(0, 0, viewWidth, topRadius * 2),
                        topRadius, topRadius, paint);
                canvas.drawRect(new RectF(0, topRadius, viewWidth, viewHeight),
                        paint);
            } else {
                canvas.drawRoundRect(new RectF(0, viewHeight - bottomRadius * 2, viewWidth,
                                viewHeight),
                        bottomRadius, bottomRadius, paint);
                canvas.drawRect(new RectF(0, 0, viewWidth, viewHeight - bottomRadius),
                        paint);
            }
        }
    }

    private Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        } else {
            // Drawables without an intrinsic size report 0 or less, so the view's own size is used
            // for the bitmap instead.
            int width = drawable.getIntrinsicWidth() <= 0 ? getWidth() :
                    drawable.getIntrinsicWidth();
            int height = drawable.getIntrinsicHeight() <= 0 ? getHeight() :
                    drawable.getIntrinsicHeight();
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, width, height);
            drawable.draw(canvas);
            return bitmap;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        if (canvas == null || drawable == null) {
            super.onDraw(canvas);
            return;
        }
        // Past this point super.onDraw is not called, so ImageView's own scaleType and padding
        // handling does not apply.
        Bitmap bitmap = drawableToBitmap(drawable);
        drawRoundedBitmap(bitmap, canvas);
    }
}
