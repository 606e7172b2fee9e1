/*
 * Glide listener for GIF requests whose callbacks only return false, so Glide keeps its default
 * handling of each outcome.
 */
package com.xiaomi.businesslib.view.imageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

class GifDrawableRequestListener implements RequestListener<GifDrawable> {
    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
        // Returning false lets Glide pass the failure on to the target.
        return false;
    }

    @Override
    public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
        // False lets Glide hand the GIF to the target as usual.
        return false;
    }
}
