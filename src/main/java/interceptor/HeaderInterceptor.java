/*
 * Stamps each request with a fixed set of headers describing the app, locale, network, OS, device
 * and account token. OS release and SDK level are computed once when the class loads, and the
 * locale once per instance. Network type, client time and ids are read on every request. The token
 * is set from outside through setToken and read on each request under the same lock.
 */
package interceptor;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import app.core.AppContextHolder;
import app.core.NetworkUtils;
import app.media.MediaCodeResolver;
import analytics.EventTracker;

import com.miui.lib_common.CommonApplication;
import com.miui.lib_common.DeviceUtils;
import com.xiaomi.businesslib.utils.DeviceIdUtils;
import com.xiaomi.library.utils.DeviceInfo;

import java.util.Locale;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import okhttp3.Request;

public class HeaderInterceptor extends BaseParamInterceptor {

    private volatile String token;

    private static final String osRelease = getOsVersionName();

    private static final String osSdkInt = getOsSdkInt();

    private Context context;

    private String country;

    private Lock lock = new ReentrantLock();

    private String language;

    public HeaderInterceptor(Context context) {
        super(context);
        this.context = context;
        Locale locale = Locale.getDefault();
        country = locale.getCountry();
        language = locale.getLanguage();
        // OkHttp rejects a null header value, so country and language fall back to an empty
        // string. Both are captured once, so a later locale change does not reach these headers.
        if (TextUtils.isEmpty(country)) {
            country = "";
        }
        if (TextUtils.isEmpty(language)) {
            language = "";
        }
    }

    private Request addHeaders(Request request) {
        String token = getToken();
        String sn = DeviceInfo.getSerialNumber();
        // header() replaces any value the request already has under that name. The final addHeader
        // for instanceId appends instead, so a request that already carries instanceId keeps both
        // values.
        return request.newBuilder()
                .header("package", packageName)
                .header("APP-VERSION-CODE", String.valueOf(versionCode))
                .header("APP-VERSION", versionName)
                .header("X-Locale-Country", country)
                .header("X-Locale-Lang", language)
                .header("NETWORK", NetworkUtils.getNetworkTypeName(context))
                .header("OS", "android")
                .header("OS-VERSION-NAME", osRelease)
                .header("OS-VERSION", osSdkInt)
                .header("platform", DeviceInfo.getDeviceType(context))
                .header("ANDROID-ID", device.DeviceInfo.getAndroidId(AppContextHolder.getAppContext()))
                .header("model", app.core.DeviceInfo.getModel())
                .header("mfrs", app.core.DeviceInfo.getRomName())
                .header("sn", (sn == null ? "" : sn))
                .header("OAID", DeviceUtils.getOaid(CommonApplication.requireInstance()))
                .header("token", TextUtils.isEmpty(token) ? "" : token)
                .header("ptf", String.valueOf(MediaCodeResolver.resolveMediaCode()))
                .header("clientTime", String.valueOf(System.currentTimeMillis()))
                .header("OS-TYPE", String.valueOf(DeviceInfo.is64BitOs()))
                .header("deviceId", DeviceIdUtils.getEncryptedDeviceId(context))
                .addHeader("instanceId", EventTracker.instance.getUserId())
                .build();
    }

    /**
     * Returns whatever setToken last stored, possibly null. addHeaders turns a null or empty token
     * into an empty header.
     */
    private String getToken() {
        lock.lock();
        try {
            return token;
        } finally {
            lock.unlock();
        }
    }

    /**
     * Takes effect from the next request that passes through; requests already rewritten keep the
     * earlier token.
     */
    public void setToken(String token) {
        lock.lock();
        try {
            this.token = token;
        } finally {
            lock.unlock();
        }
    }

    private static String getOsVersionName() {
        return Build.VERSION.RELEASE;
    }

    private static String getOsSdkInt() {
        return "" + Build.VERSION.SDK_INT;
    }

    @Override
    public Request rewriteRequest(Request request) {
        return addHeaders(request);
    }
}
