/*
 * Wraps an existing, non-null Drawable as a Glide resource so it can pass through loading without
 * decoding. create returns null for a null drawable, and getSize gives the cache a byte estimate.
 */
package app.drawable;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.Resource;

final class ConstantDrawableResource
extends DrawableResource<Drawable> {
    private ConstantDrawableResource(Drawable drawable) {
        super(drawable);
    }

    @Nullable
    static Resource<Drawable> create(@Nullable Drawable drawable) {
        if (drawable != null) {
            return new ConstantDrawableResource(drawable);
        }
        return null;
    }

    @Override
    @NonNull
    public Class<Drawable> getResourceClass() {
        return (Class<Drawable>) this.drawable.getClass();
    }

    @Override
    public int getSize() {
        // The estimate assumes 4 bytes per pixel at intrinsic size, for example 10 x 20 gives 800.
        // It is clamped to at least 1 because getIntrinsicWidth or getIntrinsicHeight is -1 when a
        // drawable has no intrinsic size, so -1 x 100 x 4 = -400 becomes 1.
        return Math.max(1, this.drawable.getIntrinsicWidth() * this.drawable.getIntrinsicHeight() * 4);
    }

    @Override
    public void recycle() {
    }
}
