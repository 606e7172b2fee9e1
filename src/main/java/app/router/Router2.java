/*
 * Wraps a WelviLio RouteTable as a static, process-wide router. init stores the scheme, host and
 * context, runs WelviLioInit.init by reflection, builds the table from the page mappings collected
 * so far and adds a DefaultInterceptor, and only then marks itself initialized. Page mappings must
 * be registered before that point, and navigate, addInterceptor and buildUrl rely on state that
 * init sets.
 */
package app.router;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanmera.generated.WelviLioInit;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import device.DeviceInfo;

import interceptor.DefaultInterceptor;

import welvilio.core.Interceptor;
import welvilio.core.RouteContext;
import welvilio.RouteTable;
import welvilio.core.UriRequest;

/**
 * desc   : router router2
 */
public class Router2 {

    private static String rootUrl;
    private static RouteTable router;
    private static Map<String, String> pageMappings;
    /**
     * volatile so other threads see the flag, which turns true only after the router and its
     * interceptor exist.
     */
    private static volatile boolean initialized = false;
    private static String scheme;
    private static String host;
    private static Context appContext;

    /**
     * 注册Activity页面映射，必须在init之前
     *
     * @param mappings
     */
    public static void registerPages(Map<String, String> mappings) {
        // Throws once initialized, because init has already built the RouteTable from
        // pageMappings.
        if (initialized) {
            throw new IllegalStateException("Please add page mapping before welvilio init!");
        }
        if (mappings == null || mappings.size() == 0) {
            return;
        }

        if (Router2.pageMappings == null) {
            Router2.pageMappings = new HashMap<>(8);
        }
        try {
            for (Map.Entry<String,String> entry : mappings.entrySet()) {
                // Keeps an entry only when its value is a non-empty class name that loads and
                // passes RouteBuilder.isActivityClass; other entries are dropped silently.
                if (!TextUtils.isEmpty(entry.getValue())
                        && RouteBuilder.isActivityClass(Class.forName(entry.getValue()))) {
                    pageMappings.put(entry.getKey(), entry.getValue());
                }
            }
        } catch (ClassNotFoundException e) {
            // An unloadable class aborts the loop; entries already put stay.
            throw new IllegalStateException("Class is not found!");
        }
    }

    public static void init(Context context, String scheme, String host, @Nullable Map<String, String> mappings) {
        if (initialized) {
            return;
        }
        // Off the main thread the call is reposted to the main looper, so init returns before
        // anything is set up and navigation must wait for that post.
        if (DeviceInfo.isMainThread()) {
            Router2.appContext = context;
            Router2.scheme = scheme;
            Router2.host = host;

            rootUrl = scheme + "://" + host;

            if (pageMappings == null) {
                pageMappings = new HashMap<>(8);
            }
            // Failure to find or invoke the static init method becomes a RuntimeException, leaving
            // initialized false.
            try {
                Method method = WelviLioInit.class.getMethod("init");
                method.invoke(null);
            } catch (Exception exception) {
                throw new RuntimeException("init welvilio Error");
            }
            // Must run before initialized is set, because registerPages throws once it is true; a
            // null or empty map is ignored.
            registerPages(mappings);
            router = new RouteTable(pageMappings);
            registerDefaultInterceptor();
            initialized = true;
        } else {
            new Handler(Looper.getMainLooper()).post(() -> initDeferred(context, scheme, host, mappings));
        }

    }

    /**
     * 添加页面映射
     *
     * @param page
     * @param target
     */
    public static void addPageMapping(@NonNull String page, @NonNull String target) {
        // Empty page or target is ignored; unlike registerPages there is no initialized check and
        // no Activity class check.
        if (TextUtils.isEmpty(page) || TextUtils.isEmpty(target)) {
            return;
        }
        if (pageMappings == null) {
            pageMappings = new HashMap<>(8);
        }

        pageMappings.put(page, target);
    }

    /**
     * 构造请求并交由路由表分发
     *
     * @param context
     * @param url
     */
    private static void navigateInternal(Context context, String url, Uri uri, UriRequest request) {
        if (request == null) {
            // A supplied request wins; otherwise a non-empty url is used, and uri only when url is
            // empty. navigate(context, url) passes null uri and request, so the url string becomes
            // the request.
            if (TextUtils.isEmpty(url)) {
                request = new UriRequest(uri);
            } else {
                request = new UriRequest(url);
            }
        }
        RouteContext routeContext = new RouteContext(context, request);
        // router is null until init completes, so dispatching earlier throws NullPointerException.
        router.dispatch(routeContext);
    }

    private static void registerDefaultInterceptor() {
        router.addInterceptor(new DefaultInterceptor());
    }

    /**
     * 添加拦截器
     *
     * @param interceptor
     */
    public static void addInterceptor(@NonNull Interceptor interceptor) {
        router.addInterceptor(interceptor);
    }

    /**
     * 获取页面路径前缀
     *
     * @return
     */
    public static String getRootUrl() {
        return rootUrl;
    }

    private static void initDeferred(Context context, String scheme, String host, Map mappings) {
        init(context, scheme, host, mappings);
    }

    public static String buildUrl(String path){
        return rootUrl + path;
    }

    public static void navigate(Context context, String url) {
        navigateInternal(context, url, null, null);
    }

    public static void navigate(Context context, UriRequest request) {
        navigateInternal(context, null, null, request);
    }

    public static void navigate(String url) {
        // Uses the context stored by init, which is null before init has run.
        navigate(appContext, url);
    }

    public static void navigate(UriRequest request) {
        navigate(appContext, request);
    }

}
