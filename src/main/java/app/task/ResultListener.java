/*
 * Callback that reports, per request code, which permissions were granted on success or denied on
 * failure.
 */
package app.task;

import androidx.annotation.NonNull;

import java.util.List;

public interface ResultListener {

    void onSucceed(int requestCode, @NonNull List<String> grantPermissions);

    void onFailed(int requestCode, @NonNull List<String> deniedPermissions);
}
