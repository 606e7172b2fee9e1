/*
 * Builds Glide transition options for Drawable loads from a transition factory. of starts from a
 * fresh instance, and apply hands the factory to the inherited d method and returns its result for
 * chaining.
 */
package app.drawable;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import com.bumptech.glide.TransitionOptions;

public final class DrawableOptions
extends TransitionOptions<DrawableOptions, Drawable> {
    @NonNull
    public static DrawableOptions of(@NonNull transition.TransitionFactory factory) {
        return new DrawableOptions().apply(factory);
    }

    @NonNull
    public DrawableOptions apply(@NonNull transition.TransitionFactory factory) {
        return this.d(factory);
    }
}
