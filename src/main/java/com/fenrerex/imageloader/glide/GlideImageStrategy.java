/*
 * Implements the app's image-loading hooks on top of Glide. onPrepare initialises the process-wide
 * Glide instance from an ImageLoaderConfig, and onInit and onRelease resume and pause requests for
 * a context. onApply translates one RequestOptions into a Glide request builder and Glide options.
 * It then runs the request synchronously, preloads it, or loads it into an ImageView or a caller's
 * ResourceTarget. For a ResourceTarget it creates a forwarding CustomTarget and records it in
 * requestTargets, which onLoad later uses to clear that load.
 */
package com.fenrerex.imageloader.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.engine.executor.GlideExecutor;
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.Rotate;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.fenrerex.imageloader.loader.ImageLoaderConfig;
import com.fenrerex.imageloader.loader.RequestOptions;
import app.imageloader.RequestListener;
import app.imageloader.ResourceTarget;
import app.imageloader.Transformation2;
import com.bumptech.glide.signature.ObjectKey;
import image.target.ImageLoadListener;
import com.bumptech.glide.load.Transformation;
import transformations.TransformationAdapter;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.bumptech.glide.request.transition.Transition;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

public class GlideImageStrategy<ResourceType> implements ImageLoadListener<RequestOptions<ResourceType>> {
    //业务 target 与 Glide target 的对应关系
    private HashMap<ResourceTarget, CustomTarget> requestTargets = new HashMap<>();

    /**
     * Glide.with throws for some contexts, such as a destroyed Activity. The error is logged and
     * null is returned, so callers skip their Glide call.
     */
    private RequestManager getGlide(Context context) {
        RequestManager requestManager;
        try {
            requestManager = Glide.with(context);
        } catch (Exception e) {
            Log.e("ImageLoaderStrategy", "Glide.with(context) error", e);
            requestManager = null;
        }
        return requestManager;
    }

    /**
     * A null resource class loads as Drawable, and the app's ImageResource type is mapped to
     * GifDrawable so the load decodes an animation. Other classes pass to Glide unchanged. Returns
     * null when Glide.with throws.
     */
    private <T> RequestBuilder<T> buildRequestBuilder(RequestOptions<T> options) {
        RequestBuilder<T> requestBuilder = null;
        Class cls = options.getResourceClass();
        if (cls == null) {
            cls = Drawable.class;
        } else if (cls.getName().equals("app.imageloader.ImageResource")) { //for gif compatible
            cls = GifDrawable.class;
        }
        try {
            requestBuilder = Glide.with(options.getContext()).as(cls);
        } catch (Exception e) {
            Log.e("ImageLoaderStrategy", "requestBuilder:", e);
        }
        return requestBuilder;
    }

    @Override
    public void onInit(Context context) {
        RequestManager requestManager = getGlide(context);
        if (requestManager != null) {
            requestManager.resumeRequests();
        }
    }

    /**
     * Each setting is applied only when it is not -1. getCacheSizeBytes sizes the memory cache,
     * getTimeoutMillis sizes the LruBitmapPool, getThreadCount is passed as the log level, and
     * getMaxRetries becomes the source executor's thread count. A non-null logger replaces that
     * pool with a ReportingBitmapPool, because the later setBitmapPool call wins.
     */
    @Override
    public void onPrepare(Context context, ImageLoaderConfig config) {
        GlideBuilder builder = new GlideBuilder();
        if (config.getCacheSizeBytes() != -1) {
            builder.setMemoryCache(new LruResourceCache(config.getCacheSizeBytes()));
        }
        if (config.getTimeoutMillis() != -1) {
            LruBitmapPool bitmapPool = new LruBitmapPool(config.getTimeoutMillis());
            builder.setBitmapPool(bitmapPool);
        }
        if (config.getLogger() != null) {
            builder.setBitmapPool(new ReportingBitmapPool(config.getLogger()));
        }
        if (config.getDiskCacheSize() != -1) {
            // The disk cache lives in the app's internal cache directory, sized in bytes by
            // getDiskCacheSize.
            InternalCacheDiskCacheFactory diskCacheFactory = new InternalCacheDiskCacheFactory(context, config.getDiskCacheSize());
            builder.setDiskCache(diskCacheFactory);
        }
        if (config.getThreadCount() != -1) {
            builder.setLogLevel(config.getThreadCount());
        }
        if (config.getMaxRetries() != -1) {
            GlideExecutor glideExecutor = GlideExecutor.newSourceBuilder().setThreadCount(config.getMaxRetries()).build();
            builder.setSourceExecutor(glideExecutor);
        }
        // Installs this builder's settings as the process-wide Glide instance.
        Glide.init(context, builder);
    }

    @Override
    public void onRelease(Context context) {
        RequestManager requestManager = getGlide(context);
        if (requestManager != null) {
            requestManager.pauseRequests();
        }
    }

    /**
     * Clears the Glide target registered for this caller's target. Glide's clear ignores a null
     * target. The map entry is removed in the failure and cleared callbacks.
     */
    @Override
    public void onLoad(Context context, ResourceTarget<?> target) {
        CustomTarget imageViewTarget = requestTargets.get(target);
        RequestManager requestManager = getGlide(context);
        if (requestManager != null) {
            requestManager.clear(imageViewTarget);
        }
    }

    @Override
    public <ResourceType> void onApply(RequestOptions<ResourceType> options) {
        com.bumptech.glide.request.RequestOptions requestOptions = new com.bumptech.glide.request.RequestOptions();
        RequestBuilder requestBuilder = buildRequestBuilder(options);
        if (requestBuilder == null) {
            Log.e("ImageLoaderStrategy", "requestBuilder is null,please check context is available");
            return;
        }

        requestBuilder.load(options.getModel());
        // getTransformation supplies a RequestListener here. It is told of every failure, but of
        // ready resources only when the requested class is exactly Drawable or Bitmap. Returning
        // false from both callbacks lets Glide still deliver the result to the target.
        if (options.getTransformation() != null) {
            RequestListener listener = options.getTransformation();
            requestBuilder.listener(new com.bumptech.glide.request.RequestListener<ResourceType>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<ResourceType> target, boolean isFirstResource) {
                    listener.onLoadFailed(e);
                    return false;
                }

                @Override
                public boolean onResourceReady(ResourceType resource, Object model, Target<ResourceType> target, DataSource dataSource, boolean isFirstResource) {
                    if (options.getResourceClass() == Drawable.class) {
                        listener.onResourceReady((Drawable) resource);
                    } else if (options.getResourceClass() == Bitmap.class) {
                        listener.onResourceReady((Bitmap) resource);
                    }
                    return false;
                }
            });
        }

        // -1 means unset here, as it does for the other int options below.
        if (options.getSizeMultiplier() != -1) {
            requestBuilder.sizeMultiplier(options.getSizeMultiplier());
        }

        if (options.isSkipMemoryCache()) {
            requestBuilder.skipMemoryCache(options.isSkipMemoryCache());
        }

        // When set, getOverrideHeight is passed as the error drawable resource id.
        if (options.getOverrideHeight() != -1) {
            requestOptions.error(options.getOverrideHeight());
        }

        if (options.getFallbackDrawable() != null) {
            requestOptions.fallback(options.getFallbackDrawable());
        }

        // When both a placeholder id and a placeholder drawable are set, the drawable is applied
        // second and wins.
        if (options.getPlaceholderId() != -1) {
            requestOptions.placeholder(options.getPlaceholderId());
        }
        if (options.getPlaceholderDrawable() != null) {
            requestOptions.placeholder(options.getPlaceholderDrawable());
        }

        if (options.isTransitionEnabled()) {
            requestOptions.useAnimationPool(true);
        }

        // The tag becomes part of the cache key, so a changed tag forces a fresh load of the same
        // model.
        if (options.getTag() != null) {
            requestOptions.signature(new ObjectKey(options.getTag()));
        }

        // AUTOMATIC leaves Glide's default in place, and each other value maps to the Glide
        // strategy of the same name.
        if (options.getDiskCacheStrategy() != RequestOptions.DiskCacheStrategy.AUTOMATIC) {
            if (RequestOptions.DiskCacheStrategy.NONE == options.getDiskCacheStrategy()) {
                requestOptions.diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE);
            } else if (RequestOptions.DiskCacheStrategy.ALL == options.getDiskCacheStrategy()) {
                requestOptions.diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL);
            } else if (RequestOptions.DiskCacheStrategy.RESOURCE == options.getDiskCacheStrategy()) {
                requestOptions.diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE);
            } else if (RequestOptions.DiskCacheStrategy.DATA == options.getDiskCacheStrategy()) {
                requestOptions.diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.DATA);
            }
        }

        // Transformations are collected in this order: center crop; rounded corners with
        // getRetryCount as the radius when hasOverrideSize is true; each Transformation2 wrapped
        // in an adapter; circle crop when isFinal is true; and a rotation by getTimeoutMillis
        // degrees. Glide applies them in sequence, so reordering changes the output.
        List optList = new ArrayList<>();

        if (options.isCenterCrop()) {
            optList.add(new CenterCrop());
        }
        if (options.hasOverrideSize()) {
            optList.add(new RoundedCorners(options.getRetryCount()));
        }
        if (options.getTransformations() != null) {
            Transformation2[] transformations = options.getTransformations();
            if (transformations.length == 1) {
                optList.add(new TransformationAdapter(transformations[0]));
            } else if (transformations.length > 1) {
                for (Transformation2 t : transformations) {
                    optList.add(new TransformationAdapter(t));
                }
            }
        }

        if (options.isFinal()) {
            optList.add(new CircleCrop());
        }
        if (options.isOverrideSet() && options.getTimeoutMillis() > 0) {
            optList.add(new Rotate(options.getTimeoutMillis()));
        }

        options.getDecodeOption();

        if (optList.size() > 0) {
            requestOptions.transform((Transformation[]) optList.toArray(new Transformation[optList.size()]));
        }

        // A positive thumbnail multiplier scales every decode by that factor through
        // FactorDownsampleStrategy. For example, 0.5 decodes a 1000x800 source at about 500x400.
        if (options.getThumbnailMultiplier() > 0) {
            requestBuilder.downsample(new FactorDownsampleStrategy(options.getThumbnailMultiplier()));
        }

        if (options.getOnlyRetrieveFromCache()) {
            requestOptions.onlyRetrieveFromCache(true);
        }

        // An explicit size replaces the target's own dimensions for decoding.
        if (options.getSize() != null) {
            requestOptions.override(options.getSize().getWidth(), options.getSize().getHeight());
        }


        if (options.getFormat() != null) {
            if (options.getFormat() == RequestOptions.Format.ARGB_8888) {
                requestOptions.format(DecodeFormat.PREFER_ARGB_8888);
            } else if (options.getFormat() == RequestOptions.Format.RGB_565) {
                requestOptions.format(DecodeFormat.PREFER_RGB_565);
            }
        }

        if (options.getPriority() != null) {
            switch (options.getPriority()) {
                case LOW:
                    requestOptions.priority(Priority.LOW);
                    break;
                case NORMAL:
                    requestOptions.priority(Priority.NORMAL);
                    break;
                case HIGH:
                    requestOptions.priority(Priority.HIGH);
                    break;
                case IMMEDIATE:
                    requestOptions.priority(Priority.IMMEDIATE);
                    break;
            }
        }

        // isPlaceholderSet turns off hardware bitmaps for this load, so the resulting pixels can
        // be read in software.
        if (options.isPlaceholderSet()) {
            requestOptions.disallowHardwareConfig();
        }

        if (options.isDontAnimate()) {
            requestOptions.dontAnimate();
        }

        // With a callback, the load runs synchronously. submit().get() blocks the calling thread
        // until Glide finishes, and Glide rejects that call on the main thread. The result goes to
        // the callback, and failures and interrupts are rethrown unchecked. The transition,
        // preload and target steps below are then skipped.
        if (options.getCallback() != null) {
            try {
                Object result = requestBuilder.apply(requestOptions).submit().get();
                ((RequestOptions.ResultCallback) options.getCallback()).onResult(result);
            } catch (ExecutionException e) {
                throw new RuntimeException("ImageLoader sync get image:", e);
            } catch (InterruptedException e) {
                throw new RuntimeException("ImageLoader sync get image:", e);
            }
            return;
        }

        // A positive value is the cross-fade duration in milliseconds. It applies only when the
        // resource class is unset, Drawable or Bitmap, and Bitmap results are wrapped so the same
        // drawable factory can fade them.
        if (options.getTimeoutMillisOrDefault() > 0) {
            Class resourceTypeClass = options.getResourceClass();
            DrawableCrossFadeFactory drawableOptions = new DrawableCrossFadeFactory.Builder(options.getTimeoutMillisOrDefault())
                    .setCrossFadeEnabled(true)
                    .build();
            if (resourceTypeClass == null || resourceTypeClass == Drawable.class) {
                requestBuilder.transition(DrawableTransitionOptions.with(drawableOptions));
            } else if (resourceTypeClass == Bitmap.class) {
                requestBuilder.transition(BitmapTransitionOptions.withWrapped(drawableOptions));
            }
        }

        // Loads into Glide's caches without showing the result anywhere.
        if (options.isLocked()) {
            requestBuilder.apply(requestOptions).preload();
            return;
        }

        // An ImageView takes precedence over a ResourceTarget. With neither, the request is built
        // but never started.
        if (options.getViewTarget() instanceof ImageView) {
            requestBuilder.apply(requestOptions).into((ImageView) options.getViewTarget());
        } else if (options.getTarget() != null) {
            ResourceTarget target = options.getTarget();
            // Sized from the caller's target, so Glide decodes to these dimensions unless an
            // override size was set.
            CustomTarget<ResourceType> imageViewTarget = new CustomTarget<ResourceType>(target.getWidth(), target.getHeight()) {

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    options.getTarget().onLoadFailed(errorDrawable);
                    // Removes by identity every entry that points at this Glide target, because
                    // the map is keyed by the caller's target and not by this one.
                    Iterator<Map.Entry<ResourceTarget, CustomTarget>> iterator = requestTargets.entrySet().iterator();
                    Log.d("ImageLoaderStrategy", "onLoadCleared targetMaps.size: " + requestTargets.size());
                    while (iterator.hasNext()) {
                        if (iterator.next().getValue() == this) {
                            iterator.remove();
                        }
                    }

                }

                @Override
                public void onResourceReady(@NonNull ResourceType resource, @Nullable Transition<? super ResourceType> glideAnimation) {
                    // GIFs are wrapped so the caller receives an ImageResource whose recycle stops
                    // the animation. Other resources pass through unchanged, with debug logging
                    // for bitmaps.
                    if (resource instanceof GifDrawable) {
                        GifDrawableWrapper imageResource = new GifDrawableWrapper((GifDrawable) resource);
                        options.getTarget().onResourceReady(imageResource);
                    } else {
                        if (Log.isLoggable("ImageLoaderStrategy", Log.DEBUG)) {
                            if (resource instanceof Bitmap) {
                                Log.d("ImageLoaderStrategy", "onResourceReady bitmap:" + resource + " url:" + options.getModel());
                            } else if (resource instanceof BitmapDrawable) {
                                Log.d("ImageLoaderStrategy", "onResourceReady BitmapDrawable: " + ((BitmapDrawable) resource).getBitmap() + " url:" + options.getModel());
                            }
                        }
                        options.getTarget().onResourceReady(resource);
                    }
                }

                @Override
                public void onStart() {
                    super.onStart();
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                    // Removes the first entry whose value is this target, then tells the caller to
                    // drop any resource it still holds.
                    requestTargets.values().remove(this);
                    options.getTarget().onLoadCleared(placeholder);
                }

                @Override
                public void onLoadStarted(@Nullable Drawable placeholder) {
                    options.getTarget().onLoadStarted(placeholder);
                }
            };
            // Registered before into starts the load, so a failure or clear reported right away
            // still finds and removes the entry.
            requestTargets.put(target, imageViewTarget);
            requestBuilder.apply(requestOptions).into(imageViewTarget);
        }
    }
}
