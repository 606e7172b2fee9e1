/*
 * Holds the paint, color and density-scaled geometry for a rounded-rectangle shadow described by a
 * ShadowParams, and lets subclasses extend how parameters are applied. The constructor and
 * onConfigurationChanged both funnel into updateParams. updateParams picks startColor when enabled
 * and endColor otherwise, and it rescales offsets and radius only when density changes. setBounds
 * stores a size-only rectangle at the origin, which drawShadow fills with the given corner radius.
 * setParentClipping turns off child clipping on up to clipLevel ancestors, saving their flags, and
 * a later call with false restores them.
 */
package app.shadow;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import miuix.core.util.f_2;

public abstract class ShadowDrawer {
    protected Context context;
    protected ShadowParams params;
    protected float offsetX = 0;
    protected float offsetY = 0;
    protected float radius = 0;
    protected float density = 0;
    protected RectF bounds = new RectF();
    protected Paint paint = new Paint();
    protected int shadowColor;
    /**
     * Holds each ancestor's previous clipChildren flag by level, and is non-null only while
     * clipping is on.
     */
    protected boolean[] clipStates;
    protected boolean clipping = false;

    public ShadowDrawer(Context context, ShadowParams shadowParams, boolean animationState) {
        this.context = context;
        this.params = shadowParams;
        float dentity = context.getResources().getDisplayMetrics().density;
        // The density field starts at 0, so this first call computes the scaled sizes for any
        // nonzero density. Because updateParams is overridable, a subclass override runs here
        // before the subclass's own field initializers.
        updateParams(animationState, dentity, shadowParams);
    }

    public void setParentClipping(View host, boolean clipping, int clipLevel) {
        // Repeated calls with the same flag return early, so the saved states are not overwritten
        // with already-cleared values.
        if (this.clipping == clipping) {
            return;
        }
        this.clipping = clipping;
        if (clipping) {
            clipStates = new boolean[clipLevel];
            for (int i = 0; i < clipLevel; i++) {
                ViewParent parent = host.getParent();
                if (parent == null) {
                    break;
                }
                // The walk stops at the first ancestor without a parent, which leaves the
                // remaining saved entries false.
                ViewGroup group = (ViewGroup) parent;
                clipStates[i] = group.getClipChildren();
                group.setClipChildren(false);
                host = group;
            }
        } else {
            // The flags are restored by level along the same walk, so the hierarchy must be
            // unchanged between the two calls for each flag to return to the ancestor it came
            // from.
            for (int i = 0; i < clipLevel; i++) {
                ViewParent parent = host.getParent();
                if (parent == null) {
                    break;
                }
                ViewGroup group = (ViewGroup) parent;
                group.setClipChildren(clipStates[i]);
                host = group;
            }
            clipStates = null;
        }
    }

    public void onConfigurationChanged(Configuration newConfig, boolean isEnable) {
        // Dividing densityDpi by the baseline of 160 gives the scale factor; for example, 480 dpi
        // gives 3.0.
        float density = 1.0f * newConfig.densityDpi / DisplayMetrics.DENSITY_DEFAULT;
        updateParams(isEnable, density, params);
    }

    protected void updateScaledSizes(float density, ShadowParams shadowParams) {
        this.offsetX = f_2.b(density, shadowParams.offsetX);
        this.offsetY = f_2.b(density, shadowParams.offsetY);
        this.radius = f_2.b(density, shadowParams.radius);
    }

    protected void updateParams(boolean isEnable, float density, ShadowParams shadowParams) {
        // The color comes from the params field, and the paint is recolored on every call even
        // when density is unchanged.
        shadowColor = isEnable ? params.startColor : params.endColor;
        paint.setColor(shadowColor);
        if (this.density != density) {
            this.density = density;
            updateScaledSizes(density, shadowParams);
        }
    }

    public void drawShadow(Canvas canvas, float cornerRadius) {
        canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, paint);
    }

    public RectF getBounds() {
        return bounds;
    }

    public void setBounds(int left, int top, int right, int bottom) {
        // Only the size is kept. For example, left 10, top 20, right 110, bottom 70 gives
        // 0,0,100,50, so the shadow is drawn in the view's own coordinates.
        bounds.set(0 , 0, right - left, bottom - top);
    }
}
