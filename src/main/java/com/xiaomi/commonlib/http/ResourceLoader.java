package com.xiaomi.commonlib.http;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

import io.reactivex.Observable;

/**
 * Loads data whose answer is not wrapped in NetResponse (the remote Observable's item is the
 * answer), keeping the last good answer when asked: in memory (saveDataToLocal) and in the app's
 * preferences (saveDataToSP), under the loader's class name. The LiveData receives LOADING, the
 * kept copy as LOCALDATA when postLocalDataOnFetchRemoteData is set, then SUCCESS with the answer;
 * on failure the kept copy as LOCALDATA (postLocalDataOnFetchRemoteDataFail), then ERROR.
 */
public abstract class ResourceLoader<ResultType, RequestType> {
    private static final String PREFS = "resource_loader";
    private static final Gson GSON = new Gson();
    private static final Map<String, String> MEMORY = new ConcurrentHashMap<>();

    private final MutableLiveData<Resource<ResultType>> liveData = new MutableLiveData<>();
    private boolean started;
    private boolean saveDataToLocal;
    private boolean saveDataToSP;
    private boolean postLocalDataOnFetchRemoteData;
    private boolean postLocalDataOnFetchRemoteDataFail;

    protected abstract Observable<RequestType> fetchDataFromRemote();

    /** Whether to ask the backend although {@code memory} (the kept copy, or null) is there. */
    protected boolean shouldFetchDataFromRemote(ResultType memory) {
        return memory == null;
    }

    /** Turns the answer into the result; by default it is the same object. */
    @SuppressWarnings("unchecked")
    protected ResultType convertData(RequestType data) {
        return (ResultType) data;
    }

    public ResourceLoader<ResultType, RequestType> saveDataToLocal(boolean save) {
        saveDataToLocal = save;
        return this;
    }

    public ResourceLoader<ResultType, RequestType> saveDataToSP(boolean save) {
        saveDataToSP = save;
        return this;
    }

    public ResourceLoader<ResultType, RequestType> postLocalDataOnFetchRemoteData(boolean post) {
        postLocalDataOnFetchRemoteData = post;
        return this;
    }

    public ResourceLoader<ResultType, RequestType> postLocalDataOnFetchRemoteDataFail(boolean post) {
        postLocalDataOnFetchRemoteDataFail = post;
        return this;
    }

    /** Starts loading on the first call. */
    public LiveData<Resource<ResultType>> getResult() {
        if (!started) {
            started = true;
            post(Resource.<ResultType>loading(null));
            final ResultType local = readLocal();
            if (local != null && !shouldFetchDataFromRemote(local)) {
                post(Resource.success(local));
                return liveData;
            }
            if (local != null && postLocalDataOnFetchRemoteData) {
                post(Resource.localData(local));
            }
            Observable<RequestType> remote = fetchDataFromRemote();
            if (remote == null) {
                onFail(local, new HttpException("no request"));
            } else {
                remote.subscribe(answer -> {
                    ResultType data = convertData(answer);
                    writeLocal(answer == null ? null : GSON.toJson(data));
                    post(Resource.success(data));
                }, error -> onFail(local, new HttpException(error)));
            }
        }
        return liveData;
    }

    private void onFail(ResultType local, HttpException exception) {
        if (local != null && postLocalDataOnFetchRemoteDataFail) {
            post(Resource.localData(local));
        }
        post(Resource.<ResultType>error(exception));
    }

    private void post(Resource<ResultType> value) {
        Executor main = HttpExecutorHolder.getMainExecutor();
        if (main != null) {
            main.execute(() -> liveData.setValue(value));
        } else {
            liveData.postValue(value);
        }
    }

    private String key() {
        return getClass().getName();
    }

    private SharedPreferences prefs() {
        Context context = app.core.AppContextHolder.getAppContext();
        return context == null ? null : context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private ResultType readLocal() {
        String json = saveDataToLocal ? MEMORY.get(key()) : null;
        if (json == null && saveDataToSP) {
            SharedPreferences prefs = prefs();
            json = prefs == null ? null : prefs.getString(key(), null);
        }
        if (json == null) {
            return null;
        }
        try {
            return GSON.fromJson(json, resultType());
        } catch (RuntimeException e) {
            return null;
        }
    }

    private void writeLocal(String json) {
        if (json == null) {
            return;
        }
        if (saveDataToLocal) {
            MEMORY.put(key(), json);
        }
        SharedPreferences prefs = saveDataToSP ? prefs() : null;
        if (prefs != null) {
            prefs.edit().putString(key(), json).apply();
        }
    }

    private Type resultType() {
        Type t = getClass().getGenericSuperclass();
        while (t instanceof Class) {
            t = ((Class<?>) t).getGenericSuperclass();
        }
        return t instanceof ParameterizedType ? ((ParameterizedType) t).getActualTypeArguments()[0] : Object.class;
    }
}
