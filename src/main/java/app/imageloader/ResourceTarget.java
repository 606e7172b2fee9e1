/*
 * Base for whatever receives a loaded resource, carrying a target width and height. Subclasses
 * must handle the ready and failed cases, while the start and clear hooks default to doing
 * nothing.
 */
package app.imageloader;

import android.graphics.drawable.Drawable;

import com.fenrerex.imageloader.loader.RequestOptions;

/**
 * 资源目标
 */
public abstract class ResourceTarget<ResourceType> {
    private int width;
    private int height;

    /**
     * With no size given, both width and height default to RequestOptions.SIZE_ORIGINAL.
     */
    public ResourceTarget() {
        this(RequestOptions.SIZE_ORIGINAL, RequestOptions.SIZE_ORIGINAL);
    }

    public ResourceTarget(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * 资源就绪
     */
    public abstract void onResourceReady(ResourceType resource);

    /**
     * 加载失败
     */
    public abstract void onLoadFailed(Drawable errorDrawable);

    /**
     * 开始加载
     */
    public void onLoadStarted(Drawable placeHolderDrawable) {
    }

    /**
     * 取消显示
     */
    public void onLoadCleared(Drawable errorDrawable) {
    }

    /**
     * 获取高度
     */
    public int getHeight() {
        return height;
    }

    /**
     * 获取宽度
     */
    public int getWidth() {
        return width;
    }
}
