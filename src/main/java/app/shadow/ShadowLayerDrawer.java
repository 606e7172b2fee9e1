package app.shadow;

import android.content.Context;

public class ShadowLayerDrawer extends ShadowDrawer {
    public ShadowLayerDrawer(Context context, ShadowParams shadowParams, boolean animationState) {
        super(context, shadowParams, animationState);
    }

    @Override
    protected void updateParams(boolean isEnable, float density, ShadowParams shadowParams) {
        super.updateParams(isEnable, density, shadowParams);
        // Reapplied on every update, so a change of the enabled state alone also recolors the
        // layer.
        paint.setShadowLayer(radius, offsetX, offsetY, shadowColor);
    }
}
