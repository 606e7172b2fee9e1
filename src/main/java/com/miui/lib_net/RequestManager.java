package com.miui.lib_net;

import androidx.annotation.NonNull;

import com.miui.lib_net.exception.BaseError;
import com.miui.lib_net.exception.ParseError;
import com.miui.lib_net.interceptor.TokenInterceptor;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import app.net.callback.Converter;
import app.net.callback.RequestCallback;
import app.net.callback.ResultCallback;
import app.net.parser.ResponseParser;
import app.request.BaseRequest;
import app.request.DeleteRequest;
import app.request.GetRequest;
import app.request.PostRequest;
import app.request.PutRequest;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;
import request.RequestSpec;

/**
 * Sends request specs: the spec's type picks the method (1 GET, the cacheable reads; 2 POST, the changes; 3 PUT, 4 DELETE), the
 * answer is parsed into the spec's response class by the spec's parser. A 401 goes through
 * TokenInterceptor's refresh first. Results and errors arrive on OkHttp's thread.
 */
public class RequestManager {
    private static final RequestManager INSTANCE = new RequestManager();

    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .addInterceptor(new TokenInterceptor())
            .build();

    public static RequestManager getInstance() {
        return INSTANCE;
    }

    /**
     * @param requestCallback gets the (converted) result or the BaseError
     * @param resultCallback  used instead when there is no requestCallback
     * @param converter       optional, turns the parsed answer into what the callbacks get
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public <R> void request(final RequestSpec spec, final RequestCallback<R> requestCallback,
                            final ResultCallback<R> resultCallback, final Converter converter) {
        final Call call;
        try {
            call = client.newCall(executorFor(spec).build());
        } catch (RuntimeException e) {
            deliverError(new BaseError(BaseError.CODE_NETWORK, String.valueOf(e.getMessage()), e), requestCallback, resultCallback);
            return;
        }
        call.enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call c, @NonNull IOException e) {
                deliverError(new BaseError(BaseError.CODE_NETWORK, String.valueOf(e.getMessage()), e), requestCallback, resultCallback);
            }

            @Override
            public void onResponse(@NonNull Call c, @NonNull Response response) {
                String body;
                try (ResponseBody responseBody = response.body()) {
                    body = responseBody == null ? "" : responseBody.string();
                } catch (IOException e) {
                    deliverError(new BaseError(BaseError.CODE_NETWORK, String.valueOf(e.getMessage()), e), requestCallback, resultCallback);
                    return;
                }
                if (!response.isSuccessful()) {
                    deliverError(new BaseError(response.code(), body), requestCallback, resultCallback);
                    return;
                }
                Object result;
                try {
                    ResponseParser parser = spec.newParser();
                    result = parser.parse(body, spec.getResponseClass());
                    if (converter != null) {
                        result = converter.convert(result);
                    }
                } catch (ParseError e) {
                    deliverError(e, requestCallback, resultCallback);
                    return;
                } catch (RuntimeException e) {
                    deliverError(new ParseError(String.valueOf(e.getMessage()), e), requestCallback, resultCallback);
                    return;
                }
                if (requestCallback != null) {
                    requestCallback.onRequestResult((R) result);
                } else if (resultCallback != null) {
                    resultCallback.onResult((R) result);
                }
            }
        });
    }

    private static BaseRequest executorFor(RequestSpec spec) {
        switch (spec.getType()) {
            case 2:
                return new PostRequest(spec);
            case 3:
                return new PutRequest(spec);
            case 4:
                return new DeleteRequest(spec);
            default: // 1
                return new GetRequest(spec);
        }
    }

    private static <R> void deliverError(BaseError error, RequestCallback<R> requestCallback, ResultCallback<R> resultCallback) {
        if (requestCallback != null) {
            requestCallback.onRequestError(error);
        } else if (resultCallback != null) {
            resultCallback.onError(error);
        }
    }
}
