/*
 * Loads images and GIFs from URLs or drawable resources into itself with Glide, bound to the
 * application context rather than to the view's activity. URL loads go through loadUrl, which
 * stops when the hosting activity is not alive and either applies the default placeholder options
 * or sends a bare request. In ratio mode a bitmap load records the image's width-to-height ratio
 * and requests layout, and onMeasure then derives one side from the other. Placeholders come from
 * getRequestOptions, which uses placeholderRes or falls back to a light gray color.
 */
package com.xiaomi.businesslib.view.imageView;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import app.core.AppContextHolder;
import device.ActivityUtils;

public class NetImageView extends AppCompatImageView {
    /**
     * loadUrl casts this to Activity for its liveness check, so URL loads need the view inflated
     * with an activity context.
     */
    protected Context context;
    /**
     * Zero means no resource was set, and the gray color is used instead.
     */
    private int placeholderRes;
    private boolean adjustHeight;

    /**
     * Width divided by height of the last bitmap loaded in ratio mode. It stays zero until then,
     * which leaves onMeasure with the default result.
     */
    private float aspectRatio;
    /**
     * Selects the bitmap path that records aspectRatio; adjustHeight picks which side onMeasure
     * derives.
     */
    private boolean useRatio;

    public NetImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NetImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    /**
     * hasPlaceholder decides whether getRequestOptions is applied. The four branches differ only
     * in that and in whether the image is decoded as a bitmap so its size can be read.
     */
    private void loadUrl(String url, boolean hasPlaceholder) {
        // Skips the load when ActivityUtils reports the activity is not alive.
        if (!ActivityUtils.isAlive((Activity) context)) {
            return;
        }
        if (!useRatio) {
            if (hasPlaceholder) {
                Glide.with(AppContextHolder.getAppContext())
                        .load(url)
                        .apply(getRequestOptions())
                        .into(NetImageView.this);
            } else {
                Glide.with(AppContextHolder.getAppContext())
                        .load(url)
                        .into(NetImageView.this);
            }
        } else {
            if (hasPlaceholder) {
                Glide.with(AppContextHolder.getAppContext())
                        .asBitmap()
                        .listener(new RequestListener<Bitmap>() {
                            @Override
                            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                                int width = resource.getWidth();
                                int height = resource.getHeight();
                                // Example: a 600 by 400 bitmap gives a ratio of 1.5, and
                                // requestLayout makes onMeasure apply it.
                                aspectRatio = (float) width / height;
                                requestLayout();
                                // Returning false still lets Glide set the bitmap into this view.
                                return false;
                            }

                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                                // Returning false leaves the handling of the failure, such as the
                                // error drawable, to Glide.
                                return false;
                            }
                        })
                        .load(url)
                        .apply(getRequestOptions())
                        .into(NetImageView.this);
            } else {
                Glide.with(AppContextHolder.getAppContext())
                        .asBitmap()
                        .listener(new RequestListener<Bitmap>() {
                            @Override
                            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                                int width = resource.getWidth();
                                int height = resource.getHeight();
                                aspectRatio = (float) width / height;
                                requestLayout();
                                return false;
                            }

                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                                return false;
                            }
                        })
                        .load(url)
                        .into(NetImageView.this);
            }
        }
    }

    /**
     * A set placeholderRes is used only while loading. Otherwise the same light gray drawable
     * covers both loading and failure.
     */
    private RequestOptions getRequestOptions() {
        RequestOptions options = new RequestOptions();
        if (placeholderRes != 0) {
            options.placeholder(placeholderRes);
        } else {
            ColorDrawable drawable = new ColorDrawable(Color.parseColor("#ededed"));
            options = options.placeholder(drawable).error(drawable);
        }
        return options;
    }

    /**
     * Uses a fully transparent placeholder and error drawable, so the view shows nothing of its
     * own while loading or after a failure.
     */
    private RequestOptions getTransPlaceHolder() {
        RequestOptions options = new RequestOptions();
        ColorDrawable drawable = new ColorDrawable(Color.parseColor("#00000000"));
        options = options.placeholder(drawable).error(drawable);
        return options;
    }

    /**
     * loopCount above zero limits the repeats; otherwise the GIF keeps its own loop count.
     * error_id is shown on failure. A non-null callback hears when the drawable is ready and when
     * its animation ends. Unlike loadUrl, this path does not check the activity.
     */
    public void loadGif(String url, boolean havePlaceHolder, int loopCount, int error_id, GifLoadCallback callback) {
        if (havePlaceHolder) {
            Glide.with(AppContextHolder.getAppContext())
                    .asGif()
                    .load(url)
                    .listener(new RequestListener<GifDrawable>() {
                        @Override
                        public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                            if (loopCount > 0) {
                                resource.setLoopCount(loopCount);
                            }
                            if (callback != null) {
                                callback.onResourceReady(resource);
                                // The end listener is registered only when there is a callback,
                                // and only after the callback has been given the resource.
                                resource.registerAnimationCallback(new Animatable2Compat.AnimationCallback() {
                                    @Override
                                    public void onAnimationEnd(Drawable drawable) {
                                        super.onAnimationEnd(drawable);
                                        callback.onAnimationFinished(resource);
                                    }
                                });
                            }
                            // Returning false lets Glide set the GIF into this view.
                            return false;
                        }

                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                            return false;
                        }
                    })
                    .error(error_id)
                    .apply(getRequestOptions())
                    .into(NetImageView.this);
        } else {
            // The same load, without the default placeholder options.
            Glide.with(AppContextHolder.getAppContext())
                    .asGif()
                    .load(url)
                    .listener(new RequestListener<GifDrawable>() {
                        @Override
                        public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                            if (loopCount > 0) {
                                resource.setLoopCount(loopCount);
                            }
                            if (callback != null) {
                                callback.onResourceReady(resource);
                                resource.registerAnimationCallback(new Animatable2Compat.AnimationCallback() {
                                    @Override
                                    public void onAnimationEnd(Drawable drawable) {
                                        super.onAnimationEnd(drawable);
                                        callback.onAnimationFinished(resource);
                                    }
                                });
                            }
                            return false;
                        }

                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                            return false;
                        }
                    })
                    .error(error_id)
                    .into(NetImageView.this);
        }
    }

    /**
     * The parent measures first. In ratio mode with a known ratio, one side is then replaced: with
     * adjustHeight the spec's width is kept and the height derived, so 300 wide at 1.5 gives 200
     * tall; otherwise the spec's height is kept and the width derived.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (useRatio && aspectRatio > 0) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = MeasureSpec.getSize(heightMeasureSpec);

            if (adjustHeight) {
                height = (int) (width / aspectRatio);
            } else {
                width = (int) (height * aspectRatio);
            }
            setMeasuredDimension(width, height);
        }
    }

    public void setImageUrl(String url) {
        // Always applies the placeholder options.
        loadUrl(url, true);
    }

    /**
     * Loads a drawable resource through Glide with the placeholder options; this path has no
     * activity check.
     */
    public void setImageUrl(int drawableRes) {
        Glide.with(AppContextHolder.getAppContext())
                .load(drawableRes)
                .apply(getRequestOptions())
                .into(NetImageView.this);
    }

    /**
     * Uses the transparent placeholder, with no activity check, and ignores placeholderRes and
     * ratio mode.
     */
    public void setImageUrlWithTranPlaceHolder(String url) {
        Glide.with(AppContextHolder.getAppContext())
                .load(url)
                .apply(getTransPlaceHolder())
                .into(NetImageView.this);
    }

    /**
     * Affects only loads started after this call.
     */
    public void setPlaceholder(int placeholderRes) {
        this.placeholderRes = placeholderRes;
    }

    /**
     * Listener for loadGif; onAnimationFinished receives the same drawable that was passed to
     * onResourceReady.
     */
    public interface GifLoadCallback {
        void onResourceReady(GifDrawable resource);

        void onAnimationFinished(GifDrawable resource);
    }
}
