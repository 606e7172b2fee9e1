/*
 * Abstract holder for a loaded resource of any type; subclasses turn it into a Drawable and free
 * its memory in recycle.
 */
package app.imageloader;

import android.graphics.drawable.Drawable;

/**
 * 资源
 */
public abstract class ImageResource<ResouceType> {
    protected ResouceType resource;


    public ImageResource(ResouceType resource) {
        this.resource = resource;
    }

    public abstract Drawable createDrawable();

    /**
     * 资源的内存释放
     */
    public abstract void recycle();
}
