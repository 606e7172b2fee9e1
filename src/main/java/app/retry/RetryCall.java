/*
 * Runs a Retrofit call synchronously with retries, an overall timeout and listener notifications.
 * execute starts an okio watchdog that cancels the current call and sets the canceled flag. Each
 * pass then prepares listeners, executes, records any error, decides whether to retry, finishes
 * the attempt, clones the call and waits. Afterwards the watchdog is stopped, listeners are
 * notified and reset, and the response is returned or the last error is thrown. lastError,
 * retryCount, canceled and call are shared across attempts, and call is replaced by a clone on
 * each retry so the watchdog always cancels the live one.
 */
package app.retry;

import com.fenrerex.http.AbstractRequest;
import com.fenrerex.http.CallListener;
import com.fenrerex.http.HttpConfig;
import com.fenrerex.http.HttpManager;
import com.fenrerex.http.exception.PWException;

import calls.RequestTags.RequestTag;

import http.cache.rx.RequestConfig;

import io.reactivex.Observer;

import java.io.EOFException;
import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ConcurrentModificationException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicBoolean;

import okio.AsyncTimeout;

import request.RequestSettings;

import retrofit2.Call;
import retrofit2.HttpException;
import retrofit2.Response;

import util.log.HttpLog;

import app.util.NetworkState;

public class RetryCall<T> extends AbstractRequest<T> {
    /**
     * Cleared by prepareAttempt at the start of each attempt and set when an attempt fails.
     * shouldRetry may wrap it, and throwLastError uses it after the loop.
     */
    private Throwable lastError;
    /**
     * Incremented in a finally block after every attempt, so it equals the number of attempts
     * made. resetAttempts sets it back to zero.
     */
    private int retryCount;
    private final int requestType;
    private RequestConfig.RequestOptions2 options;
    private AsyncTimeout timeout;
    /**
     * Set to true only by the watchdog's timedOut, and cleared when the timeout starts and stops.
     */
    private volatile AtomicBoolean canceled = new AtomicBoolean(false);
    /**
     * Uses options.timeout when positive, otherwise the configured connect timeout. A value of
     * zero or below disables the watchdog.
     */
    private long timeoutMs;
    private CallListener eventListener;

    /**
     * options must be non-null because its timeout is read at once. Listeners added here are
     * removed by resetAttempts at the end of execute.
     */
    public RetryCall(String url, Call<T> call, int requestType, RequestConfig.RequestOptions2 options) {
        super(url, call);
        this.options = options;
        this.requestType = requestType;
        HttpConfig config = HttpManager.getInstance().getConfig();
        if (options.timeout > 0L) {
            this.timeoutMs = options.timeout;
        } else {
            this.timeoutMs = config.getConnectTimeout();
        }

        this.addListeners();
        HttpLog.logDefault("retry count: " + this.options.callback.getRetryCount());
    }

    /**
     * Maps the final error in this order: no network gives a CALLER_NO_NET PWException; an enabled
     * cache strategy gives code 1016 and an active one 1017, both with its limit; otherwise the
     * error is rethrown by type, and a checked non-IO error is wrapped in a RuntimeException. A
     * null error also becomes a RuntimeException.
     */
    private void throwLastError() throws IOException {
        if (this.lastError == null) {
            throw new RuntimeException("unknown error");
        } else {
            HttpLog.logDefault("stop request for reason: " + this.lastError);
            this.lastError.printStackTrace();
            HttpLog.logDefault("current call: " + this.call);
            if (!NetworkState.isNetworkAvailable(HttpManager.getInstance().getContext())) {
                throw new PWException(this.lastError, PWException.ERROR.CALLER_NO_NET);
            } else {
                RequestSettings settings = HttpManager.getInstance().getConfig().getCacheStrategy();
                if (settings != null && settings.isEnabled()) {
                    throw new PWException(this.lastError, 1016, settings.getLimit());
                } else if (settings != null && settings.isActive()) {
                    throw new PWException(this.lastError, 1017, settings.getLimit());
                } else if (this.lastError instanceof PWException) {
                    throw (PWException)this.lastError;
                } else if (this.lastError instanceof IOException) {
                    throw (IOException)this.lastError;
                } else if (this.lastError instanceof RuntimeException) {
                    throw (RuntimeException)this.lastError;
                } else {
                    throw new RuntimeException(this.lastError);
                }
            }
        }
    }

    /**
     * The delay grows linearly with attempts: waitInterval plus (retryCount - 1) times
     * waitIncrement. With 500 and 200, the wait after the second attempt is 700 ms. It returns
     * true only when interrupted, which ends the loop after restoring the interrupt flag.
     */
    private boolean waitBeforeRetry() {
        long waitMs = (long)(this.options.callback.getWaitInterval() + (this.retryCount - 1) * this.options.callback.getWaitIncrement());
        HttpLog.logDefault("wait time: " + waitMs + "ms");

        try {
            Thread.sleep(waitMs);
            return false;
        } catch (InterruptedException e) {
            HttpLog.logDefault("wait timeout ");
            Thread.currentThread().interrupt();
            return true;
        }
    }

    private void addListeners() {
        this.addListener(this.options.requestStub);
        this.eventListener = HttpManager.getInstance().getConfig().createCache();
        this.addListener(this.eventListener);
    }

    /**
     * Registers the listeners with the global event listener under this attempt's tag.
     * finishAttempt removes that registration, so each attempt registers again.
     */
    private void addOkHttpListener(RequestTag tag) {
        HttpLog.log("RetryRequestExecutor", "addOkHttpListener key: " + tag.getKey());
        if (this.options.requestStub != null) {
            HttpManager.getInstance().getEventListener().addListener(tag, this.options.requestStub);
        }

        if (this.eventListener != null) {
            HttpManager.getInstance().getEventListener().addListener(tag, this.eventListener);
        }

    }

    private void resetAttempts() {
        this.retryCount = 0;
        this.removeListeners();
    }

    private void updateCanceledFlag(boolean expect, boolean update) {
        if (this.canceled != null) {
            this.canceled.compareAndSet(expect, update);
        }

    }

    /**
     * retryCount counts completed attempts, and retrying continues while it does not exceed the
     * configured count. A configured count of 2 therefore allows 3 attempts. A missing error, such
     * as a null response, allows a retry. Lost network replaces the error with CALLER_NO_NET and
     * stops.
     */
    private boolean shouldRetry() {
        if (this.retryCount > this.options.callback.getRetryCount()) {
            if (this.retryCount > 1) {
                HttpLog.logDefault("retry " + this.retryCount + " times, stop now");
            }

            return false;
        } else if (this.lastError != null) {
            HttpLog.logDefault("request error: " + this.lastError.toString());
            if (!NetworkState.isNetworkAvailable(HttpManager.getInstance().getContext())) {
                this.lastError = new PWException(this.lastError, PWException.ERROR.CALLER_NO_NET);
                HttpLog.logDefault("request error: network disconnected");
                return false;
            } else {
                int code = 0;
                PWException pwException;
                if (this.lastError instanceof PWException) {
                    pwException = (PWException)this.lastError;
                    code = pwException.getCode();
                    // Among HTTP errors, only status 408, 500, 504 or 507 leads to a retry.
                    if (code == PWException.ERROR.HTTP_ERROR && this.isRetryableCode(pwException.getHttpCode())) {
                        return true;
                    }

                    HttpLog.logDefault("PWException error str: " + PWException.errCode2Str(code));
                }

                // Other errors are retried only for connection, socket-timeout, unknown-host,
                // timeout, EOF, ConcurrentModification or ArrayIndexOutOfBounds exceptions, or the
                // PWException codes CONNECT_ERROR, CONNECT_TIME_OUT and HOST_ERROR.
                if (!(this.lastError instanceof ConnectException) && !(this.lastError instanceof SocketTimeoutException) && code != PWException.ERROR.CONNECT_ERROR && code != PWException.ERROR.CONNECT_TIME_OUT && code != PWException.ERROR.HOST_ERROR && !(this.lastError instanceof ConcurrentModificationException) && !(this.lastError instanceof ArrayIndexOutOfBoundsException) && !(this.lastError instanceof UnknownHostException) && !(this.lastError instanceof TimeoutException) && !(this.lastError instanceof EOFException)) {
                    return false;
                } else {
                    return true;
                }
            }
        } else {
            return true;
        }
    }

    /**
     * Runs after every attempt, including successful ones, when lastError is null.
     */
    private void finishAttempt() {
        this.notifyError(this.lastError);
        this.removeOkHttpListener(this.call.request().tag(RequestTag.class));
    }

    /**
     * Clearing lastError first means a success is never shadowed by an earlier failure.
     */
    private void prepareAttempt() {
        if (this.retryCount > 0) {
            HttpLog.logDefault("retry: " + this.retryCount);
        }

        this.lastError = null;
        this.notifyRetry();
        this.addOkHttpListener(this.call.request().tag(RequestTag.class));
    }

    @Override
    public Response<T> execute(Observer<? super Response<T>> observer) throws IOException {
        this.notifyHttpError(this.requestType, this.options.callback);
        // One timeout covers all attempts and waits together, not each attempt separately.
        this.startTimeout();
        boolean succeeded = false;
        Response<T> response;

        // Repeat the call until it succeeds, is canceled, the retry policy gives up or the wait is interrupted
        do {
            this.prepareAttempt();
            try {
                response = this.call.execute();
                if (response != null) {
                    if (response.isSuccessful()) {
                        succeeded = true;
                        HttpLog.logDefault("request success!!");
                    } else {
                        // A non-2xx response is turned into a PWException and dropped, so if
                        // retries run out the error is thrown instead of the response being
                        // returned.
                        this.lastError = PWException.handleException(new HttpException(response));
                        response = null;
                    }
                }
            } catch (Exception e) {
                // When the watchdog has fired, the exception caused by the cancellation is
                // recorded as CALL_TIME_OUT.
                if (this.isCanceled2()) {
                    this.lastError = new PWException(e, PWException.ERROR.CALL_TIME_OUT);
                } else {
                    this.lastError = e;
                }
                response = null;
            } finally {
                ++this.retryCount;
            }

            // Stop is decided before finishAttempt, so any error that shouldRetry rewrites, such
            // as CALLER_NO_NET, is the one passed to notifyError.
            boolean stop = succeeded || this.isCanceled2() || !this.shouldRetry();
            this.finishAttempt();
            if (stop) {
                break;
            }

            // Observers that implement RetryListener are told the number of attempts so far,
            // before the wait.
            if (observer instanceof RetryListener) {
                RetryListener listener = (RetryListener)observer;
                if (listener != null) {
                    listener.onRetry(this.retryCount);
                }
            }

            // A Retrofit call can run only once, so each retry uses a fresh clone. The watchdog
            // cancels whatever this field holds when it fires.
            this.call = this.call.clone();
        } while (!this.waitBeforeRetry());

        this.stopTimeout();
        // retryCount minus one is the number of retries after the first attempt.
        this.notifyResponse(this.retryCount - 1, response != null ? response.raw() : null);
        this.notifyFailure(this.options);
        this.resetAttempts();
        if (response != null) {
            return response;
        } else {
            this.throwLastError();
            return null;
        }
    }

    /**
     * Clears any stale canceled flag, then arms the watchdog. okio calls timedOut from its own
     * thread if exit has not been called within timeoutMs of enter.
     */
    private void startTimeout() {
        this.updateCanceledFlag(true, false);
        if (this.hasTimeout()) {
            this.timeout = new AsyncTimeout() {
                @Override
                protected void timedOut() {
                    HttpLog.logDefault("call timeout !! so cancel this request");
                    if (RetryCall.this.call != null) {
                        RetryCall.this.call.cancel();
                    }

                    RetryCall.this.updateCanceledFlag(false, true);
                }
            };
            HttpLog.logDefault("call timeout: " + this.timeoutMs);
            this.timeout.timeout(this.timeoutMs, TimeUnit.MILLISECONDS);
            this.timeout.enter();
        }

    }

    /**
     * Disarms the watchdog and clears the flag, so the next execute starts uncanceled.
     */
    private void stopTimeout() {
        if (this.timeout != null) {
            this.timeout.exit();
            this.updateCanceledFlag(true, false);
        }

    }

    private boolean hasTimeout() {
        return this.timeoutMs > 0L;
    }

    private boolean isRetryableCode(int httpCode) {
        return httpCode == 408 || httpCode == 500 || httpCode == 504 || httpCode == 507;
    }

    private boolean isCanceled2() {
        return this.canceled != null && this.canceled.get();
    }

    private void removeListeners() {
        this.removeListener(this.eventListener);
        if (this.options != null) {
            this.removeListener(this.options.requestStub);
        }

    }

    private void removeOkHttpListener(RequestTag tag) {
        HttpManager.getInstance().getEventListener().removeListener(tag);
    }

    @Override
    public boolean isCanceled() {
        return !this.call.isCanceled();
    }
}
