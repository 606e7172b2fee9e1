package com.xiaomi.commonlib.http;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.Executor;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

/**
 * Loads one piece of data from the backend and, when asked, keeps it on the device.
 * The cache rule: data kept locally (per user and cache key) is answered without a request
 * unless {@link #shouldFetchDataFromRemote} says the copy must be refreshed; the default is to
 * fetch only when nothing is kept. A successful fetch replaces the kept copy; a failed fetch can
 * fall back to it.
 */
public abstract class DataResource<ResultType, RequestType> {

    /** What the cache key needs from the app: the signed-in user and the params to leave out. */
    public interface ParamsProvider {
        String getUserId();

        String[] getExcludedParams();
    }

    private static final String PREFS = "data_resource";
    private static final Gson GSON = new Gson();

    private static Executor mainExecutor;
    private static Executor ioExecutor;
    private static ParamsProvider paramsProvider;
    private static Context appContext;

    public static void init(Executor main, Executor io, ParamsProvider provider, Context context) {
        mainExecutor = main;
        ioExecutor = io;
        paramsProvider = provider;
        appContext = context == null ? null : context.getApplicationContext();
    }

    private final MutableLiveData<ResultWrapper<ResultType>> result = new MutableLiveData<>();
    private boolean saveDataToLocal;
    private boolean postLocalDataOnFetchRemoteData;
    private boolean postLocalDataOnFetchRemoteDataFail;
    private boolean started;
    private Disposable disposable;

    protected abstract Observable<NetResponse<RequestType>> fetchDataFromRemote();

    /** Whether a request is needed although {@code data} is kept locally (null: nothing kept). */
    protected boolean shouldFetchDataFromRemote(ResultType data) {
        return data == null;
    }

    /** Turns the backend's data into the result; by default it is the same object. */
    @SuppressWarnings("unchecked")
    protected ResultType convertData(RequestType data) {
        return (ResultType) data;
    }

    /** The key the local copy is kept under; a URL loses the params the app excludes. */
    protected String getCacheKey() {
        return getClass().getName();
    }

    public DataResource<ResultType, RequestType> saveDataToLocal(boolean save) {
        this.saveDataToLocal = save;
        return this;
    }

    public DataResource<ResultType, RequestType> postLocalDataOnFetchRemoteData(boolean post) {
        this.postLocalDataOnFetchRemoteData = post;
        return this;
    }

    public DataResource<ResultType, RequestType> postLocalDataOnFetchRemoteDataFail(boolean post) {
        this.postLocalDataOnFetchRemoteDataFail = post;
        return this;
    }

    /** Starts loading on the first call; the LiveData receives the states in turn. */
    @SuppressWarnings("unchecked")
    public <R extends Resource<ResultType>> LiveData<R> getResult() {
        if (!started) {
            started = true;
            post(Status.LOADING, null, null);
            runOn(ioExecutor, this::load);
        }
        return (LiveData<R>) (LiveData<?>) result;
    }

    private void load() {
        final ResultType local = saveDataToLocal ? readLocal() : null;
        if (local != null && !shouldFetchDataFromRemote(local)) {
            post(Status.SUCCESS, local, null);
            return;
        }
        if (local != null && postLocalDataOnFetchRemoteData) {
            post(Status.LOCALDATA, local, null);
        }
        Observable<NetResponse<RequestType>> remote = fetchDataFromRemote();
        if (remote == null) {
            onFail(local, new HttpException("no request"));
            return;
        }
        disposable = remote.subscribe(response -> {
            if (response != null && response.isSuccess()) {
                ResultType data = convertData(response.getData());
                if (saveDataToLocal) {
                    writeLocal(data);
                }
                post(Status.SUCCESS, data, null);
            } else {
                onFail(local, response == null ? new HttpException("empty response")
                        : new HttpException(response.getMsg(), response.getCode()));
            }
        }, error -> onFail(local, new HttpException(error)));
    }

    private void onFail(ResultType local, HttpException exception) {
        if (local != null && postLocalDataOnFetchRemoteDataFail) {
            post(Status.LOCALDATA, local, null);
        }
        post(Status.ERROR, null, exception);
    }

    private void post(Status status, ResultType data, HttpException exception) {
        final ResultWrapper<ResultType> value = new ResultWrapper<>(status, data, exception);
        runOn(mainExecutor, () -> result.setValue(value));
    }

    private static void runOn(Executor executor, Runnable runnable) {
        if (executor != null) {
            executor.execute(runnable);
        } else {
            runnable.run();
        }
    }

    String localKey() {
        String key = getCacheKey();
        if (paramsProvider != null && key != null && key.contains("?")) {
            String[] excluded = paramsProvider.getExcludedParams();
            Uri uri = Uri.parse(key);
            Uri.Builder builder = uri.buildUpon().clearQuery();
            for (String name : uri.getQueryParameterNames()) {
                boolean skip = false;
                for (int i = 0; excluded != null && i < excluded.length; i++) {
                    skip |= TextUtils.equals(excluded[i], name);
                }
                if (!skip) {
                    for (String v : uri.getQueryParameters(name)) {
                        builder.appendQueryParameter(name, v);
                    }
                }
            }
            key = builder.build().toString();
        }
        String user = paramsProvider == null ? null : paramsProvider.getUserId();
        return (user == null ? "" : user) + "|" + key;
    }

    private SharedPreferences prefs() {
        return appContext == null ? null : appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private Type resultType() {
        Type t = getClass().getGenericSuperclass();
        while (t instanceof Class) {
            t = ((Class<?>) t).getGenericSuperclass();
        }
        return t instanceof ParameterizedType ? ((ParameterizedType) t).getActualTypeArguments()[0] : Object.class;
    }

    private ResultType readLocal() {
        SharedPreferences prefs = prefs();
        String json = prefs == null ? null : prefs.getString(localKey(), null);
        if (json == null) {
            return null;
        }
        try {
            return GSON.fromJson(json, resultType());
        } catch (RuntimeException e) {
            return null;
        }
    }

    private void writeLocal(ResultType data) {
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            if (data == null) {
                prefs.edit().remove(localKey()).apply();
            } else {
                prefs.edit().putString(localKey(), GSON.toJson(data)).apply();
            }
        }
    }
}
