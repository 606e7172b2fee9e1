/*
 * Times each request and hands its outcome to RequestStat before passing the result on to the
 * subclass. _onStart stores a start timestamp and then calls onPreRequest. _onSuccess and
 * _onFailure report using that timestamp and the stored event name, log status and header details,
 * and then call the abstract onSuccess or onFailure. The event name is either given directly or
 * built from the request's "name" and "id" parameters. _onStart must run before either outcome
 * callback, or the measured time is taken from a zero start.
 */
package app.observer;

import android.app.Activity;
import android.app.Fragment;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;

import com.fenrerex.http.RequestObserver;
import com.fenrerex.http.Result;
import com.fenrerex.http.exception.PWException;
import com.fenrerex.lantarex.PLog;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

public abstract class BaseObserver<T> extends RequestObserver<T> {
    private final static String TAG = "PWBaseObserver";
    private final static boolean DEBUG = true;

    /**
     * Set only by _onStart from elapsedRealtime, and read by both report calls to compute the
     * response time.
     */
    private long mStartTs;
    /**
     * Stays null when no name or usable parameters are given. RequestStat returns early for a null
     * or empty name, so such requests are never reported.
     */
    private String mStatEventName;

    private RequestStat mRequestStat = new RequestStat();

    public BaseObserver() {
        super();
    }

    public BaseObserver(View view) {
        super(view);
    }

    public BaseObserver(Activity activity) {
        super(activity);
    }

    public BaseObserver(Fragment fragment) {
        super(fragment);
    }

    public BaseObserver(androidx.fragment.app.Fragment fragment) {
        super(fragment);
    }

    public BaseObserver(View view, Map<String, String> reqParams) {
        super(view);
        mStatEventName = buildStatEventName(reqParams);
    }

    public BaseObserver(View view, String eventName) {
        super(view);
        mStatEventName = eventName;
    }

    public BaseObserver(Activity activity, Map<String, String> reqParams) {
        super(activity);
        mStatEventName = buildStatEventName(reqParams);
    }

    public BaseObserver(Activity activity, String eventName) {
        super(activity);
        mStatEventName = eventName;
    }

    public BaseObserver(Fragment fragment, Map<String, String> reqParams) {
        super(fragment);
        mStatEventName = buildStatEventName(reqParams);
    }

    public BaseObserver(Fragment fragment, String eventName) {
        super(fragment);
        mStatEventName = eventName;
    }

    public BaseObserver(androidx.fragment.app.Fragment fragment, Map<String, String> reqParams) {
        super(fragment);
        mStatEventName = buildStatEventName(reqParams);
    }

    public BaseObserver(androidx.fragment.app.Fragment fragment, String eventName) {
        super(fragment);
        mStatEventName = eventName;
    }

    public BaseObserver(Map<String, String> reqParams) {
        super();
        mStatEventName = buildStatEventName(reqParams);
    }

    public BaseObserver(String eventName) {
        super();
        mStatEventName = eventName;
    }

    /**
     * Returns null for a null or empty map. With only "name" set, the name is used as is. With
     * both set, they are joined by an underscore, so name "home" and id "12" give "home_12".
     */
    private String buildStatEventName(Map<String, String> params) {
        if (params == null || params.isEmpty()) {
            return null;
        }
        String result = null;
        String resourceName = params.get("name");
        String resourceId = params.get("id");

        if (!TextUtils.isEmpty(resourceName)) {
            result = resourceName;
        }

        if (!TextUtils.isEmpty(resourceId)) {
            result = result + "_" + resourceId;
        }

        return result;
    }

    /**
     * Final, so subclasses cannot skip timing. The timestamp is taken before onPreRequest, so time
     * spent in that hook counts toward the reported response time.
     */
    @Override
    public final void _onStart() {
        if (DEBUG) PLog.debug(TAG, "request start");
        mStartTs = SystemClock.elapsedRealtime();
        onPreRequest();
    }

    @Override
    public final void _onSuccess(Result<T> response) {
        if (DEBUG) PLog.debug(TAG, "request success");
        // Reporting comes before onSuccess, so the subclass's own handling is not counted in the
        // elapsed time.
        mRequestStat.reportSuccess(mStatEventName, mStartTs);

        if (response.isFromCache()) {
            if (DEBUG) PLog.debug(TAG, "this result is load from cache!!");
        }

        // The header source depends on the payload type. A ResponseStatus payload and any other
        // payload use the observer's raw response. A wrapped Retrofit Response uses its own raw
        // OkHttp response, and its body's status code is logged only when that body is a
        // ResponseStatus.
        T data = response.getData();
        if (data instanceof ResponseStatus) {
            int statusCode = ((ResponseStatus) data).getStatusCode();
            updateGroupInfo(getRawResponse());
            if (DEBUG) PLog.debug(TAG, "status code is: " + statusCode);
        } else if (data instanceof retrofit2.Response) {
            retrofit2.Response temp = (retrofit2.Response) data;
            Object body = temp.body();
            updateGroupInfo(temp.raw());
            if (body instanceof ResponseStatus) {
                if (DEBUG) PLog.debug(TAG, "status code is: " + ((ResponseStatus) body).getStatusCode());
            }
        } else {
            updateGroupInfo(getRawResponse());
        }

        onSuccess(response);
    }

    /**
     * The exception may be null. Error details are logged only when it is present, and a stack
     * trace is printed only for the UNKNOWN code.
     */
    @Override
    public final void _onFailure(Result<T> response) {
        PWException exception = response.getException();

        Map<String, Object> failedMap = new HashMap<>();
        if (exception != null) {
            PLog.debug(TAG, "request failed: " + exception.getMessage()
                    + ". with error: " + PWException.errCode2Str(exception.getCode()));

            if (exception.getCode() == PWException.ERROR.UNKNOWN) {
                exception.printStackTrace();
            }

            failedMap.put("errcode", exception.getCode());
            String cause = exception.getMessage();
            failedMap.put("cause", cause);
            if (exception.getCode() == PWException.ERROR.HTTP_ERROR) {
                int errCode = exception.getHttpCode();
                failedMap.put("httpcode", "" + errCode);

                if (DEBUG) {
                    PLog.debug(TAG, "request http error, error code: " + errCode + " error message: " + cause);
                }
            }
        }

        // Reporting happens after logging and before the subclass callback, with the same event
        // name and start time used for successes.
        mRequestStat.reportFailure(mStatEventName, exception, mStartTs);

        onFailure(response);
    }

    /**
     * Reads the "Ott-Group" header only to log it. A null response returns after the first log
     * line.
     */
    private void updateGroupInfo(Response response) {
        String groupName = "Ott-Group";
        if (DEBUG) PLog.debug(groupName, "try update group info from server for interface: " + mStatEventName);
        if (response == null) {
            return;
        }

        String groups = response.header("Ott-Group");

        if (DEBUG) PLog.debug(groupName, "ott group info is: " + groups);
    }

    /**
     * Optional hook with an empty default. It runs at request start, after the start timestamp is
     * taken.
     */
    public void onPreRequest() {

    }

    /**
     * Called last in _onSuccess, after reporting and logging.
     */
    public abstract void onSuccess(Result<T> response);

    /**
     * Called last in _onFailure, after the failure report.
     */
    public abstract void onFailure(Result<T> response);

    private static final String HEADER_OTT_GROUP = "Ott-Group";
    private static String sGroup;

}
