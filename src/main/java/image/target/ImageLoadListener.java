/*
 * Declares callbacks an image loader implementation supplies: set-up with a Context, preparation
 * with an ImageLoaderConfig, release, loading into a ResourceTarget, and applying RequestOptions.
 */
package image.target;

import android.content.Context;

import app.imageloader.ResourceTarget;

import com.fenrerex.imageloader.loader.ImageLoaderConfig;
import com.fenrerex.imageloader.loader.RequestOptions;

public interface ImageLoadListener<ResourceType> {
    void onInit(Context context);

    void onPrepare(Context context, ImageLoaderConfig imageLoaderConfig);

    void onRelease(Context context);

    void onLoad(Context context, ResourceTarget<?> resourceTarget);

    <ResourceType> void onApply(RequestOptions<ResourceType> requestOptions);
}
