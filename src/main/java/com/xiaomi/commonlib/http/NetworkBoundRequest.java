package com.xiaomi.commonlib.http;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.concurrent.Executor;

import io.reactivex.Observable;

/**
 * Sends one change to the backend and, when the backend accepts it (NetResponse success), applies
 * it locally and answers SUCCESS with the given result; otherwise ERROR with the backend's code.
 */
public abstract class NetworkBoundRequest<ResultType, RequestType, ResponseType> {
    private final ResultType result;
    private final RequestType request;
    private final MutableLiveData<Resource<ResultType>> liveData = new MutableLiveData<>();
    private boolean started;

    protected NetworkBoundRequest(ResultType result, RequestType request) {
        this.result = result;
        this.request = request;
    }

    protected abstract Observable<NetResponse<ResponseType>> updateRemoteData(RequestType request);

    /** Applies the accepted change locally; runs before SUCCESS is posted. */
    protected abstract void updateLocalData(RequestType request, ResponseType response);

    public LiveData<Resource<ResultType>> getResult() {
        if (!started) {
            started = true;
            post(Resource.<ResultType>loading(null));
            Observable<NetResponse<ResponseType>> remote = updateRemoteData(request);
            if (remote == null) {
                post(Resource.<ResultType>error(new HttpException("no request")));
            } else {
                remote.subscribe(response -> {
                    if (response != null && response.isSuccess()) {
                        updateLocalData(request, response.getData());
                        post(Resource.success(result));
                    } else {
                        post(Resource.<ResultType>error(response == null ? new HttpException("empty response")
                                : new HttpException(response.getMsg(), response.getCode())));
                    }
                }, error -> post(Resource.<ResultType>error(new HttpException(error))));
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
