package com.xiaomi.children.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.miui.lib_common.CommonApplication;
import com.tencent.mmkv.MMKV;
import android.os.Looper;

import com.fenrerex.http.HttpConfig;
import com.fenrerex.http.HttpManager;
import com.xiaomi.businesslib.app.AppConfig;
import com.xiaomi.children.vip.viewmodel.VipModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import app.core.AppContextHolder;
import server.StandInServer;

/**
 * VipModel reads /api/edu/vip/status from the stand-in server into AppConfig: unpaid until the
 * test's own call marks the user paid, then VIP, with the paid status kept for later starts.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CommonApplication.class)
public class VipStatusTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start(0);
        // What the app's start does before any request.
        MMKV.initialize(RuntimeEnvironment.getApplication());
        AppContextHolder.init(RuntimeEnvironment.getApplication(), true);
        AppConfig.setApplication(RuntimeEnvironment.getApplication());
        // The client is a process singleton; a fresh one points at this test's server.
        Field instance = HttpManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        HttpManager.getInstance().init(RuntimeEnvironment.getApplication(),
                new HttpConfig.Builder().baseUrl(server.baseUrl()).build());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void statusIsUnpaidUntilTheTestPaysThenVip() {
        VipModel model = VipModel.getInstance();
        AppConfig.setVipValue(-1);

        model.requestData();
        waitFor(() -> AppConfig.getVipValue() != -1);
        assertEquals(0, AppConfig.getVipValue());
        assertEquals(0, AppConfig.getVipType());
        assertFalse(model.getVipStatus().hasChildVip);
        assertFalse(model.hasLocalVip());

        server.setVipPaid("", "2027-01-31");
        model.requestData();
        waitFor(() -> AppConfig.getVipValue() == 1);
        assertEquals(1, AppConfig.getVipType());
        assertTrue(model.getVipStatus().hasChildVip);
        assertEquals(1, model.isVip());
        assertEquals(0, model.getFreeCardState());
        assertTrue(model.hasLocalVip());
        assertEquals("/api/edu/vip/status", server.received().get(1).path);
    }

    private static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }
}
