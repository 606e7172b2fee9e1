/*
 * Settings for ImageLoader, built through a fluent Builder: loader strategy, memory and disk cache
 * sizes, timeout, thread and retry counts, logger and default request options. build fills in a
 * GlideImageStrategy and an empty RequestOptions.Builder when those were not given, then the
 * private constructor copies each builder field. Numeric settings never set keep -1. The Builder
 * also offers helpers that compute default sizes through MemorySizeHelper without storing them.
 */
package com.fenrerex.imageloader.loader;

import android.content.Context;

import com.fenrerex.imageloader.glide.GlideImageStrategy;
import com.fenrerex.imageloader.glide.MemorySizeHelper;

import image.target.ImageLoadListener;
import image.target.ImageTarget;

public class ImageLoaderConfig {
    private ImageLoadListener loaderFactory;
    private long cacheSizeBytes;
    private long timeoutMillis;
    private long diskCacheSize;
    /**
     * Static, so the default options of the most recently built config are what every
     * ImageLoaderConfig instance returns from getDefaultOptions.
     */
    private static RequestOptions.Builder defaultOptions;
    private int threadCount;
    private final int maxRetries;
    private ImageTarget logger;

    public long getTimeoutMillis() {
        return timeoutMillis;
    }

    public ImageTarget getLogger() {
        return logger;
    }

    public RequestOptions.Builder getDefaultOptions() {
        return defaultOptions;
    }

    public long getDiskCacheSize() {
        return diskCacheSize;
    }

    public ImageLoadListener getLoaderFactory() {
        return loaderFactory;
    }

    public int getThreadCount() {
        return threadCount;
    }

    public long getCacheSizeBytes() {
        return cacheSizeBytes;
    }

    public int getMaxRetries() {
        return maxRetries;
    }

    /**
     * Private; only Builder.build creates configs, and it does so after filling in the null loader
     * and default options.
     */
    private ImageLoaderConfig(Builder builder) {
        loaderFactory = builder.loaderFactory;
        cacheSizeBytes = builder.cacheSizeBytes;
        timeoutMillis = builder.timeoutMillis;
        diskCacheSize = builder.diskCacheSize;
        defaultOptions = builder.defaultOptions;
        threadCount = builder.threadCount;
        maxRetries = builder.maxRetries;
        logger = builder.logger;
    }

    public static class Builder {
        private ImageLoadListener loaderFactory;
        /**
         * -1 stays in the built config when no setter is called, so readers of these getters see
         * -1 for a value left unset.
         */
        private long cacheSizeBytes = -1;
        private long timeoutMillis = -1;
        private long diskCacheSize = -1;
        private RequestOptions.Builder defaultOptions;
        private int threadCount = -1;
        private int maxRetries = -1;
        private ImageTarget logger;

        public Builder(ImageLoadListener loaderFactory) {
            this.loaderFactory = loaderFactory;
        }

        /**
         * Fills the defaults into the builder itself, so later builds from the same builder reuse
         * the same GlideImageStrategy and default options objects.
         */
        public ImageLoaderConfig build() {
            if (loaderFactory == null) {
                loaderFactory = new GlideImageStrategy<>();
            }
            if (defaultOptions == null) {
                defaultOptions = new RequestOptions.Builder<>();
            }
            return new ImageLoaderConfig(this);
        }

        /**
         * Creates a fresh MemorySizeHelper on each call and only returns the computed size; the
         * builder's cacheSizeBytes is left as it was.
         */
        public int getMemoryCacheSize(Context context) {
            MemorySizeHelper helper = new MemorySizeHelper();
            return helper.getMemoryCacheSize(context);
        }

        /**
         * Returns the helper's bitmap pool size for the context; the builder's diskCacheSize field
         * is not changed by this call.
         */
        public int getDiskCacheSizeDefault(Context context) {
            MemorySizeHelper helper = new MemorySizeHelper();
            return helper.getBitmapPoolSize(context);
        }

        /**
         * Stored as given; passing null leaves getLogger returning null.
         */
        public Builder setLogger(ImageTarget logger) {
            this.logger = logger;
            return this;
        }

        public Builder setDefaultOptions(RequestOptions.Builder defaultOptions) {
            this.defaultOptions = defaultOptions;
            return this;
        }

        /**
         * Any value is stored unchecked, including zero or negatives other than the -1 default.
         */
        public Builder setDiskCacheSize(long diskCacheSize) {
            this.diskCacheSize = diskCacheSize;
            return this;
        }

        public Builder setCacheSizeBytes(long cacheSizeBytes) {
            this.cacheSizeBytes = cacheSizeBytes;
            return this;
        }

        public Builder setThreadCount(int maxRetries) {
            this.maxRetries = maxRetries;
            return this;
        }
    }
}
