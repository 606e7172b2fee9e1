/*
 * Holds one shared set of image-loading defaults (error resource, placeholder, rounded corners and
 * flags) and forwards load and clear requests for an ImageView to GlideImageLoader. Setters change
 * this state for every later call made through the single instance. The load methods pass errorRes
 * and roundCorners, while the loading, fade and disk-cache flags are exposed here only through
 * getters.
 */
package app.imageloader;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.fenrerex.tvhome.imageloader.glide.GlideImageLoader;

import utils.ActivityUtil;

public class GlideImageHelper {
    private int errorRes = 0;
    private boolean roundCorners = false;
    private Drawable placeholder = null;
    private boolean diskCache = true;
    private boolean fadeIn = false;
    private boolean loadEnabled = true;

    private GlideImageHelper() {
    }

    /**
     * The holder class is initialised on the first getInstance call, so the JVM creates the single
     * instance lazily and exactly once.
     */
    private static class SingletonHolder {
        private static final GlideImageHelper INSTANCE = new GlideImageHelper();
    }

    public static GlideImageHelper getInstance() {
        return GlideImageHelper.SingletonHolder.INSTANCE;
    }

    public boolean isLoadEnabled() {
        return loadEnabled;
    }

    public Drawable getPlaceholder() {
        return placeholder;
    }

    public boolean isFadeIn() {
        return fadeIn;
    }

    public boolean isDiskCache() {
        return diskCache;
    }

    public void loadResource(ImageView imageView, int res) {
        GlideImageLoader.loadResource(imageView, res, errorRes, roundCorners);
    }

    public void loadUrl(ImageView imageView, String url) {
        // Uses the shared placeholder; loadUrlWithPlaceholder differs only by taking the
        // placeholder from its argument.
        GlideImageLoader.loadUrl(imageView, url, placeholder, true, errorRes, roundCorners, null);
    }

    public void loadUrlWithPlaceholder(ImageView imageView, String url, Drawable placeholder) {
        GlideImageLoader.loadUrl(imageView, url, placeholder, true, errorRes, roundCorners, null);
    }

    public void loadUrlFade(ImageView imageView, String url, boolean fadeIn) {
        // Passes no placeholder, error resource 0, no rounding flag from the caller and the
        // caller's fade flag instead of the stored one.
        GlideImageLoader.loadUrlWithOptions(imageView, url, null, fadeIn, 0, roundCorners, false, null);
    }

    public void clearImage(ImageView imageView) {
        if (imageView == null) {
            return;
        }

        // When the view's context is not an alive activity, clearing is still attempted, but any
        // exception it throws is swallowed.
        if (ActivityUtil.isActivityAlive(imageView.getContext())) {
            GlideImageLoader.clear(imageView);
        } else {
            try {
                GlideImageLoader.clear(imageView);
            } catch (Exception e) {
            }
        }
    }

    public void setLoadEnabled(boolean loadEnabled) {
        this.loadEnabled = loadEnabled;
    }

    public void setErrorRes(int errorRes) {
        this.errorRes = errorRes;
    }

    public void setPlaceholder(Drawable placeholder) {
        this.placeholder = placeholder;
    }

    public void setFadeIn(boolean fadeIn) {
        this.fadeIn = fadeIn;
    }

    public void setDiskCache(boolean diskCache) {
        this.diskCache = diskCache;
    }

}
