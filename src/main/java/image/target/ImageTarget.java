/*
 * Abstract receiver for a loaded Bitmap that carries a request id fixed at construction, since no
 * setter exists.
 */
package image.target;

import android.graphics.Bitmap;

public abstract class ImageTarget {
    private long requestId;

    public ImageTarget(long requestId) {
        this.requestId = requestId;
    }

    public long getRequestId() {
        return requestId;
    }

    public abstract void onBitmapLoaded(Bitmap bitmap);
}
