/*
 * Receives a non-null result or the Throwable that prevented it.
 */
package app.net.callback;

import androidx.annotation.NonNull;

public interface ResultCallback<R> {
    void onError(Throwable e);
    void onResult(@NonNull R r);
}
