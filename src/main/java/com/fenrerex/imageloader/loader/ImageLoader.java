/*
 * Process-wide entry point that keeps one loading strategy (an ImageLoadListener) and the default
 * request builder in static fields. init builds an ImageLoaderConfig, installs its loader and
 * default options, then calls onPrepare. with starts each request from a clone of those defaults.
 * submitRequest, reached from RequestOptions.lock, hands finished options to the loader and
 * creates a Glide strategy first if none is installed. loadInto, pauseRequests and resumeRequests
 * need a loader already set.
 */
package com.fenrerex.imageloader.loader;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;

import androidx.annotation.NonNull;

import com.fenrerex.imageloader.glide.GlideImageStrategy;

import java.util.Objects;

import app.imageloader.ResourceTarget;
import image.target.ImageLoadListener;

public class ImageLoader {
    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed instance
     * to other threads.
     */
    private static volatile ImageLoader INSTANCE;
    /**
     * Static, so every ImageLoader instance and the static submitRequest share one loader; it is
     * set by init or lazily by submitRequest.
     */
    private static ImageLoadListener loader;
    private static RequestOptions.Builder defaultOptions;
    /**
     * Level 3 is Log.DEBUG; the check is made once when the instance is created.
     */
    private boolean loggable = Log.isLoggable("ImageLoader", 3);

    private void checkInitialized() {
        Objects.requireNonNull(loader, "you must be set your imageLoader at first!");
    }

    public static ImageLoader getInstance() {
        if (INSTANCE == null) {
            synchronized (ImageLoader.class) {
                if (INSTANCE == null) {
                    INSTANCE = new ImageLoader();
                }
            }
        }
        return INSTANCE;
    }


    /**
     * Does not call checkInitialized: with no loader yet it installs a new GlideImageStrategy, so
     * a request submitted before init still goes to a loader.
     */
    @SuppressWarnings("unchecked")
    static <ResourceType> void submitRequest(RequestOptions<ResourceType> option) {
        if (loader == null) {
            loader = new GlideImageStrategy<ResourceType>();
        }
        loader.onApply(option);
    }

    public static RequestOptions.Builder<Drawable> with(Context context) {
        // With no prior init, empty defaults are created here; the caller gets a clone, so setting
        // context on it leaves the shared defaults untouched.
        if (defaultOptions == null) {
            defaultOptions = new RequestOptions.Builder<Drawable>();
        }
        RequestOptions.Builder builder = defaultOptions.clone();
        builder.context = context;
        return builder;
    }

    public void loadInto(Context context, ResourceTarget<?> target) {
        checkInitialized();
        loader.onLoad(context, target);
    }

    /**
     * Initializes the loader from the given config builder, or from a default config with the
     * Glide strategy when it is null.
     *
     * @param context context handed to the loader
     * @param factory config builder
     */
    public void init(@NonNull Context context, @NonNull ImageLoaderConfig.Builder factory) {
        // A null builder is replaced by one wrapping a new GlideImageStrategy; after that both
        // branches do the same steps.
        if (factory == null) {
            ImageLoaderConfig config = new ImageLoaderConfig.Builder(
                    new GlideImageStrategy<>()).build();
            loader = config.getLoaderFactory();
            defaultOptions = config.getDefaultOptions();
            // onPrepare runs only after loader and defaultOptions are stored, and receives the
            // whole config with sizes, timeout and logger.
            loader.onPrepare(context, config);
        } else {
            ImageLoaderConfig config = factory.build();
            loader = config.getLoaderFactory();
            defaultOptions = config.getDefaultOptions();
            loader.onPrepare(context, config);
        }
    }

    public void pauseRequests(Context context) {
        checkInitialized();
        // Pausing maps to the loader's onRelease and resuming to onInit; both throw
        // NullPointerException when no loader is installed.
        loader.onRelease(context);
    }

    public void resumeRequests(Context context) {
        checkInitialized();
        loader.onInit(context);
    }
}
