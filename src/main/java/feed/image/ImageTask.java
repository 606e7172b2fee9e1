/*
 * Holds the view, URL, GIF flag and placeholder of one deferred image load, queued on a feed
 * holder and read back when scrolling stops.
 */
package feed.image;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class ImageTask {
    protected ImageView view;
    protected String url;
    protected boolean isGif;
    protected Drawable placeholder;

    public ImageTask(ImageView view, String url, boolean isGif,Drawable placeholder) {
        this.view = view;
        this.url = url;
        this.isGif = isGif;
        this.placeholder = placeholder;
    }
}
