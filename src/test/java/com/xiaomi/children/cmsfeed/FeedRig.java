package com.xiaomi.children.cmsfeed;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;

import com.tencent.mmkv.MMKV;
import com.xiaomi.children.app.router.Router;
import com.xiaomi.commonlib.http.DataResource;
import com.xiaomi.commonlib.http.HttpClientManager;
import com.xiaomi.commonlib.http.HttpExecutorHolder;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import app.router.Router2;
import network.ApiHostConfig;
import network.CommonInterceptor;
import okhttp3.Interceptor;
import server.StandInServer;

/**
 * Set-up of the feed and search screen tests: the stand-in server behind HttpClientManager and the
 * cms host alias, requests run at once, and the router taking clicks that name no context to this
 * test's application. tearDown puts back what setUp changed.
 */
public final class FeedRig {
    private static final String[] ALIASES = {"business", "cms", "desktop", "user_kid_space"};
    public StandInServer server;
    private final String[] hosts = new String[4];
    private Object routerContext;
    private Application appConfigApplication;

    public void setUp() throws Exception {
        server = StandInServer.start(0);
        Application application = RuntimeEnvironment.getApplication();
        MMKV.initialize(application);
        app.context.ContextInitializer.init(application);
        app.core.DisplayUtils.setAppContext(application);
        app.core.AppContextHolder.init(application, false);
        appConfigApplication = com.xiaomi.businesslib.app.AppConfig.getApplication();
        com.xiaomi.businesslib.app.AppConfig.setApplication(application);
        // routing is set up once per JVM (each set-up adds its gates again); a router set up by an
        // earlier test holds that test's application, so clicks that name no context go there
        if (!(boolean) routerField("initialized").get(null)) {
            Router.getInstance().initWelviLio(application);
        }
        routerContext = routerField("appContext").get(null);
        routerField("appContext").set(null, application);
        HttpClientManager.getInstance().init(server.baseUrl(), false,
                Collections.<Interceptor>singletonList(new CommonInterceptor()));
        HttpExecutorHolder.init(Runnable::run, Runnable::run);
        DataResource.init(Runnable::run, Runnable::run, new DataResource.ParamsProvider() {
            @Override
            public String getUserId() {
                return "";
            }

            @Override
            public String[] getExcludedParams() {
                return new String[0];
            }
        }, application);
        for (int i = 0; i < 4; i++) {
            hosts[i] = ApiHostConfig.getBaseUrl(ALIASES[i]);
        }
        ApiHostConfig.init(application, hosts[0], server.baseUrl(), hosts[2], hosts[3]);
    }

    public void tearDown() throws Exception {
        routerField("appContext").set(null, routerContext);
        com.xiaomi.businesslib.app.AppConfig.setApplication(appConfigApplication);
        ApiHostConfig.init(RuntimeEnvironment.getApplication(), hosts[0], hosts[1], hosts[2], hosts[3]);
        server.stop();
    }

    public StandInServer.Received last() {
        return server.received().get(server.received().size() - 1);
    }

    private static Field routerField(String name) throws NoSuchFieldException {
        Field field = Router2.class.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void layout(Activity page) {
        shadowOf(Looper.getMainLooper()).idle();
        View root = page.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1920, 1080);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
