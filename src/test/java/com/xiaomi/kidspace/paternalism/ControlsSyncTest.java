package com.xiaomi.kidspace.paternalism;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.fenrerex.http.HttpConfig;
import com.fenrerex.http.HttpManager;
import com.miui.lib_arch.ArchApplication;
import com.miui.lib_common.setting.LocalSettingManager;
import com.tencent.mmkv.MMKV;
import com.xiaomi.origin.kidspace.child.service.KidGuardService;
import com.xiaomi.origin.talvorix.manager.DbManager;
import com.xiaomi.passport.accountmanager.XiaomiAccountManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import app.context.ContextInitializer;
import app.core.AppContextHolder;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import server.StandInServer;

/**
 * Controls sync: time limits a parent stored on the server (/api/edu/controls/sync) with a newer
 * version are pulled by ControlsSyncUtils (/api/edu/controls/query) and written to the kid-space
 * settings; signed out nothing is asked.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ArchApplication.class)
public class ControlsSyncTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start(0);
        Application app = RuntimeEnvironment.getApplication();
        MMKV.initialize(app);
        AppContextHolder.init(app, false);
        ContextInitializer.init(app);
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        Field instance = HttpManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        HttpManager.getInstance().init(app, new HttpConfig.Builder().baseUrl(server.baseUrl()).build());
        // What the launcher stores where the app may write system settings (as here).
        LocalSettingManager.INSTANCE.setCheckIsRomApp(true);
    }

    @After
    public void tearDown() {
        // The sync restarted the guard; its static switch is put back for the tests after this.
        KidGuardService.stopGuard(RuntimeEnvironment.getApplication());
        RxJavaPlugins.reset();
        server.stop();
        LocalSettingManager.INSTANCE.setSignIn(false);
        XiaomiAccountManager.get(RuntimeEnvironment.getApplication()).removeXiaomiAccount();
    }

    /** The parent's side: stores controls on the server as the parent app would. */
    private void parentStores(String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "api/edu/controls/sync").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, c.getResponseCode());
    }

    @Test
    public void newerTimeLimitsFromTheServerAreStored() throws Exception {
        parentStores("{\"time_config\":{\"version\":5,\"workingday_duration_state\":1,"
                + "\"workingday_duration\":3600,\"workingday_interval\":600,\"workingday_total_duration\":7200,"
                + "\"weekday_unusable_times\":[],\"non_workingday_duration_state\":0,"
                + "\"non_workingday_duration\":3600,\"non_workingday_interval\":600,"
                + "\"non_workingday_total_duration\":7200,\"non_weekday_unusable_times\":[],\"un_limit_apps\":[]}}");
        int before = server.received().size();

        ControlsSyncUtils.INSTANCE.scheduleQuery();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(before, server.received().size());

        XiaomiAccountManager.get(RuntimeEnvironment.getApplication())
                .addXiaomiAccount("kidspace", null, null, null);
        LocalSettingManager.INSTANCE.setSignIn(true);
        ControlsSyncUtils.INSTANCE.scheduleQuery();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("/api/edu/controls/query", server.received().get(before).path);
        assertEquals(5L, LocalSettingManager.INSTANCE.getTimeLimitVersion());
        assertTrue(DbManager.INSTANCE.getConfigDb().getBoolean("weekday_limit_switch", false));
        assertTrue(DbManager.INSTANCE.getConfigDb().getBoolean("time_limit_switch", false));
    }

    /**
     * A new account's sync brings the kid-space menus; the channel management page then loads the
     * channels of the kid-space menu (id 3) the sync stored, not of menu 0.
     */
    @Test
    public void theSyncedMenuIsTheOneTheChannelPageLoads() throws Exception {
        com.xiaomi.businesslib.app.AppConfig.setApplication(RuntimeEnvironment.getApplication());
        com.xiaomi.children.app.utils.AppContext.setContext(RuntimeEnvironment.getApplication());
        PaternalismScreenTest.initRouter(RuntimeEnvironment.getApplication());
        XiaomiAccountManager.get(RuntimeEnvironment.getApplication())
                .addXiaomiAccount("kidspace", null, null, null);
        LocalSettingManager.INSTANCE.setSignIn(true);
        ControlsSyncUtils.INSTANCE.scheduleQuery();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(DbManager.INSTANCE.getConfigDb().getString("cartoons_data", ""),
                DbManager.INSTANCE.getConfigDb().getString("cartoons_data", "").contains("\"id\":3"));

        org.robolectric.android.controller.ActivityController<PaternalismActivity> controller = PaternalismScreenTest.openFromRoute();
        PaternalismActivity activity = controller.get();
        PaternalismScreenTest.tapMenu(activity, 1);
        activity.findViewById(com.xiaomi.kidspace.R.id.item_channel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(PaternalismScreenTest.shown(activity) instanceof CartoonsManageFragment);
        for (int i = 0; i < 200 && server.received().stream().noneMatch(r -> r.path.equals("/api/edu/home")); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals("3", server.received().stream().filter(r -> r.path.equals("/api/edu/home"))
                .findFirst().get().query.get("menu"));
        controller.pause().stop().destroy();
    }
}
