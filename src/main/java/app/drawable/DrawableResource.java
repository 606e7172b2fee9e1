/*
 * Base Glide resource that holds one non-null drawable. get hands out a new copy from the
 * drawable's constant state when there is one, so each caller can change bounds or alpha without
 * touching the others. initialize prepares the bitmap backing ahead of the first draw.
 */
package app.drawable;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.Initializable;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.util.Preconditions;

public abstract class DrawableResource<T extends Drawable> implements Resource<T>, Initializable {
    protected final T drawable;

    public DrawableResource(T drawable) {
        // checkNotNull throws on null, so subclasses can rely on drawable never being null.
        this.drawable = (T) Preconditions.checkNotNull(drawable);
    }

    @Override
    @NonNull
    public final T get() {
        Drawable.ConstantState constantState = this.drawable.getConstantState();
        // A drawable without a constant state cannot be copied, so the shared instance itself is
        // returned.
        if (constantState == null) {
            return this.drawable;
        }
        return (T)constantState.newDrawable();
    }

    @Override
    public void initialize() {
        T t = this.drawable;
        if (t instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable)t;
            // prepareToDraw asks the system to get the bitmap ready for drawing before it is first
            // needed.
            bitmapDrawable.getBitmap().prepareToDraw();
            return;
        }
        if (t instanceof GifDrawable) {
            GifDrawable gifDrawable = (GifDrawable)t;
            // For a GIF, only the first frame is prepared.
            gifDrawable.getFirstFrame().prepareToDraw();
        }
    }
}
