package com.fenrerex.imageloader.glide;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;

import image.target.ImageTarget;

/**
 * The bitmap pool configured through ImageLoaderConfig's logger: sized by the target's value, and
 * every bitmap returned to the pool is handed to the target first.
 */
class ReportingBitmapPool extends LruBitmapPool {
    private final ImageTarget target;

    ReportingBitmapPool(ImageTarget target) {
        super(target.getRequestId());
        this.target = target;
    }

    @Override
    public synchronized void put(Bitmap bitmap) {
        target.onBitmapLoaded(bitmap);
        super.put(bitmap);
    }
}
