/*
 * Reads and writes per-request cache settings, carried as the custom headers CacheMode and
 * CacheResult, and falls back to the converter defaults from HttpManager. The body readers load
 * the whole response into the source buffer and read a clone of it. They skip bodies that are
 * absent, use an encoding other than identity or gzip, or look binary. getBaseObserver finds the
 * RequestObserver at the end of an RxJava observer chain by following internal fields through
 * reflection.
 */
package com.fenrerex.http.util;

import androidx.annotation.Keep;

import com.fenrerex.http.HttpManager;
import com.fenrerex.http.RequestObserver;

import io.reactivex.Observer;

import java.io.EOFException;
import java.lang.reflect.Field;
import java.nio.charset.Charset;
import java.nio.charset.UnsupportedCharsetException;

import app.util.ReflectUtils;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.http.HttpHeaders;

import okio.Buffer;
import okio.BufferedSource;

@Keep
public class RRUtil {
    private static final Charset UTF8 = Charset.forName("UTF-8");

    /**
     * Resolved once at class load. These name RxJava internal wrapper classes whose wrapped
     * observer sits in a field named actual.
     */
    private static final Class<?> subscribeObserverClazz = ReflectUtils.forName("io.reactivex.internal.operators.observable.ObservableSubscribeOn$SubscribeOnObserver");
    private static final Class<?> observeObserverClazz = ReflectUtils.forName("io.reactivex.internal.operators.observable.ObservableObserveOn$ObserveOnObserver");
    private static final Field subscribeField = ReflectUtils.findField(subscribeObserverClazz, "actual");
    private static final Field observerField = ReflectUtils.findField(observeObserverClazz, "actual");


    /**
     * Rebuilds the headers with both entries appended and writes them into the Request's private
     * headers field by reflection, so this request changes in place. Calling it twice leaves two
     * values per header, and get then returns the last one. Any failure is ignored and leaves the
     * request as it was.
     */
    public static void addCacheSettingToRequestHeaders(Request request,String cacheMode, String cacheResult) {
        try {
            Headers headers = request.headers().newBuilder().add("CacheMode", cacheMode).add("CacheResult", cacheResult).build();
            Field fieldHeaders = Request.class.getDeclaredField("headers");
            fieldHeaders.setAccessible(true);
            fieldHeaders.set(request, headers);
        } catch (Exception e) {
            //ignore
        }
    }

    /**
     * For example, br gives true, while gzip or a missing header gives false. A true result makes
     * both body readers return null.
     */
    private static boolean bodyEncoded(Headers headers) {
        String contentEncoding = headers.get("Content-Encoding");
        return contentEncoding != null && !contentEncoding.equalsIgnoreCase("identity") && !contentEncoding.equalsIgnoreCase("gzip");
    }

    /**
     * Each pass unwraps one layer. SubscribeOn and ObserveOn wrappers are read through their
     * cached fields, and any other observer through a field named actual looked up by name.
     * Returns the first RequestObserver reached, or null once a layer yields no child.
     */
    public static RequestObserver getBaseObserver(Observer observer) {
        while (observer != null && !(observer instanceof RequestObserver)) {
            Observer child = null;
            if (ReflectUtils.isAssignable(subscribeObserverClazz, observer.getClass())) {
                child = (Observer) ReflectUtils.getFieldValue(observer, subscribeField);
            } else if (ReflectUtils.isAssignable(observeObserverClazz, observer.getClass())) {
                child = (Observer) ReflectUtils.getFieldValue(observer, observerField);
            }
            if (child == null) {
                child = (Observer) ReflectUtils.getFieldValueByName(observer, "actual");
            }
            observer = child;
        }
        if (observer instanceof RequestObserver) {
            return (RequestObserver) observer;
        } else {
            return null;
        }
    }

    /**
     * A missing header gives the configured default, as does a failure while reading the header.
     */
    public static boolean getCacheResult(Request request) {
        boolean defaultValue = HttpManager.getInstance().getConfig().getConverter().isCacheResult();
        try {
            String value = request.headers().get("CacheResult");
            // Boolean.valueOf is true only for "true" in any letter case, so any other value that
            // is present gives false rather than the default.
            return value != null ? Boolean.valueOf(value) : defaultValue;
        } catch (Exception ignored) {

        }
        return defaultValue;
    }

    public static int getCacheStrategyMode(Request request) {
        int defaultValue = HttpManager.getInstance().getConfig().getConverter().getMode();
        try {
            // Integer.valueOf throws on a missing or non-numeric header, which selects the
            // default. For example, "2" gives 2 and "abc" gives the default.
            return Integer.valueOf(request.headers().get("CacheMode"));
        } catch (Exception ignored) {
        }
        return defaultValue;
    }

    /**
     * Decodes at most 16 code points from the first 64 bytes, and any control character other than
     * whitespace marks the data as binary. A multibyte character cut at the 64-byte limit throws
     * EOFException and also counts as binary.
     */
    private static boolean isPlaintext(Buffer buffer) {
        try {
            Buffer prefix = new Buffer();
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
            return false;
        }
    }

    /**
     * Returns null for a missing body, a non-identity non-gzip encoding, an unsupported charset,
     * binary-looking bytes, a declared length of 0, or any exception.
     * source.request(Long.MAX_VALUE) pulls the whole body into the buffer. Reading a clone leaves
     * that buffer intact, so the body can still be consumed afterwards. An unknown length of -1 is
     * still read.
     */
    public static String readResponseBody(Response response) {
        String bodyString = null;
        try {
            ResponseBody responseBody = response.body();
            long contentLength = responseBody.contentLength();
            if (!HttpHeaders.hasBody(response)) {
                return bodyString;
            } else if (bodyEncoded(response.headers())) {
                return bodyString;
            } else {
                BufferedSource source = responseBody.source();
                source.request(Long.MAX_VALUE);
                Buffer buffer = source.buffer();

                Charset charset = UTF8;
                MediaType contentType = responseBody.contentType();
                if (contentType != null) {
                    try {
                        charset = contentType.charset(charset);
                    } catch (UnsupportedCharsetException e) {
                        return null;
                    }
                }

                if (!isPlaintext(buffer)) {
                    return null;
                }

                if (contentLength != 0) {
                    bodyString = buffer.clone().readString(charset);
                }
            }

            return bodyString;
        } catch (Exception e) {
            return bodyString;
        }
    }

    /**
     * Applies the same checks and buffering as readResponseBody but returns the raw bytes without
     * charset conversion. An unsupported charset in Content-Type still yields null.
     */
    public static byte[] readResponseBodyByte(Response response) {
        byte[] bodyBinary = null;
        try {
            ResponseBody responseBody = response.body();
            long contentLength = responseBody.contentLength();
            if (!HttpHeaders.hasBody(response)) {
                return bodyBinary;
            } else if (bodyEncoded(response.headers())) {
                return bodyBinary;
            } else {
                BufferedSource source = responseBody.source();
                source.request(Long.MAX_VALUE);
                Buffer buffer = source.buffer();

                Charset charset = UTF8;
                MediaType contentType = responseBody.contentType();
                if (contentType != null) {
                    try {
                        contentType.charset(charset);
                    } catch (UnsupportedCharsetException e) {
                        return null;
                    }
                }

                if (!isPlaintext(buffer)) {
                    return null;
                }

                if (contentLength != 0) {
                    bodyBinary = buffer.clone().readByteArray();
                }
            }

            return bodyBinary;
        } catch (Exception e) {
            return bodyBinary;
        }
    }

    /**
     * Buffers the whole body first, then returns the charset named in Content-Type. It returns
     * UTF-8 when there is no type, no charset parameter, an unsupported name, or any exception.
     */
    public static Charset readResponseCharset(Response response) {
        Charset charset = UTF8;
        try {
            ResponseBody responseBody = response.body();
            BufferedSource source = responseBody.source();
            source.request(Long.MAX_VALUE);
            MediaType contentType = responseBody.contentType();
            if (contentType != null) {
                try {
                    charset = contentType.charset(charset);
                } catch (UnsupportedCharsetException e) {
                    return charset;
                }
            }
            return charset;
        } catch (Exception e) {
            return charset;
        }
    }

}
