package app.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;

/** A module that may register components with the {@link Registry}. */
public abstract class ComponentGlideModule {

    /**
     * Register component factories.
     *
     * @param context application context
     * @param glide the Glide instance
     * @param registry the type registry to register components with
     */
    public void registerComponents(@NonNull Context context, @NonNull Glide glide,
                                   @NonNull Registry registry) {
        // Default empty impl.
    }
}
