package com.xiaomi.children.vip;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fenrerex.http.HttpConfig;
import com.fenrerex.http.HttpManager;
import com.miui.lib_common.CommonApplication;
import com.tencent.mmkv.MMKV;
import com.xiaomi.businesslib.app.AppConfig;
import com.xiaomi.businesslib.utils.JumpActivityUtils;
import com.xiaomi.children.vip.activity.VipProductActivity;
import com.xiaomi.kidspace.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import app.context.ContextHolder;
import app.core.AppContextHolder;
import server.StandInServer;

/**
 * The VIP purchase screen as the personal centre opens it: the price page's products come from the
 * stand-in server, the pay QR code stays covered until the agreement is accepted, and leaving
 * without a purchase does not report success.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CommonApplication.class)
public class VipProductActivityTest {
    private StandInServer server;
    private android.content.Context priorContext;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start(0);
        AppContextHolder.init(RuntimeEnvironment.getApplication(), true);
        MMKV.initialize(RuntimeEnvironment.getApplication());
        priorContext = ContextHolder.getContext();
        ContextHolder.setContext(RuntimeEnvironment.getApplication());
        AppConfig.setApplication(RuntimeEnvironment.getApplication());
        Field instance = HttpManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        HttpManager.getInstance().init(RuntimeEnvironment.getApplication(),
                new HttpConfig.Builder().baseUrl(server.baseUrl()).build());
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        ContextHolder.setContext(priorContext);
        Field instance = HttpManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    private static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    @Test
    public void productsLoadAndTheQrCodeWaitsForTheAgreement() {
        Activity personalCentre = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle bundle = new Bundle();
        bundle.putString("from_source", "个人中心");
        JumpActivityUtils.INSTANCE.startActivityWithBundle(personalCentre, VipProductActivity.class, bundle);
        Intent started = shadowOf(personalCentre).getNextStartedActivity();

        ActivityController<VipProductActivity> controller =
                Robolectric.buildActivity(VipProductActivity.class, started).setup();
        VipProductActivity screen = controller.get();
        RecyclerView products = screen.findViewById(R.id.vip_rv_products);
        await(() -> products.getAdapter() != null && products.getAdapter().getItemCount() == 2);
        assertEquals(2, products.getAdapter().getItemCount());
        assertEquals("/api/edu/vip/products", server.received().get(0).path);

        // The agreement is not accepted yet: the pay QR code is covered.
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.iv_qr_code).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.iv_qr_code_obscure).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.vip_tv_accept_license).getVisibility());

        screen.finish();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
        controller.destroy();
    }
}
