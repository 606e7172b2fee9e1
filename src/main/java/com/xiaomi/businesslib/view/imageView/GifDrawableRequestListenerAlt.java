/*
 * Second Glide listener for GIF requests; both callbacks return false and leave the normal flow to
 * Glide.
 */
package com.xiaomi.businesslib.view.imageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

class GifDrawableRequestListenerAlt implements RequestListener<GifDrawable> {
    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
        // False means the target still gets the failure.
        return false;
    }

    @Override
    public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
        // False means the target still receives the resource.
        return false;
    }
}
