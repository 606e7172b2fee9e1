/*
 * Value object for a shadow, holding a color for each of the enabled and disabled states, x and y
 * offsets, a blur radius and style, and a spread that starts at 0. The shorter constructors chain
 * to the full one, supplying fixed default colors, zero offsets and NORMAL blur. The builder
 * starts from a radius and can set only the vertical offset.
 */
package app.shadow;

import android.graphics.BlurMaskFilter;
import android.graphics.Color;

public class ShadowParams {
    int startColor;
    int endColor;
    float offsetX;
    float offsetY;
    float radius;
    BlurMaskFilter.Blur blur;
    float spread = 0;

    ShadowParams(float radius) {
        this(radius, BlurMaskFilter.Blur.NORMAL);
    }

    ShadowParams(float radius, BlurMaskFilter.Blur blur) {
        this(Color.parseColor("#0D000000"), Color.parseColor("#0DFFFFFF"), 0, 0, radius, blur);
    }

    ShadowParams(int startShadowColor, int endShadowColor, float offsetX, float offsetY, float radius, BlurMaskFilter.Blur blur) {
        this.startColor = startShadowColor;
        this.endColor = endShadowColor;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.radius = radius;
        this.blur = blur;
    }

    public static class ShadowParamsBuilder {
        private ShadowParams params;

        public ShadowParamsBuilder(float r) {
            params = new ShadowParams(r);
        }

        public ShadowParams build() {
            return params;
        }

        /**
         * The int offset is stored as a float. build returns the same instance every time, so
         * setter calls made after build change params that were already returned.
         */
        public ShadowParamsBuilder setOffsetY(int offsetY) {
            params.offsetY = offsetY;
            return this;
        }
    }
}
