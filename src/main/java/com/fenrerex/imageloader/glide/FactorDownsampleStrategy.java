/*
 * Glide downsampling rule that scales every image by one fixed factor, whatever the source or
 * requested size, and rounds sample sizes toward lower memory use.
 */
package com.fenrerex.imageloader.glide;

import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

public class FactorDownsampleStrategy extends DownsampleStrategy {
    private float factor;

    public FactorDownsampleStrategy(float factor) {
        this.factor = factor;
    }

    @Override
    public SampleSizeRounding getSampleSizeRounding(int sourceWidth, int sourceHeight, int requestedWidth, int requestedHeight) {
        return SampleSizeRounding.MEMORY;
    }

    @Override
    public float getScaleFactor(int sourceWidth, int sourceHeight, int requestedWidth, int requestedHeight) {

        return factor;
    }
}
