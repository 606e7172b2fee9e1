/*
 * OkHttp interceptor that logs each request and response at the detail chosen by Level, writing
 * through the logger from the HttpManager config. A per-request "log_switch" header can skip or
 * force logging and is stripped before the request goes on. Query parameters named through
 * applyOptions are masked in every logged URL. Response bodies are read into a buffer that stays
 * with the response, so the caller still receives the full body.
 */
package com.fenrerex.http.log;

import android.text.TextUtils;

import com.fenrerex.http.HttpManager;

import java.io.EOFException;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Connection;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.http.HttpHeaders;

import okio.Buffer;
import okio.BufferedSource;
import okio.GzipSource;
import okio.Okio;

import util.log.HttpLogger;

public class LantaRexInterceptor implements Interceptor {

  private static final Charset UTF8 = Charset.forName("UTF-8");
  /**
   * Volatile so a setLevel from another thread is seen by the next intercept.
   */
  private volatile Level level = Level.NONE;
  /**
   * Null until applyOptions supplies a non-empty list; later calls append, so names accumulate and
   * may repeat.
   */
  private List<String> filterParams;
  private String filterReplacement;
  private boolean hideCacheKey;

  public LantaRexInterceptor setLevel(Level level) {
    if (level == null) throw new NullPointerException("level == null. Use Level.NONE instead.");
    this.level = level;
    return this;
  }

  /**
   * hideCacheKey and filterReplacement are overwritten on every non-null call, even with null,
   * while the filter names only grow.
   */
  public void applyOptions(LogOptions options) {
    if (options != null) {
      this.hideCacheKey = options.hideCacheKey;
      this.filterReplacement = options.filterReplacement;
      List<String> params = options.filterParams;
      if (params != null && params.size() > 0) {
        if (this.filterParams == null) {
          this.filterParams = new ArrayList<>();
        }
        this.filterParams.addAll(params);
      }
    }
  }

  @Override public Response intercept(Chain chain) throws IOException {
    // Read once into a local so a concurrent setLevel cannot change the detail partway through one
    // exchange.
    Level level = this.level;
    Request request = chain.request();
    HttpLogger logger = HttpManager.getInstance().getConfig().getLogger();
    boolean enableLog = HttpManager.getInstance().getConfig().isLoggerEnabled();
    String logSwitch = request.header("log_switch");
    logger.log("PWHttp", "enableLog = " + enableLog + " logSwitch = " + logSwitch);
    // A missing or empty header counts as "2", which logs only when the config enables logging.
    if (TextUtils.isEmpty(logSwitch)) {
      logSwitch = "2";
    } else {
      // The switch header is only meant for this interceptor, so it is removed before proceeding.
      Request.Builder builder = request.newBuilder();
      builder.removeHeader("log_switch");
      request = builder.build();
    }
    // "0" turns logging off for this request, and "1" forces it even when the config has logging
    // off; any other value behaves like "2".
    if ("0".equals(logSwitch)) {
      return chain.proceed(request);
    }
    if (!enableLog && !"1".equals(logSwitch)) {
      return chain.proceed(request);
    }
    // NONE suppresses all output, even when the header asked for logging.
    if (level == Level.NONE) {
      return chain.proceed(request);
    }

    boolean logBody = (level == Level.BODY);
    boolean logHeaders = (level == Level.BODY || level == Level.HEADERS);

    RequestBody requestBody = request.body();
    boolean hasRequestBody = requestBody != null;

    Connection connection = chain.connection();
    String requestStartMessage =
        ("--> " + request.method() + ' ' + redactUrl(request.url()) + (connection != null
            ? " " + connection.protocol() : ""));

    // At BASIC the body size goes on the start line; contentLength is -1 when unknown and is
    // printed as it is.
    if (!logHeaders && hasRequestBody) {
      requestStartMessage += " (" + requestBody.contentLength() + "-byte body)";
    }
    logger.log("PWHttp", requestStartMessage);

    if (logHeaders) {
      if (hasRequestBody) {
        if (requestBody.contentType() != null) {
          logger.log("PWHttp", "Content-Type: " + requestBody.contentType());
        }
        if (requestBody.contentLength() != -1) {
          logger.log("PWHttp", "Content-Length: " + requestBody.contentLength());
        }
      }

      Headers headers = request.headers();
      for (int i = 0, count = headers.size(); i < count; i++) {
        String name = headers.name(i);
        // Skip headers from the request body as they are explicitly logged above.
        if (!"Content-Type".equalsIgnoreCase(name)
            && !"Content-Length".equalsIgnoreCase(name)) {
          // With hideCacheKey set, only the CacheResultKey header is left out of the log.
          if (!"CacheResultKey".equals(name) || !hideCacheKey) {
            logger.log("PWHttp", name + ": " + headers.value(i));
          }
        }
      }

      if (!logBody || !hasRequestBody) {
        logger.log("PWHttp", "--> END " + request.method());
      } else if (isContentEncoded(request.headers())) {
        logger.log("PWHttp", "--> END " + request.method() + " (encoded body omitted)");
      } else {
        // The body is serialized into a local buffer just for logging and decoded with the content
        // type's charset, or UTF-8 when none is given.
        Buffer buffer = new Buffer();
        requestBody.writeTo(buffer);
        Charset charset = UTF8;
        MediaType contentType = requestBody.contentType();
        if (contentType != null) {
          charset = contentType.charset(UTF8);
        }
        logger.log("PWHttp", "");

        if (isPrintable(buffer)) {
          logger.log("PWHttp", buffer.readString(charset));
          logger.log("PWHttp", "--> END " + request.method()
              + " (" + requestBody.contentLength() + "-byte body)");
        } else {
          logger.log("PWHttp", "--> END " + request.method() + " (binary "
              + requestBody.contentLength() + "-byte body omitted)");
        }
      }
    }

    // The timing covers the rest of the chain, including the network exchange, but not the request
    // logging above.
    long startNs = System.nanoTime();
    Response response;
    try {
      response = chain.proceed(request);
    } catch (Exception e) {
      logger.log("PWHttp", "<-- HTTP FAILED: " + e);
      throw e;
    }
    long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs);

    ResponseBody responseBody = response.body();
    // -1 means the length is unknown and is reported as "unknown-length" on the BASIC line.
    long contentLength = responseBody.contentLength();
    String bodySize = contentLength != -1 ? contentLength + "-byte" : "unknown-length";
    logger.log("PWHttp", "<-- "
        + response.code()
        + (response.message().isEmpty() ? "" : ' ' + response.message())
        + ' ' + redactUrl(response.request().url())
        + " (" + tookMs + "ms" + (!logHeaders ? ", " + bodySize + " body" : "") + ')');

    if (logHeaders) {
      Headers headers = response.headers();
      for (int i = 0, count = headers.size(); i < count; i++) {
        logger.log("PWHttp", headers.name(i) + ": " + headers.value(i));
      }

      // hasBody is false for HEAD responses and for bodiless statuses such as 204 or 304 without a
      // length, which end with a plain END line.
      if (!logBody || !HttpHeaders.hasBody(response)) {
        logger.log("PWHttp", "<-- END HTTP");
      } else if (isContentEncoded(response.headers())) {
        logger.log("PWHttp", "<-- END HTTP (encoded body omitted)");
      } else {
        // Filling the source's own buffer instead of reading the body leaves the bytes in place
        // for whoever consumes the response.
        BufferedSource source = responseBody.source();
        source.request(Long.MAX_VALUE); // Buffer the entire body.
        Buffer buffer = source.buffer();

        Long gzippedLength = null;
        if ("gzip".equalsIgnoreCase(headers.get("Content-Encoding"))) {
          // The compressed size is kept for the END line, e.g. "(5120-byte, 1024-gzipped-byte
          // body)", while buffer is switched to the inflated copy.
          gzippedLength = buffer.size();
          // Decompress a copy so the response source stays open for the caller.
          try (GzipSource gzippedResponseBody = new GzipSource(buffer.clone())) {
            BufferedSource unzipped = Okio.buffer(gzippedResponseBody);
            unzipped.request(Long.MAX_VALUE);
            buffer = unzipped.buffer();
          }
        }

        Charset charset = UTF8;
        MediaType contentType = responseBody.contentType();
        if (contentType != null) {
          charset = contentType.charset(UTF8);
        }

        // A binary body is summarized by its size only, and the response is returned at once.
        if (!isPrintable(buffer)) {
          logger.log("PWHttp", "");
          logger.log("PWHttp", "<-- END HTTP (binary " + buffer.size() + "-byte body omitted)");
          return response;
        }

        // A declared length of 0 skips the text; an unknown length (-1) still prints it.
        if (contentLength != 0) {
          logger.log("PWHttp", "");
          // Cloned so that buffer.size() below still reports the full decoded length.
          logger.log("PWHttp", buffer.clone().readString(charset));
        }

        if (gzippedLength != null) {
          logger.log("PWHttp", "<-- END HTTP (" + buffer.size() + "-byte, " + gzippedLength + "-gzipped-byte body)");
        } else {
          logger.log("PWHttp", "<-- END HTTP (" + buffer.size() + "-byte body)");
        }
      }
    }

    return response;
  }

  /**
   * Treats gzip like identity because the response path inflates gzip itself; any other encoding,
   * e.g. br, causes the body to be omitted.
   */
  private boolean isContentEncoded(Headers headers) {
    String v = headers.get("Content-Encoding");
    return v != null && !v.equalsIgnoreCase("identity") && !v.equalsIgnoreCase("gzip");
  }

  /**
   * For example, with the filter "token" and no replacement set, ?token=abc&id=1 is logged as
   * ?token=*****&id=1. Parameters that are absent or have an empty value are left as they are.
   */
  private String redactUrl(HttpUrl url) {
    if (filterParams == null || filterParams.size() == 0) {
      return url != null ? url.toString() : "url is null";
    }
    for (int i = 0; i < filterParams.size(); i++) {
      String filterParam = filterParams.get(i);
      if (!TextUtils.isEmpty(filterParam)) {
        HttpManager.getInstance().getConfig().getLogger().log("PWHttp", "filterParam = " + filterParam);
        String result = url.queryParameter(filterParam);
        if (!TextUtils.isEmpty(result)) {
          HttpUrl.Builder builder = url.newBuilder();
          String replacement = "*****";
          if (!TextUtils.isEmpty(filterReplacement)) {
            replacement = filterReplacement;
          }
          builder.setQueryParameter(filterParam, replacement);
          url = builder.build();
        }
      }
    }
    return url.toString();
  }

  /**
   * Returns true if the body in question probably contains human readable text. Uses a small sample
   * of code points to detect unicode control characters commonly used in binary file signatures.
   */
  static boolean isPrintable(Buffer buffer) {
    try {
      Buffer prefix = new Buffer();
      // Samples at most the first 64 bytes and decodes at most 16 code points. A body starting
      // with byte 0x00 is judged binary, while tabs and newlines pass because they count as
      // whitespace.
      long byteCount = buffer.size() < 64 ? buffer.size() : 64;
      buffer.copyTo(prefix, 0, byteCount);
      for (int i = 0; i < 16; i++) {
        if (prefix.exhausted()) {
          break;
        }
        int codePoint = prefix.readUtf8CodePoint();
        if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
          return false;
        }
      }
      return true;
    } catch (EOFException e) {
      return false; // Truncated UTF-8 sequence.
    }
  }

  public enum Level {
    /**
     * No logs.
     */
    NONE,
    /**
     * Logs request and response lines.
     */
    BASIC,
    /**
     * Logs request and response lines and their respective headers.
     */
    HEADERS,
    /**
     * Logs request and response lines and their respective headers and bodies (if present).
     */
    BODY
  }

  /**
   * Holder passed to applyOptions, which copies these values into the interceptor and adds the
   * list's contents instead of keeping the list.
   */
  public static class LogOptions {
    List<String> filterParams;
    String filterReplacement;
    boolean hideCacheKey;

    public LogOptions(List<String> filterParams, String filterReplacement, boolean hideCacheKey) {
      this.filterParams = filterParams;
      this.filterReplacement = filterReplacement;
      this.hideCacheKey = hideCacheKey;
    }
  }
}
