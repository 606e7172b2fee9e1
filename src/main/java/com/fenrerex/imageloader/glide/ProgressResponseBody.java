/*
 * Wraps an OkHttp response body so that reading it reports download progress. source() wraps the
 * delegate's source in a counting ForwardingSource. Each read that changes the byte count posts a
 * percent value through a main-thread Handler to the listener. Length and content type come
 * straight from the wrapped body.
 */
package com.fenrerex.imageloader.glide;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

public class ProgressResponseBody extends ResponseBody {
    /**
     * Bound to the main Looper, so the listener runs on the main thread whatever thread reads the
     * body.
     */
    private static Handler mainHandler = new Handler(Looper.getMainLooper());

    private String url;
    private BufferedSource bufferedSource;
    private ProgressListener listener;
    private ResponseBody responseBody;

    public interface ProgressListener {
        void onProgress(String url, int percent, boolean isFinish);
    }

    ProgressResponseBody(String url, ProgressListener listener, ResponseBody responseBody) {
        this.url = url;
        this.listener = listener;
        this.responseBody = responseBody;
    }

    @Override
    public BufferedSource source() {
        // Built once and cached, so every caller shares one counting stream and its running total.
        if (bufferedSource == null){
            bufferedSource = Okio.buffer(wrapSource(responseBody.source()));
        }
        return bufferedSource;
    }

    private Source wrapSource(Source source) {
        return new ForwardingSource(source) {
            long bytesRead;
            long lastReported;
            // Keeps the unknown-length end from being reported again if read is called after the
            // stream has ended.
            boolean finishedUnknown;

            @Override
            public long read(@NonNull Buffer sink, long byteCount) throws IOException {
                long result = super.read(sink, byteCount);
                bytesRead += result != -1 ? result : 0;
                final long length = contentLength();
                final boolean endOfUnknown = result == -1 && length < 0 && !finishedUnknown;
                // Posts only when the count changed, so the final -1 read reports nothing new,
                // except once at end of stream when the length is unknown.
                if (listener != null && (lastReported != bytesRead || endOfUnknown)) {
                    lastReported = bytesRead;
                    finishedUnknown |= endOfUnknown;
                    // Percent is the fraction times 10000. For example, 512 of 1024 bytes gives
                    // 5000. isFinish becomes true once bytesRead reaches contentLength(), or at
                    // end of stream when the length is unknown.
                    final float progress = length < 0 ? (endOfUnknown ? 1.0f : 0f)
                            : bytesRead / (length * 1.0f);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // progress is captured when the read happens, so later reads cannot
                            // change a post that is already queued.
                            listener.onProgress(url, (int)(progress*10000), progress >= 1.0f);
                        }
                    });
                }
                return result;
            }
        };
    }

    @Override
    public long contentLength() {
        return responseBody.contentLength();
    }

    @Override
    public MediaType contentType() {
        return responseBody.contentType();
    }
}
