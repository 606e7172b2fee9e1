/*
 * Turns any Throwable raised during a request into one unchecked exception that carries a category
 * code from ERROR, an optional HTTP status and a message. handleException picks the category by
 * testing the throwable's runtime type in a fixed order. It fills the message from errCode2Str,
 * except for HTTP failures, which keep their status and Retrofit's own message. getResponse walks
 * back through wrapped instances to recover the raw Retrofit response. getMessage and toString
 * fall back to the code's text when no message was stored.
 */
package com.fenrerex.http.exception;

import android.net.ParseException;
import android.text.TextUtils;

import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializer;
import com.google.gson.JsonSyntaxException;

import java.io.NotSerializableException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeoutException;

import javax.net.ssl.SSLHandshakeException;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;

import retrofit2.HttpException;
import retrofit2.Response;

public class PWException extends RuntimeException {
  /**
   * Category code from ERROR, fixed at construction.
   */
  private final int mCode;
  /**
   * HTTP status; it stays 0 unless handleException wraps an HttpException.
   */
  private int mHttpCode;
  /**
   * Starts as the wrapped throwable's message, and handleException overwrites it; when it is null
   * or empty, getMessage uses the code's text instead.
   */
  private String mMessage;
  /**
   * Only the three-argument constructor sets this; every other instance holds 0.
   */
  private int mNetStateReason;

  public PWException(Throwable throwable, int errorCode) {
    super(throwable);
    this.mCode = errorCode;
    if (throwable != null) {
      mMessage = throwable.getMessage();
    }
  }

  public PWException(Throwable throwable, int errorCode, int netStateReason) {
    super(throwable);
    this.mCode = errorCode;
    if (throwable != null) {
      mMessage = throwable.getMessage();
    }
    this.mNetStateReason = netStateReason;
  }

  /**
   * Strips any number of nested PWException layers through getCause, so a PWException around
   * another PWException around an HttpException still yields the response. Returns null when the
   * innermost cause is not an HttpException or the chain ends in null.
   */
  public static Response<?> getResponse(Throwable e) {
    Throwable throwable = e;
    while (throwable instanceof PWException) {
      throwable = throwable.getCause();
    }
    if (throwable instanceof HttpException) {
      HttpException httpException = (HttpException) throwable;
      return httpException.response();
    }
    return null;
  }

  /**
   * An existing PWException is returned unchanged, so handling the same error twice does not stack
   * wrappers. Every other input is wrapped with exactly one ERROR code, and only the first
   * matching instanceof test applies.
   */
  public static PWException handleException(Throwable e) {
    if (e instanceof PWException) {
      return (PWException) e;
    } else if (e instanceof HttpException) {
      HttpException httpException = (HttpException) e;
      PWException ex = new PWException(httpException, ERROR.HTTP_ERROR);
      // Keeps the status, e.g. 404, so toString appends "Http code: 404" and callers can read it
      // back through getHttpCode.
      ex.mHttpCode = httpException.code();
      // HTTP failures keep the exception's own message rather than the generic category text.
      ex.mMessage = httpException.getMessage();
      return ex;
    } else if (e instanceof JsonParseException
        || e instanceof JSONException
        || e instanceof JsonSyntaxException
        || e instanceof JsonSerializer
        || e instanceof NotSerializableException
        || e instanceof ParseException) {
      PWException ex = new PWException(e, ERROR.PARSE_ERROR);
      ex.mMessage = errCode2Str(ERROR.PARSE_ERROR);

      return ex;
    } else if (e instanceof ClassCastException) {
      PWException ex = new PWException(e, ERROR.CAST_ERROR);
      ex.mMessage = errCode2Str(ERROR.CAST_ERROR);
      return ex;
    } else if (e instanceof ConnectException) {
      PWException ex = new PWException(e, ERROR.CONNECT_ERROR);
      ex.mMessage = errCode2Str(ERROR.CONNECT_ERROR);
      return ex;
    } else if (e instanceof SSLHandshakeException) {
      PWException ex = new PWException(e, ERROR.SSL_ERROR);
      ex.mMessage = errCode2Str(ERROR.SSL_ERROR);
      return ex;
    } else if (e instanceof ConnectTimeoutException) {
      PWException ex = new PWException(e, ERROR.CONNECT_TIME_OUT);
      ex.mMessage = errCode2Str(ERROR.CONNECT_TIME_OUT);
      return ex;
    } else if (e instanceof SocketTimeoutException) {
      PWException ex = new PWException(e, ERROR.SOCK_READ_WRITE_TIME_OUT);
      ex.mMessage = errCode2Str(ERROR.SOCK_READ_WRITE_TIME_OUT);
      return ex;
    } else if (e instanceof TimeoutException) {
      PWException ex = new PWException(e, ERROR.CONC_TIME_OUT);
      ex.mMessage = errCode2Str(ERROR.CONC_TIME_OUT);
      return ex;
    } else if (e instanceof UnknownHostException) {
      PWException ex = new PWException(e, ERROR.HOST_ERROR);
      ex.mMessage = errCode2Str(ERROR.HOST_ERROR);
      return ex;
    } else if (e instanceof NoCacheException) {
      PWException ex = new PWException(e, ERROR.CACHE_ERROR);
      ex.mMessage = errCode2Str(ERROR.CACHE_ERROR);
      return ex;
    } else if (e instanceof PWException) {
      return (PWException) e;
    } else {
      // Anything unmatched lands here, including null input, which gives an exception with no
      // cause and the message "unknown error, error code is: 1000".
      PWException ex = new PWException(e, ERROR.UNKNOWN);
      ex.mMessage = errCode2Str(ERROR.UNKNOWN);
      return ex;
    }
  }

  @Override
  public String getMessage() {
    if (!TextUtils.isEmpty(mMessage)) {
      return mMessage;
    } else {
      return errCode2Str(getCode());
    }
  }

  @Override
  public String toString() {
    // Builds a "{...}" summary where each section appears only when its value is present,
    // separated by CRLF and a tab.
    StringBuilder builder = new StringBuilder("{");
    Throwable cause = getCause();
    if (cause != null) {
      builder.append("original cause: ").append(cause.toString())
          .append("\r\n\t");
    }
    if (!TextUtils.isEmpty(getMessage())) {
      builder.append("Message: ").append(getMessage())
          .append("\r\n\t");
    }
    // Every ERROR constant is at least UNKNOWN (1000), so any code from that table gets this
    // section.
    if (mCode >= ERROR.UNKNOWN) {
      builder.append("Error Code: ").append(getCode())
          .append(" Error Message: ")
          .append(errCode2Str(getCode()))
          .append("\r\n\t");
    }
    // Zero means no HTTP status was recorded.
    if (mHttpCode > 0) {
      builder.append("Http code: ").append(mHttpCode);
    }
    builder.append("}").append("\r\n\t");
    return builder.toString();
  }

  /**
   * Maps each code to a fixed English text. Codes without a case, UNKNOWN itself included, fall to
   * the default, so 1000 gives "unknown error, error code is: 1000".
   */
  public static String errCode2Str(int errCode) {
    switch (errCode) {
      case ERROR.PARSE_ERROR:
        return "parse result error";
      case ERROR.CONNECT_ERROR:
        return "network error";
      case ERROR.HTTP_ERROR:
        return "http error, please check http code";
      case ERROR.SSL_ERROR:
        return "sll error, please check https config";
      case ERROR.CONNECT_TIME_OUT:
        return "request timeout";
      case ERROR.CAST_ERROR:
        return "cast class error";
      case ERROR.HOST_ERROR:
        return "unknown host, please check your network";
      case ERROR.CACHE_ERROR:
        return "no cache";
      case ERROR.CALLER_NO_RESPONSE:
        return "no valid response";
      case ERROR.CALLER_NULL_RESULT:
        return "null result";
      case ERROR.CALLER_NULL_BODY:
        return "null body";
      case ERROR.CALLER_NO_NET:
        return "net work not connected";
      case ERROR.CALL_TIME_OUT:
        return "call timeout";
      case ERROR.SOCK_READ_WRITE_TIME_OUT:
        return "write read timeout";
      case ERROR.CONC_TIME_OUT:
        return "concurrent blocking timeout";
      default:
        return "unknown error, error code is: " + errCode;
    }
  }

  public int getCode() {
    return mCode;
  }

  public int getHttpCode() {
    return mHttpCode;
  }

  public int getNetStateReason() {
    return mNetStateReason;
  }

  /**
   * Numeric categories stored in mCode; the values are not contiguous, and CACHE_ERROR (1009) is
   * listed after HOST_ERROR (1010).
   */
  public static final class ERROR {
    public static final int PARSE_ERROR = 1001;
    public static final int CONNECT_ERROR = 1002;
    public static final int HTTP_ERROR = 1003;
    public static final int SSL_ERROR = 1004;
    public static final int CONNECT_TIME_OUT = 1005;
    public static final int CAST_ERROR = 1007;
    public static final int HOST_ERROR = 1010;
    public static final int CACHE_ERROR = 1009;
    public static final int CALLER_NO_RESPONSE = 1011;
    public static final int CALLER_NULL_RESULT = 1012;
    public static final int CALLER_NULL_BODY = 1013;
    public static final int CALLER_NO_NET = 1014;
    public static final int CALL_TIME_OUT = 1015;
    public static final int SOCK_READ_WRITE_TIME_OUT = 1018;
    public static final int CONC_TIME_OUT = 1019;
    public static final int UNKNOWN = 1000;
  }
}
