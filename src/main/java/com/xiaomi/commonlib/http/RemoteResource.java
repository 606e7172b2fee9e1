package com.xiaomi.commonlib.http;

import android.content.Context;

import java.util.concurrent.Executor;

/**
 * A resource that always asks the backend; it shares DataResource's executors and params.
 */
public abstract class RemoteResource<ResultType, RequestType> extends RemoteDataResource<ResultType, RequestType> {

    public interface ParamsProvider extends DataResource.ParamsProvider {
    }

    public static void init(Executor main, Executor io, ParamsProvider provider, Context context) {
        DataResource.init(main, io, provider, context);
    }
}
