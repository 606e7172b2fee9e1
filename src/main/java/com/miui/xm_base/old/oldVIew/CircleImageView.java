/*
 * Image view whose corners are rounded by clipping the view to its outline. The constructor calls
 * applyDefaultRadius, and setHasRadius switches between that default and zero; both go through
 * setmRadius. setmRadius installs a ViewOutlineProvider that reads the radius field and the view's
 * current size each time the outline is computed. A radius of zero turns outline clipping off but
 * leaves the provider in place.
 */
package com.miui.xm_base.old.oldVIew;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Outline;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.appcompat.widget.AppCompatImageView;

public class CircleImageView extends AppCompatImageView {
    private int radius;
    private Path clipPath;
    private RectF clipRect;
    private ViewOutlineProvider outlineProvider;

    public CircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void applyDefaultRadius() {
        radius = ResourceStringLookup.toPixelSize(getContext(), 11.64f);
        setmRadius(radius);
    }

    public void setHasRadius(boolean hasRadius) {
        radius = hasRadius ? ResourceStringLookup.toPixelSize(getContext(), 11.64f) : 0;
        setmRadius(radius);
    }

    /**
     * The provider is created once and reads the radius field itself rather than a copy, so later
     * calls only need to update radius and the clip flag. clipRect takes getWidth and getHeight at
     * call time, and both are 0 before the first layout, for example when called from the
     * constructor.
     */
    public void setmRadius(int newRadius) {
        boolean anim = radius != newRadius;
        radius = newRadius;
        if (clipPath == null) {
            clipPath = new Path();
        }

        if (clipRect == null) {
            clipRect = new RectF();
        }

        if (radius != 0) {
            if (outlineProvider == null) {
                outlineProvider = new ViewOutlineProvider() {
                    @Override
                    public void getOutline(View view, Outline outline) {
                        // Runs on every outline request, so it uses the current laid-out size. For
                        // example, 120x120 with radius 30 gives a square with 30px corners.
                        outline.setRoundRect(0, 0, CircleImageView.this.getWidth(), CircleImageView.this.getHeight(), (float) radius);
                    }
                };
            }

            setOutlineProvider(outlineProvider);
            setClipToOutline(true);
            clipRect.set(0.0F, 0.0F, (float) this.getWidth(), (float) this.getHeight());
            clipPath.reset();
            clipPath.addRoundRect(clipRect, (float) radius, (float) radius, Path.Direction.CW);
        } else {
            // A zero radius keeps the provider attached but stops clipping, so the image draws
            // with square corners.
            setClipToOutline(false);
        }

        // The outline is recomputed only when the stored radius differed from newRadius.
        if (anim) {
            invalidateOutline();
        }

    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        applyDefaultRadius();
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
    }
}
