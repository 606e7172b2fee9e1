/*
 * Fluent request configuration: each setter returns a builder so calls can be chained, and start
 * ends the chain.
 */
package app.task;

import androidx.annotation.NonNull;

public interface RequestBuilder {

    @NonNull
    RequestBuilder addHeaders(String... headers);
    RequestBuilder setTag(Object tag);
    @NonNull
    RequestBuilder setTimeout(int timeout);
    @NonNull
    RequestBuilder setCallback(TaskCallback callback2);

    RequestBuilder setRetry(boolean retry);

    @NonNull
    RequestBuilder addParams(String[]... params);

    void start();
}
