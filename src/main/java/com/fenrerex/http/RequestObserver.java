/*
 * Base Rx observer for HTTP calls. Subclasses implement _onStart, _onSuccess and _onFailure. The
 * constructors bind the observer to a view, fragment, support fragment or activity through a
 * LifecycleTarget. Before a success or failure is delivered, the observer looks up the raw okhttp
 * Response or Request in the ObjectCache singleton, keyed by the hash code of the item or error,
 * and stores it for the getters. Error and completion both end in cleanUp, which disposes the
 * observer and releases the target.
 */
package com.fenrerex.http;

import android.app.Activity;
import android.app.Fragment;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.fenrerex.http.exception.PWException;

import io.reactivex.observers.DisposableObserver;

import okhttp3.Request;
import okhttp3.Response;

import app.retry.RetryListener;
import lifecycle.ActivityListener;
import lifecycle.FragmentActivityListener;
import lifecycle.FragmentListener;
import lifecycle.LifecycleTarget;
import lifecycle.SupportFragmentListener;
import lifecycle.ViewListener;
import util.log.HttpLog;
import http.cache.rx.ObjectCache;

/**
 * Turns each item or error into a Result. Callbacks are delivered only while the bound view,
 * fragment or activity is active; with no bound target they always run.
 */
public abstract class RequestObserver<T> extends DisposableObserver<T> implements RetryListener {
    /**
     * Static and non-final, so one value is shared by every instance. It gates only the log lines.
     */
    private static boolean DEBUG = true;
    private Request mRequest;
    private Response mRawResponse;
    private Throwable mException;


    /**
     * Null when built without a target or after cleanUp. In both cases the checks below let
     * callbacks through unconditionally.
     */
    protected LifecycleTarget mLifeCycle;

    public RequestObserver(View view) {
        if (view != null) {
            mLifeCycle = new ViewListener(view);
            mLifeCycle.setDisposable(this);
        }
    }

    public RequestObserver(Fragment fragment) {
        if (fragment != null) {
            mLifeCycle = new FragmentListener(fragment);
            ((FragmentListener)mLifeCycle).setDisposable(this);
        }
    }

    public RequestObserver(androidx.fragment.app.Fragment fragment) {
        if (fragment != null) {
            mLifeCycle = new SupportFragmentListener(fragment);
            ((SupportFragmentListener)mLifeCycle).setDisposable(this);
        }
    }

    public RequestObserver(Activity activity) {
        if (activity != null) {
            // FragmentActivity is tested first because it is also an Activity, and it needs the
            // fragment-aware listener.
            if (activity instanceof FragmentActivity) {
                mLifeCycle = new FragmentActivityListener((FragmentActivity)activity);
            } else {
                mLifeCycle = new ActivityListener(activity);
            }
            mLifeCycle.setDisposable(this);
        }
    }

    public RequestObserver() {

    }

    public abstract void _onSuccess(Result<T> result);

    public abstract void _onFailure(Result<T> result);

    public abstract void _onStart();

    @Override
    public void onStart() {
        callOnStart();
    }

    @Override
    public void onNext(T t) {
        Result<T> result;
        // Runs before the Result is built and delivered, so getRawResponse already returns the raw
        // response inside _onSuccess.
        onHandleRawResponse(t);
        result = new Result<>(t, null);

        if (t instanceof retrofit2.Response) {
            retrofit2.Response response = (retrofit2.Response)t;
            Response rawResponse = response.raw();
            // Only retrofit Response items are checked. The raw isCached header must equal "true"
            // exactly, so "TRUE" does not mark the result as cached.
            String isCached = rawResponse.header("isCached");
            if (!TextUtils.isEmpty(isCached) && isCached.equals("true")) {
                if (DEBUG) {
                    HttpLog.logDefault("result from cache");
                }
                result.setFromCache(true);
            }
        }

        if (mLifeCycle != null) {
            if (mLifeCycle.isActive()) {
                _onSuccess(result);
            }
        } else {
            _onSuccess(result);
        }
    }

    @Override
    public void onError(Throwable e) {
        if (DEBUG) {
            HttpLog.logDefault("onError");
        }
        // Recovers the Request stored for this error before conversion, so getRequest works inside
        // _onFailure.
        onHandleException(e);
        PWException exception = PWException.handleException(e);

        if (mLifeCycle != null) {
            if (mLifeCycle.isActive()) {
                _onFailure(new Result<>(exception));
            }
        } else {
            _onFailure(new Result<>(exception));
        }
        // Runs even when the target was inactive and _onFailure was skipped.
        cleanUp();
    }

    @Override
    public void onComplete() {
        if (DEBUG) {
            HttpLog.logDefault("onComplete");
        }
        cleanUp();
    }

    @Override
    public void onRetry(int retryCount) {

    }

    private void callOnStart() {
        if (mLifeCycle != null) {
            if (mLifeCycle.isActive()) {
                _onStart();
            }
        } else {
            _onStart();
        }
    }

    /**
     * Tolerates repeated calls: dispose is skipped once disposed, and the target is nulled after
     * its own cleanUp. mException is not cleared here.
     */
    private void cleanUp() {
        if (!isDisposed()) {
            dispose();
        }
        if (mLifeCycle != null) {
            mLifeCycle.cleanUp();
            mLifeCycle = null;
        }
        if (mRawResponse != null) {
            mRawResponse = null;
        }
        if (mRequest != null) {
            mRequest = null;
        }
    }

    public Request getRequest() {
        return mRequest;
    }

    public Response getRawResponse() {
        return mRawResponse;
    }

    public Throwable getException() {
        return mException;
    }

    public void setRequest(Request request) {
        mRequest = request;
    }

    public void setRawResponse(Response rawResponse) {
        mRawResponse = rawResponse;
    }

    public void setException(Throwable mException) {
        this.mException = mException;
    }

    public LifecycleTarget getLifeCycle() {
        return mLifeCycle;
    }


    private void onHandleException(Throwable e) {
        if (e == null)
            return;

        ObjectCache objectCache = null;
        try {
            objectCache = ObjectCache.getInstance();
        } catch (Exception e1) {
            e1.printStackTrace();
            // Without the cache there is nothing to look up, so the method ends here.
            return;
        }

        Object rawRequest;
        try {
            // Entries are matched by hashCode alone and removed on lookup, so a stored Request is
            // handed out at most once.
            rawRequest = objectCache.remove(e.hashCode());
        } catch (Exception exception) {
            exception.printStackTrace();
            rawRequest = null;
        }

        if (rawRequest != null) {
            // Only okhttp Request objects are kept; any other stored value is dropped after
            // removal.
            if (rawRequest instanceof Request) {
                setRequest((Request)rawRequest);
            }
        }
    }

    private void onHandleRawResponse(T t) {
        if (t == null)
            return;

        ObjectCache objectCache = null;
        try {
            objectCache = ObjectCache.getInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }

        Object rawResponse;
        // Unlike the error path, a failed getInstance leaves objectCache null, and this check
        // skips the lookup.
        if (objectCache != null) {
            try {
                rawResponse = objectCache.remove(t.hashCode());
            } catch (Exception exception) {
                exception.printStackTrace();
                rawResponse = null;
            }

            if (rawResponse != null) {
                if (rawResponse instanceof Response) {
                    setRawResponse((Response)rawResponse);
                }
            }
        }
    }
}
