/*
 * Stores HTTP responses on disk, keyed by URL, and rebuilds OkHttp responses from them. The
 * constructor only places a DiskCache at "pwCache" under the resolved cache directory. The first
 * get or put calls reset(), which initialises that cache and, when recreateOnReset is set, clears
 * it and starts a fresh instance on the same file. put copies the body, receive time, max age and
 * headers into a CacheEntry. get turns a stored entry back into a 200 response marked with an
 * isCached header.
 */
package app.http.cache;

import android.content.Context;
import android.text.TextUtils;

import app.util.CacheDirResolver;

import com.fenrerex.http.ExceptionHandler;
import com.fenrerex.http.HttpManager;
import com.fenrerex.http.exception.PWException;
import com.fenrerex.http.util.RRUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import util.log.HttpLog;

public class CacheManager {
    private File cacheFile;
    private DiskCache diskCache;
    private int cacheSize;
    /**
     * When true, the one-time reset wipes every entry left from earlier runs before the first read
     * or write.
     */
    private boolean recreateOnReset;
    private Context context;

    /**
     * Set by the first reset() and never cleared, so only the first get or put of an instance
     * initialises the disk cache.
     */
    private AtomicBoolean resetting = new AtomicBoolean(false);

    // 控制Log开关
    private static boolean log = true;
    /**
     * When true, put reports bodies whose text is "null" (in any letter case) to the HttpManager
     * exception handler; such bodies are still stored.
     */
    private static boolean checkNullBody = true;

    public CacheManager(Context context, int size, boolean recreateOnReset) {
        this.context = context;
        this.cacheSize = size;
        this.recreateOnReset = recreateOnReset;
        initCache();
    }

    private void initCache() {
        File cacheDir = CacheDirResolver.resolveCacheDir(context);
        cacheFile = new File(cacheDir, "pwCache");
        diskCache = new DiskCache(cacheFile, cacheSize);
    }

    /**
     * synchronized makes concurrent first callers wait until initialisation has finished; they
     * then find the flag already set and return at once.
     */
    private synchronized void reset() {
        if (resetting.compareAndSet(false, true)) {
            diskCache.init();
            if (recreateOnReset) {
                diskCache.clear();
                diskCache = new DiskCache(cacheFile, cacheSize);
                diskCache.init();
            }
        }
    }

    public Response get(String url) {
        reset();
        if (log) {
            HttpLog.log("CacheManager", "get cached key:" + url);
        }
        CacheEntry cacheEntry = diskCache.get(url);

        // A missing entry returns null, which callers treat as a cache miss.
        if (cacheEntry == null) {
            return null;
        }

        if (log) {
            HttpLog.log("CacheManager", "cached max_age:"
                    + CacheOptions.describeMaxAge((int) cacheEntry.maxAge));
        }

        // The rebuilt response always has code 200, whatever the original status was, and isCached
        // is appended after the stored headers. Any failure while building it, such as a URL that
        // Request.Builder rejects, returns null just like a miss.
        try {
            return new Response.Builder()
                    .code(200)
                    .headers(toHeaders(cacheEntry))
                    .addHeader("isCached", "true")
                    .body(toResponseBody(cacheEntry))
                    .message("cached data")
                    .request(new Request.Builder().url(url).build())
                    .protocol(Protocol.HTTP_1_1)
                    .build();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 创建ResponseBody
     */
    private ResponseBody toResponseBody(CacheEntry cacheEntry) {
        Map<String, String> map = cacheEntry.headers;
        String contentType = "application/json";
        if (map != null) {
            // Reads the stored Content-Type header in any case; when it is absent or empty the body
            // is served as application/json.
            String type = toHeaders(cacheEntry).get("Content-Type");
            if (!TextUtils.isEmpty(type)) {
                contentType = type;
            }
        }
        return ResponseBody.create(MediaType.parse(contentType), cacheEntry.body);
    }

    /**
     * 将缓存的Header 复制到 response
     */
    private Headers toHeaders(CacheEntry cacheEntry) {
        // A null entry or an empty header map gives an empty Headers; both get and toResponseBody
        // build their headers through here.
        Headers.Builder builder = new Headers.Builder();
        if (cacheEntry != null) {
            Map<String, String> headers = cacheEntry.headers;
            if (headers != null && !headers.isEmpty()) {
                for (Map.Entry<String, String> entry :
                        cacheEntry.headers.entrySet()) {
                    builder.add(entry.getKey(), entry.getValue());
                }
            }
        }
        return builder.build();
    }

    public void put(String url, Response response, int maxAge) {
        reset();
        if (response == null) {
            return;
        }
        if (log) {
            HttpLog.log("CacheManager", "put cached key:" + url);
        }
        // 检查之前是否存在内容，如果存在，需要判断二者的response是否相同
        CacheEntry old = diskCache.get(url);
        // 不需要更新
        if (old != null && old.receivedAtMillis == response.receivedResponseAtMillis()) {
            // Reached when the stored entry has the same receive time, for example 1000 ms in
            // both, so putting the same Response twice writes it only once.
            if (log) {
                HttpLog.log("CacheManager", "response already cached, just ignore !!");
            }
            return;
        }
        CacheEntry cacheEntry = new CacheEntry();
        try {
            byte[] body = RRUtil.readResponseBodyByte(response);
            if (body == null || body.length == 0) { // body 为空时使用 RequestResult 头代替
                // If the RequestResult header is absent as well, header() returns null and the
                // dereference throws; the catch below logs it and nothing is stored.
                body = response.header("RequestResult").getBytes();
            }
            if (checkNullBody) {
                String str = new String(body);
                if (!TextUtils.isEmpty(str) && str.equalsIgnoreCase("null")) {
                    ExceptionHandler exceptionHandler = HttpManager.getInstance().getNetInfo();
                    if (exceptionHandler != null) {
                        exceptionHandler.onException(
                                new PWException(new RuntimeException("null body"), PWException.ERROR.CALLER_NULL_BODY));

                    }
                }
            }
            cacheEntry.body = body;
            cacheEntry.receivedAtMillis = response.receivedResponseAtMillis();
            cacheEntry.maxAge = maxAge;
            cacheEntry.headers = extractHeaders(response);
            // Replaces any earlier entry for the same url.
            diskCache.put(url, cacheEntry);
            if (log) {
                HttpLog.log("CacheManager", "max_age: " + CacheOptions.describeMaxAge(maxAge));
                HttpLog.log("CacheManager", "put response to cache !!");
            }
        } catch (Exception e) {
            HttpLog.log("CacheManager", "cache response fail: " + e.getMessage());
        }
    }

    /**
     * Keeps one value per header name: Headers.get returns the last value, so repeated headers
     * such as two Set-Cookie lines collapse to one.
     */
    private Map<String, String> extractHeaders(Response response) {
        Map<String, String> map = new HashMap<>();
        Headers headers = response.headers();
        if (headers != null && headers.size() > 0) {
            for (String headerName : headers.names()) {
                map.put(headerName, headers.get(headerName));
            }
        }
        return map;
    }
}
