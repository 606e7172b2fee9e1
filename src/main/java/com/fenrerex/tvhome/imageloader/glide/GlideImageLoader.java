package com.fenrerex.tvhome.imageloader.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import app.imageloader.ImageLoadListener;
import utils.ActivityUtil;

import java.lang.ref.WeakReference;

/**
 * Glide loads of the TV rows. One ImageLoadListener (set by the item presenters) is told when each
 * URL load starts, succeeds or fails.
 */
public final class GlideImageLoader {
    /** Corner radius in px used when roundCorners is asked for without a radius. */
    public static final int DEFAULT_CORNER_RADIUS = 12;
    private static ImageLoadListener imageLoadListener;

    private GlideImageLoader() {
    }

    public static void setImageLoadListener(ImageLoadListener listener) {
        imageLoadListener = listener;
    }

    private static boolean canLoad(ImageView view) {
        if (view == null) {
            return false;
        }
        Context context = view.getContext();
        return ActivityUtil.isActivityAlive(context);
    }

    public static void loadResource(ImageView view, int res, int errorRes, boolean roundCorners) {
        if (!canLoad(view)) {
            return;
        }
        RequestOptions options = new RequestOptions();
        if (errorRes != 0) {
            options = options.error(errorRes);
        }
        if (roundCorners) {
            options = options.transform(new RoundedCorners(DEFAULT_CORNER_RADIUS));
        }
        Glide.with(view).load(res).apply(options).into(view);
    }

    /**
     * Loads a drawable resource with rounded corners of the given radius; fitCenter keeps the
     * whole image.
     */
    public static void loadRoundedResource(ImageView view, int res, int radius, boolean fitCenter) {
        if (!canLoad(view)) {
            return;
        }
        RequestOptions options = new RequestOptions();
        if (fitCenter) {
            options = options.fitCenter();
        }
        if (radius > 0) {
            options = fitCenter
                    ? options.transform(new MultiTransformation<>(new FitCenter(), new RoundedCorners(radius)))
                    : options.transform(new RoundedCorners(radius));
        }
        Glide.with(view).load(res).apply(options).into(view);
    }

    public static void loadUrl(ImageView view, String url, Drawable placeholder, boolean diskCache,
                               int errorRes, boolean roundCorners, RequestListener<Drawable> listener) {
        loadUrlWithOptions(view, url, placeholder, false, errorRes, roundCorners, !diskCache, listener);
    }

    public static void loadUrlWithOptions(ImageView view, String url, Drawable placeholder, boolean fadeIn,
                                          int errorRes, boolean roundCorners, boolean skipDiskCache,
                                          RequestListener<Drawable> listener) {
        if (!canLoad(view)) {
            return;
        }
        final long requestTime = SystemClock.elapsedRealtime();
        final WeakReference<ImageView> viewRef = new WeakReference<>(view);
        if (imageLoadListener != null) {
            imageLoadListener.onLoadStart(url, requestTime, viewRef);
        }
        RequestOptions options = new RequestOptions();
        if (placeholder != null) {
            options = options.placeholder(placeholder);
        }
        if (errorRes != 0) {
            options = options.error(errorRes);
        }
        if (skipDiskCache) {
            options = options.diskCacheStrategy(DiskCacheStrategy.NONE);
        }
        if (roundCorners) {
            options = options.transform(new RoundedCorners(DEFAULT_CORNER_RADIUS));
        }
        RequestBuilder<Drawable> builder = Glide.with(view).load(url).apply(options);
        if (fadeIn) {
            builder = builder.transition(DrawableTransitionOptions.withCrossFade());
        }
        builder.listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                if (imageLoadListener != null) {
                    imageLoadListener.onLoadFailed(url, requestTime, viewRef);
                }
                return listener != null && listener.onLoadFailed(e, model, target, isFirstResource);
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                if (imageLoadListener != null) {
                    imageLoadListener.onLoadSuccess(url, requestTime, viewRef);
                }
                return listener != null && listener.onResourceReady(resource, model, target, dataSource, isFirstResource);
            }
        }).into(view);
    }

    public static void clear(ImageView view) {
        if (view != null) {
            Glide.with(view).clear(view);
        }
    }
}
