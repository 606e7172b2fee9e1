package app.shadow;

import android.content.Context;

public class ShadowLayerDrawer extends ShadowDrawer {
    public ShadowLayerDrawer(Context context, ShadowParams shadowParams, boolean animationState) {
        super(context, shadowParams, animationState);
    }

    @Override
    protected void updateScaledSizes(float density, ShadowParams shadowParams) {
        super.updateScaledSizes(density, shadowParams);
        // updateParams sets shadowColor before rescaling. A color-only change doesn't reapply the
        // layer.
        paint.setShadowLayer(radius, offsetX, offsetY, shadowColor);
    }
}
