package com.xiaomi.commonlib.http;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.concurrent.Executor;

import io.reactivex.Observable;

/**
 * Loads data whose answer is not wrapped in NetResponse: LOADING, then SUCCESS with the answer or
 * ERROR. Nothing is kept locally, so shouldFetchDataFromRemote sees null; false skips the request.
 */
public abstract class NetworkBoundResource<ResultType, RequestType> {
    private final MutableLiveData<Resource<ResultType>> liveData = new MutableLiveData<>();
    private boolean started;

    protected abstract Observable<RequestType> fetchDataFromRemote();

    protected boolean shouldFetchDataFromRemote(ResultType data) {
        return true;
    }

    /** Turns the answer into the result; by default it is the same object. */
    @SuppressWarnings("unchecked")
    protected ResultType convertData(RequestType data) {
        return (ResultType) data;
    }

    public LiveData<Resource<ResultType>> getResult() {
        if (!started) {
            started = true;
            post(Resource.<ResultType>loading(null));
            if (!shouldFetchDataFromRemote(null)) {
                post(Resource.<ResultType>success(null));
                return liveData;
            }
            Observable<RequestType> remote = fetchDataFromRemote();
            if (remote == null) {
                post(Resource.<ResultType>error(new HttpException("no request")));
            } else {
                remote.subscribe(data -> post(Resource.success(convertData(data))),
                        error -> post(Resource.<ResultType>error(new HttpException(error))));
            }
        }
        return liveData;
    }

    private void post(final Resource<ResultType> value) {
        Executor main = HttpExecutorHolder.getMainExecutor();
        if (main != null) {
            main.execute(() -> liveData.setValue(value));
        } else {
            liveData.postValue(value);
        }
    }
}
