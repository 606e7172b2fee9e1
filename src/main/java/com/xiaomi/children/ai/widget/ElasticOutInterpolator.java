/*
 * Elastic ease-out curve that starts at 0, overshoots and oscillates around 1, and settles there;
 * factor sets the swing period.
 */
package com.xiaomi.children.ai.widget;

import android.view.animation.Interpolator;

public class ElasticOutInterpolator implements Interpolator {

    private float factor;

    public ElasticOutInterpolator(float factor) {
        this.factor = factor;
    }

    @Override
    public float getInterpolation(float input) {
        return  (float) (Math.pow(2, -10 * input)
                * Math.sin((input - factor / 4) * (2 * Math.PI) / factor) + 1);
    }
}
