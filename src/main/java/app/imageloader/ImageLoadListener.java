/*
 * Callbacks for the start, success and failure of an image load, each given the URL, a time and a
 * weak reference to the ImageView.
 */
package app.imageloader;

import android.widget.ImageView;

import java.lang.ref.WeakReference;

public interface ImageLoadListener {
    void onLoadStart(String url, long time, WeakReference<ImageView> imageViewRef);

    void onLoadSuccess(String url, long time, WeakReference<ImageView> imageViewRef);

    void onLoadFailed(String url, long time, WeakReference<ImageView> imageViewRef);
}
