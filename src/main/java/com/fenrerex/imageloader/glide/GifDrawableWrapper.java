/*
 * Adapts a Glide GifDrawable to the app's ImageResource type. The drawable is handed out as is,
 * and recycling stops the animation before releasing its resources.
 */
package com.fenrerex.imageloader.glide;

import android.graphics.drawable.Drawable;

import app.imageloader.ImageResource;
import com.bumptech.glide.load.resource.gif.GifDrawable;

public class GifDrawableWrapper extends ImageResource<GifDrawable> {

    public GifDrawableWrapper(GifDrawable resource) {
        super(resource);
    }

    @Override
    public Drawable createDrawable() {
        return resource;
    }

    @Override
    public void recycle() {
        resource.stop();
        resource.recycle();
    }
}
