/*
 * Reports the memory cache size and bitmap pool size in bytes that Glide's MemorySizeCalculator
 * derives for this device, building a new calculator on every call.
 */
package com.fenrerex.imageloader.glide;

import android.content.Context;

import com.bumptech.glide.load.engine.cache.MemorySizeCalculator;

public class MemorySizeHelper {
    public int getMemoryCacheSize(Context context) {
        MemorySizeCalculator.Builder builder = new MemorySizeCalculator.Builder(context);
        MemorySizeCalculator calculator = builder.build();
        return calculator.getMemoryCacheSize();
    }

    public int getBitmapPoolSize(Context context) {
        MemorySizeCalculator.Builder builder = new MemorySizeCalculator.Builder(context);
        MemorySizeCalculator calculator = builder.build();
        return calculator.getBitmapPoolSize();
    }
}
