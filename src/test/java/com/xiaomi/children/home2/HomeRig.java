package com.xiaomi.children.home2;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.fenrerex.http.HttpConfig;
import com.fenrerex.http.HttpManager;
import com.miui.lib_common.setting.LocalSettingManager;
import com.tencent.mmkv.MMKV;
import com.xiaomi.children.HomeMainActivity;
import com.xiaomi.children.app.router.Router;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import app.context.ContextHolder;
import app.core.AppContextHolder;
import server.StandInServer;

/**
 * The home as the app builds it after consent, its requests answered by the stand-in server:
 * the set-up App does (MMKV, contexts, HttpManager's base URL, the routes), shared by the home tests.
 */
final class HomeRig {
    private static boolean routesSet;
    StandInServer server;
    private android.content.Context previousContext;
    private boolean previousPrivacy;
    private boolean previousPopZero;
    private String previousPopDone;

    void setUp() throws Exception {
        server = StandInServer.start(0);
        MMKV.initialize(RuntimeEnvironment.getApplication());
        AppContextHolder.init(RuntimeEnvironment.getApplication(), true);
        app.context.ContextInitializer.init(RuntimeEnvironment.getApplication());
        com.xiaomi.children.app.utils.AppContext.setContext(RuntimeEnvironment.getApplication());
        com.xiaomi.businesslib.app.AppConfig.setApplication(RuntimeEnvironment.getApplication());
        Field db = app.db.AppDatabaseProvider.class.getDeclaredField("instance");
        db.setAccessible(true);
        db.set(null, null);
        // the system lets the app draw over others: the home asks for no overlay permission
        org.robolectric.shadows.ShadowSettings.setCanDrawOverlays(true);
        previousContext = ContextHolder.getContext();
        ContextHolder.setContext(RuntimeEnvironment.getApplication());
        resetHttpManager();
        HttpManager.getInstance().init(RuntimeEnvironment.getApplication(),
                new HttpConfig.Builder().baseUrl(server.baseUrl()).build());
        com.xiaomi.businesslib.utils.ToastUtils.init(RuntimeEnvironment.getApplication());
        if (!routesSet) {
            // the route table and its gates are static: set up once per JVM, as App does once
            Router.getInstance().initWelviLio(RuntimeEnvironment.getApplication());
            routesSet = true;
        }
        previousPrivacy = LocalSettingManager.INSTANCE.getPrivacy();
        previousPopZero = LocalSettingManager.INSTANCE.isPopZero();
        previousPopDone = LocalSettingManager.getCommonPopDoneIdList();
        LocalSettingManager.INSTANCE.setPrivacy(true);
        LocalSettingManager.INSTANCE.setPopZero(false);
        LocalSettingManager.setCommonPopDoneIdList("");
    }

    void tearDown() throws Exception {
        server.stop();
        resetHttpManager();
        ContextHolder.setContext(previousContext);
        LocalSettingManager.INSTANCE.setPrivacy(previousPrivacy);
        LocalSettingManager.INSTANCE.setPopZero(previousPopZero);
        LocalSettingManager.setCommonPopDoneIdList(previousPopDone);
    }

    HomeMainActivity startHome() {
        HomeMainActivity home = Robolectric.buildActivity(HomeMainActivity.class).setup().get();
        layout(home);
        return home;
    }

    static void layout(HomeMainActivity home) {
        shadowOf(Looper.getMainLooper()).idle();
        View root = home.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1920, 1200);
        shadowOf(Looper.getMainLooper()).idle();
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
            }
        }
    }

    private static void resetHttpManager() throws Exception {
        Field instance = HttpManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }
}
