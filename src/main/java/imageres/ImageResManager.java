package imageres;

import androidx.annotation.DrawableRes;

/**
 * The app-wide default images: the placeholder shown while an image loads and the page
 * background. App sets them at start; the image loader reads them back.
 */
public class ImageResManager {
    private static final ImageResManager INSTANCE = new ImageResManager();

    @DrawableRes
    private int placeholderRes;
    @DrawableRes
    private int backgroundRes;

    public static ImageResManager getInstance() {
        return INSTANCE;
    }

    public int getPlaceholderRes() {
        return placeholderRes;
    }

    public void setPlaceholderRes(@DrawableRes int res) {
        placeholderRes = res;
    }

    public int getBackgroundRes() {
        return backgroundRes;
    }

    public void setBackgroundRes(@DrawableRes int res) {
        backgroundRes = res;
    }
}
