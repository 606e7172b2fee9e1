package app.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.GlideBuilder;

/**
 * A module that can apply options to a {@link GlideBuilder} and register components.
 *
 * <p>Manifest parsing is enabled by default.
 */
public abstract class BaseGlideModule extends ComponentGlideModule {
    /**
     * Subclasses return false to turn manifest parsing off; builder options stay untouched unless
     * applyOptions is overridden.
     */
    public boolean isManifestParsingEnabled() {
        return true;
    }

    /** Do nothing. */
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        // Do nothing.
    }
}
