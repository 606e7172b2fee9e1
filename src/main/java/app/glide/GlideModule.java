package app.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;

/**
 * A module that receives a {@link GlideBuilder} to apply options and a {@link Glide} instance with
 * its {@link Registry} to register components.
 *
 * @see GlideBuilder
 * @see Glide
 * @see Registry
 */
@Deprecated
public interface GlideModule {
    /**
     * Apply options on the given builder.
     *
     * @param builder The builder to populate with defaults (or overrides).
     */
    void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder);

    /**
     * Register component factories.
     *
     * @param registry The {@link Registry} to modify.
     */
    void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry);
}
