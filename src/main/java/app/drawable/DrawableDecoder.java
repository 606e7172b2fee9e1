/*
 * Passes an already-built Drawable straight through as a resource and ignores the requested width,
 * height and options. handles accepts every drawable, so this decoder never declines an input.
 */
package app.drawable;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.Resource;

public class DrawableDecoder
implements load.ResourceDecoder<Drawable, Drawable> {
    @Override
    @Nullable
    public Resource<Drawable> decode(@NonNull Drawable drawable, int width, int height, @NonNull load.Options options) {
        return ConstantDrawableResource.create(drawable);
    }

    @Override
    public boolean handles(@NonNull Drawable drawable, @NonNull load.Options options) {
        return true;
    }
}
