package com.xiaomi.children.guardian;

import com.xiaomi.passport.accountmanager.XiaomiAccountManager;
import com.miui.lib_common.setting.LocalSettingManager;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenrerex.http.HttpConfig;
import com.fenrerex.http.HttpManager;
import com.miui.lib_common.CommonApplication;
import com.tencent.mmkv.MMKV;
import com.xiaomi.businesslib.app.AppConfig;
import com.xiaomi.businesslib.view.tablayoutext.TabLayoutExt;
import com.xiaomi.children.app.router.Router;
import com.xiaomi.children.guardian.coupon.CouponActivity;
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

import java.time.Duration;

import app.core.AppContextHolder;
import app.router.Router2;
import server.StandInServer;

/**
 * The coupon wallet, opened by the route the user centre builds (with its three counts): three
 * tabs titled with the counts; the unused tab lists the user's unused coupons from the stand-in
 * server, and tapping one goes on to the VIP purchase ("/vip") with the coupon.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CommonApplication.class)
public class CouponWalletTest {
    private StandInServer server;
    private ActivityController<CouponActivity> controller;
    private java.lang.reflect.Field routerContext;
    private Object priorRouterContext;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.init(app, true);
        MMKV.initialize(app);
        AppConfig.setApplication(app);
        server = StandInServer.start(0);
        java.lang.reflect.Field single = HttpManager.class.getDeclaredField("instance");
        single.setAccessible(true);
        single.set(null, null);
        HttpManager.getInstance().init(app, new HttpConfig.Builder().baseUrl(server.baseUrl()).build());
        RouterOnce.init(app);
        // the router starts context-less routes from the context of its first init, once per
        // process: an earlier test's application when several tests share this JVM
        routerContext = Router2.class.getDeclaredField("appContext");
        routerContext.setAccessible(true);
        priorRouterContext = routerContext.get(null);
        routerContext.set(null, app);
        // the user centre opens the wallet for a signed-in user only (the route's login gate)
        XiaomiAccountManager.get(app).addXiaomiAccount("kidspace", null, null, null);
        LocalSettingManager.INSTANCE.setSignIn(true);
    }

    @After
    public void tearDown() throws Exception {
        if (controller != null) {
            controller.destroy();
        }
        server.stop();
        routerContext.set(null, priorRouterContext);
        LocalSettingManager.INSTANCE.setSignIn(false);
        XiaomiAccountManager.get(RuntimeEnvironment.getApplication()).removeXiaomiAccount();
    }

    private static int coupons(RecyclerView list) {
        return ((com.xiaomi.businesslib.view.refresh.adapter.multi.MultiItemQuickAdapter<?, ?>) list.getAdapter())
                .getData().size();
    }

    @Test
    public void unusedCouponsListedAndOneGoesOnToThePurchase() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Router.getInstance().build("/coupon").withInt("overdue", 0).withInt("unuse", 2).withInt("used", 1)
                .setContext(host).navigation();
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(CouponActivity.class.getName(), started.getComponent().getClassName());
        controller = Robolectric.buildActivity(CouponActivity.class, started).setup();
        CouponActivity screen = controller.get();

        TabLayoutExt tabs = screen.findViewById(R.id.tab_layout);
        assertEquals(3, tabs.getTabCount());
        assertEquals("未使用（2）", String.valueOf(tabs.getTabAt(0).getText()));
        assertEquals("已使用（1）", String.valueOf(tabs.getTabAt(2).getText()));

        View root = screen.getWindow().getDecorView();
        RecyclerView list = null;
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
            root.measure(View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1280, 800);
            list = root.findViewById(R.id.rcview);
            if (list != null && list.getAdapter() != null && coupons(list) >= 2) break;
        }
        assertNotNull(list);
        assertEquals(2, coupons(list));
        assertEquals("/api/edu/vip/micoupon", server.received().get(server.received().size() - 1).path);
        View card = list.getLayoutManager().findViewByPosition(0);
        assertEquals("5 off", ((TextView) card.findViewById(R.id.title)).getText().toString());
        assertEquals("5", ((TextView) card.findViewById(R.id.price)).getText().toString());
        assertEquals("its validity, from start to end", "2026-12-01-2027-01-31",
                ((TextView) card.findViewById(R.id.date)).getText().toString());

        card.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent purchase = shadowOf(host).getNextStartedActivity();
        assertNotNull("a coupon goes on to the purchase", purchase);
        assertEquals("com.xiaomi.children.vip.activity.VipProductActivity", purchase.getComponent().getClassName());
        assertTrue(purchase.getStringExtra("extra_coupon").contains("C-500"));
    }
}
