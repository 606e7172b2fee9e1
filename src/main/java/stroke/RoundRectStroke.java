/*
 * Draws a rounded-rectangle border on a Canvas, plus a mask for the area outside that shape. The
 * setters only store corner radii, stroke width, colour and alpha. updateBounds must then be
 * called with the view rectangle to rebuild the border and clip paths, and draw and drawMasked
 * reuse those paths until the next call. Before the first updateBounds both paths are empty, so
 * neither method draws anything visible. Path geometry comes from the helper b, and per-corner
 * radii take precedence over the single radius.
 */
package stroke;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Xfermode;

import miuix.smooth.b;

public class RoundRectStroke {
    private Path borderPath;
    private RectF bounds;
    private float[] cornerRadii;
    private float cornerRadius;
    private b shapeBuilder;
    private int strokeWidth = 0;
    private int strokeColor = 0;
    /**
     * Flag value 1 is Paint.ANTI_ALIAS_FLAG, so both paints smooth curved edges.
     */
    private Paint maskPaint = new Paint(1);
    private Paint strokePaint = new Paint(1);
    private Path clipPath;

    private Path buildPath(Path path, RectF rectF, float[] radii, float radius, float insetX, float insetY) {
        b.b_2 createBorder;
        // A non-null radii array wins, so setCornerRadius has no effect while cornerRadii is set.
        if (radii == null) {
            createBorder = this.shapeBuilder.r(rectF, radius, insetX, insetY);
        } else {
            createBorder = this.shapeBuilder.s(rectF, radii, insetX, insetY);
        }
        return this.shapeBuilder.w(path, createBorder);
    }

    public void drawMasked(Canvas canvas, Xfermode xfermode) {
        // The transfer mode is cleared afterwards so the shared mask paint does not carry it into
        // later calls.
        this.maskPaint.setXfermode(xfermode);
        canvas.drawPath(this.clipPath, this.maskPaint);
        this.maskPaint.setXfermode(null);
    }

    public void draw(Canvas canvas) {
        boolean drawStroke = true;
        // All three must hold: a zero width, a paint alpha of 0 from setStrokeAlpha, or a fully
        // transparent colour each stop the drawing. The same test also picks the inset in
        // createPath and updateBounds.
        boolean hasVisibleStroke = this.strokeWidth != 0 && this.strokePaint.getAlpha() != 0 && Color.alpha(this.strokeColor) != 0;
        if (!hasVisibleStroke) {
            drawStroke = false;
        }
        if (drawStroke) {
            canvas.save();
            // Width and colour are copied into the paint here because the setters only store
            // fields.
            this.strokePaint.setStrokeWidth(this.strokeWidth);
            this.strokePaint.setColor(this.strokeColor);
            canvas.drawPath(this.borderPath, this.strokePaint);
            canvas.restore();
        }
    }

    public float[] getCornerRadii() {
        return this.cornerRadii;
    }

    public float getCornerRadius() {
        return this.cornerRadius;
    }

    public int getStrokeColor() {
        return this.strokeColor;
    }

    public int getStrokeWidth() {
        return this.strokeWidth;
    }

    public void setStrokeAlpha(int alpha) {
        this.strokePaint.setAlpha(alpha);
    }

    public void setCornerRadii(float[] radii) {
        this.cornerRadii = radii;
    }

    public void setCornerRadius(float radius) {
        this.cornerRadius = radius;
    }

    public void setStrokeColor(int color) {
        this.strokeColor = color;
    }

    /**
     * Changing the width, radii or alpha does not rebuild any path; updateBounds must run again
     * for the change to show.
     */
    public void setStrokeWidth(int width) {
        this.strokeWidth = width;
    }

    public RoundRectStroke() {
        this.strokePaint.setStyle(Paint.Style.STROKE);
        this.borderPath = new Path();
        this.clipPath = new Path();
        this.shapeBuilder = new b();
        this.bounds = new RectF();
    }

    /**
     * Builds a new path from the unexpanded rect on each call and leaves borderPath and clipPath
     * unchanged.
     */
    public Path createPath(Rect rect) {
        boolean drawStroke = true;
        boolean hasVisibleStroke = this.strokeWidth != 0 && this.strokePaint.getAlpha() != 0 && Color.alpha(this.strokeColor) != 0;
        if (!hasVisibleStroke) {
            drawStroke = false;
        }
        float inset = 0.5f;
        if (drawStroke) {
            // Android centres a stroke on its path, so half the width is added: width 4 gives 0.5
            // + 2.0 = 2.5, while an invisible stroke keeps 0.5.
            inset = 0.5f + (this.strokeWidth / 2.0f);
        }
        return buildPath(new Path(), new RectF(rect), this.cornerRadii, this.cornerRadius, inset, inset);
    }

    public void updateBounds(Rect rect) {
        // Grows the rect by half a pixel on each side, so (0, 0, 100, 50) becomes (-0.5, -0.5,
        // 100.5, 50.5).
        this.bounds.set(rect.left - 0.5f, rect.top - 0.5f, rect.right + 0.5f, rect.bottom + 0.5f);
        boolean drawStroke = true;
        boolean hasVisibleStroke = this.strokeWidth != 0 && this.strokePaint.getAlpha() != 0 && Color.alpha(this.strokeColor) != 0;
        if (!hasVisibleStroke) {
            drawStroke = false;
        }
        float inset = 0.5f;
        if (drawStroke) {
            inset = 0.5f + (this.strokeWidth / 2.0f);
        }
        // Uses the expanded bounds, unlike createPath, and keeps the returned path as the new
        // border.
        this.borderPath = buildPath(this.borderPath, this.bounds, this.cornerRadii, this.cornerRadius, inset, inset);
        Path clip = this.clipPath;
        if (clip != null) {
            clip.reset();
        } else {
            this.clipPath = new Path();
        }
        // The clip path covers the bounds minus the rounded border shape.
        this.clipPath.addRect(this.bounds, Path.Direction.CW);
        // drawMasked paints this region, so it has to be rebuilt here whenever borderPath changes.
        this.clipPath.op(this.borderPath, Path.Op.DIFFERENCE);
    }
}
