/*
 * Single-method callback that delivers a failure as a non-null Exception.
 */
package app.error;

import androidx.annotation.NonNull;

/**
 * 错误结果回调
 */
public interface ErrorCallback {

    void onError(@NonNull Exception e);

}
