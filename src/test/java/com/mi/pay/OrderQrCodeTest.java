package com.mi.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.LiveData;

import com.fenrerex.http.HttpConfig;
import com.fenrerex.http.HttpManager;
import com.mi.pay.bean.TabletOrderResult;
import com.mi.pay.bean.response.PayResultQrCode;
import com.mi.pay.viewmodel.QrCodeViewModel;
import com.miui.lib_common.CommonApplication;
import com.xiaomi.businesslib.app.AppConfig;
import com.xiaomi.commonlib.http.Resource;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicReference;

import app.core.AppContextHolder;
import server.StandInServer;

/**
 * The purchase order: QrCodeViewModel creates the order's short key at the stand-in server, the QR
 * code points at it, and polling the order answers unpaid until the test's own call pays it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CommonApplication.class)
public class OrderQrCodeTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start(0);
        AppContextHolder.init(RuntimeEnvironment.getApplication(), true);
        AppConfig.setApplication(RuntimeEnvironment.getApplication());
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

    private static <T> Resource<T> first(LiveData<Resource<T>> live) {
        AtomicReference<Resource<T>> got = new AtomicReference<>();
        live.observeForever(r -> {
            if (r != null && !r.isLoading()) {
                got.compareAndSet(null, r);
            }
        });
        long end = System.currentTimeMillis() + 10_000;
        while (got.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        return got.get();
    }

    @Test
    public void orderStaysUnpaidUntilTheTestPaysIt() {
        QrCodeViewModel model = new QrCodeViewModel();
        model.baseUrl = server.baseUrl().substring(0, server.baseUrl().length() - 1);

        Resource<TabletOrderResult> order = first(model.createTabletOrder(1, null, 0, 1, "pcode",
                null, null, 1, null, "11", 1900, null));
        assertNotNull(order);
        assertTrue(String.valueOf(order), order.isSuccess());
        String key = order.data.shortKey;
        assertEquals(model.baseUrl + "/store/pricetag/shortkey/" + key, model.genPayQrCode(null, key));
        assertTrue(server.received().get(0).query.get("orderInfo").contains("price\\\":1900"));

        Resource<PayResultQrCode.DataBean> waiting = first(model.monitorPayQrCodeResult(null, key, 0));
        assertTrue(waiting.isSuccess());
        assertFalse(waiting.data.buySuccess());

        server.setOrderPaid(key);
        Resource<PayResultQrCode.DataBean> paid = first(model.monitorPayQrCodeResult(null, key, 0));
        assertTrue(paid.data.buySuccess());

        assertTrue(first(model.monitorPayQrCodeResult(null, "nosuchkey", 0)).isError());
    }
}
