/*
 * Wraps a Context so that AUDIO_SERVICE lookups go to the application context, while every other
 * system service comes from the wrapped base.
 */
package app.compat;

import android.content.Context;
import android.content.ContextWrapper;

public class AudioContextWrapper extends ContextWrapper {

    /**
     * Package-private, so other callers go through wrap, which hands the wrapper back typed as a
     * plain ContextWrapper.
     */
    AudioContextWrapper(Context base) {
        super(base);
    }

    public static ContextWrapper wrap(Context base) {
        return new AudioContextWrapper(base);
    }

    @Override
    public Object getSystemService(String name) {
        if (Context.AUDIO_SERVICE.equals(name)) {
            return this.getApplicationContext().getSystemService(name);
        }
        return super.getSystemService(name);
    }
}
