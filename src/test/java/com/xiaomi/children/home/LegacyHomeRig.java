package com.xiaomi.children.home;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.fenrerex.http.HttpConfig;
import com.fenrerex.http.HttpManager;
import com.tencent.mmkv.MMKV;
import com.xiaomi.businesslib.app.AppConfig;
import com.xiaomi.children.app.router.Router;
import com.xiaomi.commonlib.http.DataResource;
import com.xiaomi.commonlib.http.HttpClientManager;
import com.xiaomi.kidspace.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.core.AppContextHolder;
import app.core.ThreadUtils;
import monitor.ActivityTracker;
import network.ApiHostConfig;
import network.CommonInterceptor;
import okhttp3.Interceptor;
import server.StandInServer;

/**
 * The legacy home as the app reaches it: the network set-up App makes (HttpClientManager with the
 * alias interceptor, the cms/business hosts, HttpManager for the settings, DataResource on the
 * app's executors), all pointed at the stand-in server, and the route "/mainpage".
 */
final class LegacyHomeRig {
    StandInServer server;
    private String previousServiceId;

    void setUp() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        server = StandInServer.start(0);
        MMKV.initialize(application);
        AppContextHolder.init(application, true);
        app.context.ContextInitializer.init(application);
        AppConfig.setApplication(application);
        previousServiceId = AppConfig.getAccountServiceId();
        AppConfig.setAccountServiceId("padkidspace");
        com.xiaomi.businesslib.utils.ToastUtils.init(application);
        HttpClientManager.getInstance().init(server.baseUrl(), false,
                Collections.<Interceptor>singletonList(new CommonInterceptor()));
        ApiHostConfig.init(application, server.baseUrl(), server.baseUrl(), server.baseUrl(), server.baseUrl());
        resetHttpManager();
        HttpManager.getInstance().init(application, new HttpConfig.Builder().baseUrl(server.baseUrl()).build());
        DataResource.init(ThreadUtils.getMainExecutor(), ThreadUtils.getCachePool(), null, application);
        Field routed = app.router.Router2.class.getDeclaredField("initialized");
        routed.setAccessible(true);
        if (!routed.getBoolean(null)) {
            // the route table and its gates are static: set up once per JVM, as App does once
            // (an earlier test's set-up is kept, so no gate is added twice)
            Router.getInstance().initWelviLio(application);
        }
        // App registers the activity tracker (the dialog chain asks it for the top activity); the
        // tracker is a singleton bound to the Application, which each test has anew
        resetTracker();
        ActivityTracker.getInstance().register();
    }

    void tearDown() throws Exception {
        server.stop();
        AppConfig.setAccountServiceId(previousServiceId);
        ApiHostConfig.init(RuntimeEnvironment.getApplication(), null, null, null, null);
        DataResource.init(null, null, null, null);
        resetHttpManager();
        resetTracker();
    }

    /** Navigates to "/mainpage" the way the app's callers do and starts what the route opened. */
    HomeActivity openFromRoute() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        Router.getInstance().build("/mainpage").setContext(caller).navigation();
        Intent opened = shadowOf(caller).getNextStartedActivity();
        if (opened == null || !HomeActivity.class.getName().equals(opened.getComponent().getClassName())) {
            throw new AssertionError("/mainpage opened " + opened);
        }
        return Robolectric.buildActivity(HomeActivity.class, opened).setup().get();
    }

    static List<String> tabTitles(HomeActivity home) {
        NavigationBar bar = home.findViewById(R.id.navigationBar);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < bar.getChildCount(); i++) {
            titles.add(((TextView) bar.getChildAt(i).findViewById(R.id.text)).getText().toString());
        }
        return titles;
    }

    static void waitFor(BooleanSupplier done) {
        waitFor(done, 10_000);
    }

    static void waitFor(BooleanSupplier done, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void resetTracker() throws Exception {
        Field instance = ActivityTracker.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    private static void resetHttpManager() throws Exception {
        Field instance = HttpManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }
}
