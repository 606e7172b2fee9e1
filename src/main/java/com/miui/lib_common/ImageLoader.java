/*
 * Thin helpers over Glide that load a URL or a drawable resource into an ImageView, optionally
 * with a placeholder and rounded corners. Each call builds a request through Glide.with(context),
 * which ties the load to that context's lifecycle, and ends with into, which starts it and
 * replaces any earlier request on the same view.
 */
package com.miui.lib_common;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

public class ImageLoader {
    public static void loadResourceImage(Context context, String url, @DrawableRes int placeholder, ImageView imageView) {
        // The placeholder is resolved before the request is built, so an invalid resource id
        // throws here rather than inside Glide.
        Drawable placeholderDrawable = context.getDrawable(placeholder);
        ((RequestBuilder) Glide.with(context)
                .load(url)
                .placeholder(placeholderDrawable))
                .into(imageView);
    }

    /**
     * Same as loadResourceImage but takes a ready Drawable, which may be shared across views.
     */
    public static void loadDrawableImage(Context context, String url, Drawable drawable, ImageView imageView) {
        ((RequestBuilder) Glide.with(context)
                .load(url)
                .placeholder(drawable))
                .into(imageView);
    }

    public static void loadRoundedImage(Context context, String url, @DrawableRes int placeholder, ImageView imageView) {
        // RoundedCorners(10) rounds with a 10 pixel radius and applies to the loaded bitmap only,
        // not to the placeholder.
        Drawable placeholderDrawable = context.getDrawable(placeholder);
        ((RequestBuilder) Glide.with(context)
                .load(url)
                .placeholder(placeholderDrawable))
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(10)))
                .into(imageView);
    }

    public static void loadImageResource(Context context, @DrawableRes int placeholder, ImageView imageView) {
        // The placeholder argument is itself the image loaded here as a resource id; no
        // placeholder is set.
        Glide.with(context)
                .load(placeholder) // 传入资源ID
                .into(imageView);
    }
}
